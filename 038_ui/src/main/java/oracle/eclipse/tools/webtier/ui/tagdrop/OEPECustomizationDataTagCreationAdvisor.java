/*
 * Tag creation advisor that applies user customization to a newly created element through
 * OEPEUserCustomizedElementCustomizationCommand.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.UserCustomizedTagCreationAdvisor;
import org.eclipse.jst.pagedesigner.itemcreation.command.ElementCustomizationCommand;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

public class OEPECustomizationDataTagCreationAdvisor extends
		UserCustomizedTagCreationAdvisor {

	public OEPECustomizationDataTagCreationAdvisor(
			final CreationData creationData) {
		super(creationData);
	}

	@Override
	protected ElementCustomizationCommand getElementCustomizationCommand(
			final IDOMModel model, final Element tagElement) {
		// Passes the model, the new element and the inherited creation data to the command, which
		// carries out the customization.
		return new OEPEUserCustomizedElementCustomizationCommand(model,
				tagElement, _creationData);
	}

}
