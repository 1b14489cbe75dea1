package oracle.eclipse.tools.webtier.jsf.model.html.util;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.html.AbstractGridTag;
import oracle.eclipse.tools.webtier.jsf.model.html.AbstractLinkTag;
import oracle.eclipse.tools.webtier.jsf.model.html.BodyType;
import oracle.eclipse.tools.webtier.jsf.model.html.ButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.CSSStyledTag;
import oracle.eclipse.tools.webtier.jsf.model.html.ChangeableClientFocusListener;
import oracle.eclipse.tools.webtier.jsf.model.html.Clickable;
import oracle.eclipse.tools.webtier.jsf.model.html.ClientFocusListener;
import oracle.eclipse.tools.webtier.jsf.model.html.ClientGestureListener;
import oracle.eclipse.tools.webtier.jsf.model.html.ColumnType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.DataTableType;
import oracle.eclipse.tools.webtier.jsf.model.html.Enable;
import oracle.eclipse.tools.webtier.jsf.model.html.FormType;
import oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType;
import oracle.eclipse.tools.webtier.jsf.model.html.HLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.HeadType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputHiddenType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputSecretType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType;
import oracle.eclipse.tools.webtier.jsf.model.html.Language;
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
import oracle.eclipse.tools.webtier.jsf.model.html.SelectCommonAttrs;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneRadioType;
import oracle.eclipse.tools.webtier.jsf.model.html.Selectable;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage
 * @generated
 */
public class HtmlSwitch<T> extends Switch<T> {
    protected static HtmlPackage modelPackage;

