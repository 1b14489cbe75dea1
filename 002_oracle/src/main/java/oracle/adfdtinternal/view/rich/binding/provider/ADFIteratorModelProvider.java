/* Stand-in for the vendor's ADF design-time library (ADFIteratorModelProvider): the model of a component over a
 * collection, named by its definition. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

public class ADFIteratorModelProvider extends ADFBaseProvider {
	private final NamedDefinition definition;

	public ADFIteratorModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
		super(dtContext, dataControl);
		this.definition = definition;
	}

	public NamedDefinition getDefinition() { return definition; }
}
