package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * An implementation of the model object '<em><b>ValidateBeanType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ValidateBeanTypeImpl extends AbstractBaseTagImpl implements ValidateBeanType {
    /**
     * @generated
     */
    protected ValidateBeanTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VALIDATE_BEAN_TYPE;
    }

    /**
     * The tag's name: the XML name of its class less the "_._type" suffix, e.g. "body".
     */
    public String getTagName() {
        String name = ExtendedMetaData.INSTANCE.getName(eClass());
        int suffix = name.indexOf("_._type"); //$NON-NLS-1$
        return suffix < 0 ? name : name.substring(0, suffix);
    }

    /**
     * The tag's namespace: the namespace URI of its tag library's package.
     */
    public String getNamespaceUri() {
        return eClass().getEPackage().getNsURI();
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__BINDING, newBinding);
    }

    public String getDisabled() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__DISABLED, newDisabled);
    }

    public String getValidationGroups() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__VALIDATION_GROUPS, true);
    }

    public void setValidationGroups(String newValidationGroups) {
        eSet(JSFCorePackage.Literals.VALIDATE_BEAN_TYPE__VALIDATION_GROUPS, newValidationGroups);
    }
} // ValidateBeanTypeImpl
