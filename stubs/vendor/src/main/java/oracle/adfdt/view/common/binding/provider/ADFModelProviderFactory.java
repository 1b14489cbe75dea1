/* Stand-in for the vendor's ADF design-time library (ADFModelProviderFactory): the binding types a definition can be
 * bound as, and the model provider of one of them. */
package oracle.adfdt.view.common.binding.provider;

import java.util.Collection;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public interface ADFModelProviderFactory {
	Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition definition);

	ModelProvider createModelProvider(ADFDesignTimeContext dtContext, BindingsType bindingsType, DataControl dataControl, NamedDefinition definition);
}
