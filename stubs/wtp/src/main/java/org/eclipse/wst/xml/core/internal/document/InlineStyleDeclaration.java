/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Element;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSValue;

/** The declarations of an element's style attribute, read from and written to the attribute. */
public class InlineStyleDeclaration implements ICSSStyleDeclaration {
	private final Element element;
	private final String attr;

	public InlineStyleDeclaration(Element element, String attr) {
		this.element = element;
		this.attr = attr;
	}

	private Map<String, String> read() {
		Map<String, String> m = new LinkedHashMap<>();
		for (String d : element.getAttribute(attr).split(";")) {
			int c = d.indexOf(':');
			if (c > 0) {
				m.put(d.substring(0, c).trim().toLowerCase(), d.substring(c + 1).trim());
			}
		}
		return m;
	}

	private void write(Map<String, String> m) {
		List<String> parts = new ArrayList<>();
		for (Map.Entry<String, String> e : m.entrySet()) {
			parts.add(e.getKey() + ": " + e.getValue());
		}
		element.setAttribute(attr, String.join("; ", parts));
	}

	public String getCssText() { return element.getAttribute(attr); }
	public void setCssText(String cssText) { element.setAttribute(attr, cssText); }
	public String getPropertyValue(String name) { String v = read().get(name.toLowerCase()); return v == null ? "" : v; }
	/**
	 * Always null in this stub; the DOM CSS interface gives null only for shorthand properties.
	 */
	public CSSValue getPropertyCSSValue(String name) { return null; }

	public String removeProperty(String name) {
		Map<String, String> m = read();
		String v = m.remove(name.toLowerCase());
		write(m);
		return v == null ? "" : v;
	}

	/**
	 * Always the empty string, even after setProperty was given a priority; that priority is
	 * appended to the stored value instead, where the DOM CSS interface reports "important".
	 */
	public String getPropertyPriority(String name) { return ""; }

	public void setProperty(String name, String value, String priority) {
		Map<String, String> m = read();
		m.put(name.toLowerCase(), value + (priority == null || priority.isEmpty() ? "" : " !" + priority));
		write(m);
	}

	public int getLength() { return read().size(); }
	public String item(int index) { List<String> k = new ArrayList<>(read().keySet()); return index < k.size() ? k.get(index) : ""; }
	public CSSRule getParentRule() { return null; }
}
