package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Import Type</b></em>'.
 * 
 * <p>
 * The following features are implemented: <ul> </ul>
 * </p>
 * 
 * @generated
 */
public class ImportTypeImpl extends
        oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.ImportTypeImpl implements ImportType
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ImportTypeImpl()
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
        return JstlCore12Package.Literals.IMPORT_TYPE;
    }

} // ImportTypeImpl
