/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov.user;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/** The user libraries chosen to supply a facet's classes; a provider may name a validator class. */
public class UserLibraryProviderInstallOperationConfig extends LibraryProviderOperationConfig {
	public static final String PROP_LIBRARY_NAMES = "LIBRARY_NAMES";
	private final List<String> names = new ArrayList<>();

	public List<String> getLibraryNames() { return new ArrayList<>(names); }

	public void setLibraryNames(List<String> libraryNames) {
		List<String> old = getLibraryNames();
		names.clear();
		names.addAll(libraryNames);
		notifyListeners(PROP_LIBRARY_NAMES, old, getLibraryNames());
	}

	/** The classpath entries of the chosen user libraries' jars. */
	public Collection<IClasspathEntry> resolve() {
		List<IClasspathEntry> l = new ArrayList<>();
		for (String n : names) {
			Path p = new Path(JavaCore.USER_LIBRARY_CONTAINER_ID + "/" + n);
			try {
				ClasspathContainerInitializer init = JavaCore.getClasspathContainerInitializer(JavaCore.USER_LIBRARY_CONTAINER_ID);
				// a user library resolves for a Java project: the facet's, else a placeholder one as JDT's own pages use
				org.eclipse.core.resources.IProject project = getFacetedProject() == null ? null : getFacetedProject().getProject();
				IClasspathContainer c = init == null ? null : JavaCore.getClasspathContainer(p, JavaCore.create(project != null ? project
						: org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject("####internal")));
				if (c != null) {
					l.addAll(java.util.Arrays.asList(c.getClasspathEntries()));
				}
			} catch (Exception e) {
				// unknown library: nothing
			}
		}
		return l;
	}

	public IStatus validate() {
		if (names.isEmpty()) {
			return new Status(IStatus.ERROR, "org.eclipse.jst.common.project.facet.core", "At least one user library must be selected.");
		}
		if (getLibraryProvider() instanceof org.eclipse.jst.common.project.facet.core.libprov.internal.LibraryProvider) {
			try {
				Object v = ((org.eclipse.jst.common.project.facet.core.libprov.internal.LibraryProvider) getLibraryProvider()).createParamInstance("validator");
				if (v instanceof KeyClassesValidator) {
					((KeyClassesValidator) v).init(getLibraryProvider().getParams());
					return ((KeyClassesValidator) v).validate(this);
				}
			} catch (ReflectiveOperationException | RuntimeException e) {
				org.eclipse.core.runtime.Platform.getLog(UserLibraryProviderInstallOperationConfig.class).error(e.getMessage(), e);
			}
		}
		return Status.OK_STATUS;
	}
}
