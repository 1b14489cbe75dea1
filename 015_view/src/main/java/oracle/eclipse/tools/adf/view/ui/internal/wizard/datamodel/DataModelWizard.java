package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import oracle.eclipse.tools.adf.view.appgen.datamodel.ServiceDefinitionDataModelProvider;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A common base class extracting behavior from the other plugin
 * wizards.
 */
public abstract class DataModelWizard extends Wizard 
							          implements INewWizard
{
    private IStructuredSelection selection;

	@Override
	public void init ( IWorkbench workbench, 
					   IStructuredSelection sel ) 
	{		
		// Kept for getSelection and getSelectionAsFile; it may be null.
		selection = sel;
	}
	
	public IStructuredSelection getSelection ( )
	{
		return selection;
	}

	/**
	 * Open editor for list of files specified. There should be at least
	 * one file in the list. Note, the files should not be null.
	 * @param shell The current shell
	 * @param files The files to open
	 */
	protected static void openEditor ( final Shell shell, 
								       final IFile... files )
	{
		// This check applies only when assertions are enabled, and null elements are never
		// checked.
		assert files != null;
		if ( shell != null && shell.getDisplay ( ) != null ) {
			// Deferred with asyncExec so the editors open on the UI thread after the current event
			// finishes. Each file is opened and activated in order; a PartInitException is logged
			// and stops the remaining files.
			shell.getDisplay ( ).asyncExec ( new Runnable ( )
			{
				@Override
				public void run ( ) 
				{
					try {
						IWorkbenchPage page;
						page = PlatformUI.getWorkbench ( ).getActiveWorkbenchWindow ( ).
							getActivePage ( );
						for ( IFile file : files ) {
							IDE.openEditor ( page, file, true );
						}
					} 
					catch ( PartInitException e ) {
			            LoggingService.logException ( 
			            		"oracle.eclipse.tools.adf.view.ui", e );
					}
				}
			});
		}
	}

	/**
	 * If current selection adapts to a file return it
	 * @return An IFile or null
	 */
	protected IFile getSelectionAsFile ( )
	{
		if ( selection != null ) {
			Object obj = selection.getFirstElement ( );
			// Only the first element is used. The result is null for an empty selection, a
			// non-adaptable element, or one without an IFile adapter.
			if ( obj instanceof IAdaptable ) {
				IAdaptable adaptable = ( IAdaptable ) obj;
				IFile file = adaptable.getAdapter ( IFile.class );
				return file;
			}
		}
		
		return null;
	}

	/**
	 * Open dialog to show the user the issue and what needs to be done
	 * to resolve it.
	 * @param shell The current shell (in UI thread)
	 * @param title The title to use on the dialog
	 * @param status An object that describes the issue
	 */
	protected void openStatusDialog ( final Shell shell, final String title, 
									  final IStatus status )
	{
		if ( shell != null ) {
			// The dialog is deferred to the UI thread, so status must still be non-null when it
			// runs.
			shell.getDisplay ( ).asyncExec ( new Runnable ( )
			{
				@Override
				public void run() {
					MessageDialog.openError ( 
							shell, title, status.getMessage ( ) );					
				}
			} );
		}
	}
	
	/**
	 * Create a data model to contain and control the data model data
	 * @return new IDataModel
	 */
	protected IDataModel createDataModel ( ) 
	{
		// A failure to create the model is logged and null is returned, so callers must check for
		// null.
		try {
			IDataModel model;
			model = DataModelFactory.createDataModel(
					new ServiceDefinitionDataModelProvider ( ) );
			return model;
		}
		catch ( Exception e ) {
            LoggingService.logException ( Activator.getDefault(), e );
		}
		return null;
	}
}
