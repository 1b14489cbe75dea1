/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public final class ZipUtil {
	private ZipUtil() {
	}

	public static ZipFile open(File file) throws IOException { return new ZipFile(file); }

	/** The entry of that name, with or without a trailing slash for folders. */
	public static ZipEntry getZipEntry(ZipFile zip, String name) {
		ZipEntry e = zip.getEntry(name);
		return e != null ? e : zip.getEntry(name.endsWith("/") ? name.substring(0, name.length() - 1) : name + "/");
	}

	public static void unzip(File archive, File dest) throws IOException { unzip(archive, dest, new NullProgressMonitor()); }

	public static void unzip(File archive, File dest, IProgressMonitor monitor) throws IOException {
		try (ZipFile zip = new ZipFile(archive)) {
			java.util.List<? extends ZipEntry> entries = java.util.Collections.list(zip.entries());
			monitor.beginTask("", entries.size());
			String root = dest.getCanonicalPath() + File.separator;
			for (ZipEntry e : entries) {
				File f = new File(dest, e.getName());
				if (!f.getCanonicalPath().startsWith(root)) {
					throw new IOException("Entry outside the destination: " + e.getName());
				}
				if (e.isDirectory()) {
					f.mkdirs();
				} else {
					f.getParentFile().mkdirs();
					try (InputStream in = zip.getInputStream(e); FileOutputStream out = new FileOutputStream(f)) {
						in.transferTo(out);
					}
				}
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
	}
}
