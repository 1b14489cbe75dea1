package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.PlatformUI;

/**
 * Base for option wizard pages: subclasses report their state through getStatus, and an ERROR
 * status blocks moving to the next page.
 */
public abstract class AbstractWizardPage extends WizardPage
  {
    // help context ID
    protected String helpContextID;

    protected AbstractWizardPage(String pageName, String helpContextID)
      {
        super(pageName);
        this.helpContextID = helpContextID;
      }

    @Override
    public boolean canFlipToNextPage()
      {
        // A null status counts as "no problem", so only an ERROR severity disables Next; WARNING
        // and INFO still allow it.
        IStatus status = getStatus();
        return status == null ||
               status.getSeverity() != IStatus.ERROR;
      }

    /**
     * Posts contextual help for this wizard, if applicable
     */
    @Override
    public final void performHelp()
      {
        if (helpContextID != null)
          PlatformUI.getWorkbench().getHelpSystem().displayHelp(helpContextID);
      }


    /**
     * Returns the current status of this wizard page's content.
     *
     * @return the current status of this wizard page's content, or null if there is none
     */
    abstract protected IStatus getStatus();
    
    /**
     * Applies the status to the status line of a dialog page.
     *
     * @param status The status to apply.
     */
    protected void applyToStatusLine(IStatus status) 
      {
        // A null status clears both the error and the normal message line.
        if (status == null)
          {
            setErrorMessage(null);
            setMessage(null);
            return;
          }
        String message = status.getMessage();
        // An empty message is turned into null so the dialog shows no blank message text.
        if (message.length() == 0)
          message = null;
        switch (status.getSeverity()) 
        {
        case IStatus.OK:
            setErrorMessage(null);
            setMessage(message);
            break;
        case IStatus.WARNING:
            setErrorMessage(null);
            setMessage(message, WizardPage.WARNING);
            break;            
        case IStatus.INFO:
            setErrorMessage(null);
            setMessage(message, WizardPage.INFORMATION);
            break;
        // ERROR and CANCEL both land here and are shown as an error message.
        default:
            setErrorMessage(message);
            setMessage(null);
            break;            
        }    
      }

    /**
     * Checks and updates the status of this wizard page, and determines if the next
     * page can be flipped to.
     */
    protected void updateStatus()
      {
        // get the current status of the wizard
        IStatus status = getStatus();

        // update the status line
        applyToStatusLine(status);

        // update the wizard's buttons
        getWizard().getContainer().updateButtons();
      }
  }
