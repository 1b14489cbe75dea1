/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.operations;

import org.eclipse.jst.pagedesigner.dtmanager.converter.ITransformOperation;
import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/** Base of transform operations. */
public abstract class AbstractTransformOperation implements ITransformOperation {
    /** The conversion context. */
    protected DTTagConverterContext tagConverterContext;
    /** The parameters. */
    protected String[] parameters = new String[0];
    /** The id it was made for (set by TransformOperationFactory). */
    String transformOperationID;

    public void setTagConverterContext(DTTagConverterContext context) {
        tagConverterContext = context;
    }

    public void setParameters(String[] params) {
        parameters = params == null ? new String[0] : params;
    }

    /** @return the parameters */
    public String[] getParameters() {
        return parameters;
    }

    /** @return the id the operation was registered under, null when made directly */
    protected String getTransformOperationID() {
        return transformOperationID;
    }

    /**
     * @param tagName a tag name
     * @return a new element of the context's output document, null without a context
     */
    protected Element createElement(String tagName) {
        return tagConverterContext == null ? null : tagConverterContext.createElement(tagName);
    }

    /**
     * @param tagName a tag name
     * @param parent the parent, may be null
     * @return a new element of the output document, appended to the parent
     */
    protected Element appendChildElement(String tagName, Element parent) {
        Element e = createElement(tagName);
        if (e != null && parent != null) {
            parent.appendChild(e);
        }
        return e;
    }

    /**
     * @param text a text
     * @param parent the parent, may be null
     * @return a new text node of the output document, appended to the parent
     */
    protected Text appendChildText(String text, Element parent) {
        Text t = tagConverterContext == null ? null : tagConverterContext.createText(text);
        if (t != null && parent != null) {
            parent.appendChild(t);
        }
        return t;
    }
}
