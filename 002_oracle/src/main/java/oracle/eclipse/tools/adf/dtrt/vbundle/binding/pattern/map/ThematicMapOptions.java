/*
 * Carries the settings a thematic map binding is written from and read back into: basemap, area
 * layer name, layer type, master-row selection, and the location attributes. A location is either
 * a point name, longitude and latitude, or an area location. Every field starts unset or false, so
 * a new instance has no layer type until one is set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public class ThematicMapOptions extends PatternOptions {
    private ThematicMapEnums.LayerType layerType;
    private String areaLayer;
    private boolean isMasterRow;
    private String longitude;
    private String latitude;
    /**
     * True selects a named point location; false selects longitude and latitude, which are written
     * as pointX and pointY.
     */
    private boolean citySelected;
    private String areaLocation;
    private String pointLocation;
    private String baseName;
    /**
     * True places a point data layer directly under the map instead of under the named area layer.
     */
    private boolean applyToAllLayers;

    public boolean isMasterRow() {
        return isMasterRow;
    }

    public void setMasterRow(boolean rowAsMaster) {
        isMasterRow = rowAsMaster;
    }

    public ThematicMapEnums.LayerType getSelectedLayerType() {
        return layerType;
    }

    public void setSelectedLayerType(ThematicMapEnums.LayerType layerType) {
        this.layerType = layerType;
    }

    public String getAreaLayerName() {
        return areaLayer;
    }

    public void setAreaLayerName(String areaLayerName) {
        this.areaLayer = areaLayerName;
    }

    /**
     * Fixed result with no backing field or setter, whatever else has been configured.
     */
    public ThematicMapEnums.NodeType getCreateNodeType() {
        return ThematicMapEnums.NodeType.THEMATIC_MAP;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }

    public String getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(String pointLocation) {
        this.pointLocation = pointLocation;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isCitySelected() {
        return citySelected;
    }

    public void setCitySelected(boolean citySelected) {
        this.citySelected = citySelected;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    public boolean isApplyToAllLayers() {
        return applyToAllLayers;
    }

    public void setApplyToAllLayers(boolean applyToAllLayers) {
        this.applyToAllLayers = applyToAllLayers;
    }
}
