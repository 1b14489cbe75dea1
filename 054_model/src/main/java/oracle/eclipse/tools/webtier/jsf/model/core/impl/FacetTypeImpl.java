package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>FacetType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class FacetTypeImpl extends AbstractJSPTagImpl implements FacetType {
    /**
     * @generated
     */
    protected FacetTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.FACET_TYPE;
    }

    public String getName() {
        return (String)eGet(JSFCorePackage.Literals.FACET_TYPE__NAME, true);
    }

    public void setName(String newName) {
        eSet(JSFCorePackage.Literals.FACET_TYPE__NAME, newName);
    }
} // FacetTypeImpl
