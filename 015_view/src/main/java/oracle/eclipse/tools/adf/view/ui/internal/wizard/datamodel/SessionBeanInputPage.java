/*
 * Builds and validates a wizard page for session bean settings. In create mode it shows project,
 * package and class inputs plus session type, transaction type and concurrency type; in edit mode
 * it shows only the session settings, prefilled from an existing generated bean. Radio buttons and
 * combos are bound to IDataModel properties through synchHelper, and a model listener resets both
 * combos whenever the session type changes. getStatus combines checks on the chosen project's
 * facets and on EJB 3.1 support for singletons, returning the first error and otherwise the first
 * warning. Leaving the page in create mode copies the class inputs into the wizard's
 * DataWizardModel and passes the chosen project name to the entities selection page.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanUtil;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;
import oracle.eclipse.tools.common.services.util.JPAUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Registered as a PropertyChangeListener on the JavaClassInputComposite, so edits to project,
 * package or class re-run validation.
 */
public class SessionBeanInputPage extends AbstractDataModelWizardPage implements PropertyChangeListener {
   
	/**
	 * Created only in create mode; every use of it is guarded by !isEdit.
	 */
	private JavaClassInputComposite javaClassComposite;
	/**
	 * Separator under the class inputs, assigned only by addSeperator; createTopLevelComposite
	 * attaches the session composite's top to it.
	 */
	private Label border;
	/**
	 * Fixed at construction and selects between create mode (class inputs, saving to the wizard
	 * model) and edit mode (model rebuilt from an existing bean file).
	 */
	private boolean isEdit = false;
	
	/**
	 * Pixel spacings used as FormAttachment offsets in createSessionGroup and addSeperator.
	 */
	private static final int HORIZONTAL_OFFSET = 10;
	private static final int HORIZONTAL_GAP = 10;
	private static final int VERTICAL_OFFSET = 10;
	private static final int VERTICAL_GAP = 8;
	
	/**
	 * Facets looked up by id; hasProjectFacet tests against them decide whether a project is an
	 * EJB or web module.
	 */
	public static final IProjectFacet EJB_MODULE_FACET = ProjectFacetsManager.getProjectFacet( "jst.ejb" );
	public static final IProjectFacet WEB_MODULE_FACET = ProjectFacetsManager.getProjectFacet( "jst.web" );
	
	 private Label sessionTypeLabel;
	 private Combo transactionTypeCombo;
	 private Combo concurrencyTypeCombo; 
	
	
	
