/*
 * Decides which thematic map bindings a data control definition can take, and builds the model
 * provider for a chosen binding. getApplicableBindingsTypes checks the definition's type code and
 * its accessor, collection, attribute or CDF-query traits, and offers the map and map-layer types
 * together or nothing. createModelProvider then turns either of those two types into a
 * ThematicMapModelProvider over the same context, data control and definition, and returns null
 * for anything else.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.model.cube.CubicEdgeGenerationUtils;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.dvt.datapresdt.dnd.ThematicMapModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.resource.DataPresResourceBundle;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.ParameterDefinition;

/**
 * Factory class for DVT databinding
 */
public class OEPEDVTModelProviderFactory implements ADFModelProviderFactory {

    /**
     * Its display label comes from the DVT resource bundle and its id is "thematicMap";
     * createModelProvider matches incoming types against this constant with equals.
     */
    public static final BindingsType BINDINGS_TYPE_THEMATIC_MAP = BindingsType.create(DataPresResourceBundle.get("ADF_FACES_THEMATIC_MAP_BINDING_TYPE"),
                                                                                      "thematicMap");
    public static final BindingsType BINDINGS_TYPE_THEMATIC_MAP_LAYER = BindingsType.create(DataPresResourceBundle.get("ADF_FACES_THEMATIC_MAP_LAYER_BINDING_TYPE"),
                                                                                            "thematicMapLayer");
    /**
     * Unlike the other two, its label is a literal rather than a bundle lookup, and neither method
     * in this class offers or handles it.
     */
    public static final BindingsType BINDINGS_TYPE_THEMATIC_MAP_AREA_DATA_LAYER =
        BindingsType.create("adf_faces_thematic_map_area_data_layer", "thematicMapAreaDataLayer");
    
    /**
     * Returns the thematic map binding types applicable to the given definition
     * @param namedDefinition - The definition to be bound
     * @return binding types which deal with collection
     */
    public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition namedDefinition) {

        // A new list is built on every call, so callers get an empty list, never null, when no
        // branch matches.
        ArrayList<BindingsType> bindingsTypeList = new ArrayList<BindingsType>();
        int definitionType = namedDefinition.getDefinitionType();

        // definition types 70 and 100 are parameter definitions, 40 is an accessor definition
        if ((70 == definitionType) ||
            (100 == definitionType)) {
            // The cast depends on the type-code check above; both isAccessor and at least one
            // attribute definition are needed before anything is offered.
            ParameterDefinition accessorPd = ((ParameterDefinition)namedDefinition);
            if (accessorPd.isAccessor() && ADFBindingUtils.hasAttributeDefinitions(accessorPd)) {
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER);
            }
        } else if (40 == definitionType) {
            // The cast depends on the type code being 40.
            AccessorDefinition ad = (AccessorDefinition)namedDefinition;
            // A collection accessor with attributes qualifies directly; otherwise the else branch
            // may still qualify it through the CDF query flag.
            if (ad.isCollection() &&
                ADFBindingUtils.hasAttributeDefinitions(ad)) {
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER);
            } else {
                // A null properties map passes null to isCDFQuery; a non-String value under
                // "isCDFQuery" would throw ClassCastException here.
                if (CubicEdgeGenerationUtils.isCDFQuery((ad.getProperties() == null) ?
                                                        null : (String)ad.getProperties().get("isCDFQuery"))) {
                    bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP);
                    bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER);
                }
            }
        }

        // Each branch adds the map type before the layer type, so the list order is always map
        // then layer.
        return bindingsTypeList;
    }


    public ModelProvider createModelProvider(ADFDesignTimeContext adfDesignTimeContext,
                                             BindingsType bindingsType,
                                             DataControl dataControl,
                                             NamedDefinition namedDefinition) {

        // A null bindingsType throws NullPointerException here, because the comparison is called
        // on the argument.
        if (bindingsType.equals(BINDINGS_TYPE_THEMATIC_MAP)) {
            ThematicMapModelProvider mcp =
                new ThematicMapModelProvider(adfDesignTimeContext, dataControl, namedDefinition);
            return mcp;
        } else if (bindingsType.equals(BINDINGS_TYPE_THEMATIC_MAP_LAYER)) {
            // The layer case builds the same provider as the map case; the chosen binding type is
            // not passed to the provider.
            ThematicMapModelProvider mcp =
                new ThematicMapModelProvider(adfDesignTimeContext, dataControl, namedDefinition);
            return mcp;
        }
        // Reached for any other type, including BINDINGS_TYPE_THEMATIC_MAP_AREA_DATA_LAYER.
        return null;
    }
}
