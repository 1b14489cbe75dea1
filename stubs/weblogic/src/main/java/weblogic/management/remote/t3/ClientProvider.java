/* Stand-in for the WebLogic server library (the t3 JMX client): no MBean server runs here. Connecting asks
 * the stand-in server (weblogic.Server) at the URL's host and port for its domain configuration and
 * serves, from this program, read-only MBeans of what it holds: the domain runtime service, the domain
 * (name, version, admin server, servers, libraries; no clusters), its servers, the libraries its
 * config.xml deploys (name#spec@impl, module type, targets, source path) and the application
 * deployments (name, module type, targets) of the modules distributed to that server (at the host and its
 * admin server's listen port) by this program's deployment managers, as they are when read. */
package weblogic.management.remote.t3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerFactory;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import weblogic.deploy.api.spi.WebLogicDeploymentManager;

public class ClientProvider implements JMXConnectorProvider {
	/**
	 * The environment map is ignored, so credentials passed in it are never checked in this stub,
	 * whereas a JMX connector normally uses that map when it connects.
	 */
	public JMXConnector newJMXConnector(JMXServiceURL url, Map<String, ?> environment) {
		return new Connector(url);
	}

	private static final class Connector implements JMXConnector {
		private final JMXServiceURL url;
		private MBeanServer server;

		Connector(JMXServiceURL url) {
			this.url = url;
		}

		public void connect() throws IOException { connect(null); }

		/**
		 * A second call after a successful connect does nothing, as the JMX contract says. Here,
		 * though, close clears the server, so a later connect reconnects; the JMX contract has
		 * connect throw IOException on a closed connector. The env argument is ignored.
		 */
		public synchronized void connect(Map<String, ?> env) throws IOException {
			if (server != null) return;
			byte[] reply;
			try (Socket s = new Socket(url.getHost(), url.getPort())) {
				s.setSoTimeout(5000);
				s.getOutputStream().write("CONFIG\n".getBytes(StandardCharsets.US_ASCII));
				reply = s.getInputStream().readAllBytes();
			}
			int eol = indexOf(reply, (byte) '\n');
			if (eol < 0) throw new IOException("no WebLogic server at " + url);
			try {
				server = build(new String(reply, 0, eol, StandardCharsets.UTF_8), new ByteArrayInputStream(reply, eol + 1, reply.length - eol - 1), url.getHost());
			} catch (Exception e) {
				throw new IOException("unreadable domain configuration from " + url, e);
			}
		}

		private static int indexOf(byte[] b, byte c) {
			for (int i = 0; i < b.length; i++) if (b[i] == c) return i;
			return -1;
		}

