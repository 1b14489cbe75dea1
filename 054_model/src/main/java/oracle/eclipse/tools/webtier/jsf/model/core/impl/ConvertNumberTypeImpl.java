package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.ConvertNumberType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ConvertNumberType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ConvertNumberTypeImpl extends AbstractJSPTagImpl implements ConvertNumberType {
    /**
     * @generated
     */
    protected ConvertNumberTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.CONVERT_NUMBER_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__BINDING, newBinding);
    }

    public String getCurrencyCode() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__CURRENCY_CODE, true);
    }

    public void setCurrencyCode(String newCurrencyCode) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__CURRENCY_CODE, newCurrencyCode);
    }

    public String getCurrencySymbol() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__CURRENCY_SYMBOL, true);
    }

    public void setCurrencySymbol(String newCurrencySymbol) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__CURRENCY_SYMBOL, newCurrencySymbol);
    }

    public String getGroupingUsed() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__GROUPING_USED, true);
    }

    public void setGroupingUsed(String newGroupingUsed) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__GROUPING_USED, newGroupingUsed);
    }

    public String getIntegerOnly() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__INTEGER_ONLY, true);
    }

    public void setIntegerOnly(String newIntegerOnly) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__INTEGER_ONLY, newIntegerOnly);
    }

    public String getLocale() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__LOCALE, true);
    }

    public void setLocale(String newLocale) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__LOCALE, newLocale);
    }

    public String getMaxFractionDigits() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MAX_FRACTION_DIGITS, true);
    }

    public void setMaxFractionDigits(String newMaxFractionDigits) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MAX_FRACTION_DIGITS, newMaxFractionDigits);
    }

    public String getMaxIntegerDigits() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MAX_INTEGER_DIGITS, true);
    }

    public void setMaxIntegerDigits(String newMaxIntegerDigits) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MAX_INTEGER_DIGITS, newMaxIntegerDigits);
    }

    public String getMinFractionDigits() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MIN_FRACTION_DIGITS, true);
    }

    public void setMinFractionDigits(String newMinFractionDigits) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MIN_FRACTION_DIGITS, newMinFractionDigits);
    }

    public String getMinIntegerDigits() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MIN_INTEGER_DIGITS, true);
    }

    public void setMinIntegerDigits(String newMinIntegerDigits) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__MIN_INTEGER_DIGITS, newMinIntegerDigits);
    }

    public String getPattern() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__PATTERN, true);
    }

    public void setPattern(String newPattern) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__PATTERN, newPattern);
    }

    public String getType() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__TYPE, true);
    }

    public void setType(String newType) {
        eSet(JSFCorePackage.Literals.CONVERT_NUMBER_TYPE__TYPE, newType);
    }
} // ConvertNumberTypeImpl
