/*
 * Gives wizard pages backed by an IDataModel one shared way to turn a status from the subclass
 * into header messages and button state. Subclasses implement getStatus. updateStatus calls it,
 * shows the result through applyToStatusLine, then asks the container to refresh its buttons,
 * which runs canFlipToNextPage again against a fresh status.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.GridData;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public abstract class AbstractDataModelWizardPage extends
		DataModelWizardPage {

	protected String helpContextID;

	protected AbstractDataModelWizardPage ( IDataModel dataModel,
			String pageName, String helpContextID ) 
	{
		super ( dataModel, pageName );
		this.helpContextID = helpContextID;
	}
	
	/**
	 * Only an ERROR severity blocks the Next button; a null, OK, INFO or WARNING status lets the
	 * user go on.
	 */
	public boolean canFlipToNextPage ( ) 
	{
		IStatus status;
		status = getStatus ( );
		if ( status != null && status.getSeverity ( ) == IStatus.ERROR ) {
			return false;
		}
		return true;
	}
	
	public final void performHelp ( )
	{
		if ( helpContextID != null ) {
			PlatformUI.getWorkbench ( ).getHelpSystem ( ).displayHelp ( 
					helpContextID );
		}
	}
	
	protected abstract IStatus getStatus ( );
	
	protected void applyToStatusLine ( IStatus status ) 
	{
		if( status == null ) {
			setErrorMessage ( null );
			setMessage ( null );
			return;
		}
		String message = status.getMessage ( );
		// An empty message becomes null, so the header is cleared instead of showing a blank line.
		if ( message.length ( ) == 0 ) {
			message = null;
		}
		switch ( status.getSeverity ( ) ) {
			case IStatus.OK:
				setErrorMessage ( null );
				setMessage ( message );
				break;
			case IStatus.WARNING:
				setErrorMessage ( null );
				setMessage ( message, WARNING );
				break;
			case IStatus.INFO:
				setErrorMessage ( null );
				setMessage ( message, INFORMATION );
				break;
			// ERROR, CANCEL and any other severity land here and are shown as an error message.
			default:
				setErrorMessage ( message );
				setMessage ( null );
				break;
		}
	}
	
	protected void updateStatus ( ) 
	{
		IStatus status;
		status = getStatus ( );
		applyToStatusLine ( status );
		getWizard ( ).getContainer ( ).updateButtons ( );
	}
	
	public static GridData gdhspan ( int span ) 
	{
		GridData gd;
		gd = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
		gd.horizontalSpan = span;
		return gd;
	}
	
	/**
	 * Subclasses may override to return the names of the properties
	 * which must be validated.
	 */
	protected String [] getValidationPropertyNames ( )
	{
		return null;
	}

}
