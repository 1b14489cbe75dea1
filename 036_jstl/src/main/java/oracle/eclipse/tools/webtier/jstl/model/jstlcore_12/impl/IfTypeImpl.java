package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>If Type</b></em>'.
 * 
 * <p>
 * The following features are implemented: <ul> </ul>
 * </p>
 * 
 * @generated
 */
public class IfTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.IfTypeImpl implements
        IfType
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected IfTypeImpl()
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
        return JstlCore12Package.Literals.IF_TYPE;
    }

} // IfTypeImpl
