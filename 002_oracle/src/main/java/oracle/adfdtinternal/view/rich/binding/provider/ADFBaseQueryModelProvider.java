/* Stand-in for the vendor's ADF design-time library (ADFBaseQueryModelProvider): the model of a query or quick
 * query component over a criteria definition. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

public class ADFBaseQueryModelProvider extends ADFBaseProvider {
	private final NamedDefinition definition;
	private final String queryType;

	public ADFBaseQueryModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition, String queryType) {
		super(dtContext, dataControl);
		this.definition = definition;
		this.queryType = queryType;
	}

	public NamedDefinition getDefinition() { return definition; }
	public String getQueryType() { return queryType; }
}
