/*
 * Holds the localized strings used by the data control wizard pages, loaded once from a resource
 * bundle when the class is first used.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {

	public static String dcWizardTitle;

	public static String editDataControlWizardTitle;

	public static String dcTypePageTitle;

	public static String dcTypePageMessage;

	public static String selectTypeLabel;

	public static String availableTypesLabel;

	/**
	 * Shown by the type page as an error when the chosen source matches no data control type.
	 */
	public static String noTypesForSourceMessage;

	public static String dcSourcePageTitle;

	public static String dcSourcePageMessage;

	/**
	 * Shown by the source page as an error when no workspace project offers a data control type.
	 */
	public static String dcSourcePageNoProject;

	public static String dcDetailsPageTitle;

	public static String dcDetailsPageMessage1;
	
	public static String dcDetailsPageMessage2;
	
	public static String dcDetailsPageMessage3;

	public static String dcDetailsPageDataControlsMessage;

	public static String dcDetailsPageExistingDataControlsTitle;

	public static String dcDetailsPageDataExistingControlsLabel;

	public static String dcDetailsPageUpdateStructureLabel;

	public static String dcDetailsPageCreateDataControlLabel;

	public static String dcDetailsPageEmptyDataControlId;

	public static String summaryPageTitle;

	public static String summaryPageMessage;

	public static String summaryPageShowModifiedFilesLabel;

	public static String summaryPageShowDataControlManagerLabel;

	/**
	 * The summary strings are used as patterns for NLS.bind, so they carry a {0} placeholder for
	 * the value.
	 */
	public static String summaryProject;

	public static String summaryDataControlType;

	public static String summaryDataControlSource;
	
	public static String summaryDataControlId;
	
	public static String summaryUpdate;
	
	/**
	 * Substituted in the summary for any value that is null.
	 */
	public static String summaryUndefined;
	
	public static String sourceLabel;
	
	public static String projectLabel;
	
	public static String typeLabel;

	public static String dataControlIdLabel;

	public static String notPersisted;
	
	public static String cannotPerformFinish;

	public static String editorConflictTitle;
	
	public static String editorConflictMessageNotDirty1;
	
	public static String editorConflictMessageNotDirty2;
	
	static {
		// The bundle base name is the fully qualified class name, so the properties file sits
		// beside this class. Each key fills the public static field of the same name, and a field
		// whose key is missing gets a "missing message" text instead of staying null.
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}

}
