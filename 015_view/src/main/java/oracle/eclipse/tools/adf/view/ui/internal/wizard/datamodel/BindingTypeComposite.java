/*
 * Lets the user choose between a data-control binding and a managed-bean binding with two radio
 * buttons, and shows a separator and a JavaClassInputComposite only for the managed-bean choice.
 * The current choice is not stored in a field; it is read back from the visibility of those two
 * widgets, so getStatus and saveDataToModel depend on setCurrentDataObjectSelectionID keeping both
 * in step. Property changes from the class composite and from selection changes are fired again
 * through one PropertyChangeSupport to listeners added with addPropertyChangeListener. The owner
 * calls setJpaProjectAndSelection to fill the project list, getStatus to validate, and
 * saveDataToModel to copy the choice into a DataWizardModel.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Composite presenting options to indicate how the UI will provide data
 * for the view - as a Data Control or managed bean. Managed bean requires
 * additional input.
 */
public class BindingTypeComposite extends Composite 
							      implements PropertyChangeListener
{
	/**
	 * Package-visible so getStatus can read its project viewer input; hidden until the
	 * managed-bean button is chosen.
	 */
	JavaClassInputComposite classComp;
	private Label seperator;
	
	private PropertyChangeSupport propChangeSupport = new PropertyChangeSupport(this);
	
    /**
     * The project last passed to setJpaProjectAndSelection, compared by reference so a repeat call
     * skips the refresh.
     */
    private IProject jpaProject = null;

	// Widget ID constants
	private static final String BTN_ID_DATACONTROL = "BTN_ID_DATACONTROL"; //NON-NLS-1
	private static final String BTN_ID_MANAGEDBEAN = "BTN_ID_MANAGEDBEAN"; //NON-NLS-1
	
	private static final String PROP_ID_CURRENT_DATAOBJECT_ID = 
											 "PROP_ID_CURRENT_DATAOBJECT_ID"; //NON-NLS-1
	
	private static final IStatus OK_STATUS = new Status ( IStatus.OK, 
												  		  "oracle.eclipse.tools.adf.view.ui",
												  		  null );
	
	public BindingTypeComposite ( Composite parent, int style )
	{
		super ( parent, style );

		setLayout( new FormLayout() );

		Label doLabel = new Label(this, SWT.NONE);
		doLabel.setText ( Messages.BindingTypeComposite_doLabelStr );
		FormData fd_doLabel = new FormData();
		fd_doLabel.top = new FormAttachment(0, 10);
		fd_doLabel.left = new FormAttachment(0, 10);
		doLabel.setLayoutData(fd_doLabel);

		Button dataControlBtn = new Button(this, SWT.RADIO);
		dataControlBtn.setText ( Messages.BindingTypeComposite_dataControlBtnStr );
		FormData fd_dataControlBtn = new FormData();
		fd_dataControlBtn.top = new FormAttachment(doLabel, 10);
		fd_dataControlBtn.left = new FormAttachment(doLabel, 5, SWT.LEFT);
		dataControlBtn.setLayoutData(fd_dataControlBtn);
		dataControlBtn.setData ( BTN_ID_DATACONTROL );
		dataControlBtn.addSelectionListener ( new SelectionListener ( )
		{
			public void widgetSelected ( SelectionEvent event ) 
			{
				handleDataObjectSelectionChange ( event );
			}
			public void widgetDefaultSelected ( SelectionEvent event )
			{
				widgetSelected ( event );
			}
		});
		// Data control is the default, which matches the separator and class composite being
		// hidden below, so the derived selection ID starts as BTN_ID_DATACONTROL.
		dataControlBtn.setSelection ( true );

		Button managedBeanBtn = new Button(this, SWT.RADIO);
		managedBeanBtn.setText ( Messages.BindingTypeComposite_managedBeanBtnStr );
		FormData fd_managedBeanBtn = new FormData();
		fd_managedBeanBtn.top = new FormAttachment(dataControlBtn, 5);
		fd_managedBeanBtn.left = new FormAttachment(doLabel, 5, SWT.LEFT);
		managedBeanBtn.setLayoutData(fd_managedBeanBtn);
		managedBeanBtn.setData ( BTN_ID_MANAGEDBEAN );
		managedBeanBtn.addSelectionListener ( new SelectionListener ( )
		{
			public void widgetSelected ( SelectionEvent event ) 
			{
				handleDataObjectSelectionChange ( event );
			}
			public void widgetDefaultSelected ( SelectionEvent event )
			{
				widgetSelected ( event );
			}
		});

		seperator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_seperator = new FormData();
		fd_seperator.top = new FormAttachment(managedBeanBtn, 10);
		fd_seperator.left = new FormAttachment(0, 10);
		fd_seperator.right = new FormAttachment(100, -10);
		seperator.setLayoutData(fd_seperator);
		seperator.setVisible(false);

		classComp = new JavaClassInputComposite(this, SWT.NONE);
		classComp.addPropertyChangeListener(this);
		classComp.setProjectLabel ( Messages.BindingTypeComposite_projectLabel );
		FormData fd_classComp = new FormData();
		fd_classComp.top = new FormAttachment(seperator, 5);
		fd_classComp.left = new FormAttachment(0, 0);
		fd_classComp.right = new FormAttachment(100, 0);
		classComp.setLayoutData(fd_classComp);
		classComp.setVisible(false);

		// The tab order holds only the two buttons and the class composite; the label and
		// separator are left out.
		setTabList ( new Control [] { 
			dataControlBtn, managedBeanBtn, classComp } );
	}
	
	private void handleDataObjectSelectionChange ( SelectionEvent event )
	{
		String  objData;
		Object  source = event.getSource ( );
		// SWT fires a selection event on the radio button being cleared as well as on the one
		// being set; the getSelection check ignores the cleared one.
		if ( source instanceof Button && ( ( Button ) source ).getSelection ( ) ) {
			Object objdata = ( ( Button ) source ).getData ( );
			if ( objdata instanceof String ) {  // should always be true
				objData = ( String ) objdata;
				setCurrentDataObjectSelectionID ( objData );
			}
		}
	}
	
	/**
	 * Shows or hides the managed-bean widgets, then reports the change. The old ID must be read
	 * before visibility changes, because the ID is derived from visibility. A non-null ID that
	 * matches neither button changes no widgets but still fires an event.
	 */
	private void setCurrentDataObjectSelectionID ( String currentID )
	{
		String oldID = getCurrentDataObjectSelectionID ( );
		if ( currentID != null ) {
			if ( BTN_ID_DATACONTROL.equals ( currentID ) ) {
				seperator.setVisible ( false );
				classComp.setVisible ( false );				
			}
			else if ( BTN_ID_MANAGEDBEAN.equals ( currentID ) ) {
				seperator.setVisible ( true );
				classComp.setVisible ( true );				
			}
			// Sent through propertyChange so it reaches the same listeners as events from the
			// class composite; PropertyChangeSupport drops the event when the old and new IDs are
			// equal and non-null.
			propertyChange ( new PropertyChangeEvent ( this, 
				PROP_ID_CURRENT_DATAOBJECT_ID, oldID, currentID ) );
		}
	}
	
	/**
	 * Both widgets visible gives BTN_ID_MANAGEDBEAN and both hidden gives BTN_ID_DATACONTROL; a
	 * mixed state returns null, and then getStatus returns null and saveDataToModel writes
	 * nothing.
	 */
	private String getCurrentDataObjectSelectionID ( )
	{
		String currentID = null;
		if ( seperator.getVisible ( ) && classComp.getVisible ( ) ) {
			currentID = BTN_ID_MANAGEDBEAN;
		}
		else if ( !seperator.getVisible ( ) && !classComp.getVisible ( ) ) {
			currentID = BTN_ID_DATACONTROL;
		}
		return currentID;
	}
	
	void setJpaProjectAndSelection ( IProject project, ISelection selection )
	{
		// A reference comparison, so passing the same project again does nothing and the selection
		// is applied only when the project changes.
		if ( project != jpaProject ) {
			classComp.setProjectInputAndSelection (
				 ProjectUtils.getWebProjects ( project ), selection );
			// Lays out all descendants again so the refreshed class composite is sized and placed
			// anew.
			layout ( true, true );
			jpaProject = project;
		}
	}
	
    /**
     * Validates that data and UI options selected by user are complete
     * and acceptable.
     * @return IStatus of validation. May be WARNING if the user must acknowledge
     * some condition; ERROR if validation failed preventing further progress in the
     * wizard; null or OK if no issues found.
     */
	IStatus getStatus ( ) 
	{
		IStatus status;
		status = null;
		String currentID = getCurrentDataObjectSelectionID ( );
		if ( BTN_ID_DATACONTROL.equals ( currentID ) ) {
			status = OK_STATUS;
		}
		else if ( BTN_ID_MANAGEDBEAN.equals ( currentID ) ) {
			// The viewer input is taken to be the list of web projects that
			// setJpaProjectAndSelection supplied.
			List < IProject > viewerInput = 
			  ( List < IProject > ) classComp.projectViewer.getInput ( ); 
			// Having no web projects to hold a managed bean is reported as an error before any
			// class input is checked.
			if ( viewerInput == null || ( viewerInput.size ( ) == 0 ) ) {
				status = new Status ( IStatus.ERROR,
						  "oracle.eclipse.tools.adf.view.ui",
						  0, 
						  Messages.ManagedBeanFromSessionBeanPage_noWebProjectsError, 
						  null );
			}
			else {
				status = classComp.validate ( "oracle.eclipse.tools.adf.view.ui", 
							Messages.JavaClassInputComposite_selectWebProjectError );
			}
		}
		return status;
	}
	
	void saveDataToModel ( DataWizardModel wizardModel )
	{
		String currentID = getCurrentDataObjectSelectionID ( );
		if ( BTN_ID_DATACONTROL.equals ( currentID ) ) {
			wizardModel.setDataTechnologyType ( 
					DataWizardModel.DataTechnologyType.DataControl );
		}
		else if ( BTN_ID_MANAGEDBEAN.equals ( currentID ) ) 
		{
			wizardModel.setDataTechnologyType ( 
					DataWizardModel.DataTechnologyType.ManagedBeans );
			// Only the managed-bean choice copies class input into the model; the data-control
			// choice records just the type.
			classComp.saveDataToWizardModel ( wizardModel, true );
		}		
	}
	
    public void addPropertyChangeListener ( PropertyChangeListener listener ) 
    {
        propChangeSupport.addPropertyChangeListener ( listener );  
    }
    
	@Override
	public void propertyChange ( PropertyChangeEvent evt )
	{
		propChangeSupport.firePropertyChange ( evt );
	}
}
