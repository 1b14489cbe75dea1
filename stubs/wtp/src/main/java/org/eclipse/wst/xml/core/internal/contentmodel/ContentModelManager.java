/* Stand-in for the Web Tools Platform XML content model: only what the callers use. */
package org.eclipse.wst.xml.core.internal.contentmodel;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.CMAttributeDeclarationImpl;

/**
 * Reads the content model of a grammar: a DTD's elements, the elements each may hold and their
 * attributes. Grammars are read only from local locations (file, jar, bundle), never from the network.
 */
public final class ContentModelManager {
	private static final ContentModelManager INSTANCE = new ContentModelManager();
	private static final Pattern ENTITY = Pattern.compile("<!ENTITY\\s+%\\s+(\\S+)\\s+(\"[^\"]*\"|'[^']*')\\s*>");
	private static final Pattern ELEMENT = Pattern.compile("<!ELEMENT\\s+(\\S+)\\s+([^>]*)>");
	private static final Pattern ATTLIST = Pattern.compile("<!ATTLIST\\s+(\\S+)([^>]*)>");
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\S+)\\s+(\\([^)]*\\)|NOTATION\\s*\\([^)]*\\)|\\S+)\\s+(#REQUIRED|#IMPLIED|#FIXED\\s+(?:\"[^\"]*\"|'[^']*')|\"[^\"]*\"|'[^']*')");
	private static final Pattern NAME = Pattern.compile("[\\w.:-]+");

	public static ContentModelManager getInstance() { return INSTANCE; }

	/** Whether a grammar at the URI is read: a local one. */
	public static boolean isLocal(String uri) {
		return uri != null && uri.matches("(file|jar|bundleentry|bundleresource|platform):.*");
	}

	/** The content model of the DTD at the URI, or null when it is not local or cannot be read. */
	public CMDocument createCMDocument(String uri) {
		String text;
		// Unlike the real manager, which can also load remote grammars, any other URI gets null
		// here.
		if (!isLocal(uri)) {
			return null;
		}
		try (InputStream in = new URL(uri).openStream()) {
			// Always decoded as UTF-8, ignoring any encoding the DTD declares, unlike a real DTD
			// parser.
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
		} catch (Exception e) {
			return null;
		}
		// Only internal parameter entities with a quoted value are expanded, so external ones
		// declared with SYSTEM or PUBLIC stay as unexpanded references.
		for (Matcher m = ENTITY.matcher(text); m.find(); m = ENTITY.matcher(text)) {
			String value = m.group(2).substring(1, m.group(2).length() - 1);
			text = text.substring(0, m.start()) + text.substring(m.end()).replace("%" + m.group(1) + ";", value);
		}
		final Map<String, CMNamedNodeMapImpl> attributes = new LinkedHashMap<>();
		for (Matcher m = ATTLIST.matcher(text); m.find();) {
			CMNamedNodeMapImpl attrs = attributes.computeIfAbsent(m.group(1), k -> new CMNamedNodeMapImpl());
			for (Matcher a = ATTRIBUTE.matcher(m.group(2)); a.find();) {
				String d = a.group(3);
				attrs.put(new CMAttributeDeclarationImpl(a.group(1), "#REQUIRED".equals(d), true, a.group(2), null));
			}
		}
		final CMNamedNodeMapImpl elements = new CMNamedNodeMapImpl();
		final Map<String, CMNamedNodeMapImpl> children = new LinkedHashMap<>();
		for (Matcher m = ELEMENT.matcher(text); m.find();) {
			final String name = m.group(1);
			final String spec = m.group(2).trim();
			final int type = spec.equals("EMPTY") ? CMElementDeclaration.EMPTY : spec.equals("ANY") ? CMElementDeclaration.ANY
					: !spec.contains("#PCDATA") ? CMElementDeclaration.ELEMENT
					: spec.replace("#PCDATA", "").matches("[\\s()|*]*") ? CMElementDeclaration.PCDATA : CMElementDeclaration.MIXED;
			final CMNamedNodeMapImpl local = new CMNamedNodeMapImpl();
			children.put(name, local);
			final CMNamedNodeMapImpl attrs = attributes.getOrDefault(name, new CMNamedNodeMapImpl());
			elements.put(new CMElementDeclaration() {
				public String getElementName() { return name; }
				public String getNodeName() { return name; }
				public int getNodeType() { return ELEMENT_DECLARATION; }
				public CMNamedNodeMap getAttributes() { return attrs; }
				public CMNamedNodeMap getLocalElements() { return local; }
				public int getContentType() { return type; }
				public boolean supports(String p) { return false; }
				public Object getProperty(String p) { return null; }
			});
		}
		for (Matcher m = ELEMENT.matcher(text); m.find();) {
			for (Matcher n = NAME.matcher(m.group(2).replace("#PCDATA", "")); n.find();) {
				CMNode child = elements.getNamedItem(n.group());
				if (child != null && children.get(m.group(1)).getNamedItem(n.group()) == null) {
					children.get(m.group(1)).put(child);
				}
			}
		}
		return new CMDocument() {
			public CMNamedNodeMap getElements() { return elements; }
			// Always empty, whereas the real content model lists the entities the DTD declares.
			public CMNamedNodeMap getEntities() { return new CMNamedNodeMapImpl(); }
			public String getNodeName() { return uri; }
			public int getNodeType() { return DOCUMENT; }
			public boolean supports(String p) { return false; }
			public Object getProperty(String p) { return null; }
		};
	}
}
