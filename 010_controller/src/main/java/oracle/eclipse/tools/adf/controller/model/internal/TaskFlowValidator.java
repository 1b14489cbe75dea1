/*
 * Checks that a path value points at an existing file under the project's web content folder,
 * found by appending the value's text to the folder's project-relative path. An empty value, a
 * missing project or a project without a web content folder is reported as ok. Only a missing file
 * yields an error, and the file's contents are never inspected.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.util.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TaskFlowValidator extends ValidationService {

	@Override
	protected Status compute() {
		Value<?> value = context( Value.class );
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
				}
			}
		}

		return status;
	}

	private static final class Resources extends NLS {

		public static String refereceMissingMsg;

		static {
			// Loads the missing-reference message from the bundle named after this validator
			// class.
			initializeMessages( TaskFlowValidator.class.getName(), Resources.class );
		}

	}

}
