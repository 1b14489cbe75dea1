package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreationAdvisor;
import org.eclipse.jst.pagedesigner.itemcreation.internal.UserCustomizedTagCreator;

/*
 * We overrode this method in order to return our OEPECustomizationDataTagCreationAdvisor
 * for OEPE customization data.
 *
 */
public class OEPEUserCustomizedTagCreator extends UserCustomizedTagCreator{
	@Override
	protected ITagCreationAdvisor doSelectCreationAdvisor(
			CreationData creationData) {
		ITagCreationAdvisor advisor;
		// OEPE customization data gets its own advisor, and everything else, including null
		// creation data, goes to the inherited selection.
		if (creationData != null && OEPEDefaultTagCreator.isOEPECustomizationData(creationData)) { // is our special case.
			advisor = new OEPECustomizationDataTagCreationAdvisor(creationData);
		}
		else {
			advisor = super.doSelectCreationAdvisor(creationData);
		}
		return advisor;
	}
}
