package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseNumberType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Parse Number Type</b></em>'. <!--
 * end-user-doc -->
 *
 * @generated
 */
public class ParseNumberTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.ParseNumberTypeImpl implements
        ParseNumberType {
    protected ParseNumberTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.PARSE_NUMBER_TYPE;
    }

} //ParseNumberTypeImpl
