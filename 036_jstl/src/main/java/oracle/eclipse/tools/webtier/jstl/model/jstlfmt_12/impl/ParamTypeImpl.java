package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParamType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Param Type</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class ParamTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParamTypeImpl implements
    ParamType {
    protected ParamTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.PARAM_TYPE;
    }

} //ParamTypeImpl
