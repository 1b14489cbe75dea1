/*
 * Copies two settings from a chosen task flow template into the bounded task flow operation that
 * refers to it: the template's task flow id and its page fragments setting. That operation is
 * either the template creation operation itself or the bounded task flow child of a create task
 * flow operation.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.operations.IBoundedTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Path;

public class TemplateListener extends FilteredListener<PropertyContentEvent> {

	public TemplateListener() {

	}

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {
		try {
			IBoundedTaskFlowOp boundedOp = null;
			final ICreateTaskFlowTemplateOp templateOp = event.property().element()
					.nearest(ICreateTaskFlowTemplateOp.class);
			if (templateOp != null) {
				boundedOp = templateOp;
			} else {
				final ICreateTaskFlowOp taskFlowOp = event.property().element().nearest(ICreateTaskFlowOp.class);
				// The bounded task flow child may be absent, in which case nothing is copied.
				if (taskFlowOp.getBoundedTaskFlow().element() != null) {
					boundedOp = taskFlowOp.getBoundedTaskFlow().content();
				}
			}

			if (boundedOp != null && boundedOp.getDocument().content() != null) {
				Path templatePath = boundedOp.getDocument().content();
				// The document path is looked up from the workspace root, so it must be
				// workspace-relative; anything that is not an existing file of template type is
				// ignored.
				IResource resource = ResourcesPlugin.getWorkspace().getRoot()
						.findMember(templatePath.toPortableString());
				if (resource instanceof IFile) {
					IFile templateFile = (IFile) resource;
					if (templateFile.exists()) {
						TaskFlowType tfType = TaskFlowUtil.getTaskFlowType(templateFile);
						if (tfType == TaskFlowType.Template) {
							ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow(templateFile);
							String referedTaskFlowId = referedTaskFlow.getTaskFlowId().content();
							boundedOp.setTemplateTaskFlowId(referedTaskFlowId);

							// The fragments flag is always overwritten, in both directions, to
							// match the template.
							if (referedTaskFlow.isUsePageFragments().content()) {
								boundedOp.setCreateWithPageFragments(true);
							} else {
								boundedOp.setCreateWithPageFragments(false);
							}
						}
					}
				}
			}
		} catch (Exception e) {

			// Any failure is logged and swallowed, leaving the operation's fields as they were.
			LoggingService.logException(ADFControllerPlugin.getDefault(), e);
		}
	}

}
