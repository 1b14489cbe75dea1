/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.internal.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jst.javaee.ejb.SessionType;
import org.eclipse.jst.javaee.web.WebApp;
import org.w3c.dom.Element;

/** The web application and EJB jar models, read from their descriptors. */
public final class Descriptors {
	private Descriptors() {
	}

	static final class Param implements ParamValue, ContextParam, org.eclipse.jst.j2ee.common.ParamValue {
		final String name;
		final String value;

		Param(Element e) {
			name = DescriptorReader.text(e, "param-name");
			value = DescriptorReader.text(e, "param-value");
		}

		public String getParamName() { return name; }
		public String getParamValue() { return value; }
		public String getName() { return name; }
		public String getValue() { return value; }
	}

	/** A web.xml, for both the Java EE and the J2EE views. */
	public static final class Web implements WebApp, org.eclipse.jst.j2ee.webapplication.WebApp {
		private final String version;
		private final List<Param> params = new ArrayList<>();

		public Web(Element root) {
			version = root.getAttribute("version").isEmpty() ? "2.3" : root.getAttribute("version");
			// Only the context parameters are read; servlets, filters, mappings and the rest of
			// web.xml are not modelled here, though the WTP model carries them.
			for (Element e : DescriptorReader.children(root, "context-param")) {
				params.add(new Param(e));
			}
		}

		public String getVersion() { return version; }

		public int getVersionID() {
			String[] p = version.split("\\.");
			return Integer.parseInt(p[0]) * 10 + (p.length > 1 ? Integer.parseInt(p[1].substring(0, 1)) : 0);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public org.eclipse.emf.common.util.EList getContextParams() { return new org.eclipse.emf.common.util.BasicEList(params); }
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public org.eclipse.emf.common.util.EList getContexts() { return new org.eclipse.emf.common.util.BasicEList(params); }
	}

	static final class Session implements SessionBean {
		private final Element e;

		Session(Element e) {
			this.e = e;
		}

		public String getEjbName() { return DescriptorReader.text(e, "ejb-name"); }
		public String getEjbClass() { return DescriptorReader.text(e, "ejb-class"); }
		public String getMappedName() { return DescriptorReader.text(e, "mapped-name"); }
		public List<String> getBusinessLocals() { return DescriptorReader.texts(e, "business-local"); }
		public List<String> getBusinessRemotes() { return DescriptorReader.texts(e, "business-remote"); }
		public SessionType getSessionType() { return SessionType.get(DescriptorReader.text(e, "session-type")); }
	}

	/** An ejb-jar.xml, for both the Java EE and the J2EE views. */
	public static final class Ejb extends MinimalEObjectImpl.Container implements EJBJar, org.eclipse.jst.j2ee.ejb.EJBJar, EnterpriseBeans {
		private final String version;
		private final String client;
		private final List<SessionBean> sessions = new ArrayList<>();

		public Ejb(Element root) {
			this(root, null);
		}

		/** The beans of the descriptor, then the session bean classes of the project's sources the descriptor does not list. */
		public Ejb(Element root, IJavaProject project) {
			version = root == null || root.getAttribute("version").isEmpty() ? "3.0" : root.getAttribute("version");
			client = root == null ? null : DescriptorReader.text(root, "ejb-client-jar");
			List<Element> beans = DescriptorReader.children(root, "enterprise-beans");
			for (Element b : beans) {
				// Only session entries are read; entity and message-driven beans of the descriptor
				// are left out, whereas the WTP model lists them too.
				for (Element s : DescriptorReader.children(b, "session")) {
					sessions.add(new Session(s));
				}
			}
			if (project != null && project.exists()) {
				AnnotatedSession.addAll(project, sessions);
			}
		}

		public String getVersion() { return version; }
		public String getEjbClientJar() { return client; }
		public EnterpriseBeans getEnterpriseBeans() { return this; }
		public List<SessionBean> getSessionBeans() { return sessions; }
	}
}
