package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.AjaxType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>AjaxType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class AjaxTypeImpl extends AbstractBaseTagImpl implements AjaxType {
    /**
     * @generated
     */
    protected AjaxTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.AJAX_TYPE;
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

    public String getDelay() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__DELAY, true);
    }

    public void setDelay(String newDelay) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__DELAY, newDelay);
    }

    public String getDisabled() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__DISABLED, newDisabled);
    }

    public String getEvent() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__EVENT, true);
    }

    public void setEvent(String newEvent) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__EVENT, newEvent);
    }

    public String getExecute() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__EXECUTE, true);
    }

    public void setExecute(String newExecute) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__EXECUTE, newExecute);
    }

    public String getImmediate() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__IMMEDIATE, true);
    }

    public void setImmediate(String newImmediate) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__IMMEDIATE, newImmediate);
    }

    public String getListener() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__LISTENER, true);
    }

    public void setListener(String newListener) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__LISTENER, newListener);
    }

    public String getOnevent() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__ONEVENT, true);
    }

    public void setOnevent(String newOnevent) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__ONEVENT, newOnevent);
    }

    public String getOnerror() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__ONERROR, true);
    }

    public void setOnerror(String newOnerror) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__ONERROR, newOnerror);
    }

    public String getRender() {
        return (String)eGet(JSFCorePackage.Literals.AJAX_TYPE__RENDER, true);
    }

    public void setRender(String newRender) {
        eSet(JSFCorePackage.Literals.AJAX_TYPE__RENDER, newRender);
    }
} // AjaxTypeImpl
