/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/** Fills in a newly created tag. */
public interface ITagCreationAdvisor {
    /**
     * @param model the page model
     * @param tagElement the new element, already in the page
     */
    void applyCustomizations(IDOMModel model, Element tagElement);
}
