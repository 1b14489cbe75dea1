package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.VerbatimType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>VerbatimType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class VerbatimTypeImpl extends AbstractJSPTagImpl implements VerbatimType {
    /**
     * @generated
     */
    protected VerbatimTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VERBATIM_TYPE;
    }

    public Boolean getEscape() {
        return (Boolean)eGet(JSFCorePackage.Literals.VERBATIM_TYPE__ESCAPE, true);
    }

    public void setEscape(Boolean newEscape) {
        eSet(JSFCorePackage.Literals.VERBATIM_TYPE__ESCAPE, newEscape);
    }
} // VerbatimTypeImpl
