/*
 * Groups the layer-type and node-type choices the thematic map binding switches on.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

public class ThematicMapEnums {
    public static enum LayerType {
        POINT, AREA, CUSTOM,POINT_OR_AREA,AREA_THEN_POINT
    }

    public static enum NodeType {
        THEMATIC_MAP , AREA_LAYER, DATA_LAYER
    }
}
