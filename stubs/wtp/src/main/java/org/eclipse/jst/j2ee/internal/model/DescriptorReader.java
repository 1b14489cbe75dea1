/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.internal.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads a project's deployment descriptor (WEB-INF/web.xml, META-INF/ejb-jar.xml) into a DOM. */
public final class DescriptorReader {
	private DescriptorReader() {
	}

	public static IFile descriptor(IProject project, String path) {
		IVirtualComponent c = ComponentCore.createComponent(project);
		IFile f = c == null ? null : c.getRootFolder().getFile(path).getUnderlyingFile();
		if ((f == null || !f.exists()) && path.startsWith("META-INF")) {
			f = project.getFile("ejbModule/" + path);
		}
		return f;
	}

	public static Element read(IProject project, String path) {
		IFile f = descriptor(project, path);
		if (f == null || !f.exists()) {
			return null;
		}
		try (InputStream in = f.getContents(true)) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return dbf.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	public static List<Element> children(Element e, String name) {
		List<Element> l = new ArrayList<>();
		if (e != null) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
					l.add((Element) n);
				}
			}
		}
		return l;
	}

	public static String text(Element e, String name) {
		List<Element> l = children(e, name);
		return l.isEmpty() ? null : l.get(0).getTextContent().trim();
	}

	public static List<String> texts(Element e, String name) {
		List<String> r = new ArrayList<>();
		for (Element c : children(e, name)) {
			r.add(c.getTextContent().trim());
		}
		return r;
	}
}
