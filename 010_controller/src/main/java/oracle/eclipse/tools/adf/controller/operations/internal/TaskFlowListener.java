/*
 * Reacts to changes in a task flow creation operation. A file name that still starts with one of
 * the default prefixes is replaced by a unique name. The enclosing create task flow operation, if
 * any, is told whether the chosen folder lies in a mobile application project.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.util.UniqueTaskFlowName;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public class TaskFlowListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(final PropertyContentEvent event) {
		CreateWorkspaceFileOp operation = event.property().nearest(CreateWorkspaceFileOp.class);
		String fileName = operation.getFile().text();
		if (fileName != null && (fileName.startsWith("task-flow-definition") || fileName.startsWith("task-flow-template")
				|| fileName.startsWith("adfc-config") || fileName.startsWith("adfc-mobile-config"))) {

			final String uniqueName = UniqueTaskFlowName.generateUniqueName(operation);
			// Names the user has typed without these prefixes are left unchanged.
			operation.setFile(uniqueName);
		}
		// Assumes ICreateTaskFlowOp is an ancestor of the CreateWorkspaceFileOp.
		final ICreateTaskFlowOp createTaskFlowOp = event.property().nearest(ICreateTaskFlowOp.class);
		if (createTaskFlowOp != null) {
			IContainer folder = operation.getFolder().target();
			if (folder != null) {
				IProject proj = folder.getProject();
				if (proj != null) {
					DTRTApplicationProjectType projType = DTRTApplicationProjectType.getApplicationProjectType(proj);
					// Without a resolvable folder or project the mobile flag keeps its previous
					// value; otherwise a missing project type counts as not mobile.
					if (projType != null && projType.isMobileApplicationProject()) {
						createTaskFlowOp.setMobileProject(true);
					} else {
						createTaskFlowOp.setMobileProject(false);
					}
				}
			}
		}
	}
}
