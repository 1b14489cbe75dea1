/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation;

import org.w3c.dom.Element;

/** Creates a dropped tag in the page. */
public interface ITagCreator {
    /**
     * @param creationData what to create where
     * @return the new element, or null
     */
    Element createTag(CreationData creationData);
}
