/* Stand-in for the WebLogic server library (WLSTInterpreter): the scripting shell is a host program; this
 * stand-in records each script it is given and says so on its output. Of WLST it knows only the browsing
 * of a running stand-in server: connect('user','password','t3://host:port') reads the server's domain
 * through the stand-in t3 JMX client; a tree command (serverConfig() ...) and cd('tree:/A/b'), cd('/'),
 * cd('..'), cd('A') move in its MBeans (an ObjectName-valued attribute is a child folder holding its
 * MBeans by name); "x = ls('c','true')" gives the child names, "x = ls('a')" lines of the other
 * attributes ("-r--   Name   value"), "x = man(...)" an empty text. Nothing else is run. */
package weblogic.management.scripting.utils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXServiceURL;

import org.python.core.Py;
import org.python.core.PyObject;

import weblogic.management.remote.t3.ClientProvider;

public class WLSTInterpreter {
	private static final Pattern CONNECT = Pattern.compile("connect\\('(?:[^'\\\\]|\\\\.)*','(?:[^'\\\\]|\\\\.)*','[a-z0-9]+://([^:/']+):(\\d+)'\\)");
	private static final Pattern TREE = Pattern.compile("(serverConfig|domainConfig|edit|domainRuntime|serverRuntime|jndi|custom)\\(\\)");
	private static final Pattern CD = Pattern.compile("cd\\('((?:[^'\\\\]|\\\\.)*)'\\)");
	private static final Pattern ASSIGN = Pattern.compile("(\\w+) = (ls\\('c','true'\\)|ls\\('a'\\)|man\\(.*\\))");
	/** The scripts and script files given, in order. */
	public final List<String> requests = new ArrayList<>();
	private final Map<String, Object> names = new HashMap<>();
	private PrintWriter out = new PrintWriter(System.out, true), err = out;
	private MBeanServerConnection connection;
	private String tree = "serverConfig";
	private List<String> path = new ArrayList<>();

	public void setOut(Writer w) { out = new PrintWriter(w, true); }
	public void setErr(Writer w) { err = new PrintWriter(w, true); }

	public void exec(String script) {
		requests.add(script);
		boolean understood = false;
		for (String line : script.split("\n")) {
			understood |= browse(line.trim());
		}
		if (!understood) {
			out.println("WLST stand-in: script recorded, not run (no server)");
		}
	}

	private boolean browse(String line) {
		try {
			Matcher m;
			if ((m = CONNECT.matcher(line)).matches()) {
				javax.management.remote.JMXConnector c = new ClientProvider().newJMXConnector(
						new JMXServiceURL("service:jmx:t3://" + m.group(1) + ":" + m.group(2) + "/jndi/weblogic.management.mbeanservers.domainruntime"), null);
				c.connect();
				connection = c.getMBeanServerConnection();
				names.put("connected", "true");
			} else if ((m = TREE.matcher(line)).matches()) {
				tree = m.group(1);
				path = new ArrayList<>();
			} else if ((m = CD.matcher(line)).matches()) {
				String p = m.group(1).replace("\\'", "'").replace("\\\\", "\\");
				int colon = p.indexOf(":/");
				if (colon > 0) {
					tree = p.substring(0, colon);
					p = p.substring(colon + 1);
				}
				if (p.startsWith("/")) path = new ArrayList<>();
				for (String s : p.split("/")) {
					if (s.equals("..")) {
						if (!path.isEmpty()) path.remove(path.size() - 1);
					} else if (!s.isEmpty() && !s.equals(".")) {
						path.add(s);
					}
				}
			} else if ((m = ASSIGN.matcher(line)).matches() && connection != null) {
				String what = m.group(2);
				names.put(m.group(1), what.startsWith("man") ? "" : what.equals("ls('a')") ? attributes() : children());
			} else {
				return false;
			}
			return true;
		} catch (Exception e) {
			err.println("WLST stand-in: " + line + ": " + e);
			return true;
		}
	}

	/** The MBean at the current path (an ObjectName), or the folder it ends in ({ bean, attribute }). */
	private Object current() throws Exception {
		ObjectName service = new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
		Object at = tree.equals("domainRuntime") ? service
				: tree.equals("serverRuntime") ? refs(connection.getAttribute(service, "ServerRuntimes"))[0]
				: tree.endsWith("Config") || tree.equals("edit") ? connection.getAttribute(service, "DomainConfiguration") : null;
		for (String s : path) {
			if (at instanceof ObjectName) {
				at = new Object[] { at, s };
			} else if (at instanceof Object[]) {
				Object[] folder = (Object[]) at;
				at = null;
				for (ObjectName o : refs(connection.getAttribute((ObjectName) folder[0], (String) folder[1])))
					if (s.equals(connection.getAttribute(o, "Name"))) at = o;
			} else {
				return null;
			}
		}
		return at;
	}

	private static ObjectName[] refs(Object v) {
		return v instanceof ObjectName[] ? (ObjectName[]) v : v instanceof ObjectName ? new ObjectName[] { (ObjectName) v } : new ObjectName[0];
	}

	private List<String> children() throws Exception {
		List<String> l = new ArrayList<>();
		Object at = current();
		if (at instanceof ObjectName) {
			for (MBeanAttributeInfo a : connection.getMBeanInfo((ObjectName) at).getAttributes())
				if (a.getType().equals(ObjectName.class.getName()) || a.getType().equals(ObjectName[].class.getName())) l.add(a.getName());
		} else if (at instanceof Object[]) {
			Object[] folder = (Object[]) at;
			for (ObjectName o : refs(connection.getAttribute((ObjectName) folder[0], (String) folder[1]))) l.add((String) connection.getAttribute(o, "Name"));
		}
		l.sort(null);
		return l;
	}

	private String attributes() throws Exception {
		StringBuilder b = new StringBuilder();
		Object at = current();
		if (at instanceof ObjectName) {
			MBeanAttributeInfo[] infos = connection.getMBeanInfo((ObjectName) at).getAttributes();
			Arrays.sort(infos, (x, y) -> x.getName().compareTo(y.getName()));
			for (MBeanAttributeInfo a : infos) {
				Object v = connection.getAttribute((ObjectName) at, a.getName());
				if (!(v instanceof ObjectName) && !(v instanceof ObjectName[])) b.append("-r--   ").append(a.getName()).append("   ").append(v).append('\n');
			}
		}
		return b.toString();
	}

	public void execfile(String file) {
		requests.add("execfile " + file);
		out.println("WLST stand-in: script file recorded, not run (no server): " + file);
	}

	/** The value of a name in the interpreter as a Jython value; nothing is run, so only what was set (else None). */
	public PyObject get(String name) {
		Object value = names.get(name);
		return value == null ? Py.None : Py.java2py(value);
	}
	public void set(String name, Object value) { names.put(name, value); }
}
