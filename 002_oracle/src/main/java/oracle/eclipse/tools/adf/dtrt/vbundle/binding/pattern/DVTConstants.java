/*
 * Holds shared string constants for markup in the dvt namespace: the namespace URI and its prefix,
 * attribute and element names, and fragments for building expression-language values. The class
 * has only static final fields and cannot be instantiated, so callers read the values directly and
 * no state is shared. Some constants map to the same string, so an equality check on a value
 * cannot tell which constant produced it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern;

/**
 * Suppresses non-externalized string warnings for the whole class; the per-line NON-NLS markers
 * repeat that intent for each literal.
 */
@SuppressWarnings ( "nls" )
public final class DVTConstants
{
    // Private so the holder is never instantiated; together with the final class modifier, the
    // only use left is static access to the fields.
    private DVTConstants()
    {
        super();
    }

    // The URI and DVT_PREFIX form a namespace binding: the URI identifies the namespace and
    // DVT_PREFIX is the prefix bound to it in markup.
    public static final String DVT_NAMESPACE = "http://xmlns.oracle.com/dss/adf/faces"; //$NON-NLS-1$

    public static final String DVT_PREFIX    = "dvt";                                  //$NON-NLS-1$

    // Attribute whose value gives a facet its name.
    public static final String FACET_NAME_ATTR = "name";                               //$NON-NLS-1$

    // The expression fragments are joined to form values, for example HASH_BINDINGS + "name" +
    // END_BRACKET yields "#{bindings.name}", and HASH_VALUE + ROW + STRING_DOT + "x" + END_BRACKET
    // yields "#{row.x}". ELEMENT_LAYER and ATTR_LAYER below share the value "layer".
    public static final String ATTR_ID    = "id",                                      //$NON-NLS-1$
                               ATTR_LABEL = "label",                                   //$NON-NLS-1$
                               ATTR_VALUE = "value",                                   //$NON-NLS-1$
                               ATTR_VAR = "var",                                       //$NON-NLS-1$
                               ROW = "row",                                            //$NON-NLS-1$
                               EMPTY_STR = "",                                         //$NON-NLS-1$
                               STRING_DOT = ".",                                       //$NON-NLS-1$
                               HASH_VALUE = "#{",                                      //$NON-NLS-1$
                               HASH_BINDINGS = "#{bindings.",                          //$NON-NLS-1$
                               TYPE_ATTRIBUTE = "type",                                //$NON-NLS-1$
                               END_BRACKET = "}";                                      //$NON-NLS-1$

    // Attributes
    public static final String POINT_DATA_LAYER = "pointDataLayer",                    //$NON-NLS-1$
                               POINT_LOCATION = "pointLocation",                       //$NON-NLS-1$
                               MARKER_NAME = "marker",                                 //$NON-NLS-1$
                               POINT_XY = "pointXY",                                   //$NON-NLS-1$
                               POINT_X = "pointX",                                     //$NON-NLS-1$
                               POINT_Y = "pointY",                                     //$NON-NLS-1$
                               SINGLE = "single",                                      //$NON-NLS-1$
                               DATA_SELECTION = "dataSelection",                       //$NON-NLS-1$
                               SELECTION_LISTENER = "selectionListener",               //$NON-NLS-1$
                               SELECTED_ROW_KEYS = "selectedRowKeys",                  //$NON-NLS-1$
                               THUMBNAIL = "thumbnail",                                //$NON-NLS-1$
                               ATTR_DESCRIPTION = "description";                        //$NON-NLS-1$

    // Elements
    public static final String ELEMENT_POINT_LAYER  = "pointLayer",                    //$NON-NLS-1$
                               ELEMENT_LAYER        = "layer",                         //$NON-NLS-1$
                               ELEMENT_HIERARCHY    = "hierarchy",                     //$NON-NLS-1$
                               ELEMENT_REGION_LAYER = "regionLayer",                   //$NON-NLS-1$
                               ELEMENT_MAP_DEF = "mapdef",                             //$NON-NLS-1$
                               AREA_LAYER_NAME = "areaLayer",                          //$NON-NLS-1$
                               AREA_DATA_LAYER_NAME = "areaDataLayer",                 //$NON-NLS-1$
                               CUSTOM_AREA_LAYER_NAME = "customAreaLayer",             //$NON-NLS-1$
                               AREA_LOCATION_NAME = "areaLocation",                    //$NON-NLS-1$
                               ATTR_LAYER = "layer",                                   //$NON-NLS-1$
                               ATTR_BASEMAP = "basemap",                               //$NON-NLS-1$
                               ELEMENT_AREA = "area",                                  //$NON-NLS-1$
                               POINT_NAME = "pointName";                               //$NON-NLS-1$

}
