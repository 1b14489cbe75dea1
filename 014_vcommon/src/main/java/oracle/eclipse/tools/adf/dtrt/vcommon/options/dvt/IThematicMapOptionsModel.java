package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;

/**
 * Options model behind the thematic map wizard. It combines the presentation options with the
 * document provider options, so an implementation has to satisfy both contracts.
 */
public interface IThematicMapOptionsModel extends IPresentationOptionsModel, IDocumentProviderOptionsModel {
    
    /**
     * Keys in the options property map. The two VALUE_ constants are the only values defined for
     * PROPERTY_LAYER_ITEM_TYPE, one for area layers and one for point layers.
     */
    public final static String THEMATIC_MAP_ID = "thematicMapId";
    public final static String PROPERTY_LAYER_ITEM_TYPE = "layerItemType";
    public final static String VALUE_AREA_LAYER_ITEM = "areaLayerItem";
    public final static String VALUE_POINT_LAYER_ITEM = "pointLayerItem";
    
    /**
     * Used to toggle the quickLayout property
     */
    public final static String QUICK_LAYOUT = "quickLayout";
    
    /**
     * The id property is set to be appended to the thematic map id, in the
     * map file.
     */
    public final static String PROPERTY_ID = "idProperty";
    
    /**
     * @return the attributes that might be matched against a global map's area layer id 
     * or point layer label value.
     */
    public List<String> getStringAttributeNames();
    
    /**
     * @return the attributes that might be matched against a global map's area layer 
     * item value or point layer latitude or longitude.
     */
    public List<String> getNumericAttributeNames();

    /**
     * Returns true if the using the row as master option
     */
    public boolean isRowAsMaster();
    
    /**
     * Sets the use of the row as master flag
     */
    public void setRowAsMaster( boolean flag );
    
    /**
     * Returns the currently selected presentation variation object.
     */
    public IPresentationVariation getSelectedPresenationVariation();
    
    /**
     * @return true if map layer is AreaLayer, else (PointLayer) false
     */
    public boolean isAreaSelected();
    
    /**
     * @param true if map layer is AreaLayer, else - PointLayer
     */
    public void setAreaSelected( boolean val );
    
    /*
     * Using as a helper method determining state of Point>CityLayer>
     * RadioButton. 
     */
    public boolean isPointSelected();
    
    /*
     * Using as a helper method determining state of Point>CityLayer>
     * RadioButton. 
     */
    public void setPointSelected( boolean val );
    
    /**@param str 
     * Represent areaLayerId field value (select combo) 
     */
    public void setArea_AreaLayer( String str );
    
    /**
     * 
     * @return 
     * Representing areaLayerId field value (select combo)
     */
    public String getArea_AreaLayer();
    
    /** 
     * @param areaLayerItem 
     * Represent areaLayerItem field value (select combo)
     */
    public void setPoint_AreaLayer( String areaLayerItem );
    
    /**
     * 
     * @return
     * Represent areaLayerItem field value (select combo)
     */
    public String getPoint_AreaLayer();
    
    /**
     * Getter of value builder for combo box of Area Layer's>region>location
     */
    public String getAreaLocation();
    
    /**
     * Setter for value for combo box of Area Layer's>region>location 
     */
    public void setAreaLocation( String str );
    
    /**
     * Getter of value builder for combo box of Point Layer's>City>location
     */
    public String getPointLocation();
    
    /**
     * Setter of value for combo box of Point Layer's>City>location
     */
    public void setPointLocation( String str );
    
    
    /**
     * Getter for state of CityRatioButton (inside point layer), and according to its 
     * state (true - checked (stop) or false - lock) parse correct value for 
     * pointLayerLabel and assign it.
     */
    public boolean isCitySelected();
    
    /**
     * Setter for state of CityRatioButton, and in accordance to its state
     * (false > checked (stop)); will invoke assigning value to point layer stop = (value) key depending 
     * from OccurencyRadioButton's state and its selection dependent additional tricks.
     * @param val boolean - state of cityButton (if checked than true)
     */
    public void setCitySelected( boolean val );
    
    
    /**
     * Setter which must invoke even when change in LongitudeValue > TextField
     * @param longitudeValue
     */
    public void setLongitudeValue(String longitudeValue);
    
    /**
     * Getter which invoke update of data from text field > longitude
     * @return String value
     */
    public String getLongitudeValue();
    
    
    /**
     * Setter which must invoke even when change in LatitudeValue > TextField
     * @param latitudeValue
     */
    public void setLatitudeValue(String latitudeValue);
    
    
    /**
     * Getter which invoke update of data from text field > latitude
     * @return String value
     */
    public String getLatitudeValue();
    
    
    /**
     * to return base map id
     * @return String value
     */
    public String getBaseName();
    
    
    /**
     * Getter for getting areaLayer ID
     */
    public String getAreaLayerId();
    
    /**
     * Represent areaLayerId field value (select combo)
     */
    public String getFirstAreaLayerId();
    
    
    /**
     * Returning list of entries for global map PointLayer items.  
     * @return List of Strings 
     */
    public List<String> getPoint_AreaLayerItems();
    
    /**
     * For determining point buttons inner layer > state.
     * Depend on letters chain > layer[@locationType="point"]
     * @return boolean
     */
    public boolean getPointButtonState();
    
    /**
     * For setting point buttons inner layer > state.
     * Depend on letters chain > layer[@locationType="point"]
     */
    public void setPointButtonState( boolean state );
    
    /**
     * For determining point buttons inner layer combo > state.
     * Depend on letters chain > layer[@locationType="point"]
     * @return boolean
     */
    public boolean getPointAreaLayerComboState();
    
    /**
     * For setting point buttons inner layer combo > state.
     * Depend on letters chain > layer[@locationType="point"]
     */
    public void setPointAreaLayerComboState( boolean beansAttr );
    
    
    /**
     * validate global map existance and presence exactly that layerId on it
     * 
     * @param baseMap
     * @param layerId
     */
    public boolean validateBaseMapAndLayer( String baseMap, String layerId );
}
