/*
 * Opens the task flow that a task flow call node in the diagram refers to. When no referenced file
 * is found, it lets the user create one through the New Task Flow wizard and then points the call
 * at the new file. The file is looked up synchronously in run, but the editor or wizard work is
 * queued with asyncExec, so it happens after the action returns, still on the UI thread. When the
 * wizard finishes, the new file's path relative to the project's web content folder is stored as
 * the call's static task flow reference.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IStaticTaskFlowReference;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCallComponent;
import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.controller.ui.internal.wizard.CreateTaskFlowWizard;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * OpenReferencedTaskFlowHandler represents a custom handler for opening a referenced task flow from a task flow call
 * activity.
 * 
 */
public class OpenReferencedTaskFlowHandler extends SapphireActionHandler {
    /**
     * This is the ID of the task flow editor
     */
    private static final String TASKFLOW_EDITOR_ID = "oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor"; //$NON-NLS-1$

    /**
     * Executes the open referenced task flow action
     * 
     * @return null
     */
    @Override
    protected Object run(Presentation context) {
        // The part must be a diagram node whose model element is a task flow call; both casts in
        // this method rely on that.
        final ISapphirePart part = context.part();
        // Get the actual handle of the referenced task flow file for later use.
        final IFile referedFile = this.getReferencedTaskFlowFile((DiagramNodePart) part);
        // The editor is opened, or the wizard shown, asynchronously on the UI thread.
        Display.getCurrent().asyncExec(new Runnable() {

            public void run() {
                // The queued runnable does nothing if the workbench is no longer running by the
                // time it executes.
                if (!PlatformUI.isWorkbenchRunning()) {
                    return;
                }
                try {
                    if (null != referedFile) {
                        // If we open because we have found the associated file,
                        // then just open it.
                        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                        // The file is opened with the task flow editor chosen by its ID rather
                        // than the default editor for the file type; openEditor may throw the
                        // PartInitException caught below.
                        page.openEditor(new FileEditorInput(referedFile), TASKFLOW_EDITOR_ID);
                    }
                    else {
                        // Try to create the file through the New Task Flow Wizard.
                        ITaskFlowCallComponent tfCall = (ITaskFlowCallComponent) part.getLocalModelElement();
                        // The project serves both as the wizard's initial selection and as the
                        // place to look up the web content folder afterwards.
                        IProject proj = tfCall.adapt(IProject.class);
                        CreateTaskFlowWizard newWizard = new CreateTaskFlowWizard(
                            ((ITaskFlowCall) tfCall).getActivityId().content());
                        IStructuredSelection ss = new StructuredSelection(proj);
                        newWizard.init(PlatformUI.getWorkbench(), ss);
                        WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), newWizard);
                        // create builds the dialog's controls; open then shows the dialog and
                        // blocks until the user closes it.
                        dialog.create();
                        // If wizard completed correctly, then we should just create the file here.
                        if (dialog.open() == Window.OK) {
                            IFile file = newWizard.getFileHandle();
                            IPath fullPath = file.getFullPath();
                            IContainer webRoot = ProjectUtil.getWebContentFolderIResource(proj);
                            // Example: a full path of /Proj/WebContent/WEB-INF/flow.xml with a web
                            // root of /Proj/WebContent gives the relative path WEB-INF/flow.xml
                            // and the reference /WEB-INF/flow.xml.
                            if (null != fullPath && null != webRoot) {
                                StringBuilder tfRef = new StringBuilder();
                                tfRef.append('/');
                                @SuppressWarnings("restriction")
                                IPath relPath = fullPath.makeRelativeTo(webRoot.getFullPath());
                                String portablePath = relPath.toPortableString();
                                // An empty relative path would leave only the leading slash, so
                                // the reference changes only when there is a path to append.
                                if (portablePath != null && portablePath.length() > 0) {
                                    tfRef.append(relPath.toPortableString());
                                    // content(true, TYPE) forces the reference element to exist as
                                    // a static reference, creating it when absent, so setDocument
                                    // always has a target.
                                    IStaticTaskFlowReference staticRef = (IStaticTaskFlowReference) tfCall
                                        .getTaskFlowReference().content(true, IStaticTaskFlowReference.TYPE);
                                    staticRef.setDocument(tfRef.toString());
                                }
                            }
                        }
                    }
                }
                catch (PartInitException e) {
                    // Only a failure to open the editor is caught and logged; exceptions on the
                    // wizard path pass out of the runnable.
                    LoggingService.logException(ADFControllerUiPlugin.getDefault(), e);
                }
            }
        });
        // Returns at once; the editor or wizard appears only when the queued runnable runs.
        return null;
    }

    /**
     * Resolves the file from the node's model element through TaskFlowUtil; a null result sends
     * run down the wizard path.
     */
    private IFile getReferencedTaskFlowFile(DiagramNodePart nodePart) {
        ITaskFlowCallComponent tfCall = (ITaskFlowCallComponent) nodePart.getModelElement();
        return TaskFlowUtil.getReferencedTaskFlowFile(tfCall);
    }
}
