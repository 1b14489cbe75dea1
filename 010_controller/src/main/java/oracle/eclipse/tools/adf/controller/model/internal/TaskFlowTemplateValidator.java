/*
 * Checks a path value that names a task flow file under the project's web content folder. An empty
 * value gives an ok status, as does an element that does not adapt to a project or a project with
 * no web content folder. Otherwise the file is found by appending the value's text to the folder's
 * project-relative path. The status is an error when that file is missing, or when its task flow
 * type is anything but Template.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TaskFlowTemplateValidator extends ValidationService {

	@Override
	protected Status compute() {
		Value<Path> value = context( Value.class );
		Status status = Status.createOkStatus();

		if( value.content() != null ) {
			IProject project = context( Element.class ).adapt( IProject.class );
			IContainer underlyingFolder;
			if( project != null && ( underlyingFolder = ProjectUtil.getWebContentFolderIResource( project ) ) != null ) {
				IPath webPath = underlyingFolder.getProjectRelativePath();
				IPath filePath = webPath.append( value.content().toString() );
				IFile file = project.getFile( filePath );
				if( !file.exists() ) {
					String msg = NLS.bind( Resources.refereceMissingMsg, value.content().toString() );
					status = Status.createErrorStatus( msg );
				} else {
					TaskFlowType type = TaskFlowUtil.getTaskFlowType( file );
					// A file whose type cannot be read (null) fails the same way as a bounded or
					// unbounded flow does.
					if( type == null || type != TaskFlowType.Template ) {
						String msg = NLS.bind( Resources.needsTemplateReference, value.content().toString() );
						status = Status.createErrorStatus( msg );
					}
				}

			}
		}

		return status;
	}

	private static final class Resources extends NLS {

		public static String refereceMissingMsg;
		public static String needsTemplateReference;

		static {
			// Fills the static string fields from the message bundle named after the validator
			// class, matching bundle keys to field names.
			initializeMessages( TaskFlowTemplateValidator.class.getName(), Resources.class );
		}

	}

}
