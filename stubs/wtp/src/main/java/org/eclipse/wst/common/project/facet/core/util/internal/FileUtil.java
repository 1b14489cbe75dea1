/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class FileUtil {
	private FileUtil() {
	}

	/** The workspace file at the disk location, or null. */
	public static IFile getWorkspaceFile(File f) {
		IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(f.toURI());
		return files.length == 0 ? null : files[0];
	}

	public static void writeFile(File f, InputStream contents) throws CoreException {
		f.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			contents.transferTo(out);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.wst.common.project.facet.core", e.getMessage(), e));
		}
		IFile wf = getWorkspaceFile(f);
		if (wf != null) {
			wf.refreshLocal(IResource.DEPTH_ZERO, null);
		}
	}

	public static void writeFile(File f, String contents) throws CoreException {
		writeFile(f, new java.io.ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8)));
	}

}
