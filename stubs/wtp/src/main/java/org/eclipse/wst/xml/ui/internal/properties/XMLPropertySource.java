/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.properties;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/** An element's attributes as properties. */
public class XMLPropertySource implements IPropertySource, INodeAdapter {
	private final INodeNotifier notifier;

	public XMLPropertySource(INodeNotifier notifier) {
		this.notifier = notifier;
	}

	private Element element() { return notifier instanceof Element ? (Element) notifier : null; }
	public Object getEditableValue() { return null; }

	/**
	 * Lists only the attributes the element already has; the Web Tools Platform class also lists
	 * the attributes its grammar declares that are not set.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		Element e = element();
		NamedNodeMap m = e == null ? null : e.getAttributes();
		IPropertyDescriptor[] d = new IPropertyDescriptor[m == null ? 0 : m.getLength()];
		for (int i = 0; i < d.length; i++) {
			d[i] = new TextPropertyDescriptor(m.item(i).getNodeName(), m.item(i).getNodeName());
		}
		return d;
	}

	public Object getPropertyValue(Object id) { return element() == null ? null : element().getAttribute(id.toString()); }
	public boolean isPropertySet(Object id) { return element() != null && element().hasAttribute(id.toString()); }
	public void resetPropertyValue(Object id) { if (element() != null) { element().removeAttribute(id.toString()); } }
	public void setPropertyValue(Object id, Object value) { if (element() != null) { element().setAttribute(id.toString(), value == null ? "" : value.toString()); } }
	public boolean isAdapterForType(Object type) { return type == IPropertySource.class; }
	public void notifyChanged(INodeNotifier n, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}
}
