/*
 * Holds the localized strings for the quick-fix package. The static block hands this class to the
 * Eclipse NLS loader, which fills each public static String field from the properties bundle named
 * by BUNDLE_NAME, matching property keys to field names. Callers such as the weblogic.xml block
 * resolution read the fields directly and use them as String.format patterns. No field is assigned
 * anywhere in this code, so every value comes from the bundle and renaming a field requires
 * renaming its key.
 */
package oracle.eclipse.tools.adf.view.ui.quickfix;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
	/**
	 * Base name of the properties bundle, looked up on the classpath; moving the package or
	 * renaming the file means changing this string.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.quickfix.messages"; //$NON-NLS-1$
	public static String ADFMarkerResolutionGenerator_7;
	public static String ADFMarkerResolutionGenerator_6;
	public static String ADFMarkerResolutionGenerator_5;
	public static String ADFMarkerResolutionGenerator_4;
	public static String ADFMarkerResolutionGenerator_3;
	public static String ADFMarkerResolutionGenerator_2;
	public static String ADFMarkerResolutionGenerator_1;
	/**
	 * Format pattern that receives the block name as its single argument.
	 */
	public static String AddMissingXmlBlockResolution_0;
	/**
	 * Formatted with no arguments, so a literal percent sign in its text must be written as %%.
	 */
	public static String AddMissingXmlBlockResolution_1;
	public static String ADFMarkerResolutionGenerator_0;
	public static String ADFMarkerResolutionGenerator_8;
	public static String ADFMarkerResolutionGenerator_9;
	public static String ADFMarkerResolutionGenerator_10;
	public static String ADFMarkerResolutionGenerator_11;
	public static String ADFMarkerResolutionGenerator_12;
	public static String ADFMarkerResolutionGenerator_13;
	public static String ADFMarkerResolutionGenerator_14;
	public static String ADFMarkerResolutionGenerator_15;
	public static String ADFMarkerResolutionGenerator_16;
	public static String ADFMarkerResolutionGenerator_17;
	public static String ADFMarkerResolutionGenerator_18;
	public static String ADFMarkerResolutionGenerator_19;
	public static String ADFMarkerResolutionGenerator_20;
	public static String ADFMarkerResolutionGenerator_21;
	public static String ADFMarkerResolutionGenerator_22;
	public static String ADFMarkerResolutionGenerator_23;
	public static String ADFMarkerResolutionGenerator_24;
	public static String ADFMarkerResolutionGenerator_25;
	public static String ADFMarkerResolutionGenerator_26;
	public static String ADFMarkerResolutionGenerator_27;
	public static String ADFMarkerResolutionGenerator_28;
	public static String ADFMarkerResolutionGenerator_29;
	public static String ADFMarkerResolutionGenerator_30;
	public static String ADFMarkerResolutionGenerator_31;
	public static String ADFMarkerResolutionGenerator_32;
	public static String ADFMarkerResolutionGenerator_33;
	public static String ADFMarkerResolutionGenerator_34;
	public static String ADFMarkerResolutionGenerator_35;
	public static String ADFMarkerResolutionGenerator_36;
	public static String ADFMarkerResolutionGenerator_37;
	public static String ADFMarkerResolutionGenerator_38;
	/**
	 * Runs once when the class is first loaded, so the fields are populated before any caller can
	 * read them.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages( BUNDLE_NAME, Messages.class );
	}

	/**
	 * Private constructor, since the class only carries static fields and is never instantiated.
	 */
	private Messages()
	{
	}
}
