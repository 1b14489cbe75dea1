/* Stand-in for the Web Tools Platform's web app libraries class path container: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.classpath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The container org.eclipse.jst.j2ee.internal.web.container: the jars of the web module's WEB-INF/lib, read when the
 * project's class path is first resolved.
 */
public class WebAppLibrariesContainerInitializer extends ClasspathContainerInitializer {
	@Override
	public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
		List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
		IContainer lib = lib(project.getProject());
		if (lib != null && lib.exists()) {
			// The jars are listed once, when the container is initialized, so jars added to or
			// removed from WEB-INF/lib later are not seen until it is initialized again; the WTP
			// container follows such changes.
			for (IResource r : lib.members()) {
				if (r.getType() == IResource.FILE && "jar".equalsIgnoreCase(r.getFileExtension())) { //$NON-NLS-1$
					entries.add(JavaCore.newLibraryEntry(r.getFullPath(), null, null));
				}
			}
		}
		IClasspathEntry[] array = entries.toArray(new IClasspathEntry[entries.size()]);
		IClasspathContainer container = new IClasspathContainer() {
			public IClasspathEntry[] getClasspathEntries() {
				return array;
			}

			public String getDescription() {
				return "Web App Libraries"; //$NON-NLS-1$
			}

			public int getKind() {
				return K_APPLICATION;
			}

			public IPath getPath() {
				return containerPath;
			}
		};
		JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
	}

	private static IContainer lib(IProject project) {
		IVirtualComponent c = ComponentCore.createComponent(project);
		return c == null ? null : c.getRootFolder().getFolder("WEB-INF/lib").getUnderlyingFolder(); //$NON-NLS-1$
	}
}
