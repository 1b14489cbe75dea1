/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class J2EEEditorUtility {
	public static IJavaProject getJavaProject(IProject project) {
		IJavaProject jp = project == null ? null : JavaCore.create(project);
		return jp != null && jp.exists() ? jp : null;
	}
}
