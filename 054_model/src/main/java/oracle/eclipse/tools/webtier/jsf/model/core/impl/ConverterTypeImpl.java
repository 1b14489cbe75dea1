package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.ConverterType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ConverterType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ConverterTypeImpl extends AbstractJSPTagImpl implements ConverterType {
    /**
     * @generated
     */
    protected ConverterTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.CONVERTER_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getConverterId() {
        return (String)eGet(JSFCorePackage.Literals.CONVERTER_TYPE__CONVERTER_ID, true);
    }

    public void setConverterId(String newConverterId) {
        eSet(JSFCorePackage.Literals.CONVERTER_TYPE__CONVERTER_ID, newConverterId);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.CONVERTER_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.CONVERTER_TYPE__BINDING, newBinding);
    }
} // ConverterTypeImpl
