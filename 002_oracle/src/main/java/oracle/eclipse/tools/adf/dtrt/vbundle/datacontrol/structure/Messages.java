/*
 * Holds this package's localized strings as public static fields, which the Eclipse NLS loader
 * fills from a resource bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import org.eclipse.osgi.util.NLS;

final class Messages extends NLS {

	public static String unknownType;
	public static String voidReturn;
	public static String folder;
	public static String operations;
	public static String adfStructure;
	public static String adfStructureToolTipText;
	public static String sourceTypeBeanStructure;
	public static String sourceTypeJava;
	public static String sourceTypeConstructor;
	public static String sourceTypeCollection;
	/**
	 * Used as an NLS.bind pattern with one argument, the element source type name.
	 */
	public static String sourceTypeCollectionOf;
	public static String declarationOpenable;
	public static String javaFileOpenable;
	public static String javaOpenable;
	public static String customizationOpenable;

	public static String lovControlTypechoice;
	public static String lovControlTypechoiceToolTipText;
	public static String lovControlTypecombo;
	public static String lovControlTypecomboToolTipText;
	public static String lovControlTypecombo_lov;
	public static String lovControlTypecombo_lovToolTipText;
	public static String lovControlTypeinput_text_lov;
	public static String lovControlTypeinput_text_lovToolTipText;
	public static String lovControlTypelist;
	public static String lovControlTypelistToolTipText;
	public static String lovControlTyperadio;
	public static String lovControlTyperadioToolTipText;

	public static String featureLabel;
	public static String featureToolTipText;

	public static String featureLOV;
	public static String lovValidNameEmpty;
	public static String lovValidNameNotValid;
	public static String lovValidNameNotUnique;
	static {
		// Each field is bound by name to the bundle key of the same name, so renaming a field
		// needs the matching key renamed too.
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}

}
