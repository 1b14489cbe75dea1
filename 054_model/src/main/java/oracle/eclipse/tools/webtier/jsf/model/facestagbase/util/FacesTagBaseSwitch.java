package oracle.eclipse.tools.webtier.jsf.model.facestagbase.util;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage
 * @generated
 */
public class FacesTagBaseSwitch<T> extends Switch<T> {
    protected static FacesTagBasePackage modelPackage;

    public FacesTagBaseSwitch() {
        if (modelPackage == null) {
            modelPackage = FacesTagBasePackage.eINSTANCE;
        }
    }

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case FacesTagBasePackage.ABSTRACT_JSF_COMPONENT_TAG: {
                AbstractJSFComponentTag abstractJSFComponentTag = (AbstractJSFComponentTag)theEObject;
                T result = caseAbstractJSFComponentTag(abstractJSFComponentTag);
                if (result == null) result = caseAbstractJSPTag(abstractJSFComponentTag);
                if (result == null) result = caseAbstractBaseTag(abstractJSFComponentTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.ABSTRACT_JSP_COMPONENT_TAG: {
                AbstractJSPComponentTag abstractJSPComponentTag = (AbstractJSPComponentTag)theEObject;
                T result = caseAbstractJSPComponentTag(abstractJSPComponentTag);
                if (result == null) result = caseAbstractJSPTag(abstractJSPComponentTag);
                if (result == null) result = caseAbstractBaseTag(abstractJSPComponentTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.ACTION_SOURCE_TAG: {
                ActionSourceTag actionSourceTag = (ActionSourceTag)theEObject;
                T result = caseActionSourceTag(actionSourceTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.VALUE_HOLDER_TAG: {
                ValueHolderTag valueHolderTag = (ValueHolderTag)theEObject;
                T result = caseValueHolderTag(valueHolderTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.EDITABLE_VALUE_HOLDER_TAG: {
                EditableValueHolderTag editableValueHolderTag = (EditableValueHolderTag)theEObject;
                T result = caseEditableValueHolderTag(editableValueHolderTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.INPUT_MESSAGES_TAG: {
                InputMessagesTag inputMessagesTag = (InputMessagesTag)theEObject;
                T result = caseInputMessagesTag(inputMessagesTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.RESOURCE_TAG: {
                ResourceTag resourceTag = (ResourceTag)theEObject;
                T result = caseResourceTag(resourceTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_COMMAND_TAG: {
                UICommandTag uICommandTag = (UICommandTag)theEObject;
                T result = caseUICommandTag(uICommandTag);
                if (result == null) result = caseAbstractJSFComponentTag(uICommandTag);
                if (result == null) result = caseAbstractJSPTag(uICommandTag);
                if (result == null) result = caseAbstractBaseTag(uICommandTag);
                if (result == null) result = caseActionSourceTag(uICommandTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_DATA_TAG: {
                UIDataTag uIDataTag = (UIDataTag)theEObject;
                T result = caseUIDataTag(uIDataTag);
                if (result == null) result = caseAbstractJSFComponentTag(uIDataTag);
                if (result == null) result = caseAbstractJSPTag(uIDataTag);
                if (result == null) result = caseAbstractBaseTag(uIDataTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_GRAPHIC_TAG: {
                UIGraphicTag uIGraphicTag = (UIGraphicTag)theEObject;
                T result = caseUIGraphicTag(uIGraphicTag);
                if (result == null) result = caseAbstractJSFComponentTag(uIGraphicTag);
                if (result == null) result = caseAbstractJSPTag(uIGraphicTag);
                if (result == null) result = caseAbstractBaseTag(uIGraphicTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_INPUT_TAG: {
                UIInputTag uIInputTag = (UIInputTag)theEObject;
                T result = caseUIInputTag(uIInputTag);
                if (result == null) result = caseAbstractJSFComponentTag(uIInputTag);
                if (result == null) result = caseAbstractJSPTag(uIInputTag);
                if (result == null) result = caseAbstractBaseTag(uIInputTag);
                if (result == null) result = caseValueHolderTag(uIInputTag);
                if (result == null) result = caseEditableValueHolderTag(uIInputTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_MESSAGE_TAG: {
                UIMessageTag uIMessageTag = (UIMessageTag)theEObject;
                T result = caseUIMessageTag(uIMessageTag);
                if (result == null) result = caseAbstractJSFComponentTag(uIMessageTag);
                if (result == null) result = caseAbstractJSPTag(uIMessageTag);
                if (result == null) result = caseAbstractBaseTag(uIMessageTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case FacesTagBasePackage.UI_OUTPUT_TAG: {
                UIOutputTag uIOutputTag = (UIOutputTag)theEObject;
                T result = caseUIOutputTag(uIOutputTag);
                if (result == null) result = caseAbstractJSFComponentTag(uIOutputTag);
                if (result == null) result = caseAbstractJSPTag(uIOutputTag);
                if (result == null) result = caseAbstractBaseTag(uIOutputTag);
                if (result == null) result = caseValueHolderTag(uIOutputTag);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    public T caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
        return null;
    }

    public T caseAbstractJSPComponentTag(AbstractJSPComponentTag object) {
        return null;
    }

    public T caseActionSourceTag(ActionSourceTag object) {
        return null;
    }

    public T caseValueHolderTag(ValueHolderTag object) {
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

    public T caseAbstractBaseTag(AbstractBaseTag object) {
        return null;
    }

    public T caseAbstractJSPTag(AbstractJSPTag object) {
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

} // FacesTagBaseSwitch
