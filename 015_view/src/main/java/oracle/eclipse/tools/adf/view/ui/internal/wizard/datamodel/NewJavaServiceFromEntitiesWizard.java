/*
 * Creates or edits a Java service built from selected entities, generates its bean source, and
 * opens the result in an editor. In edit mode, init reads the selected compilation unit to seed
 * the session bean name and package in the shared DataWizardModel. addPages stores the data model
 * from createDataModel in that model and builds an input page and an entities selection page.
 * performFinish runs doFinish, which either regenerates from the page's existing service
 * definition or builds a new definition from the model. Thrown failures are logged and shown;
 * afterwards getFile resolves the session bean file, falling back to the selection.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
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
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class NewJavaServiceFromEntitiesWizard extends DataModelWizard {

    /**
     * Both pages receive the same help context id, and the edit id replaces this one when
     * isEditWizard is set.
     */
    private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.adf.view.ui.NewJavaServiceFromEntitiesWizard";
    private static final String HELP_CONTEXT_ID_EDIT = "oracle.eclipse.tools.adf.view.ui.EditJavaServiceFromEntitiesWizard";

    static final String PAGE_ENTITIES_SELECTION = "EntitiesSelection";
    static final String PAGE_JAVA_SERVICE_INPUT = "JavaServiceInputPage";

    /**
     * Shared state for the wizard: init fills the session bean name and package, and doFinish and
     * getFile read them back. It is package-private, so other classes in this package can reach
     * it.
     */
    DataWizardModel wizardModel = new DataWizardModel();

    private JavaServiceInputPage inputPage;
    private JavaServiceEntitiesSelectionPage entitiesSelectionPage;

    /**
     * Read by init and addPages, so setIsEditWizard must be called before both for edit mode to
     * take effect.
     */
    private boolean isEditWizard = false;

    public NewJavaServiceFromEntitiesWizard() {
        setWindowTitle(Messages.NewJavaServiceFromEntitiesWizard_title);
    }

    /**
     * Only a true value changes the window title; the flag itself is stored either way.
     */
    public void setIsEditWizard(boolean isEdit) {
        isEditWizard = isEdit;

        if (isEditWizard) {
            setWindowTitle(Messages.NewJavaServiceFromEntitiesWizard_editJavaServiceWindowTitle);
        }
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);

        // In order to populate entities selection page, we need to have session
        // name and package name in the current context
        if (isEditWizard && selection != null) {
            Object firstElement = selection.getFirstElement();
            IJavaElement javaElem = JavaUtils.getJavaElement(firstElement);

            if (javaElem instanceof ICompilationUnit) {
                ICompilationUnit cu = (ICompilationUnit) javaElem;
                String name = cu.getElementName();

                // The name is cut at its first dot, so "OrderService.java" gives index 12 and the
                // name "OrderService"; a name with no dot is kept whole.
                int index = name.indexOf('.');
                wizardModel.setSessionBeanName(name.substring(0, index != -1 ? index
                        : name.length()));

                IJavaElement javaElementParent = cu.getParent();

                // The package is set only when the unit's parent is a package fragment; otherwise
                // the model keeps whatever package it already had.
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

        // The data model is stored in wizardModel before the pages are constructed, and the input
        // page gets the same instance.
        IDataModel dataModel = createDataModel();
        wizardModel.setDataModel(dataModel);
        inputPage = new JavaServiceInputPage(dataModel, PAGE_JAVA_SERVICE_INPUT, getSelection(),
                isEditWizard, helpContext);
        addPage(inputPage);
        entitiesSelectionPage = new JavaServiceEntitiesSelectionPage(PAGE_ENTITIES_SELECTION,
                isEditWizard, false, getSelection(), helpContext);

        addPage(entitiesSelectionPage);
    }

    @Override
    public boolean canFinish() {
        // Finish stays disabled on the input page and on any unknown page, so the user must reach
        // the entities selection page first.
        IWizardPage currentPage = getContainer().getCurrentPage();

        if (currentPage == inputPage) {
            return false;
        }

        else if (currentPage == entitiesSelectionPage) {
            // The cast holds because this branch runs only when the current page is the
            // entitiesSelectionPage instance.
            return ((EntitiesSelectionPage) currentPage).isPageComplete();
        }

        return false;
    }

    @Override
    public boolean performFinish() {
        // Any exception from doFinish is wrapped so the InvocationTargetException handler below
        // can log it and show its message; monitor.done runs on both paths.
        final IRunnableWithProgress op = new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                    doFinish(monitor);
                }
                catch (Exception e) {
                    throw new InvocationTargetException(e);
                }
                finally {
                    monitor.done();
                }
            }
        };
        try {
            // With fork false the operation runs on the UI thread, and with cancelable false the
            // user cannot cancel it. Returning false on interruption keeps the wizard open.
            PlatformUI.getWorkbench().getProgressService().run(false, false, op);
        }
        catch (InterruptedException e) {
            return false;
        }
        catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            LoggingService.logException("oracle.eclipse.tools.adf.view.ui", realException);
            MessageDialog.openError(getShell(),
                    Messages.NewJavaServiceFromEntitiesWizard_javaServiceGenError,
                    realException.getMessage());
            return false;
        }
        // The editor opens only after generation succeeded without throwing, and the file is
        // resolved from wizardModel at this point.
        IFile file = getFile();
        if (file != null) {
            openEditor(getShell(), file);
        }
        return true;
    }

    /**
     * Error statuses are shown here and are not thrown, so performFinish still returns true and
     * tries to open the editor.
     */
    private void doFinish(IProgressMonitor monitor) throws CoreException {
        IStatus status;

        // Code gen + saving an existing service definition
        if (isEditWizard) {
            status = saveExistingServiceDefnAndGenBeans(monitor);
            if (status != null && status.getSeverity() == IStatus.ERROR) {
                openStatusDialog(getShell(),
                        Messages.NewJavaServiceFromEntitiesWizard_javaServiceGenError, status);
                return;
            }
        }

        // Code gen + creating a new service definition
        else {
            status = createNewServiceDefnAndGenBeans(monitor);
            if (status != null && status.getSeverity() == IStatus.ERROR) {
                openStatusDialog(getShell(),
                        Messages.NewJavaServiceFromEntitiesWizard_javaServiceGenError, status);
            }
        }
    }

    /**
     * The monitor is split into three units: one for generation, one for saving, and one reported
     * at the end. A null definition from the page is thrown as a CoreException, which
     * performFinish then logs and reports.
     */
    private IStatus saveExistingServiceDefnAndGenBeans(IProgressMonitor pm) throws CoreException {
        SubMonitor monitor = SubMonitor.convert(pm,
                Messages.NewJavaServiceFromEntitiesWizard_mainTaskLabel, 3);

        IServiceDefinition serviceDefn = entitiesSelectionPage.getServiceDefinition();
        if (serviceDefn == null) {
            Status status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui",
                    "Program Error: Service definition is null");
            CoreException ce = new CoreException(status);
            throw ce;
        }

        // Get the folder.
        IFile beanFile = getFile();
        // srcFolderName stays null when no source folder is found for the bean file, and that null
        // is passed on to the factory.
        String srcFolderName = null;
        IFolder srcFolder = JavaUtil.getSourceFolder(beanFile);
        if (srcFolder != null) {
            srcFolderName = srcFolder.getProjectRelativePath().toString();
        }

        IServiceDefinitionInfo sbAppSpecModel = ServiceDefinitionUtil
                .createSBServiceDefinitionInfo(serviceDefn, wizardModel);

        final IGenerationContextFactory contextFactory = NewADFDataModelComponentsWizard
                .createGenerationContextFactory(sbAppSpecModel, srcFolderName, null, null,
                        EnumSet.of(IGenerationContextFactory.GenerationOption.JAVA_SERVICE));

        // Validation runs before anything is generated. Any non-OK status stops the edit here,
        // while the generation step below stops only on ERROR.
        IStatus status = NewADFDataModelComponentsWizard.validateEdit(contextFactory);
        if (!status.isOK()) {
            return status;
        }

        status = NewADFDataModelComponentsWizard.generateBeansFromContextFactory(contextFactory,
                monitor.newChild(1));
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            return status;
        }

        // The file is saved only after generation returned a status that is not ERROR.
        NewADFDataModelComponentsWizard.saveFile(contextFactory, monitor.newChild(1));

        monitor.worked(1);
        return Status.OK_STATUS;
    }

    /**
     * The monitor has two units: one given to generateBeans and one reported after it succeeds.
     */
    private IStatus createNewServiceDefnAndGenBeans(IProgressMonitor pm) {
        SubMonitor monitor = SubMonitor.convert(pm,
                Messages.NewJavaServiceFromEntitiesWizard_mainTaskLabel, 2);

        // A new definition is built from wizardModel alone, unlike the edit path, which takes the
        // definition from the entities page.
        IServiceDefinition serviceDefn = ServiceDefinitionUtil.createBasicServiceDefn(wizardModel);

        monitor.subTask(Messages.NewJavaServiceFromEntitiesWizard_subtaskLabel);
        IServiceDefinitionInfo sbSDInfo = ServiceDefinitionUtil.createSBServiceDefinitionInfo(
                serviceDefn, wizardModel);

        // Output goes to the JPA project's source folder named in wizardModel.
        IStatus status = NewADFDataModelComponentsWizard.generateBeans(sbSDInfo,
                wizardModel.getJpaProjSrcFolderName(), null, null,
                EnumSet.of(IGenerationContextFactory.GenerationOption.JAVA_SERVICE), monitor.newChild(1));

        if (status != null && status.getSeverity() == IStatus.ERROR) {
            return status;
        }

        monitor.worked(1);
        return Status.OK_STATUS;
    }

    /**
     * Returns the session bean's .java file, or the selected file otherwise.
     */
    private IFile getFile() {
        // The lookup runs only when a JPA project is named. It builds a qualified class name, so
        // package "pkg.sub" and bean "OrderFacade" give "pkg.sub.OrderFacade", and a null or empty
        // package gives just "OrderFacade".
        if (wizardModel.getJpaProjectName() != null) {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IProject jpaProject = workspace.getRoot().getProject(wizardModel.getJpaProjectName());
            String sessionBeanName = wizardModel.getSessionBeanName();
            String packageName = wizardModel.getSessionBeanPackageName();

            if (sessionBeanName != null) {
                StringBuilder classname = new StringBuilder();
                if (packageName != null && !packageName.isEmpty()) {
                    classname.append(packageName);
                    classname.append('.');
                }
                classname.append(sessionBeanName);
                // A null result falls through to the selected file.
                IFile sourceFile = JavaUtil.getExistingJavaFile(jpaProject, classname.toString());

                if (sourceFile != null) {
                    return sourceFile;
                }
            }
        }

        // return the user selected file otherwise
        return getSelectionAsFile();
    }

}
