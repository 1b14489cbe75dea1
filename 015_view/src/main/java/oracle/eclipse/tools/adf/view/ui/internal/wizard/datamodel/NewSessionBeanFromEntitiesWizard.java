/*
 * Runs a two-page wizard that generates a session bean from chosen JPA entities, either as a new
 * bean or, in edit mode, by regenerating a bean that already exists. Both pages and this wizard
 * share wizardModel: the input page is built on its data model, and the entities page writes the
 * selected entities into it and, in edit mode, also fills a service definition. On finish,
 * doFinish runs inside the workbench progress service. A new bean first gets the EJB facet added
 * to its JPA project and is then generated; an edited bean is validated, generated and saved.
 * Afterwards the bean's Java file is opened in an editor. setIsEditWizard must be called before
 * init and addPages, because both read the edit flag.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.wizards.existing.EJBFromExistingDataModelProvider;
import oracle.eclipse.tools.webtier.ui.wizards.existing.EJBProjectFromExistingDataModelOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * New Session Bean wizard without an AppSpec. A session bean is generated from the selected
 * JPA entities, but not an AppSpec.
 * 
 */
public class NewSessionBeanFromEntitiesWizard extends DataModelWizard {

    /**
     * Help context used when the wizard creates a new bean.
     */
    private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.adf.view.ui.NewSessionBeanFromEntitiesWizard"; //$NON-NLS-1$
    /**
     * Help context used when the wizard edits an existing bean; addPages passes it only to the
     * entities page.
     */
    private static final String HELP_CONTEXT_ID_EDIT = "oracle.eclipse.tools.adf.view.ui.EditSessionBeanFromEntitiesWizard"; //$NON-NLS-1$

    /**
     * Page name of the entities page, given to it at construction.
     */
    static final String PAGE_ENTITIES_SELECTION = "EntitiesSelection"; //$NON-NLS-1$

    /**
     * Page name of the input page.
     */
    static final String PAGE_SESSION_BEANS_INPUT = "SessionBeanInputPage"; //$NON-NLS-1$

    /**
     * Package-private so SessionBeanEntitiesSelectionPage can reach it through getWizard() and
     * store the selected entities in it.
     */
    DataWizardModel wizardModel = new DataWizardModel();

    /** wizard page where user gives the name and package and selects the jpa project */
    private SessionBeanInputPage inputPage;

    /** wizard page where user selects entities for which session bean will be generated */
    private SessionBeanEntitiesSelectionPage entitiesSelectionPage;


    /**
     * Chooses between the create path and the edit path in init, addPages and doFinish.
     */
    private boolean isEditWizard = false;

    public NewSessionBeanFromEntitiesWizard() {
        super();
        this.setWindowTitle(Messages.NewSessionBeanFromEntitiesWizard_title);
    }

    /**
     * Besides setting the flag, this swaps the window title the constructor set for the edit
     * title; passing false leaves the title unchanged.
     */
    public void setIsEditWizard(boolean isEdit) {
        isEditWizard = isEdit;
        if (isEdit) {
            this.setWindowTitle(Messages.NewSessionBeanFromEntitiesWizard_editSessionBeanWindowTitle);
        }
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        // In edit mode the first selected element is taken as the existing bean, and its name and
        // package seed the model.
        if (isEditWizard && selection != null) {
            Object o = selection.getFirstElement();
            IJavaElement javaElem = JavaUtils.getJavaElement(o);
            if (javaElem instanceof ICompilationUnit) {
                ICompilationUnit cu = (ICompilationUnit) javaElem;
                String name = cu.getElementName();
                // The compilation unit name includes its extension, so it is cut at the first dot:
                // "OrderFacade.java" becomes "OrderFacade", and a name with no dot is kept whole.
                int index = name.indexOf('.');
                wizardModel.setSessionBeanName(name.substring(0, index != -1 ? index : name.length()) );

                IJavaElement javaElementParent = cu.getParent();
                // The package is only set when the unit sits directly in a package fragment;
                // otherwise the model keeps whatever package it had.
                if (javaElementParent instanceof IPackageFragment) {
                    String pkg = ((IPackageFragment) javaElementParent).getElementName();
                    wizardModel.setSessionBeanPackageName(pkg);
                }
            }
        }
    }

