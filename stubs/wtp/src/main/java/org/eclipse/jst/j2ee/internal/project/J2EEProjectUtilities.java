/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;

public class J2EEProjectUtilities extends org.eclipse.jst.j2ee.project.JavaEEProjectUtilities {
	public static String getServerContextRoot(IProject project) {
		String r = ComponentUtilities.getServerContextRoot(project);
		return r == null || r.isEmpty() ? project.getName() : r;
	}
}
