package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSPComponentTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ViewType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ViewTypeImpl extends AbstractJSPComponentTagImpl implements ViewType {
    /**
     * @generated
     */
    protected ViewTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VIEW_TYPE;
    }

    public String getLocale() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__LOCALE, true);
    }

    public void setLocale(String newLocale) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__LOCALE, newLocale);
    }

    public String getRenderKitId() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__RENDER_KIT_ID, true);
    }

    public void setRenderKitId(String newRenderKitId) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__RENDER_KIT_ID, newRenderKitId);
    }

    public String getBeforePhase() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__BEFORE_PHASE, true);
    }

    public void setBeforePhase(String newBeforePhase) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__BEFORE_PHASE, newBeforePhase);
    }

    public String getAfterPhase() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__AFTER_PHASE, true);
    }

    public void setAfterPhase(String newAfterPhase) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__AFTER_PHASE, newAfterPhase);
    }

    public String getContentType() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__CONTENT_TYPE, true);
    }

    public void setContentType(String newContentType) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__CONTENT_TYPE, newContentType);
    }

    public String getEncoding() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_TYPE__ENCODING, true);
    }

    public void setEncoding(String newEncoding) {
        eSet(JSFCorePackage.Literals.VIEW_TYPE__ENCODING, newEncoding);
    }
} // ViewTypeImpl
