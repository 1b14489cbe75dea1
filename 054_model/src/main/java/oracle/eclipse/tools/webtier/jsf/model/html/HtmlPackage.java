package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. Feature ids count the three features every tag
 * inherits from the JSP tag base (mixed content, child tags, template text) first, then the
 * features of each supertype in declaration order, then the class's own.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlFactory
 * @model kind="package"
 * @generated
 */
public interface HtmlPackage extends EPackage {
    /** The package name. @generated */
    String eNAME = "html"; //$NON-NLS-1$

    /** The package namespace URI. @generated */
    String eNS_URI = "http://java.sun.com/jsf/html"; //$NON-NLS-1$

    /** The package namespace name. @generated */
    String eNS_PREFIX = "h"; //$NON-NLS-1$

    /** The singleton instance of the package. @generated */
    HtmlPackage eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.html.impl.HtmlPackageImpl.init();

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.ClientGestureListener <em>ClientGestureListener</em>}' class. @generated */
    int CLIENT_GESTURE_LISTENER = 0;
    int CLIENT_GESTURE_LISTENER__ONKEYUP = 0;
    int CLIENT_GESTURE_LISTENER__ONKEYPRESS = 1;
    int CLIENT_GESTURE_LISTENER__ONMOUSEUP = 2;
    int CLIENT_GESTURE_LISTENER__ONMOUSEOUT = 3;
    int CLIENT_GESTURE_LISTENER__ONMOUSEMOVE = 4;
    int CLIENT_GESTURE_LISTENER__ONKEYDOWN = 5;
    int CLIENT_GESTURE_LISTENER__ONMOUSEOVER = 6;
    int CLIENT_GESTURE_LISTENER__ONMOUSEDOWN = 7;
    int CLIENT_GESTURE_LISTENER_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.ClientFocusListener <em>ClientFocusListener</em>}' class. @generated */
    int CLIENT_FOCUS_LISTENER = 1;
    int CLIENT_FOCUS_LISTENER__ONFOCUS = 0;
    int CLIENT_FOCUS_LISTENER__ONBLUR = 1;
    int CLIENT_FOCUS_LISTENER__TABINDEX = 2;
    int CLIENT_FOCUS_LISTENER__ACCESSKEY = 3;
    int CLIENT_FOCUS_LISTENER_FEATURE_COUNT = 4;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.ChangeableClientFocusListener <em>ChangeableClientFocusListener</em>}' class. @generated */
    int CHANGEABLE_CLIENT_FOCUS_LISTENER = 2;
    int CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE = 0;
    int CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED = 1;
    int CHANGEABLE_CLIENT_FOCUS_LISTENER_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.CSSStyledTag <em>CSSStyledTag</em>}' class. @generated */
    int CSS_STYLED_TAG = 3;
    int CSS_STYLED_TAG__STYLE_CLASS = 0;
    int CSS_STYLED_TAG__STYLE = 1;
    int CSS_STYLED_TAG_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.Language <em>Language</em>}' class. @generated */
    int LANGUAGE = 4;
    int LANGUAGE__LANG = 0;
    int LANGUAGE__DIR = 1;
    int LANGUAGE_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.Clickable <em>Clickable</em>}' class. @generated */
    int CLICKABLE = 5;
    int CLICKABLE__ONDBLCLICK = 0;
    int CLICKABLE__ONCLICK = 1;
    int CLICKABLE_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.Selectable <em>Selectable</em>}' class. @generated */
    int SELECTABLE = 6;
    int SELECTABLE__ONSELECT = 0;
    int SELECTABLE_FEATURE_COUNT = 1;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.Enable <em>Enable</em>}' class. @generated */
    int ENABLE = 7;
    int ENABLE__DISABLED_CLASS = 0;
    int ENABLE__READONLY = 1;
    int ENABLE__ENABLED_CLASS = 2;
    int ENABLE_FEATURE_COUNT = 3;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectCommonAttrs <em>SelectCommonAttrs</em>}' class. @generated */
    int SELECT_COMMON_ATTRS = 8;
    int SELECT_COMMON_ATTRS__LABEL = 0;
    int SELECT_COMMON_ATTRS__TITLE = 1;
    int SELECT_COMMON_ATTRS_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.AbstractLinkTag <em>AbstractLinkTag</em>}' class. @generated */
    int ABSTRACT_LINK_TAG = 9;
    int ABSTRACT_LINK_TAG__CHARSET = 0;
    int ABSTRACT_LINK_TAG__COORDS = 1;
    int ABSTRACT_LINK_TAG__DISABLED = 2;
    int ABSTRACT_LINK_TAG__HREFLANG = 3;
    int ABSTRACT_LINK_TAG__REL = 4;
    int ABSTRACT_LINK_TAG__REV = 5;
    int ABSTRACT_LINK_TAG__SHAPE = 6;
    int ABSTRACT_LINK_TAG__TARGET = 7;
    int ABSTRACT_LINK_TAG__TITLE = 8;
    int ABSTRACT_LINK_TAG__TYPE = 9;
    int ABSTRACT_LINK_TAG_FEATURE_COUNT = 10;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.AbstractGridTag <em>AbstractGridTag</em>}' class. @generated */
    int ABSTRACT_GRID_TAG = 10;
    int ABSTRACT_GRID_TAG__BGCOLOR = 0;
    int ABSTRACT_GRID_TAG__BODYROWS = 1;
    int ABSTRACT_GRID_TAG__BORDER = 2;
    int ABSTRACT_GRID_TAG__CAPTION_CLASS = 3;
    int ABSTRACT_GRID_TAG__CAPTION_STYLE = 4;
    int ABSTRACT_GRID_TAG__CELLPADDING = 5;
    int ABSTRACT_GRID_TAG__CELLSPACING = 6;
    int ABSTRACT_GRID_TAG__COLUMN_CLASSES = 7;
    int ABSTRACT_GRID_TAG__FOOTER_CLASS = 8;
    int ABSTRACT_GRID_TAG__FRAME = 9;
    int ABSTRACT_GRID_TAG__HEADER_CLASS = 10;
    int ABSTRACT_GRID_TAG__ROW_CLASSES = 11;
    int ABSTRACT_GRID_TAG__RULES = 12;
    int ABSTRACT_GRID_TAG__SUMMARY = 13;
    int ABSTRACT_GRID_TAG__TITLE = 14;
    int ABSTRACT_GRID_TAG__WIDTH = 15;
    int ABSTRACT_GRID_TAG_FEATURE_COUNT = 16;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.HtmlMessageTag <em>HtmlMessageTag</em>}' class. @generated */
    int HTML_MESSAGE_TAG = 11;
    int HTML_MESSAGE_TAG__FATAL_CLASS = 0;
    int HTML_MESSAGE_TAG__FATAL_STYLE = 1;
    int HTML_MESSAGE_TAG__WARN_STYLE = 2;
    int HTML_MESSAGE_TAG__INFO_STYLE = 3;
    int HTML_MESSAGE_TAG__ERROR_STYLE = 4;
    int HTML_MESSAGE_TAG__WARN_CLASS = 5;
    int HTML_MESSAGE_TAG__INFO_CLASS = 6;
    int HTML_MESSAGE_TAG__ERROR_CLASS = 7;
    int HTML_MESSAGE_TAG_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.BodyType <em>BodyType</em>}' class. @generated */
    int BODY_TYPE = 12;
    int BODY_TYPE__ONLOAD = 17;
    int BODY_TYPE__ONUNLOAD = 18;
    int BODY_TYPE__TITLE = 19;
    int BODY_TYPE__BINDING = 20;
    int BODY_TYPE_FEATURE_COUNT = 21;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.ButtonType <em>ButtonType</em>}' class. @generated */
    int BUTTON_TYPE = 13;
    int BUTTON_TYPE__OUTCOME = 24;
    int BUTTON_TYPE__INCLUDE_VIEW_PARAMS = 25;
    int BUTTON_TYPE__VALUE = 26;
    int BUTTON_TYPE__ALT = 27;
    int BUTTON_TYPE__FRAGMENT = 28;
    int BUTTON_TYPE__IMAGE = 29;
    int BUTTON_TYPE__TITLE = 30;
    int BUTTON_TYPE_FEATURE_COUNT = 31;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.ColumnType <em>ColumnType</em>}' class. @generated */
    int COLUMN_TYPE = 14;
    int COLUMN_TYPE__FOOTER_CLASS = 6;
    int COLUMN_TYPE__HEADER_CLASS = 7;
    int COLUMN_TYPE__ROW_HEADER = 8;
    int COLUMN_TYPE_FEATURE_COUNT = 9;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType <em>CommandButtonType</em>}' class. @generated */
    int COMMAND_BUTTON_TYPE = 15;
    int COMMAND_BUTTON_TYPE__ALT = 31;
    int COMMAND_BUTTON_TYPE__IMAGE = 32;
    int COMMAND_BUTTON_TYPE__LABEL = 33;
    int COMMAND_BUTTON_TYPE__READONLY = 34;
    int COMMAND_BUTTON_TYPE__TITLE = 35;
    int COMMAND_BUTTON_TYPE__TYPE = 36;
    int COMMAND_BUTTON_TYPE_FEATURE_COUNT = 37;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.CommandLinkType <em>CommandLinkType</em>}' class. @generated */
    int COMMAND_LINK_TYPE = 16;
    int COMMAND_LINK_TYPE_FEATURE_COUNT = 38;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.DataTableType <em>DataTableType</em>}' class. @generated */
    int DATA_TABLE_TYPE = 17;
    int DATA_TABLE_TYPE_FEATURE_COUNT = 40;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.FormType <em>FormType</em>}' class. @generated */
    int FORM_TYPE = 18;
    int FORM_TYPE__ACCEPT = 20;
    int FORM_TYPE__ACCEPTCHARSET = 21;
    int FORM_TYPE__ENCTYPE = 22;
    int FORM_TYPE__ONRESET = 23;
    int FORM_TYPE__ONSUBMIT = 24;
    int FORM_TYPE__PREPEND_ID = 25;
    int FORM_TYPE__TARGET = 26;
    int FORM_TYPE__TITLE = 27;
    int FORM_TYPE_FEATURE_COUNT = 28;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType <em>GraphicImageType</em>}' class. @generated */
    int GRAPHIC_IMAGE_TYPE = 19;
    int GRAPHIC_IMAGE_TYPE__URL = 22;
    int GRAPHIC_IMAGE_TYPE__VALUE = 23;
    int GRAPHIC_IMAGE_TYPE__ALT = 24;
    int GRAPHIC_IMAGE_TYPE__HEIGHT = 25;
    int GRAPHIC_IMAGE_TYPE__ISMAP = 26;
    int GRAPHIC_IMAGE_TYPE__LONGDESC = 27;
    int GRAPHIC_IMAGE_TYPE__TITLE = 28;
    int GRAPHIC_IMAGE_TYPE__USEMAP = 29;
    int GRAPHIC_IMAGE_TYPE__WIDTH = 30;
    int GRAPHIC_IMAGE_TYPE_FEATURE_COUNT = 31;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.HeadType <em>HeadType</em>}' class. @generated */
    int HEAD_TYPE = 20;
    int HEAD_TYPE__BINDING = 5;
    int HEAD_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.HLinkType <em>HLinkType</em>}' class. @generated */
    int HLINK_TYPE = 21;
    int HLINK_TYPE__OUTCOME = 34;
    int HLINK_TYPE__INCLUDE_VIEW_PARAMS = 35;
    int HLINK_TYPE__VALUE = 36;
    int HLINK_TYPE__FRAGMENT = 37;
    int HLINK_TYPE_FEATURE_COUNT = 38;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.InputHiddenType <em>InputHiddenType</em>}' class. @generated */
    int INPUT_HIDDEN_TYPE = 22;
    int INPUT_HIDDEN_TYPE_FEATURE_COUNT = 15;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.InputSecretType <em>InputSecretType</em>}' class. @generated */
    int INPUT_SECRET_TYPE = 23;
    int INPUT_SECRET_TYPE__ALT = 36;
    int INPUT_SECRET_TYPE__AUTOCOMPLETE = 37;
    int INPUT_SECRET_TYPE__LABEL = 38;
    int INPUT_SECRET_TYPE__MAXLENGTH = 39;
    int INPUT_SECRET_TYPE__READONLY = 40;
    int INPUT_SECRET_TYPE__REDISPLAY = 41;
    int INPUT_SECRET_TYPE__SIZE = 42;
    int INPUT_SECRET_TYPE__TITLE = 43;
    int INPUT_SECRET_TYPE_FEATURE_COUNT = 44;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.InputTextType <em>InputTextType</em>}' class. @generated */
    int INPUT_TEXT_TYPE = 24;
    int INPUT_TEXT_TYPE__ALT = 36;
    int INPUT_TEXT_TYPE__AUTOCOMPLETE = 37;
    int INPUT_TEXT_TYPE__LABEL = 38;
    int INPUT_TEXT_TYPE__MAXLENGTH = 39;
    int INPUT_TEXT_TYPE__READONLY = 40;
    int INPUT_TEXT_TYPE__SIZE = 41;
    int INPUT_TEXT_TYPE__TITLE = 42;
    int INPUT_TEXT_TYPE_FEATURE_COUNT = 43;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType <em>InputTextareaType</em>}' class. @generated */
    int INPUT_TEXTAREA_TYPE = 25;
    int INPUT_TEXTAREA_TYPE__COLS = 36;
    int INPUT_TEXTAREA_TYPE__LABEL = 37;
    int INPUT_TEXTAREA_TYPE__READONLY = 38;
    int INPUT_TEXTAREA_TYPE__ROWS = 39;
    int INPUT_TEXTAREA_TYPE__TITLE = 40;
    int INPUT_TEXTAREA_TYPE_FEATURE_COUNT = 41;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.MessageType <em>MessageType</em>}' class. @generated */
    int MESSAGE_TYPE = 26;
    int MESSAGE_TYPE__FOR = 20;
    int MESSAGE_TYPE__TITLE = 21;
    int MESSAGE_TYPE__TOOLTIP = 22;
    int MESSAGE_TYPE_FEATURE_COUNT = 23;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.MessagesType <em>MessagesType</em>}' class. @generated */
    int MESSAGES_TYPE = 27;
    int MESSAGES_TYPE__GLOBAL_ONLY = 20;
    int MESSAGES_TYPE__LAYOUT = 21;
    int MESSAGES_TYPE__TITLE = 22;
    int MESSAGES_TYPE__TOOLTIP = 23;
    int MESSAGES_TYPE_FEATURE_COUNT = 24;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputFormatType <em>OutputFormatType</em>}' class. @generated */
    int OUTPUT_FORMAT_TYPE = 28;
    int OUTPUT_FORMAT_TYPE__ESCAPE = 12;
    int OUTPUT_FORMAT_TYPE__TITLE = 13;
    int OUTPUT_FORMAT_TYPE_FEATURE_COUNT = 14;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputLabelType <em>OutputLabelType</em>}' class. @generated */
    int OUTPUT_LABEL_TYPE = 29;
    int OUTPUT_LABEL_TYPE__FOR = 26;
    int OUTPUT_LABEL_TYPE__TITLE = 27;
    int OUTPUT_LABEL_TYPE__ESCAPE = 28;
    int OUTPUT_LABEL_TYPE_FEATURE_COUNT = 29;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputLinkType <em>OutputLinkType</em>}' class. @generated */
    int OUTPUT_LINK_TYPE = 30;
    int OUTPUT_LINK_TYPE__FRAGMENT = 36;
    int OUTPUT_LINK_TYPE_FEATURE_COUNT = 37;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputScriptType <em>OutputScriptType</em>}' class. @generated */
    int OUTPUT_SCRIPT_TYPE = 31;
    int OUTPUT_SCRIPT_TYPE__TARGET = 10;
    int OUTPUT_SCRIPT_TYPE_FEATURE_COUNT = 11;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputStyleSheetType <em>OutputStyleSheetType</em>}' class. @generated */
    int OUTPUT_STYLE_SHEET_TYPE = 32;
    int OUTPUT_STYLE_SHEET_TYPE__MEDIA = 10;
    int OUTPUT_STYLE_SHEET_TYPE_FEATURE_COUNT = 11;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.OutputTextType <em>OutputTextType</em>}' class. @generated */
    int OUTPUT_TEXT_TYPE = 33;
    int OUTPUT_TEXT_TYPE__ESCAPE = 12;
    int OUTPUT_TEXT_TYPE__TITLE = 13;
    int OUTPUT_TEXT_TYPE_FEATURE_COUNT = 14;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType <em>PanelGridType</em>}' class. @generated */
    int PANEL_GRID_TYPE = 34;
    int PANEL_GRID_TYPE__COLUMNS = 36;
    int PANEL_GRID_TYPE_FEATURE_COUNT = 37;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.PanelGroupType <em>PanelGroupType</em>}' class. @generated */
    int PANEL_GROUP_TYPE = 35;
    int PANEL_GROUP_TYPE__LAYOUT = 8;
    int PANEL_GROUP_TYPE_FEATURE_COUNT = 9;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType <em>SelectBooleanCheckboxType</em>}' class. @generated */
    int SELECT_BOOLEAN_CHECKBOX_TYPE = 36;
    int SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY = 38;
    int SELECT_BOOLEAN_CHECKBOX_TYPE_FEATURE_COUNT = 39;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType <em>SelectManyCheckboxType</em>}' class. @generated */
    int SELECT_MANY_CHECKBOX_TYPE = 37;
    int SELECT_MANY_CHECKBOX_TYPE__BORDER = 41;
    int SELECT_MANY_CHECKBOX_TYPE__COLLECTION_TYPE = 42;
    int SELECT_MANY_CHECKBOX_TYPE__HIDE_NO_SELECTION_OPTION = 43;
    int SELECT_MANY_CHECKBOX_TYPE__LAYOUT = 44;
    int SELECT_MANY_CHECKBOX_TYPE__SELECTED_CLASS = 45;
    int SELECT_MANY_CHECKBOX_TYPE__UNSELECTED_CLASS = 46;
    int SELECT_MANY_CHECKBOX_TYPE_FEATURE_COUNT = 47;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectManyListboxType <em>SelectManyListboxType</em>}' class. @generated */
    int SELECT_MANY_LISTBOX_TYPE = 38;
    int SELECT_MANY_LISTBOX_TYPE__COLLECTION_TYPE = 41;
    int SELECT_MANY_LISTBOX_TYPE__SIZE = 42;
    int SELECT_MANY_LISTBOX_TYPE_FEATURE_COUNT = 43;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectManyMenuType <em>SelectManyMenuType</em>}' class. @generated */
    int SELECT_MANY_MENU_TYPE = 39;
    int SELECT_MANY_MENU_TYPE__COLLECTION_TYPE = 41;
    int SELECT_MANY_MENU_TYPE__HIDE_NO_SELECTION_OPTION = 42;
    int SELECT_MANY_MENU_TYPE_FEATURE_COUNT = 43;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType <em>SelectOneListboxType</em>}' class. @generated */
    int SELECT_ONE_LISTBOX_TYPE = 40;
    int SELECT_ONE_LISTBOX_TYPE__HIDE_NO_SELECTION_OPTION = 41;
    int SELECT_ONE_LISTBOX_TYPE__SIZE = 42;
    int SELECT_ONE_LISTBOX_TYPE_FEATURE_COUNT = 43;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType <em>SelectOneMenuType</em>}' class. @generated */
    int SELECT_ONE_MENU_TYPE = 41;
    int SELECT_ONE_MENU_TYPE__HIDE_NO_SELECTION_OPTION = 41;
    int SELECT_ONE_MENU_TYPE_FEATURE_COUNT = 42;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.html.SelectOneRadioType <em>SelectOneRadioType</em>}' class. @generated */
    int SELECT_ONE_RADIO_TYPE = 42;
    int SELECT_ONE_RADIO_TYPE__BORDER = 41;
    int SELECT_ONE_RADIO_TYPE__HIDE_NO_SELECTION_OPTION = 42;
    int SELECT_ONE_RADIO_TYPE__LAYOUT = 43;
    int SELECT_ONE_RADIO_TYPE_FEATURE_COUNT = 44;

    /** Returns the meta object for class '{@link ClientGestureListener <em>ClientGestureListener</em>}'. @generated */
    EClass getClientGestureListener();
    EAttribute getClientGestureListener_Onkeyup();
    EAttribute getClientGestureListener_Onkeypress();
    EAttribute getClientGestureListener_Onmouseup();
    EAttribute getClientGestureListener_Onmouseout();
    EAttribute getClientGestureListener_Onmousemove();
    EAttribute getClientGestureListener_Onkeydown();
    EAttribute getClientGestureListener_Onmouseover();
    EAttribute getClientGestureListener_Onmousedown();

    /** Returns the meta object for class '{@link ClientFocusListener <em>ClientFocusListener</em>}'. @generated */
    EClass getClientFocusListener();
    EAttribute getClientFocusListener_Onfocus();
    EAttribute getClientFocusListener_Onblur();
    EAttribute getClientFocusListener_Tabindex();
    EAttribute getClientFocusListener_Accesskey();

    /** Returns the meta object for class '{@link ChangeableClientFocusListener <em>ChangeableClientFocusListener</em>}'. @generated */
    EClass getChangeableClientFocusListener();
    EAttribute getChangeableClientFocusListener_Onchange();
    EAttribute getChangeableClientFocusListener_Disabled();

    /** Returns the meta object for class '{@link CSSStyledTag <em>CSSStyledTag</em>}'. @generated */
    EClass getCSSStyledTag();
    EAttribute getCSSStyledTag_StyleClass();
    EAttribute getCSSStyledTag_Style();

    /** Returns the meta object for class '{@link Language <em>Language</em>}'. @generated */
    EClass getLanguage();
    EAttribute getLanguage_Lang();
    EAttribute getLanguage_Dir();

    /** Returns the meta object for class '{@link Clickable <em>Clickable</em>}'. @generated */
    EClass getClickable();
    EAttribute getClickable_Ondblclick();
    EAttribute getClickable_Onclick();

    /** Returns the meta object for class '{@link Selectable <em>Selectable</em>}'. @generated */
    EClass getSelectable();
    EAttribute getSelectable_Onselect();

    /** Returns the meta object for class '{@link Enable <em>Enable</em>}'. @generated */
    EClass getEnable();
    EAttribute getEnable_DisabledClass();
    EAttribute getEnable_Readonly();
    EAttribute getEnable_EnabledClass();

    /** Returns the meta object for class '{@link SelectCommonAttrs <em>SelectCommonAttrs</em>}'. @generated */
    EClass getSelectCommonAttrs();
    EAttribute getSelectCommonAttrs_Label();
    EAttribute getSelectCommonAttrs_Title();

    /** Returns the meta object for class '{@link AbstractLinkTag <em>AbstractLinkTag</em>}'. @generated */
    EClass getAbstractLinkTag();
    EAttribute getAbstractLinkTag_Charset();
    EAttribute getAbstractLinkTag_Coords();
    EAttribute getAbstractLinkTag_Disabled();
    EAttribute getAbstractLinkTag_Hreflang();
    EAttribute getAbstractLinkTag_Rel();
    EAttribute getAbstractLinkTag_Rev();
    EAttribute getAbstractLinkTag_Shape();
    EAttribute getAbstractLinkTag_Target();
    EAttribute getAbstractLinkTag_Title();
    EAttribute getAbstractLinkTag_Type();

    /** Returns the meta object for class '{@link AbstractGridTag <em>AbstractGridTag</em>}'. @generated */
    EClass getAbstractGridTag();
    EAttribute getAbstractGridTag_Bgcolor();
    EAttribute getAbstractGridTag_Bodyrows();
    EAttribute getAbstractGridTag_Border();
    EAttribute getAbstractGridTag_CaptionClass();
    EAttribute getAbstractGridTag_CaptionStyle();
    EAttribute getAbstractGridTag_Cellpadding();
    EAttribute getAbstractGridTag_Cellspacing();
    EAttribute getAbstractGridTag_ColumnClasses();
    EAttribute getAbstractGridTag_FooterClass();
    EAttribute getAbstractGridTag_Frame();
    EAttribute getAbstractGridTag_HeaderClass();
    EAttribute getAbstractGridTag_RowClasses();
    EAttribute getAbstractGridTag_Rules();
    EAttribute getAbstractGridTag_Summary();
    EAttribute getAbstractGridTag_Title();
    EAttribute getAbstractGridTag_Width();

    /** Returns the meta object for class '{@link HtmlMessageTag <em>HtmlMessageTag</em>}'. @generated */
    EClass getHtmlMessageTag();
    EAttribute getHtmlMessageTag_FatalClass();
    EAttribute getHtmlMessageTag_FatalStyle();
    EAttribute getHtmlMessageTag_WarnStyle();
    EAttribute getHtmlMessageTag_InfoStyle();
    EAttribute getHtmlMessageTag_ErrorStyle();
    EAttribute getHtmlMessageTag_WarnClass();
    EAttribute getHtmlMessageTag_InfoClass();
    EAttribute getHtmlMessageTag_ErrorClass();

    /** Returns the meta object for class '{@link BodyType <em>BodyType</em>}'. @generated */
    EClass getBodyType();
    EAttribute getBodyType_Onload();
    EAttribute getBodyType_Onunload();
    EAttribute getBodyType_Title();
    EAttribute getBodyType_Binding();

    /** Returns the meta object for class '{@link ButtonType <em>ButtonType</em>}'. @generated */
    EClass getButtonType();
    EAttribute getButtonType_Outcome();
    EAttribute getButtonType_IncludeViewParams();
    EAttribute getButtonType_Value();
    EAttribute getButtonType_Alt();
    EAttribute getButtonType_Fragment();
    EAttribute getButtonType_Image();
    EAttribute getButtonType_Title();

    /** Returns the meta object for class '{@link ColumnType <em>ColumnType</em>}'. @generated */
    EClass getColumnType();
    EAttribute getColumnType_FooterClass();
    EAttribute getColumnType_HeaderClass();
    EAttribute getColumnType_RowHeader();

    /** Returns the meta object for class '{@link CommandButtonType <em>CommandButtonType</em>}'. @generated */
    EClass getCommandButtonType();
    EAttribute getCommandButtonType_Alt();
    EAttribute getCommandButtonType_Image();
    EAttribute getCommandButtonType_Label();
    EAttribute getCommandButtonType_Readonly();
    EAttribute getCommandButtonType_Title();
    EAttribute getCommandButtonType_Type();

    /** Returns the meta object for class '{@link CommandLinkType <em>CommandLinkType</em>}'. @generated */
    EClass getCommandLinkType();

    /** Returns the meta object for class '{@link DataTableType <em>DataTableType</em>}'. @generated */
    EClass getDataTableType();

    /** Returns the meta object for class '{@link FormType <em>FormType</em>}'. @generated */
    EClass getFormType();
    EAttribute getFormType_Accept();
    EAttribute getFormType_Acceptcharset();
    EAttribute getFormType_Enctype();
    EAttribute getFormType_Onreset();
    EAttribute getFormType_Onsubmit();
    EAttribute getFormType_PrependId();
    EAttribute getFormType_Target();
    EAttribute getFormType_Title();

    /** Returns the meta object for class '{@link GraphicImageType <em>GraphicImageType</em>}'. @generated */
    EClass getGraphicImageType();
    EAttribute getGraphicImageType_Url();
    EAttribute getGraphicImageType_Value();
    EAttribute getGraphicImageType_Alt();
    EAttribute getGraphicImageType_Height();
    EAttribute getGraphicImageType_Ismap();
    EAttribute getGraphicImageType_Longdesc();
    EAttribute getGraphicImageType_Title();
    EAttribute getGraphicImageType_Usemap();
    EAttribute getGraphicImageType_Width();

    /** Returns the meta object for class '{@link HeadType <em>HeadType</em>}'. @generated */
    EClass getHeadType();
    EAttribute getHeadType_Binding();

    /** Returns the meta object for class '{@link HLinkType <em>HLinkType</em>}'. @generated */
    EClass getHLinkType();
    EAttribute getHLinkType_Outcome();
    EAttribute getHLinkType_IncludeViewParams();
    EAttribute getHLinkType_Value();
    EAttribute getHLinkType_Fragment();

    /** Returns the meta object for class '{@link InputHiddenType <em>InputHiddenType</em>}'. @generated */
    EClass getInputHiddenType();

    /** Returns the meta object for class '{@link InputSecretType <em>InputSecretType</em>}'. @generated */
    EClass getInputSecretType();
    EAttribute getInputSecretType_Alt();
    EAttribute getInputSecretType_Autocomplete();
    EAttribute getInputSecretType_Label();
    EAttribute getInputSecretType_Maxlength();
    EAttribute getInputSecretType_Readonly();
    EAttribute getInputSecretType_Redisplay();
    EAttribute getInputSecretType_Size();
    EAttribute getInputSecretType_Title();

    /** Returns the meta object for class '{@link InputTextType <em>InputTextType</em>}'. @generated */
    EClass getInputTextType();
    EAttribute getInputTextType_Alt();
    EAttribute getInputTextType_Autocomplete();
    EAttribute getInputTextType_Label();
    EAttribute getInputTextType_Maxlength();
    EAttribute getInputTextType_Readonly();
    EAttribute getInputTextType_Size();
    EAttribute getInputTextType_Title();

    /** Returns the meta object for class '{@link InputTextareaType <em>InputTextareaType</em>}'. @generated */
    EClass getInputTextareaType();
    EAttribute getInputTextareaType_Cols();
    EAttribute getInputTextareaType_Label();
    EAttribute getInputTextareaType_Readonly();
    EAttribute getInputTextareaType_Rows();
    EAttribute getInputTextareaType_Title();

    /** Returns the meta object for class '{@link MessageType <em>MessageType</em>}'. @generated */
    EClass getMessageType();
    EAttribute getMessageType_For();
    EAttribute getMessageType_Title();
    EAttribute getMessageType_Tooltip();

    /** Returns the meta object for class '{@link MessagesType <em>MessagesType</em>}'. @generated */
    EClass getMessagesType();
    EAttribute getMessagesType_GlobalOnly();
    EAttribute getMessagesType_Layout();
    EAttribute getMessagesType_Title();
    EAttribute getMessagesType_Tooltip();

    /** Returns the meta object for class '{@link OutputFormatType <em>OutputFormatType</em>}'. @generated */
    EClass getOutputFormatType();
    EAttribute getOutputFormatType_Escape();
    EAttribute getOutputFormatType_Title();

    /** Returns the meta object for class '{@link OutputLabelType <em>OutputLabelType</em>}'. @generated */
    EClass getOutputLabelType();
    EAttribute getOutputLabelType_For();
    EAttribute getOutputLabelType_Title();
    EAttribute getOutputLabelType_Escape();

    /** Returns the meta object for class '{@link OutputLinkType <em>OutputLinkType</em>}'. @generated */
    EClass getOutputLinkType();
    EAttribute getOutputLinkType_Fragment();

    /** Returns the meta object for class '{@link OutputScriptType <em>OutputScriptType</em>}'. @generated */
    EClass getOutputScriptType();
    EAttribute getOutputScriptType_Target();

    /** Returns the meta object for class '{@link OutputStyleSheetType <em>OutputStyleSheetType</em>}'. @generated */
    EClass getOutputStyleSheetType();
    EAttribute getOutputStyleSheetType_Media();

    /** Returns the meta object for class '{@link OutputTextType <em>OutputTextType</em>}'. @generated */
    EClass getOutputTextType();
    EAttribute getOutputTextType_Escape();
    EAttribute getOutputTextType_Title();

    /** Returns the meta object for class '{@link PanelGridType <em>PanelGridType</em>}'. @generated */
    EClass getPanelGridType();
    EAttribute getPanelGridType_Columns();

    /** Returns the meta object for class '{@link PanelGroupType <em>PanelGroupType</em>}'. @generated */
    EClass getPanelGroupType();
    EAttribute getPanelGroupType_Layout();

    /** Returns the meta object for class '{@link SelectBooleanCheckboxType <em>SelectBooleanCheckboxType</em>}'. @generated */
    EClass getSelectBooleanCheckboxType();
    EAttribute getSelectBooleanCheckboxType_Readonly();

    /** Returns the meta object for class '{@link SelectManyCheckboxType <em>SelectManyCheckboxType</em>}'. @generated */
    EClass getSelectManyCheckboxType();
    EAttribute getSelectManyCheckboxType_Border();
    EAttribute getSelectManyCheckboxType_CollectionType();
    EAttribute getSelectManyCheckboxType_HideNoSelectionOption();
    EAttribute getSelectManyCheckboxType_Layout();
    EAttribute getSelectManyCheckboxType_SelectedClass();
    EAttribute getSelectManyCheckboxType_UnselectedClass();

    /** Returns the meta object for class '{@link SelectManyListboxType <em>SelectManyListboxType</em>}'. @generated */
    EClass getSelectManyListboxType();
    EAttribute getSelectManyListboxType_CollectionType();
    EAttribute getSelectManyListboxType_Size();

    /** Returns the meta object for class '{@link SelectManyMenuType <em>SelectManyMenuType</em>}'. @generated */
    EClass getSelectManyMenuType();
    EAttribute getSelectManyMenuType_CollectionType();
    EAttribute getSelectManyMenuType_HideNoSelectionOption();

    /** Returns the meta object for class '{@link SelectOneListboxType <em>SelectOneListboxType</em>}'. @generated */
    EClass getSelectOneListboxType();
    EAttribute getSelectOneListboxType_HideNoSelectionOption();
    EAttribute getSelectOneListboxType_Size();

    /** Returns the meta object for class '{@link SelectOneMenuType <em>SelectOneMenuType</em>}'. @generated */
    EClass getSelectOneMenuType();
    EAttribute getSelectOneMenuType_HideNoSelectionOption();

    /** Returns the meta object for class '{@link SelectOneRadioType <em>SelectOneRadioType</em>}'. @generated */
    EClass getSelectOneRadioType();
    EAttribute getSelectOneRadioType_Border();
    EAttribute getSelectOneRadioType_HideNoSelectionOption();
    EAttribute getSelectOneRadioType_Layout();

    /**
     * Returns the factory that creates the instances of the model.
     * @generated
     */
    HtmlFactory getHtmlFactory();

    /**
     * Defines literals for the meta objects that represent each class and each feature of
     * each class.
     * @generated
     */
    interface Literals {
        EClass CLIENT_GESTURE_LISTENER = eINSTANCE.getClientGestureListener();
        EAttribute CLIENT_GESTURE_LISTENER__ONKEYUP = eINSTANCE.getClientGestureListener_Onkeyup();
        EAttribute CLIENT_GESTURE_LISTENER__ONKEYPRESS = eINSTANCE.getClientGestureListener_Onkeypress();
        EAttribute CLIENT_GESTURE_LISTENER__ONMOUSEUP = eINSTANCE.getClientGestureListener_Onmouseup();
        EAttribute CLIENT_GESTURE_LISTENER__ONMOUSEOUT = eINSTANCE.getClientGestureListener_Onmouseout();
        EAttribute CLIENT_GESTURE_LISTENER__ONMOUSEMOVE = eINSTANCE.getClientGestureListener_Onmousemove();
        EAttribute CLIENT_GESTURE_LISTENER__ONKEYDOWN = eINSTANCE.getClientGestureListener_Onkeydown();
        EAttribute CLIENT_GESTURE_LISTENER__ONMOUSEOVER = eINSTANCE.getClientGestureListener_Onmouseover();
        EAttribute CLIENT_GESTURE_LISTENER__ONMOUSEDOWN = eINSTANCE.getClientGestureListener_Onmousedown();

        EClass CLIENT_FOCUS_LISTENER = eINSTANCE.getClientFocusListener();
        EAttribute CLIENT_FOCUS_LISTENER__ONFOCUS = eINSTANCE.getClientFocusListener_Onfocus();
        EAttribute CLIENT_FOCUS_LISTENER__ONBLUR = eINSTANCE.getClientFocusListener_Onblur();
        EAttribute CLIENT_FOCUS_LISTENER__TABINDEX = eINSTANCE.getClientFocusListener_Tabindex();
        EAttribute CLIENT_FOCUS_LISTENER__ACCESSKEY = eINSTANCE.getClientFocusListener_Accesskey();

        EClass CHANGEABLE_CLIENT_FOCUS_LISTENER = eINSTANCE.getChangeableClientFocusListener();
        EAttribute CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE = eINSTANCE.getChangeableClientFocusListener_Onchange();
        EAttribute CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED = eINSTANCE.getChangeableClientFocusListener_Disabled();

        EClass CSS_STYLED_TAG = eINSTANCE.getCSSStyledTag();
        EAttribute CSS_STYLED_TAG__STYLE_CLASS = eINSTANCE.getCSSStyledTag_StyleClass();
        EAttribute CSS_STYLED_TAG__STYLE = eINSTANCE.getCSSStyledTag_Style();

        EClass LANGUAGE = eINSTANCE.getLanguage();
        EAttribute LANGUAGE__LANG = eINSTANCE.getLanguage_Lang();
        EAttribute LANGUAGE__DIR = eINSTANCE.getLanguage_Dir();

        EClass CLICKABLE = eINSTANCE.getClickable();
        EAttribute CLICKABLE__ONDBLCLICK = eINSTANCE.getClickable_Ondblclick();
        EAttribute CLICKABLE__ONCLICK = eINSTANCE.getClickable_Onclick();

        EClass SELECTABLE = eINSTANCE.getSelectable();
        EAttribute SELECTABLE__ONSELECT = eINSTANCE.getSelectable_Onselect();

        EClass ENABLE = eINSTANCE.getEnable();
        EAttribute ENABLE__DISABLED_CLASS = eINSTANCE.getEnable_DisabledClass();
        EAttribute ENABLE__READONLY = eINSTANCE.getEnable_Readonly();
        EAttribute ENABLE__ENABLED_CLASS = eINSTANCE.getEnable_EnabledClass();

        EClass SELECT_COMMON_ATTRS = eINSTANCE.getSelectCommonAttrs();
        EAttribute SELECT_COMMON_ATTRS__LABEL = eINSTANCE.getSelectCommonAttrs_Label();
        EAttribute SELECT_COMMON_ATTRS__TITLE = eINSTANCE.getSelectCommonAttrs_Title();

        EClass ABSTRACT_LINK_TAG = eINSTANCE.getAbstractLinkTag();
        EAttribute ABSTRACT_LINK_TAG__CHARSET = eINSTANCE.getAbstractLinkTag_Charset();
        EAttribute ABSTRACT_LINK_TAG__COORDS = eINSTANCE.getAbstractLinkTag_Coords();
        EAttribute ABSTRACT_LINK_TAG__DISABLED = eINSTANCE.getAbstractLinkTag_Disabled();
        EAttribute ABSTRACT_LINK_TAG__HREFLANG = eINSTANCE.getAbstractLinkTag_Hreflang();
        EAttribute ABSTRACT_LINK_TAG__REL = eINSTANCE.getAbstractLinkTag_Rel();
        EAttribute ABSTRACT_LINK_TAG__REV = eINSTANCE.getAbstractLinkTag_Rev();
        EAttribute ABSTRACT_LINK_TAG__SHAPE = eINSTANCE.getAbstractLinkTag_Shape();
        EAttribute ABSTRACT_LINK_TAG__TARGET = eINSTANCE.getAbstractLinkTag_Target();
        EAttribute ABSTRACT_LINK_TAG__TITLE = eINSTANCE.getAbstractLinkTag_Title();
        EAttribute ABSTRACT_LINK_TAG__TYPE = eINSTANCE.getAbstractLinkTag_Type();

        EClass ABSTRACT_GRID_TAG = eINSTANCE.getAbstractGridTag();
        EAttribute ABSTRACT_GRID_TAG__BGCOLOR = eINSTANCE.getAbstractGridTag_Bgcolor();
        EAttribute ABSTRACT_GRID_TAG__BODYROWS = eINSTANCE.getAbstractGridTag_Bodyrows();
        EAttribute ABSTRACT_GRID_TAG__BORDER = eINSTANCE.getAbstractGridTag_Border();
        EAttribute ABSTRACT_GRID_TAG__CAPTION_CLASS = eINSTANCE.getAbstractGridTag_CaptionClass();
        EAttribute ABSTRACT_GRID_TAG__CAPTION_STYLE = eINSTANCE.getAbstractGridTag_CaptionStyle();
        EAttribute ABSTRACT_GRID_TAG__CELLPADDING = eINSTANCE.getAbstractGridTag_Cellpadding();
        EAttribute ABSTRACT_GRID_TAG__CELLSPACING = eINSTANCE.getAbstractGridTag_Cellspacing();
        EAttribute ABSTRACT_GRID_TAG__COLUMN_CLASSES = eINSTANCE.getAbstractGridTag_ColumnClasses();
        EAttribute ABSTRACT_GRID_TAG__FOOTER_CLASS = eINSTANCE.getAbstractGridTag_FooterClass();
        EAttribute ABSTRACT_GRID_TAG__FRAME = eINSTANCE.getAbstractGridTag_Frame();
        EAttribute ABSTRACT_GRID_TAG__HEADER_CLASS = eINSTANCE.getAbstractGridTag_HeaderClass();
        EAttribute ABSTRACT_GRID_TAG__ROW_CLASSES = eINSTANCE.getAbstractGridTag_RowClasses();
        EAttribute ABSTRACT_GRID_TAG__RULES = eINSTANCE.getAbstractGridTag_Rules();
        EAttribute ABSTRACT_GRID_TAG__SUMMARY = eINSTANCE.getAbstractGridTag_Summary();
        EAttribute ABSTRACT_GRID_TAG__TITLE = eINSTANCE.getAbstractGridTag_Title();
        EAttribute ABSTRACT_GRID_TAG__WIDTH = eINSTANCE.getAbstractGridTag_Width();

        EClass HTML_MESSAGE_TAG = eINSTANCE.getHtmlMessageTag();
        EAttribute HTML_MESSAGE_TAG__FATAL_CLASS = eINSTANCE.getHtmlMessageTag_FatalClass();
        EAttribute HTML_MESSAGE_TAG__FATAL_STYLE = eINSTANCE.getHtmlMessageTag_FatalStyle();
        EAttribute HTML_MESSAGE_TAG__WARN_STYLE = eINSTANCE.getHtmlMessageTag_WarnStyle();
        EAttribute HTML_MESSAGE_TAG__INFO_STYLE = eINSTANCE.getHtmlMessageTag_InfoStyle();
        EAttribute HTML_MESSAGE_TAG__ERROR_STYLE = eINSTANCE.getHtmlMessageTag_ErrorStyle();
        EAttribute HTML_MESSAGE_TAG__WARN_CLASS = eINSTANCE.getHtmlMessageTag_WarnClass();
        EAttribute HTML_MESSAGE_TAG__INFO_CLASS = eINSTANCE.getHtmlMessageTag_InfoClass();
        EAttribute HTML_MESSAGE_TAG__ERROR_CLASS = eINSTANCE.getHtmlMessageTag_ErrorClass();

        EClass BODY_TYPE = eINSTANCE.getBodyType();
        EAttribute BODY_TYPE__ONLOAD = eINSTANCE.getBodyType_Onload();
        EAttribute BODY_TYPE__ONUNLOAD = eINSTANCE.getBodyType_Onunload();
        EAttribute BODY_TYPE__TITLE = eINSTANCE.getBodyType_Title();
        EAttribute BODY_TYPE__BINDING = eINSTANCE.getBodyType_Binding();

        EClass BUTTON_TYPE = eINSTANCE.getButtonType();
        EAttribute BUTTON_TYPE__OUTCOME = eINSTANCE.getButtonType_Outcome();
        EAttribute BUTTON_TYPE__INCLUDE_VIEW_PARAMS = eINSTANCE.getButtonType_IncludeViewParams();
        EAttribute BUTTON_TYPE__VALUE = eINSTANCE.getButtonType_Value();
        EAttribute BUTTON_TYPE__ALT = eINSTANCE.getButtonType_Alt();
        EAttribute BUTTON_TYPE__FRAGMENT = eINSTANCE.getButtonType_Fragment();
        EAttribute BUTTON_TYPE__IMAGE = eINSTANCE.getButtonType_Image();
        EAttribute BUTTON_TYPE__TITLE = eINSTANCE.getButtonType_Title();

        EClass COLUMN_TYPE = eINSTANCE.getColumnType();
        EAttribute COLUMN_TYPE__FOOTER_CLASS = eINSTANCE.getColumnType_FooterClass();
        EAttribute COLUMN_TYPE__HEADER_CLASS = eINSTANCE.getColumnType_HeaderClass();
        EAttribute COLUMN_TYPE__ROW_HEADER = eINSTANCE.getColumnType_RowHeader();

        EClass COMMAND_BUTTON_TYPE = eINSTANCE.getCommandButtonType();
        EAttribute COMMAND_BUTTON_TYPE__ALT = eINSTANCE.getCommandButtonType_Alt();
        EAttribute COMMAND_BUTTON_TYPE__IMAGE = eINSTANCE.getCommandButtonType_Image();
        EAttribute COMMAND_BUTTON_TYPE__LABEL = eINSTANCE.getCommandButtonType_Label();
        EAttribute COMMAND_BUTTON_TYPE__READONLY = eINSTANCE.getCommandButtonType_Readonly();
        EAttribute COMMAND_BUTTON_TYPE__TITLE = eINSTANCE.getCommandButtonType_Title();
        EAttribute COMMAND_BUTTON_TYPE__TYPE = eINSTANCE.getCommandButtonType_Type();

        EClass COMMAND_LINK_TYPE = eINSTANCE.getCommandLinkType();

        EClass DATA_TABLE_TYPE = eINSTANCE.getDataTableType();

        EClass FORM_TYPE = eINSTANCE.getFormType();
        EAttribute FORM_TYPE__ACCEPT = eINSTANCE.getFormType_Accept();
        EAttribute FORM_TYPE__ACCEPTCHARSET = eINSTANCE.getFormType_Acceptcharset();
        EAttribute FORM_TYPE__ENCTYPE = eINSTANCE.getFormType_Enctype();
        EAttribute FORM_TYPE__ONRESET = eINSTANCE.getFormType_Onreset();
        EAttribute FORM_TYPE__ONSUBMIT = eINSTANCE.getFormType_Onsubmit();
        EAttribute FORM_TYPE__PREPEND_ID = eINSTANCE.getFormType_PrependId();
        EAttribute FORM_TYPE__TARGET = eINSTANCE.getFormType_Target();
        EAttribute FORM_TYPE__TITLE = eINSTANCE.getFormType_Title();

        EClass GRAPHIC_IMAGE_TYPE = eINSTANCE.getGraphicImageType();
        EAttribute GRAPHIC_IMAGE_TYPE__URL = eINSTANCE.getGraphicImageType_Url();
        EAttribute GRAPHIC_IMAGE_TYPE__VALUE = eINSTANCE.getGraphicImageType_Value();
        EAttribute GRAPHIC_IMAGE_TYPE__ALT = eINSTANCE.getGraphicImageType_Alt();
        EAttribute GRAPHIC_IMAGE_TYPE__HEIGHT = eINSTANCE.getGraphicImageType_Height();
        EAttribute GRAPHIC_IMAGE_TYPE__ISMAP = eINSTANCE.getGraphicImageType_Ismap();
        EAttribute GRAPHIC_IMAGE_TYPE__LONGDESC = eINSTANCE.getGraphicImageType_Longdesc();
        EAttribute GRAPHIC_IMAGE_TYPE__TITLE = eINSTANCE.getGraphicImageType_Title();
        EAttribute GRAPHIC_IMAGE_TYPE__USEMAP = eINSTANCE.getGraphicImageType_Usemap();
        EAttribute GRAPHIC_IMAGE_TYPE__WIDTH = eINSTANCE.getGraphicImageType_Width();

        EClass HEAD_TYPE = eINSTANCE.getHeadType();
        EAttribute HEAD_TYPE__BINDING = eINSTANCE.getHeadType_Binding();

        EClass HLINK_TYPE = eINSTANCE.getHLinkType();
        EAttribute HLINK_TYPE__OUTCOME = eINSTANCE.getHLinkType_Outcome();
        EAttribute HLINK_TYPE__INCLUDE_VIEW_PARAMS = eINSTANCE.getHLinkType_IncludeViewParams();
        EAttribute HLINK_TYPE__VALUE = eINSTANCE.getHLinkType_Value();
        EAttribute HLINK_TYPE__FRAGMENT = eINSTANCE.getHLinkType_Fragment();

        EClass INPUT_HIDDEN_TYPE = eINSTANCE.getInputHiddenType();

        EClass INPUT_SECRET_TYPE = eINSTANCE.getInputSecretType();
        EAttribute INPUT_SECRET_TYPE__ALT = eINSTANCE.getInputSecretType_Alt();
        EAttribute INPUT_SECRET_TYPE__AUTOCOMPLETE = eINSTANCE.getInputSecretType_Autocomplete();
        EAttribute INPUT_SECRET_TYPE__LABEL = eINSTANCE.getInputSecretType_Label();
        EAttribute INPUT_SECRET_TYPE__MAXLENGTH = eINSTANCE.getInputSecretType_Maxlength();
        EAttribute INPUT_SECRET_TYPE__READONLY = eINSTANCE.getInputSecretType_Readonly();
        EAttribute INPUT_SECRET_TYPE__REDISPLAY = eINSTANCE.getInputSecretType_Redisplay();
        EAttribute INPUT_SECRET_TYPE__SIZE = eINSTANCE.getInputSecretType_Size();
        EAttribute INPUT_SECRET_TYPE__TITLE = eINSTANCE.getInputSecretType_Title();

        EClass INPUT_TEXT_TYPE = eINSTANCE.getInputTextType();
        EAttribute INPUT_TEXT_TYPE__ALT = eINSTANCE.getInputTextType_Alt();
        EAttribute INPUT_TEXT_TYPE__AUTOCOMPLETE = eINSTANCE.getInputTextType_Autocomplete();
        EAttribute INPUT_TEXT_TYPE__LABEL = eINSTANCE.getInputTextType_Label();
        EAttribute INPUT_TEXT_TYPE__MAXLENGTH = eINSTANCE.getInputTextType_Maxlength();
        EAttribute INPUT_TEXT_TYPE__READONLY = eINSTANCE.getInputTextType_Readonly();
        EAttribute INPUT_TEXT_TYPE__SIZE = eINSTANCE.getInputTextType_Size();
        EAttribute INPUT_TEXT_TYPE__TITLE = eINSTANCE.getInputTextType_Title();

        EClass INPUT_TEXTAREA_TYPE = eINSTANCE.getInputTextareaType();
        EAttribute INPUT_TEXTAREA_TYPE__COLS = eINSTANCE.getInputTextareaType_Cols();
        EAttribute INPUT_TEXTAREA_TYPE__LABEL = eINSTANCE.getInputTextareaType_Label();
        EAttribute INPUT_TEXTAREA_TYPE__READONLY = eINSTANCE.getInputTextareaType_Readonly();
        EAttribute INPUT_TEXTAREA_TYPE__ROWS = eINSTANCE.getInputTextareaType_Rows();
        EAttribute INPUT_TEXTAREA_TYPE__TITLE = eINSTANCE.getInputTextareaType_Title();

        EClass MESSAGE_TYPE = eINSTANCE.getMessageType();
        EAttribute MESSAGE_TYPE__FOR = eINSTANCE.getMessageType_For();
        EAttribute MESSAGE_TYPE__TITLE = eINSTANCE.getMessageType_Title();
        EAttribute MESSAGE_TYPE__TOOLTIP = eINSTANCE.getMessageType_Tooltip();

        EClass MESSAGES_TYPE = eINSTANCE.getMessagesType();
        EAttribute MESSAGES_TYPE__GLOBAL_ONLY = eINSTANCE.getMessagesType_GlobalOnly();
        EAttribute MESSAGES_TYPE__LAYOUT = eINSTANCE.getMessagesType_Layout();
        EAttribute MESSAGES_TYPE__TITLE = eINSTANCE.getMessagesType_Title();
        EAttribute MESSAGES_TYPE__TOOLTIP = eINSTANCE.getMessagesType_Tooltip();

        EClass OUTPUT_FORMAT_TYPE = eINSTANCE.getOutputFormatType();
        EAttribute OUTPUT_FORMAT_TYPE__ESCAPE = eINSTANCE.getOutputFormatType_Escape();
        EAttribute OUTPUT_FORMAT_TYPE__TITLE = eINSTANCE.getOutputFormatType_Title();

        EClass OUTPUT_LABEL_TYPE = eINSTANCE.getOutputLabelType();
        EAttribute OUTPUT_LABEL_TYPE__FOR = eINSTANCE.getOutputLabelType_For();
        EAttribute OUTPUT_LABEL_TYPE__TITLE = eINSTANCE.getOutputLabelType_Title();
        EAttribute OUTPUT_LABEL_TYPE__ESCAPE = eINSTANCE.getOutputLabelType_Escape();

        EClass OUTPUT_LINK_TYPE = eINSTANCE.getOutputLinkType();
        EAttribute OUTPUT_LINK_TYPE__FRAGMENT = eINSTANCE.getOutputLinkType_Fragment();

        EClass OUTPUT_SCRIPT_TYPE = eINSTANCE.getOutputScriptType();
        EAttribute OUTPUT_SCRIPT_TYPE__TARGET = eINSTANCE.getOutputScriptType_Target();

        EClass OUTPUT_STYLE_SHEET_TYPE = eINSTANCE.getOutputStyleSheetType();
        EAttribute OUTPUT_STYLE_SHEET_TYPE__MEDIA = eINSTANCE.getOutputStyleSheetType_Media();

        EClass OUTPUT_TEXT_TYPE = eINSTANCE.getOutputTextType();
        EAttribute OUTPUT_TEXT_TYPE__ESCAPE = eINSTANCE.getOutputTextType_Escape();
        EAttribute OUTPUT_TEXT_TYPE__TITLE = eINSTANCE.getOutputTextType_Title();

        EClass PANEL_GRID_TYPE = eINSTANCE.getPanelGridType();
        EAttribute PANEL_GRID_TYPE__COLUMNS = eINSTANCE.getPanelGridType_Columns();

        EClass PANEL_GROUP_TYPE = eINSTANCE.getPanelGroupType();
        EAttribute PANEL_GROUP_TYPE__LAYOUT = eINSTANCE.getPanelGroupType_Layout();

        EClass SELECT_BOOLEAN_CHECKBOX_TYPE = eINSTANCE.getSelectBooleanCheckboxType();
        EAttribute SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY = eINSTANCE.getSelectBooleanCheckboxType_Readonly();

        EClass SELECT_MANY_CHECKBOX_TYPE = eINSTANCE.getSelectManyCheckboxType();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__BORDER = eINSTANCE.getSelectManyCheckboxType_Border();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__COLLECTION_TYPE = eINSTANCE.getSelectManyCheckboxType_CollectionType();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__HIDE_NO_SELECTION_OPTION = eINSTANCE.getSelectManyCheckboxType_HideNoSelectionOption();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__LAYOUT = eINSTANCE.getSelectManyCheckboxType_Layout();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__SELECTED_CLASS = eINSTANCE.getSelectManyCheckboxType_SelectedClass();
        EAttribute SELECT_MANY_CHECKBOX_TYPE__UNSELECTED_CLASS = eINSTANCE.getSelectManyCheckboxType_UnselectedClass();

        EClass SELECT_MANY_LISTBOX_TYPE = eINSTANCE.getSelectManyListboxType();
        EAttribute SELECT_MANY_LISTBOX_TYPE__COLLECTION_TYPE = eINSTANCE.getSelectManyListboxType_CollectionType();
        EAttribute SELECT_MANY_LISTBOX_TYPE__SIZE = eINSTANCE.getSelectManyListboxType_Size();

        EClass SELECT_MANY_MENU_TYPE = eINSTANCE.getSelectManyMenuType();
        EAttribute SELECT_MANY_MENU_TYPE__COLLECTION_TYPE = eINSTANCE.getSelectManyMenuType_CollectionType();
        EAttribute SELECT_MANY_MENU_TYPE__HIDE_NO_SELECTION_OPTION = eINSTANCE.getSelectManyMenuType_HideNoSelectionOption();

        EClass SELECT_ONE_LISTBOX_TYPE = eINSTANCE.getSelectOneListboxType();
        EAttribute SELECT_ONE_LISTBOX_TYPE__HIDE_NO_SELECTION_OPTION = eINSTANCE.getSelectOneListboxType_HideNoSelectionOption();
        EAttribute SELECT_ONE_LISTBOX_TYPE__SIZE = eINSTANCE.getSelectOneListboxType_Size();

        EClass SELECT_ONE_MENU_TYPE = eINSTANCE.getSelectOneMenuType();
        EAttribute SELECT_ONE_MENU_TYPE__HIDE_NO_SELECTION_OPTION = eINSTANCE.getSelectOneMenuType_HideNoSelectionOption();

        EClass SELECT_ONE_RADIO_TYPE = eINSTANCE.getSelectOneRadioType();
        EAttribute SELECT_ONE_RADIO_TYPE__BORDER = eINSTANCE.getSelectOneRadioType_Border();
        EAttribute SELECT_ONE_RADIO_TYPE__HIDE_NO_SELECTION_OPTION = eINSTANCE.getSelectOneRadioType_HideNoSelectionOption();
        EAttribute SELECT_ONE_RADIO_TYPE__LAYOUT = eINSTANCE.getSelectOneRadioType_Layout();
    }

} // HtmlPackage
