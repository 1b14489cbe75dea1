package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewActionType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>ViewActionType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ViewActionTypeImpl extends AbstractBaseTagImpl implements ViewActionType {
    /**
     * @generated
     */
    protected ViewActionTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VIEW_ACTION_TYPE;
    }

    /**
     * The tag's name: the XML name of its class less the "_._type" suffix, e.g. "body".
     */
    public String getTagName() {
        String name = ExtendedMetaData.INSTANCE.getName(eClass());
        int suffix = name.indexOf("_._type"); //$NON-NLS-1$
        return suffix < 0 ? name : name.substring(0, suffix);
    }

    /**
     * The tag's namespace: the namespace URI of its tag library's package.
     */
    public String getNamespaceUri() {
        return eClass().getEPackage().getNsURI();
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

    public String getOnPostback() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__ON_POSTBACK, true);
    }

    public void setOnPostback(String newOnPostback) {
        eSet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__ON_POSTBACK, newOnPostback);
    }

    public String getPhase() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__PHASE, true);
    }

    public void setPhase(String newPhase) {
        eSet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__PHASE, newPhase);
    }

    public String getRendered() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__RENDERED, true);
    }

    public void setRendered(String newRendered) {
        eSet(JSFCorePackage.Literals.VIEW_ACTION_TYPE__RENDERED, newRendered);
    }
} // ViewActionTypeImpl
