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
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method
 * for each class of the model.
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage
 * @generated
 */
public class HtmlAdapterFactory extends AdapterFactoryImpl {
    protected static HtmlPackage modelPackage;

    public HtmlAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = HtmlPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object: the package itself
     * or an object whose class belongs to it.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * @generated
     */
    protected HtmlSwitch<Adapter> modelSwitch = new HtmlSwitch<Adapter>() {
        @Override
        public Adapter caseClientGestureListener(ClientGestureListener object) {
            return createClientGestureListenerAdapter();
        }

        @Override
        public Adapter caseClientFocusListener(ClientFocusListener object) {
            return createClientFocusListenerAdapter();
        }

        @Override
        public Adapter caseChangeableClientFocusListener(ChangeableClientFocusListener object) {
            return createChangeableClientFocusListenerAdapter();
        }

        @Override
        public Adapter caseCSSStyledTag(CSSStyledTag object) {
            return createCSSStyledTagAdapter();
        }

        @Override
        public Adapter caseLanguage(Language object) {
            return createLanguageAdapter();
        }

        @Override
        public Adapter caseClickable(Clickable object) {
            return createClickableAdapter();
        }

        @Override
        public Adapter caseSelectable(Selectable object) {
            return createSelectableAdapter();
        }

        @Override
        public Adapter caseEnable(Enable object) {
            return createEnableAdapter();
        }

        @Override
        public Adapter caseSelectCommonAttrs(SelectCommonAttrs object) {
            return createSelectCommonAttrsAdapter();
        }

        @Override
        public Adapter caseAbstractLinkTag(AbstractLinkTag object) {
            return createAbstractLinkTagAdapter();
        }

        @Override
        public Adapter caseAbstractGridTag(AbstractGridTag object) {
            return createAbstractGridTagAdapter();
        }

        @Override
        public Adapter caseHtmlMessageTag(HtmlMessageTag object) {
            return createHtmlMessageTagAdapter();
        }

        @Override
        public Adapter caseBodyType(BodyType object) {
            return createBodyTypeAdapter();
        }

        @Override
        public Adapter caseButtonType(ButtonType object) {
            return createButtonTypeAdapter();
        }

        @Override
        public Adapter caseColumnType(ColumnType object) {
            return createColumnTypeAdapter();
        }

        @Override
        public Adapter caseCommandButtonType(CommandButtonType object) {
            return createCommandButtonTypeAdapter();
        }

        @Override
        public Adapter caseCommandLinkType(CommandLinkType object) {
            return createCommandLinkTypeAdapter();
        }

        @Override
        public Adapter caseDataTableType(DataTableType object) {
            return createDataTableTypeAdapter();
        }

        @Override
        public Adapter caseFormType(FormType object) {
            return createFormTypeAdapter();
        }

        @Override
        public Adapter caseGraphicImageType(GraphicImageType object) {
            return createGraphicImageTypeAdapter();
        }

        @Override
        public Adapter caseHeadType(HeadType object) {
            return createHeadTypeAdapter();
        }

        @Override
        public Adapter caseHLinkType(HLinkType object) {
            return createHLinkTypeAdapter();
        }

        @Override
        public Adapter caseInputHiddenType(InputHiddenType object) {
            return createInputHiddenTypeAdapter();
        }

        @Override
        public Adapter caseInputSecretType(InputSecretType object) {
            return createInputSecretTypeAdapter();
        }

        @Override
        public Adapter caseInputTextType(InputTextType object) {
            return createInputTextTypeAdapter();
        }

        @Override
        public Adapter caseInputTextareaType(InputTextareaType object) {
            return createInputTextareaTypeAdapter();
        }

        @Override
        public Adapter caseMessageType(MessageType object) {
            return createMessageTypeAdapter();
        }

        @Override
        public Adapter caseMessagesType(MessagesType object) {
            return createMessagesTypeAdapter();
        }

        @Override
        public Adapter caseOutputFormatType(OutputFormatType object) {
            return createOutputFormatTypeAdapter();
        }

        @Override
        public Adapter caseOutputLabelType(OutputLabelType object) {
            return createOutputLabelTypeAdapter();
        }

        @Override
        public Adapter caseOutputLinkType(OutputLinkType object) {
            return createOutputLinkTypeAdapter();
        }

        @Override
        public Adapter caseOutputScriptType(OutputScriptType object) {
            return createOutputScriptTypeAdapter();
        }

        @Override
        public Adapter caseOutputStyleSheetType(OutputStyleSheetType object) {
            return createOutputStyleSheetTypeAdapter();
        }

        @Override
        public Adapter caseOutputTextType(OutputTextType object) {
            return createOutputTextTypeAdapter();
        }

        @Override
        public Adapter casePanelGridType(PanelGridType object) {
            return createPanelGridTypeAdapter();
        }

        @Override
        public Adapter casePanelGroupType(PanelGroupType object) {
            return createPanelGroupTypeAdapter();
        }

        @Override
        public Adapter caseSelectBooleanCheckboxType(SelectBooleanCheckboxType object) {
            return createSelectBooleanCheckboxTypeAdapter();
        }

        @Override
        public Adapter caseSelectManyCheckboxType(SelectManyCheckboxType object) {
            return createSelectManyCheckboxTypeAdapter();
        }

        @Override
        public Adapter caseSelectManyListboxType(SelectManyListboxType object) {
            return createSelectManyListboxTypeAdapter();
        }

        @Override
        public Adapter caseSelectManyMenuType(SelectManyMenuType object) {
            return createSelectManyMenuTypeAdapter();
        }

        @Override
        public Adapter caseSelectOneListboxType(SelectOneListboxType object) {
            return createSelectOneListboxTypeAdapter();
        }

        @Override
        public Adapter caseSelectOneMenuType(SelectOneMenuType object) {
            return createSelectOneMenuTypeAdapter();
        }

        @Override
        public Adapter caseSelectOneRadioType(SelectOneRadioType object) {
            return createSelectOneRadioTypeAdapter();
        }

        @Override
        public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
            return createAbstractBaseTagAdapter();
        }

