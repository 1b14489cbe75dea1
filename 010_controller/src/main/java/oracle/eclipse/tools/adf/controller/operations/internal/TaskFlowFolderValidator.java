/*
 * Validates the folder chosen for a new task flow or task flow template, returning an error for
 * the first rule it breaks and OK otherwise. The folder comes from the reference value in context,
 * and when it or its project is null the check passes untested. Templates need an ADF web project.
 * Both kinds must sit under the content folder of an ADF web or mobile project, and mobile
 * projects also reject whitespace below that folder.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowTemplateOp;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TaskFlowFolderValidator extends ValidationService {

	@Override
	protected Status compute() {
		ReferenceValue<Path, IContainer> value = (ReferenceValue<Path, IContainer>) context(Value.class);

		IContainer folder = value.target();
		if (folder != null) {
			IProject project = folder.getProject();
			if (project != null) {
				// Template mode is detected by whether a template operation can be reached from
				// the context, not by a property value.
				boolean isTemplate = context(ICreateTaskFlowTemplateOp.class) != null;

				DTRTApplicationProjectType projectType = DTRTApplicationProjectType
						.getApplicationProjectType(project);

				if (isTemplate && !ProjectUtils.isADFWebProject(project)) {
					return Status.createErrorStatus(Resources.templateOnlyInWebProject);
				}
				if ((projectType != null)
						&& (projectType.isMobileApplicationProject() || ProjectUtils.isADFWebProject(project))) {
					IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource(project);
					// Only the folder name shown in the message differs between mobile and web
					// projects; the folder itself comes from the same lookup.
					String folderName = projectType.isMobileApplicationProject() ? "ViewContent" : "WebContent";
					if (underlyingFolder == null) {
						String msg = NLS.bind(Resources.notContainedInWebContentFolder, folderName);
						return Status.createErrorStatus(msg);
					}
					IPath webContentPath = underlyingFolder.getProjectRelativePath();
					IPath folderPath = folder.getProjectRelativePath();
					// Example: content folder WebContent is a prefix of WebContent/flows, so that
					// passes, while src/flows fails.
					if (!webContentPath.isPrefixOf(folderPath)) {
						String msg = NLS.bind(Resources.notContainedInWebContentFolder, folderName);
						return Status.createErrorStatus(msg);
					}

					if (projectType.isMobileApplicationProject()) {
						// Only the path below the content folder is checked, so ViewContent/my
						// flows gives one matching segment, leaves my flows, and fails on its
						// space.
						int segments = folderPath.matchingFirstSegments(webContentPath);
						if (segments > 0) {
							IPath folderWithoutWebContentPath = folderPath.removeFirstSegments(segments);
							if (folderWithoutWebContentPath.toString().matches(".*\\s.*")) {
								return Status.createErrorStatus(Resources.cannotBeCreatedInFolderWithSpaces);
							}
						}
					}
				} else {
					String msg = NLS.bind(Resources.projectNotAnADFWebOrMobile, project.getName());
					return Status.createErrorStatus(msg);
				}
			}
		}
		return Status.createOkStatus();
	}

	private static final class Resources extends NLS {

		public static String projectNotAnADFWebOrMobile;
		public static String notContainedInWebContentFolder;
		public static String templateOnlyInWebProject;
		public static String cannotBeCreatedInFolderWithSpaces;

		static {
			initializeMessages(TaskFlowFolderValidator.class.getName(), Resources.class);
		}
	}
}
