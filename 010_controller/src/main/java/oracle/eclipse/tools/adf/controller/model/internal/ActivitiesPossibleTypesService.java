/*
 * Decides which activity element types may be added to a task flow file, based on the file's task
 * flow type. Method call, router, task flow call and view are offered in every case, and the other
 * four types depend on whether the flow is bounded, unbounded, bounded mobile or a template.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IMethodCall;
import oracle.eclipse.tools.adf.controller.model.IParentAction;
import oracle.eclipse.tools.adf.controller.model.IRouter;
import oracle.eclipse.tools.adf.controller.model.ISavePointRestore;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;
import oracle.eclipse.tools.adf.controller.model.IUrlView;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;

@SuppressWarnings("restriction")
public class ActivitiesPossibleTypesService extends PossibleTypesService {

    @SuppressWarnings("rawtypes")
    @Override
    protected void compute(Set<ElementType> types) {
        ITaskFlowFile tfFile = this.context(ITaskFlowFile.class);
        TaskFlowType tfType = ((tfFile.getTaskFlowType().content()));
        types.add(IMethodCall.TYPE);
        types.add(IRouter.TYPE);
        // Save point restore and URL view are offered for bounded, unbounded and template flows,
        // so a bounded mobile flow gets neither.
        if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.Unbounded || tfType == TaskFlowType.Template) {
            types.add(ISavePointRestore.TYPE);
            types.add(IUrlView.TYPE);
        }
        types.add(ITaskFlowCall.TYPE);
        types.add(IADFView.TYPE);
        // Task flow return is allowed for bounded, bounded mobile and template flows but not for
        // unbounded ones.
        if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.BoundedMobile || tfType == TaskFlowType.Template) {
            types.add(ITaskFlowReturn.TYPE);
        }
        // Parent action is the narrowest case; for example, a BoundedMobile flow ends with five
        // types, an Unbounded one with six, and a Bounded one with all eight.
        if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.Template) {
            types.add(IParentAction.TYPE);
        }
    }
}
