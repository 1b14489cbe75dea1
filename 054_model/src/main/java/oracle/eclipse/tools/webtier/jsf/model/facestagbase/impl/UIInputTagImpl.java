package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UIInputTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class UIInputTagImpl extends AbstractJSFComponentTagImpl implements UIInputTag {
    /**
     * @generated
     */
    protected UIInputTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.UI_INPUT_TAG;
    }

    public String getValue() {
        return (String)eGet(FacesTagBasePackage.Literals.VALUE_HOLDER_TAG__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(FacesTagBasePackage.Literals.VALUE_HOLDER_TAG__VALUE, newValue);
    }

    public String getConverter() {
        return (String)eGet(FacesTagBasePackage.Literals.VALUE_HOLDER_TAG__CONVERTER, true);
    }

    public void setConverter(String newConverter) {
        eSet(FacesTagBasePackage.Literals.VALUE_HOLDER_TAG__CONVERTER, newConverter);
    }

    public String getValidator() {
        return (String)eGet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__VALIDATOR, true);
    }

    public void setValidator(String newValidator) {
        eSet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__VALIDATOR, newValidator);
    }

    public String getRequired() {
        return (String)eGet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__REQUIRED, true);
    }

    public void setRequired(String newRequired) {
        eSet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__REQUIRED, newRequired);
    }

    public String getImmediate() {
        return (String)eGet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__IMMEDIATE, true);
    }

    public void setImmediate(String newImmediate) {
        eSet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__IMMEDIATE, newImmediate);
    }

    public String getValueChangeListener() {
        return (String)eGet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__VALUE_CHANGE_LISTENER, true);
    }

    public void setValueChangeListener(String newValueChangeListener) {
        eSet(FacesTagBasePackage.Literals.EDITABLE_VALUE_HOLDER_TAG__VALUE_CHANGE_LISTENER, newValueChangeListener);
    }
} // UIInputTagImpl
