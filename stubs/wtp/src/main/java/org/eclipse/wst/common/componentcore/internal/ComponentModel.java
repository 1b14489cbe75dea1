/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A project's component: its resource mappings (runtime path to project folder), references to other
 * components and properties, kept in .settings/org.eclipse.wst.common.component.
 */
public final class ComponentModel {
	public static final String FILE = ".settings/org.eclipse.wst.common.component";

	/** A reference: handle of the referenced component, its runtime path and archive name. */
	public static final class Ref {
		public String handle;
		public String deployPath;
		public String archiveName;
	}

	private final IProject project;
	public final List<String[]> resources = new ArrayList<>();
	public final List<Ref> refs = new ArrayList<>();
	public final Map<String, String> properties = new LinkedHashMap<>();
	public String deployName;

	private ComponentModel(IProject project) {
		this.project = project;
		this.deployName = project.getName();
	}

	public static boolean exists(IProject project) {
		return project.isAccessible() && project.getFile(FILE).exists();
	}

	public static ComponentModel read(IProject project) {
		ComponentModel m = new ComponentModel(project);
		IFile f = project.getFile(FILE);
		if (!project.isAccessible() || !f.exists()) {
			return m;
		}
		try (InputStream in = f.getContents(true)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			NodeList mods = root.getElementsByTagName("wb-module");
			if (mods.getLength() > 0) {
				m.deployName = ((Element) mods.item(0)).getAttribute("deploy-name");
			}
			NodeList l = root.getElementsByTagName("wb-resource");
			for (int i = 0; i < l.getLength(); i++) {
				Element e = (Element) l.item(i);
				m.resources.add(new String[] { e.getAttribute("deploy-path"), e.getAttribute("source-path") });
			}
			l = root.getElementsByTagName("dependent-module");
			for (int i = 0; i < l.getLength(); i++) {
				Element e = (Element) l.item(i);
				Ref r = new Ref();
				r.handle = e.getAttribute("handle");
				r.deployPath = e.getAttribute("deploy-path");
				r.archiveName = e.hasAttribute("archiveName") ? e.getAttribute("archiveName") : null;
				m.refs.add(r);
			}
			l = root.getElementsByTagName("property");
			for (int i = 0; i < l.getLength(); i++) {
				Element e = (Element) l.item(i);
				m.properties.put(e.getAttribute("name"), e.getAttribute("value"));
			}
		} catch (Exception e) {
			org.eclipse.core.runtime.Platform.getLog(ComponentModel.class).error("Cannot read " + f, e);
		}
		return m;
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	public void save() throws CoreException {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<project-modules id=\"moduleCoreId\" project-version=\"1.5.0\">\n");
		b.append("  <wb-module deploy-name=\"").append(esc(deployName)).append("\">\n");
		for (String[] r : resources) {
			b.append("    <wb-resource deploy-path=\"").append(esc(r[0])).append("\" source-path=\"").append(esc(r[1])).append("\"/>\n");
		}
		for (Ref r : refs) {
			b.append("    <dependent-module");
			if (r.archiveName != null) {
				b.append(" archiveName=\"").append(esc(r.archiveName)).append('"');
			}
			b.append(" deploy-path=\"").append(esc(r.deployPath)).append("\" handle=\"").append(esc(r.handle))
					.append("\">\n      <dependency-type>uses</dependency-type>\n    </dependent-module>\n");
		}
		for (Map.Entry<String, String> p : properties.entrySet()) {
			b.append("    <property name=\"").append(esc(p.getKey())).append("\" value=\"").append(esc(p.getValue())).append("\"/>\n");
		}
		b.append("  </wb-module>\n</project-modules>\n");
		IFile f = project.getFile(FILE);
		ByteArrayInputStream in = new ByteArrayInputStream(b.toString().getBytes(StandardCharsets.UTF_8));
		if (f.exists()) {
			f.setContents(in, true, false, null);
		} else {
			if (!f.getParent().exists()) {
				((IFolder) f.getParent()).create(true, true, null);
			}
			f.create(in, true, null);
		}
	}

	/** The project-relative folders that the runtime path maps to. */
	public List<IPath> sourcesFor(IPath runtimePath) {
		List<IPath> result = new ArrayList<>();
		for (String[] r : resources) {
			IPath deploy = new Path(r[0]).makeAbsolute();
			IPath rt = runtimePath.makeAbsolute();
			if (deploy.isPrefixOf(rt)) {
				result.add(new Path(r[1]).makeRelative().append(rt.removeFirstSegments(deploy.segmentCount())));
			}
		}
		return result;
	}
}
