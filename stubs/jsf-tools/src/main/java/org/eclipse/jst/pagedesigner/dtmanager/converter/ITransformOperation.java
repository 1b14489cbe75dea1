/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter;

import org.eclipse.jst.pagedesigner.dtmanager.converter.internal.DTTagConverterContext;
import org.w3c.dom.Element;

/** One step of turning a source tag into the HTML shown for it. */
public interface ITransformOperation {
    /**
     * @param srcElement the source element, may be null
     * @param curElement the element built so far
     * @return the element built
     */
    Element transform(Element srcElement, Element curElement);

    /** @param context the conversion context */
    void setTagConverterContext(DTTagConverterContext context);

    /** @param parameters the operation's parameters */
    void setParameters(String[] parameters);
}
