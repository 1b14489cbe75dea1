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
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.ITaglibContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.AbstractAttributeValueResolver;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;
import org.eclipse.jst.pagedesigner.dtmanager.converter.operations.TransformOperationFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Converts source tags to the HTML shown for them. A tag with conversion info contributed to
 * org.eclipse.jst.pagedesigner.tagConvertInfo (&lt;tagConvertInfo uri="..." tag="..."&gt; with
 * &lt;operation id="..."&gt;&lt;parameter value="..."/&gt;&lt;/operation&gt; children) becomes what its
 * operations build, in order; otherwise HTML tags stay themselves and other tags become a span.
 * Attribute values and texts ("#text") of the result pass through the resolvers contributed to
 * org.eclipse.jst.pagedesigner.attributeValueResolver (&lt;attributeValueResolver class="..."/&gt;).
 */
public final class DTManager {
    /** The extension point of the attribute value resolvers. */
    public static final String RESOLVER_POINT = "org.eclipse.jst.pagedesigner.attributeValueResolver"; //$NON-NLS-1$
    /** The extension point of the tags' conversion info. */
    public static final String CONVERT_INFO_POINT = "org.eclipse.jst.pagedesigner.tagConvertInfo"; //$NON-NLS-1$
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
                IConfigurationElement info = convertInfo(element);
                if (info != null) {
                    DTTagConverterContext ctx = new DTTagConverterContext(mode, doc);
                    result = null;
                    for (IConfigurationElement op : info.getChildren("operation")) { //$NON-NLS-1$
                        IConfigurationElement[] ps = op.getChildren("parameter"); //$NON-NLS-1$
                        String[] params = new String[ps.length];
                        for (int i = 0; i < ps.length; i++) {
                            params[i] = ps[i].getAttribute("value"); //$NON-NLS-1$
                        }
                        ITransformOperation o = TransformOperationFactory.getInstance().getTransformOperation(
                            op.getAttribute("id"), params); //$NON-NLS-1$
                        o.setTagConverterContext(ctx);
                        result = o.transform(element, result);
                    }
                    if (result != null) {
                        resolveAll(element, result);
                    }
                    return;
                }
                result = isVisualByHTML() ? doc.createElement(element.getLocalName() != null ? element.getLocalName()
                    : element.getNodeName()) : doc.createElement("span"); //$NON-NLS-1$
                NamedNodeMap attrs = element.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Attr a = (Attr) attrs.item(i);
                    try {
                        result.setAttribute(a.getName(), resolve(element, result, a.getName(), a.getValue()));
                    } catch (DOMException e) {
                        // a name of half-typed markup that the result refuses: left out of the copy
                    }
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
                String resolved = r.resolveAttribute(original, converted, name, value);
                return resolved != null ? resolved : value;
            }
        }
        return value;
    }

    /** Resolves the attribute values and texts of a converted element and its descendants. */
    private static void resolveAll(Element original, Element converted) {
        NamedNodeMap attrs = converted.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr) attrs.item(i);
            a.setValue(resolve(original, converted, a.getName(), a.getValue()));
        }
        for (Node n = converted.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                resolveAll(original, (Element) n);
            } else if (n instanceof Text) {
                n.setNodeValue(resolve(original, converted, "#text", n.getNodeValue())); //$NON-NLS-1$
            }
        }
    }

    /** @return the conversion info contributed for the element's tag, or null */
    private static IConfigurationElement convertInfo(Element element) {
        String name = element.getNodeName();
        if (name.indexOf(':') < 0) {
            return null;
        }
        String uri = element.getNamespaceURI();
        ITaglibContextResolver r = element instanceof IDOMNode
            ? IStructuredDocumentContextResolverFactory.INSTANCE.getTaglibContextResolver(
                IStructuredDocumentContextFactory.INSTANCE.getContext(((IDOMNode) element).getStructuredDocument(), element))
            : null;
        if (uri == null && r != null) {
            uri = r.getTagURIForNodeName(element);
        }
        String tag = name.substring(name.indexOf(':') + 1);
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(CONVERT_INFO_POINT)) {
            if (tag.equals(e.getAttribute("tag")) && e.getAttribute("uri").equals(uri)) { //$NON-NLS-1$ //$NON-NLS-2$
                return e;
            }
        }
        return null;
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
