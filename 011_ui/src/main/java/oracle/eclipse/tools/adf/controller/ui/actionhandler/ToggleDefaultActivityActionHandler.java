/*
 * Flips the default-activity flag of the activity behind the selected diagram node to the opposite
 * of its current value, so true becomes false and false becomes true. The node's model element
 * must be an activity for the cast to succeed.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;

import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;

public class ToggleDefaultActivityActionHandler extends SapphireActionHandler {

    /**
     * Execute custom action handler for isDefaultActivity property
     * 
     * @return null
     */
    @Override
    protected Object run(Presentation context) {
        DiagramNodePart nodePart = (DiagramNodePart) context.part();
        IActivity activity = (IActivity) nodePart.getModelElement();
        boolean oldVal = activity.isDefaultActivity().content();
        activity.setDefaultActivity(!oldVal);
        return null;
    }

}
