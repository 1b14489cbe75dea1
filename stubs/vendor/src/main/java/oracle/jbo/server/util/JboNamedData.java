/* Stand-in for the vendor's business components library (JboNamedData): a named, typed value, written to the
 * NamedData element (NDName, NDType, NDValue) it is over, if any. */
package oracle.jbo.server.util;

import oracle.jbo.mom.PropertyNameValueDef;

import org.w3c.dom.Element;

public class JboNamedData extends PropertyNameValueDef {
	private Object value;
	private final String typeName;
	private final Element element;

	public JboNamedData(String name, String typeName, Object value) {
		this(name, typeName, value, null);
	}

	/** Over the element: what it holds, else what is given is written to it. */
	public JboNamedData(String name, String typeName, Object value, Element element) {
		super(element != null && element.hasAttribute("NDName") ? element.getAttribute("NDName") : name, null);
		this.element = element;
		this.typeName = element != null && element.hasAttribute("NDType") ? element.getAttribute("NDType") : typeName;
		this.value = element != null && element.hasAttribute("NDValue") ? element.getAttribute("NDValue") : value;
		write("NDName", getName());
		write("NDType", this.typeName);
		write("NDValue", this.value);
	}

	private void write(String attribute, Object v) {
		if (element != null && v != null) element.setAttribute(attribute, String.valueOf(v));
		else if (element != null) element.removeAttribute(attribute);
	}

	public Element getElement() { return element; }
	public void setName(String name) { super.setName(name); write("NDName", name); }
	public String getTypeName() { return typeName; }
	/** The class the type name names, or null when it cannot be loaded here. */
	public Class<?> getType() {
		try {
			return typeName == null ? null : Class.forName(typeName);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; write("NDValue", value); }
}
