package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Bundle Type</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class BundleTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.BundleTypeImpl implements
    BundleType {
    protected BundleTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.BUNDLE_TYPE;
    }

} //BundleTypeImpl
