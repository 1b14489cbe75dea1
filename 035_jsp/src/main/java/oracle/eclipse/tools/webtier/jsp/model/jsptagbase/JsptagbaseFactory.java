package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbaseFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage
 * @generated
 */
public interface JsptagbaseFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    JsptagbaseFactory eINSTANCE = JsptagbaseFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Dynamic Facelets Tag</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Dynamic Facelets Tag</em>'.
     * @generated
     */
    DynamicFaceletsTag createDynamicFaceletsTag();

    /**
     * Returns a new object of class '<em>Dynamic JSP Tag</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Dynamic JSP Tag</em>'.
     * @generated
     */
    DynamicJSPTag createDynamicJSPTag();

    /**
     * Returns a new object of class '<em>JSP Document Root</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>JSP Document Root</em>'.
     * @generated
     */
    JSPDocumentRoot createJSPDocumentRoot();

    /**
     * Returns a new object of class '<em>Unknown JSP Tag</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Unknown JSP Tag</em>'.
     * @generated
     */
    UnknownJSPTag createUnknownJSPTag();

    /**
     * Returns a new object of class '<em>Date Time Pattern Type</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Date Time Pattern Type</em>'.
     * @generated
     */
    DateTimePatternType createDateTimePatternType(String literal);

    /**
     * Returns a new object of class '<em>Locale Type</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Locale Type</em>'.
     * @generated
     */
    LocaleType createLocaleType(String literal);

    /**
     * Returns a new object of class '<em>Scope</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Scope</em>'.
     * @generated
     */
    Scope createScope(String literal);

    /**
     * Returns a new object of class '<em>Optional Integer</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Optional Integer</em>'.
     * @generated
     */
    String createOptionalInteger(String literal);

    /**
     * Returns a new object of class '<em>Optional Long</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Optional Long</em>'.
     * @generated
     */
    String createOptionalLong(String literal);

    /**
     * Returns a new object of class '<em>Optional Double</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Optional Double</em>'.
     * @generated
     */
    String createOptionalDouble(String literal);

    /**
     * Returns a new object of class '<em>Scope Object</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Scope Object</em>'.
     * @generated
     */
    Scope createScopeObject(String literal);

    /**
     * Returns a new object of class '<em>Boolean Object Plus EL</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Boolean Object Plus EL</em>'.
     * @generated
     */
    Object createBooleanObjectPlusEL(String literal);

    /**
     * Returns a new object of class '<em>Date Time Pattern Union Type</em>'.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Date Time Pattern Union Type</em>'.
     * @generated
     */
    Object createDateTimePatternUnionType(String literal);

    /**
     * Returns a new object of class '<em>ISO Currency</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>ISO Currency</em>'.
     * @generated
     */
    String createISOCurrency(String literal);

    /**
     * Returns a new object of class '<em>Java Identifier</em>'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Java Identifier</em>'.
     * @generated
     */
    String createJavaIdentifier(String literal);

    /**
     * Returns the appropriate package for later use. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    JsptagbasePackage getJsptagbasePackage();

    String convertDateTimePatternType(DateTimePatternType dateTimePatternType);

    String convertLocaleType(LocaleType localeType);

    String convertScope(Scope scope);

    String convertOptionalInteger(String optionalInteger);
    String convertOptionalLong(String optionalLong);
    String convertOptionalDouble(String optionalDouble);

    String convertScopeObject(Scope scopeObject);
    String convertBooleanObjectPlusEL(Object booleanObjectPlusEL);
    String convertDateTimePatternUnionType(Object dateTimePatternUnionType);
    String convertISOCurrency(String ISOCurrency);
    String convertJavaIdentifier(String JavaIdentifier);
} // JsptagbaseFactory
