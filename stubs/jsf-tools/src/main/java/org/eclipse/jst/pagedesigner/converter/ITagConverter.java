/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.converter;

import org.w3c.dom.Element;

/** Converts a source tag to the HTML shown for it. */
public interface ITagConverter {
    /** @param context ignored; converts again */
    void convertRefresh(Object context);

    /** @return the converted element */
    Element getResultElement();

    /** @return true if the source tag is HTML itself */
    boolean isVisualByHTML();

    /**
     * @param child a child of the source element
     * @return where it goes in the converted element
     */
    ConvertPosition getChildVisualPosition(Element child);
}