	/**
	 * In edit mode the model is rebuilt here, before any controls exist, so createSessionGroup
	 * later preselects the combos from the restored values.
	 */
	public SessionBeanInputPage(IDataModel model, String pageName, boolean isEdit, IStructuredSelection selection,
			String helpContextId) {
		super(model, pageName, helpContextId);
		setTitle(Messages.SessionBeanInputPage_title);
	    setDescription(Messages.SessionBeanInputPage_description);
	    this.isEdit = isEdit;
	    if (isEdit) {
	    	computeDataModel(selection);
	    }
    }

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new FormLayout());
		//if not editing, need javaClassComposite
		if (!isEdit) {
		    javaClassComposite = new JavaClassInputComposite(comp, SWT.NONE);
		    // The project list comes from getJpaProjects on the wizard selection, and the same
		    // selection is passed so the composite can preselect from it.
		    javaClassComposite.setProjectInputAndSelection(getJpaProjects(((DataModelWizard) getWizard()).getSelection()), ((DataModelWizard) getWizard()).getSelection());
			// Any property change from the composite reaches propertyChange and re-runs
			// validation.
			javaClassComposite.addPropertyChangeListener(this);
	        FormData fd_javaClassComposite = new FormData();
	        fd_javaClassComposite.top = new FormAttachment(0, 0);
	        fd_javaClassComposite.left = new FormAttachment(0, 0);
	        fd_javaClassComposite.right = new FormAttachment(100, 0);
	        javaClassComposite.setLayoutData(fd_javaClassComposite);
		    addSeperator(comp);
		}
		Composite sComp = new Composite(comp, SWT.NONE);
		sComp.setLayout(new FormLayout());
		FormData data = new FormData();
		// The session composite is placed directly below the separator and stretched to the bottom
		// of the page.
		data.top = new FormAttachment(border, 0);
		data.left = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(100, 0);
		sComp.setLayoutData(data);
		createSessionGroup(sComp);
	
		// Help is attached only when a context id was given to the constructor.
		if (helpContextID != null) {
			IWorkbenchHelpSystem help = PlatformUI.getWorkbench()
					.getHelpSystem();
			help.setHelp(comp, helpContextID);
		}
		return comp;
	}
	
	@Override
	protected IStatus getStatus() {
		// All four checks run before any warning is returned, so an error from a later check
		// outranks a warning from an earlier one. Example: javaClassStatus WARNING and
		// ejb3_1IStatus ERROR returns the EJB 3.1 error. Warnings are then taken in the order
		// class, EJB, web, EJB 3.1.
		if (!isEdit) {
			//check if they are targeting a web project
			IStatus webProjStatus = evaluateForWebProject();
			if (webProjStatus != null && webProjStatus.getSeverity() == IStatus.ERROR) {
				return webProjStatus;
			}
			// The plugin id and message supplied here are used in the status the composite
			// reports.
			IStatus javaClassStatus = javaClassComposite.validate("oracle.eclipse.tools.adf.view.ui", Messages.JavaClassInputComposite_selectModelProjectError);
			if (javaClassStatus != null && javaClassStatus.getSeverity() == IStatus.ERROR) {
				return javaClassStatus;
			}
			// Reached only when the web check returned no error, so the viewer has a selected
			// project here.
			IStatus ejbProjStatus = evaluateForEJBProject();
			if (ejbProjStatus != null && ejbProjStatus.getSeverity() == IStatus.ERROR) {
				return ejbProjStatus;
			}
			IStatus ejb3_1IStatus = evaluateValidSelectionEJB3_1();
			if (ejb3_1IStatus != null && ejb3_1IStatus.getSeverity() == IStatus.ERROR) {
				return ejb3_1IStatus;
			}
			if (javaClassStatus != null && javaClassStatus.getSeverity() == IStatus.WARNING) {
				return javaClassStatus;
			}
			if (ejbProjStatus != null && ejbProjStatus.getSeverity() == IStatus.WARNING) {
				return ejbProjStatus;
			}
			if (webProjStatus != null && webProjStatus.getSeverity() == IStatus.WARNING) {
				return webProjStatus;
			}
			if (ejb3_1IStatus != null && ejb3_1IStatus.getSeverity() == IStatus.WARNING) {
				return ejb3_1IStatus;
			}
			
		} else {
			// In edit mode only the singleton and EJB 3.1 rule is checked.
			IStatus ejb3_1IStatus = evaluateValidSelectionEJB3_1();
			if (ejb3_1IStatus != null && ejb3_1IStatus.getSeverity() == IStatus.ERROR) {
				return ejb3_1IStatus;
			}
			if (ejb3_1IStatus != null && ejb3_1IStatus.getSeverity() == IStatus.WARNING) {
				return ejb3_1IStatus;
			}
		}
		// Null means no problem; isPageComplete treats it as complete.
		return null;
	}

	@Override
	public IWizardPage getNextPage() {
		// Saves the inputs first so the wizard model is current before the entities page is shown.
		if (!isEdit) {
			saveDataToModel();
	        // The page is fetched by its name and receives the name of the first project selected
	        // in the viewer.
	        EntitiesSelectionPage entitiesPage = (EntitiesSelectionPage) getWizard().getPage("EntitiesSelection");
	        IStructuredSelection ss = (IStructuredSelection) javaClassComposite.projectViewer.getSelection();
	        IProject project = (IProject) ss.getFirstElement();
	        entitiesPage.setJpaProjectName(project.getName());	
	        return entitiesPage;
		}
		return super.getNextPage();
	}

	/**
	 * Only an ERROR status blocks completion; a WARNING, an INFO or null all count as complete.
	 */
	public boolean isPageComplete() {
		 // Outside edit mode, every completeness check that passes also writes the page into the wizard model.
		 IStatus status = getStatus();
		 if (status != null && status.getSeverity() == IStatus.ERROR) {
			 return false;
		 }
		 if (!isEdit) {
			 saveDataToModel();
		 }
		 return true;
	 }
	 /**
	  * Reacts to every property name the composite fires, without filtering.
	  */
	 public void propertyChange(PropertyChangeEvent evt) {
			 updateStatus();
	 }
	 
	 /**
	  * On showing the page in create mode, focus goes to the first input still needing attention:
	  * the project viewer if nothing is selected, the package field if it is empty, otherwise the
	  * class name with its text selected for overwriting.
	  */
	 @Override
	public void setVisible(boolean visible) {
			
			super.setVisible(visible);
			if (visible && !isEdit)
			{
				ISelection selection = javaClassComposite.projectViewer.getSelection();
				if(null != selection && !selection.isEmpty())
				{
					String pkg = javaClassComposite.textJavaPkg.getText();
					if(null != pkg && !pkg.isEmpty())
					{
						javaClassComposite.classNameText.selectAll();
						javaClassComposite.classNameText.setFocus();
					}
					else
					{
						javaClassComposite.textJavaPkg.setFocus();
					}
				}
				else
				{
					javaClassComposite.projectViewer.getControl().setFocus();
				}
			}
	}
	
	/**
	 * Resolves a project from the first selected element and returns the JPA projects JPAUtils
	 * reports for it; only when no project can be resolved are all workspace projects with a
	 * JpaProject adapter returned.
	 */
	private List<IProject> getJpaProjects(IStructuredSelection selection) {
		List<IProject> jpaProjList = new ArrayList<IProject>();
		Object o = selection.getFirstElement();
		IProject selectionProject = null;
		if(o instanceof IResource) {
			selectionProject = ((IResource)o).getProject();
		}
		// Falls back to the adapter when the element is not a resource, or when the resource gave
		// no project.
		if (selectionProject == null 
				&& o instanceof IAdaptable) {
			selectionProject = ((IAdaptable)o).getAdapter(IProject.class);
		}
		// Once a project is resolved its list is returned even if empty, without scanning the
		// workspace.
		if (selectionProject != null) {
			for (JpaProject jpaProj : JPAUtils.getJpaProjects(selectionProject)) {
				jpaProjList.add(jpaProj.getProject());
			}
			return jpaProjList;
		}
		// Reached when the selection is empty or its first element yields no project.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		for (IProject proj : root.getProjects()) {
			JpaProject jpaProj = proj.getAdapter(JpaProject.class);
			if (jpaProj != null) {
				jpaProjList.add(jpaProj.getProject());
			}
		}
		return jpaProjList;		
	}
	
	// assign values from this dialog to the data wizard model
	private void saveDataToModel() {
		// Stays null if the wizard is neither of the two known types, and is passed on as it is.
		DataWizardModel wizardModel = null;
		if (getWizard() instanceof NewADFDataModelComponentsWizard)
		{
			wizardModel = ((NewADFDataModelComponentsWizard) getWizard()).wizardModel;
		}
		else if (getWizard() instanceof NewSessionBeanFromEntitiesWizard)
		{
			wizardModel = ((NewSessionBeanFromEntitiesWizard) getWizard()).wizardModel;
		}
		javaClassComposite.saveDataToWizardModel(wizardModel, false);	
	}
	
	/**
	 * Reads the project from the composite's viewer. A CoreException from facet lookup is an
	 * ERROR, while a project without the EJB facet only yields an INFO status.
	 */
	private IStatus evaluateForEJBProject() {
		    IStructuredSelection ss = (IStructuredSelection) javaClassComposite.projectViewer.getSelection();
		    IProject project = (IProject) ss.getFirstElement();
		    IFacetedProject facetedProject;
			try {
				facetedProject = ProjectFacetsManager.create(project);
			} catch (CoreException e) {
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectJPAProjError, null );
			}
		    if (facetedProject != null && !facetedProject.hasProjectFacet(EJB_MODULE_FACET) ) {
				return new Status(IStatus.INFO, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectJPAProjEJBWarning, null ); 	
		    }
		    return null;
	}
	
	/**
	 * Rejects a missing project and any project that carries the web facet, both as ERROR.
	 */
	private IStatus evaluateForWebProject() {
	    IStructuredSelection ss = (IStructuredSelection) javaClassComposite.projectViewer.getSelection();
	    IProject project = (IProject) ss.getFirstElement();
	    if (project == null) {
	    	return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_jpaProjectRequired, null ); 
	    }
	    IFacetedProject facetedProject;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectJPAProjError, null );
		}
	    if (facetedProject != null && facetedProject.hasProjectFacet(WEB_MODULE_FACET) ) {
			return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectJPAProjWebError, null ); 	
	    }
	    return null;
}
	/*
	 * can only have singleton for EJB 3.1.  If there is no EJB facet and a targeted
	 * runtime does not support EJB 3.1, warn. If the EJB facet is not version 3.1, error.
	 */
	private IStatus evaluateValidSelectionEJB3_1() {
		
		// Uses the wizard's original selection rather than the project chosen in the viewer, so
		// this check also works in edit mode where no viewer exists.
		IStructuredSelection ss = ((DataModelWizard) getWizard()).getSelection();
		Object element = ss.getFirstElement();
		IProject project = null;
		IResource resource = JavaUtils.getResource(element);
		if (null != resource) {
			project = resource.getProject();
		}
		// With no resolvable project or faceted project, the check reports nothing.
		if (project == null) {
			return null;
		}
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return null;
		} 
		if (null != facetedProject) {
		    IProjectFacetVersion version3_1 = EJB_MODULE_FACET.getVersion("3.1");
			// True when the Singleton radio is selected, since synchHelper binds that radio to
			// this property.
			boolean isSingleton = model.getBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON");
			if (isSingleton && ! facetedProject.hasProjectFacet(EJB_MODULE_FACET)) {
			    Set<IRuntime> runtimes = facetedProject.getTargetedRuntimes();
			    // A single targeted runtime without 3.1 support produces the warning; with no
			    // targeted runtimes the loop does nothing and null is returned.
			    for (IRuntime rt:runtimes) {
			    	if (!rt.supports(version3_1)) {
			    		return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectionEJBVersionRuntimeWarning, null );
			    	}
			    }
				return null;
			} else if (isSingleton && ! facetedProject.hasProjectFacet(version3_1)) {
				return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", 0, Messages.SessionBeanInputPage_selectionEJBVersionError, null );
			}
				
		}	
		return null;
	}
	
	/**
	 * Lays out the session type radios, the transaction combo and the concurrency combo, filling
	 * each combo from the model's valid descriptors and binding every control to its model
	 * property.
	 */
	protected void createSessionGroup(Composite composite) {
	  
	    sessionTypeLabel =  new Label(composite, SWT.LEFT);
	    // Created before the radios so the first radio can attach to its right edge, which lines
	    // the radio row up with the combos below.
	    Label transactionTypeLabel = new Label(composite, SWT.LEFT);
	    sessionTypeLabel.setText(Messages.SessionBeanInputPage_sessionTypeLabel);
	    FormData fd_lbSessionType = new FormData();
	    fd_lbSessionType.left = new FormAttachment(0, HORIZONTAL_OFFSET);
	    fd_lbSessionType.top = new FormAttachment(0, VERTICAL_OFFSET);
	    sessionTypeLabel.setLayoutData(fd_lbSessionType);
	   
	    transactionTypeCombo = new Combo(composite, SWT.READ_ONLY);
	        
        Button stateless = new Button(composite, SWT.RADIO);
        Button stateful = new Button(composite, SWT.RADIO);
        Button singleton = new Button(composite, SWT.RADIO);
        
	        
	       
	    FormData fd_sessionTypeButton = new FormData();
	    fd_sessionTypeButton.left = new FormAttachment(transactionTypeLabel, 10);
	    fd_sessionTypeButton.top = new FormAttachment(0, VERTICAL_OFFSET);
	    stateless.setText("Stateless");
	    stateless.setLayoutData(fd_sessionTypeButton);
	    
	    synchHelper.synchRadio(stateless, 
	    		"IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS", null);
	    
	    fd_sessionTypeButton = new FormData();
	    fd_sessionTypeButton.left = new FormAttachment(stateless, HORIZONTAL_OFFSET);
	    fd_sessionTypeButton.top = new FormAttachment(0, VERTICAL_OFFSET);
	    stateful.setText("Stateful"); 
	    stateful.setLayoutData(fd_sessionTypeButton);
	     
	    synchHelper.synchRadio(stateful, 
	    		"IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL", null);
	    
	    fd_sessionTypeButton = new FormData(); 
	    fd_sessionTypeButton.left = new FormAttachment(stateful, HORIZONTAL_OFFSET);
	    fd_sessionTypeButton.top = new FormAttachment(0, VERTICAL_OFFSET);
	    singleton.setText("Singleton");
	    singleton.setLayoutData(fd_sessionTypeButton);
	     
	    synchHelper.synchRadio(singleton, 
	    		"IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON", null);

	    
	    transactionTypeLabel.setText(Messages.SessionBeanInputPage_transactionTypeLabel);
	    FormData fd_transactionTypeLabel = new FormData();
	    fd_transactionTypeLabel.left = new FormAttachment(0, HORIZONTAL_OFFSET);
	    // The transaction row sits below the radio row, anchored to the singleton button.
	    fd_transactionTypeLabel.top = new FormAttachment(singleton, VERTICAL_OFFSET);
	    transactionTypeLabel.setLayoutData(fd_transactionTypeLabel);

	    FormData fd_transactionTypeCombo = new FormData();
		fd_transactionTypeCombo.left = new FormAttachment(transactionTypeLabel, HORIZONTAL_GAP);
		fd_transactionTypeCombo.top = new FormAttachment(singleton, VERTICAL_GAP);
		transactionTypeCombo.setLayoutData(fd_transactionTypeCombo);	
		// The loop records the index of the descriptor whose value equals the current model value;
		// if several match the last wins, and if none match it stays 0. Example: descriptors A, B,
		// C with value B gives index 1.
		String value = model.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE");
	    DataModelPropertyDescriptor[] descriptors = model.getValidPropertyDescriptors("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE");
	    int cnt = 0;
	    int transactionSelect = 0;	    
		for (DataModelPropertyDescriptor descriptor : descriptors) {
			if (descriptor.getPropertyValue().equals(value)) {
				transactionSelect = cnt;
			}
			
			transactionTypeCombo.add(descriptor.getPropertyDescription());
			cnt++;
		}
	    // Only edit mode uses the matched index; create mode always starts at the first entry.
	    if (isEdit) {
			transactionTypeCombo.select(transactionSelect);	
		} else {
			transactionTypeCombo.select(0);	
		}
	    // Bound after filling and preselecting, so the combo already holds the descriptor entries
	    // when it is linked to the model.
	    synchHelper.synchCombo(transactionTypeCombo, "IServiceDefinitionDataModelProperties.TRANSACTION_TYPE", null);
	   
	    Label concurrencyTypeLabel = new Label(composite,  SWT.LEFT);
	    concurrencyTypeLabel.setText(Messages.SessionBeanInputPage_concurrencyTypeLabel);
	    
	    concurrencyTypeCombo = new Combo(composite, SWT.READ_ONLY);

	    FormData fd_concurrencyTypeLabel = new FormData();
	    fd_concurrencyTypeLabel.left = new FormAttachment(0, HORIZONTAL_OFFSET);
	    // The label is centered vertically on the combo, which is created before the label's
	    // layout data refers to it.
	    fd_concurrencyTypeLabel.top = new FormAttachment(concurrencyTypeCombo, 0, SWT.CENTER);
	    concurrencyTypeLabel.setLayoutData(fd_concurrencyTypeLabel);

	    FormData fd_concurrencyTypeCombo = new FormData();
		// The concurrency combo takes the same left and right edges as the transaction combo, so
		// the two line up in one column.
		fd_concurrencyTypeCombo.left = new FormAttachment(transactionTypeCombo, 0, SWT.LEFT);
		fd_concurrencyTypeCombo.top = new FormAttachment(transactionTypeCombo, VERTICAL_GAP);
		fd_concurrencyTypeCombo.right = new FormAttachment(transactionTypeCombo, 0, SWT.RIGHT);
		concurrencyTypeCombo.setLayoutData(fd_concurrencyTypeCombo);
		
		value = model.getStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE");
		
	    descriptors = model.getValidPropertyDescriptors("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE");
	    cnt = 0;
	    int concurrencySelect = 0;
		for (DataModelPropertyDescriptor descriptor : descriptors) {
			if (descriptor.getPropertyValue().equals(value)) {
				concurrencySelect = cnt;
			}
			
			concurrencyTypeCombo.add(descriptor.getPropertyDescription());
			cnt++;
		}
	    if (isEdit) { 
			concurrencyTypeCombo.select(concurrencySelect);	
		} else {
			concurrencyTypeCombo.select(0);	
		}

	    synchHelper.synchCombo(concurrencyTypeCombo, "IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE", null);
	    
	    // Create mode starts with Stateless chosen; edit mode keeps the radio state coming from
	    // the rebuilt model.
	    if (!isEdit) {
	    	stateless.setSelection(true);
	    }

		// Listens to every model property change, not only session type changes.
		IDataModelListener listener = new IDataModelListener() {
			
			public void propertyChanged(DataModelEvent event) {
				// Session type changed: reset concurrency and transaction type
				if(event.getPropertyName().equals("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS") || event.getPropertyName().equals("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL") || event.getPropertyName().equals("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON"))
				{
					// Both values are cleared first and the bound combos refreshed from the model,
					// then index 0 is selected so each combo shows its first entry rather than a
					// blank.
					model.setStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE", null);
				    model.setStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE", null);
				    
				    synchHelper.synchUIWithModel("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE", 4);
				    synchHelper.synchUIWithModel("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE", 4);
				    transactionTypeCombo.select(0);
				    concurrencyTypeCombo.select(0);
				}
				// Runs for every property change, so the singleton and EJB 3.1 check in getStatus
				// re-runs when the session type changes.
				updateStatus();
			}
		};
		model.addListener(listener);	
	}
	/**
	 * Must run after javaClassComposite exists, because the separator is attached below it; it
	 * also assigns border, which the session composite uses as its top anchor.
	 */
	protected void addSeperator(Composite composite) {
		 border = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		    FormData borderData = new FormData();
		    borderData.top = new FormAttachment(javaClassComposite, VERTICAL_OFFSET);
		    borderData.left = new FormAttachment(0, HORIZONTAL_OFFSET);
		    borderData.right = new FormAttachment(100, -HORIZONTAL_OFFSET);
		    border.setLayoutData(borderData);
	}
	
	/**
	 * Does nothing when the selection is null, its first element is not an IFile, or the file is
	 * not recognised as a generated session bean; otherwise the model is rebuilt from that bean
	 * and its project.
	 */
	private void computeDataModel(IStructuredSelection selection) {
		if (selection != null) {
			Object o = selection.getFirstElement();
			if (!(o instanceof IFile)) {
				return;
			}
			IFile sbFile = (IFile)o;
			SessionBeanUtil.GeneratedSessionBean gsb = SessionBeanUtil.getGeneratedSessionBean(sbFile);
			if (gsb != null) {
				SessionBeanUtil.reconstructDataModel(sbFile.getProject(), gsb, model);
			}
		}
	}

}
