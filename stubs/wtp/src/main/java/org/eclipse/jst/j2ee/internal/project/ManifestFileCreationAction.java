/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.project;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ManifestFileCreationAction {
	/** Writes an empty manifest (version and class path) into the file, making its folders. */
	public static void createManifestFile(IFile file, IProject project) throws CoreException, java.io.IOException {
		if (file.getParent() instanceof IFolder) {
			mkdirs((IFolder) file.getParent());
		}
		ByteArrayInputStream in = new ByteArrayInputStream("Manifest-Version: 1.0\r\nClass-Path: \r\n\r\n".getBytes(StandardCharsets.UTF_8));
		if (file.exists()) {
			file.setContents(in, true, true, null);
		} else {
			file.create(in, true, null);
		}
	}

	private static void mkdirs(IFolder f) throws CoreException {
		if (!f.exists()) {
			if (f.getParent() instanceof IFolder) {
				mkdirs((IFolder) f.getParent());
			}
			f.create(true, true, null);
		}
	}
}
