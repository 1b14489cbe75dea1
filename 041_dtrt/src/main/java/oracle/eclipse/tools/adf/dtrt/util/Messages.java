/*
 * Holds the translatable texts of the design-time core as public static string fields, filled once
 * by the static block when the class is first loaded. NLS matches each field to the bundle key of
 * the same name, so renaming a field means renaming its key in the messages properties files too,
 * or the field is left without its text.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the ADF design-time core.
 */
public final class Messages extends NLS {

	/**
	 * Base name of the properties files NLS reads; it must match the package and file name of
	 * those files.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.util.messages"; //$NON-NLS-1$

	public static String addCommandLabel;
	public static String removeCommandLabel;
	public static String reorderCommandLabel;
	public static String setCommandLabel;
	public static String deleteCommandLabel;
	public static String contextDisposed;
	public static String idCannotBeEmpty;
	public static String invalidId;
	public static String uriCannotBeEmpty;
	public static String uriNotAbsolute;
	public static String uriSchemeNotSupported;
	public static String valueRequired;
	public static String invalidValue;
	public static String noImplementation;
	public static String userNameRequired;
	public static String childrenProperty;
	public static String binding;
	public static String executable;
	public static String iteratorBinding;
	public static String pageDefinition;
	public static String configuration;
	public static String adfRegistry;
	public static String application;
	public static String beanStructure;
	public static String mobileApplication;
	public static String mobileFeatures;
	public static String mobileApplicationMetadata;
	public static String securityNone;
	public static String securityBasic;
	public static String securityDigest;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
