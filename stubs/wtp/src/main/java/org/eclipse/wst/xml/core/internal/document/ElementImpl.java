/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * An element: its start tag source (written anew once the attributes change), its end tag source,
 * attributes and children. JSP directives are elements named jsp:directive.NAME.
 */
public class ElementImpl extends NodeImpl implements IDOMElement, org.w3c.dom.css.ElementCSSInlineStyle {
	String tagName;
	final List<AttrImpl> attrs = new ArrayList<>();
	String endSource;
	boolean emptyTag;
	/** 0: markup, 1: JSP directive, 2: JSP scriptlet, expression or declaration. */
	int kind;
	int startEnd = -1;
	int endStart = -1;
	/** The namespace given when the element was made, answered while its prefix is declared nowhere in scope. */
	String namespace;

	ElementImpl(DocumentImpl doc, String tagName) {
		super(doc);
		this.tagName = tagName;
		kids = new ArrayList<>();
	}

	boolean acceptsChildren() { return true; }

	NodeImpl shallowCopy() {
		ElementImpl e = new ElementImpl(doc, tagName);
		e.kind = kind;
		e.emptyTag = emptyTag;
		e.endSource = endSource;
		e.namespace = namespace;
		for (AttrImpl a : attrs) {
			AttrImpl c = (AttrImpl) a.cloneNode(false);
			c.owner = e;
			e.attrs.add(c);
		}
		return e;
	}

	void childAdded(NodeImpl c) {
		if (emptyTag) {
			emptyTag = false;
			source = null;
			endSource = null;
		}
	}

	void write(StringBuilder b) {
		start = b.length();
		if (source != null) {
			b.append(source);
			int off = start;
			for (AttrImpl a : attrs) {
				a.shift(off);
			}
		} else {
			String open = kind == 1 ? "<%@ " + tagName.substring("jsp:directive.".length()) : "<" + tagName;
			b.append(open);
			for (AttrImpl a : attrs) {
				b.append(' ');
				a.writeIn(b);
			}
			boolean empty = kids.isEmpty() && endSource == null && kind == 0;
			b.append(kind == 1 ? " %>" : empty ? "/>" : ">");
			emptyTag = empty || (emptyTag && kids.isEmpty());
			source = b.substring(start);
		}
		startEnd = b.length();
		writeChildren(b);
		endStart = b.length();
		if (endSource != null) {
			b.append(endSource);
		} else if (!emptyTag && kind == 0) {
			endSource = "</" + tagName + ">";
			b.append(endSource);
		}
		end = b.length();
	}

	void attrsChanged() {
		source = null;
		changed();
	}

	public int getStartEndOffset() { return startEnd; }
	public int getEndStartOffset() { return endStart; }
	public boolean hasStartTag() { return true; }
	public boolean hasEndTag() { return endSource != null && !endSource.isEmpty(); }
	public boolean isEmptyTag() { return emptyTag; }

	public void setEmptyTag(boolean e) {
		emptyTag = e;
		source = null;
		changed();
	}

	public boolean isEndTag() { return false; }
	public boolean isStartTagClosed() { return source == null || source.endsWith(">"); }
	public boolean isJSPTag() { return kind != 0 || tagName.startsWith("jsp:"); }
	public boolean isXMLTag() { return kind == 0; }
	public boolean isCommentTag() { return false; }
	public boolean isGlobalTag() { return getPrefix() == null; }
	public boolean isClosed() { return emptyTag || hasEndTag(); }
	public IStructuredDocumentRegion getStartStructuredDocumentRegion() { return regionAt(start); }
	public IStructuredDocumentRegion getEndStructuredDocumentRegion() { return hasEndTag() ? regionAt(endStart) : null; }

	public String getNodeName() { return tagName; }
	public short getNodeType() { return ELEMENT_NODE; }
	public String getTagName() { return tagName; }

	public String getLocalName() {
		int i = tagName.indexOf(':');
		return i < 0 ? tagName : tagName.substring(i + 1);
	}

	public String getPrefix() {
		int i = tagName.indexOf(':');
		return i < 0 ? null : tagName.substring(0, i);
	}

	public void setPrefix(String prefix) {
		tagName = (prefix == null || prefix.isEmpty() ? "" : prefix + ":") + getLocalName();
		source = null;
		if (endSource != null && !endSource.isEmpty()) {
			endSource = "</" + tagName + ">";
		}
		changed();
	}

	public String getNamespaceURI() {
		String ns = lookupNamespaceURI(getPrefix());
		return ns != null ? ns : namespace;
	}
	public boolean hasAttributes() { return !attrs.isEmpty(); }

	AttrImpl find(String name) {
		for (AttrImpl a : attrs) {
			if (a.getName().equals(name)) {
				return a;
			}
		}
		return null;
	}

	AttrImpl findNS(String ns, String local) {
		for (AttrImpl a : attrs) {
			String ans = a.getNamespaceURI();
			if (local.equals(a.getLocalName()) && (ns == null ? ans == null : ns.equals(ans))) {
				return a;
			}
		}
		return null;
	}

