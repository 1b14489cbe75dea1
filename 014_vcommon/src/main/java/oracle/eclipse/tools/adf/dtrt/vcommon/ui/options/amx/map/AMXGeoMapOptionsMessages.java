/*
 * Holds the localized strings for the geo map options page. When the class is first loaded, the
 * static block fills each public static field from the properties bundle named in BUNDLE_NAME,
 * matching each key to the field of the same name.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map;

import org.eclipse.osgi.util.NLS;

public class AMXGeoMapOptionsMessages extends NLS {

    private static final String BUNDLE_NAME = 
            "oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map.amxgeomapoptionsmessages"; //$NON-NLS-1$

    private AMXGeoMapOptionsMessages() {
        // Do not instantiate
    }

    static {
        NLS.initializeMessages(BUNDLE_NAME, AMXGeoMapOptionsMessages.class);
    }

    public static String CREATE_GEO_MAP_WIZARD_TITLE;
    public static String CREATE_GEO_MAP_WIZARD_DESC;
    public static String ADDRESS;
    public static String COORDINATE;
    public static String POINTX;
    public static String POINTY;
    public static String ADDRESS_LABEL;
    public static String SET_MASTER;
    public static String DATA_TYPE;
}
