package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * Handler for conditions where TaskFlow actions (launching of specific dialogs for
 * configuration of vital ADF attributes) are needed.
 */
public class TaskFlowActionCondition extends SapphireCondition {

  /**
   * True only for activities that lie inside a taskflow file, which the bind dialogs need in order
   * to resolve page definitions.
   */
  @Override
  protected boolean evaluate() {
    Element element = getPart().getModelElement();

    boolean ret = false;
    
    if(element instanceof IActivity) {
        ITaskFlowFile tfRoot = (ITaskFlowFile)element.nearest( ITaskFlowFile.class );
        ret = (tfRoot != null);
    }

    return ret;
  }
  
}
