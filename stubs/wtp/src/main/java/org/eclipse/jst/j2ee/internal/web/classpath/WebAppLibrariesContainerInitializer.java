/* Stand-in for the Web Tools Platform's web app libraries class path container: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.classpath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The container org.eclipse.jst.j2ee.internal.web.container: the jars of the web module's WEB-INF/lib, read again when
 * a jar there is added or removed.
 */
public class WebAppLibrariesContainerInitializer extends ClasspathContainerInitializer {
	private static boolean listening;

	@Override
	public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
		listen();
		List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
		IContainer lib = lib(project.getProject());
		if (lib != null && lib.exists()) {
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

	/** Reads the container again for each project whose WEB-INF/lib gained or lost a file. */
	private static synchronized void listen() {
		if (listening) {
			return;
		}
		listening = true;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
			List<IProject> changed = new ArrayList<IProject>();
			try {
				event.getDelta().accept(delta -> {
					IResource r = delta.getResource();
					if (r.getType() == IResource.FILE && delta.getKind() != IResourceDelta.CHANGED && r.getParent().getName().equals("lib") //$NON-NLS-1$
							&& r.getParent().getParent().getName().equals("WEB-INF") && !changed.contains(r.getProject())) { //$NON-NLS-1$
						changed.add(r.getProject());
					}
					return true;
				});
			}
			catch (CoreException e) {
				return;
			}
			if (!changed.isEmpty()) {
				new Job("Web App Libraries") { //$NON-NLS-1$
					@Override
					protected IStatus run(IProgressMonitor monitor) {
						for (IProject p : changed) {
							try {
								IJavaProject jp = JavaCore.create(p);
								if (!jp.exists()) {
									continue;
								}
								for (IClasspathEntry e : jp.getRawClasspath()) {
									if (e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && e.getPath().segment(0).equals(CONTAINER)) {
										new WebAppLibrariesContainerInitializer().initialize(e.getPath(), jp);
									}
								}
							}
							catch (CoreException e) {
								return e.getStatus();
							}
						}
						return Status.OK_STATUS;
					}
				}.schedule();
			}
		}, IResourceChangeEvent.POST_CHANGE);
	}

	private static final String CONTAINER = "org.eclipse.jst.j2ee.internal.web.container"; //$NON-NLS-1$
}
