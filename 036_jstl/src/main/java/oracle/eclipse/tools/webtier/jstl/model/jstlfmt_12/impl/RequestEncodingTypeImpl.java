package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.RequestEncodingType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Request Encoding Type</b></em>'. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class RequestEncodingTypeImpl
    extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.RequestEncodingTypeImpl implements
    RequestEncodingType {
    protected RequestEncodingTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.REQUEST_ENCODING_TYPE;
    }

} //RequestEncodingTypeImpl
