/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation;

import org.eclipse.jst.pagedesigner.itemcreation.command.ElementCustomizationCommand;
import org.eclipse.jst.pagedesigner.itemcreation.command.UserCustomizedElementCustomizationCommand;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

/** Applies the drop's customization data to the new tag. */
public class UserCustomizedTagCreationAdvisor implements ITagCreationAdvisor {
    /** The creation data. */
    protected final CreationData _creationData;

    /** @param creationData the creation data */
    public UserCustomizedTagCreationAdvisor(CreationData creationData) {
        _creationData = creationData;
    }

    public void applyCustomizations(IDOMModel model, Element tagElement) {
        getElementCustomizationCommand(model, tagElement).execute();
    }

    /**
     * @param model the page model
     * @param tagElement the new element
     * @return the command that customizes it
     */
    protected ElementCustomizationCommand getElementCustomizationCommand(IDOMModel model, Element tagElement) {
        return new UserCustomizedElementCustomizationCommand(model, tagElement, _creationData);
    }
}
