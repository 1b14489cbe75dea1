/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.properties.celleditors;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.w3c.dom.Element;
import org.w3c.dom.css.ElementCSSInlineStyle;

/** The inline style declaration of an element. */
public final class CSSStyleDeclarationFactory {
    private static final CSSStyleDeclarationFactory INSTANCE = new CSSStyleDeclarationFactory();

    private CSSStyleDeclarationFactory() {
    }

    /** @return the shared factory */
    public static CSSStyleDeclarationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param element an element
     * @param attrName its style attribute
     * @return the declaration, or null if the element has no such attribute or no inline style
     */
    public ICSSStyleDeclaration getStyleDeclaration(Element element, String attrName) {
        if (element == null || !element.hasAttribute(attrName) || !(element instanceof ElementCSSInlineStyle)) {
            return null;
        }
        Object style = ((ElementCSSInlineStyle) element).getStyle();
        return style instanceof ICSSStyleDeclaration ? (ICSSStyleDeclaration) style : null;
    }
}
