/*
 * Declares the localized UI strings for this package as public static String fields, which
 * Eclipse's NLS fills in when the class loads. The static initializer binds the fields to the
 * properties bundle whose base name is this class's fully qualified name, matching each field to
 * the key of the same name. Other classes in the package then read the fields directly. Some of
 * these classes pass a value to NLS.bind as a template, as OpenableAction does with
 * openLabelPrefix.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.osgi.util.NLS;

/**
 * Package-private, so only code in this package reads these strings; every constant is filled in
 * by the static initializer below.
 */
class Messages extends NLS
{
    /**
     * openLabelPrefix is used as a template by OpenableAction, which binds the openable's label
     * into it as argument {0}.
     */
    public static String openLabelPrefix;
    public static String typedInfo;
    public static String validationProgressMessage;

    /**
     * Field names must match the property keys exactly; a field without a matching key gets a
     * placeholder text from NLS instead of staying null.
     */
    public static String affectedFilesLogTitle;
    public static String affectedFilesLogMessage;
    public static String affectedFilesTitle;
    public static String affectedFileMessage;
    public static String affectedFilesMessage;
    public static String noFilesAffectedMessage;

    public static String selectDataControlTitle;
    public static String selectDataControlMessage;

    public static String urlDialogTitle;
    public static String urlConnectionBrowseDialogTitle;
    public static String urlConnectionBrowseDialogMessage;
    public static String openURLLabel;
    public static String unableToOpenURI;

    public static String nameColumn;
    public static String urlColumn;

    public static String nameLabel;
    public static String urlLabel;
    public static String createURLDialogTitle;
    public static String createURLDialogMessage;
    public static String fieldCannotBeEmpty;
    public static String urlUrlCannotBeEmpty;

    public static String copyResourceTitle;
    public static String copyResourceToTarget;
    public static String copyResourcesToTarget;
    public static String copyFileTitle;
    public static String copyFileToTarget;
    public static String copyFilesToTarget;

    public static String fileURIDialogTitle;
    public static String fileURIDialogMessage;
    public static String uriLabel;
    public static String selectWorkspaceFile;
    public static String selectExternalFile;
    public static String testURI;
    public static String openExternalBrowser;
    public static String uriHTTPResponseCode;
    public static String uriHTTPNoAccessResponseCode;
    public static String uriCanOpenStream;
    public static String uriCannotOpenStream;
    public static String editURL;
    public static String unableToEditURI;
    public static String editURLDialogTitle;
    public static String editURLDialogMessage;
    public static String errorOnCommand;
    public static String inaccessibleFileURL;
    public static String invalidFileURL;
    public static String uriInvalid;
    public static String uriCannotBeEmpty;
    public static String fileDoesNotExist;

    public static String projectName;
    public static String securityLabel;
    public static String authenticationLabel;
    public static String userNameLabel;
    public static String passwordLabel;
    public static String realmLabel;
    public static String urlConnectionName;
    public static String urlConnectionURL;

    public static String userName;
    public static String password;
    /**
     * This name keeps its key's spelling, which differs from the camel-case style of the other
     * fields, because NLS matches by exact name.
     */
    public static String SelectDataControlObjectDialog_error_invalidDCObject;

    public static String contentExplorerDialogTitle;
    public static String contentExplorerDialogMessage;
    public static String locationWorkspaceFile;
    public static String locationWorkspaceContainer;
    public static String locationExternalFile;
    public static String locationExternalFolder;
    
    public static String locationApplicationProjectFile;
    
    public static String locationPickerDialogTitle;
    public static String locationPickerDialogMessage;

    public static String selectedLocationInvalid;

    public static String toggleWordWrap;

    /**
     * The keys from here down are shared by value-input controls for text, numbers, characters and
     * URIs, including their tooltips and conversion errors.
     */
    public static String notInValues;
    public static String toValueException;
    public static String illegalUnicodeString;
    public static String tooManyChars;
    public static String onlySingleChar;

    public static String byteInputTooltip;
    public static String shortInputTooltip;
    public static String intInputTooltip;
    public static String longInputTooltip;
    public static String floatInputTooltip;
    public static String doubleInputTooltip;
    public static String bigIntegerInputTooltip;
    public static String bigDecimalInputTooltip;
    public static String charInputTooltip;
    public static String uriInputTooltip;

    /**
     * These keys build exception text and are probably combined through NLS.bind with their
     * arguments, though the shown code does not use them.
     */
    public static String exceptionMsgSeparator;
    public static String formatExceptionMsg;
    public static String formatExceptionDetailMsg;

    public static String multiSaveTitle;
    public static String multiSaveMessage;

    public static String nameTTT;
    public static String valueTTT;
    public static String valueLabel;
    /**
     * Reported by the name/value dialog's validator when a value is entered without a name.
     */
    public static String nameMustBeSet;

    static
    {
        // Loads the bundle named after this class's fully qualified name and assigns every public
        // static String field; this must run before any field is read, which the static
        // initializer guarantees.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
