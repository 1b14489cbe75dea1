/*
 * Holds the localized strings for the quick-start wizard pages and the facet composite. When the
 * class loads, the static block has NLS fill each public static String field from the bundle,
 * matching each field's name to a key.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle in this package; renaming a field means renaming its key
	 * there too, since lookup is by field name.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.common.ui.quickstart.wizard.messages"; //$NON-NLS-1$

	public static String NewAMXFileWizard_wizard_title;

	public static String NewAMXFileWizardPage_description;
	public static String NewAMXFileWizardPage_title;
  public static String NewAMXFileWizardPage_structure;
  public static String NewAMXFileWizardPage_page;
  public static String NewAMXFileWizardPage_pageFragment;
  public static String NewAMXFileWizardPage_error_bad_extension;
  public static String NewAMXFileWizardPage_error_view_controller;
  public static String NewAMXFileWizardPage_error_web_content;
  public static String NewAMXFileWizardPage_error_file_contains_whitespace;
  public static String NewAMXFileWizardPage_error_filepath_contains_whitespace;

  public static String AMXFacet_pageFacets;
  public static String AMXFacet_header;
  public static String AMXFacet_primary;
  public static String AMXFacet_secondary;
  public static String AMXFacet_footer;
	
	public static String NewHTMLWizardPage_title;
	public static String NewHTMLWizardPage_description;
	public static String NewHTMLWizardPage_message;
  public static String NewMobileHTMLFileWizardPage_fileExists;
  public static String NewMobileHTMLFileWizardPage_invalidFileExtension;
  public static String NewMobileHTMLFileWizardPage_invalidFileName;
  public static String NewMobileHTMLFileWizardPage_validLocation;
	
	static {
		// Initialize resource bundles.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, since the class is used only through its static fields.
	 */
	private Messages() {
	}
}
