package oracle.eclipse.tools.adf.view.ui.internal.wizard;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.PlatformUI;

/**
 * Base page whose Next button and message line follow the severity of the status a subclass
 * reports.
 */
public abstract class AbstractWizardPage extends WizardPage {
	protected String helpContextID;

	protected AbstractWizardPage(String pageName, String helpContextID) {
		super(pageName);
		this.helpContextID = helpContextID;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	@Override
	public boolean canFlipToNextPage() {
		// A null status counts as no error, so the page may move on.
		final IStatus status = getStatus();
		if ((status != null) && (status.getSeverity() == IStatus.ERROR))
			return false;
		else
			return true;
	}

	/**
	 * A subclass of this class is required to implement this method to return
	 * the status of the page.
	 * 
	 * @return the status of the page
	 */
	protected abstract IStatus getStatus();

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.DialogPage#performHelp()
	 */
	@Override
	public final void performHelp() {
		// Pages built with a null help ID silently show no help.
		if (helpContextID != null)
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(helpContextID);
	}

	/**
	 * Applies the status to the status line of a dialog page
	 * 
	 * @param status The status to apply
	 */
	protected void applyToStatusLine(IStatus status) {
		// A null status clears both the error and the plain message.
		if (status == null) {
			setErrorMessage(null);
			setMessage(null);
			return;
		}
		String message= status.getMessage();
		// An empty message becomes null so the dialog shows no blank text line.
		if (message.length() == 0) message= null;
		switch (status.getSeverity()) {
		case IStatus.OK :
			{
				setErrorMessage(null);
				setMessage(message);
				break;
			}
		case IStatus.INFO :
			{
				setErrorMessage(null);
				setMessage(message, IMessageProvider.INFORMATION);
				break;
			}
		case IStatus.WARNING :
			{
				setErrorMessage(null);
				setMessage(message, IMessageProvider.WARNING);
				break;
			}
		// ERROR and CANCEL both end up here, shown as the error message.
		default :
			{
				setErrorMessage(message);
				setMessage(null);
				break;
			}
		}
	}

	/**
	 * Updates the status and apply it to the wizard page
	 */
	protected void updateStatus() {
		// Buttons are refreshed after the message so Next reflects the same status just shown.
		IStatus status = getStatus();
		applyToStatusLine(status);
		getWizard().getContainer().updateButtons();
	}
}
