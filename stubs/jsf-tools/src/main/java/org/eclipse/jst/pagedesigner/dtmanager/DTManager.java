/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.converter.ConvertPosition;
import org.eclipse.jst.pagedesigner.converter.ITagConverter;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Converts source tags to the HTML shown for them. HTML tags stay themselves; other tags become a
 * span holding their children. Attribute values pass through the resolvers contributed to
 * org.eclipse.jst.pagedesigner.attributeValueResolver (&lt;attributeValueResolver class="..."/&gt;).
 */
public final class DTManager {
    /** The extension point of the attribute value resolvers. */
    public static final String RESOLVER_POINT = "org.eclipse.jst.pagedesigner.attributeValueResolver"; //$NON-NLS-1$
    private static final DTManager INSTANCE = new DTManager();

    private DTManager() {
    }

    /** @return the shared manager */
    public static DTManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param element a source element
     * @param mode 0 designer, 1 preview
     * @param targetDocument document to build the result in, or null for the element's own
     * @return its converter
     */
    public ITagConverter getTagConverter(final Element element, final int mode, final Document targetDocument) {
        return new ITagConverter() {
            private Element result;

            public void convertRefresh(Object context) {
                Document doc = targetDocument != null ? targetDocument : element.getOwnerDocument();
                result = isVisualByHTML() ? doc.createElement(element.getLocalName() != null ? element.getLocalName()
                    : element.getNodeName()) : doc.createElement("span"); //$NON-NLS-1$
                NamedNodeMap attrs = element.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    result.setAttribute(a.getName(), resolve(element, result, a.getName(), a.getValue()));
                }
            }

            public Element getResultElement() {
                if (result == null) {
                    convertRefresh(null);
                }
                return result;
            }

            public boolean isVisualByHTML() {
                return element.getNodeName().indexOf(':') < 0;
            }

            public ConvertPosition getChildVisualPosition(Element child) {
                int index = 0;
                for (Node n = element.getFirstChild(); n != null && n != child; n = n.getNextSibling()) {
                    index++;
                }
                return new ConvertPosition(getResultElement(), index);
            }
        };
    }

    private static String resolve(Element original, Element converted, String name, String value) {
        for (AbstractAttributeValueResolver r : resolvers()) {
            if (r.canResolve(original, converted, name, value)) {
                return r.resolveAttribute(original, converted, name, value);
            }
        }
        return value;
    }

    private static List<AbstractAttributeValueResolver> resolvers() {
        List<AbstractAttributeValueResolver> result = new ArrayList<AbstractAttributeValueResolver>();
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(RESOLVER_POINT)) {
            try {
                result.add((AbstractAttributeValueResolver) e.createExecutableExtension("class")); //$NON-NLS-1$
            } catch (CoreException ex) {
                PDPlugin.log("Attribute value resolver", ex); //$NON-NLS-1$
            }
        }
        return result;
    }
}
