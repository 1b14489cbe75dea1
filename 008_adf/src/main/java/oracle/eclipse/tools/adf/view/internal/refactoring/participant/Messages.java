/*
 * Holds the localized strings for the refactoring participants in this package. At class load, a
 * static block calls NLS.initializeMessages, which fills each public static String field with the
 * value of the key of the same name in the bundle named by BUNDLE_NAME. Callers then read the
 * fields directly, as the participants' getName, progress and error calls do. format is a separate
 * MessageFormat helper for patterns with placeholders.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	/**
	 * Base name of the properties bundle, tied to this package; moving the package or the
	 * properties file requires updating it.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.internal.refactoring.participant.messages"; //$NON-NLS-1$

	/**
	 * Field names are the bundle keys, so renaming a field without renaming its key in the
	 * properties file leaves the field without its text. The static initializer assigns these
	 * fields, which is why they are not final.
	 */
	public static String ViewPageDeleteFolderParticipant_name;
	public static String ViewPageDeleteRefactoringParticipant_compositeChangeText;
	public static String ViewPageDeleteRefactoringParticipant_deleteReferencesText;
	public static String ViewPageDeleteRefactoringParticipant_deleteReferenecesFromAppFile;
	/**
	 * ADFMPageDefDeleteRefactoringParticipant also uses this for its log entry and its fatal
	 * status when computing cpx file edits fails.
	 */
	public static String ViewPageDeleteRefactoringParticipant_errorComputingCPXFileEdits;
	public static String ViewPageDeleteRefactoringParticipant_viewFileDeleteRefactoringParticipant;
	public static String ViewPageDeleteRefactoringParticipant_viewReferencesCheck;
	public static String ViewPageRenameFolderRefactoringParticipant_name;
	public static String ViewPageRenameRefactoringParticipant_compositeChangeName;
	public static String ViewPageRenameRefactoringParticipant_cpxFileChangesName;
	public static String ViewPageRenameRefactoringParticipant_errorDeterminingADFAppFile;
	public static String ViewPageRenameRefactoringParticipant_errorDeterminingReplaceEdits;
	public static String ViewPageMoveRefactoringHelper_errorProcessingCPXFile;
	public static String ViewPageRenameRefactoringParticipant_errorProcessingPageDefFile;
	public static String ViewPageRenameRefactoringParticipant_name;
	public static String ViewPageRenameRefactoringParticipant_pagedefAlreadyExists1;
	public static String ViewPageRenameRefactoringParticipant_pagedefAlreadyExists2;
	public static String ViewPageRenameRefactoringParticipant_pagedefFileChangesName;
	public static String ViewPageRenameRefactoringParticipant_taskName;
	public static String TaskflowActivityIDRenameParticipant_compositeChangeName;
	/**
	 * TaskflowActivityIDRenameParticipant joins this entry and Str2 around the new activity id to
	 * form its duplicate-name error.
	 */
	public static String TaskflowActivityIDRenameParticipant_duplicateActivityNameStr1;
	public static String TaskflowActivityIDRenameParticipant_duplicateActivityNameStr2;
	public static String TaskflowActivityIDRenameParticipant_name;
	public static String TaskflowDeleteParticipant_changesSubTask;
	public static String TaskflowDeleteParticipant_checkConditionsName;
	public static String TaskflowDeleteParticipant_errorProcessingPageDef;
	public static String TaskflowDeleteParticipant_name;
	public static String TaskflowDeleteParticipant_textFileChangeName;
	public static String TaskflowIdRenameParticipant_changeName;
	public static String TaskflowIdRenameParticipant_name;
	public static String ADFMArtifactMoveRefactoringHelper_checkConditionsTaskName;
	public static String ADFMArtifactMoveRefactoringHelper_error_reading_file;
	public static String ADFMArtifactMoveRefactoringHelper_errorComputingPageDefId;
	public static String ADFMArtifactMoveRefactoringHelper_errorMovingFromADFMSrc;
	public static String ADFMArtifactReferenceMoveParticipant_changeName;
	public static String ADFMArtifactReferenceMoveParticipant_name;
	public static String ADFMArtifactReferenceRenameParticipant_cannotrenamedcxorcpx;
	public static String ADFMArtifactReferenceRenameParticipant_changeName;
	public static String ADFMArtifactReferenceRenameParticipant_invalidPagedefFileNameCharacter;
	public static String ADFMArtifactReferenceRenameParticipant_name;
	public static String ADFMArtifactRenamePackageRefactoringParticipant_name;
	public static String ADFMDataControlAdapterIdRenameParticipant_change;
	public static String ADFMDataControlAdapterIdRenameParticipant_name;
	/**
	 * The four ADFMPageDefDelete entries give ADFMPageDefDeleteRefactoringParticipant its
	 * composite change name, subtask labels and participant name.
	 */
	public static String ADFMPageDefDeleteRefactoringParticipant_compositeChangeText;
	public static String ADFMPageDefDeleteRefactoringParticipant_deleteReferences;
	public static String ADFMPageDefDeleteRefactoringParticipant_name;
	public static String ADFMPageDefDeleteRefactoringParticipant_pagedefReferencesCheck;
	/**
	 * TaskFlowDeleteFolderParticipant returns this as its participant name.
	 */
	public static String TaskFlowDeleteFolderParticipant_taskFlowDeleteFolder;
	public static String TaskFlowMoveFolderRefactoringParticipant_name;
	public static String TaskFlowRenameFolderRefactoringParticipant_name;
	public static String ViewPageMoveFolderRefactoringParticipant_name;
	public static String ViewPageMoveRefactoringHelper_viewFilesShouldBeFromSameProj;
	public static String ViewPageMoveRefactoringHelper_checkConditionsSubTaskName;
	public static String ViewPageMoveRefactoringHelper_compositeChangeName;
	public static String ViewPageMoveRefactoringHelper_cpxFileChangesName;
	public static String ViewPageMoveRefactoringHelper_createFolderChangeName;
	public static String ViewPageMoveRefactoringHelper_createNewFolderTaskName;
	public static String ViewPageMoveRefactoringHelper_destinationNotUnderWebcontentError;
	public static String ViewPageMoveRefactoringParticipant_errorDetermingCPXFile;
	public static String ViewPageMoveRefactoringHelper_errorDetermingReplaceEdits;
	public static String ViewPageMoveRefactoringHelper_errorProcessingPageDef;
	public static String ViewPageMoveRefactoringParticipant_name;
	public static String ViewPageMoveRefactoringHelper_pageDefFileAlreadyExistsError1;
	public static String ViewPageMoveRefactoringHelper_pageDefFileAlreadyExistsError2;
	public static String ViewPageMoveRefactoringHelper_pageDefFileNameChange;
	public static String ViewPageMoveRefactoringHelper_projectMissingADFMExtension;
	public static String XliffFileMoveRefactoringHelper_destNotASourceFolder;
	public static String XliffFileMoveRefactoringHelper_differentProjectMoveError;
	public static String XliffFileMoveRefactoringHelper_moveFilesTask;
	public static String XliffFileMoveRefactoringHelper_renameOriginalNameInXliffFiles;
	public static String XliffFileMoveRefactoringParticipant_xliffMoveRenameParticipantName;
	public static String XliffFileRenameRefactoringParticipant_detrmineChanges;	
	public static String XliffFileRenameRefactoringParticipant_errorDeterminingChanges;
	public static String XliffFileRenameRefactoringParticipant_renameEntriesChangeName;
	public static String XliffFileRenameRefactoringParticipant_renameEntriesTextFileChange;
	
	public static String JSPDeleteFolderParticipant_name;
	public static String JSPPageDeleteRefactoringParticipant_compositeChangeText;
	public static String JSPPageDeleteRefactoringParticipant_deleteReferencesText;
	public static String JSPPageDeleteRefactoringParticipant_deleteReferenecesFromAppFile;
	public static String JSPPageDeleteRefactoringParticipant_errorComputingCPXFileEdits;
	public static String JSPPageDeleteRefactoringParticipant_jspFileDeleteRefactoringParticipant;
	public static String JSPPageDeleteRefactoringParticipant_jspReferencesCheck;
	public static String JSPPageMoveFolderRefactoringParticipant_name;
	public static String JSPPageMoveHelper_jspFilesShouldBeFromSameProj;
	public static String JSPPageMoveRefactoringParticipant_checkConditionsSubTaskName;
	public static String JSPPageMoveRefactoringParticipant_compositeChangeName;
	public static String JSPPageMoveRefactoringParticipant_cpxFileChangesName;
	public static String JSPPageMoveRefactoringParticipant_createFolderChangeName;
	public static String JSPPageMoveRefactoringParticipant_createNewFolderTaskName;
	public static String JSPPageMoveRefactoringParticipant_destinationNotUnderWebcontentError;
	public static String JSPPageMoveRefactoringParticipant_errorDetermingReplaceEdits;
	public static String JSPPageMoveRefactoringParticipant_errorProcessingPageDef;
	public static String JSPPageMoveRefactoringParticipant_name;
	public static String JSPPageMoveRefactoringParticipant_pageDefFileAlreadyExistsError1;
	public static String JSPPageMoveRefactoringParticipant_pageDefFileAlreadyExistsError2;
	public static String JSPPageMoveRefactoringParticipant_pageDefFileNameChange;
	public static String JSPPageMoveRefactoringParticipant_projectMissingADFMExtension;
	public static String JSPPageRenameFolderRefactoringParticipant_name;
	public static String JSPPageRenameRefactoringParticipant_errorProcessingCPXFile;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Despite its name, stringKey is used as the pattern itself and is not looked up in the
	 * bundle: format("Deleting {0}", new Object[]{"a.jsp"}) yields "Deleting a.jsp". MessageFormat
	 * treats single quotes as quoting, so a literal apostrophe in the pattern must be doubled.
	 */
	public static String format(final String stringKey, final Object[] args) {
		return MessageFormat.format(stringKey, args);
	}
	
	/**
	 * Private, so the class is used only through its static members.
	 */
	private Messages() {
	}
}
