/*
 * Base for wizard pages where the user picks JPA entities through an EntitiesPageComposite.
 * createControl builds the composite from the service definition's entity names, or from an empty
 * list when there is no definition, and listens to it. Each property change recomputes the status,
 * updates the header and refreshes the buttons. Subclasses supply saveDataToModel, which
 * isPageComplete calls whenever the status is not an error.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.AbstractWizardPage;
import oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Base class for pages used to show and manage JPA project and entities.
 */
abstract class EntitiesSelectionPage extends AbstractWizardPage
									 implements PropertyChangeListener
{
	/** The main composite containing widgets and controls */
	protected EntitiesPageComposite entitiesComposite;
	/**
	 * Read in createControl and setJpaProjectName; it must be set before those run for its entity
	 * names to be passed to the composite.
	 */
	protected IServiceDefinition serviceDefinition;
	/**
	 * Only its value at createControl time reaches the composite; later changes go through
	 * setJpaProjectName.
	 */
	protected String jpaProjectName = null;

	/**
	 * Construct with specified page name and help context
	 * @param pageName Unique name specified for page
	 * @param helpContextID Help ID string
	 */
	EntitiesSelectionPage ( String pageName, String helpContextID ) 
	{
		super ( pageName, helpContextID );
		setTitle ( Messages.EntitiesSelectionPage_title );
	}	
	
	// @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	public void createControl ( Composite parent ) 
	{
		List < String > sdEntityNames = null;
		if ( serviceDefinition != null ) {
			sdEntityNames = serviceDefinition.getEntityNames ( );
		}
		else {
			sdEntityNames = Collections.emptyList ( );
		}
		
		entitiesComposite = new EntitiesPageComposite (
								parent, 
								SWT.NONE, 
								sdEntityNames, 
								jpaProjectName );
		entitiesComposite.addPropertyChangeListener ( this );
		
		setControl ( entitiesComposite );
		if ( helpContextID != null ) {
			IWorkbenchHelpSystem help;
			help = PlatformUI.getWorkbench ( ).getHelpSystem ( );
			help.setHelp ( entitiesComposite, helpContextID );
		}
	}

	@Override
	public void propertyChange ( PropertyChangeEvent evt )
	{
		IStatus status;
		status = getStatus ( );
		applyToStatusLine ( status );
		getWizard ( ).getContainer ( ).updateButtons ( );
	}
	
	// @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	public boolean isPageComplete ( ) 
	{
		IStatus status;
		status = getStatus ( );
		if ( status != null && status.getSeverity ( ) == IStatus.ERROR ) {
			return false;
		}
		// Saving here means every completeness check by the wizard container pushes the current
		// selection into the model, so saveDataToModel runs once per check.
		saveDataToModel ( );
		return true;
	}
	
	/**
	 * Set the current working JPA project.
	 *
	 * @param projectName The name of a project configured for JPA.
	 */
	void setJpaProjectName ( String projectName )
	{
		List < String > sdEntityNames = null;
		if ( serviceDefinition != null ) {
			sdEntityNames = serviceDefinition.getEntityNames ( );
		}
		else {
			sdEntityNames = Collections.emptyList ( );
		}
		// Requires createControl to have run first, because entitiesComposite is created there.
		entitiesComposite.setJpaProjectName ( projectName, sdEntityNames );
	}
	
	IServiceDefinition getServiceDefinition ( )
	{
		return serviceDefinition;
	}
	
	@Override
	protected IStatus getStatus ( ) 
	{
		List < String > entities;
		entities = entitiesComposite.getSelectedEntities ( );
		// A null or empty selection gives an ERROR that blocks completion; any selection returns
		// null, meaning no issue.
		if ( entities == null || entities.size ( ) == 0 ) {
			return new Status ( IStatus.ERROR, 
								"oracle.eclipse.tools.adf.view.ui", 
								0,
								Messages.EntitiesSelectionPage_no_entities_error_msg, 
								null );				
		}
		return null;
	}
	
	protected abstract void saveDataToModel ( );
}