    @Override
    public void addPages() {
        String helpContext = HELP_CONTEXT_ID;
        if (isEditWizard) {
            helpContext = HELP_CONTEXT_ID_EDIT;
        }
        // The data model is stored in wizardModel before the pages are built, so
        // createSBServiceDefinitionInfo can later read it back through wizardModel.getDataModel().
        IDataModel dataModel = createDataModel();
        wizardModel.setDataModel(dataModel);
        inputPage = new SessionBeanInputPage(dataModel, PAGE_SESSION_BEANS_INPUT, isEditWizard, getSelection(), HELP_CONTEXT_ID);
        addPage(inputPage);

        // false tells the page it has no next page, so this wizard never moves on to a managed
        // bean page.
        entitiesSelectionPage = new SessionBeanEntitiesSelectionPage(PAGE_ENTITIES_SELECTION, isEditWizard , false, getSelection(), helpContext);
        addPage(entitiesSelectionPage);
    }

    @Override
    public boolean canFinish() {

        // Finish is offered only on the entities page, and only once that page is complete; on the
        // input page it stays disabled.
        IWizardPage currentPage = this.getContainer().getCurrentPage();

        if (currentPage == inputPage) {
            return false;
        }
        else if (currentPage == entitiesSelectionPage) {
            return currentPage.isPageComplete();
        }

        return false;
    }

    public boolean performFinish() {
        // doFinish's checked exceptions are wrapped in InvocationTargetException so they can leave
        // the runnable and be unwrapped below.
        IRunnableWithProgress op = new IRunnableWithProgress() {

            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException {

                try {
                    doFinish(monitor);

                } catch (Exception e) {
                    throw new InvocationTargetException(e);
                } finally {
                    monitor.done();
                }
            }
        };
        try {
            // fork=false runs the runnable on the UI thread, so doFinish may open status dialogs
            // directly; cancelable=false means the user cannot cancel the run.
            PlatformUI.getWorkbench().getProgressService().run(false, false, op);

        } catch (InterruptedException e) {
            // Returning false from performFinish keeps the wizard open.
            return false;
        } catch (InvocationTargetException e) {
            // The wrapped cause is logged and its message is shown, rather than the wrapper's.
            Throwable realException = e.getTargetException();
            LoggingService.logException("oracle.eclipse.tools.adf.view.ui", realException); //$NON-NLS-1$
            MessageDialog.openError(getShell(), Messages.NewSessionBeanFromEntitiesWizard_sessionBeanGenError, realException.getMessage());
            return false;
        }

        // Open the generated Session Bean file in the editor
        IFile file = getFile();
        if (file != null) {
            openEditor(getShell(), file);
        }
        return true;
    }
    /**
     * Error statuses from generation are shown in a dialog here rather than thrown, so
     * performFinish still returns true and still opens the bean file afterwards.
     */
    private void doFinish(IProgressMonitor monitor) throws CoreException, ExecutionException {

        if (isEditWizard) {
            IStatus status = saveExistingServiceDefnAndGenBeans(monitor);
            if (status != null && status.getSeverity() == IStatus.ERROR) {
                openStatusDialog( getShell(), Messages.NewSessionBeanFromEntitiesWizard_sessionBeanGenError, status );
                return;
            }
        }
        else {
            IStatus status = createNewServiceDefnAndGenBeans(monitor);
            if (status != null && status.getSeverity() == IStatus.ERROR) {
                openStatusDialog( getShell(), Messages.NewSessionBeanFromEntitiesWizard_sessionBeanGenError, status );
            }
        }
    }


    /**
     * Method is called when EDIT wizard is finishing
     * @param pm
     * @throws CoreException
     */
    private IStatus saveExistingServiceDefnAndGenBeans(IProgressMonitor pm) throws CoreException {
        // Three work units are used: one for generation, one for saving, and one that is marked
        // done at the end.
        SubMonitor monitor = SubMonitor.convert(pm, Messages.NewSessionBeanFromEntitiesWizard_mainTaskLabel, 3);

        // The entities page loaded this definition from the selected bean file when it was
        // constructed in edit mode, and refreshes its entity list each time its data is saved.
        IServiceDefinition serviceDefn = entitiesSelectionPage.getServiceDefinition();
        if (serviceDefn == null) {
            Status status =  new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Program Error: Service definition is null"); //$NON-NLS-1$ //$NON-NLS-2$
            CoreException ce = new CoreException(status);
            throw ce;
        }
        IFile beanFile = getFile();
        String srcFolderName = null;
        // When no source folder is found, srcFolderName stays null and is passed on to the context
        // factory as null.
        IFolder srcFolder = JavaUtil.getSourceFolder(beanFile);
        if (srcFolder != null) {
            srcFolderName = srcFolder.getProjectRelativePath().toString();
        }

        IServiceDefinitionInfo sbAppSpecModel = ServiceDefinitionUtil.createSBServiceDefinitionInfo(serviceDefn, wizardModel);

        // Only the SESSION_BEAN option is requested, so only the session bean is generated.
        IGenerationContextFactory contextFactory = NewADFDataModelComponentsWizard.createGenerationContextFactory(sbAppSpecModel, srcFolderName, null, null, EnumSet.of(IGenerationContextFactory.GenerationOption.SESSION_BEAN));
        IStatus status = NewADFDataModelComponentsWizard.validateEdit(contextFactory);
        // Any status other than OK, including a warning, stops the method before anything is
        // generated; doFinish reports it only when its severity is ERROR.
        if (!status.isOK()) {
            return status;
        }

        status = NewADFDataModelComponentsWizard.generateBeansFromContextFactory(contextFactory, monitor.newChild(1));
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            return status;
        }

