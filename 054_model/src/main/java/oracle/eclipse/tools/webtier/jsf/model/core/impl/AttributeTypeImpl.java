package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.AttributeType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>AttributeType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class AttributeTypeImpl extends AbstractJSPTagImpl implements AttributeType {
    /**
     * @generated
     */
    protected AttributeTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.ATTRIBUTE_TYPE;
    }

    public String getName() {
        return (String)eGet(JSFCorePackage.Literals.ATTRIBUTE_TYPE__NAME, true);
    }

    public void setName(String newName) {
        eSet(JSFCorePackage.Literals.ATTRIBUTE_TYPE__NAME, newName);
    }

    public String getValue() {
        return (String)eGet(JSFCorePackage.Literals.ATTRIBUTE_TYPE__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(JSFCorePackage.Literals.ATTRIBUTE_TYPE__VALUE, newValue);
    }
} // AttributeTypeImpl
