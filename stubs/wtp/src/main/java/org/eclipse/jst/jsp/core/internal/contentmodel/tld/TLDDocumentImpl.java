/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.taglib.ITaglibDescriptor;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMapImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A tag library read from its descriptor: its tags with their attributes. */
public class TLDDocumentImpl implements TLDDocument, ITaglibDescriptor {
	private final CMNamedNodeMapImpl elements = new CMNamedNodeMapImpl();
	private String tlibVersion, jspVersion, shortName, uri, description, displayName, baseLocation;

	static String text(Element e, String... names) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
			for (String name : names) {
				if (n instanceof Element && ln.equals(name)) {
					return n.getTextContent().trim();
				}
			}
		}
		return null;
	}

	/** Reads a descriptor; a broken one gives an empty library. */
	public static TLDDocumentImpl read(InputStream in, String baseLocation) {
		TLDDocumentImpl d = new TLDDocumentImpl();
		d.baseLocation = baseLocation;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
			d.tlibVersion = text(root, "tlib-version", "tlibversion");
			d.jspVersion = text(root, "jsp-version", "jspversion");
			d.shortName = text(root, "short-name", "shortname");
			d.uri = text(root, "uri");
			d.description = text(root, "description", "info");
			d.displayName = text(root, "display-name");
			// Only tag and tag-file children become elements. EL functions, listeners and the
			// validator are dropped, and tags get no variables, whereas WTP's library documents
			// keep all of these.
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				// A tag-file entry is read like a tag, so it takes its attributes only from
				// attribute children of the descriptor entry. WTP reads the attribute directives
				// of the tag file itself.
				if (n instanceof Element && (ln.equals("tag") || ln.equals("tag-file"))) {
					d.elements.put(new Tag(d, (Element) n));
				}
			}
		} catch (Exception e) {
			// an unreadable descriptor declares no tags
		}
		return d;
	}

	/** A tag of the library. */
	static final class Tag implements TLDElementDeclaration {
		private final TLDDocumentImpl owner;
		private final String name, tagClass, bodyContent, description, displayName;
		private final CMNamedNodeMapImpl attributes = new CMNamedNodeMapImpl();

		Tag(TLDDocumentImpl owner, Element e) {
			this.owner = owner;
			name = text(e, "name");
			tagClass = text(e, "tag-class", "tagclass");
			bodyContent = text(e, "body-content", "bodycontent");
			description = text(e, "description", "info");
			displayName = text(e, "display-name");
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				String ln = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				if (n instanceof Element && ln.equals("attribute")) {
					Element a = (Element) n;
					attributes.put(new CMAttributeDeclarationImpl(text(a, "name"), "true".equalsIgnoreCase(text(a, "required")) || "yes".equalsIgnoreCase(text(a, "required")),
							"true".equalsIgnoreCase(text(a, "rtexprvalue")) || "yes".equalsIgnoreCase(text(a, "rtexprvalue")), text(a, "type"), text(a, "description")));
				}
			}
		}

		public String getElementName() { return name; }
		public String getNodeName() { return name; }
		public int getNodeType() { return ELEMENT_DECLARATION; }
		public CMNamedNodeMap getAttributes() { return attributes; }
		public CMNamedNodeMap getLocalElements() { return new CMNamedNodeMapImpl(); }
		public int getContentType() { return "empty".equalsIgnoreCase(bodyContent) ? EMPTY : MIXED; }
		public String getTagclass() { return tagClass; }
		public String getBodycontent() { return bodyContent; }
		public String getDescription() { return description; }
		public String getDisplayName() { return displayName; }
		public CMElementDeclaration getOwnerDocument() { return null; }
		public TLDDocumentImpl getOwner() { return owner; }
		public boolean supports(String p) { return "description".equals(p); }
		public Object getProperty(String p) { return "description".equals(p) ? description : null; }
	}

	public CMNamedNodeMap getElements() { return elements; }
	public CMNamedNodeMap getEntities() { return new CMNamedNodeMapImpl(); }
	public String getNodeName() { return "#cmdocument"; }
	public int getNodeType() { return DOCUMENT; }
	public boolean supports(String p) { return false; }
	public Object getProperty(String p) { return null; }
	public String getTlibversion() { return tlibVersion; }
	public String getTlibVersion() { return tlibVersion; }
	public String getJspversion() { return jspVersion; }
	public String getJSPVersion() { return jspVersion; }
	public String getShortname() { return shortName; }
	public String getShortName() { return shortName; }
	public String getUri() { return uri; }
	public String getURI() { return uri; }
	public String getDescription() { return description; }
	public String getDisplayName() { return displayName; }
	public String getBaseLocation() { return baseLocation; }
}
