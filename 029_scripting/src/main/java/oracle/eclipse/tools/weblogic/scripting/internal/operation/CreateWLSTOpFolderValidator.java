/*
 * Validates the path chosen as the target folder for a new WLST script. The path is looked up in
 * the workspace root, and a null path or one matching no existing resource passes. A resource that
 * does exist passes only if its project has a Python nature and the resource's full path is one of
 * that project's source folders.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.python.pydev.core.IPythonPathNature;
import org.python.pydev.plugin.nature.PythonNature;

public class CreateWLSTOpFolderValidator extends ValidationService {

	@Override
	protected Status compute() {
		Value<Path> valuePath = context( Value.class );
		Path path = valuePath.content();
		if( path != null ) {
			IProject project = null;
			IResource res = ResourcesPlugin.getWorkspace().getRoot().findMember(path.toString());
			if (res != null)
			{
				project = res.getProject();
				PythonNature nature = PythonNature.getPythonNature(project);
				if (nature == null)
				{
					return Status.createErrorStatus("Project is not configured for WLST development");
				}
				try {
					IPythonPathNature pathNature = PythonNature.getPythonPathNature(project);
					Set<String> set = pathNature.getProjectSourcePathSet(true); //get source folders
					// The full path is compared, as a portable string, against the entries of the
					// project's source path set.
					String resPath = res.getFullPath().toPortableString();
					if (!set.contains(resPath))
						return Status.createErrorStatus("Please select a WLST source folder");
				} catch (CoreException e) {
					// A failure while reading the Python path configuration becomes an error
					// status instead of passing.
					return Status.createErrorStatus(e);
				}
			}
		}
		return Status.createOkStatus();
	}
}
