/*
 * Flips the exception-handler flag of the activity behind the selected diagram node, so a true
 * value becomes false and a false one becomes true. The node's model element must be an activity
 * for the cast to succeed.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;

import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;

public class ToggleExceptionActionHandler extends SapphireActionHandler {

    /**
     * Execute custom action handler for isExceptionHandler property
     * 
     * @return null
     */
    @Override
    protected Object run(Presentation context) {
        DiagramNodePart nodePart = (DiagramNodePart) context.part();
        IActivity activity = (IActivity) nodePart.getModelElement();
        boolean oldVal = activity.isExceptionHandler().content();
        activity.setExceptionHandler(!oldVal);
        return null;
    }

}
