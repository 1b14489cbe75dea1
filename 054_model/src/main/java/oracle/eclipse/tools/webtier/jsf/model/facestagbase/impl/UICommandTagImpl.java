package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UICommandTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class UICommandTagImpl extends AbstractJSFComponentTagImpl implements UICommandTag {
    /**
     * @generated
     */
    protected UICommandTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.UI_COMMAND_TAG;
    }

    public String getActionListener() {
        return (String)eGet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION_LISTENER, true);
    }

    public void setActionListener(String newActionListener) {
        eSet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION_LISTENER, newActionListener);
    }

    public String getAction() {
        return (String)eGet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION, true);
    }

    public void setAction(String newAction) {
        eSet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__ACTION, newAction);
    }

    public String getImmediate() {
        return (String)eGet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__IMMEDIATE, true);
    }

    public void setImmediate(String newImmediate) {
        eSet(FacesTagBasePackage.Literals.ACTION_SOURCE_TAG__IMMEDIATE, newImmediate);
    }

    public String getValue() {
        return (String)eGet(FacesTagBasePackage.Literals.UI_COMMAND_TAG__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(FacesTagBasePackage.Literals.UI_COMMAND_TAG__VALUE, newValue);
    }
} // UICommandTagImpl
