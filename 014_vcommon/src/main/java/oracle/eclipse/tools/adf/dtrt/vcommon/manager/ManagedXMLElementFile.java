package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import org.w3c.dom.Document;

/**
 * A managed file whose element is kept as an XML document.
 */
public final class ManagedXMLElementFile
{
  /**
   * An element whose content is an XML document.
   */
  public static interface IXMLElement
  {
    /**
     * @return the document of the element, <code>null</code> when it has none.
     */
    Document getDocument();

    /**
     * Replaces the content of the element by the document; <code>null</code> empties it.
     */
    void setDocument(Document document);

    void clearDocument();
  }

  private ManagedXMLElementFile()
  {
  }
}
