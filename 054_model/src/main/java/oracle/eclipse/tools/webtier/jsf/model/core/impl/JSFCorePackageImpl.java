/*
 * Builds and registers the Ecore metamodel for the JSF core tag library: one class per tag, plus
 * an abstract mixin that carries the shared "for" attribute. init() creates a single package
 * instance and forces the packages it depends on to initialize. It then runs
 * createPackageContents, which makes every class and attribute, and initializePackageContents,
 * which names them, wires supertypes, types each attribute and attaches XML names; after that the
 * package is frozen and put in the global registry under its namespace URI. The small getters
 * return the class fields and read attributes by index, so they work only after
 * createPackageContents has run. Tag implementations such as ConvertNumberTypeImpl reach their
 * values by passing the package's feature literals to eGet and eSet, and JSFCoreFactoryImpl.create
 * builds them by switching on the classifier ids used here.
 */
package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ActionListenerType;
import oracle.eclipse.tools.webtier.jsf.model.core.AjaxType;
import oracle.eclipse.tools.webtier.jsf.model.core.AttributeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertDateTimeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertNumberType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConverterType;
import oracle.eclipse.tools.webtier.jsf.model.core.EventType;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsf.model.core.For;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCoreFactory;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.LoadBundleType;
import oracle.eclipse.tools.webtier.jsf.model.core.MetadataType;
import oracle.eclipse.tools.webtier.jsf.model.core.ParamType;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemType;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemsType;
import oracle.eclipse.tools.webtier.jsf.model.core.SubviewType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateBeanType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateDoubleRangeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateLengthType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateLongRangeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateRegexType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateRequiredType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidatorType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValueChangeListenerType;
import oracle.eclipse.tools.webtier.jsf.model.core.VerbatimType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewActionType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewParamType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewType;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JSFCorePackageImpl extends EPackageImpl implements JSFCorePackage {
    /**
     * Abstract interface class whose only feature is the "for" attribute.
     * initializePackageContents adds it as an extra supertype to thirteen tag classes, so they
     * inherit "for" without declaring it; JSFCoreFactoryImpl.create has no case for it, so it is
     * never instantiated on its own.
     */
    private EClass forEClass = null;

    /**
     * Like every EClass field here, this stays null until createPackageContents assigns it. Until
     * then the matching class getter returns null, and the attribute getters throw a
     * NullPointerException. ActionListenerType has the JSP tag base and the For mixin as
     * supertypes and owns two attributes: type at index 0 and binding at index 1.
     */
    private EClass actionListenerTypeEClass = null;

    /**
     * Ajax tag class. Its supertype is the Facelets tag base rather than the JSP one, it has no
     * For mixin, and it owns nine string attributes indexed 0 to 8, from delay through render.
     */
    private EClass ajaxTypeEClass = null;

    private EClass attributeTypeEClass = null;

    private EClass convertDateTimeTypeEClass = null;

    /**
     * Class behind ConvertNumberTypeImpl, with twelve attributes of its own, binding at index 0
     * through type at index 11. It also inherits "for" from the mixin, which is why
     * ConvertNumberTypeImpl.getFor uses the FOR__FOR literal rather than a feature of this class.
     */
    private EClass convertNumberTypeEClass = null;

    private EClass converterTypeEClass = null;

    /**
     * Event tag class. EventTypeImpl derives its tag name from this class's XML name,
     * "event_._type", and its namespace from this package's namespace URI.
     */
    private EClass eventTypeEClass = null;

    private EClass facetTypeEClass = null;

    private EClass loadBundleTypeEClass = null;

    /**
     * Metadata tag class. It is created without any attributes of its own, so its instances carry
     * only what the Facelets tag base supplies.
     */
    private EClass metadataTypeEClass = null;

    private EClass paramTypeEClass = null;

    private EClass selectItemTypeEClass = null;

    private EClass selectItemsTypeEClass = null;

    /**
     * Subview tag class. It has no attributes of its own, and its only supertype is the JSP
     * component tag from the faces tag base package.
     */
    private EClass subviewTypeEClass = null;

    private EClass validateBeanTypeEClass = null;

    private EClass validateDoubleRangeTypeEClass = null;

    private EClass validateLengthTypeEClass = null;

    private EClass validateLongRangeTypeEClass = null;

    private EClass validateRegexTypeEClass = null;

    private EClass validateRequiredTypeEClass = null;

    private EClass validatorTypeEClass = null;

    private EClass valueChangeListenerTypeEClass = null;

    /**
     * Verbatim tag class. Its single attribute, escape, is the only attribute in this package
     * typed as a Boolean object instead of an XML string.
     */
    private EClass verbatimTypeEClass = null;

    /**
     * View action tag class, the only class here whose two supertypes both come from other
     * packages: the Facelets tag base first, then the action source tag.
     */
    private EClass viewActionTypeEClass = null;

    /**
     * View parameter tag class. Its first supertype is the UI input tag from the faces tag base
     * package and its second is the For mixin; it owns five attributes.
     */
    private EClass viewParamTypeEClass = null;

    /**
     * View tag class. It shares the JSP component tag supertype with subview and owns six
     * attributes, locale at index 0 through encoding at index 5.
     */
    private EClass viewTypeEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * namespace URI value.
     * @see #init()
     */
    private JSFCorePackageImpl() {
        // Private, so the only way in is through init(). The factory handed to the superclass
        // becomes this package's factory instance, and getJSFCoreFactory later casts it back.
        super(eNS_URI, JSFCoreFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by every caller of init() in this class loader. Once it is true,
     * init() builds nothing and only looks the package up in the registry.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
     * upon which it depends.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static JSFCorePackage init() {
        // Repeat calls, and calls made back into init() while the first run is still loading
        // dependencies, return here with whatever the registry holds under the namespace URI. On a
        // first run, the next step reuses a JSFCorePackageImpl already in the registry and
        // constructs a new one only when the registry holds something else, such as a descriptor,
        // or nothing at all.
        if (isInited) return (JSFCorePackage)EPackage.Registry.INSTANCE.getEPackage(JSFCorePackage.eNS_URI);

        // Obtain or create and register package
        JSFCorePackageImpl theJSFCorePackage = (JSFCorePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof JSFCorePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new JSFCorePackageImpl());

        // Raised before the dependencies are touched, so a dependency calling back returns early.
        isInited = true;

        // Initialize simple dependencies: their classes are supertypes and attribute types here
        JsptagbasePackage.eINSTANCE.eClass();
        // The XML type package supplies the string type used by every attribute except verbatim's
        // escape. Forcing it into the registry now matters because initializePackageContents
        // fetches it from there, and a missing entry would come back null.
        XMLTypePackage.eINSTANCE.eClass();
        // The faces tag base package supplies the component, action source and UI input supertypes
        // used by subview, view, viewAction and viewParam. It must be registered before
        // initializePackageContents looks it up.
        FacesTagBasePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theJSFCorePackage.createPackageContents();

        // Initialize created meta-data
        theJSFCorePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJSFCorePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(JSFCorePackage.eNS_URI, theJSFCorePackage);
        // This instance is now the registry entry, so later init() calls get this same object
        // through the early return, unless the registry entry is replaced in the meantime.
        return theJSFCorePackage;
    }

    /**
     * initializePackageContents calls this as this.getFor() to add the mixin as a supertype. That
     * works only because createPackageContents has already assigned the field.
     */
    public EClass getFor() {
        return forEClass;
    }

    public EAttribute getFor_For() {
        // Index 0 is the only attribute the mixin owns. In every attribute getter here, the index
        // counts only the class's own features (getEStructuralFeatures), so inherited features
        // never shift it.
        return (EAttribute)forEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Class getters like this one return the field as it stands; before createPackageContents they
     * return null.
     */
    public EClass getActionListenerType() {
        return actionListenerTypeEClass;
    }

    public EAttribute getActionListenerType_Type() {
        // Index 0 is type because it is the first createEAttribute call on this class. Swapping
        // the two calls would make this getter and getActionListenerType_Binding return each
        // other's attribute. Every name, type and annotation applied through them would then swap
        // too.
        return (EAttribute)actionListenerTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getActionListenerType_Binding() {
        // binding is the second attribute created for the action listener class, so index 1.
        return (EAttribute)actionListenerTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getAjaxType() {
        // Ajax class; its attribute getters follow, with the hard-coded indices 0 to 8.
        return ajaxTypeEClass;
    }

    public EAttribute getAjaxType_Delay() {
        // Ajax attributes sit at indices 0 to 8 in the order delay, disabled, event, execute,
        // immediate, listener, onevent, onerror, render. That matches the nine createEAttribute
        // calls for this class in order.
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAjaxType_Disabled() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getAjaxType_Event() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getAjaxType_Execute() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getAjaxType_Immediate() {
        // immediate is the fifth ajax attribute created, so index 4.
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getAjaxType_Listener() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getAjaxType_Onevent() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getAjaxType_Onerror() {
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getAjaxType_Render() {
        // Index 8 is the last of the nine ajax attributes. Adding a new attribute ahead of render
        // in createPackageContents would move render to index 9 and leave this getter returning
        // the new attribute.
        return (EAttribute)ajaxTypeEClass.getEStructuralFeatures().get(8);
    }

    public EClass getAttributeType() {
        // Attribute tag class: a JSP tag with name at index 0 and value at index 1, and no For
        // mixin.
        return attributeTypeEClass;
    }

    public EAttribute getAttributeType_Name() {
        return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAttributeType_Value() {
        return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getConvertDateTimeType() {
        // Date-time converter class: JSP tag base plus the For mixin.
        return convertDateTimeTypeEClass;
    }

    public EAttribute getConvertDateTimeType_Binding() {
        // The seven date-time converter attributes run from binding at index 0 to type at index 6.
        // The inherited "for" attribute is not part of this own-feature list and does not shift
        // these indices.
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getConvertDateTimeType_DateStyle() {
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getConvertDateTimeType_Locale() {
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getConvertDateTimeType_Pattern() {
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getConvertDateTimeType_TimeStyle() {
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getConvertDateTimeType_TimeZone() {
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getConvertDateTimeType_Type() {
        // Index 6 is the seventh and last createEAttribute call for this class, the type
        // attribute.
        return (EAttribute)convertDateTimeTypeEClass.getEStructuralFeatures().get(6);
    }

    public EClass getConvertNumberType() {
        // Number converter class, whose instances are ConvertNumberTypeImpl objects created by
        // JSFCoreFactoryImpl.
        return convertNumberTypeEClass;
    }

    public EAttribute getConvertNumberType_Binding() {
        // Worked example: binding is the first of twelve attributes created for this class, so it
        // is at index 0. ConvertNumberTypeImpl reaches the same value through the
        // CONVERT_NUMBER_TYPE__BINDING literal of the package interface.
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getConvertNumberType_CurrencyCode() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getConvertNumberType_CurrencySymbol() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getConvertNumberType_GroupingUsed() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getConvertNumberType_IntegerOnly() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getConvertNumberType_Locale() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getConvertNumberType_MaxFractionDigits() {
        // maxFractionDigits is the seventh createEAttribute call for this class, so index 6. Like
        // the other digit attributes it is typed as an XML string, so a digit count is held as
        // text such as "2", not as a number.
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getConvertNumberType_MaxIntegerDigits() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getConvertNumberType_MinFractionDigits() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getConvertNumberType_MinIntegerDigits() {
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getConvertNumberType_Pattern() {
        // pattern is the eleventh attribute created for this class, so index 10.
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getConvertNumberType_Type() {
        // Index 11 is the twelfth and last attribute, type.
        return (EAttribute)convertNumberTypeEClass.getEStructuralFeatures().get(11);
    }

    public EClass getConverterType() {
        // Converter tag class with converterId at index 0 and binding at index 1. In most classes
        // that have a binding attribute, binding comes first, so this order must not be assumed
        // elsewhere.
        return converterTypeEClass;
    }

    public EAttribute getConverterType_ConverterId() {
        return (EAttribute)converterTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getConverterType_Binding() {
        return (EAttribute)converterTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getEventType() {
        // Event tag class. EventTypeImpl adds getTagName and getNamespaceUri on top of its two
        // attributes, deriving both from this class rather than from stored values.
        return eventTypeEClass;
    }

    public EAttribute getEventType_Type() {
        // type at index 0 and listener at index 1, in creation order.
        return (EAttribute)eventTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getEventType_Listener() {
        return (EAttribute)eventTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getFacetType() {
        // Facet tag class with a single attribute, name at index 0.
        return facetTypeEClass;
    }

    public EAttribute getFacetType_Name() {
        return (EAttribute)facetTypeEClass.getEStructuralFeatures().get(0);
    }

    public EClass getLoadBundleType() {
        // Load bundle tag class; basename is index 0 and var is index 1.
        return loadBundleTypeEClass;
    }

    public EAttribute getLoadBundleType_Basename() {
        return (EAttribute)loadBundleTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getLoadBundleType_Var() {
        return (EAttribute)loadBundleTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getMetadataType() {
        // No attribute getters follow for metadata, because createPackageContents gives it no
        // attributes.
        return metadataTypeEClass;
    }

    public EClass getParamType() {
        // Param tag class with five attributes: binding, id, name, value and disable at indices 0
        // to 4. It has no For mixin.
        return paramTypeEClass;
    }

    public EAttribute getParamType_Binding() {
        return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getParamType_Id() {
        return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getParamType_Name() {
        return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getParamType_Value() {
        return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getParamType_Disable() {
        // disable is the fifth and last createEAttribute call for param, so index 4.
        return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(4);
    }

    public EClass getSelectItemType() {
        // Select item class with seven attributes: binding 0, id 1, itemDescription 2,
        // itemDisabled 3, itemLabel 4, itemValue 5, value 6.
        return selectItemTypeEClass;
    }

    public EAttribute getSelectItemType_Binding() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectItemType_Id() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSelectItemType_ItemDescription() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getSelectItemType_ItemDisabled() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getSelectItemType_ItemLabel() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getSelectItemType_ItemValue() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getSelectItemType_Value() {
        return (EAttribute)selectItemTypeEClass.getEStructuralFeatures().get(6);
    }

    public EClass getSelectItemsType() {
        // Select items uses a different order from select item: value and var come before the item
        // attributes. The same name can therefore sit at a different index in each class; for
        // example, itemLabel is 4 in select item and 5 here.
        return selectItemsTypeEClass;
    }

    public EAttribute getSelectItemsType_Binding() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectItemsType_Id() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSelectItemsType_Value() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getSelectItemsType_Var() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getSelectItemsType_ItemValue() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getSelectItemsType_ItemLabel() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getSelectItemsType_ItemDescription() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getSelectItemsType_ItemDisabled() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getSelectItemsType_ItemLabelEscaped() {
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getSelectItemsType_NoSelectionValue() {
        // noSelectionValue is the tenth and last select items attribute, so index 9.
        return (EAttribute)selectItemsTypeEClass.getEStructuralFeatures().get(9);
    }

    public EClass getSubviewType() {
        // No attribute getters for subview, since it has no attributes of its own.
        return subviewTypeEClass;
    }

    public EClass getValidateBeanType() {
        // Bean validator class: Facelets tag base plus the For mixin, with binding, disabled and
        // validationGroups at indices 0, 1 and 2.
        return validateBeanTypeEClass;
    }

    public EAttribute getValidateBeanType_Binding() {
        return (EAttribute)validateBeanTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateBeanType_Disabled() {
        return (EAttribute)validateBeanTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidateBeanType_ValidationGroups() {
        return (EAttribute)validateBeanTypeEClass.getEStructuralFeatures().get(2);
    }

    public EClass getValidateDoubleRangeType() {
        // Double range validator class: JSP tag base plus For, with binding, disabled, maximum and
        // minimum at indices 0 to 3.
        return validateDoubleRangeTypeEClass;
    }

    public EAttribute getValidateDoubleRangeType_Binding() {
        return (EAttribute)validateDoubleRangeTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateDoubleRangeType_Disabled() {
        return (EAttribute)validateDoubleRangeTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidateDoubleRangeType_Maximum() {
        // maximum is created before minimum, so maximum is index 2 and minimum index 3. The length
        // and long range validators use the same order.
        return (EAttribute)validateDoubleRangeTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getValidateDoubleRangeType_Minimum() {
        return (EAttribute)validateDoubleRangeTypeEClass.getEStructuralFeatures().get(3);
    }

    public EClass getValidateLengthType() {
        // Length validator class, with the same four attributes at the same indices as the double
        // range validator.
        return validateLengthTypeEClass;
    }

    public EAttribute getValidateLengthType_Binding() {
        return (EAttribute)validateLengthTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateLengthType_Disabled() {
        return (EAttribute)validateLengthTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidateLengthType_Maximum() {
        return (EAttribute)validateLengthTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getValidateLengthType_Minimum() {
        return (EAttribute)validateLengthTypeEClass.getEStructuralFeatures().get(3);
    }

    public EClass getValidateLongRangeType() {
        // Long range validator class, again binding, disabled, maximum, minimum at indices 0 to 3.
        return validateLongRangeTypeEClass;
    }

    public EAttribute getValidateLongRangeType_Binding() {
        return (EAttribute)validateLongRangeTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateLongRangeType_Disabled() {
        return (EAttribute)validateLongRangeTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidateLongRangeType_Maximum() {
        return (EAttribute)validateLongRangeTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getValidateLongRangeType_Minimum() {
        return (EAttribute)validateLongRangeTypeEClass.getEStructuralFeatures().get(3);
    }

    public EClass getValidateRegexType() {
        // Regex validator class: Facelets tag base plus For, with pattern last at index 2.
        return validateRegexTypeEClass;
    }

    public EAttribute getValidateRegexType_Binding() {
        return (EAttribute)validateRegexTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateRegexType_Disabled() {
        return (EAttribute)validateRegexTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidateRegexType_Pattern() {
        return (EAttribute)validateRegexTypeEClass.getEStructuralFeatures().get(2);
    }

    public EClass getValidateRequiredType() {
        // Required validator class: Facelets tag base plus For, and only binding and disabled.
        return validateRequiredTypeEClass;
    }

    public EAttribute getValidateRequiredType_Binding() {
        return (EAttribute)validateRequiredTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidateRequiredType_Disabled() {
        return (EAttribute)validateRequiredTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getValidatorType() {
        // Generic validator class with validatorId last, at index 2.
        return validatorTypeEClass;
    }

    public EAttribute getValidatorType_Binding() {
        return (EAttribute)validatorTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValidatorType_Disabled() {
        return (EAttribute)validatorTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getValidatorType_ValidatorId() {
        return (EAttribute)validatorTypeEClass.getEStructuralFeatures().get(2);
    }

    public EClass getValueChangeListenerType() {
        // Value change listener class; as in the action listener, type comes before binding.
        return valueChangeListenerTypeEClass;
    }

    public EAttribute getValueChangeListenerType_Type() {
        return (EAttribute)valueChangeListenerTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValueChangeListenerType_Binding() {
        return (EAttribute)valueChangeListenerTypeEClass.getEStructuralFeatures().get(1);
    }

    public EClass getVerbatimType() {
        // Verbatim tag class: JSP tag base only, one attribute.
        return verbatimTypeEClass;
    }

    public EAttribute getVerbatimType_Escape() {
        // Returns escape at index 0, the one attribute whose value type is Boolean rather than
        // String.
        return (EAttribute)verbatimTypeEClass.getEStructuralFeatures().get(0);
    }

    public EClass getViewActionType() {
        // View action class with onPostback, phase and rendered at indices 0 to 2.
        return viewActionTypeEClass;
    }

    public EAttribute getViewActionType_OnPostback() {
        return (EAttribute)viewActionTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getViewActionType_Phase() {
        return (EAttribute)viewActionTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getViewActionType_Rendered() {
        return (EAttribute)viewActionTypeEClass.getEStructuralFeatures().get(2);
    }

    public EClass getViewParamType() {
        // View parameter class with converterMessage, maxlength, name, requiredMessage and
        // validatorMessage at indices 0 to 4.
        return viewParamTypeEClass;
    }

    public EAttribute getViewParamType_ConverterMessage() {
        return (EAttribute)viewParamTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getViewParamType_Maxlength() {
        return (EAttribute)viewParamTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getViewParamType_Name() {
        return (EAttribute)viewParamTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getViewParamType_RequiredMessage() {
        return (EAttribute)viewParamTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getViewParamType_ValidatorMessage() {
        return (EAttribute)viewParamTypeEClass.getEStructuralFeatures().get(4);
    }

    public EClass getViewType() {
        // View tag class; its six attribute getters follow.
        return viewTypeEClass;
    }

    public EAttribute getViewType_Locale() {
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getViewType_RenderKitId() {
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getViewType_BeforePhase() {
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getViewType_AfterPhase() {
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getViewType_ContentType() {
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getViewType_Encoding() {
        // encoding is the sixth and last view attribute, so index 5.
        return (EAttribute)viewTypeEClass.getEStructuralFeatures().get(5);
    }

    public JSFCoreFactory getJSFCoreFactory() {
        // Casts the factory instance set through the constructor, which is whatever
        // JSFCoreFactory.eINSTANCE held when the package was built.
        return (JSFCoreFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard, separate from the static isInited, so a second createPackageContents
     * call on the same package does not build a second set of classes and overwrite the fields.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect
     * on any invocation but its first. Every attribute is created with its feature id; the
     * getters above read the attributes by their position in the class's own feature list.
     */
    public void createPackageContents() {
        // The flag is raised before any class is built, so even a re-entrant call during creation
        // returns here at once.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        forEClass = createEClass(FOR);
        // createEClass(FOR) builds the class with classifier id FOR and adds it to the package.
        // createEAttribute then appends to that class's own feature list, which is where
        // getFor_For finds it at index 0.
        createEAttribute(forEClass, FOR__FOR);

        // The classifier ids passed to createEClass are the values JSFCoreFactoryImpl.create
        // switches on through getClassifierID, so each id here must match a case there for the
        // class to be instantiable.
        actionListenerTypeEClass = createEClass(ACTION_LISTENER_TYPE);
        // Appended in this order, type lands at index 0 and binding at index 1, as the two action
        // listener getters expect.
        createEAttribute(actionListenerTypeEClass, ACTION_LISTENER_TYPE__TYPE);
        createEAttribute(actionListenerTypeEClass, ACTION_LISTENER_TYPE__BINDING);

        ajaxTypeEClass = createEClass(AJAX_TYPE);
        // Nine ajax attributes. Their order here is the index order the ajax getters hard-code, so
        // reordering these lines changes what each getter returns.
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__DELAY);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__DISABLED);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__EVENT);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__EXECUTE);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__IMMEDIATE);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__LISTENER);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__ONEVENT);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__ONERROR);
        createEAttribute(ajaxTypeEClass, AJAX_TYPE__RENDER);

        attributeTypeEClass = createEClass(ATTRIBUTE_TYPE);
        // name then value, giving indices 0 and 1 for the attribute tag.
        createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__NAME);
        createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__VALUE);

        convertDateTimeTypeEClass = createEClass(CONVERT_DATE_TIME_TYPE);
        // Seven date-time converter attributes; their order here fixes indices 0 to 6.
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__BINDING);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__DATE_STYLE);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__LOCALE);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__PATTERN);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__TIME_STYLE);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__TIME_ZONE);
        createEAttribute(convertDateTimeTypeEClass, CONVERT_DATE_TIME_TYPE__TYPE);

        convertNumberTypeEClass = createEClass(CONVERT_NUMBER_TYPE);
        // Twelve calls follow for the number converter: binding is first and so index 0, and type
        // is last and so index 11.
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__BINDING);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__CURRENCY_CODE);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__CURRENCY_SYMBOL);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__GROUPING_USED);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__INTEGER_ONLY);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__LOCALE);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__MAX_FRACTION_DIGITS);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__MAX_INTEGER_DIGITS);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__MIN_FRACTION_DIGITS);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__MIN_INTEGER_DIGITS);
        // The eleventh call, so getConvertNumberType_Pattern reads index 10.
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__PATTERN);
        createEAttribute(convertNumberTypeEClass, CONVERT_NUMBER_TYPE__TYPE);

        converterTypeEClass = createEClass(CONVERTER_TYPE);
        // converterId before binding, giving indices 0 and 1.
        createEAttribute(converterTypeEClass, CONVERTER_TYPE__CONVERTER_ID);
        createEAttribute(converterTypeEClass, CONVERTER_TYPE__BINDING);

        eventTypeEClass = createEClass(EVENT_TYPE);
        // type then listener, indices 0 and 1 for the event class.
        createEAttribute(eventTypeEClass, EVENT_TYPE__TYPE);
        createEAttribute(eventTypeEClass, EVENT_TYPE__LISTENER);

        facetTypeEClass = createEClass(FACET_TYPE);
        // The single facet attribute, index 0.
        createEAttribute(facetTypeEClass, FACET_TYPE__NAME);

        loadBundleTypeEClass = createEClass(LOAD_BUNDLE_TYPE);
        // basename then var for the load bundle class.
        createEAttribute(loadBundleTypeEClass, LOAD_BUNDLE_TYPE__BASENAME);
        createEAttribute(loadBundleTypeEClass, LOAD_BUNDLE_TYPE__VAR);

        // Created with no createEAttribute calls, so its own feature list is empty and it has no
        // attribute getters.
        metadataTypeEClass = createEClass(METADATA_TYPE);

        paramTypeEClass = createEClass(PARAM_TYPE);
        // Five param attributes; disable is created last, at index 4.
        createEAttribute(paramTypeEClass, PARAM_TYPE__BINDING);
        createEAttribute(paramTypeEClass, PARAM_TYPE__ID);
        createEAttribute(paramTypeEClass, PARAM_TYPE__NAME);
        createEAttribute(paramTypeEClass, PARAM_TYPE__VALUE);
        createEAttribute(paramTypeEClass, PARAM_TYPE__DISABLE);

        selectItemTypeEClass = createEClass(SELECT_ITEM_TYPE);
        // Seven select item attributes; their order here differs from select items below.
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__BINDING);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__ID);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__ITEM_DESCRIPTION);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__ITEM_DISABLED);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__ITEM_LABEL);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__ITEM_VALUE);
        createEAttribute(selectItemTypeEClass, SELECT_ITEM_TYPE__VALUE);

        selectItemsTypeEClass = createEClass(SELECT_ITEMS_TYPE);
        // Ten select items attributes, with value and var placed before the item attributes.
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__BINDING);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ID);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__VALUE);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__VAR);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ITEM_VALUE);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ITEM_LABEL);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ITEM_DESCRIPTION);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ITEM_DISABLED);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__ITEM_LABEL_ESCAPED);
        createEAttribute(selectItemsTypeEClass, SELECT_ITEMS_TYPE__NO_SELECTION_VALUE);

        // Like metadata, subview is created with no attributes.
        subviewTypeEClass = createEClass(SUBVIEW_TYPE);

        validateBeanTypeEClass = createEClass(VALIDATE_BEAN_TYPE);
        // Three bean validator attributes, with validationGroups last.
        createEAttribute(validateBeanTypeEClass, VALIDATE_BEAN_TYPE__BINDING);
        createEAttribute(validateBeanTypeEClass, VALIDATE_BEAN_TYPE__DISABLED);
        createEAttribute(validateBeanTypeEClass, VALIDATE_BEAN_TYPE__VALIDATION_GROUPS);

        validateDoubleRangeTypeEClass = createEClass(VALIDATE_DOUBLE_RANGE_TYPE);
        createEAttribute(validateDoubleRangeTypeEClass, VALIDATE_DOUBLE_RANGE_TYPE__BINDING);
        createEAttribute(validateDoubleRangeTypeEClass, VALIDATE_DOUBLE_RANGE_TYPE__DISABLED);
        // maximum is created before minimum here and in the length and long range validators that
        // follow.
        createEAttribute(validateDoubleRangeTypeEClass, VALIDATE_DOUBLE_RANGE_TYPE__MAXIMUM);
        createEAttribute(validateDoubleRangeTypeEClass, VALIDATE_DOUBLE_RANGE_TYPE__MINIMUM);

        validateLengthTypeEClass = createEClass(VALIDATE_LENGTH_TYPE);
        createEAttribute(validateLengthTypeEClass, VALIDATE_LENGTH_TYPE__BINDING);
        createEAttribute(validateLengthTypeEClass, VALIDATE_LENGTH_TYPE__DISABLED);
        createEAttribute(validateLengthTypeEClass, VALIDATE_LENGTH_TYPE__MAXIMUM);
        createEAttribute(validateLengthTypeEClass, VALIDATE_LENGTH_TYPE__MINIMUM);

        validateLongRangeTypeEClass = createEClass(VALIDATE_LONG_RANGE_TYPE);
        createEAttribute(validateLongRangeTypeEClass, VALIDATE_LONG_RANGE_TYPE__BINDING);
        createEAttribute(validateLongRangeTypeEClass, VALIDATE_LONG_RANGE_TYPE__DISABLED);
        createEAttribute(validateLongRangeTypeEClass, VALIDATE_LONG_RANGE_TYPE__MAXIMUM);
        createEAttribute(validateLongRangeTypeEClass, VALIDATE_LONG_RANGE_TYPE__MINIMUM);

        // pattern is created after binding and disabled, so index 2.
        validateRegexTypeEClass = createEClass(VALIDATE_REGEX_TYPE);
        createEAttribute(validateRegexTypeEClass, VALIDATE_REGEX_TYPE__BINDING);
        createEAttribute(validateRegexTypeEClass, VALIDATE_REGEX_TYPE__DISABLED);
        createEAttribute(validateRegexTypeEClass, VALIDATE_REGEX_TYPE__PATTERN);

        // Only two attributes for the required validator.
        validateRequiredTypeEClass = createEClass(VALIDATE_REQUIRED_TYPE);
        createEAttribute(validateRequiredTypeEClass, VALIDATE_REQUIRED_TYPE__BINDING);
        createEAttribute(validateRequiredTypeEClass, VALIDATE_REQUIRED_TYPE__DISABLED);

        // validatorId is created last, at index 2.
        validatorTypeEClass = createEClass(VALIDATOR_TYPE);
        createEAttribute(validatorTypeEClass, VALIDATOR_TYPE__BINDING);
        createEAttribute(validatorTypeEClass, VALIDATOR_TYPE__DISABLED);
        createEAttribute(validatorTypeEClass, VALIDATOR_TYPE__VALIDATOR_ID);

        valueChangeListenerTypeEClass = createEClass(VALUE_CHANGE_LISTENER_TYPE);
        // type first, binding second, as in the action listener.
        createEAttribute(valueChangeListenerTypeEClass, VALUE_CHANGE_LISTENER_TYPE__TYPE);
        createEAttribute(valueChangeListenerTypeEClass, VALUE_CHANGE_LISTENER_TYPE__BINDING);

        verbatimTypeEClass = createEClass(VERBATIM_TYPE);
        // The single escape attribute; its Boolean type is assigned later, in
        // initializePackageContents.
        createEAttribute(verbatimTypeEClass, VERBATIM_TYPE__ESCAPE);

        viewActionTypeEClass = createEClass(VIEW_ACTION_TYPE);
        // Three view action attributes, onPostback first.
        createEAttribute(viewActionTypeEClass, VIEW_ACTION_TYPE__ON_POSTBACK);
        createEAttribute(viewActionTypeEClass, VIEW_ACTION_TYPE__PHASE);
        createEAttribute(viewActionTypeEClass, VIEW_ACTION_TYPE__RENDERED);

        viewParamTypeEClass = createEClass(VIEW_PARAM_TYPE);
        // Five view parameter attributes, converterMessage first and validatorMessage last.
        createEAttribute(viewParamTypeEClass, VIEW_PARAM_TYPE__CONVERTER_MESSAGE);
        createEAttribute(viewParamTypeEClass, VIEW_PARAM_TYPE__MAXLENGTH);
        createEAttribute(viewParamTypeEClass, VIEW_PARAM_TYPE__NAME);
        createEAttribute(viewParamTypeEClass, VIEW_PARAM_TYPE__REQUIRED_MESSAGE);
        createEAttribute(viewParamTypeEClass, VIEW_PARAM_TYPE__VALIDATOR_MESSAGE);

        viewTypeEClass = createEClass(VIEW_TYPE);
        // Six view attributes from locale to encoding.
        createEAttribute(viewTypeEClass, VIEW_TYPE__LOCALE);
        createEAttribute(viewTypeEClass, VIEW_TYPE__RENDER_KIT_ID);
        createEAttribute(viewTypeEClass, VIEW_TYPE__BEFORE_PHASE);
        createEAttribute(viewTypeEClass, VIEW_TYPE__AFTER_PHASE);
        createEAttribute(viewTypeEClass, VIEW_TYPE__CONTENT_TYPE);
        // Last attribute created. From here on, every class field is non-null and every index used
        // by the getters exists.
        createEAttribute(viewTypeEClass, VIEW_TYPE__ENCODING);
    }

    /**
     * Per-instance guard for initializePackageContents, set before any work, like isCreated.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Runs only once per instance. It depends on createPackageContents having run first,
        // because the supertype, initEClass and initAttribute calls below dereference the class
        // fields and the attribute getters.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        // The namespace URI set here is what EventTypeImpl.getNamespaceUri returns, through
        // eClass().getEPackage(), and what init() uses as the registry key.
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage(JsptagbasePackage.eNS_URI);
        // These lookups rely on init() having already forced each dependency into the registry. A
        // missing entry yields null, and the first supertype or type call made through it throws a
        // NullPointerException.
        XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
        // The faces tag base package is used only for the subview, view, viewAction and viewParam
        // supertypes.
        FacesTagBasePackage theFacesTagBasePackage = (FacesTagBasePackage)EPackage.Registry.INSTANCE.getEPackage(FacesTagBasePackage.eNS_URI);

        // Add supertypes to classes; the order sets the order of the inherited feature ids
        actionListenerTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        // The JSP tag base is the first supertype and For the second. Most For users below use the
        // same pairing; the exceptions are validateBean, validateRegex and validateRequired, whose
        // first supertype is the Facelets tag base, and viewParam, whose first is the UI input
        // tag.
        actionListenerTypeEClass.getESuperTypes().add(this.getFor());
        // Ajax takes only the Facelets tag base and no For mixin.
        ajaxTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        attributeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        convertDateTimeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        convertDateTimeTypeEClass.getESuperTypes().add(this.getFor());
        convertNumberTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        convertNumberTypeEClass.getESuperTypes().add(this.getFor());
        converterTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        converterTypeEClass.getESuperTypes().add(this.getFor());
        eventTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        facetTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        loadBundleTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        metadataTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        paramTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        selectItemTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        selectItemsTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        // Subview's single supertype is the JSP component tag from the faces tag base package;
        // view gets the same below.
        subviewTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSPComponentTag());
        validateBeanTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        validateBeanTypeEClass.getESuperTypes().add(this.getFor());
        validateDoubleRangeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        validateDoubleRangeTypeEClass.getESuperTypes().add(this.getFor());
        validateLengthTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        validateLengthTypeEClass.getESuperTypes().add(this.getFor());
        validateLongRangeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        validateLongRangeTypeEClass.getESuperTypes().add(this.getFor());
        validateRegexTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        validateRegexTypeEClass.getESuperTypes().add(this.getFor());
        validateRequiredTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        validateRequiredTypeEClass.getESuperTypes().add(this.getFor());
        validatorTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        validatorTypeEClass.getESuperTypes().add(this.getFor());
        valueChangeListenerTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        valueChangeListenerTypeEClass.getESuperTypes().add(this.getFor());
        verbatimTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        viewActionTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        // viewAction pairs the Facelets tag base with the action source tag and has no For mixin.
        viewActionTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getActionSourceTag());
        // viewParam starts from the UI input tag and then adds For as its second supertype.
        viewParamTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        viewParamTypeEClass.getESuperTypes().add(this.getFor());
        viewTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSPComponentTag());

        // Initialize classes and features; add operations and parameters
        initEClass(forEClass, For.class, "For", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // For is initialized as abstract and as an interface, so it contributes "for" to its
        // subclasses without being a concrete tag itself.
        initAttribute(getFor_For(), theXMLTypePackage.getString(), "for", For.class); //$NON-NLS-1$

        // Every tag class is initialized as concrete and not an interface; the Java interface
        // passed is the instance class recorded for the EClass.
        initEClass(actionListenerTypeEClass, ActionListenerType.class, "ActionListenerType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getActionListenerType_Type(), theXMLTypePackage.getString(), "type", ActionListenerType.class); //$NON-NLS-1$
        initAttribute(getActionListenerType_Binding(), theXMLTypePackage.getString(), "binding", ActionListenerType.class); //$NON-NLS-1$

        // Each initAttribute call fetches its attribute through the index getter, so the type and
        // name land on whichever attribute sits at that index.
        initEClass(ajaxTypeEClass, AjaxType.class, "AjaxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getAjaxType_Delay(), theXMLTypePackage.getString(), "delay", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Disabled(), theXMLTypePackage.getString(), "disabled", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Event(), theXMLTypePackage.getString(), "event", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Execute(), theXMLTypePackage.getString(), "execute", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Immediate(), theXMLTypePackage.getString(), "immediate", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Listener(), theXMLTypePackage.getString(), "listener", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Onevent(), theXMLTypePackage.getString(), "onevent", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Onerror(), theXMLTypePackage.getString(), "onerror", AjaxType.class); //$NON-NLS-1$
        initAttribute(getAjaxType_Render(), theXMLTypePackage.getString(), "render", AjaxType.class); //$NON-NLS-1$

        initEClass(attributeTypeEClass, AttributeType.class, "AttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getAttributeType_Name(), theXMLTypePackage.getString(), "name", AttributeType.class); //$NON-NLS-1$
        initAttribute(getAttributeType_Value(), theXMLTypePackage.getString(), "value", AttributeType.class); //$NON-NLS-1$

        initEClass(convertDateTimeTypeEClass, ConvertDateTimeType.class, "ConvertDateTimeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_Binding(), theXMLTypePackage.getString(), "binding", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_DateStyle(), theXMLTypePackage.getString(), "dateStyle", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_Locale(), theXMLTypePackage.getString(), "locale", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_Pattern(), theXMLTypePackage.getString(), "pattern", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_TimeStyle(), theXMLTypePackage.getString(), "timeStyle", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_TimeZone(), theXMLTypePackage.getString(), "timeZone", ConvertDateTimeType.class); //$NON-NLS-1$
        initAttribute(getConvertDateTimeType_Type(), theXMLTypePackage.getString(), "type", ConvertDateTimeType.class); //$NON-NLS-1$

        // The feature names given here match the XML attribute names in
        // createExtendedMetaDataAnnotations for every attribute in this package. The class names,
        // however, differ from their XML names.
        initEClass(convertNumberTypeEClass, ConvertNumberType.class, "ConvertNumberType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getConvertNumberType_Binding(), theXMLTypePackage.getString(), "binding", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_CurrencyCode(), theXMLTypePackage.getString(), "currencyCode", ConvertNumberType.class); //$NON-NLS-1$
        // Like every attribute except verbatim's escape, currencySymbol is an XML string, so its
        // getter in ConvertNumberTypeImpl returns text and any number or flag has to be
        // interpreted by the caller.
        initAttribute(getConvertNumberType_CurrencySymbol(), theXMLTypePackage.getString(), "currencySymbol", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_GroupingUsed(), theXMLTypePackage.getString(), "groupingUsed", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_IntegerOnly(), theXMLTypePackage.getString(), "integerOnly", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_Locale(), theXMLTypePackage.getString(), "locale", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_MaxFractionDigits(), theXMLTypePackage.getString(), "maxFractionDigits", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_MaxIntegerDigits(), theXMLTypePackage.getString(), "maxIntegerDigits", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_MinFractionDigits(), theXMLTypePackage.getString(), "minFractionDigits", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_MinIntegerDigits(), theXMLTypePackage.getString(), "minIntegerDigits", ConvertNumberType.class); //$NON-NLS-1$
        initAttribute(getConvertNumberType_Pattern(), theXMLTypePackage.getString(), "pattern", ConvertNumberType.class); //$NON-NLS-1$
        // Last of the twelve number converter attributes, type at index 11.
        initAttribute(getConvertNumberType_Type(), theXMLTypePackage.getString(), "type", ConvertNumberType.class); //$NON-NLS-1$

        initEClass(converterTypeEClass, ConverterType.class, "ConverterType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getConverterType_ConverterId(), theXMLTypePackage.getString(), "converterId", ConverterType.class); //$NON-NLS-1$
        initAttribute(getConverterType_Binding(), theXMLTypePackage.getString(), "binding", ConverterType.class); //$NON-NLS-1$

        initEClass(eventTypeEClass, EventType.class, "EventType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getEventType_Type(), theXMLTypePackage.getString(), "type", EventType.class); //$NON-NLS-1$
        initAttribute(getEventType_Listener(), theXMLTypePackage.getString(), "listener", EventType.class); //$NON-NLS-1$

        initEClass(facetTypeEClass, FacetType.class, "FacetType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getFacetType_Name(), theXMLTypePackage.getString(), "name", FacetType.class); //$NON-NLS-1$

        initEClass(loadBundleTypeEClass, LoadBundleType.class, "LoadBundleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getLoadBundleType_Basename(), theXMLTypePackage.getString(), "basename", LoadBundleType.class); //$NON-NLS-1$
        initAttribute(getLoadBundleType_Var(), theXMLTypePackage.getString(), "var", LoadBundleType.class); //$NON-NLS-1$

        // Metadata gets initEClass but no initAttribute calls, matching its empty feature list;
        // subview below is the same.
        initEClass(metadataTypeEClass, MetadataType.class, "MetadataType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        initEClass(paramTypeEClass, ParamType.class, "ParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getParamType_Binding(), theXMLTypePackage.getString(), "binding", ParamType.class); //$NON-NLS-1$
        initAttribute(getParamType_Id(), theXMLTypePackage.getString(), "id", ParamType.class); //$NON-NLS-1$
        initAttribute(getParamType_Name(), theXMLTypePackage.getString(), "name", ParamType.class); //$NON-NLS-1$
        initAttribute(getParamType_Value(), theXMLTypePackage.getString(), "value", ParamType.class); //$NON-NLS-1$
        initAttribute(getParamType_Disable(), theXMLTypePackage.getString(), "disable", ParamType.class); //$NON-NLS-1$

        initEClass(selectItemTypeEClass, SelectItemType.class, "SelectItemType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectItemType_Binding(), theXMLTypePackage.getString(), "binding", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_Id(), theXMLTypePackage.getString(), "id", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_ItemDescription(), theXMLTypePackage.getString(), "itemDescription", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_ItemDisabled(), theXMLTypePackage.getString(), "itemDisabled", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_ItemLabel(), theXMLTypePackage.getString(), "itemLabel", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_ItemValue(), theXMLTypePackage.getString(), "itemValue", SelectItemType.class); //$NON-NLS-1$
        initAttribute(getSelectItemType_Value(), theXMLTypePackage.getString(), "value", SelectItemType.class); //$NON-NLS-1$

        initEClass(selectItemsTypeEClass, SelectItemsType.class, "SelectItemsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectItemsType_Binding(), theXMLTypePackage.getString(), "binding", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_Id(), theXMLTypePackage.getString(), "id", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_Value(), theXMLTypePackage.getString(), "value", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_Var(), theXMLTypePackage.getString(), "var", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_ItemValue(), theXMLTypePackage.getString(), "itemValue", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_ItemLabel(), theXMLTypePackage.getString(), "itemLabel", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_ItemDescription(), theXMLTypePackage.getString(), "itemDescription", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_ItemDisabled(), theXMLTypePackage.getString(), "itemDisabled", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_ItemLabelEscaped(), theXMLTypePackage.getString(), "itemLabelEscaped", SelectItemsType.class); //$NON-NLS-1$
        initAttribute(getSelectItemsType_NoSelectionValue(), theXMLTypePackage.getString(), "noSelectionValue", SelectItemsType.class); //$NON-NLS-1$

        initEClass(subviewTypeEClass, SubviewType.class, "SubviewType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        initEClass(validateBeanTypeEClass, ValidateBeanType.class, "ValidateBeanType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateBeanType_Binding(), theXMLTypePackage.getString(), "binding", ValidateBeanType.class); //$NON-NLS-1$
        initAttribute(getValidateBeanType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateBeanType.class); //$NON-NLS-1$
        initAttribute(getValidateBeanType_ValidationGroups(), theXMLTypePackage.getString(), "validationGroups", ValidateBeanType.class); //$NON-NLS-1$

        initEClass(validateDoubleRangeTypeEClass, ValidateDoubleRangeType.class, "ValidateDoubleRangeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateDoubleRangeType_Binding(), theXMLTypePackage.getString(), "binding", ValidateDoubleRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateDoubleRangeType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateDoubleRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateDoubleRangeType_Maximum(), theXMLTypePackage.getString(), "maximum", ValidateDoubleRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateDoubleRangeType_Minimum(), theXMLTypePackage.getString(), "minimum", ValidateDoubleRangeType.class); //$NON-NLS-1$

        initEClass(validateLengthTypeEClass, ValidateLengthType.class, "ValidateLengthType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateLengthType_Binding(), theXMLTypePackage.getString(), "binding", ValidateLengthType.class); //$NON-NLS-1$
        initAttribute(getValidateLengthType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateLengthType.class); //$NON-NLS-1$
        initAttribute(getValidateLengthType_Maximum(), theXMLTypePackage.getString(), "maximum", ValidateLengthType.class); //$NON-NLS-1$
        initAttribute(getValidateLengthType_Minimum(), theXMLTypePackage.getString(), "minimum", ValidateLengthType.class); //$NON-NLS-1$

        initEClass(validateLongRangeTypeEClass, ValidateLongRangeType.class, "ValidateLongRangeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateLongRangeType_Binding(), theXMLTypePackage.getString(), "binding", ValidateLongRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateLongRangeType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateLongRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateLongRangeType_Maximum(), theXMLTypePackage.getString(), "maximum", ValidateLongRangeType.class); //$NON-NLS-1$
        initAttribute(getValidateLongRangeType_Minimum(), theXMLTypePackage.getString(), "minimum", ValidateLongRangeType.class); //$NON-NLS-1$

        initEClass(validateRegexTypeEClass, ValidateRegexType.class, "ValidateRegexType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateRegexType_Binding(), theXMLTypePackage.getString(), "binding", ValidateRegexType.class); //$NON-NLS-1$
        initAttribute(getValidateRegexType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateRegexType.class); //$NON-NLS-1$
        initAttribute(getValidateRegexType_Pattern(), theXMLTypePackage.getString(), "pattern", ValidateRegexType.class); //$NON-NLS-1$

        initEClass(validateRequiredTypeEClass, ValidateRequiredType.class, "ValidateRequiredType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidateRequiredType_Binding(), theXMLTypePackage.getString(), "binding", ValidateRequiredType.class); //$NON-NLS-1$
        initAttribute(getValidateRequiredType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidateRequiredType.class); //$NON-NLS-1$

        initEClass(validatorTypeEClass, ValidatorType.class, "ValidatorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValidatorType_Binding(), theXMLTypePackage.getString(), "binding", ValidatorType.class); //$NON-NLS-1$
        initAttribute(getValidatorType_Disabled(), theXMLTypePackage.getString(), "disabled", ValidatorType.class); //$NON-NLS-1$
        initAttribute(getValidatorType_ValidatorId(), theXMLTypePackage.getString(), "validatorId", ValidatorType.class); //$NON-NLS-1$

        initEClass(valueChangeListenerTypeEClass, ValueChangeListenerType.class, "ValueChangeListenerType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getValueChangeListenerType_Type(), theXMLTypePackage.getString(), "type", ValueChangeListenerType.class); //$NON-NLS-1$
        initAttribute(getValueChangeListenerType_Binding(), theXMLTypePackage.getString(), "binding", ValueChangeListenerType.class); //$NON-NLS-1$

        initEClass(verbatimTypeEClass, VerbatimType.class, "VerbatimType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // escape uses the Ecore Boolean object type instead of XML string, so its value type is
        // java.lang.Boolean rather than String.
        initAttribute(getVerbatimType_Escape(), ecorePackage.getEBooleanObject(), "escape", VerbatimType.class); //$NON-NLS-1$

        initEClass(viewActionTypeEClass, ViewActionType.class, "ViewActionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getViewActionType_OnPostback(), theXMLTypePackage.getString(), "onPostback", ViewActionType.class); //$NON-NLS-1$
        initAttribute(getViewActionType_Phase(), theXMLTypePackage.getString(), "phase", ViewActionType.class); //$NON-NLS-1$
        initAttribute(getViewActionType_Rendered(), theXMLTypePackage.getString(), "rendered", ViewActionType.class); //$NON-NLS-1$

        initEClass(viewParamTypeEClass, ViewParamType.class, "ViewParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getViewParamType_ConverterMessage(), theXMLTypePackage.getString(), "converterMessage", ViewParamType.class); //$NON-NLS-1$
        initAttribute(getViewParamType_Maxlength(), theXMLTypePackage.getString(), "maxlength", ViewParamType.class); //$NON-NLS-1$
        initAttribute(getViewParamType_Name(), theXMLTypePackage.getString(), "name", ViewParamType.class); //$NON-NLS-1$
        initAttribute(getViewParamType_RequiredMessage(), theXMLTypePackage.getString(), "requiredMessage", ViewParamType.class); //$NON-NLS-1$
        initAttribute(getViewParamType_ValidatorMessage(), theXMLTypePackage.getString(), "validatorMessage", ViewParamType.class); //$NON-NLS-1$

        initEClass(viewTypeEClass, ViewType.class, "ViewType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The six view attributes are typed as strings, including beforePhase and afterPhase.
        initAttribute(getViewType_Locale(), theXMLTypePackage.getString(), "locale", ViewType.class); //$NON-NLS-1$
        initAttribute(getViewType_RenderKitId(), theXMLTypePackage.getString(), "renderKitId", ViewType.class); //$NON-NLS-1$
        initAttribute(getViewType_BeforePhase(), theXMLTypePackage.getString(), "beforePhase", ViewType.class); //$NON-NLS-1$
        initAttribute(getViewType_AfterPhase(), theXMLTypePackage.getString(), "afterPhase", ViewType.class); //$NON-NLS-1$
        initAttribute(getViewType_ContentType(), theXMLTypePackage.getString(), "contentType", ViewType.class); //$NON-NLS-1$
        // Last attribute initialized; after it the package is placed in a resource under its
        // namespace URI and then annotated.
        initAttribute(getViewType_Encoding(), theXMLTypePackage.getString(), "encoding", ViewType.class); //$NON-NLS-1$

        // Create resource
        createResource(eNS_URI);

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>:
     * a tag's class is found by its XML name, the tag name followed by "_._type".
     */
    protected void createExtendedMetaDataAnnotations() {
        // For's XML name is "For", with no "_._type" suffix. A suffix search like the one in
        // EventTypeImpl.getTagName would find nothing and keep the whole name.
        addExtendedMetaData(forEClass, "For", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        // Attribute annotations use kind "attribute", so each feature maps to an XML attribute of
        // the given name rather than to a child element.
        addExtendedMetaData(getFor_For(), "for", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Tag classes use the tag name plus "_._type" as their XML name, with kind "mixed",
        // meaning content that may interleave text and elements. Trimming the suffix gives the tag
        // name, for example "actionListener".
        addExtendedMetaData(actionListenerTypeEClass, "actionListener_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getActionListenerType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getActionListenerType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(ajaxTypeEClass, "ajax_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Delay(), "delay", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Event(), "event", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Execute(), "execute", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Immediate(), "immediate", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Listener(), "listener", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Onevent(), "onevent", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Onerror(), "onerror", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAjaxType_Render(), "render", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(attributeTypeEClass, "attribute_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAttributeType_Name(), "name", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAttributeType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(convertDateTimeTypeEClass, "convertDateTime_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_DateStyle(), "dateStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_Locale(), "locale", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_Pattern(), "pattern", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_TimeStyle(), "timeStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_TimeZone(), "timeZone", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertDateTimeType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The number converter's class annotation; its twelve attribute annotations follow in
        // creation order.
        addExtendedMetaData(convertNumberTypeEClass, "convertNumber_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_CurrencyCode(), "currencyCode", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_CurrencySymbol(), "currencySymbol", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_GroupingUsed(), "groupingUsed", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_IntegerOnly(), "integerOnly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_Locale(), "locale", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_MaxFractionDigits(), "maxFractionDigits", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_MaxIntegerDigits(), "maxIntegerDigits", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_MinFractionDigits(), "minFractionDigits", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_MinIntegerDigits(), "minIntegerDigits", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_Pattern(), "pattern", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConvertNumberType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(converterTypeEClass, "converter_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConverterType_ConverterId(), "converterId", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getConverterType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Worked example: EventTypeImpl.getTagName finds "_._type" at index 5 of "event_._type"
        // and returns the substring before it, "event".
        addExtendedMetaData(eventTypeEClass, "event_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEventType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEventType_Listener(), "listener", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(facetTypeEClass, "facet_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFacetType_Name(), "name", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(loadBundleTypeEClass, "loadBundle_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getLoadBundleType_Basename(), "basename", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getLoadBundleType_Var(), "var", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Metadata gets a class annotation only, since it owns no attributes.
        addExtendedMetaData(metadataTypeEClass, "metadata_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(paramTypeEClass, "param_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getParamType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getParamType_Id(), "id", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getParamType_Name(), "name", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getParamType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getParamType_Disable(), "disable", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectItemTypeEClass, "selectItem_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_Id(), "id", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_ItemDescription(), "itemDescription", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_ItemDisabled(), "itemDisabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_ItemLabel(), "itemLabel", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_ItemValue(), "itemValue", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectItemsTypeEClass, "selectItems_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_Id(), "id", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_Var(), "var", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_ItemValue(), "itemValue", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_ItemLabel(), "itemLabel", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_ItemDescription(), "itemDescription", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_ItemDisabled(), "itemDisabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_ItemLabelEscaped(), "itemLabelEscaped", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectItemsType_NoSelectionValue(), "noSelectionValue", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Subview likewise gets only its class annotation.
        addExtendedMetaData(subviewTypeEClass, "subview_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateBeanTypeEClass, "validateBean_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateBeanType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateBeanType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateBeanType_ValidationGroups(), "validationGroups", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateDoubleRangeTypeEClass, "validateDoubleRange_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateDoubleRangeType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateDoubleRangeType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateDoubleRangeType_Maximum(), "maximum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateDoubleRangeType_Minimum(), "minimum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateLengthTypeEClass, "validateLength_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLengthType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLengthType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLengthType_Maximum(), "maximum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLengthType_Minimum(), "minimum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateLongRangeTypeEClass, "validateLongRange_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLongRangeType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLongRangeType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLongRangeType_Maximum(), "maximum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateLongRangeType_Minimum(), "minimum", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateRegexTypeEClass, "validateRegex_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateRegexType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateRegexType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateRegexType_Pattern(), "pattern", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validateRequiredTypeEClass, "validateRequired_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateRequiredType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidateRequiredType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(validatorTypeEClass, "validator_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidatorType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidatorType_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValidatorType_ValidatorId(), "validatorId", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(valueChangeListenerTypeEClass, "valueChangeListener_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValueChangeListenerType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValueChangeListenerType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Verbatim's annotation; its Boolean escape attribute is still mapped as an XML attribute
        // named "escape".
        addExtendedMetaData(verbatimTypeEClass, "verbatim_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getVerbatimType_Escape(), "escape", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(viewActionTypeEClass, "viewAction_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewActionType_OnPostback(), "onPostback", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewActionType_Phase(), "phase", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewActionType_Rendered(), "rendered", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(viewParamTypeEClass, "viewParam_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewParamType_ConverterMessage(), "converterMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewParamType_Maxlength(), "maxlength", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewParamType_Name(), "name", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewParamType_RequiredMessage(), "requiredMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewParamType_ValidatorMessage(), "validatorMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // "view_._type" trims to "view" in the same way as the event example.
        addExtendedMetaData(viewTypeEClass, "view_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewType_Locale(), "locale", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewType_RenderKitId(), "renderKitId", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewType_BeforePhase(), "beforePhase", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewType_AfterPhase(), "afterPhase", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getViewType_ContentType(), "contentType", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Final annotation. Together these give every class and every own attribute an XML name
        // and kind.
        addExtendedMetaData(getViewType_Encoding(), "encoding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Initializes an optional, single-valued attribute stored in the tag's node (volatile).
     */
    private void initAttribute(EAttribute attribute, EClassifier type, String name, Class<?> containerClass) {
        // Shared settings for every attribute in this package: no default value (null), and bounds
        // 0..1, so each attribute is optional and single-valued. It is not transient, so it is
        // saved, and volatile, so the Impl classes keep no field for it and reach it through eGet
        // and eSet. It is changeable, not unsettable, not an ID and not derived.
        initEAttribute(attribute, type, name, null, 0, 1, containerClass, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    /**
     * Maps a class or attribute to its XML name and kind.
     */
    private void addExtendedMetaData(ENamedElement element, String name, String kind) {
        // The details array is read as key/value pairs, giving two details, name and kind, under
        // the ExtendedMetaData source. For ajaxTypeEClass, for example, the pairs are
        // name=ajax_._type and kind=mixed.
        addAnnotation(element, "http:///org/eclipse/emf/ecore/util/ExtendedMetaData", new String[] {"name", name, "kind", kind}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

} // JSFCorePackageImpl
