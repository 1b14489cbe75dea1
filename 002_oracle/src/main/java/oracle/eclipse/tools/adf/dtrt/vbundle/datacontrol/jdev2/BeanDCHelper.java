/*
 * Holds the property key under which a structure definition lists extra creatable type names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

class BeanDCHelper {

	public static final String CREATABLE_TYPES = "CREATABLE_TYPES";
}
