/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.jst.j2ee.internal.project.ManifestFileCreationAction;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Installs the Java EE module facets: the content folder mapped as the component root, the source
 * folders mapped where the module's classes go, the manifest, the descriptor when asked, and the
 * reference of the EAR the module is added to.
 */
public class J2EEFacetInstallDelegate {
	protected void createManifest(IProject project, IContainer aFolder, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IFile file = aFolder.getFile(new Path("META-INF/MANIFEST.MF"));
		if (!file.exists()) {
			try {
				ManifestFileCreationAction.createManifestFile(file, project);
			} catch (java.io.IOException e) {
				throw new InvocationTargetException(e);
			}
		}
	}

	static String string(Object config, String property, String def) {
		if (config instanceof IDataModel && ((IDataModel) config).isProperty(property)) {
			String v = ((IDataModel) config).getStringProperty(property);
			return v == null || v.isEmpty() ? def : v;
		}
		return def;
	}

	static boolean bool(Object config, String property) {
		return config instanceof IDataModel && ((IDataModel) config).isProperty(property) && ((IDataModel) config).getBooleanProperty(property);
	}

	static IFolder folder(IProject project, String path, IProgressMonitor monitor) throws CoreException {
		IFolder f = project.getFolder(path);
		VirtualFolder.mkdirs(f, monitor);
		return f;
	}

	static void write(IFile file, String text) throws CoreException {
		if (!file.exists()) {
			if (file.getParent() instanceof IFolder) {
				VirtualFolder.mkdirs((IFolder) file.getParent(), null);
			}
			file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		}
	}

	/** Maps the component root to the content folder and the Java source folders to the classes path. */
	void setUpComponent(IProject project, String contentFolder, String classesPath, IProgressMonitor monitor) throws CoreException {
		if (this instanceof Ear) {
			WtpUtils.addNaturestoEAR(project);
		} else {
			WtpUtils.addNatures(project);
		}
		IVirtualComponent c = ComponentCore.createComponent(project, false);
		c.create(0, monitor);
		if (contentFolder != null) {
			folder(project, contentFolder, monitor);
			c.getRootFolder().createLink(new Path(contentFolder), 0, monitor);
		}
		IJavaProject jp = JavaCore.create(project);
		if (jp.exists() && classesPath != null) {
			for (IClasspathEntry e : jp.getRawClasspath()) {
				if (e.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
					IPath p = e.getPath().removeFirstSegments(1);
					c.getRootFolder().getFolder(classesPath).createLink(p.isEmpty() ? new Path("/") : p, 0, monitor);
				}
			}
		}
	}

	/** Adds the entry to the project's classpath if it is not there yet. */
	protected void addToClasspath(IJavaProject jproj, IClasspathEntry entry) throws CoreException {
		List<IClasspathEntry> cp = new java.util.ArrayList<>(java.util.Arrays.asList(jproj.getRawClasspath()));
		if (!cp.contains(entry)) {
			cp.add(entry);
			jproj.setRawClasspath(cp.toArray(new IClasspathEntry[0]), null);
		}
	}

	/** Makes the EAR project (targeting the runtime) if it does not exist and adds the module to it; failures are logged. */
	protected void installAndAddModuletoEAR(String j2eeVersionText, String earProjectName,
			org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime, IProject moduleProject, String moduleURI,
			IProgressMonitor monitor) {
		try {
			IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject(earProjectName);
			IFacetedProject fp = ear.exists() ? ProjectFacetsManager.create(ear, true, monitor) : ProjectFacetsManager.create(earProjectName, null, monitor);
			if (runtime != null && !fp.isTargeted(runtime)) {
				fp.addTargetedRuntime(runtime, monitor);
			}
			if (!fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear"))) {
				org.eclipse.wst.common.project.facet.core.IProjectFacet earFacet = ProjectFacetsManager.getProjectFacet("jst.ear");
				fp.installProjectFacet(j2eeVersionText != null && earFacet.hasVersion(j2eeVersionText) ? earFacet.getVersion(j2eeVersionText)
						: earFacet.getDefaultVersion(), null, monitor);
			}
			addToEar(ComponentCore.createComponent(ear), ComponentCore.createComponent(moduleProject), moduleURI);
		} catch (CoreException e) {
			org.eclipse.core.runtime.Platform.getLog(J2EEFacetInstallDelegate.class).log(e.getStatus());
		}
	}

	/** References the module from the EAR under its URI. */
	protected void addToEar(IVirtualComponent earComp, IVirtualComponent j2eeComp, String moduleURI) {
		IVirtualReference r = ComponentCore.createReference(earComp, j2eeComp, new Path("/"));
		r.setArchiveName(moduleURI != null ? moduleURI
				: org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities.INSTANCE.getDefaultArchiveName(r));
		r.create(0, null);
	}

