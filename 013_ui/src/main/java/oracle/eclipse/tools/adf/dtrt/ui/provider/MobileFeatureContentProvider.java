/*
 * Supplies the mobile features shown in a tree. When the input is a mobile feature context, the
 * features come straight from that context. For any other input, the IMobileFeature instances are
 * picked out of the element list passed in, and the object type is reported as IMobileObject.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

public class MobileFeatureContentProvider extends DescribableTreeContentProvider {
	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#getObjectType()
	 */
	@Override
	protected Class<IMobileObject> getObjectType() {
		return IMobileObject.class;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableTreeContentProvider#getElements(
	 * 		java.lang.Object, java.util.List)
	 */
	@Override
	protected Collection<? extends IMobileFeature> getElements(Object inputElement,
			List<? extends IDescribable> elements) {
		// A feature context takes priority over the element list, which is only filtered by type
		// for other inputs, so describables that are not features never reach the tree.
		return (inputElement instanceof IMobileFeatureContext)
				? ((IMobileFeatureContext)inputElement).getMobileFeatures()
				: DTRTUtil.filter(IMobileFeature.class, elements);
	}
}
