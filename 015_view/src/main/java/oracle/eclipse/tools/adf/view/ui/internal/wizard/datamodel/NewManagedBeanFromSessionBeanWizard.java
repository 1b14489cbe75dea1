/*
 * Generates a managed bean from the session bean service definition held in a DataWizardModel,
 * using a single page, and then opens the resulting file. When allowOverwrite is set, an existing
 * managed bean file is deleted before generation. Generation runs through the wizard container on
 * a forked thread. Thrown failures are logged through Activator and shown in an error dialog,
 * while ERROR statuses go to a status dialog. After finishing, the file opened is the managed bean
 * file found by getExistingFile, or else the selection.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class NewManagedBeanFromSessionBeanWizard extends DataModelWizard {

    private static final String MB_FROM_SB_PAGE_NAME = "ManagedBeanFromSessionBeanPage";
    private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.adf.view.ui.NewManagedBeanFromSessionBeanWizard";
    private ManagedBeanFromSessionBeanPage mbFromSessionPage;

    /**
     * Fixed at construction, this flag is passed to the page and decides whether doFinish deletes
     * an existing managed bean file.
     */
    private final boolean allowOverwrite;

    /**
     * This class only reads the model: doFinish uses the session bean definition and folders, and
     * getExistingFile uses the project and bean names.
     */
    DataWizardModel wizardModel = new DataWizardModel();

    /*
     * Creates a wizard that does not overwrite an existing managed bean file.
     */
    public NewManagedBeanFromSessionBeanWizard() {
        this(false);
    }

    public NewManagedBeanFromSessionBeanWizard(boolean allowOverwrite) {
        setWindowTitle(Messages.NewManagedBeanFromSessionBeanWizard_windowTitle);
        this.allowOverwrite = allowOverwrite;
    }

    public void addPages() {
        mbFromSessionPage = new ManagedBeanFromSessionBeanPage(MB_FROM_SB_PAGE_NAME,
                allowOverwrite, HELP_CONTEXT_ID);
        mbFromSessionPage.setSelection(getSelection());
        addPage(mbFromSessionPage);
    }

    /**
     * Finish depends solely on whether the single page is complete.
     */
    public boolean canFinish() {
        return mbFromSessionPage.isPageComplete();
    }

    public boolean performFinish() {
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
            // With fork true the operation runs off the UI thread, and with cancelable false it
            // cannot be cancelled.
            getContainer().run(true, false, op);
        }
        catch (InterruptedException e) {
            return false;
        }
        catch (InvocationTargetException e) {
            Throwable realException = e.getTargetException();
            Activator.log(realException);
            MessageDialog.openError(getShell(),
                    Messages.NewManagedBeanFromSessionBeanWizard_genManagedBeanTaskError,
                    realException.getMessage());
            return false;
        }
        // The file is resolved after generation so that a newly written managed bean file can be
        // found.
        IFile file = getFile();
        if (file != null) {
            openEditor(getShell(), file);
        }
        return true;
    }

    private void doFinish(IProgressMonitor monitor) throws ExecutionException {
        // The task has one unit of work, which is reported only when generation does not end in
        // ERROR.
        monitor.beginTask(Messages.NewManagedBeanFromSessionBeanWizard_genManagedBeanTask, 1);

        // Deletion happens before generation, and only when overwriting is allowed and the file
        // already exists. An ExecutionException from the delete reaches performFinish's error
        // dialog.
        IFile file = getExistingFile();
        if (allowOverwrite && file != null) {
            DeleteFileOperation deleteFileOperation = new DeleteFileOperation(file);
            deleteFileOperation.execute(monitor, null);
        }

        // The managed bean definition is derived from the session bean's service definition held
        // in wizardModel.
        IServiceDefinition mbServiceDefn = ServiceDefinitionUtil
                .createBasicServiceDefn(wizardModel.getSessionBeanSD());

        IServiceDefinitionInfo mbAppSpecModel = ServiceDefinitionUtil
                .createSBAndMBServiceDefinitionInfo(mbServiceDefn, wizardModel);

        // Generation is limited to the MANAGED_BEAN option and writes into the web project's
        // source folder, receiving the whole monitor.
        IStatus status = NewADFDataModelComponentsWizard.generateBeans(null, null, mbAppSpecModel,
                wizardModel.getWebProjSrcFolderName(),
                EnumSet.of(IGenerationContextFactory.GenerationOption.MANAGED_BEAN), monitor);

        // On error the method shows the status and returns without calling worked, yet
        // performFinish still returns true.
        if (status != null && status.getSeverity() == IStatus.ERROR) {
            openStatusDialog(getShell(),
                    Messages.NewManagedBeanFromSessionBeanWizard_genManagedBeanTaskError, status);
            return;
        }
        monitor.worked(1);
    }

    /**
     * Returns the existing managed bean .java file, or the selected file otherwise.
     */
    private IFile getFile() {
        // An existing managed bean file is preferred; the selection is used only when the lookup
        // returns null.
        IFile file = getExistingFile();
        // return the user selected file otherwise
        if (file == null) {
            return getSelectionAsFile();
        }

        return file;
    }

    private IFile getExistingFile() {
        // The class name is built the same way as the session bean lookup, for example "pkg.web"
        // plus "OrderBean" gives "pkg.web.OrderBean", and it is resolved in the web project. The
        // method returns null when the bean name is missing or no such file exists.
        if (wizardModel.getJpaProjectName() != null) {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IProject webProject = workspace.getRoot().getProject(wizardModel.getWebProjectName());
            String managedBeanName = wizardModel.getManagedBeanName();
            String packageName = wizardModel.getManagedBeanPackageName();

            if (managedBeanName != null) {
                StringBuilder classname = new StringBuilder();
                if (packageName != null && !packageName.isEmpty()) {
                    classname.append(packageName);
                    classname.append('.');
                }
                classname.append(managedBeanName);
                IFile sourceFile = JavaUtil.getExistingJavaFile(webProject, classname.toString());

                if (sourceFile != null) {
                    return sourceFile;
                }
            }
        }
        return null;
    }
}
