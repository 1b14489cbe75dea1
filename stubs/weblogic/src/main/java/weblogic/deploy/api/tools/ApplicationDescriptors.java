/* Stand-in for the WebLogic server library (the descriptor reading behind SessionHelper.getConfiguration):
 * reads an EJB module (META-INF/ejb-jar.xml and META-INF/weblogic-ejb-jar.xml), or an enterprise
 * application (META-INF/application.xml, or else its module folders and jars) of such modules, from a
 * folder or jar. Its objects answer only the calls the project makes; others throw
 * UnsupportedOperationException. */
package weblogic.deploy.api.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.model.J2eeApplicationObject;
import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import weblogic.deploy.api.model.WebLogicDeployableObject;
import weblogic.deploy.api.spi.WebLogicDConfigBeanRoot;
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.j2ee.descriptor.EjbJarBean;
import weblogic.j2ee.descriptor.EnterpriseBeansBean;
import weblogic.j2ee.descriptor.EntityBeanBean;
import weblogic.j2ee.descriptor.SessionBeanBean;
import weblogic.j2ee.descriptor.wl.WeblogicEjbJarBean;
import weblogic.j2ee.descriptor.wl.WeblogicEnterpriseBeanBean;

final class ApplicationDescriptors {
	private static final String EJB_JAR = "META-INF/ejb-jar.xml", WL_EJB_JAR = "META-INF/weblogic-ejb-jar.xml",
			APPLICATION = "META-INF/application.xml";

	/** A method answered from its arguments. */
	private interface Call {
		Object call(Object[] args) throws Exception;
	}

	private ApplicationDescriptors() {
	}

	/** The configuration of the application, or null when it is neither an EJB module nor an application. */
	static WebLogicDeploymentConfiguration configuration(File app) throws IOException {
		Map<DeployableObject, File> modules = new IdentityHashMap<>();
		DeployableObject dobj = app == null ? null : read(app, modules);
		if (dobj == null)
			return null;
		Map<String, Object> m = new HashMap<>();
		m.put("getDeployableObject", dobj);
		m.put("getDConfigBeanRoot", (Call) a -> configRoot(modules.get(((DDBeanRoot) a[0]).getDeployableObject())));
		return bean(WebLogicDeploymentConfiguration.class, m);
	}

	private static DeployableObject read(File app, Map<DeployableObject, File> ejbModules) throws IOException {
		if (has(app, APPLICATION) || !has(app, EJB_JAR) && app.isDirectory()) {
			List<DeployableObject> modules = new ArrayList<>();
			Document dd = parse(app, APPLICATION);
			if (dd != null) {
				for (Element module : children(dd.getDocumentElement(), "module"))
					for (Element ejb : children(module, "ejb")) {
						// Only ejb modules are read; web, connector and java modules named in
						// application.xml are left out, so getDeployableObjects never returns
						// them.
						DeployableObject o = ejbModule(new File(app, text(ejb)), ejbModules);
						if (o != null)
							modules.add(o);
					}
			} else {
				File[] files = app.listFiles();
				for (File f : files == null ? new File[0] : files) {
					DeployableObject o = ejbModule(f, ejbModules);
					if (o != null)
						modules.add(o);
				}
			}
			if (dd == null && modules.isEmpty())
				return null;
			Map<String, Object> m = new HashMap<>();
			m.put("getType", ModuleType.EAR);
			m.put("getDeployableObjects", (Call) a -> a == null || a.length == 0 ? modules.toArray(new DeployableObject[0])
					: modules.stream().filter(o -> o.getType().equals(a[0])).toArray(DeployableObject[]::new));
			return bean(J2eeApplicationObject.class, m);
		}
		return ejbModule(app, ejbModules);
	}

