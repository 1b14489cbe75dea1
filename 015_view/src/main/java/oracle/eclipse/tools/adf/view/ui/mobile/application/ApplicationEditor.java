package oracle.eclipse.tools.adf.view.ui.mobile.application;

import org.eclipse.osgi.util.NLS;

/**
 * The ADF Mobile application editor as the artifact navigator names it.
 */
public final class ApplicationEditor
{
  public static final String ID = "oracle.eclipse.tools.adf.view.ui.mobile.application.Editor"; //$NON-NLS-1$

  public static final String NAME = Messages.applicationEditor;

  private ApplicationEditor()
  {
  }

  private static final class Messages extends NLS
  {
    public static String applicationEditor;

    static
    {
      NLS.initializeMessages(ApplicationEditor.class.getName(), Messages.class);
    }
  }
}
