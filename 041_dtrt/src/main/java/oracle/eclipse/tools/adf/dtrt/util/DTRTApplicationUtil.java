package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Finds the projects of an ADF application.
 */
public final class DTRTApplicationUtil {

	private DTRTApplicationUtil() {
	}

	/**
	 * @return the project itself when it is an assembly, else the first assembly project
	 *         referencing it, or <code>null</code>.
	 */
	public static IProject getAssemblyProject(IProject project) {
		DTRTApplicationProjectType type = DTRTApplicationProjectType.getApplicationProjectType(project);
		if (type == null) {
			return null;
		}
		if (type.isAssembly()) {
			return project;
		}
		for (IProject referencing : project.getReferencingProjects()) {
			DTRTApplicationProjectType referencingType = DTRTApplicationProjectType.getApplicationProjectType(referencing);
			if (referencingType != null && referencingType.isAssembly()) {
				return referencing;
			}
		}
		// A model project is reached through the web project using it.
		for (IProject referencing : project.getReferencingProjects()) {
			DTRTApplicationProjectType referencingType = DTRTApplicationProjectType.getApplicationProjectType(referencing);
			if (referencingType != null && referencingType.isViewProject()) {
				IProject assembly = getAssemblyProject(referencing);
				if (assembly != null) {
					return assembly;
				}
			}
		}
		return null;
	}

	/**
	 * @return the assembly project of the file's project, or <code>null</code>.
	 */
	public static IProject getAssemblyProject(org.eclipse.core.resources.IFile file) {
		return file == null ? null : getAssemblyProject(file.getProject());
	}

	/**
	 * @return the assembly project of the project of the file, the one cached by the locator first.
	 */
	public static IProject getAssemblyProject(oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator locator, org.eclipse.core.resources.IFile file) {
		return DTRTUtil.getEARProject(locator, file);
	}

	/**
	 * @return the accessible projects the assembly project references.
	 */
	public static List<IProject> getAssemblyReferencedProjects(IProject assemblyProject) {
		List<IProject> result = new ArrayList<IProject>();
		if (assemblyProject != null && assemblyProject.isAccessible()) {
			try {
				for (IProject project : assemblyProject.getReferencedProjects()) {
					if (project.isAccessible()) {
						result.add(project);
					}
				}
			} catch (CoreException e) {
				DTRTUtil.log(e);
			}
		}
		return result;
	}
}
