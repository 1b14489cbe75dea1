/*
 * Holds the editor's localized strings: the static block has NLS fill each public static String
 * field from the properties bundle named by BUNDLE_NAME, matching each key to a field of the same
 * name.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings of the common editor, its outline and summary sections.
 */
class Messages extends NLS {

	/**
	 * Base name of the properties file; a field whose name matches no key in it does not get its
	 * text.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.ui.editor.Messages"; //$NON-NLS-1$

	public static String collapseAll;
	public static String editorValidation;
	public static String externalChangeMessage;
	public static String externalChangeTitle;
	public static String hideOutline;
	public static String invalidADFApplicationConfigurationMessage;
	public static String invalidADFApplicationConfigurationTitle;
	public static String invalidMAFApplicationConfigurationMessage;
	public static String invalidMAFApplicationConfigurationTitle;
	public static String masterTitle;
	public static String modifiedFiles;
	public static String modifiedFilesTitle;
	public static String noModifiedFilesMessage;
	public static String createAction;
	public static String createTypeMessage;
	public static String createTypeTitle;
	public static String deleteAction;
	public static String noObject;
	public static String objectSection;
	public static String noOutline;
	public static String nullContext;
	public static String openTextEditor;
	public static String openXMLEditor;
	public static String summary;
	public static String totalInvalidLabel;
	public static String totalInvalidTooltip;
	public static String totalLabel;
	public static String totalNotUsedLabel;
	public static String totalNotUsedLabelTooltip;
	public static String usageDetails;
	public static String validationDetails;

	static {
		// Runs once, when the class is first used, so every field is filled before any caller
		// reads it.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, because the class only holds static fields.
	 */
	private Messages() {
	}
}
