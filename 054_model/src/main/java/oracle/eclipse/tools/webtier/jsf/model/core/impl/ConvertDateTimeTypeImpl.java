package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.ConvertDateTimeType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ConvertDateTimeType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ConvertDateTimeTypeImpl extends AbstractJSPTagImpl implements ConvertDateTimeType {
    /**
     * @generated
     */
    protected ConvertDateTimeTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__BINDING, newBinding);
    }

    public String getDateStyle() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__DATE_STYLE, true);
    }

    public void setDateStyle(String newDateStyle) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__DATE_STYLE, newDateStyle);
    }

    public String getLocale() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__LOCALE, true);
    }

    public void setLocale(String newLocale) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__LOCALE, newLocale);
    }

    public String getPattern() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__PATTERN, true);
    }

    public void setPattern(String newPattern) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__PATTERN, newPattern);
    }

    public String getTimeStyle() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TIME_STYLE, true);
    }

    public void setTimeStyle(String newTimeStyle) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TIME_STYLE, newTimeStyle);
    }

    public String getTimeZone() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TIME_ZONE, true);
    }

    public void setTimeZone(String newTimeZone) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TIME_ZONE, newTimeZone);
    }

    public String getType() {
        return (String)eGet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TYPE, true);
    }

    public void setType(String newType) {
        eSet(JSFCorePackage.Literals.CONVERT_DATE_TIME_TYPE__TYPE, newType);
    }
} // ConvertDateTimeTypeImpl
