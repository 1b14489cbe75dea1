/*
 * Supplies localized strings for the JSP page and fragment wizard pages through Eclipse NLS. When
 * the class is first loaded, its static initializer fills each public static String field from the
 * properties bundle entry whose key matches the field name. Callers read the fields directly.
 */
package oracle.eclipse.tools.adf.controller.ui.internal.wizard;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * The bundle base name is resolved as a properties file named messages in this package.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.controller.ui.internal.wizard.messages"; //$NON-NLS-1$
	public static String NewJSPFileWizard_title;
	public static String NewJSPFileWizardPage_error_bad_extension;
	public static String NewJSPFileWizardPage_error_taskflow_project;
	public static String NewJSPFileWizardPage_error_web_project;
	public static String NewJSPFileWizardPage_fragment_description;
	public static String NewJSPFileWizardPage_fragment_title;
	public static String NewJSPFileWizardPage_page_description;
	public static String NewJSPFileWizardPage_page_title;
	public static String NewJSPFileWizardPage_error_web_content;
	public static String NewJSPTemplatesWizardPage_btn_use_template;
	public static String NewJSPTemplatesWizardPage_column_desc;
	public static String NewJSPTemplatesWizardPage_column_name;
	public static String NewJSPTemplatesWizardPage_description;
	public static String NewJSPTemplatesWizardPage_fragments_description;
	public static String NewJSPTemplatesWizardPage_fragments_title;
	public static String NewJSPTemplatesWizardPage_label_preview;
	public static String NewJSPTemplatesWizardPage_label_templates;
	public static String NewJSPTemplatesWizardPage_title;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor blocks instantiation, since all strings are reached as static
	 * fields.
	 */
	private Messages() {
	}
}
