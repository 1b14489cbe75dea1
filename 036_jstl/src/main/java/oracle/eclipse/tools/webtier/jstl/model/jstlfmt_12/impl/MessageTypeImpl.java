package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.MessageType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Message Type</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class MessageTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.MessageTypeImpl implements
    MessageType {
    protected MessageTypeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return JstlFmt12Package.Literals.MESSAGE_TYPE;
    }

} //MessageTypeImpl
