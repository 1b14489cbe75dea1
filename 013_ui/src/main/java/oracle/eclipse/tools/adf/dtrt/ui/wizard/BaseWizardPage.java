/*
 * Gives subclasses a hook that runs each time the page is shown, with a flag that is true only on
 * the first showing. Any exception from the hook goes to the shared error handler, so the page is
 * still made visible.
 */
package oracle.eclipse.tools.adf.dtrt.ui.wizard;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public abstract class BaseWizardPage extends WizardPage
{
  private boolean firstTime = true;

  public BaseWizardPage(String pageName)
  {
    super(pageName);
  }

  public BaseWizardPage(String pageName, String title, ImageDescriptor titleImage)
  {
    super(pageName, title, titleImage);
  }

  final public void setVisible(boolean visible)
  {
    if (visible)
    {
      try
      {
        aboutToBecomeVisible(firstTime);
      }
      catch (Exception exception)
      {
        DTRTUIUtil.handleError(getShell(), exception);
      }
      // The flag is cleared even when the hook throws, so a failed first showing is not repeated
      // as a first showing.
      firstTime = false;
    }
    super.setVisible(visible);
  }

  protected void aboutToBecomeVisible(boolean firstTime) throws Exception
  {
  }
}
