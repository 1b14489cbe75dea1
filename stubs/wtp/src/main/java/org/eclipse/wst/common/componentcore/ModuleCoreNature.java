/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.internal.ComponentModel;
import org.eclipse.wst.common.componentcore.internal.ModuleStructuralModel;

public class ModuleCoreNature implements IProjectNature {
	public static final String MODULE_NATURE_ID = "org.eclipse.wst.common.modulecore.ModuleCoreNature";

	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }

	public static boolean isFlexibleProject(IProject project) {
		try {
			return project != null && project.isAccessible() && (project.hasNature(MODULE_NATURE_ID) || ComponentModel.exists(project));
		} catch (CoreException e) {
			return false;
		}
	}

	public static ModuleCoreNature getModuleCoreNature(IProject project) {
		try {
			return project != null && project.isAccessible() ? (ModuleCoreNature) project.getNature(MODULE_NATURE_ID) : null;
		} catch (CoreException e) {
			return null;
		}
	}

	/** Adds the nature to the project if it lacks it. */
	public static ModuleCoreNature addModuleCoreNatureIfNecessary(IProject project, org.eclipse.core.runtime.IProgressMonitor monitor) throws CoreException {
		if (!project.hasNature(MODULE_NATURE_ID)) {
			org.eclipse.core.resources.IProjectDescription d = project.getDescription();
			String[] n = d.getNatureIds();
			String[] m = java.util.Arrays.copyOf(n, n.length + 1);
			m[n.length] = MODULE_NATURE_ID;
			d.setNatureIds(m);
			project.setDescription(d, monitor);
		}
		return getModuleCoreNature(project);
	}

	/**
	 * The accessor key is ignored, and each call returns a new model. The Web Tools Platform
	 * instead hands out a shared model whose access is counted per key and must be released.
	 */
	public ModuleStructuralModel getModuleStructuralModelForWrite(Object accessorKey) {
		return new ModuleStructuralModel(project);
	}
}
