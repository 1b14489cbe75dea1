/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.jem.util.emf.workbench;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class ProjectUtilities {
	public static IProject getProject(String name) {
		return name == null || name.isEmpty() ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
