package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.LoadBundleType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>LoadBundleType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class LoadBundleTypeImpl extends AbstractJSPTagImpl implements LoadBundleType {
    /**
     * @generated
     */
    protected LoadBundleTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.LOAD_BUNDLE_TYPE;
    }

    public String getBasename() {
        return (String)eGet(JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__BASENAME, true);
    }

    public void setBasename(String newBasename) {
        eSet(JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__BASENAME, newBasename);
    }

    public String getVar() {
        return (String)eGet(JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__VAR, true);
    }

    public void setVar(String newVar) {
        eSet(JSFCorePackage.Literals.LOAD_BUNDLE_TYPE__VAR, newVar);
    }
} // LoadBundleTypeImpl
