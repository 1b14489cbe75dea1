/*
 * Wizard page that lets the user pick a binding type through a BindingTypeComposite and copies
 * that choice into the wizard's shared DataWizardModel. Every property change in the composite
 * triggers updateStatus, and the page's validity is read straight from the composite's status.
 * initialize must run after createControl, because it passes the JPA project and the current
 * selection into the composite built there.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.AbstractWizardPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ManagedBeanInputPage 
    extends AbstractWizardPage
    implements PropertyChangeListener 
{
    /**
     * Assigned only in createControl and null before then, so getStatus, initialize and
     * saveDataToModel all depend on that method having run first.
     */
    protected BindingTypeComposite bindingComposite;
    
    public ManagedBeanInputPage(String pageName, String helpContextID) {
		 super(pageName, helpContextID);
		 setTitle(Messages.ManagedBeanInputPage_title);
		 setDescription(Messages.ManagedBeanInputPage_desc);
	 }

	@Override
	public void createControl(Composite parent) {		 		 			 
	     bindingComposite = new BindingTypeComposite(parent, SWT.NONE);
	     // Registering the page as listener sends every change in the composite through
	     // propertyChange, so the page status is recomputed after each edit.
	     bindingComposite.addPropertyChangeListener(this);
	    		 
		 this.setControl(bindingComposite);
		 if (helpContextID != null)
		 {
		       // set the help context
		    IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();	        
		    help.setHelp(bindingComposite, this.helpContextID);                
		 }	     	
	}

    @Override
    public boolean canFlipToNextPage() {
        // Always false, so the wizard is never allowed to move past this page to another one.
        return false;
    }

    @Override
    public boolean isPageComplete() {
        IStatus status = getStatus();
        // A missing status or any severity below ERROR, such as a warning, still lets the page
        // count as complete.
        if (status != null && status.getSeverity() == IStatus.ERROR) {
              return false;	
        }
        // The save runs each time the wizard asks whether the page is complete, not only at
        // finish. An error status returns before it and leaves the model untouched.
        this.saveDataToModel();
        return true;
    }

    public void initialize() {
        NewADFDataModelComponentsWizard wizard = (NewADFDataModelComponentsWizard)getWizard();
        // The project name is read from the shared wizard model, so it has to be stored there
        // before initialize is called.
        String jpaProjectName = wizard.wizardModel.getJpaProjectName();
      	    
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      	    
        if (root != null) {
             // IWorkspaceRoot.getProject returns a handle whether or not a project with that name
             // exists in the workspace.
             IProject jpaProject = root.getProject(jpaProjectName);
             if (jpaProject != null) {
            	  bindingComposite.setJpaProjectAndSelection(jpaProject, ((DataModelWizard)getWizard()).getSelection());
                  finalInitialStatusCheck(jpaProject);
             }
        }        		        
    }
    
  /**
   * checks to see if at least one web project exists that references the JPA project
   * 
   */
  private void finalInitialStatusCheck(IProject jpaProject) {
    IStatus status = null;
    List<IProject> webProjects = ProjectUtils.getWebProjects(jpaProject);
    // A null list and an empty list both count as having no web projects. In any other case the
    // status stays null and is passed on as null.
    if ((webProjects == null) || (webProjects.size() == 0)) {
        status =
            new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", IStatus.OK, 
            			    Messages.ManagedBeanFromSessionBeanPage_noWebProjectsError, null);
    }
    this.applyToStatusLine(status);
  }   
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    	updateStatus();
    }
    
    @Override
    protected IStatus getStatus() {
      	// Page validity comes entirely from the composite, so isPageComplete reflects whatever the
      	// composite last reported.
      	return bindingComposite.getStatus();
    }
    
    protected void saveDataToModel() {
    	 // The wizard is cast to NewADFDataModelComponentsWizard, so this page works only inside
    	 // that wizard.
    	 DataWizardModel wizardModel = ((NewADFDataModelComponentsWizard)getWizard()).wizardModel;
    	 bindingComposite.saveDataToModel(wizardModel);
    }
}
