/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;

public class TypeSearchEngine {
	public static IJavaSearchScope createJavaSearchScopeForAProject(IJavaProject project, boolean includeJars, boolean includeReferencedProjects) {
		int mask = IJavaSearchScope.SOURCES | (includeJars ? IJavaSearchScope.APPLICATION_LIBRARIES | IJavaSearchScope.SYSTEM_LIBRARIES : 0)
				| (includeReferencedProjects ? IJavaSearchScope.REFERENCED_PROJECTS : 0);
		return SearchEngine.createJavaSearchScope(new IJavaElement[] { project }, mask);
	}
}
