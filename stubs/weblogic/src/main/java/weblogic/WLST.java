/* Stand-in for WLST run on script files (java weblogic.WLST script.py, what common/bin/wlst.sh runs): no
 * WLST runs here. Of a script's commands it carries out, offline, only what a domain keeps of its templates:
 * readDomain('dir') opens the domain, addTemplate('file.jar') adds a template (read from the template-info.xml
 * it holds), and updateDomain() lists each added template as an extension of the domain in the domain's
 * init-info/domain-info.xml and deploys the shared libraries of the template's config/config.xml.
 * readTemplate('file.jar') opens a domain template, set('ListenPort', n) sets the admin port and
 * writeDomain('dir') writes the template's files there: the domain is named after the folder, listens on that
 * port, its scripts find the installation the template is in, and the templates added since are applied to it
 * as updateDomain() applies them. Any other line is not run. */
package weblogic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WLST {
	private static final Pattern PORT = Pattern.compile("\\s*set\\(\\s*'ListenPort'\\s*,\\s*(\\d+)\\s*\\)\\s*");

	private static final Pattern CALL = Pattern.compile("\\s*(readDomain|addTemplate|updateDomain|readTemplate|writeDomain)\\(\\s*(?:'((?:[^'\\\\]|\\\\.)*)')?\\s*\\)\\s*");

	public static void main(String[] args) throws Exception {
		for (String script : args) {
			if (!new File(script).isFile()) continue;
			File domain = null;
			List<File> templates = new ArrayList<>();
			File base = null;
			String port = null;
			for (String line : Files.readAllLines(new File(script).toPath())) {
				Matcher p = PORT.matcher(line);
				if (p.matches()) port = p.group(1);
				Matcher m = CALL.matcher(line);
				if (!m.matches()) continue;
				String arg = m.group(2) == null ? null : m.group(2).replaceAll("\\\\(.)", "$1");
				if (m.group(1).equals("readDomain")) {
					domain = new File(arg);
					templates.clear();
				} else if (m.group(1).equals("readTemplate")) {
					base = new File(arg);
					templates.clear();
				} else if (m.group(1).equals("writeDomain")) {
					if (base != null) write(base, new File(arg), port);
					if (base != null && !templates.isEmpty()) update(new File(arg), templates);
				} else if (m.group(1).equals("addTemplate")) {
					templates.add(new File(arg));
				} else if (domain != null) {
					update(domain, templates);
				}
			}
		}
	}

	private static void write(File template, File domain, String port) throws Exception {
		String wlHome = template.getAbsoluteFile().getParentFile().getParentFile().getParentFile().getParent();
		try (ZipFile zip = new ZipFile(template)) {
			for (ZipEntry e : java.util.Collections.list(zip.entries())) {
				if (e.isDirectory()) continue;
				File f = new File(domain, e.getName());
				f.getParentFile().mkdirs();
				String text;
				try (InputStream in = zip.getInputStream(e)) {
					text = new String(in.readAllBytes(), "UTF-8");
				}
				if (e.getName().equals("config/config.xml")) {
					text = text.replaceFirst("<name>[^<]*</name>", "<name>" + domain.getName() + "</name>");
					if (port != null) text = text.replaceFirst("<listen-port>\\d+</listen-port>", "<listen-port>" + port + "</listen-port>");
				}
				text = text.replace("$(cd \"$DOMAIN_HOME/../../..\" && pwd)", "'" + wlHome + "'");
				Files.write(f.toPath(), text.getBytes("UTF-8"));
				if (f.getName().endsWith(".sh")) f.setExecutable(true);
			}
		}
		System.out.println("WLST stand-in: domain " + domain + " written from " + template);
	}

	private static void update(File domain, List<File> templates) throws Exception {
		File file = new File(domain, "init-info/domain-info.xml");
		DocumentBuilder builder = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder();
		Document info = file.isFile() ? builder.parse(file) : builder.newDocument();
		if (info.getDocumentElement() == null) info.appendChild(info.createElement("domain-info"));
		for (File t : templates) {
			Element template;
			Document libraries = null;
			try (ZipFile zip = new ZipFile(t)) {
				ZipEntry e = zip.getEntry("template-info.xml");
				if (e == null) throw new IOException(t + " is no domain template");
				try (InputStream in = zip.getInputStream(e)) {
					template = builder.parse(in).getDocumentElement();
				}
				ZipEntry c = zip.getEntry("config/config.xml");
				if (c != null) try (InputStream in = zip.getInputStream(c)) {
					libraries = builder.parse(in);
				}
			}
			NodeList refs = info.getElementsByTagName("extension-template-ref");
			boolean applied = false;
			for (int i = 0; i < refs.getLength(); i++)
				applied |= template.getAttribute("name").equals(((Element) refs.item(i)).getAttribute("name"));
			if (applied) continue;
			Element ref = info.createElement("extension-template-ref");
			ref.setAttribute("name", template.getAttribute("name"));
			ref.setAttribute("version", template.getAttribute("version"));
			ref.setAttribute("location", t.getAbsolutePath());
			info.getDocumentElement().appendChild(ref);
			if (libraries != null) deploy(domain, libraries, t, builder);
			System.out.println("WLST stand-in: domain " + domain + " extended with " + template.getAttribute("name"));
		}
		file.getParentFile().mkdirs();
		TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(info), new StreamResult(file));
	}

	/* The shared libraries of a template's configuration are deployed by the domain it extends: the domain's
	 * config.xml gets them, targeted to its admin server, their source paths in the home the template is in. */
	private static void deploy(File domain, Document libraries, File template, DocumentBuilder builder) throws Exception {
		File file = new File(domain, "config/config.xml");
		Document config = builder.parse(file);
		NodeList admin = config.getElementsByTagName("admin-server-name");
		String home = template.getAbsoluteFile().getParentFile().getParentFile().getParentFile().getParent();
		NodeList list = libraries.getDocumentElement().getElementsByTagName("library");
		for (int i = 0; i < list.getLength(); i++) {
			Element library = (Element) config.importNode(list.item(i), true);
			NodeList paths = library.getElementsByTagName("source-path");
			for (int j = 0; j < paths.getLength(); j++)
				paths.item(j).setTextContent(paths.item(j).getTextContent().replace("$ORACLE_HOME$", home));
			if (library.getElementsByTagName("target").getLength() == 0 && admin.getLength() > 0) {
				Element target = config.createElement("target");
				target.setTextContent(admin.item(0).getTextContent());
				library.appendChild(target);
			}
			config.getDocumentElement().appendChild(library);
		}
		TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(config), new StreamResult(file));
	}
}
