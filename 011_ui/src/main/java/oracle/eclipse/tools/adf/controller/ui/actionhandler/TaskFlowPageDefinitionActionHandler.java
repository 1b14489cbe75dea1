/*
 * Opens the page definition for the selected activity, creating it first when the activity has
 * none. All the work goes through the task flow context of the enclosing task flow file. It checks
 * that the activity can be a bound source, fetches or creates the page definition, and saves. It
 * then opens the definition's file in the workbench's default editor for that file.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class TaskFlowPageDefinitionActionHandler extends SapphireActionHandler {

    @Override
    protected Object run(Presentation context) {
        DiagramNodePart nodePart = (DiagramNodePart) context.part();
        IActivity activity = (IActivity) nodePart.getLocalModelElement();
        ITaskFlowFile tfFile = activity.nearest(ITaskFlowFile.class);
        ITaskFlowContext pdContext = tfFile.getTaskFlowContext();

        // A missing context, or an activity that cannot be a bound source, makes the action do
        // nothing.
        if (pdContext != null && pdContext.isValidBoundSourceActivity(activity)) {
            try {
                IPageDefinition pageDefinition = pdContext.getPageDefinition(activity);
                if (pageDefinition == null) {
                    ICreateTaskFlowActivityPageDefinitionCommand command =
                        pdContext.createCommand(ICreateTaskFlowActivityPageDefinitionCommand.class);
                    command.setActivity(activity);
                    // The page definition is created by a command and saved before it is read
                    // back, so the editor opens the new definition.
                    pdContext.setExecuteCommand(command).execute(null);
                    pdContext.save(null);
                    pageDefinition = pdContext.getPageDefinition(activity);
                    // Refreshes the activity's has-page-definition property so that it reflects
                    // the newly created page definition.
                    activity.isHasPageDefinition().refresh();
                }
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IDE.openEditor(page, pdContext.getAccessibleFile(pageDefinition), true);
            }
            catch (Exception e) {
                LoggingService.logException(ADFControllerUiPlugin.getDefault(), e);
            }
        }
        return null;
    }
}
