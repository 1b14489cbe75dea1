package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.AttributeMapping;
import org.eclipse.jpt.jpa.core.context.EmbeddedIdMapping;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.JpaContextRoot;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.context.persistence.Persistence;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceXml;
import org.eclipse.jst.j2ee.internal.plugin.J2EEEditorUtility;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * This wizard is used to add RESTful web service classes into an application.
 */
public class RESTServiceClassWizard extends DataModelWizard implements INewWizard {

	private RESTServiceDetailsPage serviceDetailsPage = null;
	private RESTApplicationClassPage appClassPage =null;

	private Map<String,String> entityNameToPrimaryKeyTypeName = null;
	
	private RESTServiceDataModelProvider dataModelProvider = null;
	
	/**
	 * This constructor is called by eclipse.
	 */
	public RESTServiceClassWizard() {
		super();
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection aStructuredSelection) {
		// invoke getDataModel to make sure model is created
		this.getDataModel();
		this.setWindowTitle(getTitle());
				
		setDefaultPageImageDescriptor(Activator.Images.REST_WIZARD_BANNER.getImageDescriptor());
		
	}

	@Override
	protected IDataModelProvider getDefaultProvider() {
		// The provider is made lazily once, so every call hands back the same instance.
		if( dataModelProvider == null ){
			 dataModelProvider = new RESTServiceDataModelProvider();
		}
		return dataModelProvider;
	}
	
	@Override
	protected boolean prePerformFinish() {
		// This is needed because this method,
		// onEntering method is not invoked on DetailPage page
		serviceDetailsPage.initializeFromFirstPage(this);
		// and the application class page may not have been entered either
		initAppClassPage();
		
		return super.prePerformFinish();
	}

	@Override
	public boolean canFinish() {
		boolean canFinish = super.canFinish();
		//enablement of done button is controlled by the
		//page and its validation status do not do any logic in RESTServiceClassWizard
		if( ! canFinish ) return false;
		
		// Both pages must also be complete; pages are only set in doAddPages, so this needs that
		// to have run first.
		if(serviceDetailsPage.isPageComplete() && appClassPage.isPageComplete()){
			return true;
		}
		return false;
	}
		
	@Override
	protected void doAddPages() {
		RESTServiceClassNamePage classNamePage = new RESTServiceClassNamePage(getDataModel(), "classNamePage"); //$NON-NLS-1$
		addPage(classNamePage);
		classNamePage.setWizard(this);
		
		serviceDetailsPage = new RESTServiceDetailsPage(getDataModel(), "detailsPage"); //$NON-NLS-1$
		addPage(serviceDetailsPage);
		serviceDetailsPage.setWizard(this);


		appClassPage = new RESTApplicationClassPage(getDataModel(), "applicationClassPage"); //$NON-NLS-1$
		addPage(appClassPage);
		appClassPage.setWizard(this);
		
	}

	@Override
	protected void postPerformFinish() throws InvocationTargetException {
        
		// save the application pakage and name, as a global parameter from appClassPage
		appClassPage.saveApplicationPkgAndClassName();

		openJavaClass();
		
		updatePerspective();
		
        super.postPerformFinish();
    }

	/**
	 * Method is called from details page on first entry into the page
	 */
	void initDetailsPage() {
		serviceDetailsPage.initializeFromFirstPage(this);
	}
	
	/**
	 * Method is called from application class page on first entry into the page, and on finish
	 */
	void initAppClassPage() {
		appClassPage.initializePkgAndClassName(this);
	}
	
	/**
	 * Returns the PrimaryKeyTypeName for a given entityName. The results are
	 * cached based on Entity name so the JPA model is not queried again during
	 * Wizard navigation.
	 * 
	 * @param jpaProject
	 * @param entityName
	 */
	String getPrimaryKeyTypeName(JpaProject jpaProject, String entityName) {
		
		if (entityNameToPrimaryKeyTypeName == null) {
			entityNameToPrimaryKeyTypeName = new HashMap<String,String>();
		}
		
		String primaryKeyTypeName = entityNameToPrimaryKeyTypeName.get(entityName);
		
		// A null result is stored too, but because get also returns null for it, an entity without
		// a key is looked up again each time.
		if (primaryKeyTypeName == null) {
			primaryKeyTypeName =getPKTypeNameFromEntity(jpaProject, entityName);
			entityNameToPrimaryKeyTypeName.put(entityName, primaryKeyTypeName);
		}
		
		return primaryKeyTypeName;
	}
	
	private static String getPKTypeNameFromEntity(JpaProject jpaProject, String entityName)  {
		if( jpaProject==null ||  entityName == null) return null;
		
		JpaContextRoot contextModelRoot = jpaProject.getContextRoot();
		PersistenceXml persistenceXml = contextModelRoot.getPersistenceXml();
		if (persistenceXml == null){
			// cannot find persistence.xml return null
			return null;
		}
		Persistence persistence = persistenceXml.getRoot();
		if (persistence == null) {
			// cannot find persistence in persistence.xml return null
			return null;
		}

		if (!persistence.getPersistenceUnits().iterator().hasNext()) {
			// no persistence unit in persistence.xml return null
			return null;
		}

		// Only the first persistence unit is searched; entities in other units are not found.
		PersistenceUnit persistenceUnit = persistence.getPersistenceUnits().iterator().next();
				
		Entity entity = persistenceUnit.getEntity(entityName);

		String primaryKeyTypeName = null;
		
		if (entity != null) {

			PersistentAttribute idAttribute = entity.getIdAttribute();
			if (idAttribute == null) {

				// fall back to the embedded id attribute
				for (PersistentAttribute attr : entity.getPersistentType().getAllAttributes()) {
					AttributeMapping mapping = attr.getMapping();

					if (mapping instanceof EmbeddedIdMapping) {
						primaryKeyTypeName = attr.getTypeName();
						break;
					}
				}
			} else {
				primaryKeyTypeName = idAttribute.getTypeName();
			}
		}
		
		return primaryKeyTypeName;
	}
	
