/* Stand-in for the Web Tools Platform Java EE export: only what the callers use. */
package org.eclipse.jst.j2ee.internal.archive.operations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.application.internal.operations.J2EEComponentExportDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.ComponentModel;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Writes a component's archive: each folder the component maps, at its runtime path, without the derived
 * folders in it (Java source folders give their whole compiled output, and their sources when asked), then the components it
 * references, as nested archives under their names. The operations registered with
 * org.eclipse.wst.common.frameworks.OperationExtension for this operation's id run before (preOperationClass)
 * and after (postOperationClass) the archive is written; what they answer is not the export's. An existing archive is
 * replaced (the data model refuses one unless it is to be overwritten).
 */
public class JavaEEComponentExportOperation extends AbstractDataModelOperation {
	public JavaEEComponentExportOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IVirtualComponent c = (IVirtualComponent) model.getProperty(J2EEComponentExportDataModelProvider.COMPONENT);
		String dest = model.getStringProperty(J2EEComponentExportDataModelProvider.ARCHIVE_DESTINATION);
		File out = new File(dest);
		runExtensions("preOperationClass", monitor, info);
		out.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(out)) {
			write(c, os, model.getBooleanProperty(J2EEComponentExportDataModelProvider.EXPORT_SOURCE_FILES));
			c.getProject().getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (IOException | CoreException e) {
			throw new ExecutionException(e.getMessage(), e);
		}
		runExtensions("postOperationClass", monitor, info);
		return Status.OK_STATUS;
	}

	private void runExtensions(String kind, IProgressMonitor monitor, IAdaptable info) {
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.common.frameworks.OperationExtension")) {
			if (getID().equals(e.getAttribute("id")) && e.getAttribute(kind) != null) {
				try {
					IDataModelOperation op = (IDataModelOperation) e.createExecutableExtension(kind);
					op.setDataModel(model);
					op.execute(monitor, info);
				} catch (Exception x) {
					Platform.getLog(JavaEEComponentExportOperation.class).error(x.getMessage(), x);
				}
			}
		}
	}

	static void write(IVirtualComponent c, OutputStream os, boolean sources) throws IOException, CoreException {
		ZipOutputStream zip = new ZipOutputStream(os);
		Set<String> names = new HashSet<>();
		IProject p = c.getProject();
		IJavaProject jp = JavaCore.create(p);
		for (String[] r : ComponentModel.read(p).resources) {
			IPath deploy = new Path(r[0]).makeRelative();
			IPath src = new Path(r[1]).makeRelative();
			IContainer folder = src.segmentCount() == 0 ? p : p.getFolder(src);
			IClasspathEntry entry = null;
			if (jp.exists()) {
				for (IClasspathEntry e : jp.getRawClasspath()) {
					if (e.getEntryKind() == IClasspathEntry.CPE_SOURCE && e.getPath().equals(folder.getFullPath())) {
						entry = e;
					}
				}
			}
			if (entry != null) {
				IPath outPath = entry.getOutputLocation() != null ? entry.getOutputLocation() : jp.getOutputLocation();
				IFolder outFolder = p.getWorkspace().getRoot().getFolder(outPath);
				add(zip, names, outFolder, deploy, false);
				if (sources) {
					add(zip, names, folder, deploy, true);
				}
			} else {
				add(zip, names, folder, deploy, true);
			}
		}
		for (IVirtualReference ref : c.getReferences()) {
			IVirtualComponent rc = ref.getReferencedComponent();
			String name = ref.getRuntimePath().append(ref.getArchiveName() != null ? ref.getArchiveName() : rc.getDeployedName()).makeRelative().toString();
			if (!names.add(name)) {
				continue;
			}
			zip.putNextEntry(new ZipEntry(name));
			if (rc instanceof VirtualArchiveComponent) {
				File f = ((VirtualArchiveComponent) rc).getUnderlyingDiskFile();
				if (f != null && f.isFile()) {
					try (InputStream in = new FileInputStream(f)) {
						in.transferTo(zip);
					}
				}
			} else if (rc.getProject() != null && rc.getProject().isAccessible()) {
				ByteArrayOutputStream nested = new ByteArrayOutputStream();
				write(rc, nested, sources);
				zip.write(nested.toByteArray());
			}
			zip.closeEntry();
		}
		zip.finish();
	}

	private static void add(ZipOutputStream zip, Set<String> names, IContainer folder, IPath path, boolean withJava) throws IOException, CoreException {
		if (!folder.exists()) {
			return;
		}
		for (IResource r : folder.members()) {
			if (r.getName().startsWith(".") || r.isDerived() && r instanceof IContainer && withJava) {
				continue;
			}
			IPath p = path.append(r.getName());
			if (r instanceof IContainer) {
				add(zip, names, (IContainer) r, p, withJava);
			} else if ((withJava || !"java".equals(r.getFileExtension())) && names.add(p.toString())) {
				zip.putNextEntry(new ZipEntry(p.toString()));
				try (InputStream in = ((IFile) r).getContents(true)) {
					in.transferTo(zip);
				}
				zip.closeEntry();
			}
		}
	}
}
