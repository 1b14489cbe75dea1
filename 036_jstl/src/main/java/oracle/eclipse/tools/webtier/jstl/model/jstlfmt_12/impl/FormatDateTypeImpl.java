package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Format Date Type</b></em>'. <!-- end-user-doc
 * -->
 * 
 * @generated
 */
public class FormatDateTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatDateTypeImpl
    implements FormatDateType {
    protected FormatDateTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.FORMAT_DATE_TYPE;
    }

} //FormatDateTypeImpl
