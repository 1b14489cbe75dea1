/*
 * Holds the localized labels for thematic map base maps and their layers as public static String
 * fields that Eclipse NLS fills when the class is initialized. The static block hands this class
 * to NLS.initializeMessages, which loads the Messages properties bundle from this package and
 * assigns each field the value of the key with the same name. Reading any field first triggers
 * class initialization, so the values are in place before first use.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource;

import org.eclipse.osgi.util.NLS;

/**
 * The fields must stay public, static and non-final so NLS can assign them by reflection. Renaming
 * a field requires renaming its key in the properties file, or NLS will set the field to a
 * missing-message placeholder.
 */
public class Messages extends NLS {
    // Thematic map base map and area layer
    public static String THEMATIC_MAP_BASE_MAP;
    /**
     * Labels for the base map itself and for its area layer, as opposed to the per-map names
     * below.
     */
    public static String THEMATIC_MAP_AREA_LAYER;

    // Constant Base Map names
    public static String USA_BASEMAP_NAME;
    /**
     * Each base map has a name key and a matching description key.
     */
    public static String USA_BASEMAP_DESCRIPTION;
    public static String WORLD_BASEMAP_NAME;
    public static String WORLD_BASEMAP_DESCRIPTION;
    public static String AFRICA_BASEMAP_NAME;
    public static String AFRICA_BASEMAP_DESCRIPTION;
    public static String ASIA_BASEMAP_NAME;
    public static String ASIA_BASEMAP_DESCRIPTION;
    public static String AUSTRALIA_BASEMAP_NAME;
    public static String AUSTRALIA_BASEMAP_DESCRIPTION;
    public static String EUROPE_BASEMAP_NAME;
    public static String EUROPE_BASEMAP_DESCRIPTION;
    public static String NORTH_AMERICA_BASEMAP_NAME;
    public static String NORTH_AMERICA_BASEMAP_DESCRIPTION;
    public static String SOUTH_AMERICA_BASEMAP_NAME;
    public static String SOUTH_AMERICA_BASEMAP_DESCRIPTION;

    /**
     * This group covers multi-country regions instead of single continents; it follows the same
     * name and description pairing.
     */
    public static String APAC_BASEMAP_NAME;
    public static String APAC_BASEMAP_DESCRIPTION;
    public static String EMEA_BASEMAP_NAME;
    public static String EMEA_BASEMAP_DESCRIPTION;
    public static String LATIN_AMERICA_BASEMAP_NAME;
    public static String LATIN_AMERICA_BASEMAP_DESCRIPTION;
    public static String USA_AND_CANADA_BASEMAP_NAME;
    public static String USA_AND_CANADA_BASEMAP_DESCRIPTION;
    public static String WORLD_REGIONS_BASEMAP_NAME;
    public static String WORLD_REGIONS_BASEMAP_DESCRIPTION;

    // Layer names
    //: USA
    public static String USA_COUNTRY_LAYER_NAME;
    /**
     * Layer keys are prefixed with the base map they belong to.
     */
    public static String USA_COUNTRY_LAYER_DESCRIPTION;
    public static String USA_STATES_LAYER_NAME;
    public static String USA_STATES_LAYER_DESCRIPTION;
    public static String USA_COUNTIES_LAYER_NAME;
    public static String USA_COUNTIES_LAYER_DESCRIPTION;
    /**
     * Across every base map, the cities layer has a name key and no description key.
     */
    public static String USA_CITIES_LAYER_NAME;

    // : WORLD
    public static String WORLD_CONTINENTS_LAYER_NAME;
    public static String WORLD_CONTINENTS_LAYER_DESCRIPTION;
    public static String WORLD_COUNTRIES_LAYER_NAME;
    public static String WORLD_COUNTRIES_LAYER_DESCRIPTION;
    public static String WORLD_CITIES_LAYER_NAME;

    // : AFRICA
    public static String AFRICA_CONTINENT_LAYER_NAME;
    public static String AFRICA_CONTINENT_LAYER_DESCRIPTION;
    public static String AFRICA_COUNTRIES_LAYER_NAME;
    public static String AFRICA_COUNTRIES_LAYER_DESCRIPTION;
    public static String AFRICA_CITIES_LAYER_NAME;

