/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Write access to a project's component file. */
public class ModuleStructuralModel {
	private final IProject project;
	private ComponentModel model;
	private boolean dirty;

	public ModuleStructuralModel(IProject project) {
		this.project = project;
		this.model = ComponentModel.read(project);
	}

	/** Creates the component file if the project has none yet. */
	public void prepareProjectModulesIfNecessary() {
		dirty |= !ComponentModel.exists(project);
	}

	public void saveIfNecessary(IProgressMonitor monitor, Object accessorKey) {
		if (dirty) {
			try {
				model.save();
				dirty = false;
			} catch (CoreException e) {
				org.eclipse.core.runtime.Platform.getLog(ModuleStructuralModel.class).log(e.getStatus());
			}
		}
	}

	public void dispose() {
		model = null;
	}

	/** Gives back the access taken with the key; this model is not shared, so it is let go. */
	public void releaseAccess(Object accessorKey) {
		dispose();
	}
}
