package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public abstract class BaseWizardPage extends WizardPage
{
  private boolean firstTime = true;

  /**
   * @param pageName
   */
  public BaseWizardPage(String pageName)
  {
    super(pageName);
  }

  /**
   * @param pageName
   * @param title
   * @param titleImage
   */
  public BaseWizardPage(String pageName, String title, ImageDescriptor titleImage)
  {
    super(pageName, title, titleImage);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.WizardPage#setVisible(boolean)
   */
  @Override
  public final void setVisible(boolean visible)
  {
    // Preparation runs before super.setVisible so the page is up to date when it appears.
    if (visible)
    {
      try
      {
        this.aboutToBecomeVisible(this.firstTime);
      }

      catch (Exception e)
      {
        // A failure is reported, but the page is still shown.
        DTRTUIUtil.handleError(getShell(), e);
      }
      
      // Cleared even when preparation failed, so firstTime is true only for the first showing.
      this.firstTime = false;
    }
    
    super.setVisible(visible);
  }
  
  protected void aboutToBecomeVisible(boolean firstTime) throws Exception
  {
  }
}
