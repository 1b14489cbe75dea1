/*
 * Opens the workspace file behind a link shown in the debugger view. open goes from the debug
 * target's launch configuration to its server, then tries each web project of that server in turn
 * and stops at the first file it opens in the active workbench page. Page definitions are dotted
 * names under the project's adfmsrc folder. Web resources are paths under the web content root,
 * tried bare and then with .jspx, .jsp and .jsff. Java resources are dotted names turned into .xml
 * files under the first source folder. Without a server nothing opens.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

public class ClickableValue {

	enum TYPE {WEB_RESOURCE, JAVA_RESOURCE, PAGE_DEF };
	private IDebugTarget debugTarget;
	private String link;
	/**
	 * The default is always replaced by the constructor argument.
	 */
	private TYPE type = TYPE.WEB_RESOURCE;

	public ClickableValue(IDebugTarget debugTarget, String link, TYPE type) {
		this.link = link;
		this.type = type;
		this.debugTarget = debugTarget;
	}

	/**
	 * Only the web resource branch lets a PartInitException escape. The other two branches catch
	 * their own failures.
	 */
	public void open() throws CoreException {
		ILaunch launch = debugTarget.getLaunch();
		ILaunchConfiguration config = launch.getLaunchConfiguration();
		IServer server = ServerUtil.getServer(config);
		if (server != null) {
			for (IProject p : ServerLaunchUtils.findAllWebProject(server)) {
				String relPath = link.toString();
				if (type == TYPE.PAGE_DEF) {
					try {
						// e.g. view.pageDefs.MainPageDef becomes view/pageDefs/MainPageDef.xml.
						String pageDefName = relPath.replace('.', '/') + ".xml";
						IFolder afmsrc = p.getFolder("adfmsrc");
						if (!afmsrc.exists()) {
							// A project without the folder, or without the file, moves on to the
							// next project.
							continue;
						}
						IPath pageDefPath = afmsrc.getFullPath().append("/" + pageDefName);
						IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(pageDefPath);
						if (!f.exists()) {
							continue;
						}
						IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), f);
						return;
					} catch (Exception e) {
						// Any failure here ends the whole search, not just this project's attempt.
						e.printStackTrace();
						return;
					}
				} else if (type == TYPE.WEB_RESOURCE) {
					// Drop any fragment before resolving the file
					int hashIndex = relPath.indexOf('#');
					// Only an index above zero cuts, so faces/main#top becomes faces/main while a
					// link starting with # is kept whole.
					if (hashIndex > 0) {
						relPath = relPath.substring(0, hashIndex);
					}
					// The first name that exists wins. If none exists, the loop goes on to the
					// next project.
					if (openFile(p, relPath)) {
						return;
					}
					if(openFile(p, relPath +".jspx")) {
						return;
					}
					if(openFile(p, relPath +".jsp")) {
						return;
					}
					if(openFile(p, relPath +".jsff")) {
						return;
					}
				} else if (type == TYPE.JAVA_RESOURCE) {
					// e.g. model.AppModule becomes model/AppModule, then model/AppModule.xml under
					// the source path.
					String appXml = relPath.replace('.', '/');
					try {
						IPath javaSrcPath = getJavaSourcePaht(p);
						IPath path = javaSrcPath.append(appXml + ".xml");
						IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
						if (!f.exists()) {
							// A missing file moves on to the next project, as in the page
							// definition case.
							continue;
						}
						IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), f);
						return;

					} catch (Exception e) {
						// Unlike the page definition branch, this only logs and goes on to the
						// next project.
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Resolves the name under the project's web content root. Returns true only when that file
	 * exists and its editor was opened.
	 */
	private boolean openFile(IProject p, String name) throws PartInitException {
		IPath path = getContentPath(p).append("/" + name);
		IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		if (f.exists()) {
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), f);
			return true;
		}
		return false;
	}

	/**
	 * Takes the workspace path of the first source entry in the raw classpath order. Returns null
	 * when the project has none.
	 */
	private IPath getJavaSourcePaht(IProject proj) throws JavaModelException {
		IJavaProject jproj = JavaCore.create(proj);
		for (IClasspathEntry cpe : jproj.getRawClasspath()) {
			if (cpe.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
				return cpe.getPath();
			}
		}
		return null;
	}

	/**
	 * Follows project, virtual component, root folder and underlying folder. It returns null as
	 * soon as any step is null.
	 */
	public static IPath getContentPath(final IProject project) {
		if (project != null) {
			final IVirtualComponent component = ComponentCore
					.createComponent(project);
			if (component != null) {
				final IVirtualFolder rootFolder = component.getRootFolder();
				if (rootFolder != null) {
					final IContainer underlyingFolder = rootFolder
							.getUnderlyingFolder();
					if (underlyingFolder != null) {
						return underlyingFolder.getFullPath();
					}
				}
			}
		}
		return null;
	}

}
