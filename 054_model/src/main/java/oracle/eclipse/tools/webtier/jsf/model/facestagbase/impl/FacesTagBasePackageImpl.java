/*
 * Builds and registers the EMF metamodel for a set of JSF tag types: thirteen EClasses, their
 * string attributes, their supertype links and their XML mapping annotations. Callers go through
 * the static init(). It reuses a package already in the global EPackage.Registry or constructs a
 * new one, forces the JSP tag base and XML type packages to load, then runs createPackageContents,
 * initializePackageContents and freeze in that order before storing the result under eNS_URI.
 * createPackageContents fills the EClass fields and appends each class's attributes in a fixed
 * order. Every feature getter later reads an attribute back by its index in that class's own list,
 * so the two must stay in step.
 */
package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBaseFactory;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag;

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
public class FacesTagBasePackageImpl extends EPackageImpl implements FacesTagBasePackage {
    /**
     * Each EClass field stays null until createPackageContents assigns it. A getter called before
     * then returns null, and a feature getter throws NullPointerException on the field.
     */
    private EClass abstractJSFComponentTagEClass = null;

    private EClass abstractJSPComponentTagEClass = null;

    private EClass actionSourceTagEClass = null;

    private EClass valueHolderTagEClass = null;

    private EClass editableValueHolderTagEClass = null;

    /**
     * InputMessagesTag and ResourceTag are built as interfaces like ActionSourceTag, but none of
     * the supertype lines in initializePackageContents names either of them.
     */
    private EClass inputMessagesTagEClass = null;

    private EClass resourceTagEClass = null;

    private EClass uICommandTagEClass = null;

    private EClass uIDataTagEClass = null;

    private EClass uIGraphicTagEClass = null;

    /**
     * UIInputTag declares no attributes of its own. Every feature it has comes from the three
     * supertypes added to it.
     */
    private EClass uIInputTagEClass = null;

    private EClass uIMessageTagEClass = null;