	/**
	 * Return the title of the wizard.
	 */
	private String getTitle() {
		

		return Messages.RESTServiceClassWizard_wizardTitle;
	
	}
	
	/**
	 * Show all newly created class files to the user
	 */
	private void openJavaClass() {

		IDataModel model = getDataModel();
		String containerPath = model
				.getStringProperty("RestService.javasrcFolder"); //$NON-NLS-1$

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		String packageName = model
				.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE"); //$NON-NLS-1$

		String projectName = WizardUtils.getProjectName(model);

		IProject project = root.getProject(projectName);

		IFolder sourceFolder = project.getFolder(containerPath);

		IJavaProject javaProject = J2EEEditorUtility.getJavaProject(project);
		IFile[] files = null;

		if (sourceFolder.exists()) {
			
			IPackageFragmentRoot packageFragmentRoot = javaProject
					.getPackageFragmentRoot(sourceFolder);
			
			IPackageFragment packageFragment = null;
			// the java package fragment root
			if (packageFragmentRoot != null) {
				packageFragment = packageFragmentRoot
						.getPackageFragment(packageName);
			}

			if (packageFragment == null) {
				return;
			}

			boolean isRootResourceType = model
					.getBooleanProperty("RestService.rootResourceType"); //$NON-NLS-1$
			boolean isContainerResourceType = model
					.getBooleanProperty("RestService.resourceSubResourceType"); //$NON-NLS-1$

			// The resource types are checked in this order; only the first true flag decides which
			// files are opened.
			if (isRootResourceType) {
				files = new IFile[1];
				String className = model.getStringProperty("NewJavaClassDataModel.CLASS_NAME"); //$NON-NLS-1$
				IFile file = getFile(packageFragment, className);
				if (file != null) {
					files[0] = file;
				}
			} else if (isContainerResourceType) {

				// For a sub-resource, slot 0 holds the sub-resource class and slot 1 the resource
				// class; a missing file leaves its slot null, which openEditor skips.
				files = new IFile[2];

				String className = model
						.getStringProperty("RestService.SubResourceClassName"); //$NON-NLS-1$
				IFile file = getFile(packageFragment, className);
				if (file != null) {
					files[0] = file;
				}

				className = model
						.getStringProperty("RestService.ResourceClassName"); //$NON-NLS-1$
				file = getFile(packageFragment, className);
				if (file != null) {
					files[1] = file;
				}

			} else if (model.getBooleanProperty("RestService.entityType")) { //$NON-NLS-1$
				
				// This list is the one stored by the operation; it is null when no entity facade
				// file was written.
				List<IFile> fileList = (List<IFile>)model.getProperty("RestService.entityFileNames"); //$NON-NLS-1$
				if (fileList != null && fileList.size() > 0) {
					int len = fileList.size();
					files = new IFile[len];
					for (int i = 0; i < len; i++) {
						files[i] = fileList.get(i);
					}
				}
			}
		}
		
		try {
			if (files != null) {
				openEditor(files);
			}
		} catch (Exception cantOpen) {
			Activator.log(cantOpen);
		}
	}
	
	/**
	 * Returns the existing java file of the given class in the package, or null
	 * 
	 * @param packageFragment
	 * @param className
	 */
	private IFile getFile(IPackageFragment packageFragment, String className) {
		ICompilationUnit cu = packageFragment
				.getCompilationUnit(className + ".java"); //$NON-NLS-1$

		// getCompilationUnit returns a handle even for a file that does not exist, so existence is
		// checked on the resource.
		IResource resource = cu.getResource();
		if (resource.exists() && resource instanceof IFile) {
			return (IFile) resource;
		}
		return null;
	}

	/**
	 * Opens an editor for each of the given files
	 * 
	 * @param files
	 */

	private void openEditor(final IFile...files) {
		
		if( files != null && files.length > 0 ) {
			// open the editors asynchronously on the UI thread
			getShell().getDisplay().asyncExec( new Runnable() {

				@Override
				public void run() {
					try {

						IWorkbenchPage page = PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage();
						
						for (IFile file : files) {
							if (file != null) {
							IDE.openEditor(page, file, true);
							}
						}
					} catch (PartInitException e) {
						Activator.log(e);
					}
				}
				
			});
		}
	}
	
	/**
	 * update the perspective to show Rest Jax-RS Property viwe
	 */
	protected void updatePerspective() {

		try {
			Activator.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.showView("oracle.eclipse.tools.jaxrs.ui.properties.RestPropertiesView"); //$NON-NLS-1$

		} catch (PartInitException e) {

		}
	}
	
}
