/* Stand-in for the vendor's ADF design-time library (BaseElementObject): a design-time object over an XML element. Its
 * properties are the element's attributes; what is set is held and written to the element; its child objects can be
 * child elements. */
package oracle.adfdt.model.objects;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.transaction.SimpleTransactionManager;
import oracle.adfdt.transaction.TransactionManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseElementObject extends BaseObject {
	private Element element;
	private TransactionManager tm;
	private ModelDesignTimeContext ctx;
	private Object node;
	private final Map<String, Object> values = new HashMap<>();

	public void initializeFromElement(TransactionManager tm, Element element) {
		this.tm = tm;
		this.element = element;
	}

	public Element getElement() { return element; }
	public void clearElement() { element = null; }
	public Document getDocument() { return element != null ? element.getOwnerDocument() : null; }
	public Document getOwnerDocument() { return getDocument(); }

	public TransactionManager getTransactionManager() {
		if (tm == null) tm = new SimpleTransactionManager();
		return tm;
	}

	public ModelDesignTimeContext getDesigntimeContext() { return ctx; }
	public void setDesigntimeContext(ModelDesignTimeContext ctx) { this.ctx = ctx; }
	public Object getNodeObjectAsObject() { return node; }
	public void setNodeObjectAsObject(Object node) { this.node = node; }

	public String getXMLElementTag() {
		return element != null ? element.getLocalName() != null ? element.getLocalName() : element.getTagName() : getClass().getSimpleName();
	}

	public String getNameSpaceUrl() { return element != null ? element.getNamespaceURI() : null; }

	public String getAttribute(String name) {
		Object v = values.get(name);
		if (v != null) return text(v);
		return element != null && element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public void setAttribute(String name, Object value) {
		if (value == null) {
			values.remove(name);
			if (element != null) element.removeAttribute(name);
		} else {
			values.put(name, value);
			if (element != null && (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof String[]))
				element.setAttribute(name, text(value));
		}
	}

	private static String text(Object v) {
		return v instanceof String[] ? String.join(" ", (String[]) v) : String.valueOf(v);
	}

	/** The value held under a name, else the attribute read from the element. */
	protected Object value(String name) {
		Object v = values.get(name);
		return v != null ? v : getAttribute(name);
	}

	protected String str(String name) { return getAttribute(name); }
	protected boolean bool(String name) { return Boolean.parseBoolean(getAttribute(name)); }

	protected int num(String name) {
		String s = getAttribute(name);
		return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
	}

	protected String[] strs(String name) {
		Object v = values.get(name);
		if (v instanceof String[]) return (String[]) v;
		String s = getAttribute(name);
		Element items = s == null ? findChild(null, name) : null;
		if (items != null) { // the values as the Value of the Item elements of the child of that name
			List<String> values = new ArrayList<>();
			for (Node n = items.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && "Item".equals(n.getLocalName())) values.add(((Element) n).getAttribute("Value"));
			return values.toArray(new String[0]);
		}
		return s == null || s.isBlank() ? new String[0] : s.trim().split("\\s+");
	}

	/** A list held under a name, made on first use. */
	@SuppressWarnings("unchecked")
	protected <T> ArrayList<T> list(String name) {
		return (ArrayList<T>) values.computeIfAbsent(name, k -> new ArrayList<T>());
	}

	/** The object of a held list whose id is the one given. */
	protected <T> T find(String name, Class<T> type, String id) {
		for (Object o : list(name))
			if (type.isInstance(o) && id != null && id.equals(o instanceof BaseElementObject ? ((BaseElementObject) o).getId() : String.valueOf(o)))
				return type.cast(o);
		return null;
	}

	/** The object over a new element of that name in this object's document, not yet added; without an element, the object alone. */
	protected <T extends BaseElementObject> T newChild(T child, String name) {
		if (element != null) child.initializeFromElement(getTransactionManager(), createElement(getNameSpaceUrl(), name));
		return child;
	}

	/** Appends the child's element; without elements the child is held in the list of that name. */
	protected Object addChild(String list, BaseElementObject child) {
		if (element != null && child.getElement() != null) element.appendChild(child.getElement());
		else list(list).add(child);
		return null;
	}

	/** The objects over the child elements of that name; without an element, the list held under it. */
	protected <T extends BaseElementObject> ArrayList<T> children(String list, String name, java.util.function.Supplier<T> type) {
		if (element == null) return list(list);
		ArrayList<T> children = new ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
				T child = type.get();
				child.initializeFromElement(getTransactionManager(), (Element) n);
				children.add(child);
			}
		return children;
	}

	public String getId() { return getAttribute("id"); }
	public void setId(String id) throws PropertyVetoException { setAttribute("id", id); }
	public String getFullName() { return getId(); }

	public Element createElement(String ns, String name) {
		return getDocument().createElementNS(ns, name);
	}

	/** A new element appended to this object's element. */
	public Element createAndAddElement(String ns, String name) {
		Element e = createElement(ns, name);
		element.appendChild(e);
		return e;
	}

	public void appendChild(Element child) {
		element.appendChild(child);
	}

	/** The first child element with the namespace and local name, or null. */
	public Element findDirectChild(String ns, String name) {
		return findChild(ns, name);
	}

	public void removeChild(Element child) {
		if (element != null && child != null && child.getParentNode() == element) element.removeChild(child);
	}

	public NodeList getElementsByTagNameNS(String ns, String name) {
		return element != null ? element.getElementsByTagNameNS(ns, name) : null;
	}

	public Element findChild(String ns, String name) {
		if (element != null)
			for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && name.equals(n.getLocalName()) && (ns == null || ns.equals(n.getNamespaceURI())))
					return (Element) n;
		return null;
	}

	public void removeFromParent() {
		if (element != null && element.getParentNode() != null) element.getParentNode().removeChild(element);
	}

	public String toString() { return getClass().getSimpleName() + "[" + getId() + "]"; }
}
