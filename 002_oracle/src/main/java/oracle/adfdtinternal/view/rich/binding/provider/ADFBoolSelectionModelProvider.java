/* Stand-in for the vendor's ADF design-time library (ADFBoolSelectionModelProvider): the model of a check box bound
 * to a boolean list binding. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFBoolSelectionModelProvider extends ADFSelectionModelProvider {
	private static final BindingInfo BOOLEAN = new BindingInfo("button", CtrlBool.class);

	public ADFBoolSelectionModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
		super(dtContext, dataControl, definition);
	}

	/** The vendor gives no rendered expression for a check box; null leaves the attribute out. */
	public String getRenderedExpression(String baseExpr) {
		return null;
	}

	/** A check box is bound by a boolean (button) binding. */
	protected BindingInfo getSelectionBindingInfo() {
		return BOOLEAN;
	}
}
