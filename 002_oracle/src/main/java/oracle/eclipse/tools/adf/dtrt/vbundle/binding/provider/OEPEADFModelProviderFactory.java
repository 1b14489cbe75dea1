package oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFBaseQueryModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFBaseQueryModelProviderFactory;
import oracle.binding.meta.NamedDefinition;

/**
 * Offers the query and quick query binding types for definitions of type 110, and builds a query
 * model provider for either of them.
 */
public class OEPEADFModelProviderFactory implements ADFModelProviderFactory {
    /**
     * Both types are taken from the base query factory, so equals checks here match the instances
     * that factory hands out.
     */
    private static final BindingsType BINDINGS_QUERY = ADFBaseQueryModelProviderFactory.BINDINGS_ADF_QUERY;
    private static final BindingsType BINDINGS_QUICK_QUERY =
        ADFBaseQueryModelProviderFactory.BINDINGS_ADF_QUICK_QUERY;
    
    /**
     * Returns the collection of BindingsType
     * @param definition is the data control data collection definition for an object to be bound
     * @return bindingsTypeList
     */
    public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition definition) {
        ArrayList<BindingsType> bindingsTypeList = new ArrayList<BindingsType>();
        // No null check is made, so a null definition throws NullPointerException here.
        int definitionType = definition.getDefinitionType();

        // only definition type 110 offers the query bindings
        if (110 == definitionType) {
            bindingsTypeList.add(BINDINGS_QUERY);
            bindingsTypeList.add(BINDINGS_QUICK_QUERY);
        }

        // Returns a new, possibly empty list on every call; callers may modify it without
        // affecting later calls.
        return bindingsTypeList;
    }
    
    /**
     * For a given definition, returns a ModelProvider object
     * @param dtContext is the design-time context
     * @param bindingsType is the binding type
     * @param dataControl is the data control
     * @param definition is the definition object
     * @return ModelProvider
     */
    public ModelProvider createModelProvider(ADFDesignTimeContext dtContext, BindingsType bindingsType, DataControl dataControl, NamedDefinition definition) {
        // The constant is the receiver, so a null bindingsType falls through to null instead of
        // throwing.
        if (BINDINGS_QUERY.equals(bindingsType)) {
            return new ADFBaseQueryModelProvider(dtContext, dataControl, definition,
                                              ADFBaseQueryModelProviderFactory.queryType);
        } else if (BINDINGS_QUICK_QUERY.equals(bindingsType)) {
            return new ADFBaseQueryModelProvider(dtContext, dataControl, definition,
                                              ADFBaseQueryModelProviderFactory.quickQueryType);
        }

        // Any other binding type yields null, so callers must check before using the provider.
        return null;
    }
}
