/*
 * Turns a selected object into a property source for its DOM element. It prefers the element's own
 * IPropertySource adapter and otherwise builds an XMLPropertySource, then wraps either one in an
 * OEPEAttributePropertySource.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.jst.pagedesigner.properties.DesignerPropertyTool;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.ui.internal.properties.XMLPropertySource;
import org.w3c.dom.Element;

public class OEPEAttributePropertySourceProvider implements IPropertySourceProvider {

    public IPropertySource getPropertySource(Object object) {
    	Element element = null;
        IPropertySource propertySource = null;
    	if ((element = DesignerPropertyTool.getElementNode(object)) != null) {
            // The cast assumes the element found is an INodeNotifier.
            propertySource = (IPropertySource) ((INodeNotifier) element).getAdapterFor(IPropertySource.class);
			if (propertySource == null) {
				propertySource = new XMLPropertySource((INodeNotifier) element);
            }
        }
        if (propertySource != null) {
            return new OEPEAttributePropertySource(element, propertySource);
        }
        // Reached only when no element was found, so the result here is null.
        return propertySource;
    }
}