		private static MBeanServer build(String domainDir, InputStream config, String host) throws Exception {
			MBeanServer mbs = MBeanServerFactory.newMBeanServer();
			Element root = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(config).getDocumentElement();
			String name = child(root, "name");
			ObjectName domain = new ObjectName("com.bea:Name=" + name + ",Type=Domain");
			List<ObjectName> servers = new ArrayList<>();
			List<ObjectName> runtimes = new ArrayList<>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if ("server".equals(n.getNodeName())) {
					String server = child((Element) n, "name");
					ObjectName on = new ObjectName("com.bea:Name=" + server + ",Type=Server");
					Map<String, Object> a = new HashMap<>();
					a.put("Name", server);
					String port = child((Element) n, "listen-port");
					a.put("ListenPort", port == null ? 7001 : Integer.parseInt(port));
					a.put("Cluster", null);
					mbs.registerMBean(new Bean(a), on);
					servers.add(on);
					if (server.equals(child(root, "admin-server-name"))) {
						ObjectName rt = new ObjectName("com.bea:Name=" + server + ",Type=ServerRuntime");
						Map<String, Object> r = new HashMap<>();
						r.put("Name", server);
						r.put("CurrentDirectory", domainDir);
						r.put("State", "RUNNING");
						mbs.registerMBean(new Bean(r), rt);
						runtimes.add(rt);
					}
				}
			Map<String, Object> d = new HashMap<>();
			d.put("Name", name);
			d.put("DomainVersion", child(root, "domain-version"));
			d.put("AdminServerName", child(root, "admin-server-name"));
			d.put("Servers", servers.toArray(new ObjectName[0]));
			ObjectName[] targets = { new ObjectName("com.bea:Name=" + child(root, "admin-server-name") + ",Type=Server") };
			String address = host + ":" + mbs.getAttribute(targets[0], "ListenPort");
			d.put("AppDeployments", (Supplier<ObjectName[]>) () -> deployments(mbs, address, targets));
			d.put("Libraries", libraries(mbs, root, domainDir));
			d.put("Clusters", new ObjectName[0]);
			mbs.registerMBean(new Bean(d), domain);
			Map<String, Object> svc = new HashMap<>();
			svc.put("DomainConfiguration", domain);
			svc.put("ServerRuntimes", runtimes.toArray(new ObjectName[0]));
			mbs.registerMBean(new Bean(svc), new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"));
			return mbs;
		}

		/** The libraries of the domain's configuration (its library elements), registered with their targets. */
		private static ObjectName[] libraries(MBeanServer mbs, Element root, String domainDir) throws Exception {
			List<ObjectName> l = new ArrayList<>();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if ("library".equals(n.getNodeName())) {
					String name = child((Element) n, "name");
					String target = child((Element) n, "target");
					String source = child((Element) n, "source-path");
					List<ObjectName> targets = new ArrayList<>();
					for (String t : target == null ? new String[0] : target.split("\\s*,\\s*"))
						targets.add(new ObjectName("com.bea:Name=" + t + ",Type=Server"));
					Map<String, Object> a = new HashMap<>();
					a.put("Name", name);
					a.put("ApplicationIdentifier", name);
					a.put("ApplicationName", name.replaceFirst("#.*", ""));
					a.put("VersionIdentifier", name.indexOf('#') < 0 ? null : name.substring(name.indexOf('#') + 1));
					a.put("ModuleType", child((Element) n, "module-type"));
					a.put("AbsoluteSourcePath", source == null ? null : new java.io.File(domainDir).toPath().resolve(source).normalize().toString());
					a.put("Targets", targets.toArray(new ObjectName[0]));
					ObjectName on = new ObjectName("com.bea:Name=" + ObjectName.quote(name) + ",Type=Library");
					mbs.registerMBean(new Bean(a), on);
					l.add(on);
				}
			return l.toArray(new ObjectName[0]);
		}

		/** The application deployments of the modules now on the server, registered as they come and dropped as they go. */
		private static synchronized ObjectName[] deployments(MBeanServer mbs, String address, ObjectName[] targets) {
			try {
				Map<String, String> deployed = WebLogicDeploymentManager.deployed(address);
				for (ObjectInstance o : mbs.queryMBeans(new ObjectName("com.bea:Type=AppDeployment,*"), null))
					if (!deployed.containsKey(mbs.getAttribute(o.getObjectName(), "Name"))) mbs.unregisterMBean(o.getObjectName());
				List<ObjectName> l = new ArrayList<>();
				for (Map.Entry<String, String> e : deployed.entrySet()) {
					ObjectName on = new ObjectName("com.bea:Name=" + ObjectName.quote(e.getKey()) + ",Type=AppDeployment");
					if (!mbs.isRegistered(on)) {
						Map<String, Object> a = new HashMap<>();
						a.put("Name", e.getKey());
						a.put("ModuleType", e.getValue());
						a.put("Targets", targets);
						mbs.registerMBean(new Bean(a), on);
					}
					l.add(on);
				}
				return l.toArray(new ObjectName[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private static String child(Element e, String tag) {
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
				if (tag.equals(n.getNodeName())) return n.getTextContent().trim();
			return null;
		}

		public synchronized MBeanServerConnection getMBeanServerConnection() throws IOException {
			if (server == null) throw new IOException("not connected");
			return server;
		}

		/**
		 * The delegation subject is ignored in this stub, so calls are not made on that subject's
		 * behalf as the JMX contract describes.
		 */
		public MBeanServerConnection getMBeanServerConnection(Subject delegationSubject) throws IOException { return getMBeanServerConnection(); }
		/**
		 * In this stub, close only drops the in-process MBean server and sends no notification.
		 * The listener methods below keep no listeners, whereas a JMX connector reports connection
		 * changes to its listeners as JMXConnectionNotification.
		 */
		public synchronized void close() { server = null; }
		public void addConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback) { }
		public void removeConnectionNotificationListener(NotificationListener l) { }
		public void removeConnectionNotificationListener(NotificationListener l, NotificationFilter f, Object handback) { }
		public String getConnectionId() { return url.toString(); }
	}

	/** Read-only attributes of one MBean (a Supplier's value is read when asked). */
	private static final class Bean implements DynamicMBean {
		private final Map<String, Object> attributes;

		Bean(Map<String, Object> attributes) {
			this.attributes = attributes;
		}

		public Object getAttribute(String name) throws AttributeNotFoundException {
			if (!attributes.containsKey(name)) throw new AttributeNotFoundException(name);
			return value(attributes.get(name));
		}

		public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
			throw new AttributeNotFoundException(attribute.getName() + " is read-only");
		}

		public AttributeList getAttributes(String[] names) {
			AttributeList l = new AttributeList();
			for (String n : names) if (attributes.containsKey(n)) l.add(new Attribute(n, value(attributes.get(n))));
			return l;
		}

		public AttributeList setAttributes(AttributeList list) { return new AttributeList(); }

		/** A value read when asked (a Supplier) or as held. */
		private static Object value(Object v) {
			return v instanceof Supplier ? ((Supplier<?>) v).get() : v;
		}

		/**
		 * No MBean operation can be invoked here: every call throws UnsupportedOperationException,
		 * while WebLogic's MBeans expose their operations through invoke.
		 */
		public Object invoke(String action, Object[] params, String[] signature) {
			throw new UnsupportedOperationException(action);
		}

		public MBeanInfo getMBeanInfo() {
			List<MBeanAttributeInfo> l = new ArrayList<>();
			for (Map.Entry<String, Object> e : attributes.entrySet()) {
				Object v = value(e.getValue());
				l.add(new MBeanAttributeInfo(e.getKey(), v == null ? Object.class.getName() : v.getClass().getName(), e.getKey(), true, false, false));
			}
			return new MBeanInfo(Bean.class.getName(), "stand-in", l.toArray(new MBeanAttributeInfo[0]), null, null, null);
		}
	}
}
