/*
 * Collects string identifiers for patterns: dotted qualified identifiers for selection controls,
 * and underscore-separated identifiers for a map and its layers. It has only static final
 * constants, so each value is matched exactly as written.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern;

/**
 * No NON-NLS markers appear here, so this annotation alone keeps the literals from being flagged
 * for externalization.
 */
@SuppressWarnings ( "nls" )
public final class OEPEPatterns
{
    // ------------------------------------------------------------------------
    // OEPE Pattern
    // ------------------------------------------------------------------------

    public static final String SELECT_BOOLEAN_CHECKBOX      = "oracle.eclipse.tools.adf.faces.patterns.SelectBooleanCheckBox",

                               SELECT_MANY_CHECKBOX         = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox",

                               SELECT_MANY_CHOICE           = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice",

                               SELECT_MANY_LISTBOX          = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyListbox",

                               SELECT_MANY_SHUTTLE          = "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyShuttle",

                               SELECT_ONE_CHOICE            = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice",

                               SELECT_ONE_LIST              = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneList",

                               SELECT_ONE_RADIO             = "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio";

    // ------------------------------------------------------------------------
    // Thematic Map Patterns
    // ------------------------------------------------------------------------

    public static final String DVT_THEMATIC_MAP_AREA_DATA_LAYER = "adf_faces_thematic_map_area_data_layer";

    // The value ends in point_layer with no data part, unlike the constant's name and the area
    // data layer value; matching uses the literal text, so changing it changes what matches.
    public static final String DVT_THEMATIC_MAP_POINT_DATA_LAYER = "adf_faces_thematic_map_point_layer";

    public static final String DVT_THEMATIC_MAP_CUSTOM_DATA_LAYER = "adf_faces_thematic_map_custom_layer";

    // Identifier for the map itself; each of the three layer values above starts with this string
    // and adds a suffix.
    public static final String DVT_THEMATIC_MAP = "adf_faces_thematic_map";
}