        @Override
        public Adapter caseAbstractFaceletsTag(AbstractFaceletsTag object) {
            return createAbstractFaceletsTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
            return createAbstractJSFComponentTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
            return createAbstractJSPTagAdapter();
        }

        @Override
        public Adapter caseActionSourceTag(ActionSourceTag object) {
            return createActionSourceTagAdapter();
        }

        @Override
        public Adapter caseEditableValueHolderTag(EditableValueHolderTag object) {
            return createEditableValueHolderTagAdapter();
        }

        @Override
        public Adapter caseInputMessagesTag(InputMessagesTag object) {
            return createInputMessagesTagAdapter();
        }

        @Override
        public Adapter caseResourceTag(ResourceTag object) {
            return createResourceTagAdapter();
        }

        @Override
        public Adapter caseUICommandTag(UICommandTag object) {
            return createUICommandTagAdapter();
        }

        @Override
        public Adapter caseUIDataTag(UIDataTag object) {
            return createUIDataTagAdapter();
        }

        @Override
        public Adapter caseUIGraphicTag(UIGraphicTag object) {
            return createUIGraphicTagAdapter();
        }

        @Override
        public Adapter caseUIInputTag(UIInputTag object) {
            return createUIInputTagAdapter();
        }

        @Override
        public Adapter caseUIMessageTag(UIMessageTag object) {
            return createUIMessageTagAdapter();
        }

        @Override
        public Adapter caseUIOutputTag(UIOutputTag object) {
            return createUIOutputTagAdapter();
        }

        @Override
        public Adapter caseValueHolderTag(ValueHolderTag object) {
            return createValueHolderTagAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }

    public Adapter createClientGestureListenerAdapter() {
        return null;
    }

    public Adapter createClientFocusListenerAdapter() {
        return null;
    }

    public Adapter createChangeableClientFocusListenerAdapter() {
        return null;
    }

    public Adapter createCSSStyledTagAdapter() {
        return null;
    }

