/*
 * Runs an IGenerator as an LTK refactoring and reports the result as an IStatus. It can run
 * interactively, through a preview wizard dialog, or without any dialog. Both paths wrap the
 * generator in a GenerationRefactoringProcessor with a ResourceChangeFactory. The changes that
 * factory makes create any missing parent folders before writing each new file. The headless path
 * runs the whole refactoring inside one workspace runnable, on the caller's monitor or the
 * workbench progress service, and then reads the condition and validation statuses to decide the
 * result.
 */
package oracle.eclipse.tools.common.services.ui.appgen.utils;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.services.appgen.generators.IGenerator;
import oracle.eclipse.tools.common.services.appgen.refactoring.GenerationRefactoring;
import oracle.eclipse.tools.common.services.appgen.refactoring.GenerationRefactoringProcessor;
import oracle.eclipse.tools.common.services.appgen.refactoring.IResourceChangeFactory;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.services.ui.appgen.Messages;
import oracle.eclipse.tools.common.services.ui.appgen.refactoring.GenerationRefactoringWizard;
import oracle.eclipse.tools.common.util.fileio.FolderUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.corext.refactoring.nls.changes.CreateTextFileChange;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CheckConditionsOperation;
import org.eclipse.ltk.core.refactoring.PerformRefactoringOperation;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class GenerationActionUtil {

    /**
     * Uses the shell supplied by Activator.getShell() as the dialog parent.
     */
    public static IStatus runWithDialog(IGenerator generator) {
        Shell parent = Activator.getShell();
        return runWithDialog(generator, parent);
    }

    public static IStatus runWithDialog(IGenerator generator, Shell parent) {

        // A null generator is logged and returned as an ERROR status instead of being thrown, so
        // callers must check the returned status.
        if (generator == null) {
            String message = "Program Error: IGenerator is null";
            IllegalArgumentException iae = new IllegalArgumentException(message);
            LoggingService.logException("oracle.eclipse.tools.common.services.ui", iae);
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", message, iae);
        }

        // Passing ResourceChangeFactory means every text file the generator creates is written
        // through MyCreateTextFileChange.
        GenerationRefactoringProcessor processor =
            new GenerationRefactoringProcessor(generator, new ResourceChangeFactory());
        GenerationRefactoring refactoring = new GenerationRefactoring(processor);

        RefactoringWizard wizard = new GenerationRefactoringWizard(refactoring, parent);
        RefactoringWizardOpenOperation operation = new RefactoringWizardOpenOperation(wizard);
        int opStatus;
        try {
            // Opens the preview wizard modally and returns its result code. An interrupted open is
            // reported as a cancel.
            opStatus = operation.run(parent, Messages.ServiceGenerationRefactoringWizard_dialog_title);
        } catch (InterruptedException e) {
            return Status.CANCEL_STATUS;
        }
        // Failed initial conditions become an ERROR status and a cancelled dialog becomes CANCEL.
        // Every other result code, including OK, is reported as OK.
        if (opStatus == RefactoringWizardOpenOperation.INITIAL_CONDITION_CHECKING_FAILED) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", Messages.ServiceGenerationRefactoring_failed);
        }
        if (opStatus == Window.CANCEL) {
            return Status.CANCEL_STATUS;
        }
        return Status.OK_STATUS;
    }

    /**
     * Runs the refactoring without any preview UI. A null monitor switches to the workbench
     * progress service.
     */
    public static IStatus run(IGenerator generator, IProgressMonitor monitor) {
        if (generator == null) {
            String message = "Program Error: IGenerator is null";
            IllegalArgumentException iae = new IllegalArgumentException(message);
            LoggingService.logException("oracle.eclipse.tools.common.services.ui", iae);
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", message, iae);
        }

        GenerationRefactoringProcessor processor =
            new GenerationRefactoringProcessor(generator, new ResourceChangeFactory());
        GenerationRefactoring refactoring = new GenerationRefactoring(processor);

        // ALL_CONDITIONS checks both initial and final conditions as part of running the
        // operation.
        final PerformRefactoringOperation refactorOp = new PerformRefactoringOperation(refactoring, CheckConditionsOperation.ALL_CONDITIONS);

        // Wrapping the operation in an IWorkspaceRunnable lets the workspace run it under the root
        // rule with AVOID_UPDATE, so resource change notifications are batched until it finishes.
        final IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
            public void run(final IProgressMonitor pm) throws CoreException {
                refactorOp.run(pm);
            }
        };

        if (monitor != null) {
            try {
                ResourcesPlugin.getWorkspace().run(runnable, ResourcesPlugin.getWorkspace().getRoot(),
                                                   IWorkspace.AVOID_UPDATE, monitor);
            } catch (CoreException ce) {
                // Returns the CoreException's own status without logging it; only the
                // progress-service path below logs failures.
                return ce.getStatus();
            }
        } else {
            IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress() {
                public void run(final IProgressMonitor pm) throws InvocationTargetException {
                    try {
                        ResourcesPlugin.getWorkspace().run(runnable, ResourcesPlugin.getWorkspace().getRoot(),
                                                           IWorkspace.AVOID_UPDATE, pm);
                    } catch (CoreException ce) {
                        // Failures here are wrapped and reported as an error status below.
                        throw new InvocationTargetException(ce);
                    }
                }
            };

            try {
                // The first false keeps the work in the calling thread instead of forking. The
                // second false makes the progress dialog not cancelable.
                PlatformUI.getWorkbench().getProgressService().run(false, // fork
                                                                   false,
                                                                   runnableWithProgress);
            } catch (InvocationTargetException ite) {
                LoggingService.logException("oracle.eclipse.tools.common.services.ui", ite);
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui",
                                  Messages.ServiceGenerationRefactoring_failed, ite);
            } catch (InterruptedException e) {
                return Status.CANCEL_STATUS;
            }
        }

        // Checked only after the run completes. A condition error is reported with the generic
        // failure message only.
        RefactoringStatus refactoringStatus = refactorOp.getConditionStatus();
        // Determine if condition checking failed
        if (refactoringStatus != null && refactoringStatus.hasError()) {
            // Error, so return a failed status
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui",
                              Messages.ServiceGenerationRefactoring_failed);
        }

        // Validation errors add the message matching ERROR severity after ": ", so the user sees
        // which check failed.
        refactoringStatus = refactorOp.getValidationStatus();
        if (refactoringStatus != null && refactoringStatus.hasError()) {
            // Error, so return a failed status
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui",
                              Messages.ServiceGenerationRefactoring_failed + ": " +
                              refactoringStatus.getMessageMatchingSeverity(RefactoringStatus.ERROR));
        }

        return Status.OK_STATUS;
    }

    /**
     * Gives the processor a MyCreateTextFileChange for each text file it needs to create.
     */
    public static class ResourceChangeFactory implements IResourceChangeFactory {
        public ResourceChange getCreateTextFileChange(IFile file,
                                                      String source,
                                                      String encoding,
                                                      String textType) {
            MyCreateTextFileChange change =
                new MyCreateTextFileChange(file, source, encoding, textType);
            return change;
        }

    }

    /**
     * Extends the JDT text file change, which is addressed by full path, and keeps the IFile so
     * its parent folder can be found when the change is performed.
     */
    public static class MyCreateTextFileChange extends CreateTextFileChange {

        private final IFile _file;

        public MyCreateTextFileChange(IFile file, String source, String encoding, String textType) {
            super(file.getFullPath(), source, encoding, textType);
            _file = file;
        }

        /**
         * Ensures the parent folder chain exists before the file is created, since creating a file
         * under a folder that does not yet exist fails.
         */
        @Override
        public Change perform(IProgressMonitor pm) throws CoreException,
                                                          OperationCanceledException {
            ensurePathToNewResource(pm);
            return super.perform(pm);
        }

        /**
         * Acts only when the parent is a folder. A project or workspace root parent is left as it
         * is.
         */
        private void ensurePathToNewResource(IProgressMonitor pm) throws CoreException {
            IContainer container = _file.getParent();
            if (container.getType() == IResource.FOLDER) {
                FolderUtil.ensureFolder((IFolder)container, pm);
            }
        }
    }
}
