package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UIOutputTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class UIOutputTagImpl extends AbstractJSFComponentTagImpl implements UIOutputTag {
    /**
     * @generated
     */
    protected UIOutputTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.UI_OUTPUT_TAG;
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
} // UIOutputTagImpl
