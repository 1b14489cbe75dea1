package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Out Type</b></em>'.
 * 
 * <p>
 * The following features are implemented: <ul> </ul>
 * </p>
 * 
 * @generated
 */
public class OutTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.OutTypeImpl
        implements OutType
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected OutTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass()
    {
        return JstlCore12Package.Literals.OUT_TYPE;
    }

} // OutTypeImpl