    // : ASIA 
    public static String ASIA_CONTINENT_LAYER_NAME;
    public static String ASIA_CONTINENT_LAYER_DESCRIPTION;
    public static String ASIA_COUNTRIES_LAYER_NAME;
    public static String ASIA_COUNTRIES_LAYER_DESCRIPTION;
    public static String ASIA_CITIES_LAYER_NAME;

    // : EUROPE 
    public static String EUROPE_CONTINENT_LAYER_NAME;
    public static String EUROPE_CONTINENT_LAYER_DESCRIPTION;
    public static String EUROPE_COUNTRIES_LAYER_NAME;
    public static String EUROPE_COUNTRIES_LAYER_DESCRIPTION;
    public static String EUROPE_CITIES_LAYER_NAME;

    // : AUSTRALIA 
    public static String AUSTRALIA_CONTINENT_LAYER_NAME;
    public static String AUSTRALIA_CONTINENT_LAYER_DESCRIPTION;
    public static String AUSTRALIA_COUNTRIES_LAYER_NAME;
    public static String AUSTRALIA_COUNTRIES_LAYER_DESCRIPTION;
    public static String AUSTRALIA_CITIES_LAYER_NAME;

    // : NORTH AMERICA 
    public static String NORTH_AMERICA_CONTINENT_LAYER_NAME;
    public static String NORTH_AMERICA_CONTINENT_LAYER_DESCRIPTION;
    public static String NORTH_AMERICA_COUNTRIES_LAYER_NAME;
    public static String NORTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION;
    public static String NORTH_AMERICA_CITIES_LAYER_NAME;
    
    // : SOUTH AMERICA
    public static String SOUTH_AMERICA_CONTINENT_LAYER_NAME;
    public static String SOUTH_AMERICA_CONTINENT_LAYER_DESCRIPTION;
    public static String SOUTH_AMERICA_COUNTRIES_LAYER_NAME;
    public static String SOUTH_AMERICA_COUNTRIES_LAYER_DESCRIPTION;
    public static String SOUTH_AMERICA_CITIES_LAYER_NAME;

    // : LATIN AMERICA
    public static String LATIN_AMERICA_REGION_LAYER_NAME;
    /**
     * Latin America, APAC, EMEA, USA and Canada, and World Regions use a region layer where the
     * continent maps use a continent layer.
     */
    public static String LATIN_AMERICA_REGION_LAYER_DESCRIPTION;
    public static String LATIN_AMERICA_COUNTRIES_LAYER_NAME;
    public static String LATIN_AMERICA_COUNTRIES_LAYER_DESCRIPTION;

    public static String LATIN_AMERICA_CITIES_LAYER_NAME;
    
    // : APAC
    public static String APAC_REGION_LAYER_NAME;
    public static String APAC_REGION_LAYER_DESCRIPTION;
    public static String APAC_COUNTRIES_LAYER_NAME;
    public static String APAC_COUNTRIES_LAYER_DESCRIPTION;
    public static String APAC_CITIES_LAYER_NAME;
    
    // : EMEA
    public static String EMEA_REGION_LAYER_NAME;
    public static String EMEA_REGION_LAYER_DESCRIPTION;
    public static String EMEA_COUNTRIES_LAYER_NAME;
    public static String EMEA_COUNTRIES_LAYER_DESCRIPTION;
    public static String EMEA_CITIES_LAYER_NAME;
    
    // : USA AND CANADA
    public static String USA_AND_CANADA_REGION_LAYER_NAME;
    public static String USA_AND_CANADA_REGION_LAYER_DESCRIPTION;
    public static String USA_AND_CANADA_COUNTRIES_LAYER_NAME;
    public static String USA_AND_CANADA_COUNTRIES_LAYER_DESCRIPTION;
    public static String USA_AND_CANADA_CITIES_LAYER_NAME;
    
    
    // : WORLD REGIONS
    public static String WORLD_REGIONS_REGIONS_LAYER_NAME;
    /**
     * World Regions has a regions layer, so its key repeats the word as WORLD_REGIONS_REGIONS.
     */
    public static String WORLD_REGIONS_REGIONS_LAYER_DESCRIPTION;
    public static String WORLD_REGIONS_COUNTRIES_LAYER_NAME;
    public static String WORLD_REGIONS_COUNTRIES_LAYER_DESCRIPTION;
    public static String WORLD_REGIONS_CITIES_LAYER_NAME;
    
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
