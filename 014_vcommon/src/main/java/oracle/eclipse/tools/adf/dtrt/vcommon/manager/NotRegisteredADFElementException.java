package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

/**
 * Thrown when a file holds an ADF element (a page definition...) that no registry names.
 */
public class NotRegisteredADFElementException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public NotRegisteredADFElementException(String message)
  {
    super(message);
  }
}
