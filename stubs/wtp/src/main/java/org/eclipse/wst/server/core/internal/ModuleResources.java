/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.IModuleFile;
import org.eclipse.wst.server.core.model.IModuleFolder;
import org.eclipse.wst.server.core.model.IModuleResource;

/** The files of a module: the members of its project's component root folder, in their runtime layout. */
public final class ModuleResources {
	private ModuleResources() {
	}

	public static IModuleResource[] members(IModule module) {
		IVirtualComponent c = module.getProject() == null ? null : ComponentCore.createComponent(module.getProject());
		return c == null ? new IModuleResource[0] : members(c.getRootFolder(), Path.EMPTY);
	}

	static IModuleResource[] members(IVirtualFolder folder, IPath path) {
		List<IModuleResource> l = new ArrayList<>();
		try {
			for (IVirtualResource r : folder.members()) {
				if (r instanceof IVirtualFolder) {
					l.add(new Folder((IVirtualFolder) r, path));
				} else if (r instanceof IVirtualFile && ((IVirtualFile) r).getUnderlyingFile() != null) {
					l.add(new FileRes(((IVirtualFile) r).getUnderlyingFile(), path));
				}
			}
		} catch (CoreException e) {
			org.eclipse.core.runtime.Platform.getLog(ModuleResources.class).log(e.getStatus());
		}
		return l.toArray(new IModuleResource[0]);
	}

	static final class Folder implements IModuleFolder {
		private final IVirtualFolder folder;
		private final IPath path;

		Folder(IVirtualFolder folder, IPath path) {
			this.folder = folder;
			this.path = path;
		}

		public String getName() { return folder.getName(); }
		public IPath getModuleRelativePath() { return path; }
		public IModuleResource[] members() { return ModuleResources.members(folder, path.append(getName())); }
		public <T> T getAdapter(Class<T> adapter) { return adapter.isInstance(folder.getUnderlyingFolder()) ? adapter.cast(folder.getUnderlyingFolder()) : null; }
	}

	static final class FileRes implements IModuleFile {
		private final IFile file;
		private final IPath path;

		FileRes(IFile file, IPath path) {
			this.file = file;
			this.path = path;
		}

		public String getName() { return file.getName(); }
		public IPath getModuleRelativePath() { return path; }
		public long getModificationStamp() { return file.getModificationStamp(); }

		public <T> T getAdapter(Class<T> adapter) {
			if (adapter == File.class) {
				return file.getLocation() == null ? null : adapter.cast(file.getLocation().toFile());
			}
			return adapter.isInstance(file) ? adapter.cast(file) : null;
		}
	}
}