	/** The EJB module in the folder or jar, or null when it has no ejb-jar.xml. */
	private static DeployableObject ejbModule(File module, Map<DeployableObject, File> ejbModules) throws IOException {
		Document dd = parse(module, EJB_JAR);
		if (dd == null)
			return null;
		Element root = dd.getDocumentElement();
		Map<String, Object> beans = new HashMap<>();
		List<SessionBeanBean> sessions = new ArrayList<>();
		List<EntityBeanBean> entities = new ArrayList<>();
		for (Element eb : children(root, "enterprise-beans")) {
			// Only session and entity beans are read, each with just its name and its home, remote
			// and local interfaces; message-driven beans are left out.
			for (Element s : children(eb, "session"))
				sessions.add(bean(SessionBeanBean.class, ejb(s)));
			for (Element e : children(eb, "entity"))
				entities.add(bean(EntityBeanBean.class, ejb(e)));
		}
		beans.put("getSessions", sessions.toArray(new SessionBeanBean[0]));
		beans.put("getEntities", entities.toArray(new EntityBeanBean[0]));
		Map<String, Object> jar = new HashMap<>();
		jar.put("getEnterpriseBeans", bean(EnterpriseBeansBean.class, beans));
		jar.put("getEjbClientJar", childText(root, "ejb-client-jar"));

		Map<String, Object> m = new HashMap<>();
		m.put("getType", ModuleType.EJB);
		m.put("getDescriptorBean", bean(EjbJarBean.class, jar));
		Map<String, Object> ddRoot = new HashMap<>();
		ddRoot.put("getFilename", EJB_JAR);
		m.put("getDDBeanRoot", bean(DDBeanRoot.class, ddRoot));
		WebLogicDeployableObject dobj = bean(WebLogicDeployableObject.class, m);
		ddRoot.put("getDeployableObject", dobj);
		ejbModules.put(dobj, module);
		return dobj;
	}

	/** The server's own descriptor of an EJB module: its weblogic-ejb-jar.xml (empty when it has none). */
	private static WebLogicDConfigBeanRoot configRoot(File module) throws IOException {
		Document dd = module == null ? null : parse(module, WL_EJB_JAR);
		List<WeblogicEnterpriseBeanBean> beans = new ArrayList<>();
		if (dd != null)
			for (Element b : children(dd.getDocumentElement(), "weblogic-enterprise-bean")) {
				Map<String, Object> m = new HashMap<>();
				m.put("getEjbName", childText(b, "ejb-name"));
				m.put("getJNDIName", childText(b, "jndi-name"));
				beans.add(bean(WeblogicEnterpriseBeanBean.class, m));
			}
		Map<String, Object> jar = new HashMap<>();
		jar.put("getWeblogicEnterpriseBeans", beans.toArray(new WeblogicEnterpriseBeanBean[0]));
		Map<String, Object> m = new HashMap<>();
		m.put("getDescriptorBean", bean(WeblogicEjbJarBean.class, jar));
		return bean(WebLogicDConfigBeanRoot.class, m);
	}

	private static Map<String, Object> ejb(Element e) {
		Map<String, Object> m = new HashMap<>();
		for (String name : new String[] { "ejb-name", "home", "remote", "local" })
			m.put("get" + (name.equals("ejb-name") ? "EjbName" : Character.toUpperCase(name.charAt(0)) + name.substring(1)),
					childText(e, name));
		return m;
	}

	/** An object of the interface whose methods answer from the map (a value, or a Call given the arguments). */
	private static <T> T bean(Class<T> type, Map<String, Object> values) {
		return type.cast(Proxy.newProxyInstance(ApplicationDescriptors.class.getClassLoader(), new Class<?>[] { type },
				(p, method, args) -> {
					String name = method.getName();
					if (name.equals("equals"))
						return p == args[0];
					if (name.equals("hashCode"))
						return System.identityHashCode(p);
					if (name.equals("toString"))
						return type.getSimpleName();
					if (!values.containsKey(name))
						throw new UnsupportedOperationException(type.getSimpleName() + "." + name);
					Object v = values.get(name);
					return v instanceof Call ? ((Call) v).call(args) : v;
				}));
	}

	private static boolean has(File module, String entry) throws IOException {
		if (module.isDirectory())
			return new File(module, entry).isFile();
		if (!module.isFile())
			return false;
		try (ZipFile zip = new ZipFile(module)) {
			return zip.getEntry(entry) != null;
		}
	}

	/** The descriptor at that path of the module folder or jar, or null when it has none. */
	private static Document parse(File module, String entry) throws IOException {
		if (!has(module, entry))
			return null;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
			f.setNamespaceAware(true);
			if (module.isDirectory())
				return f.newDocumentBuilder().parse(new File(module, entry));
			try (ZipFile zip = new ZipFile(module)) {
				ZipEntry e = zip.getEntry(entry);
				try (InputStream in = zip.getInputStream(e)) {
					return f.newDocumentBuilder().parse(in);
				}
			}
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(module + "!" + entry + ": " + e.getMessage(), e);
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
				result.add((Element) n);
		return result;
	}

	private static String childText(Element parent, String name) {
		List<Element> c = children(parent, name);
		return c.isEmpty() ? null : text(c.get(0));
	}

	private static String text(Element e) {
		return e.getTextContent().trim();
	}
}
