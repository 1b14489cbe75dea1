package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage
 * @generated
 */
public interface HtmlFactory extends EFactory {
    /** The singleton instance of the factory. @generated */
    HtmlFactory eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.html.impl.HtmlFactoryImpl.init();

    /**
     * Returns a new object of class '<em>BodyType</em>'.
     * @generated
     */
    BodyType createBodyType();

    /**
     * Returns a new object of class '<em>ButtonType</em>'.
     * @generated
     */
    ButtonType createButtonType();

    /**
     * Returns a new object of class '<em>ColumnType</em>'.
     * @generated
     */
    ColumnType createColumnType();

    /**
     * Returns a new object of class '<em>CommandButtonType</em>'.
     * @generated
     */
    CommandButtonType createCommandButtonType();

    /**
     * Returns a new object of class '<em>CommandLinkType</em>'.
     * @generated
     */
    CommandLinkType createCommandLinkType();

    /**
     * Returns a new object of class '<em>DataTableType</em>'.
     * @generated
     */
    DataTableType createDataTableType();

    /**
     * Returns a new object of class '<em>FormType</em>'.
     * @generated
     */
    FormType createFormType();

    /**
     * Returns a new object of class '<em>GraphicImageType</em>'.
     * @generated
     */
    GraphicImageType createGraphicImageType();

    /**
     * Returns a new object of class '<em>HeadType</em>'.
     * @generated
     */
    HeadType createHeadType();

    /**
     * Returns a new object of class '<em>HLinkType</em>'.
     * @generated
     */
    HLinkType createHLinkType();

    /**
     * Returns a new object of class '<em>InputHiddenType</em>'.
     * @generated
     */
    InputHiddenType createInputHiddenType();

    /**
     * Returns a new object of class '<em>InputSecretType</em>'.
     * @generated
     */
    InputSecretType createInputSecretType();

    /**
     * Returns a new object of class '<em>InputTextType</em>'.
     * @generated
     */
    InputTextType createInputTextType();

    /**
     * Returns a new object of class '<em>InputTextareaType</em>'.
     * @generated
     */
    InputTextareaType createInputTextareaType();

    /**
     * Returns a new object of class '<em>MessageType</em>'.
     * @generated
     */
    MessageType createMessageType();

    /**
     * Returns a new object of class '<em>MessagesType</em>'.
     * @generated
     */
    MessagesType createMessagesType();

    /**
     * Returns a new object of class '<em>OutputFormatType</em>'.
     * @generated
     */
    OutputFormatType createOutputFormatType();

    /**
     * Returns a new object of class '<em>OutputLabelType</em>'.
     * @generated
     */
    OutputLabelType createOutputLabelType();

    /**
     * Returns a new object of class '<em>OutputLinkType</em>'.
     * @generated
     */
    OutputLinkType createOutputLinkType();

    /**
     * Returns a new object of class '<em>OutputScriptType</em>'.
     * @generated
     */
    OutputScriptType createOutputScriptType();

    /**
     * Returns a new object of class '<em>OutputStyleSheetType</em>'.
     * @generated
     */
    OutputStyleSheetType createOutputStyleSheetType();

    /**
     * Returns a new object of class '<em>OutputTextType</em>'.
     * @generated
     */
    OutputTextType createOutputTextType();

    /**
     * Returns a new object of class '<em>PanelGridType</em>'.
     * @generated
     */
    PanelGridType createPanelGridType();

    /**
     * Returns a new object of class '<em>PanelGroupType</em>'.
     * @generated
     */
    PanelGroupType createPanelGroupType();

    /**
     * Returns a new object of class '<em>SelectBooleanCheckboxType</em>'.
     * @generated
     */
    SelectBooleanCheckboxType createSelectBooleanCheckboxType();

    /**
     * Returns a new object of class '<em>SelectManyCheckboxType</em>'.
     * @generated
     */
    SelectManyCheckboxType createSelectManyCheckboxType();

    /**
     * Returns a new object of class '<em>SelectManyListboxType</em>'.
     * @generated
     */
    SelectManyListboxType createSelectManyListboxType();

    /**
     * Returns a new object of class '<em>SelectManyMenuType</em>'.
     * @generated
     */
    SelectManyMenuType createSelectManyMenuType();

    /**
     * Returns a new object of class '<em>SelectOneListboxType</em>'.
     * @generated
     */
    SelectOneListboxType createSelectOneListboxType();

    /**
     * Returns a new object of class '<em>SelectOneMenuType</em>'.
     * @generated
     */
    SelectOneMenuType createSelectOneMenuType();

    /**
     * Returns a new object of class '<em>SelectOneRadioType</em>'.
     * @generated
     */
    SelectOneRadioType createSelectOneRadioType();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    HtmlPackage getHtmlPackage();

} // HtmlFactory
