package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Format Number Type</b></em>'. <!--
 * end-user-doc -->
 *
 * @generated
 */
public class FormatNumberTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.FormatNumberTypeImpl implements
        FormatNumberType {
    protected FormatNumberTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.FORMAT_NUMBER_TYPE;
    }

} //FormatNumberTypeImpl