    public HtmlSwitch() {
        if (modelPackage == null) {
            modelPackage = HtmlPackage.eINSTANCE;
        }
    }

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case HtmlPackage.CLIENT_GESTURE_LISTENER: {
                ClientGestureListener clientGestureListener = (ClientGestureListener)theEObject;
                T result = caseClientGestureListener(clientGestureListener);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.CLIENT_FOCUS_LISTENER: {
                ClientFocusListener clientFocusListener = (ClientFocusListener)theEObject;
                T result = caseClientFocusListener(clientFocusListener);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.CHANGEABLE_CLIENT_FOCUS_LISTENER: {
                ChangeableClientFocusListener changeableClientFocusListener = (ChangeableClientFocusListener)theEObject;
                T result = caseChangeableClientFocusListener(changeableClientFocusListener);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.CSS_STYLED_TAG: {
                CSSStyledTag cSSStyledTag = (CSSStyledTag)theEObject;
                T result = caseCSSStyledTag(cSSStyledTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.LANGUAGE: {
                Language language = (Language)theEObject;
                T result = caseLanguage(language);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.CLICKABLE: {
                Clickable clickable = (Clickable)theEObject;
                T result = caseClickable(clickable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECTABLE: {
                Selectable selectable = (Selectable)theEObject;
                T result = caseSelectable(selectable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.ENABLE: {
                Enable enable = (Enable)theEObject;
                T result = caseEnable(enable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_COMMON_ATTRS: {
                SelectCommonAttrs selectCommonAttrs = (SelectCommonAttrs)theEObject;
                T result = caseSelectCommonAttrs(selectCommonAttrs);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.ABSTRACT_LINK_TAG: {
                AbstractLinkTag abstractLinkTag = (AbstractLinkTag)theEObject;
                T result = caseAbstractLinkTag(abstractLinkTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.ABSTRACT_GRID_TAG: {
                AbstractGridTag abstractGridTag = (AbstractGridTag)theEObject;
                T result = caseAbstractGridTag(abstractGridTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.HTML_MESSAGE_TAG: {
                HtmlMessageTag htmlMessageTag = (HtmlMessageTag)theEObject;
                T result = caseHtmlMessageTag(htmlMessageTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.BODY_TYPE: {
                BodyType bodyType = (BodyType)theEObject;
                T result = caseBodyType(bodyType);
                if (result == null) result = caseAbstractFaceletsTag(bodyType);
                if (result == null) result = caseAbstractBaseTag(bodyType);
                if (result == null) result = caseLanguage(bodyType);
                if (result == null) result = caseClickable(bodyType);
                if (result == null) result = caseClientGestureListener(bodyType);
                if (result == null) result = caseCSSStyledTag(bodyType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.BUTTON_TYPE: {
                ButtonType buttonType = (ButtonType)theEObject;
                T result = caseButtonType(buttonType);
                if (result == null) result = caseAbstractJSFComponentTag(buttonType);
                if (result == null) result = caseAbstractJSPTag(buttonType);
                if (result == null) result = caseAbstractBaseTag(buttonType);
                if (result == null) result = caseLanguage(buttonType);
                if (result == null) result = caseClientGestureListener(buttonType);
                if (result == null) result = caseCSSStyledTag(buttonType);
                if (result == null) result = caseClickable(buttonType);
                if (result == null) result = caseClientFocusListener(buttonType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.COLUMN_TYPE: {
                ColumnType columnType = (ColumnType)theEObject;
                T result = caseColumnType(columnType);
                if (result == null) result = caseAbstractJSFComponentTag(columnType);
                if (result == null) result = caseAbstractJSPTag(columnType);
                if (result == null) result = caseAbstractBaseTag(columnType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.COMMAND_BUTTON_TYPE: {
                CommandButtonType commandButtonType = (CommandButtonType)theEObject;
                T result = caseCommandButtonType(commandButtonType);
                if (result == null) result = caseUICommandTag(commandButtonType);
                if (result == null) result = caseAbstractJSFComponentTag(commandButtonType);
                if (result == null) result = caseAbstractJSPTag(commandButtonType);
                if (result == null) result = caseAbstractBaseTag(commandButtonType);
                if (result == null) result = caseActionSourceTag(commandButtonType);
                if (result == null) result = caseClientGestureListener(commandButtonType);
                if (result == null) result = caseClientFocusListener(commandButtonType);
                if (result == null) result = caseChangeableClientFocusListener(commandButtonType);
                if (result == null) result = caseCSSStyledTag(commandButtonType);
                if (result == null) result = caseLanguage(commandButtonType);
                if (result == null) result = caseClickable(commandButtonType);
                if (result == null) result = caseSelectable(commandButtonType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.COMMAND_LINK_TYPE: {
                CommandLinkType commandLinkType = (CommandLinkType)theEObject;
                T result = caseCommandLinkType(commandLinkType);
                if (result == null) result = caseUICommandTag(commandLinkType);
                if (result == null) result = caseAbstractJSFComponentTag(commandLinkType);
                if (result == null) result = caseAbstractJSPTag(commandLinkType);
                if (result == null) result = caseAbstractBaseTag(commandLinkType);
                if (result == null) result = caseActionSourceTag(commandLinkType);
                if (result == null) result = caseClientGestureListener(commandLinkType);
                if (result == null) result = caseClientFocusListener(commandLinkType);
                if (result == null) result = caseCSSStyledTag(commandLinkType);
                if (result == null) result = caseLanguage(commandLinkType);
                if (result == null) result = caseClickable(commandLinkType);
                if (result == null) result = caseAbstractLinkTag(commandLinkType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.DATA_TABLE_TYPE: {
                DataTableType dataTableType = (DataTableType)theEObject;
                T result = caseDataTableType(dataTableType);
                if (result == null) result = caseUIDataTag(dataTableType);
                if (result == null) result = caseAbstractJSFComponentTag(dataTableType);
                if (result == null) result = caseAbstractJSPTag(dataTableType);
                if (result == null) result = caseAbstractBaseTag(dataTableType);
                if (result == null) result = caseClientGestureListener(dataTableType);
                if (result == null) result = caseCSSStyledTag(dataTableType);
                if (result == null) result = caseLanguage(dataTableType);
                if (result == null) result = caseClickable(dataTableType);
                if (result == null) result = caseAbstractGridTag(dataTableType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.FORM_TYPE: {
                FormType formType = (FormType)theEObject;
                T result = caseFormType(formType);
                if (result == null) result = caseAbstractJSFComponentTag(formType);
                if (result == null) result = caseAbstractJSPTag(formType);
                if (result == null) result = caseAbstractBaseTag(formType);
                if (result == null) result = caseClientGestureListener(formType);
                if (result == null) result = caseCSSStyledTag(formType);
                if (result == null) result = caseLanguage(formType);
                if (result == null) result = caseClickable(formType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.GRAPHIC_IMAGE_TYPE: {
                GraphicImageType graphicImageType = (GraphicImageType)theEObject;
                T result = caseGraphicImageType(graphicImageType);
                if (result == null) result = caseUIGraphicTag(graphicImageType);
                if (result == null) result = caseAbstractJSFComponentTag(graphicImageType);
                if (result == null) result = caseAbstractJSPTag(graphicImageType);
                if (result == null) result = caseAbstractBaseTag(graphicImageType);
                if (result == null) result = caseClientGestureListener(graphicImageType);
                if (result == null) result = caseCSSStyledTag(graphicImageType);
                if (result == null) result = caseLanguage(graphicImageType);
                if (result == null) result = caseClickable(graphicImageType);
                if (result == null) result = caseResourceTag(graphicImageType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.HEAD_TYPE: {
                HeadType headType = (HeadType)theEObject;
                T result = caseHeadType(headType);
                if (result == null) result = caseAbstractFaceletsTag(headType);
                if (result == null) result = caseAbstractBaseTag(headType);
                if (result == null) result = caseLanguage(headType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.HLINK_TYPE: {
                HLinkType hLinkType = (HLinkType)theEObject;
                T result = caseHLinkType(hLinkType);
                if (result == null) result = caseAbstractJSFComponentTag(hLinkType);
                if (result == null) result = caseAbstractJSPTag(hLinkType);
                if (result == null) result = caseAbstractBaseTag(hLinkType);
                if (result == null) result = caseClientFocusListener(hLinkType);
                if (result == null) result = caseLanguage(hLinkType);
                if (result == null) result = caseClickable(hLinkType);
                if (result == null) result = caseClientGestureListener(hLinkType);
                if (result == null) result = caseCSSStyledTag(hLinkType);
                if (result == null) result = caseAbstractLinkTag(hLinkType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.INPUT_HIDDEN_TYPE: {
                InputHiddenType inputHiddenType = (InputHiddenType)theEObject;
                T result = caseInputHiddenType(inputHiddenType);
                if (result == null) result = caseUIInputTag(inputHiddenType);
                if (result == null) result = caseAbstractJSFComponentTag(inputHiddenType);
                if (result == null) result = caseAbstractJSPTag(inputHiddenType);
                if (result == null) result = caseAbstractBaseTag(inputHiddenType);
                if (result == null) result = caseValueHolderTag(inputHiddenType);
                if (result == null) result = caseEditableValueHolderTag(inputHiddenType);
                if (result == null) result = caseInputMessagesTag(inputHiddenType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.INPUT_SECRET_TYPE: {
                InputSecretType inputSecretType = (InputSecretType)theEObject;
                T result = caseInputSecretType(inputSecretType);
                if (result == null) result = caseUIInputTag(inputSecretType);
                if (result == null) result = caseAbstractJSFComponentTag(inputSecretType);
                if (result == null) result = caseAbstractJSPTag(inputSecretType);
                if (result == null) result = caseAbstractBaseTag(inputSecretType);
                if (result == null) result = caseValueHolderTag(inputSecretType);
                if (result == null) result = caseEditableValueHolderTag(inputSecretType);
                if (result == null) result = caseClientGestureListener(inputSecretType);
                if (result == null) result = caseClientFocusListener(inputSecretType);
                if (result == null) result = caseChangeableClientFocusListener(inputSecretType);
                if (result == null) result = caseCSSStyledTag(inputSecretType);
                if (result == null) result = caseLanguage(inputSecretType);
                if (result == null) result = caseClickable(inputSecretType);
                if (result == null) result = caseSelectable(inputSecretType);
                if (result == null) result = caseInputMessagesTag(inputSecretType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.INPUT_TEXT_TYPE: {
                InputTextType inputTextType = (InputTextType)theEObject;
                T result = caseInputTextType(inputTextType);
                if (result == null) result = caseUIInputTag(inputTextType);
                if (result == null) result = caseAbstractJSFComponentTag(inputTextType);
                if (result == null) result = caseAbstractJSPTag(inputTextType);
                if (result == null) result = caseAbstractBaseTag(inputTextType);
                if (result == null) result = caseValueHolderTag(inputTextType);
                if (result == null) result = caseEditableValueHolderTag(inputTextType);
                if (result == null) result = caseClientGestureListener(inputTextType);
                if (result == null) result = caseClientFocusListener(inputTextType);
                if (result == null) result = caseChangeableClientFocusListener(inputTextType);
                if (result == null) result = caseCSSStyledTag(inputTextType);
                if (result == null) result = caseLanguage(inputTextType);
                if (result == null) result = caseClickable(inputTextType);
                if (result == null) result = caseSelectable(inputTextType);
                if (result == null) result = caseInputMessagesTag(inputTextType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.INPUT_TEXTAREA_TYPE: {
                InputTextareaType inputTextareaType = (InputTextareaType)theEObject;
                T result = caseInputTextareaType(inputTextareaType);
                if (result == null) result = caseUIInputTag(inputTextareaType);
                if (result == null) result = caseAbstractJSFComponentTag(inputTextareaType);
                if (result == null) result = caseAbstractJSPTag(inputTextareaType);
                if (result == null) result = caseAbstractBaseTag(inputTextareaType);
                if (result == null) result = caseValueHolderTag(inputTextareaType);
                if (result == null) result = caseEditableValueHolderTag(inputTextareaType);
                if (result == null) result = caseClientGestureListener(inputTextareaType);
                if (result == null) result = caseClientFocusListener(inputTextareaType);
                if (result == null) result = caseChangeableClientFocusListener(inputTextareaType);
                if (result == null) result = caseCSSStyledTag(inputTextareaType);
                if (result == null) result = caseLanguage(inputTextareaType);
                if (result == null) result = caseClickable(inputTextareaType);
                if (result == null) result = caseSelectable(inputTextareaType);
                if (result == null) result = caseInputMessagesTag(inputTextareaType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.MESSAGE_TYPE: {
                MessageType messageType = (MessageType)theEObject;
                T result = caseMessageType(messageType);
                if (result == null) result = caseUIMessageTag(messageType);
                if (result == null) result = caseAbstractJSFComponentTag(messageType);
                if (result == null) result = caseAbstractJSPTag(messageType);
                if (result == null) result = caseAbstractBaseTag(messageType);
                if (result == null) result = caseHtmlMessageTag(messageType);
                if (result == null) result = caseCSSStyledTag(messageType);
                if (result == null) result = caseLanguage(messageType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.MESSAGES_TYPE: {
                MessagesType messagesType = (MessagesType)theEObject;
                T result = caseMessagesType(messagesType);
                if (result == null) result = caseUIMessageTag(messagesType);
                if (result == null) result = caseAbstractJSFComponentTag(messagesType);
                if (result == null) result = caseAbstractJSPTag(messagesType);
                if (result == null) result = caseAbstractBaseTag(messagesType);
                if (result == null) result = caseHtmlMessageTag(messagesType);
                if (result == null) result = caseCSSStyledTag(messagesType);
                if (result == null) result = caseLanguage(messagesType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_FORMAT_TYPE: {
                OutputFormatType outputFormatType = (OutputFormatType)theEObject;
                T result = caseOutputFormatType(outputFormatType);
                if (result == null) result = caseUIOutputTag(outputFormatType);
                if (result == null) result = caseAbstractJSFComponentTag(outputFormatType);
                if (result == null) result = caseAbstractJSPTag(outputFormatType);
                if (result == null) result = caseAbstractBaseTag(outputFormatType);
                if (result == null) result = caseValueHolderTag(outputFormatType);
                if (result == null) result = caseCSSStyledTag(outputFormatType);
                if (result == null) result = caseLanguage(outputFormatType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_LABEL_TYPE: {
                OutputLabelType outputLabelType = (OutputLabelType)theEObject;
                T result = caseOutputLabelType(outputLabelType);
                if (result == null) result = caseUIOutputTag(outputLabelType);
                if (result == null) result = caseAbstractJSFComponentTag(outputLabelType);
                if (result == null) result = caseAbstractJSPTag(outputLabelType);
                if (result == null) result = caseAbstractBaseTag(outputLabelType);
                if (result == null) result = caseValueHolderTag(outputLabelType);
                if (result == null) result = caseClientGestureListener(outputLabelType);
                if (result == null) result = caseClientFocusListener(outputLabelType);
                if (result == null) result = caseCSSStyledTag(outputLabelType);
                if (result == null) result = caseLanguage(outputLabelType);
                if (result == null) result = caseClickable(outputLabelType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_LINK_TYPE: {
                OutputLinkType outputLinkType = (OutputLinkType)theEObject;
                T result = caseOutputLinkType(outputLinkType);
                if (result == null) result = caseUIOutputTag(outputLinkType);
                if (result == null) result = caseAbstractJSFComponentTag(outputLinkType);
                if (result == null) result = caseAbstractJSPTag(outputLinkType);
                if (result == null) result = caseAbstractBaseTag(outputLinkType);
                if (result == null) result = caseValueHolderTag(outputLinkType);
                if (result == null) result = caseClientGestureListener(outputLinkType);
                if (result == null) result = caseClientFocusListener(outputLinkType);
                if (result == null) result = caseCSSStyledTag(outputLinkType);
                if (result == null) result = caseLanguage(outputLinkType);
                if (result == null) result = caseClickable(outputLinkType);
                if (result == null) result = caseAbstractLinkTag(outputLinkType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_SCRIPT_TYPE: {
                OutputScriptType outputScriptType = (OutputScriptType)theEObject;
                T result = caseOutputScriptType(outputScriptType);
                if (result == null) result = caseUIOutputTag(outputScriptType);
                if (result == null) result = caseAbstractJSFComponentTag(outputScriptType);
                if (result == null) result = caseAbstractJSPTag(outputScriptType);
                if (result == null) result = caseAbstractBaseTag(outputScriptType);
                if (result == null) result = caseValueHolderTag(outputScriptType);
                if (result == null) result = caseResourceTag(outputScriptType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_STYLE_SHEET_TYPE: {
                OutputStyleSheetType outputStyleSheetType = (OutputStyleSheetType)theEObject;
                T result = caseOutputStyleSheetType(outputStyleSheetType);
                if (result == null) result = caseUIOutputTag(outputStyleSheetType);
                if (result == null) result = caseAbstractJSFComponentTag(outputStyleSheetType);
                if (result == null) result = caseAbstractJSPTag(outputStyleSheetType);
                if (result == null) result = caseAbstractBaseTag(outputStyleSheetType);
                if (result == null) result = caseValueHolderTag(outputStyleSheetType);
                if (result == null) result = caseResourceTag(outputStyleSheetType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.OUTPUT_TEXT_TYPE: {
                OutputTextType outputTextType = (OutputTextType)theEObject;
                T result = caseOutputTextType(outputTextType);
                if (result == null) result = caseUIOutputTag(outputTextType);
                if (result == null) result = caseAbstractJSFComponentTag(outputTextType);
                if (result == null) result = caseAbstractJSPTag(outputTextType);
                if (result == null) result = caseAbstractBaseTag(outputTextType);
                if (result == null) result = caseValueHolderTag(outputTextType);
                if (result == null) result = caseCSSStyledTag(outputTextType);
                if (result == null) result = caseLanguage(outputTextType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.PANEL_GRID_TYPE: {
                PanelGridType panelGridType = (PanelGridType)theEObject;
                T result = casePanelGridType(panelGridType);
                if (result == null) result = caseAbstractJSFComponentTag(panelGridType);
                if (result == null) result = caseAbstractJSPTag(panelGridType);
                if (result == null) result = caseAbstractBaseTag(panelGridType);
                if (result == null) result = caseClientGestureListener(panelGridType);
                if (result == null) result = caseCSSStyledTag(panelGridType);
                if (result == null) result = caseLanguage(panelGridType);
                if (result == null) result = caseClickable(panelGridType);
                if (result == null) result = caseAbstractGridTag(panelGridType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.PANEL_GROUP_TYPE: {
                PanelGroupType panelGroupType = (PanelGroupType)theEObject;
                T result = casePanelGroupType(panelGroupType);
                if (result == null) result = caseAbstractJSFComponentTag(panelGroupType);
                if (result == null) result = caseAbstractJSPTag(panelGroupType);
                if (result == null) result = caseAbstractBaseTag(panelGroupType);
                if (result == null) result = caseCSSStyledTag(panelGroupType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_BOOLEAN_CHECKBOX_TYPE: {
                SelectBooleanCheckboxType selectBooleanCheckboxType = (SelectBooleanCheckboxType)theEObject;
                T result = caseSelectBooleanCheckboxType(selectBooleanCheckboxType);
                if (result == null) result = caseUIInputTag(selectBooleanCheckboxType);
                if (result == null) result = caseAbstractJSFComponentTag(selectBooleanCheckboxType);
                if (result == null) result = caseAbstractJSPTag(selectBooleanCheckboxType);
                if (result == null) result = caseAbstractBaseTag(selectBooleanCheckboxType);
                if (result == null) result = caseValueHolderTag(selectBooleanCheckboxType);
                if (result == null) result = caseEditableValueHolderTag(selectBooleanCheckboxType);
                if (result == null) result = caseClientGestureListener(selectBooleanCheckboxType);
                if (result == null) result = caseClientFocusListener(selectBooleanCheckboxType);
                if (result == null) result = caseChangeableClientFocusListener(selectBooleanCheckboxType);
                if (result == null) result = caseCSSStyledTag(selectBooleanCheckboxType);
                if (result == null) result = caseLanguage(selectBooleanCheckboxType);
                if (result == null) result = caseClickable(selectBooleanCheckboxType);
                if (result == null) result = caseSelectable(selectBooleanCheckboxType);
                if (result == null) result = caseInputMessagesTag(selectBooleanCheckboxType);
                if (result == null) result = caseSelectCommonAttrs(selectBooleanCheckboxType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_MANY_CHECKBOX_TYPE: {
                SelectManyCheckboxType selectManyCheckboxType = (SelectManyCheckboxType)theEObject;
                T result = caseSelectManyCheckboxType(selectManyCheckboxType);
                if (result == null) result = caseUIInputTag(selectManyCheckboxType);
                if (result == null) result = caseAbstractJSFComponentTag(selectManyCheckboxType);
                if (result == null) result = caseAbstractJSPTag(selectManyCheckboxType);
                if (result == null) result = caseAbstractBaseTag(selectManyCheckboxType);
                if (result == null) result = caseValueHolderTag(selectManyCheckboxType);
                if (result == null) result = caseEditableValueHolderTag(selectManyCheckboxType);
                if (result == null) result = caseClientGestureListener(selectManyCheckboxType);
                if (result == null) result = caseClientFocusListener(selectManyCheckboxType);
                if (result == null) result = caseChangeableClientFocusListener(selectManyCheckboxType);
                if (result == null) result = caseCSSStyledTag(selectManyCheckboxType);
                if (result == null) result = caseLanguage(selectManyCheckboxType);
                if (result == null) result = caseClickable(selectManyCheckboxType);
                if (result == null) result = caseSelectable(selectManyCheckboxType);
                if (result == null) result = caseEnable(selectManyCheckboxType);
                if (result == null) result = caseInputMessagesTag(selectManyCheckboxType);
                if (result == null) result = caseSelectCommonAttrs(selectManyCheckboxType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_MANY_LISTBOX_TYPE: {
                SelectManyListboxType selectManyListboxType = (SelectManyListboxType)theEObject;
                T result = caseSelectManyListboxType(selectManyListboxType);
                if (result == null) result = caseUIInputTag(selectManyListboxType);
                if (result == null) result = caseAbstractJSFComponentTag(selectManyListboxType);
                if (result == null) result = caseAbstractJSPTag(selectManyListboxType);
                if (result == null) result = caseAbstractBaseTag(selectManyListboxType);
                if (result == null) result = caseValueHolderTag(selectManyListboxType);
                if (result == null) result = caseEditableValueHolderTag(selectManyListboxType);
                if (result == null) result = caseClientGestureListener(selectManyListboxType);
                if (result == null) result = caseClientFocusListener(selectManyListboxType);
                if (result == null) result = caseChangeableClientFocusListener(selectManyListboxType);
                if (result == null) result = caseCSSStyledTag(selectManyListboxType);
                if (result == null) result = caseLanguage(selectManyListboxType);
                if (result == null) result = caseClickable(selectManyListboxType);
                if (result == null) result = caseSelectable(selectManyListboxType);
                if (result == null) result = caseEnable(selectManyListboxType);
                if (result == null) result = caseInputMessagesTag(selectManyListboxType);
                if (result == null) result = caseSelectCommonAttrs(selectManyListboxType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_MANY_MENU_TYPE: {
                SelectManyMenuType selectManyMenuType = (SelectManyMenuType)theEObject;
                T result = caseSelectManyMenuType(selectManyMenuType);
                if (result == null) result = caseUIInputTag(selectManyMenuType);
                if (result == null) result = caseAbstractJSFComponentTag(selectManyMenuType);
                if (result == null) result = caseAbstractJSPTag(selectManyMenuType);
                if (result == null) result = caseAbstractBaseTag(selectManyMenuType);
                if (result == null) result = caseValueHolderTag(selectManyMenuType);
                if (result == null) result = caseEditableValueHolderTag(selectManyMenuType);
                if (result == null) result = caseClientGestureListener(selectManyMenuType);
                if (result == null) result = caseClientFocusListener(selectManyMenuType);
                if (result == null) result = caseChangeableClientFocusListener(selectManyMenuType);
                if (result == null) result = caseCSSStyledTag(selectManyMenuType);
                if (result == null) result = caseLanguage(selectManyMenuType);
                if (result == null) result = caseClickable(selectManyMenuType);
                if (result == null) result = caseSelectable(selectManyMenuType);
                if (result == null) result = caseEnable(selectManyMenuType);
                if (result == null) result = caseInputMessagesTag(selectManyMenuType);
                if (result == null) result = caseSelectCommonAttrs(selectManyMenuType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_ONE_LISTBOX_TYPE: {
                SelectOneListboxType selectOneListboxType = (SelectOneListboxType)theEObject;
                T result = caseSelectOneListboxType(selectOneListboxType);
                if (result == null) result = caseUIInputTag(selectOneListboxType);
                if (result == null) result = caseAbstractJSFComponentTag(selectOneListboxType);
                if (result == null) result = caseAbstractJSPTag(selectOneListboxType);
                if (result == null) result = caseAbstractBaseTag(selectOneListboxType);
                if (result == null) result = caseValueHolderTag(selectOneListboxType);
                if (result == null) result = caseEditableValueHolderTag(selectOneListboxType);
                if (result == null) result = caseClientGestureListener(selectOneListboxType);
                if (result == null) result = caseClientFocusListener(selectOneListboxType);
                if (result == null) result = caseChangeableClientFocusListener(selectOneListboxType);
                if (result == null) result = caseCSSStyledTag(selectOneListboxType);
                if (result == null) result = caseLanguage(selectOneListboxType);
                if (result == null) result = caseClickable(selectOneListboxType);
                if (result == null) result = caseSelectable(selectOneListboxType);
                if (result == null) result = caseEnable(selectOneListboxType);
                if (result == null) result = caseInputMessagesTag(selectOneListboxType);
                if (result == null) result = caseSelectCommonAttrs(selectOneListboxType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_ONE_MENU_TYPE: {
                SelectOneMenuType selectOneMenuType = (SelectOneMenuType)theEObject;
                T result = caseSelectOneMenuType(selectOneMenuType);
                if (result == null) result = caseUIInputTag(selectOneMenuType);
                if (result == null) result = caseAbstractJSFComponentTag(selectOneMenuType);
                if (result == null) result = caseAbstractJSPTag(selectOneMenuType);
                if (result == null) result = caseAbstractBaseTag(selectOneMenuType);
                if (result == null) result = caseValueHolderTag(selectOneMenuType);
                if (result == null) result = caseEditableValueHolderTag(selectOneMenuType);
                if (result == null) result = caseClientGestureListener(selectOneMenuType);
                if (result == null) result = caseClientFocusListener(selectOneMenuType);
                if (result == null) result = caseChangeableClientFocusListener(selectOneMenuType);
                if (result == null) result = caseCSSStyledTag(selectOneMenuType);
                if (result == null) result = caseLanguage(selectOneMenuType);
                if (result == null) result = caseClickable(selectOneMenuType);
                if (result == null) result = caseSelectable(selectOneMenuType);
                if (result == null) result = caseEnable(selectOneMenuType);
                if (result == null) result = caseInputMessagesTag(selectOneMenuType);
                if (result == null) result = caseSelectCommonAttrs(selectOneMenuType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case HtmlPackage.SELECT_ONE_RADIO_TYPE: {
                SelectOneRadioType selectOneRadioType = (SelectOneRadioType)theEObject;
                T result = caseSelectOneRadioType(selectOneRadioType);
                if (result == null) result = caseUIInputTag(selectOneRadioType);
                if (result == null) result = caseAbstractJSFComponentTag(selectOneRadioType);
                if (result == null) result = caseAbstractJSPTag(selectOneRadioType);
                if (result == null) result = caseAbstractBaseTag(selectOneRadioType);
                if (result == null) result = caseValueHolderTag(selectOneRadioType);
                if (result == null) result = caseEditableValueHolderTag(selectOneRadioType);
                if (result == null) result = caseClientGestureListener(selectOneRadioType);
                if (result == null) result = caseClientFocusListener(selectOneRadioType);
                if (result == null) result = caseChangeableClientFocusListener(selectOneRadioType);
                if (result == null) result = caseCSSStyledTag(selectOneRadioType);
                if (result == null) result = caseLanguage(selectOneRadioType);
                if (result == null) result = caseClickable(selectOneRadioType);
                if (result == null) result = caseSelectable(selectOneRadioType);
                if (result == null) result = caseEnable(selectOneRadioType);
                if (result == null) result = caseInputMessagesTag(selectOneRadioType);
                if (result == null) result = caseSelectCommonAttrs(selectOneRadioType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    public T caseClientGestureListener(ClientGestureListener object) {
        return null;
    }

    public T caseClientFocusListener(ClientFocusListener object) {
        return null;
    }

    public T caseChangeableClientFocusListener(ChangeableClientFocusListener object) {
        return null;
    }

    public T caseCSSStyledTag(CSSStyledTag object) {
        return null;
    }

    public T caseLanguage(Language object) {
        return null;
    }

    public T caseClickable(Clickable object) {
        return null;
    }

    public T caseSelectable(Selectable object) {
        return null;
    }

    public T caseEnable(Enable object) {
        return null;
    }

    public T caseSelectCommonAttrs(SelectCommonAttrs object) {
        return null;
    }

    public T caseAbstractLinkTag(AbstractLinkTag object) {
        return null;
    }

    public T caseAbstractGridTag(AbstractGridTag object) {
        return null;
    }

    public T caseHtmlMessageTag(HtmlMessageTag object) {
        return null;
    }

    public T caseBodyType(BodyType object) {
        return null;
    }

    public T caseButtonType(ButtonType object) {
        return null;
    }

    public T caseColumnType(ColumnType object) {
        return null;
    }

    public T caseCommandButtonType(CommandButtonType object) {
        return null;
    }

    public T caseCommandLinkType(CommandLinkType object) {
        return null;
    }

    public T caseDataTableType(DataTableType object) {
        return null;
    }

    public T caseFormType(FormType object) {
        return null;
    }

    public T caseGraphicImageType(GraphicImageType object) {
        return null;
    }

    public T caseHeadType(HeadType object) {
        return null;
    }

    public T caseHLinkType(HLinkType object) {
        return null;
    }

    public T caseInputHiddenType(InputHiddenType object) {
        return null;
    }

    public T caseInputSecretType(InputSecretType object) {
        return null;
    }

    public T caseInputTextType(InputTextType object) {
        return null;
    }

    public T caseInputTextareaType(InputTextareaType object) {
        return null;
    }

    public T caseMessageType(MessageType object) {
        return null;
    }

    public T caseMessagesType(MessagesType object) {
        return null;
    }

    public T caseOutputFormatType(OutputFormatType object) {
        return null;
    }

    public T caseOutputLabelType(OutputLabelType object) {
        return null;
    }

    public T caseOutputLinkType(OutputLinkType object) {
        return null;
    }

    public T caseOutputScriptType(OutputScriptType object) {
        return null;
    }

    public T caseOutputStyleSheetType(OutputStyleSheetType object) {
        return null;
    }

    public T caseOutputTextType(OutputTextType object) {
        return null;
    }

    public T casePanelGridType(PanelGridType object) {
        return null;
    }

    public T casePanelGroupType(PanelGroupType object) {
        return null;
    }

    public T caseSelectBooleanCheckboxType(SelectBooleanCheckboxType object) {
        return null;
    }

    public T caseSelectManyCheckboxType(SelectManyCheckboxType object) {
        return null;
    }

    public T caseSelectManyListboxType(SelectManyListboxType object) {
        return null;
    }

    public T caseSelectManyMenuType(SelectManyMenuType object) {
        return null;
    }

    public T caseSelectOneListboxType(SelectOneListboxType object) {
        return null;
    }

    public T caseSelectOneMenuType(SelectOneMenuType object) {
        return null;
    }

    public T caseSelectOneRadioType(SelectOneRadioType object) {
        return null;
    }

    public T caseAbstractBaseTag(AbstractBaseTag object) {
        return null;
    }

    public T caseAbstractFaceletsTag(AbstractFaceletsTag object) {
        return null;
    }

    public T caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
        return null;
    }

    public T caseAbstractJSPTag(AbstractJSPTag object) {
        return null;
    }

    public T caseActionSourceTag(ActionSourceTag object) {
        return null;
    }

    public T caseEditableValueHolderTag(EditableValueHolderTag object) {
        return null;
    }

    public T caseInputMessagesTag(InputMessagesTag object) {
        return null;
    }

    public T caseResourceTag(ResourceTag object) {
        return null;
    }

    public T caseUICommandTag(UICommandTag object) {
        return null;
    }

    public T caseUIDataTag(UIDataTag object) {
        return null;
    }

    public T caseUIGraphicTag(UIGraphicTag object) {
        return null;
    }

    public T caseUIInputTag(UIInputTag object) {
        return null;
    }

    public T caseUIMessageTag(UIMessageTag object) {
        return null;
    }

    public T caseUIOutputTag(UIOutputTag object) {
        return null;
    }

    public T caseValueHolderTag(ValueHolderTag object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'; the
     * last case anyway.
     * @generated
     */
    @Override
    public T defaultCase(EObject object) {
        return null;
    }

} // HtmlSwitch
