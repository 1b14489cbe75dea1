package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SelectItemType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class SelectItemTypeImpl extends AbstractJSPTagImpl implements SelectItemType {
    /**
     * @generated
     */
    protected SelectItemTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.SELECT_ITEM_TYPE;
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__BINDING, newBinding);
    }

    public String getId() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ID, true);
    }

    public void setId(String newId) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ID, newId);
    }

    public String getItemDescription() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DESCRIPTION, true);
    }

    public void setItemDescription(String newItemDescription) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DESCRIPTION, newItemDescription);
    }

    public String getItemDisabled() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DISABLED, true);
    }

    public void setItemDisabled(String newItemDisabled) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_DISABLED, newItemDisabled);
    }

    public String getItemLabel() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_LABEL, true);
    }

    public void setItemLabel(String newItemLabel) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_LABEL, newItemLabel);
    }

    public String getItemValue() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_VALUE, true);
    }

    public void setItemValue(String newItemValue) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__ITEM_VALUE, newItemValue);
    }

    public String getValue() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(JSFCorePackage.Literals.SELECT_ITEM_TYPE__VALUE, newValue);
    }
} // SelectItemTypeImpl
