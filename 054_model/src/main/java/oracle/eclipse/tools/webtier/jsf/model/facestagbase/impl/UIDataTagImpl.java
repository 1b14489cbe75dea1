package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UIDataTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class UIDataTagImpl extends AbstractJSFComponentTagImpl implements UIDataTag {
    /**
     * @generated
     */
    protected UIDataTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.UI_DATA_TAG;
    }

    public String getFirst() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_DATA_TAG__FIRST, true);
    }

    public void setFirst(String newFirst) {
        eSet(FacesTagBasePackage.Literals.UI_DATA_TAG__FIRST, newFirst);
    }

    public String getRows() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_DATA_TAG__ROWS, true);
    }

    public void setRows(String newRows) {
        eSet(FacesTagBasePackage.Literals.UI_DATA_TAG__ROWS, newRows);
    }

    public String getValue() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_DATA_TAG__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(FacesTagBasePackage.Literals.UI_DATA_TAG__VALUE, newValue);
    }

    public String getVar() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_DATA_TAG__VAR, true);
    }

    public void setVar(String newVar) {
        eSet(FacesTagBasePackage.Literals.UI_DATA_TAG__VAR, newVar);
    }
} // UIDataTagImpl
