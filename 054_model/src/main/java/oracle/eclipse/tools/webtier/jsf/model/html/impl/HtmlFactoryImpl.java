package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.html.BodyType;
import oracle.eclipse.tools.webtier.jsf.model.html.ButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.ColumnType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.DataTableType;
import oracle.eclipse.tools.webtier.jsf.model.html.FormType;
import oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType;
import oracle.eclipse.tools.webtier.jsf.model.html.HLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.HeadType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlFactory;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputHiddenType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputSecretType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType;
import oracle.eclipse.tools.webtier.jsf.model.html.MessageType;
import oracle.eclipse.tools.webtier.jsf.model.html.MessagesType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputFormatType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputLabelType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputScriptType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputStyleSheetType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputTextType;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGroupType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneRadioType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class HtmlFactoryImpl extends EFactoryImpl implements HtmlFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static HtmlFactory init() {
        try {
            // A factory registered for the namespace (e.g. by a binding that creates node-backed
            // objects) wins over this default one.
            HtmlFactory theHtmlFactory = (HtmlFactory)EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/jsf/html"); //$NON-NLS-1$
            if (theHtmlFactory != null) {
                return theHtmlFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new HtmlFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * @generated
     */
    public HtmlFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        // Abstract classes and mixins have no case and are refused.
        switch (eClass.getClassifierID()) {
            case HtmlPackage.BODY_TYPE: return createBodyType();
            case HtmlPackage.BUTTON_TYPE: return createButtonType();
            case HtmlPackage.COLUMN_TYPE: return createColumnType();
            case HtmlPackage.COMMAND_BUTTON_TYPE: return createCommandButtonType();
            case HtmlPackage.COMMAND_LINK_TYPE: return createCommandLinkType();
            case HtmlPackage.DATA_TABLE_TYPE: return createDataTableType();
            case HtmlPackage.FORM_TYPE: return createFormType();
            case HtmlPackage.GRAPHIC_IMAGE_TYPE: return createGraphicImageType();
            case HtmlPackage.HEAD_TYPE: return createHeadType();
            case HtmlPackage.HLINK_TYPE: return createHLinkType();
            case HtmlPackage.INPUT_HIDDEN_TYPE: return createInputHiddenType();
            case HtmlPackage.INPUT_SECRET_TYPE: return createInputSecretType();
            case HtmlPackage.INPUT_TEXT_TYPE: return createInputTextType();
            case HtmlPackage.INPUT_TEXTAREA_TYPE: return createInputTextareaType();
            case HtmlPackage.MESSAGE_TYPE: return createMessageType();
            case HtmlPackage.MESSAGES_TYPE: return createMessagesType();
            case HtmlPackage.OUTPUT_FORMAT_TYPE: return createOutputFormatType();
            case HtmlPackage.OUTPUT_LABEL_TYPE: return createOutputLabelType();
            case HtmlPackage.OUTPUT_LINK_TYPE: return createOutputLinkType();
            case HtmlPackage.OUTPUT_SCRIPT_TYPE: return createOutputScriptType();
            case HtmlPackage.OUTPUT_STYLE_SHEET_TYPE: return createOutputStyleSheetType();
            case HtmlPackage.OUTPUT_TEXT_TYPE: return createOutputTextType();
            case HtmlPackage.PANEL_GRID_TYPE: return createPanelGridType();
            case HtmlPackage.PANEL_GROUP_TYPE: return createPanelGroupType();
            case HtmlPackage.SELECT_BOOLEAN_CHECKBOX_TYPE: return createSelectBooleanCheckboxType();
            case HtmlPackage.SELECT_MANY_CHECKBOX_TYPE: return createSelectManyCheckboxType();
            case HtmlPackage.SELECT_MANY_LISTBOX_TYPE: return createSelectManyListboxType();
            case HtmlPackage.SELECT_MANY_MENU_TYPE: return createSelectManyMenuType();
            case HtmlPackage.SELECT_ONE_LISTBOX_TYPE: return createSelectOneListboxType();
            case HtmlPackage.SELECT_ONE_MENU_TYPE: return createSelectOneMenuType();
            case HtmlPackage.SELECT_ONE_RADIO_TYPE: return createSelectOneRadioType();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @generated
     */
    public BodyType createBodyType() {
        BodyTypeImpl bodyType = new BodyTypeImpl();
        return bodyType;
    }

    /**
     * @generated
     */
    public ButtonType createButtonType() {
        ButtonTypeImpl buttonType = new ButtonTypeImpl();
        return buttonType;
    }

    /**
     * @generated
     */
    public ColumnType createColumnType() {
        ColumnTypeImpl columnType = new ColumnTypeImpl();
        return columnType;
    }

    /**
     * @generated
     */
    public CommandButtonType createCommandButtonType() {
        CommandButtonTypeImpl commandButtonType = new CommandButtonTypeImpl();
        return commandButtonType;
    }

    /**
     * @generated
     */
    public CommandLinkType createCommandLinkType() {
        CommandLinkTypeImpl commandLinkType = new CommandLinkTypeImpl();
        return commandLinkType;
    }

    /**
     * @generated
     */
    public DataTableType createDataTableType() {
        DataTableTypeImpl dataTableType = new DataTableTypeImpl();
        return dataTableType;
    }

    /**
     * @generated
     */
    public FormType createFormType() {
        FormTypeImpl formType = new FormTypeImpl();
        return formType;
    }

    /**
     * @generated
     */
    public GraphicImageType createGraphicImageType() {
        GraphicImageTypeImpl graphicImageType = new GraphicImageTypeImpl();
        return graphicImageType;
    }

    /**
     * @generated
     */
    public HeadType createHeadType() {
        HeadTypeImpl headType = new HeadTypeImpl();
        return headType;
    }

    /**
     * @generated
     */
    public HLinkType createHLinkType() {
        HLinkTypeImpl hLinkType = new HLinkTypeImpl();
        return hLinkType;
    }

    /**
     * @generated
     */
    public InputHiddenType createInputHiddenType() {
        InputHiddenTypeImpl inputHiddenType = new InputHiddenTypeImpl();
        return inputHiddenType;
    }

    /**
     * @generated
     */
    public InputSecretType createInputSecretType() {
        InputSecretTypeImpl inputSecretType = new InputSecretTypeImpl();
        return inputSecretType;
    }

    /**
     * @generated
     */
    public InputTextType createInputTextType() {
        InputTextTypeImpl inputTextType = new InputTextTypeImpl();
        return inputTextType;
    }

    /**
     * @generated
     */
    public InputTextareaType createInputTextareaType() {
        InputTextareaTypeImpl inputTextareaType = new InputTextareaTypeImpl();
        return inputTextareaType;
    }

    /**
     * @generated
     */
    public MessageType createMessageType() {
        MessageTypeImpl messageType = new MessageTypeImpl();
        return messageType;
    }

    /**
     * @generated
     */
    public MessagesType createMessagesType() {
        MessagesTypeImpl messagesType = new MessagesTypeImpl();
        return messagesType;
    }

    /**
     * @generated
     */
    public OutputFormatType createOutputFormatType() {
        OutputFormatTypeImpl outputFormatType = new OutputFormatTypeImpl();
        return outputFormatType;
    }

    /**
     * @generated
     */
    public OutputLabelType createOutputLabelType() {
        OutputLabelTypeImpl outputLabelType = new OutputLabelTypeImpl();
        return outputLabelType;
    }

    /**
     * @generated
     */
    public OutputLinkType createOutputLinkType() {
        OutputLinkTypeImpl outputLinkType = new OutputLinkTypeImpl();
        return outputLinkType;
    }

    /**
     * @generated
     */
    public OutputScriptType createOutputScriptType() {
        OutputScriptTypeImpl outputScriptType = new OutputScriptTypeImpl();
        return outputScriptType;
    }

    /**
     * @generated
     */
    public OutputStyleSheetType createOutputStyleSheetType() {
        OutputStyleSheetTypeImpl outputStyleSheetType = new OutputStyleSheetTypeImpl();
        return outputStyleSheetType;
    }

    /**
     * @generated
     */
    public OutputTextType createOutputTextType() {
        OutputTextTypeImpl outputTextType = new OutputTextTypeImpl();
        return outputTextType;
    }

    /**
     * @generated
     */
    public PanelGridType createPanelGridType() {
        PanelGridTypeImpl panelGridType = new PanelGridTypeImpl();
        return panelGridType;
    }

    /**
     * @generated
     */
    public PanelGroupType createPanelGroupType() {
        PanelGroupTypeImpl panelGroupType = new PanelGroupTypeImpl();
        return panelGroupType;
    }

    /**
     * @generated
     */
    public SelectBooleanCheckboxType createSelectBooleanCheckboxType() {
        SelectBooleanCheckboxTypeImpl selectBooleanCheckboxType = new SelectBooleanCheckboxTypeImpl();
        return selectBooleanCheckboxType;
    }

    /**
     * @generated
     */
    public SelectManyCheckboxType createSelectManyCheckboxType() {
        SelectManyCheckboxTypeImpl selectManyCheckboxType = new SelectManyCheckboxTypeImpl();
        return selectManyCheckboxType;
    }

    /**
     * @generated
     */
    public SelectManyListboxType createSelectManyListboxType() {
        SelectManyListboxTypeImpl selectManyListboxType = new SelectManyListboxTypeImpl();
        return selectManyListboxType;
    }

    /**
     * @generated
     */
    public SelectManyMenuType createSelectManyMenuType() {
        SelectManyMenuTypeImpl selectManyMenuType = new SelectManyMenuTypeImpl();
        return selectManyMenuType;
    }

    /**
     * @generated
     */
    public SelectOneListboxType createSelectOneListboxType() {
        SelectOneListboxTypeImpl selectOneListboxType = new SelectOneListboxTypeImpl();
        return selectOneListboxType;
    }

    /**
     * @generated
     */
    public SelectOneMenuType createSelectOneMenuType() {
        SelectOneMenuTypeImpl selectOneMenuType = new SelectOneMenuTypeImpl();
        return selectOneMenuType;
    }

    /**
     * @generated
     */
    public SelectOneRadioType createSelectOneRadioType() {
        SelectOneRadioTypeImpl selectOneRadioType = new SelectOneRadioTypeImpl();
        return selectOneRadioType;
    }

    /**
     * @generated
     */
    public HtmlPackage getHtmlPackage() {
        return (HtmlPackage)getEPackage();
    }

} // HtmlFactoryImpl
