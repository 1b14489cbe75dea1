package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemsType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>SelectItemsType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class SelectItemsTypeImpl extends AbstractJSPTagImpl implements SelectItemsType {
    /**
     * @generated
     */
    protected SelectItemsTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.SELECT_ITEMS_TYPE;
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__BINDING, newBinding);
    }

    public String getId() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ID, true);
    }

    public void setId(String newId) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ID, newId);
    }

    public String getValue() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__VALUE, newValue);
    }

    public String getVar() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__VAR, true);
    }

    public void setVar(String newVar) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__VAR, newVar);
    }

    public String getItemValue() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_VALUE, true);
    }

    public void setItemValue(String newItemValue) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_VALUE, newItemValue);
    }

    public String getItemLabel() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_LABEL, true);
    }

    public void setItemLabel(String newItemLabel) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_LABEL, newItemLabel);
    }

    public String getItemDescription() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_DESCRIPTION, true);
    }

    public void setItemDescription(String newItemDescription) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_DESCRIPTION, newItemDescription);
    }

    public String getItemDisabled() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_DISABLED, true);
    }

    public void setItemDisabled(String newItemDisabled) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_DISABLED, newItemDisabled);
    }

    public String getItemLabelEscaped() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_LABEL_ESCAPED, true);
    }

    public void setItemLabelEscaped(String newItemLabelEscaped) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__ITEM_LABEL_ESCAPED, newItemLabelEscaped);
    }

    public String getNoSelectionValue() {
        return (String)eGet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__NO_SELECTION_VALUE, true);
    }

    public void setNoSelectionValue(String newNoSelectionValue) {
        eSet(JSFCorePackage.Literals.SELECT_ITEMS_TYPE__NO_SELECTION_VALUE, newNoSelectionValue);
    }
} // SelectItemsTypeImpl
