package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Otherwise Type</b></em>'.
 * 
 * <p>
 * The following features are implemented: <ul> </ul>
 * </p>
 * 
 * @generated
 */
public class OtherwiseTypeImpl extends
        oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.OtherwiseTypeImpl implements OtherwiseType
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected OtherwiseTypeImpl()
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
        return JstlCore12Package.Literals.OTHERWISE_TYPE;
    }

} // OtherwiseTypeImpl
