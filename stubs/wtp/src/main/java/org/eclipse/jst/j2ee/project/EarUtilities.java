/* Stand-in for the Web Tools Platform Java EE project utilities: only what the callers use. */
package org.eclipse.jst.j2ee.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class EarUtilities {
	/** The EAR projects whose components reference the project. */
	public static IProject[] getReferencingEARProjects(IProject project) {
		List<IProject> l = new ArrayList<>();
		IVirtualComponent c = ComponentCore.createComponent(project);
		if (c != null) {
			for (IVirtualComponent r : c.getReferencingComponents()) {
				if (JavaEEProjectUtilities.isEARProject(r.getProject())) {
					l.add(r.getProject());
				}
			}
		}
		return l.toArray(new IProject[0]);
	}
}
