package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. Feature ids count the three features every tag
 * inherits from the JSP tag base (mixed content, child tags, template text) first, then the
 * features of each supertype in declaration order, then the class's own.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBaseFactory
 * @model kind="package"
 * @generated
 */
public interface FacesTagBasePackage extends EPackage {
    /** The package name. @generated */
    String eNAME = "facestagbase"; //$NON-NLS-1$

    /** The package namespace URI. @generated */
    String eNS_URI = "http://com.oracle/facestagbase"; //$NON-NLS-1$

    /** The package namespace name. @generated */
    String eNS_PREFIX = "fbase"; //$NON-NLS-1$

    /** The singleton instance of the package. @generated */
    FacesTagBasePackage eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.FacesTagBasePackageImpl.init();

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag <em>AbstractJSFComponentTag</em>}' class. @generated */
    int ABSTRACT_JSF_COMPONENT_TAG = 0;
    int ABSTRACT_JSF_COMPONENT_TAG__RENDERED = 3;
    int ABSTRACT_JSF_COMPONENT_TAG__ID = 4;
    int ABSTRACT_JSF_COMPONENT_TAG__BINDING = 5;
    int ABSTRACT_JSF_COMPONENT_TAG_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag <em>AbstractJSPComponentTag</em>}' class. @generated */
    int ABSTRACT_JSP_COMPONENT_TAG = 1;
    int ABSTRACT_JSP_COMPONENT_TAG__RENDERED = 3;
    int ABSTRACT_JSP_COMPONENT_TAG__ID = 4;
    int ABSTRACT_JSP_COMPONENT_TAG__BINDING = 5;
    int ABSTRACT_JSP_COMPONENT_TAG_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag <em>ActionSourceTag</em>}' class. @generated */
    int ACTION_SOURCE_TAG = 2;
    int ACTION_SOURCE_TAG__ACTION_LISTENER = 0;
    int ACTION_SOURCE_TAG__ACTION = 1;
    int ACTION_SOURCE_TAG__IMMEDIATE = 2;
    int ACTION_SOURCE_TAG_FEATURE_COUNT = 3;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag <em>ValueHolderTag</em>}' class. @generated */
    int VALUE_HOLDER_TAG = 3;
    int VALUE_HOLDER_TAG__VALUE = 0;
    int VALUE_HOLDER_TAG__CONVERTER = 1;
    int VALUE_HOLDER_TAG_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag <em>EditableValueHolderTag</em>}' class. @generated */
    int EDITABLE_VALUE_HOLDER_TAG = 4;
    int EDITABLE_VALUE_HOLDER_TAG__VALIDATOR = 0;
    int EDITABLE_VALUE_HOLDER_TAG__REQUIRED = 1;
    int EDITABLE_VALUE_HOLDER_TAG__IMMEDIATE = 2;
    int EDITABLE_VALUE_HOLDER_TAG__VALUE_CHANGE_LISTENER = 3;
    int EDITABLE_VALUE_HOLDER_TAG_FEATURE_COUNT = 4;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag <em>InputMessagesTag</em>}' class. @generated */
    int INPUT_MESSAGES_TAG = 5;
    int INPUT_MESSAGES_TAG__REQUIRED_MESSAGE = 0;
    int INPUT_MESSAGES_TAG__CONVERTER_MESSAGE = 1;
    int INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE = 2;
    int INPUT_MESSAGES_TAG_FEATURE_COUNT = 3;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag <em>ResourceTag</em>}' class. @generated */
    int RESOURCE_TAG = 6;
    int RESOURCE_TAG__NAME = 0;
    int RESOURCE_TAG__LIBRARY = 1;
    int RESOURCE_TAG_FEATURE_COUNT = 2;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag <em>UICommandTag</em>}' class. @generated */
    int UI_COMMAND_TAG = 7;
    int UI_COMMAND_TAG__VALUE = 9;
    int UI_COMMAND_TAG_FEATURE_COUNT = 10;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag <em>UIDataTag</em>}' class. @generated */
    int UI_DATA_TAG = 8;
    int UI_DATA_TAG__FIRST = 6;
    int UI_DATA_TAG__ROWS = 7;
    int UI_DATA_TAG__VALUE = 8;
    int UI_DATA_TAG__VAR = 9;
    int UI_DATA_TAG_FEATURE_COUNT = 10;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag <em>UIGraphicTag</em>}' class. @generated */
    int UI_GRAPHIC_TAG = 9;
    int UI_GRAPHIC_TAG_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag <em>UIInputTag</em>}' class. @generated */
    int UI_INPUT_TAG = 10;
    int UI_INPUT_TAG_FEATURE_COUNT = 12;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag <em>UIMessageTag</em>}' class. @generated */
    int UI_MESSAGE_TAG = 11;
    int UI_MESSAGE_TAG__SHOW_SUMMARY = 6;
    int UI_MESSAGE_TAG__SHOW_DETAIL = 7;
    int UI_MESSAGE_TAG_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag <em>UIOutputTag</em>}' class. @generated */
    int UI_OUTPUT_TAG = 12;
    int UI_OUTPUT_TAG_FEATURE_COUNT = 8;

    /** Returns the meta object for class '{@link AbstractJSFComponentTag <em>AbstractJSFComponentTag</em>}'. @generated */
    EClass getAbstractJSFComponentTag();
    EAttribute getAbstractJSFComponentTag_Rendered();
    EAttribute getAbstractJSFComponentTag_Id();
    EAttribute getAbstractJSFComponentTag_Binding();

    /** Returns the meta object for class '{@link AbstractJSPComponentTag <em>AbstractJSPComponentTag</em>}'. @generated */
    EClass getAbstractJSPComponentTag();
    EAttribute getAbstractJSPComponentTag_Rendered();
    EAttribute getAbstractJSPComponentTag_Id();
    EAttribute getAbstractJSPComponentTag_Binding();

    /** Returns the meta object for class '{@link ActionSourceTag <em>ActionSourceTag</em>}'. @generated */
    EClass getActionSourceTag();
    EAttribute getActionSourceTag_ActionListener();
    EAttribute getActionSourceTag_Action();
    EAttribute getActionSourceTag_Immediate();

    /** Returns the meta object for class '{@link ValueHolderTag <em>ValueHolderTag</em>}'. @generated */
    EClass getValueHolderTag();
    EAttribute getValueHolderTag_Value();
    EAttribute getValueHolderTag_Converter();

    /** Returns the meta object for class '{@link EditableValueHolderTag <em>EditableValueHolderTag</em>}'. @generated */
    EClass getEditableValueHolderTag();
    EAttribute getEditableValueHolderTag_Validator();
    EAttribute getEditableValueHolderTag_Required();
    EAttribute getEditableValueHolderTag_Immediate();
    EAttribute getEditableValueHolderTag_ValueChangeListener();

    /** Returns the meta object for class '{@link InputMessagesTag <em>InputMessagesTag</em>}'. @generated */
    EClass getInputMessagesTag();
    EAttribute getInputMessagesTag_RequiredMessage();
    EAttribute getInputMessagesTag_ConverterMessage();
    EAttribute getInputMessagesTag_ValidatorMessage();

    /** Returns the meta object for class '{@link ResourceTag <em>ResourceTag</em>}'. @generated */
    EClass getResourceTag();
    EAttribute getResourceTag_Name();
    EAttribute getResourceTag_Library();

    /** Returns the meta object for class '{@link UICommandTag <em>UICommandTag</em>}'. @generated */
    EClass getUICommandTag();
    EAttribute getUICommandTag_Value();

    /** Returns the meta object for class '{@link UIDataTag <em>UIDataTag</em>}'. @generated */
    EClass getUIDataTag();
    EAttribute getUIDataTag_First();
    EAttribute getUIDataTag_Rows();
    EAttribute getUIDataTag_Value();
    EAttribute getUIDataTag_Var();

    /** Returns the meta object for class '{@link UIGraphicTag <em>UIGraphicTag</em>}'. @generated */
    EClass getUIGraphicTag();

    /** Returns the meta object for class '{@link UIInputTag <em>UIInputTag</em>}'. @generated */
    EClass getUIInputTag();

    /** Returns the meta object for class '{@link UIMessageTag <em>UIMessageTag</em>}'. @generated */
    EClass getUIMessageTag();
    EAttribute getUIMessageTag_ShowSummary();
    EAttribute getUIMessageTag_ShowDetail();

    /** Returns the meta object for class '{@link UIOutputTag <em>UIOutputTag</em>}'. @generated */
    EClass getUIOutputTag();

    /**
     * Returns the factory that creates the instances of the model.
     * @generated
     */
    FacesTagBaseFactory getFacesTagBaseFactory();

    /**
     * Defines literals for the meta objects that represent each class and each feature of
     * each class.
     * @generated
     */
    interface Literals {
        EClass ABSTRACT_JSF_COMPONENT_TAG = eINSTANCE.getAbstractJSFComponentTag();
        EAttribute ABSTRACT_JSF_COMPONENT_TAG__RENDERED = eINSTANCE.getAbstractJSFComponentTag_Rendered();
        EAttribute ABSTRACT_JSF_COMPONENT_TAG__ID = eINSTANCE.getAbstractJSFComponentTag_Id();
        EAttribute ABSTRACT_JSF_COMPONENT_TAG__BINDING = eINSTANCE.getAbstractJSFComponentTag_Binding();

        EClass ABSTRACT_JSP_COMPONENT_TAG = eINSTANCE.getAbstractJSPComponentTag();
        EAttribute ABSTRACT_JSP_COMPONENT_TAG__RENDERED = eINSTANCE.getAbstractJSPComponentTag_Rendered();
        EAttribute ABSTRACT_JSP_COMPONENT_TAG__ID = eINSTANCE.getAbstractJSPComponentTag_Id();
        EAttribute ABSTRACT_JSP_COMPONENT_TAG__BINDING = eINSTANCE.getAbstractJSPComponentTag_Binding();

        EClass ACTION_SOURCE_TAG = eINSTANCE.getActionSourceTag();
        EAttribute ACTION_SOURCE_TAG__ACTION_LISTENER = eINSTANCE.getActionSourceTag_ActionListener();
        EAttribute ACTION_SOURCE_TAG__ACTION = eINSTANCE.getActionSourceTag_Action();
        EAttribute ACTION_SOURCE_TAG__IMMEDIATE = eINSTANCE.getActionSourceTag_Immediate();

        EClass VALUE_HOLDER_TAG = eINSTANCE.getValueHolderTag();
        EAttribute VALUE_HOLDER_TAG__VALUE = eINSTANCE.getValueHolderTag_Value();
        EAttribute VALUE_HOLDER_TAG__CONVERTER = eINSTANCE.getValueHolderTag_Converter();

        EClass EDITABLE_VALUE_HOLDER_TAG = eINSTANCE.getEditableValueHolderTag();
        EAttribute EDITABLE_VALUE_HOLDER_TAG__VALIDATOR = eINSTANCE.getEditableValueHolderTag_Validator();
        EAttribute EDITABLE_VALUE_HOLDER_TAG__REQUIRED = eINSTANCE.getEditableValueHolderTag_Required();
        EAttribute EDITABLE_VALUE_HOLDER_TAG__IMMEDIATE = eINSTANCE.getEditableValueHolderTag_Immediate();
        EAttribute EDITABLE_VALUE_HOLDER_TAG__VALUE_CHANGE_LISTENER = eINSTANCE.getEditableValueHolderTag_ValueChangeListener();

        EClass INPUT_MESSAGES_TAG = eINSTANCE.getInputMessagesTag();
        EAttribute INPUT_MESSAGES_TAG__REQUIRED_MESSAGE = eINSTANCE.getInputMessagesTag_RequiredMessage();
        EAttribute INPUT_MESSAGES_TAG__CONVERTER_MESSAGE = eINSTANCE.getInputMessagesTag_ConverterMessage();
        EAttribute INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE = eINSTANCE.getInputMessagesTag_ValidatorMessage();

        EClass RESOURCE_TAG = eINSTANCE.getResourceTag();
        EAttribute RESOURCE_TAG__NAME = eINSTANCE.getResourceTag_Name();
        EAttribute RESOURCE_TAG__LIBRARY = eINSTANCE.getResourceTag_Library();

        EClass UI_COMMAND_TAG = eINSTANCE.getUICommandTag();
        EAttribute UI_COMMAND_TAG__VALUE = eINSTANCE.getUICommandTag_Value();

        EClass UI_DATA_TAG = eINSTANCE.getUIDataTag();
        EAttribute UI_DATA_TAG__FIRST = eINSTANCE.getUIDataTag_First();
        EAttribute UI_DATA_TAG__ROWS = eINSTANCE.getUIDataTag_Rows();
        EAttribute UI_DATA_TAG__VALUE = eINSTANCE.getUIDataTag_Value();
        EAttribute UI_DATA_TAG__VAR = eINSTANCE.getUIDataTag_Var();

        EClass UI_GRAPHIC_TAG = eINSTANCE.getUIGraphicTag();

        EClass UI_INPUT_TAG = eINSTANCE.getUIInputTag();

        EClass UI_MESSAGE_TAG = eINSTANCE.getUIMessageTag();
        EAttribute UI_MESSAGE_TAG__SHOW_SUMMARY = eINSTANCE.getUIMessageTag_ShowSummary();
        EAttribute UI_MESSAGE_TAG__SHOW_DETAIL = eINSTANCE.getUIMessageTag_ShowDetail();

        EClass UI_OUTPUT_TAG = eINSTANCE.getUIOutputTag();
    }

} // FacesTagBasePackage