    private EClass uIOutputTagEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * namespace URI value.
     * @see #init()
     */
    private FacesTagBasePackageImpl() {
        // The constructor is private, so init() is the only place an instance is made. The factory
        // handed to the superclass is what getFacesTagBaseFactory later returns through
        // getEFactoryInstance.
        super(eNS_URI, FacesTagBaseFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by the whole class, not per instance. Once it is true, every init()
     * call skips construction and answers from the registry.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
     * upon which it depends.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static FacesTagBasePackage init() {
        // This is the fast path for every call after the first. The cast assumes the registry maps
        // eNS_URI to an object implementing FacesTagBasePackage.
        if (isInited) return (FacesTagBasePackage)EPackage.Registry.INSTANCE.getEPackage(FacesTagBasePackage.eNS_URI);

        // Obtain or create and register package
        FacesTagBasePackageImpl theFacesTagBasePackage = (FacesTagBasePackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof FacesTagBasePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new FacesTagBasePackageImpl());

        // Raised before the dependencies are touched, so a dependency calling back returns early.
        isInited = true;

        // Initialize simple dependencies: their classes are supertypes and attribute types here
        JsptagbasePackage.eINSTANCE.eClass();
        // Calling eClass() on each eINSTANCE forces those packages to be built and registered.
        // That way the two registry lookups at the start of initializePackageContents find them
        // before their classes are used as a supertype and as the String type of every attribute.
        XMLTypePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theFacesTagBasePackage.createPackageContents();

        // Initialize created meta-data
        theFacesTagBasePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theFacesTagBasePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(FacesTagBasePackage.eNS_URI, theFacesTagBasePackage);
        // The returned object is the same frozen instance that is now in the registry, so later
        // init() calls hand back this object.
        return theFacesTagBasePackage;
    }

    /**
     * Each EClass getter simply returns its field. Its result is only meaningful after
     * createPackageContents has run.
     */
    public EClass getAbstractJSFComponentTag() {
        return abstractJSFComponentTagEClass;
    }

    public EAttribute getAbstractJSFComponentTag_Rendered() {
        // Index 0 is the first createEAttribute call made for this class, here rendered.
        // Reordering those calls silently makes these getters return a different attribute.
        return (EAttribute)abstractJSFComponentTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAbstractJSFComponentTag_Id() {
        // Gets id, the second attribute created for the class.
        return (EAttribute)abstractJSFComponentTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getAbstractJSFComponentTag_Binding() {
        return (EAttribute)abstractJSFComponentTagEClass.getEStructuralFeatures().get(2);
    }

    public EClass getAbstractJSPComponentTag() {
        return abstractJSPComponentTagEClass;
    }

    public EAttribute getAbstractJSPComponentTag_Rendered() {
        // This class has its own rendered, id and binding attributes, created separately from the
        // same-named ones of AbstractJSFComponentTag. So each getter here reads
        // abstractJSPComponentTagEClass, not the JSF class.
        return (EAttribute)abstractJSPComponentTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAbstractJSPComponentTag_Id() {
        return (EAttribute)abstractJSPComponentTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getAbstractJSPComponentTag_Binding() {
        return (EAttribute)abstractJSPComponentTagEClass.getEStructuralFeatures().get(2);
    }

    public EClass getActionSourceTag() {
        return actionSourceTagEClass;
    }

    public EAttribute getActionSourceTag_ActionListener() {
        // In creation order for ActionSourceTag, actionListener is at index 0, action at 1 and
        // immediate at 2. This getter reads index 0.
        return (EAttribute)actionSourceTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getActionSourceTag_Action() {
        return (EAttribute)actionSourceTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getActionSourceTag_Immediate() {
        return (EAttribute)actionSourceTagEClass.getEStructuralFeatures().get(2);
    }

    public EClass getValueHolderTag() {
        return valueHolderTagEClass;
    }

    public EAttribute getValueHolderTag_Value() {
        // ValueHolderTag has two attributes: value at index 0 and converter at index 1.
        return (EAttribute)valueHolderTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getValueHolderTag_Converter() {
        return (EAttribute)valueHolderTagEClass.getEStructuralFeatures().get(1);
    }

    public EClass getEditableValueHolderTag() {
        return editableValueHolderTagEClass;
    }

    public EAttribute getEditableValueHolderTag_Validator() {
        // For EditableValueHolderTag the order is validator 0, required 1, immediate 2 and
        // valueChangeListener 3. This immediate is a different attribute from ActionSourceTag's
        // immediate.
        return (EAttribute)editableValueHolderTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getEditableValueHolderTag_Required() {
        return (EAttribute)editableValueHolderTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getEditableValueHolderTag_Immediate() {
        return (EAttribute)editableValueHolderTagEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getEditableValueHolderTag_ValueChangeListener() {
        return (EAttribute)editableValueHolderTagEClass.getEStructuralFeatures().get(3);
    }

    public EClass getInputMessagesTag() {
        return inputMessagesTagEClass;
    }

    public EAttribute getInputMessagesTag_RequiredMessage() {
        // InputMessagesTag holds its three message attributes at indices 0 to 2 in the order
        // requiredMessage, converterMessage, validatorMessage.
        return (EAttribute)inputMessagesTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getInputMessagesTag_ConverterMessage() {
        return (EAttribute)inputMessagesTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getInputMessagesTag_ValidatorMessage() {
        return (EAttribute)inputMessagesTagEClass.getEStructuralFeatures().get(2);
    }

    public EClass getResourceTag() {
        return resourceTagEClass;
    }

    public EAttribute getResourceTag_Name() {
        // ResourceTag keeps name at index 0 and library at index 1.
        return (EAttribute)resourceTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getResourceTag_Library() {
        return (EAttribute)resourceTagEClass.getEStructuralFeatures().get(1);
    }

    public EClass getUICommandTag() {
        return uICommandTagEClass;
    }

    public EAttribute getUICommandTag_Value() {
        // The value attribute is UICommandTag's only own attribute, so it sits at index 0.
        // Inherited features do not count toward this index.
        return (EAttribute)uICommandTagEClass.getEStructuralFeatures().get(0);
    }

    public EClass getUIDataTag() {
        return uIDataTagEClass;
    }

    public EAttribute getUIDataTag_First() {
        // UIDataTag's own list is first 0, rows 1, value 2, var 3. Its value is a separate
        // attribute from ValueHolderTag's value, because UIDataTag does not extend ValueHolderTag.
        return (EAttribute)uIDataTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getUIDataTag_Rows() {
        return (EAttribute)uIDataTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getUIDataTag_Value() {
        return (EAttribute)uIDataTagEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getUIDataTag_Var() {
        return (EAttribute)uIDataTagEClass.getEStructuralFeatures().get(3);
    }

    public EClass getUIGraphicTag() {
        // UIGraphicTag gets no attribute getters because it declares none. Its own feature list is
        // empty.
        return uIGraphicTagEClass;
    }

    public EClass getUIInputTag() {
        return uIInputTagEClass;
    }

    public EClass getUIMessageTag() {
        return uIMessageTagEClass;
    }

    public EAttribute getUIMessageTag_ShowSummary() {
        // UIMessageTag's own attributes are showSummary at index 0 and showDetail at index 1.
        return (EAttribute)uIMessageTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getUIMessageTag_ShowDetail() {
        return (EAttribute)uIMessageTagEClass.getEStructuralFeatures().get(1);
    }

    public EClass getUIOutputTag() {
        return uIOutputTagEClass;
    }

    public FacesTagBaseFactory getFacesTagBaseFactory() {
        // Casts whatever factory the package holds, which is the instance passed in the
        // constructor.
        return (FacesTagBaseFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard, separate from the static isInited. It lets createPackageContents be
     * called more than once without creating duplicate classes.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect
     * on any invocation but its first. Every attribute is created with its feature id; the
     * getters above read the attributes by their position in the class's own feature list.
     */
    public void createPackageContents() {
        if (isCreated) return;
        // The flag is set before any class is created, so a second call returns at once even if
        // the first is still in progress.
        isCreated = true;

        // Create classes and their features
        abstractJSFComponentTagEClass = createEClass(ABSTRACT_JSF_COMPONENT_TAG);
        // This sets ABSTRACT_JSF_COMPONENT_TAG__RENDERED as the feature id and puts the attribute
        // at list index 0. The next two calls place id at 1 and binding at 2, which is what
        // getAbstractJSFComponentTag_Rendered, _Id and _Binding read back.
        createEAttribute(abstractJSFComponentTagEClass, ABSTRACT_JSF_COMPONENT_TAG__RENDERED);
        createEAttribute(abstractJSFComponentTagEClass, ABSTRACT_JSF_COMPONENT_TAG__ID);
        createEAttribute(abstractJSFComponentTagEClass, ABSTRACT_JSF_COMPONENT_TAG__BINDING);

        abstractJSPComponentTagEClass = createEClass(ABSTRACT_JSP_COMPONENT_TAG);
        createEAttribute(abstractJSPComponentTagEClass, ABSTRACT_JSP_COMPONENT_TAG__RENDERED);
        createEAttribute(abstractJSPComponentTagEClass, ABSTRACT_JSP_COMPONENT_TAG__ID);
        createEAttribute(abstractJSPComponentTagEClass, ABSTRACT_JSP_COMPONENT_TAG__BINDING);

        // Call order here gives actionListener 0, action 1 and immediate 2, matching the three
        // ActionSourceTag getters.
        actionSourceTagEClass = createEClass(ACTION_SOURCE_TAG);
        createEAttribute(actionSourceTagEClass, ACTION_SOURCE_TAG__ACTION_LISTENER);
        createEAttribute(actionSourceTagEClass, ACTION_SOURCE_TAG__ACTION);
        createEAttribute(actionSourceTagEClass, ACTION_SOURCE_TAG__IMMEDIATE);

        valueHolderTagEClass = createEClass(VALUE_HOLDER_TAG);
        createEAttribute(valueHolderTagEClass, VALUE_HOLDER_TAG__VALUE);
        createEAttribute(valueHolderTagEClass, VALUE_HOLDER_TAG__CONVERTER);

        // Four calls give EditableValueHolderTag indices 0 through 3, which its four getters
        // depend on.
        editableValueHolderTagEClass = createEClass(EDITABLE_VALUE_HOLDER_TAG);
        createEAttribute(editableValueHolderTagEClass, EDITABLE_VALUE_HOLDER_TAG__VALIDATOR);
        createEAttribute(editableValueHolderTagEClass, EDITABLE_VALUE_HOLDER_TAG__REQUIRED);
        createEAttribute(editableValueHolderTagEClass, EDITABLE_VALUE_HOLDER_TAG__IMMEDIATE);
        createEAttribute(editableValueHolderTagEClass, EDITABLE_VALUE_HOLDER_TAG__VALUE_CHANGE_LISTENER);

        inputMessagesTagEClass = createEClass(INPUT_MESSAGES_TAG);
        createEAttribute(inputMessagesTagEClass, INPUT_MESSAGES_TAG__REQUIRED_MESSAGE);
        createEAttribute(inputMessagesTagEClass, INPUT_MESSAGES_TAG__CONVERTER_MESSAGE);
        createEAttribute(inputMessagesTagEClass, INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE);

        resourceTagEClass = createEClass(RESOURCE_TAG);
        createEAttribute(resourceTagEClass, RESOURCE_TAG__NAME);
        createEAttribute(resourceTagEClass, RESOURCE_TAG__LIBRARY);

        // A single attribute, so getUICommandTag_Value reads index 0.
        uICommandTagEClass = createEClass(UI_COMMAND_TAG);
        createEAttribute(uICommandTagEClass, UI_COMMAND_TAG__VALUE);

        // Four calls give first 0, rows 1, value 2, var 3 for the UIDataTag getters.
        uIDataTagEClass = createEClass(UI_DATA_TAG);
        createEAttribute(uIDataTagEClass, UI_DATA_TAG__FIRST);
        createEAttribute(uIDataTagEClass, UI_DATA_TAG__ROWS);
        createEAttribute(uIDataTagEClass, UI_DATA_TAG__VALUE);
        createEAttribute(uIDataTagEClass, UI_DATA_TAG__VAR);

        // UIGraphicTag, UIInputTag and UIOutputTag are created with no attributes. They still need
        // an EClass here so they can receive supertypes and be bound in initializePackageContents.
        uIGraphicTagEClass = createEClass(UI_GRAPHIC_TAG);

        uIInputTagEClass = createEClass(UI_INPUT_TAG);

        // Two calls place showSummary at 0 and showDetail at 1.
        uIMessageTagEClass = createEClass(UI_MESSAGE_TAG);
        createEAttribute(uIMessageTagEClass, UI_MESSAGE_TAG__SHOW_SUMMARY);
        createEAttribute(uIMessageTagEClass, UI_MESSAGE_TAG__SHOW_DETAIL);

        uIOutputTagEClass = createEClass(UI_OUTPUT_TAG);
    }

    /**
     * Per-instance guard for initializePackageContents, working like isCreated.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        // The flag is set first so a repeat call, even a re-entrant one, does no further work.
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        // The namespace URI set here is the same eNS_URI that init() uses as the registry key and
        // that the constructor receives.
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage(JsptagbasePackage.eNS_URI);
        // Both casts rely on init() having already loaded these packages. The results supply the
        // AbstractJSPTag supertype and the String attribute type.
        XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

        // Add supertypes to classes; the order sets the order of the inherited feature ids
        abstractJSFComponentTagEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        // AbstractJSFComponentTag and AbstractJSPComponentTag both extend AbstractJSPTag from the
        // JSP tag base package. All other supertypes come from this package.
        abstractJSPComponentTagEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
        uICommandTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        // Through this second supertype, UICommandTag objects expose ActionSourceTag's
        // actionListener, action and immediate. Its own value follows after them.
        uICommandTagEClass.getESuperTypes().add(this.getActionSourceTag());
        uIDataTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        uIGraphicTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        uIInputTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        uIInputTagEClass.getESuperTypes().add(this.getValueHolderTag());
        // Worked example: UIInputTag's full feature order is whatever AbstractJSPTag contributes,
        // then rendered, id, binding, then value, converter, then validator, required, immediate,
        // valueChangeListener. Swapping these three add calls changes that order.
        uIInputTagEClass.getESuperTypes().add(this.getEditableValueHolderTag());
        uIMessageTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        uIOutputTagEClass.getESuperTypes().add(this.getAbstractJSFComponentTag());
        // UIOutputTag combines the component attributes with ValueHolderTag's value and converter,
        // and adds nothing of its own.
        uIOutputTagEClass.getESuperTypes().add(this.getValueHolderTag());

        // Initialize classes and features; add operations and parameters
        initEClass(abstractJSFComponentTagEClass, AbstractJSFComponentTag.class, "AbstractJSFComponentTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Every initEClass call in this method passes IS_ABSTRACT. Mixin types such as
        // ActionSourceTag also pass IS_INTERFACE, while classes such as AbstractJSFComponentTag
        // pass !IS_INTERFACE.
        initAttribute(getAbstractJSFComponentTag_Rendered(), theXMLTypePackage.getString(), "rendered", AbstractJSFComponentTag.class); //$NON-NLS-1$
        initAttribute(getAbstractJSFComponentTag_Id(), theXMLTypePackage.getString(), "id", AbstractJSFComponentTag.class); //$NON-NLS-1$
        initAttribute(getAbstractJSFComponentTag_Binding(), theXMLTypePackage.getString(), "binding", AbstractJSFComponentTag.class); //$NON-NLS-1$

        initEClass(abstractJSPComponentTagEClass, AbstractJSPComponentTag.class, "AbstractJSPComponentTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getAbstractJSPComponentTag_Rendered(), theXMLTypePackage.getString(), "rendered", AbstractJSPComponentTag.class); //$NON-NLS-1$
        initAttribute(getAbstractJSPComponentTag_Id(), theXMLTypePackage.getString(), "id", AbstractJSPComponentTag.class); //$NON-NLS-1$
        initAttribute(getAbstractJSPComponentTag_Binding(), theXMLTypePackage.getString(), "binding", AbstractJSPComponentTag.class); //$NON-NLS-1$

        // Classes marked IS_INTERFACE are only ever used as supertypes here, mixed into
        // UICommandTag, UIInputTag and UIOutputTag.
        initEClass(actionSourceTagEClass, ActionSourceTag.class, "ActionSourceTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getActionSourceTag_ActionListener(), theXMLTypePackage.getString(), "actionListener", ActionSourceTag.class); //$NON-NLS-1$
        initAttribute(getActionSourceTag_Action(), theXMLTypePackage.getString(), "action", ActionSourceTag.class); //$NON-NLS-1$
        initAttribute(getActionSourceTag_Immediate(), theXMLTypePackage.getString(), "immediate", ActionSourceTag.class); //$NON-NLS-1$

        initEClass(valueHolderTagEClass, ValueHolderTag.class, "ValueHolderTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Every attribute in this method is typed as the XML type package's String. So values such
        // as rendered, rows or showDetail are held as text and never parsed to booleans or numbers
        // in this package.
        initAttribute(getValueHolderTag_Value(), theXMLTypePackage.getString(), "value", ValueHolderTag.class); //$NON-NLS-1$
        initAttribute(getValueHolderTag_Converter(), theXMLTypePackage.getString(), "converter", ValueHolderTag.class); //$NON-NLS-1$

        initEClass(editableValueHolderTagEClass, EditableValueHolderTag.class, "EditableValueHolderTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getEditableValueHolderTag_Validator(), theXMLTypePackage.getString(), "validator", EditableValueHolderTag.class); //$NON-NLS-1$
        initAttribute(getEditableValueHolderTag_Required(), theXMLTypePackage.getString(), "required", EditableValueHolderTag.class); //$NON-NLS-1$
        initAttribute(getEditableValueHolderTag_Immediate(), theXMLTypePackage.getString(), "immediate", EditableValueHolderTag.class); //$NON-NLS-1$
        initAttribute(getEditableValueHolderTag_ValueChangeListener(), theXMLTypePackage.getString(), "valueChangeListener", EditableValueHolderTag.class); //$NON-NLS-1$

        initEClass(inputMessagesTagEClass, InputMessagesTag.class, "InputMessagesTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getInputMessagesTag_RequiredMessage(), theXMLTypePackage.getString(), "requiredMessage", InputMessagesTag.class); //$NON-NLS-1$
        initAttribute(getInputMessagesTag_ConverterMessage(), theXMLTypePackage.getString(), "converterMessage", InputMessagesTag.class); //$NON-NLS-1$
        initAttribute(getInputMessagesTag_ValidatorMessage(), theXMLTypePackage.getString(), "validatorMessage", InputMessagesTag.class); //$NON-NLS-1$

        initEClass(resourceTagEClass, ResourceTag.class, "ResourceTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getResourceTag_Name(), theXMLTypePackage.getString(), "name", ResourceTag.class); //$NON-NLS-1$
        initAttribute(getResourceTag_Library(), theXMLTypePackage.getString(), "library", ResourceTag.class); //$NON-NLS-1$

        initEClass(uICommandTagEClass, UICommandTag.class, "UICommandTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The name "value" repeats on UICommandTag, UIDataTag and ValueHolderTag. Each is a
        // separate EAttribute reached through its own class's getter.
        initAttribute(getUICommandTag_Value(), theXMLTypePackage.getString(), "value", UICommandTag.class); //$NON-NLS-1$

        initEClass(uIDataTagEClass, UIDataTag.class, "UIDataTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // first and rows are strings like every other attribute. Any numeric meaning is left to
        // whoever reads them.
        initAttribute(getUIDataTag_First(), theXMLTypePackage.getString(), "first", UIDataTag.class); //$NON-NLS-1$
        initAttribute(getUIDataTag_Rows(), theXMLTypePackage.getString(), "rows", UIDataTag.class); //$NON-NLS-1$
        initAttribute(getUIDataTag_Value(), theXMLTypePackage.getString(), "value", UIDataTag.class); //$NON-NLS-1$
        initAttribute(getUIDataTag_Var(), theXMLTypePackage.getString(), "var", UIDataTag.class); //$NON-NLS-1$

        // Classes without attributes still need initEClass to bind their Java interface and name.
        // Without it their instanceClass and name would stay unset.
        initEClass(uIGraphicTagEClass, UIGraphicTag.class, "UIGraphicTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        initEClass(uIInputTagEClass, UIInputTag.class, "UIInputTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        initEClass(uIMessageTagEClass, UIMessageTag.class, "UIMessageTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getUIMessageTag_ShowSummary(), theXMLTypePackage.getString(), "showSummary", UIMessageTag.class); //$NON-NLS-1$
        initAttribute(getUIMessageTag_ShowDetail(), theXMLTypePackage.getString(), "showDetail", UIMessageTag.class); //$NON-NLS-1$

        initEClass(uIOutputTagEClass, UIOutputTag.class, "UIOutputTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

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
        // Each class is annotated with kind "mixed" under its own class name. This runs after
        // every initAttribute call because the attribute getters it uses must already return
        // initialized attributes.
        addExtendedMetaData(abstractJSFComponentTagEClass, "AbstractJSFComponentTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        // Each attribute's XML name matches the name given in initAttribute, and kind "attribute"
        // maps it to an XML attribute rather than a child element.
        addExtendedMetaData(getAbstractJSFComponentTag_Rendered(), "rendered", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractJSFComponentTag_Id(), "id", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractJSFComponentTag_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(abstractJSPComponentTagEClass, "AbstractJSPComponentTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractJSPComponentTag_Rendered(), "rendered", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractJSPComponentTag_Id(), "id", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractJSPComponentTag_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // ActionSourceTag's immediate and EditableValueHolderTag's immediate each get their own
        // annotation, since they are distinct attributes.
        addExtendedMetaData(actionSourceTagEClass, "ActionSourceTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getActionSourceTag_ActionListener(), "actionListener", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getActionSourceTag_Action(), "action", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getActionSourceTag_Immediate(), "immediate", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(valueHolderTagEClass, "ValueHolderTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValueHolderTag_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getValueHolderTag_Converter(), "converter", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(editableValueHolderTagEClass, "EditableValueHolderTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEditableValueHolderTag_Validator(), "validator", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEditableValueHolderTag_Required(), "required", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEditableValueHolderTag_Immediate(), "immediate", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEditableValueHolderTag_ValueChangeListener(), "valueChangeListener", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(inputMessagesTagEClass, "InputMessagesTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputMessagesTag_RequiredMessage(), "requiredMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputMessagesTag_ConverterMessage(), "converterMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputMessagesTag_ValidatorMessage(), "validatorMessage", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(resourceTagEClass, "ResourceTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getResourceTag_Name(), "name", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getResourceTag_Library(), "library", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(uICommandTagEClass, "UICommandTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUICommandTag_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(uIDataTagEClass, "UIDataTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIDataTag_First(), "first", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIDataTag_Rows(), "rows", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIDataTag_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIDataTag_Var(), "var", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // UIGraphicTag, UIInputTag and UIOutputTag get only a class annotation because they
        // declare no attributes of their own.
        addExtendedMetaData(uIGraphicTagEClass, "UIGraphicTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(uIInputTagEClass, "UIInputTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(uIMessageTagEClass, "UIMessageTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIMessageTag_ShowSummary(), "showSummary", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getUIMessageTag_ShowDetail(), "showDetail", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(uIOutputTagEClass, "UIOutputTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Initializes an optional, single-valued attribute stored in the tag's node (volatile).
     */
    private void initAttribute(EAttribute attribute, EClassifier type, String name, Class<?> containerClass) {
        // The remaining flags make the attribute have a null default, be serialized (not
        // transient), be changeable and not unsettable, not act as an ID, and not be derived.
        // Lower bound 0 and upper bound 1 make the value optional and single.
        initEAttribute(attribute, type, name, null, 0, 1, containerClass, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    /**
     * Maps a class or attribute to its XML name and kind.
     */
    private void addExtendedMetaData(ENamedElement element, String name, String kind) {
        // The details array alternates key and value. For example, getResourceTag_Name() with
        // "name" and "attribute" yields the entries name=name and kind=attribute under the
        // ExtendedMetaData source.
        addAnnotation(element, "http:///org/eclipse/emf/ecore/util/ExtendedMetaData", new String[] {"name", name, "kind", kind}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

} // FacesTagBasePackageImpl
