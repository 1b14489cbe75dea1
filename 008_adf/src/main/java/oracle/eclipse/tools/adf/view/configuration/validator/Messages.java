/*
 * Holds the localized strings for the validation delegates. NLS loads them into the public static
 * String fields when the class initializes, filling each field from the bundle key with the same
 * name. The static fields are the only way to use the class, since instances cannot be created.
 * FacesConfigProblemFactory reads FacesConfigValidationDelegate_1 as the text of its warning
 * status.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import org.eclipse.osgi.util.NLS;

/**
 * 
 * externalize strings used in Validation delegates
 *
 */
public class Messages extends NLS {
	/**
	 * NLS resolves this base name to messages.properties in this package, plus any locale-specific
	 * variants.
	 */
	private static final String BUNDLE_NAME = 
			"oracle.eclipse.tools.adf.view.configuration.validator.messages"; //$NON-NLS-1$
	
	
	/**
	 * NLS assigns values by field name, so renaming a field without renaming its bundle key leaves
	 * the field with a missing-message placeholder instead of the text.
	 */
	public static String WebXmlValidationDelegate_30;
	public static String WebXmlValidationDelegate_29;
	public static String WebXmlValidationDelegate_28;
	public static String WebXmlValidationDelegate_27;
	public static String WebXmlValidationDelegate_26;
	public static String WebXmlValidationDelegate_25;
	/**
	 * Text of the warning that FacesConfigProblemFactory registers for a missing default render
	 * kit.
	 */
	public static String FacesConfigValidationDelegate_1;
	public static String WebXmlValidationDelegate_24;
	public static String WebXmlValidationDelegate_23;
	public static String WebXmlValidationDelegate_22;
	public static String WebXmlValidationDelegate_21;
	public static String WebXmlValidationDelegate_20;
	public static String WebXmlValidationDelegate_19;
	public static String WebXmlValidationDelegate_18;
	public static String WebXmlValidationDelegate_17;
	public static String WebXmlValidationDelegate_16;
	public static String WebXmlValidationDelegate_15;
	public static String WebXmlValidationDelegate_14;
	public static String WebXmlValidationDelegate_13;
	public static String WebXmlValidationDelegate_12;
	public static String WebXmlValidationDelegate_11;
	public static String WebXmlValidationDelegate_10;
	public static String WebXmlValidationDelegate_9;
	public static String WebXmlValidationDelegate_8;
	public static String WebXmlValidationDelegate_7;
	public static String WebXmlValidationDelegate_6;
	public static String WebXmlValidationDelegate_5;
	public static String WebXmlValidationDelegate_4;
	public static String WebXmlValidationDelegate_3;
	public static String WebXmlValidationDelegate_2;
	public static String WebXmlValidationDelegate_1;
	public static String WebXmlValidationDelegate_0;
	public static String WeblogicXmlValidationDelegate_1;
	public static String WeblogicApplicationXmlValidationDelegate_1;
	public static String WeblogicApplicationXmlValidationDelegate_2;
	public static String WeblogicApplicationXmlValidationDelegate_3;
	public static String WeblogicApplicationXmlValidationDelegate_4;
	public static String WeblogicApplicationXmlValidationDelegate_5;
	public static String WeblogicApplicationXmlValidationDelegate_6;
	public static String WeblogicApplicationXmlValidationDelegate_7;

	static {
		// Runs once when the class loads, before any field can be read, and fills every field in
		// one pass.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor allows no instances, because all access goes through the static
	 * fields.
	 */
	private Messages() {
	}


}
