/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.internal;

import org.w3c.dom.Element;

/** Resolves attribute values of converted elements (an EL value to something showable). */
public abstract class AbstractAttributeValueResolver {
    /**
     * @param originalElement the source element
     * @param convertedElement the converted element
     * @param convertedAttrName the attribute
     * @param convertedAttrValue its value
     * @return true if this resolver handles it
     */
    public abstract boolean canResolve(Element originalElement, Element convertedElement, String convertedAttrName,
        String convertedAttrValue);

    /**
     * @param originalElement the source element
     * @param convertedElement the converted element
     * @param convertedAttrName the attribute
     * @param convertedAttrValue its value
     * @return the value to show
     */
    public abstract String resolveAttribute(Element originalElement, Element convertedElement, String convertedAttrName,
        String convertedAttrValue);
}