        // The save step runs only after generation has returned without an ERROR status.
        NewADFDataModelComponentsWizard.saveFile(contextFactory, monitor.newChild(1));
        monitor.worked(1);
        return Status.OK_STATUS;
    }

    /**
     * Method is called when NEW wizard is finishing
     * @param pm
     * @throws ExecutionException
     */
    private IStatus createNewServiceDefnAndGenBeans(IProgressMonitor pm) throws ExecutionException {
        // Two units are used: one for adding the facet and one for generation.
        SubMonitor monitor = SubMonitor.convert(pm, Messages.NewSessionBeanFromEntitiesWizard_mainTaskLabel, 2);

        IServiceDefinition serviceDefn = ServiceDefinitionUtil.createBasicServiceDefn(wizardModel);

        // Add EJB facet to the JPA project
        IProject jpaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(wizardModel.getJpaProjectName());
        monitor.subTask(Messages.NewSessionBeanFromEntitiesWizard_addEJBSupportSubTaskLabel);

        // When adding the facet fails with an ERROR status, the method returns before any bean is
        // generated.
        IStatus status = addEJBFacetOperation( jpaProject, monitor.newChild(1) );
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            return status;
        }
        monitor.worked(1);

        monitor.subTask(Messages.NewSessionBeanFromEntitiesWizard_subtaskLabel);
        IServiceDefinitionInfo sbSDInfo = ServiceDefinitionUtil.createSBServiceDefinitionInfo(serviceDefn, wizardModel);
        // The bean is generated into the JPA project's source folder named in the wizard model,
        // with only the SESSION_BEAN option.
        status = NewADFDataModelComponentsWizard.generateBeans(sbSDInfo, wizardModel.getJpaProjSrcFolderName(), null, null, EnumSet.of(IGenerationContextFactory.GenerationOption.SESSION_BEAN),
                monitor.newChild(1));
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            return status;
        }

        monitor.worked(1);
        return Status.OK_STATUS;
    }

    /**
     * @param monitor a subclass of a monitor will be passed so inner monitor task will be over the whole task
     * @return IStatus
     */
    static IStatus addEJBFacetOperation(IProject iProject, IProgressMonitor monitor) throws ExecutionException {

        // add ejb facet operation
        IDataModel model = DataModelFactory.createDataModel(new EJBFromExistingDataModelProvider());
        // The project is adapted to the common Project type and set under the CREATED_PROJECT key,
        // which is what the EJB-from-existing operation takes as its target.
        Project project = iProject.getAdapter(Project.class);
        model.setProperty("IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT", project); //$NON-NLS-1$
        IDataModelOperation operation = new EJBProjectFromExistingDataModelOperation(model);

        // The operation's own status is returned unchanged, so callers decide how to treat an
        // error.
        return operation.execute(monitor, /* IAdaptable info */null);
    }

    /**
     * Attempt to read the IFile associated with the new Session Bean wizard
     * @return the existing Java file of the session bean in the JPA project if there is one,
     *         otherwise the selection as a file
     */
    private IFile getFile() {
        // Without a JPA project name no lookup is attempted and the method goes straight to the
        // selection.
        if (wizardModel.getJpaProjectName() != null) {
            IProject jpaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(wizardModel.getJpaProjectName());
            String sessionBeanName = wizardModel.getSessionBeanName();
            String packageName = wizardModel.getSessionBeanPackageName();
            if (sessionBeanName != null) {
                StringBuilder classname = new StringBuilder();
                // Builds the qualified class name: package "app.service" with bean "OrderFacade"
                // gives "app.service.OrderFacade"; a null or empty package gives just
                // "OrderFacade".
                if (packageName != null && !packageName.isEmpty()) {
                    classname.append(packageName);
                    classname.append('.');
                }
                classname.append(sessionBeanName);
                IFile sourceFile = JavaUtil.getExistingJavaFile(jpaProject, classname.toString());
                if (sourceFile != null) {
                    return sourceFile;
                }
            }
        }
        // Used when no project, bean name or existing Java file is found; this may still return
        // null, which performFinish checks before opening an editor.
        return getSelectionAsFile();
    }
}
