/* Stand-in for the vendor's ADF design-time library (ADFTableModelProvider): the model of a table over a tree
 * binding; its selection EL names the binding. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFTableModelProvider extends ADFIteratorModelProvider {
	private final String bindingId;

	public ADFTableModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition, String bindingId) {
		super(dtContext, dataControl, definition);
		this.bindingId = bindingId;
	}

	public String getSelectionStateExpression() {
		return "#{bindings." + bindingId + ".collectionModel.selectedRow}";
	}

	public String getSelectionListenerExpression() {
		return "#{bindings." + bindingId + ".collectionModel.makeCurrent}";
	}
}
