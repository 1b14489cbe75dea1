package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCallComponent;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Checks that a call targets a bounded task flow whose page fragment usage fits the calling task
 * flow.
 */
public class TaskFlowCallValidator extends ValidationService {

  private static final class Resources extends NLS {

    public static String needsBoundedTFReference;
    public static String unboundedCallBoundedWithFragment;
    public static String fragmentCallPage;
    public static String pageCallFragment;

    static {
      initializeMessages(TaskFlowCallValidator.class.getName(), Resources.class);
    }
  }

  @Override
  protected Status compute() {

    // We can assume that there is a calling task flow as the task flow call editor is only intended to
    // be used for task flow calls provided via the call activities
    Value<?> value = context(Value.class);

    // An empty reference yields OK; only a set value is validated.
    if (value.content() != null) {
      ITaskFlow tfModel = context(Element.class).nearest(ITaskFlow.class);
      ITaskFlowCallComponent tfCall = context(Element.class).nearest(ITaskFlowCallComponent.class);

      IFile referedTFFile = TaskFlowUtil.getReferencedTaskFlowFile(tfCall);
      // A reference that resolves to no file also yields OK here.
      if (referedTFFile != null) {
        ITaskFlow referedTf = TaskFlowFactory.createTaskFlow(referedTFFile);

        // The referenced task flow must be a bounded (or bounded mobile) task flow
        if (!TaskFlowUtil.isBoundedTaskFlow(referedTf) && !TaskFlowUtil.isBoundedMobileTaskFlow(referedTf)) {
          String msg = NLS.bind(Resources.needsBoundedTFReference, value.content().toString());
          return Status.createErrorStatus(msg);
        }

        // An unbounded caller may only call callees without page fragments; for any other caller
        // type beyond bounded, only the bounded check above applies.
        if (TaskFlowUtil.isUnboundedTaskFlow(tfModel)) {
          // Unbounded task flows cannot call task flows
          // that use page fragments
          if (referedTf.isUsePageFragments().content().booleanValue()) {
            String msg = NLS.bind(Resources.unboundedCallBoundedWithFragment,
                (Object) referedTf.getTaskFlowId().content());
            return Status.createErrorStatus(msg);
          }
        }
        else if (TaskFlowUtil.isBoundedTaskFlow(tfModel)) {
          // page fragment usage of caller and callee must match
          if (tfModel.isUsePageFragments().content().booleanValue()
              && !referedTf.isUsePageFragments().content().booleanValue()) {
            String msg = NLS.bind(Resources.fragmentCallPage,
                new String[] { tfModel.getTaskFlowId().content(), referedTf.getTaskFlowId().content() });
            return Status.createErrorStatus(msg);
          }

          if (!tfModel.isUsePageFragments().content().booleanValue()
              && referedTf.isUsePageFragments().content().booleanValue()) {
            String msg = NLS.bind(Resources.pageCallFragment,
                new String[] { tfModel.getTaskFlowId().content(), referedTf.getTaskFlowId().content() });
            return Status.createErrorStatus(msg);
          }
        }
      }
    }

    return Status.createOkStatus();
  }

}
