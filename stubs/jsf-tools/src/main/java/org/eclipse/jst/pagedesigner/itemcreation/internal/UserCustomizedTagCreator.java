/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.internal;

import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreationAdvisor;
import org.eclipse.jst.pagedesigner.itemcreation.UserCustomizedTagCreationAdvisor;

/** Also adds the child tags of the customization data. */
public class UserCustomizedTagCreator extends DefaultTagCreator {
    @Override
    protected ITagCreationAdvisor doSelectCreationAdvisor(CreationData creationData) {
        return new UserCustomizedTagCreationAdvisor(creationData);
    }
}
