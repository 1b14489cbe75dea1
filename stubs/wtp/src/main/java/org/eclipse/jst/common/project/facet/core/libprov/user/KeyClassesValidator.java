/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov.user;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;

/** Checks that the chosen libraries hold the key classes the provider names (params validator.param.N). */
public class KeyClassesValidator {
	private final List<String> keyClasses = new ArrayList<>();

	public void init(Map<String, String> params) {
		for (int i = 0; params.containsKey("validator.param." + i); i++) {
			keyClasses.add(params.get("validator.param." + i));
		}
	}

	public void init(List<String> classes) { keyClasses.addAll(classes); }

	public IStatus validate(UserLibraryProviderInstallOperationConfig config) {
		List<String> missing = new ArrayList<>(keyClasses);
		for (IClasspathEntry e : config.resolve()) {
			// a jar of the workspace is named by its workspace path
			org.eclipse.core.resources.IResource r = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().findMember(e.getPath());
			File f = r != null && r.getLocation() != null ? r.getLocation().toFile() : e.getPath().toFile();
			if (f.isFile()) {
				try (ZipFile z = new ZipFile(f)) {
					missing.removeIf(c -> z.getEntry(c.replace('.', '/') + ".class") != null);
				} catch (Exception x) {
					// not a jar
				}
			}
		}
		return missing.isEmpty() ? Status.OK_STATUS
				: new Status(IStatus.ERROR, "org.eclipse.jst.common.project.facet.core", "The selected libraries lack " + missing.get(0) + ".");
	}
}
