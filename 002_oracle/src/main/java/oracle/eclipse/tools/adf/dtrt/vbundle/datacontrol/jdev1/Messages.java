package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages for JDev Engine.
 */
class Messages extends NLS {

	/**
	 * Default name of a criteria when creating a new collection.
	 */
	public static String beanCriteriaName;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