	/** Adds the module to the EAR project the config names, creating the EAR if it does not exist. */
	void addToEar(IProject project, Object config, String uriExtension, IProgressMonitor monitor) throws CoreException {
		if (!bool(config, IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR)) {
			return;
		}
		String earName = string(config, IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME, project.getName() + "EAR");
		IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject(earName);
		IFacetedProject fp;
		if (!ear.exists()) {
			fp = ProjectFacetsManager.create(earName, null, monitor);
		} else {
			fp = ProjectFacetsManager.create(ear, true, monitor);
		}
		if (!fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear"))) {
			fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getDefaultVersion(), null, monitor);
		}
		IVirtualComponent earC = ComponentCore.createComponent(ear);
		IVirtualReference r = ComponentCore.createReference(earC, ComponentCore.createComponent(project), new Path("/"));
		r.setArchiveName(string(config, IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI, project.getName() + uriExtension));
		r.create(0, monitor);
	}

	/** The jst.web install. */
	public static class Web extends J2EEFacetInstallDelegate implements IDelegate {
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			String content = string(config, IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER, "WebContent");
			setUpComponent(project, content, "WEB-INF/classes", monitor);
			folder(project, content + "/WEB-INF/lib", monitor);
			write(project.getFile(content + "/META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\r\nClass-Path: \r\n\r\n");
			IVirtualComponent c = ComponentCore.createComponent(project);
			c.setMetaProperty("context-root", string(config, WebFacetInstallDataModelProvider.CONTEXT_ROOT, project.getName()).replace(' ', '_'));
			c.setMetaProperty("java-output-path", "/" + project.getName() + "/build/classes");
			if (bool(config, IJ2EEFacetInstallDataModelProperties.GENERATE_DD)) {
				String v = fv.getVersionString();
				// The generated web.xml holds only the namespace, version and display name, with
				// no schema location or welcome file list, unlike the one the Web Tools Platform
				// writes.
				write(project.getFile(content + "/WEB-INF/web.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://"
						+ (v.compareTo("3.0") > 0 ? "xmlns.jcp.org/xml/ns/javaee" : "java.sun.com/xml/ns/javaee") + "\" version=\"" + v
						+ "\">\n  <display-name>" + project.getName() + "</display-name>\n</web-app>\n");
			}
			addToEar(project, config, ".war", monitor);
		}
	}

	/** The jst.ejb install. */
	public static class Ejb extends J2EEFacetInstallDelegate implements IDelegate {
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			String content = string(config, IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER, "ejbModule");
			folder(project, content, monitor);
			IJavaProject jp = JavaCore.create(project);
			if (jp.exists()) {
				IPath p = project.getFolder(content).getFullPath();
				List<IClasspathEntry> cp = new java.util.ArrayList<>(java.util.Arrays.asList(jp.getRawClasspath()));
				boolean has = cp.stream().anyMatch(e -> e.getPath().equals(p));
				if (!has) {
					cp.add(0, JavaCore.newSourceEntry(p));
					jp.setRawClasspath(cp.toArray(new IClasspathEntry[0]), monitor);
				}
			}
			setUpComponent(project, content, null, monitor);
			write(project.getFile(content + "/META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\r\nClass-Path: \r\n\r\n");
			if (bool(config, IJ2EEFacetInstallDataModelProperties.GENERATE_DD)) {
				// The generated ejb-jar.xml has no namespace or schema location, unlike the
				// descriptor the Web Tools Platform writes; it holds only the version and the
				// display name.
				write(project.getFile(content + "/META-INF/ejb-jar.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ejb-jar version=\""
						+ fv.getVersionString() + "\">\n  <display-name>" + project.getName() + "</display-name>\n</ejb-jar>\n");
			}
			addToEar(project, config, ".jar", monitor);
		}
	}

	/** The jst.ear install. */
	public static class Ear extends J2EEFacetInstallDelegate implements IDelegate {
		@SuppressWarnings("unchecked")
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			String content = string(config, EarFacetInstallDataModelProvider.CONTENT_DIR, "EarContent");
			setUpComponent(project, content, null, monitor);
			if (bool(config, IJ2EEFacetInstallDataModelProperties.GENERATE_DD)) {
				// The generated application.xml has no namespace or schema location, unlike the
				// descriptor the Web Tools Platform writes; it holds only the version and the
				// display name.
				write(project.getFile(content + "/META-INF/application.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application version=\""
						+ fv.getVersionString().replace(".0", "") + "\">\n  <display-name>" + project.getName() + "</display-name>\n</application>\n");
			}
			if (config instanceof IDataModel && ((IDataModel) config).isProperty(EarFacetInstallDataModelProvider.J2EE_PROJECTS_LIST)) {
				Object l = ((IDataModel) config).getProperty(EarFacetInstallDataModelProvider.J2EE_PROJECTS_LIST);
				IVirtualComponent ear = ComponentCore.createComponent(project);
				for (IProject p : l instanceof List ? (List<IProject>) l : java.util.Collections.<IProject>emptyList()) {
					IVirtualComponent m = ComponentCore.createComponent(p);
					if (m != null) {
						IVirtualReference r = ComponentCore.createReference(ear, m, new Path("/"));
						r.setArchiveName(org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities.INSTANCE.getDefaultArchiveName(r));
						r.create(0, monitor);
					}
				}
			}
		}
	}

	/** The jst.utility install. */
	public static class Utility extends J2EEFacetInstallDelegate implements IDelegate {
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			setUpComponent(project, null, "/", monitor);
			addToEar(project, config, ".jar", monitor);
		}
	}
}
