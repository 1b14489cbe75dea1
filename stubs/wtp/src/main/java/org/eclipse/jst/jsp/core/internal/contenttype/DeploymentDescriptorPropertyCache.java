/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contenttype;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.internal.model.DescriptorReader;
import org.eclipse.jst.jsp.core.internal.util.FacetModuleCoreSupport;
import org.w3c.dom.Element;

/** What a page's web.xml says about it: the JSP version and the JSP property groups that match it. */
public final class DeploymentDescriptorPropertyCache {
	private static final DeploymentDescriptorPropertyCache INSTANCE = new DeploymentDescriptorPropertyCache();

	/** A jsp-property-group of web.xml. */
	public static final class PropertyGroup {
		private final List<String> patterns;
		private final IPath[] preludes;
		private final IPath[] codas;
		private final String pageEncoding;

		PropertyGroup(Element e, IPath root) {
			patterns = DescriptorReader.texts(e, "url-pattern");
			preludes = paths(DescriptorReader.texts(e, "include-prelude"), root);
			codas = paths(DescriptorReader.texts(e, "include-coda"), root);
			pageEncoding = DescriptorReader.text(e, "page-encoding");
		}

		private static IPath[] paths(List<String> l, IPath root) {
			IPath[] r = new IPath[l.size()];
			for (int i = 0; i < r.length; i++) {
				r[i] = root.append(l.get(i));
			}
			return r;
		}

		public IPath[] getIncludePrelude() { return preludes; }
		public IPath[] getIncludeCoda() { return codas; }
		public String getPageEncoding() { return pageEncoding; }

		boolean matches(String path) {
			for (String p : patterns) {
				if (p.equals(path) || p.equals("/*") || (p.startsWith("*.") && path.endsWith(p.substring(1)))
						|| (p.endsWith("/*") && path.startsWith(p.substring(0, p.length() - 1)))) {
					return true;
				}
			}
			return false;
		}
	}

	private DeploymentDescriptorPropertyCache() {
	}

	public static DeploymentDescriptorPropertyCache getInstance() { return INSTANCE; }

	private static IProject project(IPath fullPath) {
		return fullPath == null || fullPath.segmentCount() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(fullPath.segment(0));
	}

	public IFile getWebXML(IPath fullPath) {
		IProject p = project(fullPath);
		return p == null ? null : DescriptorReader.descriptor(p, "WEB-INF/web.xml");
	}

	/** The JSP version the servlet version of web.xml brings. */
	public float getJSPVersion(IPath fullPath) {
		// This stub parses web.xml again on every call and keeps nothing, whereas the WTP class
		// keeps what it parsed from each web.xml and drops it when the file changes.
		IProject p = project(fullPath);
		Element root = p == null ? null : DescriptorReader.read(p, "WEB-INF/web.xml");
		String v = root == null ? "" : root.getAttribute("version");
		switch (v) {
		case "2.4": return 2.0f;
		case "2.5": return 2.1f;
		case "3.0": case "3.1": return 2.2f;
		case "4.0": return 2.3f;
		default: return v.isEmpty() && root != null ? 1.2f : 2.1f;
		}
	}

	public PropertyGroup[] getPropertyGroups(IPath fullPath) {
		IProject p = project(fullPath);
		Element root = p == null ? null : DescriptorReader.read(p, "WEB-INF/web.xml");
		List<PropertyGroup> l = new ArrayList<>();
		if (root != null) {
			IPath webRoot = FacetModuleCoreSupport.getWebContentRootPath(p);
			String path = "/" + fullPath.makeRelativeTo(webRoot).toString();
			for (Element jc : DescriptorReader.children(root, "jsp-config")) {
				for (Element g : DescriptorReader.children(jc, "jsp-property-group")) {
					PropertyGroup pg = new PropertyGroup(g, webRoot);
					if (pg.matches(path)) {
						l.add(pg);
					}
				}
			}
		}
		return l.toArray(new PropertyGroup[0]);
	}

}