	public String getAttribute(String name) {
		AttrImpl a = find(name);
		return a == null ? "" : a.getValue();
	}

	public void setAttribute(String name, String value) {
		AttrImpl a = find(name);
		if (a == null) {
			a = new AttrImpl(doc, name, value);
			a.owner = this;
			attrs.add(a);
			attrsChanged();
			notify(CHANGE, a, null, value, -1);
		} else {
			a.setValue(value);
		}
	}

	public void removeAttribute(String name) {
		AttrImpl a = find(name);
		if (a != null) {
			removeAttributeNode(a);
		}
	}

	public Attr getAttributeNode(String name) { return find(name); }

	public Attr setAttributeNode(Attr newAttr) {
		AttrImpl a = (AttrImpl) newAttr;
		AttrImpl old = find(a.getName());
		if (old != null) {
			attrs.set(attrs.indexOf(old), a);
			old.owner = null;
		} else {
			attrs.add(a);
		}
		a.owner = this;
		a.doc = doc;
		a.source = null;
		attrsChanged();
		notify(CHANGE, a, old == null ? null : old.getValue(), a.getValue(), -1);
		return old;
	}

	public Attr removeAttributeNode(Attr oldAttr) {
		if (!attrs.remove(oldAttr)) {
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not an attribute of " + tagName);
		}
		((AttrImpl) oldAttr).owner = null;
		attrsChanged();
		notify(CHANGE, oldAttr, oldAttr.getValue(), null, -1);
		return oldAttr;
	}

	public NodeList getElementsByTagName(String name) {
		List<Node> l = new ArrayList<>();
		collect(this, name, null, false, l);
		return new ListNodeList(l);
	}

	static void collect(NodeImpl n, String name, String ns, boolean useNs, List<Node> l) {
		if (n.kids == null) {
			return;
		}
		for (NodeImpl k : n.kids) {
			if (k instanceof ElementImpl) {
				ElementImpl e = (ElementImpl) k;
				boolean match = useNs
						? (name.equals("*") || name.equals(e.getLocalName()))
								&& (ns == null || ns.equals("*") || ns.equals(e.getNamespaceURI()))
						: name.equals("*") || name.equals(e.tagName);
				if (match) {
					l.add(e);
				}
			}
			collect(k, name, ns, useNs, l);
		}
	}

	public String getAttributeNS(String ns, String local) {
		AttrImpl a = findNS(ns, local);
		return a == null ? "" : a.getValue();
	}

	public void setAttributeNS(String ns, String qualifiedName, String value) { setAttribute(qualifiedName, value); }

	public void removeAttributeNS(String ns, String local) {
		AttrImpl a = findNS(ns, local);
		if (a != null) {
			removeAttributeNode(a);
		}
	}

	public Attr getAttributeNodeNS(String ns, String local) { return findNS(ns, local); }
	public Attr setAttributeNodeNS(Attr newAttr) { return setAttributeNode(newAttr); }

	public NodeList getElementsByTagNameNS(String ns, String local) {
		List<Node> l = new ArrayList<>();
		collect(this, local, ns, true, l);
		return new ListNodeList(l);
	}

	public boolean hasAttribute(String name) { return find(name) != null; }
	public boolean hasAttributeNS(String ns, String local) { return findNS(ns, local) != null; }
	public TypeInfo getSchemaTypeInfo() { return null; }
	public void setIdAttribute(String name, boolean isId) {
	}
	public void setIdAttributeNS(String ns, String local, boolean isId) {
	}
	public void setIdAttributeNode(Attr idAttr, boolean isId) {
	}

	public NamedNodeMap getAttributes() {
		return new NamedNodeMap() {
			public Node getNamedItem(String name) { return find(name); }
			public Node setNamedItem(Node arg) { return setAttributeNode((Attr) arg); }

			public Node removeNamedItem(String name) {
				AttrImpl a = find(name);
				if (a == null) {
					throw new DOMException(DOMException.NOT_FOUND_ERR, name);
				}
				return removeAttributeNode(a);
			}

			public Node item(int index) { return index >= 0 && index < attrs.size() ? attrs.get(index) : null; }
			public int getLength() { return attrs.size(); }
			public Node getNamedItemNS(String ns, String local) { return findNS(ns, local); }
			public Node setNamedItemNS(Node arg) { return setAttributeNode((Attr) arg); }

			public Node removeNamedItemNS(String ns, String local) {
				AttrImpl a = findNS(ns, local);
				if (a == null) {
					throw new DOMException(DOMException.NOT_FOUND_ERR, local);
				}
				return removeAttributeNode(a);
			}
		};
	}

	public String getTextContent() { return super.getTextContent(); }
	/** The declaration of the style attribute; changes to it are written to the attribute. */
	public org.w3c.dom.css.CSSStyleDeclaration getStyle() { return new InlineStyleDeclaration(this, "style"); }
}
