/*
 * Tag creator that picks OEPECustomizationDataTagCreationAdvisor when a drop's customization data
 * is an OEPECustomizationDataImpl, and otherwise uses DefaultTagCreator's choice.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.pagedesigner.itemcreation.CreationData;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreationAdvisor;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.eclipse.jst.pagedesigner.itemcreation.internal.DefaultTagCreator;

public class OEPEDefaultTagCreator extends DefaultTagCreator {

	@Override
	protected ITagCreationAdvisor doSelectCreationAdvisor(
			final CreationData creationData) {
		// The null check is needed because isOEPECustomizationData dereferences its argument.
		if (creationData != null && isOEPECustomizationData(creationData)) {
			return new OEPECustomizationDataTagCreationAdvisor(creationData);
		}
		return super.doSelectCreationAdvisor(creationData);
	}

	public static boolean isOEPECustomizationData(
			final CreationData creationData) {
		// No drop customization data, or data that adapts to a different ICustomizationData type,
		// gives false.
		final IAdaptable adaptable = creationData.getDropCustomizationData();
		if (adaptable != null) {
			final Object data = adaptable
					.getAdapter(ICustomizationData.class);
			if (data instanceof OEPECustomizationDataImpl) {
				return true;
			}
		}
		return false;
	}
}
