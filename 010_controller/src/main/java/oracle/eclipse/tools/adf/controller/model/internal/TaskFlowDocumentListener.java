/*
 * Listens for a change to a reference's document and copies the referenced task flow's id into the
 * reference. The document value is resolved as a path under the project's web content folder. The
 * id is set only when that file is a bounded, template or bounded mobile task flow, and any
 * exception is logged and swallowed.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IReference;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Updates the Id when different document is selected in the Call Activity.
 */
public class TaskFlowDocumentListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {
		try {
			IReference tfRef = event.property().element().nearest(IReference.class);
			if(tfRef.getDocument().content()!=null) {
				IProject project = event.property().element().adapt(IProject.class);
				if(project!=null) {
					IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
					if (underlyingFolder != null) {
						IPath path = underlyingFolder.getProjectRelativePath();
						// The document text is appended to the folder's project-relative path; for
						// example, folder "web" and document "WEB-INF/a.xml" give the project file
						// "web/WEB-INF/a.xml".
						IPath filePath = path.append(tfRef.getDocument().content().toString());
						IFile file = project.getFile(filePath);
						TaskFlowType tfType = TaskFlowUtil.getTaskFlowType(file);
						// Unbounded and other task flow types leave the existing id untouched.
						if (tfType == TaskFlowType.Bounded || tfType == TaskFlowType.Template
						        || tfType == TaskFlowType.BoundedMobile) {
							ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow(file);
							String referedTaskFlowId = referedTaskFlow.getTaskFlowId().content();
							tfRef.setId(referedTaskFlowId);
						}
					}
				}
			}
		}
		catch(Exception e) {
			LoggingService.logException(ADFControllerPlugin.getDefault(), e);

		}
	}
}
