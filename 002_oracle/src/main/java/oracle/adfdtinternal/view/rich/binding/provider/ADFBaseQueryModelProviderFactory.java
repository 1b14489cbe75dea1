/* Stand-in for the vendor's ADF design-time library (ADFBaseQueryModelProviderFactory): the query binding types. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.view.common.binding.provider.BindingsType;

public class ADFBaseQueryModelProviderFactory {
	public static final String queryType = "query";
	public static final String quickQueryType = "quickQuery";
	public static final BindingsType BINDINGS_ADF_QUERY = BindingsType.create(ADFBaseQueryModelProviderFactory.class, queryType);
	public static final BindingsType BINDINGS_ADF_QUICK_QUERY = BindingsType.create(ADFBaseQueryModelProviderFactory.class, quickQueryType);
}
