/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.operations;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.pagedesigner.PDPlugin;
import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;

/**
 * Makes transform operations by id: the built-in ones, and those contributed to
 * org.eclipse.jst.pagedesigner.tagTransformOperation (&lt;tagTransformOperation id="..." class="..."/&gt;, an
 * id without a dot is qualified by the contributing bundle).
 */
public final class TransformOperationFactory {
    /** Sets attribute parameters[0] to parameters[1]. */
    public static final String OP_CreateAttributeOperation = "org.eclipse.jst.pagedesigner.CreateAttributeOperation"; //$NON-NLS-1$
    /** Creates element parameters[0]. */
    public static final String OP_CreateElementOperation = "org.eclipse.jst.pagedesigner.CreateElementOperation"; //$NON-NLS-1$
    /** Appends the text that XPath expression parameters[0] gives over the source element. */
    public static final String OP_AppendChildTextFromXPathOperation = "org.eclipse.jst.pagedesigner.AppendChildTextFromXPathOperation"; //$NON-NLS-1$
    /** The extension point. */
    public static final String POINT = "org.eclipse.jst.pagedesigner.tagTransformOperation"; //$NON-NLS-1$
    private static final TransformOperationFactory INSTANCE = new TransformOperationFactory();

    private TransformOperationFactory() {
    }

    /** @return the shared factory */
    public static TransformOperationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param id an operation id
     * @param parameters its parameters
     * @return the operation; an unknown id gives one that changes nothing
     */
    public ITransformOperation getTransformOperation(String id, String[] parameters) {
        ITransformOperation op = null;
        if (OP_CreateAttributeOperation.equals(id)) {
            op = new AbstractTransformOperation() {
                public Element transform(Element srcElement, Element curElement) {
                    if (curElement != null && parameters.length > 1) {
                        curElement.setAttribute(parameters[0], parameters[1]);
                    }
                    return curElement;
                }
            };
        } else if (OP_CreateElementOperation.equals(id)) {
            op = new AbstractTransformOperation() {
                public Element transform(Element srcElement, Element curElement) {
                    return parameters.length > 0 ? createElement(parameters[0]) : curElement;
                }
            };
        } else if (OP_AppendChildTextFromXPathOperation.equals(id)) {
            op = new AbstractTransformOperation() {
                public Element transform(Element srcElement, Element curElement) {
                    if (curElement != null && srcElement != null && parameters.length > 0) {
                        try {
                            appendChildText(XPathFactory.newInstance().newXPath().evaluate(parameters[0], srcElement), curElement);
                        } catch (XPathExpressionException ex) {
                            PDPlugin.log("XPath " + parameters[0], ex); //$NON-NLS-1$
                        }
                    }
                    return curElement;
                }
            };
        } else {
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
                String opId = e.getAttribute("id"); //$NON-NLS-1$
                if (opId != null && opId.indexOf('.') < 0) {
                    opId = e.getNamespaceIdentifier() + "." + opId; //$NON-NLS-1$
                }
                if (id != null && id.equals(opId)) {
                    try {
                        op = (ITransformOperation) e.createExecutableExtension("class"); //$NON-NLS-1$
                    } catch (CoreException ex) {
                        PDPlugin.log("Transform operation " + id, ex); //$NON-NLS-1$
                    }
                    break;
                }
            }
        }
        if (op == null) {
            op = new AbstractTransformOperation() {
                public Element transform(Element srcElement, Element curElement) {
                    return curElement;
                }
            };
        }
        if (op instanceof AbstractTransformOperation) {
            ((AbstractTransformOperation) op).transformOperationID = id;
        }
        op.setParameters(parameters);
        return op;
    }
}
