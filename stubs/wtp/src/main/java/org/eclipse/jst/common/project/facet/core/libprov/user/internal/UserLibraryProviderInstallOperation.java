/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov.user.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;

/** Puts the chosen user libraries on the project's classpath, as the facet's entries; uninstalling takes them off. */
public class UserLibraryProviderInstallOperation extends LibraryProviderOperation {
	public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
		IProject project = config.getFacetedProject().getProject();
		ClasspathHelper.removeClasspathEntries(project, config.getProjectFacetVersion());
		if (config instanceof UserLibraryProviderInstallOperationConfig) {
			List<IClasspathEntry> entries = new ArrayList<>();
			for (String name : ((UserLibraryProviderInstallOperationConfig) config).getLibraryNames()) {
				entries.add(JavaCore.newContainerEntry(new Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append(name)));
			}
			ClasspathHelper.addClasspathEntries(project, config.getProjectFacetVersion(), entries);
		}
	}

	/** The uninstall: the facet's user library entries leave the classpath. */
	public static class Uninstall extends LibraryProviderOperation {
		public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
			ClasspathHelper.removeClasspathEntries(config.getFacetedProject().getProject(), config.getProjectFacetVersion());
		}
	}
}
