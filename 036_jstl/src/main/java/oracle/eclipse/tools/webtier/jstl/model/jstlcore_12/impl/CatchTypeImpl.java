package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Catch Type</b></em>'.
 * 
 * <p>
 * The following features are implemented: <ul> </ul>
 * </p>
 * 
 * @generated
 */
public class CatchTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.CatchTypeImpl implements
        CatchType
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected CatchTypeImpl()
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
        return JstlCore12Package.Literals.CATCH_TYPE;
    }

} // CatchTypeImpl
