/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/** Adds classpath entries on behalf of a facet and remembers which facet owns them, so they can be removed. */
public final class ClasspathHelper {
	private ClasspathHelper() {
	}

	private static Preferences owners(IProject project) {
		return new ProjectScope(project).getNode("org.eclipse.jst.common.project.facet.core").node("classpath.helper");
	}

	/** The runtime contributes no entries of its own in this stand-in. */
	public static boolean addClasspathEntries(IProject project, IProjectFacetVersion fv) throws CoreException {
		return addClasspathEntries(project, fv, new ArrayList<IClasspathEntry>());
	}

	public static boolean addClasspathEntries(IProject project, IProjectFacetVersion fv, List<IClasspathEntry> entries) throws CoreException {
		IJavaProject jp = JavaCore.create(project);
		if (!jp.exists()) {
			return false;
		}
		List<IClasspathEntry> cp = new ArrayList<>(Arrays.asList(jp.getRawClasspath()));
		Preferences owners = owners(project);
		for (IClasspathEntry e : entries) {
			if (!cp.contains(e)) {
				cp.add(e);
			}
			String key = e.getPath().toString().replace('/', '|');
			String old = owners.get(key, "");
			if (!Arrays.asList(old.split(",")).contains(fv.getProjectFacet().getId())) {
				owners.put(key, old.isEmpty() ? fv.getProjectFacet().getId() : old + "," + fv.getProjectFacet().getId());
			}
		}
		jp.setRawClasspath(cp.toArray(new IClasspathEntry[0]), null);
		flush(owners);
		return true;
	}

	public static void removeClasspathEntries(IProject project, IProjectFacetVersion fv) throws CoreException {
		IJavaProject jp = JavaCore.create(project);
		if (!jp.exists()) {
			return;
		}
		Preferences owners = owners(project);
		String facet = fv.getProjectFacet().getId();
		List<IClasspathEntry> cp = new ArrayList<>();
		for (IClasspathEntry e : jp.getRawClasspath()) {
			String key = e.getPath().toString().replace('/', '|');
			List<String> o = new ArrayList<>(Arrays.asList(owners.get(key, "").split(",")));
			if (o.remove(facet)) {
				o.remove("");
				if (o.isEmpty()) {
					owners.remove(key);
					continue;
				}
				owners.put(key, String.join(",", o));
			}
			cp.add(e);
		}
		jp.setRawClasspath(cp.toArray(new IClasspathEntry[0]), null);
		flush(owners);
	}

	/** The entries of the project's class path that the facet added. */
	public static List<IClasspathEntry> getClasspathEntries(IProject project, IProjectFacetVersion fv) throws CoreException {
		List<IClasspathEntry> l = new ArrayList<>();
		IJavaProject jp = JavaCore.create(project);
		if (jp.exists()) {
			for (IClasspathEntry e : jp.getRawClasspath()) {
				if (Arrays.asList(owners(project).get(e.getPath().toString().replace('/', '|'), "").split(",")).contains(fv.getProjectFacet().getId())) {
					l.add(e);
				}
			}
		}
		return l;
	}

	private static void flush(Preferences p) {
		try {
			p.flush();
		} catch (BackingStoreException e) {
			org.eclipse.core.runtime.Platform.getLog(ClasspathHelper.class).error(e.getMessage(), e);
		}
	}
}
