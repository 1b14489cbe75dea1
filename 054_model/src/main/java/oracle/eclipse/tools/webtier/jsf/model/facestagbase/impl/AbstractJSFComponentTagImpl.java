package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AbstractJSFComponentTag</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public abstract class AbstractJSFComponentTagImpl extends AbstractJSPTagImpl implements AbstractJSFComponentTag {
    /**
     * @generated
     */
    protected AbstractJSFComponentTagImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG;
    }

    public String getRendered() {
        return (String)eGet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__RENDERED, true);
    }

    public void setRendered(String newRendered) {
        eSet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__RENDERED, newRendered);
    }

    public String getId() {
        return (String)eGet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__ID, true);
    }

    public void setId(String newId) {
        eSet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__ID, newId);
    }

    public String getBinding() {
        return (String)eGet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(FacesTagBasePackage.Literals.ABSTRACT_JSF_COMPONENT_TAG__BINDING, newBinding);
    }
} // AbstractJSFComponentTagImpl
