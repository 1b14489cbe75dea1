/* Stand-in for the vendor's ADF design-time library (ADFColumnModelProvider): the column model under the unified
 * binding name; it is the one of the rich binding provider package. */
package oracle.adfdt.view.unified.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;

public class ADFColumnModelProvider extends oracle.adfdtinternal.view.rich.binding.provider.ADFColumnModelProvider {
	public ADFColumnModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, String tableBindingPrefix,
			String attributeId, String rootAccessorId) {
		super(dtContext, dataControl, tableBindingPrefix, attributeId, rootAccessorId);
	}
}
