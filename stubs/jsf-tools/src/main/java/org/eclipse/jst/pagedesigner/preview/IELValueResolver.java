/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.preview;

import org.w3c.dom.Element;

/** Gives the preview value of an EL expression. */
public interface IELValueResolver {
    /**
     * @param element the element holding the expression
     * @param elExpression the expression
     * @return the value to preview, or null
     */
    String resolve(Element element, String elExpression);
}