    public Adapter createLanguageAdapter() {
        return null;
    }

    public Adapter createClickableAdapter() {
        return null;
    }

    public Adapter createSelectableAdapter() {
        return null;
    }

    public Adapter createEnableAdapter() {
        return null;
    }

    public Adapter createSelectCommonAttrsAdapter() {
        return null;
    }

    public Adapter createAbstractLinkTagAdapter() {
        return null;
    }

    public Adapter createAbstractGridTagAdapter() {
        return null;
    }

    public Adapter createHtmlMessageTagAdapter() {
        return null;
    }

    public Adapter createBodyTypeAdapter() {
        return null;
    }

    public Adapter createButtonTypeAdapter() {
        return null;
    }

    public Adapter createColumnTypeAdapter() {
        return null;
    }

    public Adapter createCommandButtonTypeAdapter() {
        return null;
    }

    public Adapter createCommandLinkTypeAdapter() {
        return null;
    }

    public Adapter createDataTableTypeAdapter() {
        return null;
    }

    public Adapter createFormTypeAdapter() {
        return null;
    }

    public Adapter createGraphicImageTypeAdapter() {
        return null;
    }

    public Adapter createHeadTypeAdapter() {
        return null;
    }

    public Adapter createHLinkTypeAdapter() {
        return null;
    }

    public Adapter createInputHiddenTypeAdapter() {
        return null;
    }

    public Adapter createInputSecretTypeAdapter() {
        return null;
    }

    public Adapter createInputTextTypeAdapter() {
        return null;
    }

    public Adapter createInputTextareaTypeAdapter() {
        return null;
    }

    public Adapter createMessageTypeAdapter() {
        return null;
    }

    public Adapter createMessagesTypeAdapter() {
        return null;
    }

    public Adapter createOutputFormatTypeAdapter() {
        return null;
    }

    public Adapter createOutputLabelTypeAdapter() {
        return null;
    }

    public Adapter createOutputLinkTypeAdapter() {
        return null;
    }

    public Adapter createOutputScriptTypeAdapter() {
        return null;
    }

    public Adapter createOutputStyleSheetTypeAdapter() {
        return null;
    }

    public Adapter createOutputTextTypeAdapter() {
        return null;
    }

    public Adapter createPanelGridTypeAdapter() {
        return null;
    }

    public Adapter createPanelGroupTypeAdapter() {
        return null;
    }

    public Adapter createSelectBooleanCheckboxTypeAdapter() {
        return null;
    }

    public Adapter createSelectManyCheckboxTypeAdapter() {
        return null;
    }

    public Adapter createSelectManyListboxTypeAdapter() {
        return null;
    }

    public Adapter createSelectManyMenuTypeAdapter() {
        return null;
    }

    public Adapter createSelectOneListboxTypeAdapter() {
        return null;
    }

    public Adapter createSelectOneMenuTypeAdapter() {
        return null;
    }

    public Adapter createSelectOneRadioTypeAdapter() {
        return null;
    }

    public Adapter createAbstractBaseTagAdapter() {
        return null;
    }

    public Adapter createAbstractFaceletsTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSFComponentTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSPTagAdapter() {
        return null;
    }

    public Adapter createActionSourceTagAdapter() {
        return null;
    }

    public Adapter createEditableValueHolderTagAdapter() {
        return null;
    }

    public Adapter createInputMessagesTagAdapter() {
        return null;
    }

    public Adapter createResourceTagAdapter() {
        return null;
    }

    public Adapter createUICommandTagAdapter() {
        return null;
    }

    public Adapter createUIDataTagAdapter() {
        return null;
    }

    public Adapter createUIGraphicTagAdapter() {
        return null;
    }

    public Adapter createUIInputTagAdapter() {
        return null;
    }

    public Adapter createUIMessageTagAdapter() {
        return null;
    }

    public Adapter createUIOutputTagAdapter() {
        return null;
    }

    public Adapter createValueHolderTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This default implementation returns null.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // HtmlAdapterFactory
