/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * A node of the source DOM. Every node keeps the source text it was parsed from (null once it must be
 * written anew) and the offsets it has in the document; writing the tree gives the document's text.
 */
public abstract class NodeImpl implements IDOMNode {
	DocumentImpl doc;
	NodeImpl parent;
	List<NodeImpl> kids;
	String source;
	int start;
	int end;
	private List<INodeAdapter> adapters;
	private Map<String, Object> userData;

	NodeImpl(DocumentImpl doc) {
		this.doc = doc;
	}

	/** Writes this node's text, recording its offsets. */
	void write(StringBuilder b) {
		start = b.length();
		b.append(source != null ? source : generate());
		end = b.length();
	}

	String generate() { return ""; }

	void writeChildren(StringBuilder b) {
		if (kids != null) {
			for (NodeImpl k : kids) {
				k.write(b);
			}
		}
	}

	/** Tells the model the tree changed, so it writes the text anew. */
	void changed() {
		if (doc != null) {
			doc.treeChanged();
		}
	}

	static String escape(String s, boolean attr) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '"': b.append(attr ? "&quot;" : "\""); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	static String decode(String s) {
		if (s.indexOf('&') < 0) {
			return s;
		}
		StringBuilder b = new StringBuilder();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi > i && semi - i < 10) {
				String e = s.substring(i + 1, semi);
				String r = e.equals("amp") ? "&" : e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("quot") ? "\""
						: e.equals("apos") ? "'" : null;
				try {
					if (r == null && e.startsWith("#x")) {
						r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
					} else if (r == null && e.startsWith("#")) {
						r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
					}
				} catch (IllegalArgumentException x) {
					r = null;
				}
				if (r != null) {
					b.append(r);
					i = semi + 1;
					continue;
				}
			}
			b.append(c);
			i++;
		}
		return b.toString();
	}

	// IDOMNode
	public IDOMModel getModel() { return doc == null ? null : doc.model; }
	public IStructuredDocument getStructuredDocument() { return doc == null || doc.model == null ? null : doc.model.getStructuredDocument(); }

	IStructuredDocumentRegion regionAt(int offset) {
		IStructuredDocument d = getStructuredDocument();
		return d == null || offset < 0 ? null : d.getRegionAtCharacterOffset(offset);
	}

	public IStructuredDocumentRegion getStartStructuredDocumentRegion() { return regionAt(start); }
	public IStructuredDocumentRegion getEndStructuredDocumentRegion() { return null; }
	public IStructuredDocumentRegion getFirstStructuredDocumentRegion() { return regionAt(start); }
	public IStructuredDocumentRegion getLastStructuredDocumentRegion() { return end > start ? regionAt(end - 1) : null; }

	public String getSource() {
		StringBuilder b = new StringBuilder();
		int s = start, e = end;
		write(b);
		start = s;
		end = e;
		return b.toString();
	}

	public String getValueSource() { return getNodeValue(); }
	public void setValueSource(String s) { setNodeValue(s); }
	public boolean isClosed() { return true; }
	public boolean isDataEditable() { return true; }
	public boolean isChildEditable() { return true; }

	// IndexedRegion
	public boolean contains(int offset) { return offset >= start && offset < end; }
	public int getStartOffset() { return start; }
	public int getEndOffset() { return end; }
	public int getLength() { return end - start; }

	// INodeNotifier
	public void addAdapter(INodeAdapter a) {
		if (adapters == null) {
			adapters = new CopyOnWriteArrayList<>();
		}
		if (a != null && !adapters.contains(a)) {
			adapters.add(a);
		}
	}

	public void removeAdapter(INodeAdapter a) {
		if (adapters != null) {
			adapters.remove(a);
		}
	}

	public INodeAdapter getExistingAdapter(Object type) {
		if (adapters != null) {
			for (INodeAdapter a : adapters) {
				if (a.isAdapterForType(type)) {
					return a;
				}
			}
		}
		return null;
	}

	/** An adapter already added, else one made by the model's factory for the type. */
	public INodeAdapter getAdapterFor(Object type) {
		INodeAdapter a = getExistingAdapter(type);
		if (a == null && getModel() != null) {
			INodeAdapterFactory f = getModel().getFactoryRegistry().getFactoryFor(type);
			if (f != null) {
				a = f.adapt(this);
			}
		}
		return a;
	}

	public Collection<INodeAdapter> getAdapters() { return adapters == null ? new ArrayList<>() : new ArrayList<>(adapters); }

	public void notify(int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (adapters != null) {
			for (INodeAdapter a : adapters) {
				a.notifyChanged(this, eventType, changedFeature, oldValue, newValue, pos);
			}
		}
	}

	// Node
	public String getNodeValue() { return null; }
	public void setNodeValue(String v) {
	}
	public Node getParentNode() { return parent; }

	/**
	 * Gives a copy of the children at the time of the call, so later inserts and removals do not
	 * show in it, unlike the live NodeList the DOM specifies.
	 */
	public NodeList getChildNodes() { return new ListNodeList(kids == null ? new ArrayList<>() : new ArrayList<>(kids)); }
	public Node getFirstChild() { return kids == null || kids.isEmpty() ? null : kids.get(0); }
	public Node getLastChild() { return kids == null || kids.isEmpty() ? null : kids.get(kids.size() - 1); }

	public Node getPreviousSibling() {
		if (parent == null || parent.kids == null) {
			return null;
		}
		int i = parent.kids.indexOf(this);
		return i > 0 ? parent.kids.get(i - 1) : null;
	}

	public Node getNextSibling() {
		if (parent == null || parent.kids == null) {
			return null;
		}
		int i = parent.kids.indexOf(this);
		return i >= 0 && i + 1 < parent.kids.size() ? parent.kids.get(i + 1) : null;
	}

	public NamedNodeMap getAttributes() { return null; }
	public Document getOwnerDocument() { return doc; }
	boolean acceptsChildren() { return false; }

	private NodeImpl own(Node n) {
		if (!(n instanceof NodeImpl) || n instanceof AttrImpl || n instanceof DocumentImpl) {
			throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Cannot insert " + n);
		}
		NodeImpl c = (NodeImpl) n;
		for (NodeImpl p = this; p != null; p = p.parent) {
			if (p == c) {
				throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Cannot insert an ancestor");
			}
		}
		if (c.parent != null) {
			c.parent.removeChild(c);
		}
		// A node from another document is adopted into this one here; the DOM specifies a
		// WRONG_DOCUMENT_ERR for that case.
		c.adopt(doc);
		return c;
	}

	void adopt(DocumentImpl d) {
		doc = d;
		if (kids != null) {
			for (NodeImpl k : kids) {
				k.adopt(d);
			}
		}
	}

	void childAdded(NodeImpl c) {
	}

	public Node insertBefore(Node newChild, Node refChild) {
		if (!acceptsChildren()) {
			throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "No children allowed");
		}
		if (newChild instanceof DocumentFragmentImpl) {
			for (Node n : new ArrayList<Node>(((DocumentFragmentImpl) newChild).kids)) {
				insertBefore(n, refChild);
			}
			return newChild;
		}
		NodeImpl c = own(newChild);
		if (kids == null) {
			kids = new ArrayList<>();
		}
		int i = refChild == null ? kids.size() : kids.indexOf(refChild);
		if (i < 0) {
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child: " + refChild);
		}
		kids.add(i, c);
		c.parent = this;
		childAdded(c);
		changed();
		notify(ADD, null, null, c, i);
		notify(STRUCTURE_CHANGED, null, null, null, -1);
		return c;
	}

	public Node appendChild(Node newChild) { return insertBefore(newChild, null); }

	public Node removeChild(Node oldChild) {
		int i = kids == null ? -1 : kids.indexOf(oldChild);
		if (i < 0) {
			throw new DOMException(DOMException.NOT_FOUND_ERR, "Not a child: " + oldChild);
		}
		NodeImpl c = kids.remove(i);
		c.parent = null;
		changed();
		notify(REMOVE, null, c, null, i);
		notify(STRUCTURE_CHANGED, null, null, null, -1);
		return c;
	}

	public Node replaceChild(Node newChild, Node oldChild) {
		insertBefore(newChild, oldChild);
		return removeChild(oldChild);
	}

	public boolean hasChildNodes() { return kids != null && !kids.isEmpty(); }

	public Node cloneNode(boolean deep) {
		NodeImpl c = shallowCopy();
		c.source = source;
		if (deep && kids != null) {
			c.kids = new ArrayList<>();
			for (NodeImpl k : kids) {
				NodeImpl kc = (NodeImpl) k.cloneNode(true);
				kc.parent = c;
				c.kids.add(kc);
			}
		}
		return c;
	}

	abstract NodeImpl shallowCopy();

	/**
	 * Does nothing in this stub: adjacent text nodes are not merged and empty ones stay, unlike
	 * the DOM's normalize.
	 */
	public void normalize() {
	}
	/**
	 * Always false, where a DOM implementation answers true for the features it supports.
	 */
	public boolean isSupported(String feature, String version) { return false; }
	public String getNamespaceURI() { return null; }
	public String getPrefix() { return null; }
	public void setPrefix(String prefix) {
	}
	public String getLocalName() { return null; }
	public boolean hasAttributes() { return false; }
	public String getBaseURI() { return doc == null || doc.model == null ? null : doc.model.getBaseLocation(); }

	public short compareDocumentPosition(Node other) {
		if (other == this) {
			return 0;
		}
		if (!(other instanceof NodeImpl)) {
			return DOCUMENT_POSITION_DISCONNECTED;
		}
		// Orders by start offset alone, so an ancestor or descendant gives PRECEDING or FOLLOWING
		// without the CONTAINS or CONTAINED_BY flag the DOM adds, and an equal start offset gives
		// FOLLOWING.
		return ((NodeImpl) other).start >= start ? DOCUMENT_POSITION_FOLLOWING : DOCUMENT_POSITION_PRECEDING;
	}

	public String getTextContent() {
		StringBuilder b = new StringBuilder();
		if (kids != null) {
			for (NodeImpl k : kids) {
				if (k.getNodeType() != COMMENT_NODE && k.getNodeType() != PROCESSING_INSTRUCTION_NODE) {
					String t = k.getTextContent();
					b.append(t == null ? "" : t);
				}
			}
		}
		return b.toString();
	}

	public void setTextContent(String text) {
		if (kids != null) {
			for (NodeImpl k : new ArrayList<>(kids)) {
				removeChild(k);
			}
		}
		if (text != null && !text.isEmpty()) {
			appendChild(doc.createTextNode(text));
		}
	}

	public boolean isSameNode(Node other) { return other == this; }

	public String lookupPrefix(String namespaceURI) {
		for (Node n = this; n instanceof ElementImpl; n = n.getParentNode()) {
			for (AttrImpl a : ((ElementImpl) n).attrs) {
				if (a.getName().startsWith("xmlns:") && a.getValue().equals(namespaceURI)) {
					return a.getName().substring(6);
				}
			}
		}
		return null;
	}

	public boolean isDefaultNamespace(String namespaceURI) {
		String d = lookupNamespaceURI(null);
		return d == null ? namespaceURI == null : d.equals(namespaceURI);
	}

	public String lookupNamespaceURI(String prefix) {
		String attr = prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix;
		for (Node n = this; n != null; n = n.getParentNode()) {
			if (n instanceof ElementImpl && ((ElementImpl) n).hasAttribute(attr)) {
				return ((ElementImpl) n).getAttribute(attr);
			}
		}
		return null;
	}

	/**
	 * Compares the written text of both nodes rather than their type, names, values, attributes
	 * and children as the DOM does, so attributes in another order make otherwise equal nodes
	 * differ.
	 */
	public boolean isEqualNode(Node arg) { return arg instanceof NodeImpl && getSource().equals(((NodeImpl) arg).getSource()); }
	public Object getFeature(String feature, String version) { return null; }

	/**
	 * The handler is kept nowhere and never called, so no handler hears of clones, imports or
	 * renames as the DOM specifies.
	 */
	public Object setUserData(String key, Object data, UserDataHandler handler) {
		if (userData == null) {
			userData = new HashMap<>();
		}
		return data == null ? userData.remove(key) : userData.put(key, data);
	}

	public Object getUserData(String key) { return userData == null ? null : userData.get(key); }
	public String toString() { return getNodeName() + "(" + start + "," + end + ")"; }

	/** A node list over a fixed list of nodes. */
	static final class ListNodeList implements NodeList {
		private final List<? extends Node> list;

		ListNodeList(List<? extends Node> list) {
			this.list = list;
		}

		public Node item(int index) { return index >= 0 && index < list.size() ? list.get(index) : null; }
		public int getLength() { return list.size(); }
	}
}
