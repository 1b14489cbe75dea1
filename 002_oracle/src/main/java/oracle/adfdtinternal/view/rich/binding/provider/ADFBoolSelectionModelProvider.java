/* Stand-in for the vendor's ADF design-time library (ADFBoolSelectionModelProvider): the model of a check box bound
 * to a boolean list binding. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFBoolSelectionModelProvider extends ADFSelectionModelProvider {
	public ADFBoolSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
		super(dtContext, dataControl, definition);
	}

	/** The vendor gives no rendered expression for a check box; null leaves the attribute out. */
	public String getRenderedExpression(String baseExpr) {
		return null;
	}
}
