package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseDateType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Parse Date Type</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class ParseDateTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseDateTypeImpl
    implements ParseDateType {
    protected ParseDateTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.PARSE_DATE_TYPE;
    }

} //ParseDateTypeImpl
