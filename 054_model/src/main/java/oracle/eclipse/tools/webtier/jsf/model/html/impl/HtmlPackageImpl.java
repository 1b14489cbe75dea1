/*
 * Builds the Ecore metamodel for a set of HTML tag classes: 43 classes, of which twelve are
 * abstract interface mixins holding shared attribute groups and 31 are concrete tag classes that
 * combine those mixins with supertypes from two other tag packages. The static init() is the entry
 * point. It finds or makes the single instance and marks the class as initialized. It then loads
 * the dependency packages and calls createPackageContents() to make every class and attribute,
 * then initializePackageContents() to add supertypes, names, types and XML annotations. Finally it
 * freezes the package and stores it in the global registry. The many getters read the created
 * objects back by field or by list position, so they only give useful results once
 * createPackageContents() has run.
 */
package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.html.AbstractGridTag;
import oracle.eclipse.tools.webtier.jsf.model.html.AbstractLinkTag;
import oracle.eclipse.tools.webtier.jsf.model.html.BodyType;
import oracle.eclipse.tools.webtier.jsf.model.html.ButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.CSSStyledTag;
import oracle.eclipse.tools.webtier.jsf.model.html.ChangeableClientFocusListener;
import oracle.eclipse.tools.webtier.jsf.model.html.Clickable;
import oracle.eclipse.tools.webtier.jsf.model.html.ClientFocusListener;
import oracle.eclipse.tools.webtier.jsf.model.html.ClientGestureListener;
import oracle.eclipse.tools.webtier.jsf.model.html.ColumnType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandButtonType;
import oracle.eclipse.tools.webtier.jsf.model.html.CommandLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.DataTableType;
import oracle.eclipse.tools.webtier.jsf.model.html.Enable;
import oracle.eclipse.tools.webtier.jsf.model.html.FormType;
import oracle.eclipse.tools.webtier.jsf.model.html.GraphicImageType;
import oracle.eclipse.tools.webtier.jsf.model.html.HLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.HeadType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlFactory;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputHiddenType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputSecretType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextType;
import oracle.eclipse.tools.webtier.jsf.model.html.InputTextareaType;
import oracle.eclipse.tools.webtier.jsf.model.html.Language;
import oracle.eclipse.tools.webtier.jsf.model.html.MessageType;
import oracle.eclipse.tools.webtier.jsf.model.html.MessagesType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputFormatType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputLabelType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputLinkType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputScriptType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputStyleSheetType;
import oracle.eclipse.tools.webtier.jsf.model.html.OutputTextType;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGroupType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectBooleanCheckboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectCommonAttrs;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyCheckboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectManyMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneListboxType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneMenuType;
import oracle.eclipse.tools.webtier.jsf.model.html.SelectOneRadioType;
import oracle.eclipse.tools.webtier.jsf.model.html.Selectable;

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
public class HtmlPackageImpl extends EPackageImpl implements HtmlPackage {
    /**
     * Every EClass field here starts null and is filled only by createPackageContents(). Until
     * that runs, the class getters return null, and the attribute getters throw a
     * NullPointerException when they call getEStructuralFeatures() on the null field. The first
     * twelve fields, down to the message mixin, hold classes that initializePackageContents()
     * marks abstract interfaces and adds to the supertype lists of the concrete classes.
     */
    private EClass clientGestureListenerEClass = null;

    /**
     * Holds the mixin with the four focus attributes onfocus, onblur, tabindex and accesskey.
     * Sixteen concrete classes add it as a supertype: buttons, links, labels, the three text
     * inputs and all seven select classes.
     */
    private EClass clientFocusListenerEClass = null;

    /**
     * Holds the mixin with onchange and disabled. In each supertype list that names it,
     * ClientFocusListener is added immediately before it, so the two focus groups sit next to each
     * other in the inherited feature order.
     */
    private EClass changeableClientFocusListenerEClass = null;

    private EClass cSSStyledTagEClass = null;

    private EClass languageEClass = null;

    private EClass clickableEClass = null;

    private EClass selectableEClass = null;

    /**
     * Holds the mixin with disabledClass, readonly and enabledClass. Six of the seven select
     * classes add it; the boolean checkbox does not, and it declares a readonly attribute of its
     * own.
     */
    private EClass enableEClass = null;

    /**
     * Holds the mixin with label and title. It is the last supertype added to each of the seven
     * select classes, so its two attributes come directly before each class's own attributes in
     * the full inherited list.
     */
    private EClass selectCommonAttrsEClass = null;

    /**
     * Holds the mixin with ten link attributes. It is shared by the command link, link and output
     * link classes. Its disabled attribute is a separate object from the one in
     * ChangeableClientFocusListener.
     */
    private EClass abstractLinkTagEClass = null;

    /**
     * Holds the mixin with sixteen table attributes, bgcolor through width. It is reused by the
     * data table and panel grid classes, and it is the only source of table attributes for the
     * data table, which declares none of its own.
     */
    private EClass abstractGridTagEClass = null;

    /**
     * Holds the mixin pairing fatal, warn, info and error each with a style and a class attribute.
     * In the supertype lists here, only the message and messages classes add it.
     */
    private EClass htmlMessageTagEClass = null;

    /**
     * First of the 31 concrete tag classes, which run to the end of the field list. Each of them
     * is initialized as neither abstract nor an interface, unlike the twelve mixins above.
     */
    private EClass bodyTypeEClass = null;

    private EClass buttonTypeEClass = null;

    private EClass columnTypeEClass = null;

    private EClass commandButtonTypeEClass = null;

    /**
     * The command link class creates no attributes of its own. Its seven supertypes supply
     * everything it has, with the link attributes coming from AbstractLinkTag.
     */
    private EClass commandLinkTypeEClass = null;

    /**
     * The data table class declares no attributes of its own. Its features come only from its six
     * supertypes, ending with the sixteen grid attributes.
     */
    private EClass dataTableTypeEClass = null;

    private EClass formTypeEClass = null;

    private EClass graphicImageTypeEClass = null;

    private EClass headTypeEClass = null;

    /**
     * Holds the class whose XML name, set in the annotation pass, is built from link rather than
     * from its Java name.
     */
    private EClass hLinkTypeEClass = null;

    /**
     * The hidden input class declares no attributes and takes only two supertypes, both from the
     * faces tag base package. It therefore carries none of the HTML event, style or language
     * mixins.
     */
    private EClass inputHiddenTypeEClass = null;

    private EClass inputSecretTypeEClass = null;

    private EClass inputTextTypeEClass = null;

    private EClass inputTextareaTypeEClass = null;

    private EClass messageTypeEClass = null;

    private EClass messagesTypeEClass = null;

    private EClass outputFormatTypeEClass = null;

    private EClass outputLabelTypeEClass = null;

    private EClass outputLinkTypeEClass = null;

    private EClass outputScriptTypeEClass = null;

    /**
     * Holds the class whose annotated XML name spells the word stylesheet with a lowercase s,
     * unlike its Java interface.
     */
    private EClass outputStyleSheetTypeEClass = null;

    private EClass outputTextTypeEClass = null;

    private EClass panelGridTypeEClass = null;

    private EClass panelGroupTypeEClass = null;

    private EClass selectBooleanCheckboxTypeEClass = null;

    private EClass selectManyCheckboxTypeEClass = null;

    private EClass selectManyListboxTypeEClass = null;

    private EClass selectManyMenuTypeEClass = null;

    private EClass selectOneListboxTypeEClass = null;

    private EClass selectOneMenuTypeEClass = null;

    private EClass selectOneRadioTypeEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * namespace URI value.
     * @see #init()
     */
    private HtmlPackageImpl() {
        // The package is bound to the factory singleton through the EPackageImpl constructor. The
        // constructor is private, so an instance is made only inside init(), and only when the
        // registry does not already hold a HtmlPackageImpl under eNS_URI.
        super(eNS_URI, HtmlFactory.eINSTANCE);
    }

    /**
     * This flag is static, so it guards the class as a whole rather than one instance. Once set,
     * every later init() call skips construction and answers from the registry. The shown code
     * never clears it.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
     * upon which it depends.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static HtmlPackage init() {
        // A repeat call looks the package up by eNS_URI instead of keeping a field. After a
        // completed init(), that lookup returns the instance stored by the final put. A re-entrant
        // call made by a dependency while the flag is already set gets whatever the registry holds
        // at that moment, which can be a package whose contents are not yet built.
        if (isInited) return (HtmlPackage)EPackage.Registry.INSTANCE.getEPackage(HtmlPackage.eNS_URI);

        // Obtain or create and register package
        HtmlPackageImpl theHtmlPackage = (HtmlPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof HtmlPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new HtmlPackageImpl());

        // Raised before the dependencies are touched, so a dependency calling back returns early.
        isInited = true;

        // Initialize simple dependencies: their classes are supertypes and attribute types here
        JsptagbasePackage.eINSTANCE.eClass();
        // Calling eClass() on a package singleton forces that package to initialize and register
        // itself. This is what lets initializePackageContents() later find it by namespace URI.
        // XMLTypePackage supplies the String type used for all attributes here except the three
        // escape attributes.
        XMLTypePackage.eINSTANCE.eClass();
        // FacesTagBasePackage supplies the first supertype of 29 of the 31 concrete classes, such
        // as UIInputTag, UIOutputTag and UICommandTag. The Jsptagbase package loaded just before
        // contributes only AbstractFaceletsTag, used by the body and head classes.
        FacesTagBasePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theHtmlPackage.createPackageContents();

        // Initialize created meta-data
        theHtmlPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theHtmlPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(HtmlPackage.eNS_URI, theHtmlPackage);
        // Returns the same instance just stored under eNS_URI. This first call and every later
        // registry lookup therefore share one frozen package.
        return theHtmlPackage;
    }

    /**
     * Returns the field filled by createPackageContents(), or null before that step.
     * initializePackageContents() also calls these class getters to add the mixins as supertypes,
     * so creation has to come first.
     */
    public EClass getClientGestureListener() {
        return clientGestureListenerEClass;
    }

    /**
     * getEStructuralFeatures() lists only the attributes a class declares itself, never inherited
     * ones. Index 0 is therefore simply the first createEAttribute() call made for this class,
     * onkeyup. If those calls were reordered, the cast would still succeed and the getter would
     * quietly return a different attribute.
     */
    public EAttribute getClientGestureListener_Onkeyup() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 matches onkeypress, the second gesture attribute created. The objects these getters
     * return are the ones initAttribute() names and the annotation pass labels. A wrong index
     * would give one attribute another's name and XML mapping.
     */
    public EAttribute getClientGestureListener_Onkeypress() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2 is onmouseup, the third createEAttribute() call in the gesture block.
     */
    public EAttribute getClientGestureListener_Onmouseup() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getClientGestureListener_Onmouseout() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4 is onmousemove, the fifth attribute created for the gesture mixin, after onmouseout.
     */
    public EAttribute getClientGestureListener_Onmousemove() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is onkeydown. Key and mouse handlers are interleaved in creation order rather than
     * grouped, and these getters follow that order exactly.
     */
    public EAttribute getClientGestureListener_Onkeydown() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getClientGestureListener_Onmouseover() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Index 7 is the last of the eight gesture attributes. A new attribute would have to be
     * created after onmousedown to keep this index and the earlier ones valid.
     */
    public EAttribute getClientGestureListener_Onmousedown() {
        return (EAttribute)clientGestureListenerEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the focus mixin, which sixteen concrete classes add as a supertype in
     * initializePackageContents().
     */
    public EClass getClientFocusListener() {
        return clientFocusListenerEClass;
    }

    /**
     * Index 0 is onfocus, the first of the four attributes created for the focus mixin.
     */
    public EAttribute getClientFocusListener_Onfocus() {
        return (EAttribute)clientFocusListenerEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClientFocusListener_Onblur() {
        return (EAttribute)clientFocusListenerEClass.getEStructuralFeatures().get(1);
    }

    /**
     * The tab index is typed as an XML string, not a number. A value such as 3 is kept as the text
     * "3", and nothing in this package parses it or checks its range.
     */
    public EAttribute getClientFocusListener_Tabindex() {
        return (EAttribute)clientFocusListenerEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 is accesskey, the last focus attribute. Like tabindex it is held as plain String
     * text.
     */
    public EAttribute getClientFocusListener_Accesskey() {
        return (EAttribute)clientFocusListenerEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the mixin that adds onchange and disabled. It is used by the command button, the
     * three text inputs and the seven select classes.
     */
    public EClass getChangeableClientFocusListener() {
        return changeableClientFocusListenerEClass;
    }

    /**
     * Index 0 is onchange, created first for this mixin.
     */
    public EAttribute getChangeableClientFocusListener_Onchange() {
        return (EAttribute)changeableClientFocusListenerEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 is disabled. AbstractLinkTag has its own disabled attribute at index 2; the two are
     * distinct objects reached through different getters.
     */
    public EAttribute getChangeableClientFocusListener_Disabled() {
        return (EAttribute)changeableClientFocusListenerEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the style mixin. It is a supertype of every concrete class except the column, head,
     * hidden input, output script and output stylesheet classes.
     */
    public EClass getCSSStyledTag() {
        return cSSStyledTagEClass;
    }

    /**
     * Index 0 is styleClass and index 1 is style, matching creation order. Both keep these exact
     * camel-case names as XML attribute names in the annotation pass.
     */
    public EAttribute getCSSStyledTag_StyleClass() {
        return (EAttribute)cSSStyledTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCSSStyledTag_Style() {
        return (EAttribute)cSSStyledTagEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the language mixin. It is a supertype of every concrete class except the column,
     * hidden input, output script, output stylesheet and panel group classes.
     */
    public EClass getLanguage() {
        return languageEClass;
    }

    /**
     * Index 0 is lang and index 1 is dir, both held as XML strings.
     */
    public EAttribute getLanguage_Lang() {
        return (EAttribute)languageEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getLanguage_Dir() {
        return (EAttribute)languageEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the click mixin, with ondblclick at index 0 and onclick at index 1. In the supertype
     * lists it sits among the other HTML mixins, before any grid, link or select-specific one.
     */
    public EClass getClickable() {
        return clickableEClass;
    }

    public EAttribute getClickable_Ondblclick() {
        return (EAttribute)clickableEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getClickable_Onclick() {
        return (EAttribute)clickableEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the single-attribute mixin for onselect. It is a supertype of the command button,
     * the three text inputs and the seven select classes.
     */
    public EClass getSelectable() {
        return selectableEClass;
    }

    public EAttribute getSelectable_Onselect() {
        return (EAttribute)selectableEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the enable mixin. Its three attributes are created in the order disabledClass,
     * readonly, enabledClass, so readonly is at index 1 and not grouped with the class attributes.
     */
    public EClass getEnable() {
        return enableEClass;
    }

    public EAttribute getEnable_DisabledClass() {
        return (EAttribute)enableEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 is readonly. The command button, secret input, text input, textarea and boolean
     * checkbox classes each declare a separate readonly attribute of their own instead.
     */
    public EAttribute getEnable_Readonly() {
        return (EAttribute)enableEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getEnable_EnabledClass() {
        return (EAttribute)enableEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the mixin with label at index 0 and title at index 1. It is the final supertype of
     * each select class.
     */
    public EClass getSelectCommonAttrs() {
        return selectCommonAttrsEClass;
    }

    public EAttribute getSelectCommonAttrs_Label() {
        return (EAttribute)selectCommonAttrsEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectCommonAttrs_Title() {
        return (EAttribute)selectCommonAttrsEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the link mixin. Its ten attributes, charset through type, occupy indexes 0 to 9 in
     * creation order.
     */
    public EClass getAbstractLinkTag() {
        return abstractLinkTagEClass;
    }

    public EAttribute getAbstractLinkTag_Charset() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAbstractLinkTag_Coords() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2 is the link's disabled attribute. It is not the one from
     * ChangeableClientFocusListener, although both map to an XML attribute named disabled.
     */
    public EAttribute getAbstractLinkTag_Disabled() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getAbstractLinkTag_Hreflang() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getAbstractLinkTag_Rel() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getAbstractLinkTag_Rev() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getAbstractLinkTag_Shape() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Index 7 is target, created after shape and before title.
     */
    public EAttribute getAbstractLinkTag_Target() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getAbstractLinkTag_Title() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getAbstractLinkTag_Type() {
        return (EAttribute)abstractLinkTagEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the grid mixin. Its sixteen attributes sit at indexes 0 to 15 in the order bgcolor,
     * bodyrows, border, captionClass, captionStyle, cellpadding, cellspacing, columnClasses,
     * footerClass, frame, headerClass, rowClasses, rules, summary, title, width.
     */
    public EClass getAbstractGridTag() {
        return abstractGridTagEClass;
    }

    public EAttribute getAbstractGridTag_Bgcolor() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getAbstractGridTag_Bodyrows() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getAbstractGridTag_Border() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getAbstractGridTag_CaptionClass() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getAbstractGridTag_CaptionStyle() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is cellpadding. Table sizes such as "2" are held as text, since every grid attribute
     * is typed as an XML string.
     */
    public EAttribute getAbstractGridTag_Cellpadding() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getAbstractGridTag_Cellspacing() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getAbstractGridTag_ColumnClasses() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getAbstractGridTag_FooterClass() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getAbstractGridTag_Frame() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getAbstractGridTag_HeaderClass() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getAbstractGridTag_RowClasses() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getAbstractGridTag_Rules() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getAbstractGridTag_Summary() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getAbstractGridTag_Title() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(14);
    }

    /**
     * Worked example: width is the sixteenth createEAttribute() call in the grid block. Counting
     * from bgcolor at 0, that gives index 15, the highest valid index for this class.
     */
    public EAttribute getAbstractGridTag_Width() {
        return (EAttribute)abstractGridTagEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Returns the message mixin. Its creation order is fatalClass, fatalStyle, warnStyle,
     * infoStyle, errorStyle, warnClass, infoClass, errorClass, so the style and class attributes
     * are not grouped by severity.
     */
    public EClass getHtmlMessageTag() {
        return htmlMessageTagEClass;
    }

    public EAttribute getHtmlMessageTag_FatalClass() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getHtmlMessageTag_FatalStyle() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getHtmlMessageTag_WarnStyle() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getHtmlMessageTag_InfoStyle() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getHtmlMessageTag_ErrorStyle() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is warnClass, not 3. The three styles after fatalStyle were created before any of
     * the remaining class attributes.
     */
    public EAttribute getHtmlMessageTag_WarnClass() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getHtmlMessageTag_InfoClass() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getHtmlMessageTag_ErrorClass() {
        return (EAttribute)htmlMessageTagEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the body tag class. Its first supertype is the facelets base type from the
     * Jsptagbase package, so facelets features lead its full feature list, ahead of the HTML
     * mixins.
     */
    public EClass getBodyType() {
        return bodyTypeEClass;
    }

    /**
     * Index 0 is onload, the first of the four attributes the body class declares itself.
     * Inherited attributes are not counted in this index.
     */
    public EAttribute getBodyType_Onload() {
        return (EAttribute)bodyTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getBodyType_Onunload() {
        return (EAttribute)bodyTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getBodyType_Title() {
        return (EAttribute)bodyTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 is binding, the last attribute created for the body class. The head class declares a
     * separate binding attribute at its own index 0.
     */
    public EAttribute getBodyType_Binding() {
        return (EAttribute)bodyTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the button tag class, which declares seven attributes and inherits six supertypes,
     * ending with the focus mixin.
     */
    public EClass getButtonType() {
        return buttonTypeEClass;
    }

    /**
     * Index 0 is outcome. Like every button attribute here it is a String, so no navigation
     * outcome is resolved or validated in this package.
     */
    public EAttribute getButtonType_Outcome() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 is includeViewParams. Although its name suggests a flag, it is typed as a String and
     * not as a Boolean like the escape attributes.
     */
    public EAttribute getButtonType_IncludeViewParams() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getButtonType_Value() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getButtonType_Alt() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getButtonType_Fragment() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getButtonType_Image() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Index 6 is title, the last button attribute, created after image.
     */
    public EAttribute getButtonType_Title() {
        return (EAttribute)buttonTypeEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the column tag class. It takes one supertype and no HTML mixins, so its own
     * footerClass, headerClass and rowHeader, at indexes 0 to 2, are its only HTML-specific
     * attributes.
     */
    public EClass getColumnType() {
        return columnTypeEClass;
    }

    public EAttribute getColumnType_FooterClass() {
        return (EAttribute)columnTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getColumnType_HeaderClass() {
        return (EAttribute)columnTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getColumnType_RowHeader() {
        return (EAttribute)columnTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the command button class. Its own attributes are alt, image, label, readonly, title
     * and type at indexes 0 to 5; all the event, focus, style and select attributes come from its
     * eight supertypes.
     */
    public EClass getCommandButtonType() {
        return commandButtonTypeEClass;
    }

    public EAttribute getCommandButtonType_Alt() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getCommandButtonType_Image() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getCommandButtonType_Label() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 is the command button's own readonly attribute. It is distinct from Enable's
     * readonly, which this class does not inherit.
     */
    public EAttribute getCommandButtonType_Readonly() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getCommandButtonType_Title() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getCommandButtonType_Type() {
        return (EAttribute)commandButtonTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Only a class getter exists for the command link, since it declares no attributes. Its
     * features are reached through the mixin getters, such as getAbstractLinkTag_Target().
     */
    public EClass getCommandLinkType() {
        return commandLinkTypeEClass;
    }

    /**
     * As with the command link, the data table has no attribute getters of its own. Its grid
     * attributes are the ones returned by the getAbstractGridTag_ methods.
     */
    public EClass getDataTableType() {
        return dataTableTypeEClass;
    }

    /**
     * Returns the form class, whose eight own attributes run from accept at index 0 to title at
     * index 7.
     */
    public EClass getFormType() {
        return formTypeEClass;
    }

    public EAttribute getFormType_Accept() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getFormType_Acceptcharset() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getFormType_Enctype() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getFormType_Onreset() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getFormType_Onsubmit() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is prependId. It is held as a String, so a value such as "false" is stored as text
     * and not converted to a boolean here.
     */
    public EAttribute getFormType_PrependId() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getFormType_Target() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getFormType_Title() {
        return (EAttribute)formTypeEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the graphic image class, with nine own attributes at indexes 0 to 8, url first and
     * width last.
     */
    public EClass getGraphicImageType() {
        return graphicImageTypeEClass;
    }

    public EAttribute getGraphicImageType_Url() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getGraphicImageType_Value() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getGraphicImageType_Alt() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getGraphicImageType_Height() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4 is ismap, held as text like the image's other attributes.
     */
    public EAttribute getGraphicImageType_Ismap() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getGraphicImageType_Longdesc() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getGraphicImageType_Title() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getGraphicImageType_Usemap() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Worked example: width is the ninth attribute created for the image class, after usemap, so
     * it is read at index 8.
     */
    public EAttribute getGraphicImageType_Width() {
        return (EAttribute)graphicImageTypeEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the head class, which has one own attribute and only two supertypes: the facelets
     * base type and Language.
     */
    public EClass getHeadType() {
        return headTypeEClass;
    }

    public EAttribute getHeadType_Binding() {
        return (EAttribute)headTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the link class. It shares AbstractLinkTag with the command link, but its supertypes
     * come in a different order, so the positions of its inherited attributes differ.
     */
    public EClass getHLinkType() {
        return hLinkTypeEClass;
    }

    /**
     * Index 0 is outcome. The link class creates outcome, includeViewParams, value and fragment in
     * the same relative order as the button class does.
     */
    public EAttribute getHLinkType_Outcome() {
        return (EAttribute)hLinkTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getHLinkType_IncludeViewParams() {
        return (EAttribute)hLinkTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getHLinkType_Value() {
        return (EAttribute)hLinkTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 is fragment, the last of the link class's own attributes.
     */
    public EAttribute getHLinkType_Fragment() {
        return (EAttribute)hLinkTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the hidden input class, which has no own attributes and therefore no attribute
     * getters here.
     */
    public EClass getInputHiddenType() {
        return inputHiddenTypeEClass;
    }

    /**
     * Returns the secret input class, with eight own attributes. It has redisplay at index 5,
     * which the text input class lacks.
     */
    public EClass getInputSecretType() {
        return inputSecretTypeEClass;
    }

    public EAttribute getInputSecretType_Alt() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getInputSecretType_Autocomplete() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getInputSecretType_Label() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getInputSecretType_Maxlength() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getInputSecretType_Readonly() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is redisplay. It comes between readonly and size, so the secret input's size and
     * title indexes are one higher than the text input's.
     */
    public EAttribute getInputSecretType_Redisplay() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Worked example: size is the seventh attribute created for the secret input, counting alt,
     * autocomplete, label, maxlength, readonly and redisplay before it, so it sits at index 6.
     */
    public EAttribute getInputSecretType_Size() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getInputSecretType_Title() {
        return (EAttribute)inputSecretTypeEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the text input class, with seven own attributes, alt at index 0 through title at
     * index 6.
     */
    public EClass getInputTextType() {
        return inputTextTypeEClass;
    }

    public EAttribute getInputTextType_Alt() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getInputTextType_Autocomplete() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getInputTextType_Label() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getInputTextType_Maxlength() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getInputTextType_Readonly() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 5 is size here, against index 6 in the secret input. Because indexes are per class, a
     * getter for one class cannot be reused for the other.
     */
    public EAttribute getInputTextType_Size() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getInputTextType_Title() {
        return (EAttribute)inputTextTypeEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the textarea class, with cols, label, readonly, rows and title at indexes 0 to 4.
     */
    public EClass getInputTextareaType() {
        return inputTextareaTypeEClass;
    }

    public EAttribute getInputTextareaType_Cols() {
        return (EAttribute)inputTextareaTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getInputTextareaType_Label() {
        return (EAttribute)inputTextareaTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getInputTextareaType_Readonly() {
        return (EAttribute)inputTextareaTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getInputTextareaType_Rows() {
        return (EAttribute)inputTextareaTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getInputTextareaType_Title() {
        return (EAttribute)inputTextareaTypeEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the message class, whose own attributes are for, title and tooltip. Its style
     * attributes come from HtmlMessageTag.
     */
    public EClass getMessageType() {
        return messageTypeEClass;
    }

    /**
     * Index 0 is the for attribute, held as text such as a component id. Nothing in this package
     * checks that it refers to anything.
     */
    public EAttribute getMessageType_For() {
        return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getMessageType_Title() {
        return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getMessageType_Tooltip() {
        return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the messages class. It has the same supertypes as the message class but its own
     * attributes are globalOnly, layout, title and tooltip.
     */
    public EClass getMessagesType() {
        return messagesTypeEClass;
    }

    /**
     * Index 0 is globalOnly, held as a String and not as a Boolean.
     */
    public EAttribute getMessagesType_GlobalOnly() {
        return (EAttribute)messagesTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getMessagesType_Layout() {
        return (EAttribute)messagesTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getMessagesType_Title() {
        return (EAttribute)messagesTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getMessagesType_Tooltip() {
        return (EAttribute)messagesTypeEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the output format class, with escape at index 0 and title at index 1.
     */
    public EClass getOutputFormatType() {
        return outputFormatTypeEClass;
    }

    /**
     * Index 0 is escape, which initializePackageContents() types as an Ecore Boolean object rather
     * than a String. An absent value is therefore null, not false.
     */
    public EAttribute getOutputFormatType_Escape() {
        return (EAttribute)outputFormatTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getOutputFormatType_Title() {
        return (EAttribute)outputFormatTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the output label class. Its own attributes run for, title, escape, so escape comes
     * last here but first in the output format and output text classes.
     */
    public EClass getOutputLabelType() {
        return outputLabelTypeEClass;
    }

    public EAttribute getOutputLabelType_For() {
        return (EAttribute)outputLabelTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getOutputLabelType_Title() {
        return (EAttribute)outputLabelTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2 is the label's escape, also a Boolean object attribute.
     */
    public EAttribute getOutputLabelType_Escape() {
        return (EAttribute)outputLabelTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the output link class, whose only own attribute, fragment, sits at index 0. Its link
     * attributes come from the AbstractLinkTag supertype.
     */
    public EClass getOutputLinkType() {
        return outputLinkTypeEClass;
    }

    public EAttribute getOutputLinkType_Fragment() {
        return (EAttribute)outputLinkTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the output script class. It declares only target, and its two supertypes both come
     * from the faces tag base package.
     */
    public EClass getOutputScriptType() {
        return outputScriptTypeEClass;
    }

    public EAttribute getOutputScriptType_Target() {
        return (EAttribute)outputScriptTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the output stylesheet class. It declares only media and has the same two supertypes
     * as the output script class.
     */
    public EClass getOutputStyleSheetType() {
        return outputStyleSheetTypeEClass;
    }

    public EAttribute getOutputStyleSheetType_Media() {
        return (EAttribute)outputStyleSheetTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the output text class, with escape at index 0 as a Boolean object and title at index
     * 1 as a String.
     */
    public EClass getOutputTextType() {
        return outputTextTypeEClass;
    }

    public EAttribute getOutputTextType_Escape() {
        return (EAttribute)outputTextTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getOutputTextType_Title() {
        return (EAttribute)outputTextTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the panel grid class. It shares the grid mixin with the data table but also declares
     * its own columns attribute.
     */
    public EClass getPanelGridType() {
        return panelGridTypeEClass;
    }

    /**
     * Index 0 is columns. A count such as 3 is stored as the String "3", since the attribute is
     * typed as an XML string.
     */
    public EAttribute getPanelGridType_Columns() {
        return (EAttribute)panelGridTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the panel group class, which adds only the style mixin to its base type and declares
     * layout at index 0.
     */
    public EClass getPanelGroupType() {
        return panelGroupTypeEClass;
    }

    public EAttribute getPanelGroupType_Layout() {
        return (EAttribute)panelGroupTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the boolean checkbox class, the only select class without the Enable mixin. It
     * declares its own readonly at index 0.
     */
    public EClass getSelectBooleanCheckboxType() {
        return selectBooleanCheckboxTypeEClass;
    }

    public EAttribute getSelectBooleanCheckboxType_Readonly() {
        return (EAttribute)selectBooleanCheckboxTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the many-checkbox class, which has the most own attributes among the select classes:
     * six, from border at index 0 to unselectedClass at index 5.
     */
    public EClass getSelectManyCheckboxType() {
        return selectManyCheckboxTypeEClass;
    }

    public EAttribute getSelectManyCheckboxType_Border() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectManyCheckboxType_CollectionType() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Index 2 is hideNoSelectionOption, held as a String in every select class that declares it.
     */
    public EAttribute getSelectManyCheckboxType_HideNoSelectionOption() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getSelectManyCheckboxType_Layout() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getSelectManyCheckboxType_SelectedClass() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getSelectManyCheckboxType_UnselectedClass() {
        return (EAttribute)selectManyCheckboxTypeEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the many-listbox class, with collectionType at index 0 and size at index 1.
     */
    public EClass getSelectManyListboxType() {
        return selectManyListboxTypeEClass;
    }

    public EAttribute getSelectManyListboxType_CollectionType() {
        return (EAttribute)selectManyListboxTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectManyListboxType_Size() {
        return (EAttribute)selectManyListboxTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the many-menu class. Its two own attributes are collectionType and
     * hideNoSelectionOption, in that order.
     */
    public EClass getSelectManyMenuType() {
        return selectManyMenuTypeEClass;
    }

    public EAttribute getSelectManyMenuType_CollectionType() {
        return (EAttribute)selectManyMenuTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectManyMenuType_HideNoSelectionOption() {
        return (EAttribute)selectManyMenuTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the one-listbox class. Here hideNoSelectionOption is at index 0 and size at index 1,
     * the reverse of the many-listbox's collectionType-then-size layout.
     */
    public EClass getSelectOneListboxType() {
        return selectOneListboxTypeEClass;
    }

    public EAttribute getSelectOneListboxType_HideNoSelectionOption() {
        return (EAttribute)selectOneListboxTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectOneListboxType_Size() {
        return (EAttribute)selectOneListboxTypeEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the one-menu class, whose single own attribute hideNoSelectionOption is at index 0.
     */
    public EClass getSelectOneMenuType() {
        return selectOneMenuTypeEClass;
    }

    public EAttribute getSelectOneMenuType_HideNoSelectionOption() {
        return (EAttribute)selectOneMenuTypeEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the radio class, with border, hideNoSelectionOption and layout at indexes 0 to 2.
     */
    public EClass getSelectOneRadioType() {
        return selectOneRadioTypeEClass;
    }

    public EAttribute getSelectOneRadioType_Border() {
        return (EAttribute)selectOneRadioTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getSelectOneRadioType_HideNoSelectionOption() {
        return (EAttribute)selectOneRadioTypeEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getSelectOneRadioType_Layout() {
        return (EAttribute)selectOneRadioTypeEClass.getEStructuralFeatures().get(2);
    }

    /**
     * The cast relies on the package's factory instance being an HtmlFactory, which the
     * constructor supplies by passing HtmlFactory.eINSTANCE.
     */
    public HtmlFactory getHtmlFactory() {
        return (HtmlFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect
     * on any invocation but its first. Every attribute is created with its feature id; the
     * getters above read the attributes by their position in the class's own feature list.
     */
    public void createPackageContents() {
        // This instance flag makes any second call return at once. Without it, a second pass would
        // create a fresh set of classes, overwrite every field and leave the first set still
        // listed among the package's classifiers.
        if (isCreated) return;
        // The flag is raised before any class is made. If creation throws partway, later calls
        // still return early and the fields stay partly filled.
        isCreated = true;

        // Create classes and their features
        clientGestureListenerEClass = createEClass(CLIENT_GESTURE_LISTENER);
        // createEClass() has just added the class to this package under its id. Each
        // createEAttribute() now appends to that class's own feature list, so the order of these
        // eight calls fixes the indexes 0 to 7 that the gesture getters read.
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONKEYUP);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONKEYPRESS);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONMOUSEUP);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONMOUSEOUT);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONMOUSEMOVE);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONKEYDOWN);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONMOUSEOVER);
        createEAttribute(clientGestureListenerEClass, CLIENT_GESTURE_LISTENER__ONMOUSEDOWN);

        // Four calls, fixing onfocus at index 0 through accesskey at index 3. No supertypes exist
        // yet; they are added in initializePackageContents(), so classes can be created here in
        // any order.
        clientFocusListenerEClass = createEClass(CLIENT_FOCUS_LISTENER);
        createEAttribute(clientFocusListenerEClass, CLIENT_FOCUS_LISTENER__ONFOCUS);
        createEAttribute(clientFocusListenerEClass, CLIENT_FOCUS_LISTENER__ONBLUR);
        createEAttribute(clientFocusListenerEClass, CLIENT_FOCUS_LISTENER__TABINDEX);
        createEAttribute(clientFocusListenerEClass, CLIENT_FOCUS_LISTENER__ACCESSKEY);

        // Two calls: onchange first at index 0, then disabled at index 1.
        changeableClientFocusListenerEClass = createEClass(CHANGEABLE_CLIENT_FOCUS_LISTENER);
        createEAttribute(changeableClientFocusListenerEClass, CHANGEABLE_CLIENT_FOCUS_LISTENER__ONCHANGE);
        createEAttribute(changeableClientFocusListenerEClass, CHANGEABLE_CLIENT_FOCUS_LISTENER__DISABLED);

        // The style mixin gets styleClass and then style. Swapping these lines would swap what
        // getCSSStyledTag_StyleClass() and getCSSStyledTag_Style() return.
        cSSStyledTagEClass = createEClass(CSS_STYLED_TAG);
        createEAttribute(cSSStyledTagEClass, CSS_STYLED_TAG__STYLE_CLASS);
        createEAttribute(cSSStyledTagEClass, CSS_STYLED_TAG__STYLE);

        // The language mixin's lang and dir become indexes 0 and 1.
        languageEClass = createEClass(LANGUAGE);
        createEAttribute(languageEClass, LANGUAGE__LANG);
        createEAttribute(languageEClass, LANGUAGE__DIR);

        clickableEClass = createEClass(CLICKABLE);
        createEAttribute(clickableEClass, CLICKABLE__ONDBLCLICK);
        createEAttribute(clickableEClass, CLICKABLE__ONCLICK);

        // A one-attribute class: onselect becomes index 0, the only valid index for this class.
        selectableEClass = createEClass(SELECTABLE);
        createEAttribute(selectableEClass, SELECTABLE__ONSELECT);

        // The Enable attributes are created in the order disabledClass, readonly, enabledClass.
        // The getters rely on that order, not on alphabetical or logical grouping.
        enableEClass = createEClass(ENABLE);
        createEAttribute(enableEClass, ENABLE__DISABLED_CLASS);
        createEAttribute(enableEClass, ENABLE__READONLY);
        createEAttribute(enableEClass, ENABLE__ENABLED_CLASS);

        selectCommonAttrsEClass = createEClass(SELECT_COMMON_ATTRS);
        createEAttribute(selectCommonAttrsEClass, SELECT_COMMON_ATTRS__LABEL);
        createEAttribute(selectCommonAttrsEClass, SELECT_COMMON_ATTRS__TITLE);

        // Ten link attributes in the order charset, coords, disabled, hreflang, rel, rev, shape,
        // target, title, type. That gives indexes 0 to 9 for getAbstractLinkTag_Charset() through
        // getAbstractLinkTag_Type().
        abstractLinkTagEClass = createEClass(ABSTRACT_LINK_TAG);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__CHARSET);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__COORDS);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__DISABLED);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__HREFLANG);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__REL);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__REV);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__SHAPE);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__TARGET);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__TITLE);
        createEAttribute(abstractLinkTagEClass, ABSTRACT_LINK_TAG__TYPE);

        // Sixteen grid attributes, the largest block here. Any insertion would shift every later
        // getAbstractGridTag_ index, such as width at 15.
        abstractGridTagEClass = createEClass(ABSTRACT_GRID_TAG);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__BGCOLOR);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__BODYROWS);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__BORDER);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__CAPTION_CLASS);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__CAPTION_STYLE);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__CELLPADDING);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__CELLSPACING);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__COLUMN_CLASSES);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__FOOTER_CLASS);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__FRAME);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__HEADER_CLASS);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__ROW_CLASSES);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__RULES);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__SUMMARY);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__TITLE);
        createEAttribute(abstractGridTagEClass, ABSTRACT_GRID_TAG__WIDTH);

        // The message mixin's eight attributes are created with the class attributes split around
        // the style attributes. For example, warnClass lands at index 5.
        htmlMessageTagEClass = createEClass(HTML_MESSAGE_TAG);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__FATAL_CLASS);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__FATAL_STYLE);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__WARN_STYLE);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__INFO_STYLE);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__ERROR_STYLE);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__WARN_CLASS);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__INFO_CLASS);
        createEAttribute(htmlMessageTagEClass, HTML_MESSAGE_TAG__ERROR_CLASS);

        // The first concrete class. Only the four attributes the body declares itself are created;
        // inherited ones are not copied here and come from the supertypes added later.
        bodyTypeEClass = createEClass(BODY_TYPE);
        createEAttribute(bodyTypeEClass, BODY_TYPE__ONLOAD);
        createEAttribute(bodyTypeEClass, BODY_TYPE__ONUNLOAD);
        createEAttribute(bodyTypeEClass, BODY_TYPE__TITLE);
        createEAttribute(bodyTypeEClass, BODY_TYPE__BINDING);

        // Seven button attributes. outcome, includeViewParams and value come first, then alt,
        // fragment, image and title.
        buttonTypeEClass = createEClass(BUTTON_TYPE);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__OUTCOME);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__INCLUDE_VIEW_PARAMS);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__VALUE);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__ALT);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__FRAGMENT);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__IMAGE);
        createEAttribute(buttonTypeEClass, BUTTON_TYPE__TITLE);

        // Three column attributes, indexes 0 to 2.
        columnTypeEClass = createEClass(COLUMN_TYPE);
        createEAttribute(columnTypeEClass, COLUMN_TYPE__FOOTER_CLASS);
        createEAttribute(columnTypeEClass, COLUMN_TYPE__HEADER_CLASS);
        createEAttribute(columnTypeEClass, COLUMN_TYPE__ROW_HEADER);

        // Six command button attributes, alt to type. Its focus, click and select attributes are
        // only inherited.
        commandButtonTypeEClass = createEClass(COMMAND_BUTTON_TYPE);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__ALT);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__IMAGE);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__LABEL);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__READONLY);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__TITLE);
        createEAttribute(commandButtonTypeEClass, COMMAND_BUTTON_TYPE__TYPE);

        // Creates the command link class with no attributes. The class must still exist so that
        // its getter is non-null when supertypes are attached later.
        commandLinkTypeEClass = createEClass(COMMAND_LINK_TYPE);

        // The data table is created bare in the same way; all its features come through
        // inheritance.
        dataTableTypeEClass = createEClass(DATA_TABLE_TYPE);

        // Eight form attributes, accept at index 0 through title at index 7.
        formTypeEClass = createEClass(FORM_TYPE);
        createEAttribute(formTypeEClass, FORM_TYPE__ACCEPT);
        createEAttribute(formTypeEClass, FORM_TYPE__ACCEPTCHARSET);
        createEAttribute(formTypeEClass, FORM_TYPE__ENCTYPE);
        createEAttribute(formTypeEClass, FORM_TYPE__ONRESET);
        createEAttribute(formTypeEClass, FORM_TYPE__ONSUBMIT);
        createEAttribute(formTypeEClass, FORM_TYPE__PREPEND_ID);
        createEAttribute(formTypeEClass, FORM_TYPE__TARGET);
        createEAttribute(formTypeEClass, FORM_TYPE__TITLE);

        // Nine image attributes, url at index 0 through width at index 8.
        graphicImageTypeEClass = createEClass(GRAPHIC_IMAGE_TYPE);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__URL);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__VALUE);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__ALT);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__HEIGHT);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__ISMAP);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__LONGDESC);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__TITLE);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__USEMAP);
        createEAttribute(graphicImageTypeEClass, GRAPHIC_IMAGE_TYPE__WIDTH);

        headTypeEClass = createEClass(HEAD_TYPE);
        createEAttribute(headTypeEClass, HEAD_TYPE__BINDING);

        // Four link attributes, from outcome to fragment.
        hLinkTypeEClass = createEClass(HLINK_TYPE);
        createEAttribute(hLinkTypeEClass, HLINK_TYPE__OUTCOME);
        createEAttribute(hLinkTypeEClass, HLINK_TYPE__INCLUDE_VIEW_PARAMS);
        createEAttribute(hLinkTypeEClass, HLINK_TYPE__VALUE);
        createEAttribute(hLinkTypeEClass, HLINK_TYPE__FRAGMENT);

        // The hidden input class is created with no attributes of its own.
        inputHiddenTypeEClass = createEClass(INPUT_HIDDEN_TYPE);

        // Eight secret input attributes. redisplay is inserted between readonly and size, which is
        // why the later indexes differ from the text input's.
        inputSecretTypeEClass = createEClass(INPUT_SECRET_TYPE);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__ALT);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__AUTOCOMPLETE);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__LABEL);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__MAXLENGTH);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__READONLY);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__REDISPLAY);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__SIZE);
        createEAttribute(inputSecretTypeEClass, INPUT_SECRET_TYPE__TITLE);

        // Seven text input attributes, the same order as the secret input minus redisplay.
        inputTextTypeEClass = createEClass(INPUT_TEXT_TYPE);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__ALT);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__AUTOCOMPLETE);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__LABEL);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__MAXLENGTH);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__READONLY);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__SIZE);
        createEAttribute(inputTextTypeEClass, INPUT_TEXT_TYPE__TITLE);

        // Five textarea attributes, cols through title.
        inputTextareaTypeEClass = createEClass(INPUT_TEXTAREA_TYPE);
        createEAttribute(inputTextareaTypeEClass, INPUT_TEXTAREA_TYPE__COLS);
        createEAttribute(inputTextareaTypeEClass, INPUT_TEXTAREA_TYPE__LABEL);
        createEAttribute(inputTextareaTypeEClass, INPUT_TEXTAREA_TYPE__READONLY);
        createEAttribute(inputTextareaTypeEClass, INPUT_TEXTAREA_TYPE__ROWS);
        createEAttribute(inputTextareaTypeEClass, INPUT_TEXTAREA_TYPE__TITLE);

        messageTypeEClass = createEClass(MESSAGE_TYPE);
        createEAttribute(messageTypeEClass, MESSAGE_TYPE__FOR);
        createEAttribute(messageTypeEClass, MESSAGE_TYPE__TITLE);
        createEAttribute(messageTypeEClass, MESSAGE_TYPE__TOOLTIP);

        // Four messages attributes, from globalOnly to tooltip.
        messagesTypeEClass = createEClass(MESSAGES_TYPE);
        createEAttribute(messagesTypeEClass, MESSAGES_TYPE__GLOBAL_ONLY);
        createEAttribute(messagesTypeEClass, MESSAGES_TYPE__LAYOUT);
        createEAttribute(messagesTypeEClass, MESSAGES_TYPE__TITLE);
        createEAttribute(messagesTypeEClass, MESSAGES_TYPE__TOOLTIP);

        // The escape attribute is created here exactly like the String ones; its Boolean type is
        // only given later in initializePackageContents().
        outputFormatTypeEClass = createEClass(OUTPUT_FORMAT_TYPE);
        createEAttribute(outputFormatTypeEClass, OUTPUT_FORMAT_TYPE__ESCAPE);
        createEAttribute(outputFormatTypeEClass, OUTPUT_FORMAT_TYPE__TITLE);

        // The output label creates for, title, escape, so escape lands at index 2.
        outputLabelTypeEClass = createEClass(OUTPUT_LABEL_TYPE);
        createEAttribute(outputLabelTypeEClass, OUTPUT_LABEL_TYPE__FOR);
        createEAttribute(outputLabelTypeEClass, OUTPUT_LABEL_TYPE__TITLE);
        createEAttribute(outputLabelTypeEClass, OUTPUT_LABEL_TYPE__ESCAPE);

        outputLinkTypeEClass = createEClass(OUTPUT_LINK_TYPE);
        createEAttribute(outputLinkTypeEClass, OUTPUT_LINK_TYPE__FRAGMENT);

        outputScriptTypeEClass = createEClass(OUTPUT_SCRIPT_TYPE);
        createEAttribute(outputScriptTypeEClass, OUTPUT_SCRIPT_TYPE__TARGET);

        outputStyleSheetTypeEClass = createEClass(OUTPUT_STYLE_SHEET_TYPE);
        createEAttribute(outputStyleSheetTypeEClass, OUTPUT_STYLE_SHEET_TYPE__MEDIA);

        outputTextTypeEClass = createEClass(OUTPUT_TEXT_TYPE);
        createEAttribute(outputTextTypeEClass, OUTPUT_TEXT_TYPE__ESCAPE);
        createEAttribute(outputTextTypeEClass, OUTPUT_TEXT_TYPE__TITLE);

        // The panel grid creates one attribute, columns; its grid attributes come from the mixin.
        panelGridTypeEClass = createEClass(PANEL_GRID_TYPE);
        createEAttribute(panelGridTypeEClass, PANEL_GRID_TYPE__COLUMNS);

        panelGroupTypeEClass = createEClass(PANEL_GROUP_TYPE);
        createEAttribute(panelGroupTypeEClass, PANEL_GROUP_TYPE__LAYOUT);

        selectBooleanCheckboxTypeEClass = createEClass(SELECT_BOOLEAN_CHECKBOX_TYPE);
        createEAttribute(selectBooleanCheckboxTypeEClass, SELECT_BOOLEAN_CHECKBOX_TYPE__READONLY);

        // The many-checkbox creates six attributes, border through unselectedClass.
        selectManyCheckboxTypeEClass = createEClass(SELECT_MANY_CHECKBOX_TYPE);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__BORDER);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__COLLECTION_TYPE);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__HIDE_NO_SELECTION_OPTION);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__LAYOUT);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__SELECTED_CLASS);
        createEAttribute(selectManyCheckboxTypeEClass, SELECT_MANY_CHECKBOX_TYPE__UNSELECTED_CLASS);

        selectManyListboxTypeEClass = createEClass(SELECT_MANY_LISTBOX_TYPE);
        createEAttribute(selectManyListboxTypeEClass, SELECT_MANY_LISTBOX_TYPE__COLLECTION_TYPE);
        createEAttribute(selectManyListboxTypeEClass, SELECT_MANY_LISTBOX_TYPE__SIZE);

        selectManyMenuTypeEClass = createEClass(SELECT_MANY_MENU_TYPE);
        createEAttribute(selectManyMenuTypeEClass, SELECT_MANY_MENU_TYPE__COLLECTION_TYPE);
        createEAttribute(selectManyMenuTypeEClass, SELECT_MANY_MENU_TYPE__HIDE_NO_SELECTION_OPTION);

        // The one-listbox creates hideNoSelectionOption before size.
        selectOneListboxTypeEClass = createEClass(SELECT_ONE_LISTBOX_TYPE);
        createEAttribute(selectOneListboxTypeEClass, SELECT_ONE_LISTBOX_TYPE__HIDE_NO_SELECTION_OPTION);
        createEAttribute(selectOneListboxTypeEClass, SELECT_ONE_LISTBOX_TYPE__SIZE);

        selectOneMenuTypeEClass = createEClass(SELECT_ONE_MENU_TYPE);
        createEAttribute(selectOneMenuTypeEClass, SELECT_ONE_MENU_TYPE__HIDE_NO_SELECTION_OPTION);

        // The radio class is the 43rd and last class created, with border, hideNoSelectionOption
        // and layout.
        selectOneRadioTypeEClass = createEClass(SELECT_ONE_RADIO_TYPE);
        createEAttribute(selectOneRadioTypeEClass, SELECT_ONE_RADIO_TYPE__BORDER);
        createEAttribute(selectOneRadioTypeEClass, SELECT_ONE_RADIO_TYPE__HIDE_NO_SELECTION_OPTION);
        createEAttribute(selectOneRadioTypeEClass, SELECT_ONE_RADIO_TYPE__LAYOUT);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // This method is guarded like createPackageContents() and must run after it. Every getter
        // used below dereferences a field or a feature list that creation filled, and would throw
        // a NullPointerException on a null field.
        if (isInitialized) return;
        // Raised before the work, so a failure partway leaves the package half initialized, and a
        // retry returns without finishing it.
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        // The prefix and namespace URI come from HtmlPackage constants. eNS_URI is also the key
        // init() uses in the registry and the URI given to createResource() at the end of this
        // method.
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage(JsptagbasePackage.eNS_URI);
        // These registry lookups rely on init() having already touched each dependency's
        // eINSTANCE. A call made without that step can find nothing registered under these URIs.
        XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
        // The faces tag base package is fetched the same way; it provides most of the base
        // supertypes added below.
        FacesTagBasePackage theFacesTagBasePackage = (FacesTagBasePackage)EPackage.Registry.INSTANCE.getEPackage(FacesTagBasePackage.eNS_URI);

        // Add supertypes to classes; the order sets the order of the inherited feature ids
        bodyTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        // Worked example of the ordering: the body's full feature list starts with the facelets
        // features, then lang and dir, ondblclick and onclick, the eight gesture handlers,
        // styleClass and style. It ends with its own onload, onunload, title and binding.
        bodyTypeEClass.getESuperTypes().add(this.getLanguage());
        bodyTypeEClass.getESuperTypes().add(this.getClickable());
        bodyTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        bodyTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        // The button starts from the faces component tag base and adds six mixins, with the focus
        // mixin last. Its focus attributes therefore follow the style and click ones in the
        // inherited order.
        buttonTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        buttonTypeEClass.getESuperTypes().add(this.getLanguage());
        buttonTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        buttonTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        buttonTypeEClass.getESuperTypes().add(this.getClickable());
        buttonTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        // The column takes a single supertype and none of the HTML mixins.
        columnTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        // The command button starts from UICommandTag and has eight supertypes in all, including
        // both focus mixins and Selectable.
        commandButtonTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUICommandTag());
        commandButtonTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        commandButtonTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        commandButtonTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        commandButtonTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        commandButtonTypeEClass.getESuperTypes().add(this.getLanguage());
        commandButtonTypeEClass.getESuperTypes().add(this.getClickable());
        commandButtonTypeEClass.getESuperTypes().add(this.getSelectable());
        // The command link adds AbstractLinkTag last. Since it declares no attributes, the ten
        // link attributes end its full feature list.
        commandLinkTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUICommandTag());
        commandLinkTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        commandLinkTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        commandLinkTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        commandLinkTypeEClass.getESuperTypes().add(this.getLanguage());
        commandLinkTypeEClass.getESuperTypes().add(this.getClickable());
        commandLinkTypeEClass.getESuperTypes().add(this.getAbstractLinkTag());
        // The data table starts from UIDataTag and adds the grid mixin last, so the sixteen grid
        // attributes close its feature list.
        dataTableTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIDataTag());
        dataTableTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        dataTableTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        dataTableTypeEClass.getESuperTypes().add(this.getLanguage());
        dataTableTypeEClass.getESuperTypes().add(this.getClickable());
        dataTableTypeEClass.getESuperTypes().add(this.getAbstractGridTag());
        // The form takes the component base plus gesture, style, language and click mixins, but no
        // focus mixin.
        formTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        formTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        formTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        formTypeEClass.getESuperTypes().add(this.getLanguage());
        formTypeEClass.getESuperTypes().add(this.getClickable());
        // The image starts from UIGraphicTag and adds ResourceTag after the HTML mixins, so the
        // resource features come after the click attributes.
        graphicImageTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIGraphicTag());
        graphicImageTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        graphicImageTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        graphicImageTypeEClass.getESuperTypes().add(this.getLanguage());
        graphicImageTypeEClass.getESuperTypes().add(this.getClickable());
        graphicImageTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getResourceTag());
        // The head takes just the facelets base type and Language.
        headTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());
        headTypeEClass.getESuperTypes().add(this.getLanguage());
        // The link uses the same mixin set as the command link in a different order: focus first,
        // then language, click, gesture and style. Its inherited attribute positions therefore
        // differ from the command link's.
        hLinkTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        hLinkTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        hLinkTypeEClass.getESuperTypes().add(this.getLanguage());
        hLinkTypeEClass.getESuperTypes().add(this.getClickable());
        hLinkTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        hLinkTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        hLinkTypeEClass.getESuperTypes().add(this.getAbstractLinkTag());
        // The hidden input takes only UIInputTag and InputMessagesTag.
        inputHiddenTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        inputHiddenTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        // The secret input has nine supertypes, from UIInputTag first to InputMessagesTag last.
        // The text input and textarea below repeat this list in the same order.
        inputSecretTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        inputSecretTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        inputSecretTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        inputSecretTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        inputSecretTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        inputSecretTypeEClass.getESuperTypes().add(this.getLanguage());
        inputSecretTypeEClass.getESuperTypes().add(this.getClickable());
        inputSecretTypeEClass.getESuperTypes().add(this.getSelectable());
        inputSecretTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        // Same nine supertypes in the same order as the secret input, so the two share inherited
        // positions and differ only in their own attributes.
        inputTextTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        inputTextTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        inputTextTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        inputTextTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        inputTextTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        inputTextTypeEClass.getESuperTypes().add(this.getLanguage());
        inputTextTypeEClass.getESuperTypes().add(this.getClickable());
        inputTextTypeEClass.getESuperTypes().add(this.getSelectable());
        inputTextTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        // The textarea repeats the same nine-entry supertype list.
        inputTextareaTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        inputTextareaTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        inputTextareaTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        inputTextareaTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        inputTextareaTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        inputTextareaTypeEClass.getESuperTypes().add(this.getLanguage());
        inputTextareaTypeEClass.getESuperTypes().add(this.getClickable());
        inputTextareaTypeEClass.getESuperTypes().add(this.getSelectable());
        inputTextareaTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        // The message starts from UIMessageTag and adds the message, style and language mixins,
        // with no event or focus mixins.
        messageTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIMessageTag());
        messageTypeEClass.getESuperTypes().add(this.getHtmlMessageTag());
        messageTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        messageTypeEClass.getESuperTypes().add(this.getLanguage());
        // The messages class uses the identical four supertypes in the same order as the message
        // class.
        messagesTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIMessageTag());
        messagesTypeEClass.getESuperTypes().add(this.getHtmlMessageTag());
        messagesTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        messagesTypeEClass.getESuperTypes().add(this.getLanguage());
        // The output format takes UIOutputTag, the style mixin and Language.
        outputFormatTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputFormatTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        outputFormatTypeEClass.getESuperTypes().add(this.getLanguage());
        // The output label takes UIOutputTag with gesture, focus, style, language and click
        // mixins.
        outputLabelTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputLabelTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        outputLabelTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        outputLabelTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        outputLabelTypeEClass.getESuperTypes().add(this.getLanguage());
        outputLabelTypeEClass.getESuperTypes().add(this.getClickable());
        // The output link uses the same list as the output label with AbstractLinkTag appended
        // last.
        outputLinkTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputLinkTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        outputLinkTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        outputLinkTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        outputLinkTypeEClass.getESuperTypes().add(this.getLanguage());
        outputLinkTypeEClass.getESuperTypes().add(this.getClickable());
        outputLinkTypeEClass.getESuperTypes().add(this.getAbstractLinkTag());
        // The output script pairs UIOutputTag with ResourceTag, with no HTML mixins.
        outputScriptTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputScriptTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getResourceTag());
        // The output stylesheet has the same two supertypes as the output script.
        outputStyleSheetTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputStyleSheetTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getResourceTag());
        // The output text takes the same three supertypes as the output format.
        outputTextTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIOutputTag());
        outputTextTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        outputTextTypeEClass.getESuperTypes().add(this.getLanguage());
        // The panel grid follows the data table's pattern with the grid mixin last, but starts
        // from the component base instead of UIDataTag.
        panelGridTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        panelGridTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        panelGridTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        panelGridTypeEClass.getESuperTypes().add(this.getLanguage());
        panelGridTypeEClass.getESuperTypes().add(this.getClickable());
        panelGridTypeEClass.getESuperTypes().add(this.getAbstractGridTag());
        // The panel group takes only the component base and the style mixin.
        panelGroupTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getAbstractJSFComponentTag());
        panelGroupTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        // The boolean checkbox has ten supertypes, ending with SelectCommonAttrs. It omits Enable,
        // which the other six select classes place between Selectable and InputMessagesTag.
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getLanguage());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getClickable());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getSelectable());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectBooleanCheckboxTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // The many-checkbox list has eleven entries. Enable sits after Selectable, then
        // InputMessagesTag and SelectCommonAttrs close the list.
        selectManyCheckboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getLanguage());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getClickable());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getSelectable());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getEnable());
        selectManyCheckboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectManyCheckboxTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // This and the four select classes after it repeat the many-checkbox's eleven-entry list
        // in exactly this order, so their inherited features line up position for position.
        selectManyListboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getLanguage());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getClickable());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getSelectable());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getEnable());
        selectManyListboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectManyListboxTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // The many-menu uses the same eleven supertypes in the same order.
        selectManyMenuTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getLanguage());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getClickable());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getSelectable());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getEnable());
        selectManyMenuTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectManyMenuTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // The one-listbox uses the same eleven supertypes in the same order.
        selectOneListboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getLanguage());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getClickable());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getSelectable());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getEnable());
        selectOneListboxTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectOneListboxTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // The one-menu uses the same eleven supertypes in the same order.
        selectOneMenuTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getLanguage());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getClickable());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getSelectable());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getEnable());
        selectOneMenuTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectOneMenuTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());
        // The radio is the last class wired; its eleven supertypes match the other select classes.
        selectOneRadioTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getUIInputTag());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getClientGestureListener());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getClientFocusListener());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getChangeableClientFocusListener());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getCSSStyledTag());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getLanguage());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getClickable());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getSelectable());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getEnable());
        selectOneRadioTypeEClass.getESuperTypes().add(theFacesTagBasePackage.getInputMessagesTag());
        selectOneRadioTypeEClass.getESuperTypes().add(this.getSelectCommonAttrs());

        // Initialize classes and features; add operations and parameters
        initEClass(clientGestureListenerEClass, ClientGestureListener.class, "ClientGestureListener", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The gesture mixin was just initialized as abstract and an interface, as were all twelve
        // mixins. Each of its attributes now gets the XML String type, a name and its declaring
        // Java interface through initAttribute().
        initAttribute(getClientGestureListener_Onkeyup(), theXMLTypePackage.getString(), "onkeyup", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onkeypress(), theXMLTypePackage.getString(), "onkeypress", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onmouseup(), theXMLTypePackage.getString(), "onmouseup", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onmouseout(), theXMLTypePackage.getString(), "onmouseout", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onmousemove(), theXMLTypePackage.getString(), "onmousemove", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onkeydown(), theXMLTypePackage.getString(), "onkeydown", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onmouseover(), theXMLTypePackage.getString(), "onmouseover", ClientGestureListener.class); //$NON-NLS-1$
        initAttribute(getClientGestureListener_Onmousedown(), theXMLTypePackage.getString(), "onmousedown", ClientGestureListener.class); //$NON-NLS-1$

        // The focus mixin, initialized the same way; tabindex and accesskey are Strings like the
        // handlers.
        initEClass(clientFocusListenerEClass, ClientFocusListener.class, "ClientFocusListener", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getClientFocusListener_Onfocus(), theXMLTypePackage.getString(), "onfocus", ClientFocusListener.class); //$NON-NLS-1$
        initAttribute(getClientFocusListener_Onblur(), theXMLTypePackage.getString(), "onblur", ClientFocusListener.class); //$NON-NLS-1$
        initAttribute(getClientFocusListener_Tabindex(), theXMLTypePackage.getString(), "tabindex", ClientFocusListener.class); //$NON-NLS-1$
        initAttribute(getClientFocusListener_Accesskey(), theXMLTypePackage.getString(), "accesskey", ClientFocusListener.class); //$NON-NLS-1$

        // The changeable focus mixin, initialized as an abstract interface with two String
        // attributes.
        initEClass(changeableClientFocusListenerEClass, ChangeableClientFocusListener.class, "ChangeableClientFocusListener", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getChangeableClientFocusListener_Onchange(), theXMLTypePackage.getString(), "onchange", ChangeableClientFocusListener.class); //$NON-NLS-1$
        initAttribute(getChangeableClientFocusListener_Disabled(), theXMLTypePackage.getString(), "disabled", ChangeableClientFocusListener.class); //$NON-NLS-1$

        // The style mixin, with String attributes named styleClass and style.
        initEClass(cSSStyledTagEClass, CSSStyledTag.class, "CSSStyledTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getCSSStyledTag_StyleClass(), theXMLTypePackage.getString(), "styleClass", CSSStyledTag.class); //$NON-NLS-1$
        initAttribute(getCSSStyledTag_Style(), theXMLTypePackage.getString(), "style", CSSStyledTag.class); //$NON-NLS-1$

        initEClass(languageEClass, Language.class, "Language", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getLanguage_Lang(), theXMLTypePackage.getString(), "lang", Language.class); //$NON-NLS-1$
        initAttribute(getLanguage_Dir(), theXMLTypePackage.getString(), "dir", Language.class); //$NON-NLS-1$

        initEClass(clickableEClass, Clickable.class, "Clickable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getClickable_Ondblclick(), theXMLTypePackage.getString(), "ondblclick", Clickable.class); //$NON-NLS-1$
        initAttribute(getClickable_Onclick(), theXMLTypePackage.getString(), "onclick", Clickable.class); //$NON-NLS-1$

        initEClass(selectableEClass, Selectable.class, "Selectable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectable_Onselect(), theXMLTypePackage.getString(), "onselect", Selectable.class); //$NON-NLS-1$

        // The Enable mixin's three attributes are named here in the same order in which they were
        // created.
        initEClass(enableEClass, Enable.class, "Enable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getEnable_DisabledClass(), theXMLTypePackage.getString(), "disabledClass", Enable.class); //$NON-NLS-1$
        initAttribute(getEnable_Readonly(), theXMLTypePackage.getString(), "readonly", Enable.class); //$NON-NLS-1$
        initAttribute(getEnable_EnabledClass(), theXMLTypePackage.getString(), "enabledClass", Enable.class); //$NON-NLS-1$

        initEClass(selectCommonAttrsEClass, SelectCommonAttrs.class, "SelectCommonAttrs", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectCommonAttrs_Label(), theXMLTypePackage.getString(), "label", SelectCommonAttrs.class); //$NON-NLS-1$
        initAttribute(getSelectCommonAttrs_Title(), theXMLTypePackage.getString(), "title", SelectCommonAttrs.class); //$NON-NLS-1$

        // The link mixin's ten attributes are all named and typed as Strings.
        initEClass(abstractLinkTagEClass, AbstractLinkTag.class, "AbstractLinkTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Charset(), theXMLTypePackage.getString(), "charset", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Coords(), theXMLTypePackage.getString(), "coords", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Disabled(), theXMLTypePackage.getString(), "disabled", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Hreflang(), theXMLTypePackage.getString(), "hreflang", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Rel(), theXMLTypePackage.getString(), "rel", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Rev(), theXMLTypePackage.getString(), "rev", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Shape(), theXMLTypePackage.getString(), "shape", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Target(), theXMLTypePackage.getString(), "target", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Title(), theXMLTypePackage.getString(), "title", AbstractLinkTag.class); //$NON-NLS-1$
        initAttribute(getAbstractLinkTag_Type(), theXMLTypePackage.getString(), "type", AbstractLinkTag.class); //$NON-NLS-1$

        // All sixteen grid attributes are typed as Strings, including numeric-looking ones such as
        // border and cellpadding.
        initEClass(abstractGridTagEClass, AbstractGridTag.class, "AbstractGridTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Bgcolor(), theXMLTypePackage.getString(), "bgcolor", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Bodyrows(), theXMLTypePackage.getString(), "bodyrows", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Border(), theXMLTypePackage.getString(), "border", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_CaptionClass(), theXMLTypePackage.getString(), "captionClass", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_CaptionStyle(), theXMLTypePackage.getString(), "captionStyle", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Cellpadding(), theXMLTypePackage.getString(), "cellpadding", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Cellspacing(), theXMLTypePackage.getString(), "cellspacing", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_ColumnClasses(), theXMLTypePackage.getString(), "columnClasses", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_FooterClass(), theXMLTypePackage.getString(), "footerClass", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Frame(), theXMLTypePackage.getString(), "frame", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_HeaderClass(), theXMLTypePackage.getString(), "headerClass", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_RowClasses(), theXMLTypePackage.getString(), "rowClasses", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Rules(), theXMLTypePackage.getString(), "rules", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Summary(), theXMLTypePackage.getString(), "summary", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Title(), theXMLTypePackage.getString(), "title", AbstractGridTag.class); //$NON-NLS-1$
        initAttribute(getAbstractGridTag_Width(), theXMLTypePackage.getString(), "width", AbstractGridTag.class); //$NON-NLS-1$

        // The last mixin. After it, every class is passed negated abstract and interface flags.
        initEClass(htmlMessageTagEClass, HtmlMessageTag.class, "HtmlMessageTag", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_FatalClass(), theXMLTypePackage.getString(), "fatalClass", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_FatalStyle(), theXMLTypePackage.getString(), "fatalStyle", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_WarnStyle(), theXMLTypePackage.getString(), "warnStyle", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_InfoStyle(), theXMLTypePackage.getString(), "infoStyle", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_ErrorStyle(), theXMLTypePackage.getString(), "errorStyle", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_WarnClass(), theXMLTypePackage.getString(), "warnClass", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_InfoClass(), theXMLTypePackage.getString(), "infoClass", HtmlMessageTag.class); //$NON-NLS-1$
        initAttribute(getHtmlMessageTag_ErrorClass(), theXMLTypePackage.getString(), "errorClass", HtmlMessageTag.class); //$NON-NLS-1$

        // The first concrete class: !IS_ABSTRACT and !IS_INTERFACE make it instantiable through an
        // Ecore factory, which the twelve abstract mixins are not.
        initEClass(bodyTypeEClass, BodyType.class, "BodyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getBodyType_Onload(), theXMLTypePackage.getString(), "onload", BodyType.class); //$NON-NLS-1$
        initAttribute(getBodyType_Onunload(), theXMLTypePackage.getString(), "onunload", BodyType.class); //$NON-NLS-1$
        initAttribute(getBodyType_Title(), theXMLTypePackage.getString(), "title", BodyType.class); //$NON-NLS-1$
        initAttribute(getBodyType_Binding(), theXMLTypePackage.getString(), "binding", BodyType.class); //$NON-NLS-1$

        // The button class with its seven String attributes.
        initEClass(buttonTypeEClass, ButtonType.class, "ButtonType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getButtonType_Outcome(), theXMLTypePackage.getString(), "outcome", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_IncludeViewParams(), theXMLTypePackage.getString(), "includeViewParams", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_Value(), theXMLTypePackage.getString(), "value", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_Alt(), theXMLTypePackage.getString(), "alt", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_Fragment(), theXMLTypePackage.getString(), "fragment", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_Image(), theXMLTypePackage.getString(), "image", ButtonType.class); //$NON-NLS-1$
        initAttribute(getButtonType_Title(), theXMLTypePackage.getString(), "title", ButtonType.class); //$NON-NLS-1$

        initEClass(columnTypeEClass, ColumnType.class, "ColumnType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getColumnType_FooterClass(), theXMLTypePackage.getString(), "footerClass", ColumnType.class); //$NON-NLS-1$
        initAttribute(getColumnType_HeaderClass(), theXMLTypePackage.getString(), "headerClass", ColumnType.class); //$NON-NLS-1$
        initAttribute(getColumnType_RowHeader(), theXMLTypePackage.getString(), "rowHeader", ColumnType.class); //$NON-NLS-1$

        // The command button class; its readonly is typed as a String like its other attributes.
        initEClass(commandButtonTypeEClass, CommandButtonType.class, "CommandButtonType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Alt(), theXMLTypePackage.getString(), "alt", CommandButtonType.class); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Image(), theXMLTypePackage.getString(), "image", CommandButtonType.class); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Label(), theXMLTypePackage.getString(), "label", CommandButtonType.class); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Readonly(), theXMLTypePackage.getString(), "readonly", CommandButtonType.class); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Title(), theXMLTypePackage.getString(), "title", CommandButtonType.class); //$NON-NLS-1$
        initAttribute(getCommandButtonType_Type(), theXMLTypePackage.getString(), "type", CommandButtonType.class); //$NON-NLS-1$

        // No initAttribute() calls follow for the command link, because it declares no attributes.
        initEClass(commandLinkTypeEClass, CommandLinkType.class, "CommandLinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // The data table is likewise initialized without attributes of its own.
        initEClass(dataTableTypeEClass, DataTableType.class, "DataTableType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // The form class with its eight String attributes.
        initEClass(formTypeEClass, FormType.class, "FormType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getFormType_Accept(), theXMLTypePackage.getString(), "accept", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Acceptcharset(), theXMLTypePackage.getString(), "acceptcharset", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Enctype(), theXMLTypePackage.getString(), "enctype", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Onreset(), theXMLTypePackage.getString(), "onreset", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Onsubmit(), theXMLTypePackage.getString(), "onsubmit", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_PrependId(), theXMLTypePackage.getString(), "prependId", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Target(), theXMLTypePackage.getString(), "target", FormType.class); //$NON-NLS-1$
        initAttribute(getFormType_Title(), theXMLTypePackage.getString(), "title", FormType.class); //$NON-NLS-1$

        // The image class with nine String attributes, including height and width.
        initEClass(graphicImageTypeEClass, GraphicImageType.class, "GraphicImageType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Url(), theXMLTypePackage.getString(), "url", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Value(), theXMLTypePackage.getString(), "value", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Alt(), theXMLTypePackage.getString(), "alt", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Height(), theXMLTypePackage.getString(), "height", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Ismap(), theXMLTypePackage.getString(), "ismap", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Longdesc(), theXMLTypePackage.getString(), "longdesc", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Title(), theXMLTypePackage.getString(), "title", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Usemap(), theXMLTypePackage.getString(), "usemap", GraphicImageType.class); //$NON-NLS-1$
        initAttribute(getGraphicImageType_Width(), theXMLTypePackage.getString(), "width", GraphicImageType.class); //$NON-NLS-1$

        initEClass(headTypeEClass, HeadType.class, "HeadType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getHeadType_Binding(), theXMLTypePackage.getString(), "binding", HeadType.class); //$NON-NLS-1$

        // The link class, whose Java name differs from the XML name it receives later.
        initEClass(hLinkTypeEClass, HLinkType.class, "HLinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getHLinkType_Outcome(), theXMLTypePackage.getString(), "outcome", HLinkType.class); //$NON-NLS-1$
        initAttribute(getHLinkType_IncludeViewParams(), theXMLTypePackage.getString(), "includeViewParams", HLinkType.class); //$NON-NLS-1$
        initAttribute(getHLinkType_Value(), theXMLTypePackage.getString(), "value", HLinkType.class); //$NON-NLS-1$
        initAttribute(getHLinkType_Fragment(), theXMLTypePackage.getString(), "fragment", HLinkType.class); //$NON-NLS-1$

        // The hidden input is initialized with no attributes of its own.
        initEClass(inputHiddenTypeEClass, InputHiddenType.class, "InputHiddenType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // The secret input's eight attributes are named in creation order, with redisplay sixth.
        initEClass(inputSecretTypeEClass, InputSecretType.class, "InputSecretType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getInputSecretType_Alt(), theXMLTypePackage.getString(), "alt", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Autocomplete(), theXMLTypePackage.getString(), "autocomplete", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Label(), theXMLTypePackage.getString(), "label", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Maxlength(), theXMLTypePackage.getString(), "maxlength", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Readonly(), theXMLTypePackage.getString(), "readonly", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Redisplay(), theXMLTypePackage.getString(), "redisplay", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Size(), theXMLTypePackage.getString(), "size", InputSecretType.class); //$NON-NLS-1$
        initAttribute(getInputSecretType_Title(), theXMLTypePackage.getString(), "title", InputSecretType.class); //$NON-NLS-1$

        initEClass(inputTextTypeEClass, InputTextType.class, "InputTextType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getInputTextType_Alt(), theXMLTypePackage.getString(), "alt", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Autocomplete(), theXMLTypePackage.getString(), "autocomplete", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Label(), theXMLTypePackage.getString(), "label", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Maxlength(), theXMLTypePackage.getString(), "maxlength", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Readonly(), theXMLTypePackage.getString(), "readonly", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Size(), theXMLTypePackage.getString(), "size", InputTextType.class); //$NON-NLS-1$
        initAttribute(getInputTextType_Title(), theXMLTypePackage.getString(), "title", InputTextType.class); //$NON-NLS-1$

        initEClass(inputTextareaTypeEClass, InputTextareaType.class, "InputTextareaType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getInputTextareaType_Cols(), theXMLTypePackage.getString(), "cols", InputTextareaType.class); //$NON-NLS-1$
        initAttribute(getInputTextareaType_Label(), theXMLTypePackage.getString(), "label", InputTextareaType.class); //$NON-NLS-1$
        initAttribute(getInputTextareaType_Readonly(), theXMLTypePackage.getString(), "readonly", InputTextareaType.class); //$NON-NLS-1$
        initAttribute(getInputTextareaType_Rows(), theXMLTypePackage.getString(), "rows", InputTextareaType.class); //$NON-NLS-1$
        initAttribute(getInputTextareaType_Title(), theXMLTypePackage.getString(), "title", InputTextareaType.class); //$NON-NLS-1$

        // The message class with for, title and tooltip.
        initEClass(messageTypeEClass, MessageType.class, "MessageType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getMessageType_For(), theXMLTypePackage.getString(), "for", MessageType.class); //$NON-NLS-1$
        initAttribute(getMessageType_Title(), theXMLTypePackage.getString(), "title", MessageType.class); //$NON-NLS-1$
        initAttribute(getMessageType_Tooltip(), theXMLTypePackage.getString(), "tooltip", MessageType.class); //$NON-NLS-1$

        initEClass(messagesTypeEClass, MessagesType.class, "MessagesType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getMessagesType_GlobalOnly(), theXMLTypePackage.getString(), "globalOnly", MessagesType.class); //$NON-NLS-1$
        initAttribute(getMessagesType_Layout(), theXMLTypePackage.getString(), "layout", MessagesType.class); //$NON-NLS-1$
        initAttribute(getMessagesType_Title(), theXMLTypePackage.getString(), "title", MessagesType.class); //$NON-NLS-1$
        initAttribute(getMessagesType_Tooltip(), theXMLTypePackage.getString(), "tooltip", MessagesType.class); //$NON-NLS-1$

        initEClass(outputFormatTypeEClass, OutputFormatType.class, "OutputFormatType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // escape is typed with Ecore's Boolean object type. With lower bound 0 and a null default,
        // an escape attribute that is never set reads as null, not false.
        initAttribute(getOutputFormatType_Escape(), ecorePackage.getEBooleanObject(), "escape", OutputFormatType.class); //$NON-NLS-1$
        initAttribute(getOutputFormatType_Title(), theXMLTypePackage.getString(), "title", OutputFormatType.class); //$NON-NLS-1$

        initEClass(outputLabelTypeEClass, OutputLabelType.class, "OutputLabelType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getOutputLabelType_For(), theXMLTypePackage.getString(), "for", OutputLabelType.class); //$NON-NLS-1$
        initAttribute(getOutputLabelType_Title(), theXMLTypePackage.getString(), "title", OutputLabelType.class); //$NON-NLS-1$
        // The label's escape uses the same Boolean object type; its title and for stay Strings.
        initAttribute(getOutputLabelType_Escape(), ecorePackage.getEBooleanObject(), "escape", OutputLabelType.class); //$NON-NLS-1$

        initEClass(outputLinkTypeEClass, OutputLinkType.class, "OutputLinkType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getOutputLinkType_Fragment(), theXMLTypePackage.getString(), "fragment", OutputLinkType.class); //$NON-NLS-1$

        initEClass(outputScriptTypeEClass, OutputScriptType.class, "OutputScriptType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getOutputScriptType_Target(), theXMLTypePackage.getString(), "target", OutputScriptType.class); //$NON-NLS-1$

        initEClass(outputStyleSheetTypeEClass, OutputStyleSheetType.class, "OutputStyleSheetType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getOutputStyleSheetType_Media(), theXMLTypePackage.getString(), "media", OutputStyleSheetType.class); //$NON-NLS-1$

        initEClass(outputTextTypeEClass, OutputTextType.class, "OutputTextType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The third and last Boolean-typed attribute in the package; every other attribute here is
        // an XML string.
        initAttribute(getOutputTextType_Escape(), ecorePackage.getEBooleanObject(), "escape", OutputTextType.class); //$NON-NLS-1$
        initAttribute(getOutputTextType_Title(), theXMLTypePackage.getString(), "title", OutputTextType.class); //$NON-NLS-1$

        initEClass(panelGridTypeEClass, PanelGridType.class, "PanelGridType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The panel grid's columns is typed as a String, so a column count is never converted to a
        // number in this package.
        initAttribute(getPanelGridType_Columns(), theXMLTypePackage.getString(), "columns", PanelGridType.class); //$NON-NLS-1$

        initEClass(panelGroupTypeEClass, PanelGroupType.class, "PanelGroupType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getPanelGroupType_Layout(), theXMLTypePackage.getString(), "layout", PanelGroupType.class); //$NON-NLS-1$

        initEClass(selectBooleanCheckboxTypeEClass, SelectBooleanCheckboxType.class, "SelectBooleanCheckboxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The boolean checkbox's readonly is a String, like Enable's readonly in the other select
        // classes.
        initAttribute(getSelectBooleanCheckboxType_Readonly(), theXMLTypePackage.getString(), "readonly", SelectBooleanCheckboxType.class); //$NON-NLS-1$

        // The many-checkbox's six attributes are all Strings, including border.
        initEClass(selectManyCheckboxTypeEClass, SelectManyCheckboxType.class, "SelectManyCheckboxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_Border(), theXMLTypePackage.getString(), "border", SelectManyCheckboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_CollectionType(), theXMLTypePackage.getString(), "collectionType", SelectManyCheckboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_HideNoSelectionOption(), theXMLTypePackage.getString(), "hideNoSelectionOption", SelectManyCheckboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_Layout(), theXMLTypePackage.getString(), "layout", SelectManyCheckboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_SelectedClass(), theXMLTypePackage.getString(), "selectedClass", SelectManyCheckboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyCheckboxType_UnselectedClass(), theXMLTypePackage.getString(), "unselectedClass", SelectManyCheckboxType.class); //$NON-NLS-1$

        initEClass(selectManyListboxTypeEClass, SelectManyListboxType.class, "SelectManyListboxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectManyListboxType_CollectionType(), theXMLTypePackage.getString(), "collectionType", SelectManyListboxType.class); //$NON-NLS-1$
        initAttribute(getSelectManyListboxType_Size(), theXMLTypePackage.getString(), "size", SelectManyListboxType.class); //$NON-NLS-1$

        initEClass(selectManyMenuTypeEClass, SelectManyMenuType.class, "SelectManyMenuType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectManyMenuType_CollectionType(), theXMLTypePackage.getString(), "collectionType", SelectManyMenuType.class); //$NON-NLS-1$
        initAttribute(getSelectManyMenuType_HideNoSelectionOption(), theXMLTypePackage.getString(), "hideNoSelectionOption", SelectManyMenuType.class); //$NON-NLS-1$

        initEClass(selectOneListboxTypeEClass, SelectOneListboxType.class, "SelectOneListboxType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectOneListboxType_HideNoSelectionOption(), theXMLTypePackage.getString(), "hideNoSelectionOption", SelectOneListboxType.class); //$NON-NLS-1$
        initAttribute(getSelectOneListboxType_Size(), theXMLTypePackage.getString(), "size", SelectOneListboxType.class); //$NON-NLS-1$

        initEClass(selectOneMenuTypeEClass, SelectOneMenuType.class, "SelectOneMenuType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectOneMenuType_HideNoSelectionOption(), theXMLTypePackage.getString(), "hideNoSelectionOption", SelectOneMenuType.class); //$NON-NLS-1$

        // The radio class's three String attributes are the last ones initialized.
        initEClass(selectOneRadioTypeEClass, SelectOneRadioType.class, "SelectOneRadioType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getSelectOneRadioType_Border(), theXMLTypePackage.getString(), "border", SelectOneRadioType.class); //$NON-NLS-1$
        initAttribute(getSelectOneRadioType_HideNoSelectionOption(), theXMLTypePackage.getString(), "hideNoSelectionOption", SelectOneRadioType.class); //$NON-NLS-1$
        initAttribute(getSelectOneRadioType_Layout(), theXMLTypePackage.getString(), "layout", SelectOneRadioType.class); //$NON-NLS-1$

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
        // Each mixin gets its Java class name as its XML name and the kind mixed, which lets its
        // elements hold text interleaved with child elements. Each attribute gets the kind
        // attribute with the same name it was given in initAttribute().
        addExtendedMetaData(clientGestureListenerEClass, "ClientGestureListener", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onkeyup(), "onkeyup", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onkeypress(), "onkeypress", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onmouseup(), "onmouseup", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onmouseout(), "onmouseout", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onmousemove(), "onmousemove", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onkeydown(), "onkeydown", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onmouseover(), "onmouseover", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientGestureListener_Onmousedown(), "onmousedown", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The focus mixin and its four attributes get the same name and kind mapping.
        addExtendedMetaData(clientFocusListenerEClass, "ClientFocusListener", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientFocusListener_Onfocus(), "onfocus", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientFocusListener_Onblur(), "onblur", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientFocusListener_Tabindex(), "tabindex", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClientFocusListener_Accesskey(), "accesskey", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(changeableClientFocusListenerEClass, "ChangeableClientFocusListener", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getChangeableClientFocusListener_Onchange(), "onchange", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getChangeableClientFocusListener_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The style mixin keeps styleClass as its XML attribute name.
        addExtendedMetaData(cSSStyledTagEClass, "CSSStyledTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCSSStyledTag_StyleClass(), "styleClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCSSStyledTag_Style(), "style", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(languageEClass, "Language", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getLanguage_Lang(), "lang", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getLanguage_Dir(), "dir", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(clickableEClass, "Clickable", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClickable_Ondblclick(), "ondblclick", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getClickable_Onclick(), "onclick", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectableEClass, "Selectable", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectable_Onselect(), "onselect", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(enableEClass, "Enable", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEnable_DisabledClass(), "disabledClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEnable_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getEnable_EnabledClass(), "enabledClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectCommonAttrsEClass, "SelectCommonAttrs", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectCommonAttrs_Label(), "label", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectCommonAttrs_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // All ten link attributes are mapped as XML attributes under their feature names.
        addExtendedMetaData(abstractLinkTagEClass, "AbstractLinkTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Charset(), "charset", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Coords(), "coords", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Disabled(), "disabled", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Hreflang(), "hreflang", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Rel(), "rel", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Rev(), "rev", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Shape(), "shape", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Target(), "target", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractLinkTag_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // All sixteen grid attributes are mapped here under their feature names.
        addExtendedMetaData(abstractGridTagEClass, "AbstractGridTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Bgcolor(), "bgcolor", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Bodyrows(), "bodyrows", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Border(), "border", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_CaptionClass(), "captionClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_CaptionStyle(), "captionStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Cellpadding(), "cellpadding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Cellspacing(), "cellspacing", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_ColumnClasses(), "columnClasses", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_FooterClass(), "footerClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Frame(), "frame", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_HeaderClass(), "headerClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_RowClasses(), "rowClasses", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Rules(), "rules", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Summary(), "summary", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getAbstractGridTag_Width(), "width", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The message mixin's eight attributes are mapped the same way.
        addExtendedMetaData(htmlMessageTagEClass, "HtmlMessageTag", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_FatalClass(), "fatalClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_FatalStyle(), "fatalStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_WarnStyle(), "warnStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_InfoStyle(), "infoStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_ErrorStyle(), "errorStyle", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_WarnClass(), "warnClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_InfoClass(), "infoClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHtmlMessageTag_ErrorClass(), "errorClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // Concrete classes switch from the Java class name to a tag-based XML name. The body class
        // becomes body_._type, while its attributes keep plain names such as onload.
        addExtendedMetaData(bodyTypeEClass, "body_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getBodyType_Onload(), "onload", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getBodyType_Onunload(), "onunload", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getBodyType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getBodyType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The button class is mapped to button_._type, with its seven attributes under their
        // feature names.
        addExtendedMetaData(buttonTypeEClass, "button_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Outcome(), "outcome", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_IncludeViewParams(), "includeViewParams", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Alt(), "alt", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Fragment(), "fragment", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Image(), "image", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getButtonType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(columnTypeEClass, "column_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getColumnType_FooterClass(), "footerClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getColumnType_HeaderClass(), "headerClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getColumnType_RowHeader(), "rowHeader", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(commandButtonTypeEClass, "commandButton_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Alt(), "alt", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Image(), "image", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Label(), "label", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getCommandButtonType_Type(), "type", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The command link and data table get only a class annotation, since they declare no
        // attributes; their inherited attributes carry the annotations set on the mixins.
        addExtendedMetaData(commandLinkTypeEClass, "commandLink_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(dataTableTypeEClass, "dataTable_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        // The form class is mapped to form_._type with its eight attributes.
        addExtendedMetaData(formTypeEClass, "form_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Accept(), "accept", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Acceptcharset(), "acceptcharset", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Enctype(), "enctype", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Onreset(), "onreset", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Onsubmit(), "onsubmit", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_PrependId(), "prependId", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Target(), "target", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getFormType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The image class uses graphicImage_._type, the tag name and not the Java name
        // GraphicImageType.
        addExtendedMetaData(graphicImageTypeEClass, "graphicImage_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Url(), "url", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Alt(), "alt", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Height(), "height", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Ismap(), "ismap", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Longdesc(), "longdesc", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Usemap(), "usemap", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getGraphicImageType_Width(), "width", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(headTypeEClass, "head_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHeadType_Binding(), "binding", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The link class's XML name is built from link, while the Java interface is HLinkType. A
        // lookup by XML name has to use link_._type.
        addExtendedMetaData(hLinkTypeEClass, "link_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHLinkType_Outcome(), "outcome", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHLinkType_IncludeViewParams(), "includeViewParams", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHLinkType_Value(), "value", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getHLinkType_Fragment(), "fragment", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The hidden input gets only its class annotation, as it declares no attributes.
        addExtendedMetaData(inputHiddenTypeEClass, "inputHidden_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        // The secret input's class annotation is followed by one entry for each of its eight
        // attributes.
        addExtendedMetaData(inputSecretTypeEClass, "inputSecret_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Alt(), "alt", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Autocomplete(), "autocomplete", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Label(), "label", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Maxlength(), "maxlength", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Redisplay(), "redisplay", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Size(), "size", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputSecretType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(inputTextTypeEClass, "inputText_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Alt(), "alt", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Autocomplete(), "autocomplete", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Label(), "label", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Maxlength(), "maxlength", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Size(), "size", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(inputTextareaTypeEClass, "inputTextarea_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextareaType_Cols(), "cols", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextareaType_Label(), "label", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextareaType_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextareaType_Rows(), "rows", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getInputTextareaType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(messageTypeEClass, "message_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessageType_For(), "for", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessageType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessageType_Tooltip(), "tooltip", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(messagesTypeEClass, "messages_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessagesType_GlobalOnly(), "globalOnly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessagesType_Layout(), "layout", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessagesType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getMessagesType_Tooltip(), "tooltip", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(outputFormatTypeEClass, "outputFormat_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        // The escape attribute is mapped as an XML attribute. Its text is converted through the
        // Boolean object type it was given, not kept as a String.
        addExtendedMetaData(getOutputFormatType_Escape(), "escape", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputFormatType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(outputLabelTypeEClass, "outputLabel_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputLabelType_For(), "for", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputLabelType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputLabelType_Escape(), "escape", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(outputLinkTypeEClass, "outputLink_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputLinkType_Fragment(), "fragment", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(outputScriptTypeEClass, "outputScript_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputScriptType_Target(), "target", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The XML name spells stylesheet with a lowercase s, so it does not match the Java
        // interface name OutputStyleSheetType letter for letter.
        addExtendedMetaData(outputStyleSheetTypeEClass, "outputStylesheet_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputStyleSheetType_Media(), "media", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(outputTextTypeEClass, "outputText_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputTextType_Escape(), "escape", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getOutputTextType_Title(), "title", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The panel grid class is mapped to panelGrid_._type with its single columns attribute.
        addExtendedMetaData(panelGridTypeEClass, "panelGrid_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getPanelGridType_Columns(), "columns", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(panelGroupTypeEClass, "panelGroup_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getPanelGroupType_Layout(), "layout", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The boolean checkbox gets its class annotation and one attribute entry for readonly.
        addExtendedMetaData(selectBooleanCheckboxTypeEClass, "selectBooleanCheckbox_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectBooleanCheckboxType_Readonly(), "readonly", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectManyCheckboxTypeEClass, "selectManyCheckbox_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_Border(), "border", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_CollectionType(), "collectionType", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_HideNoSelectionOption(), "hideNoSelectionOption", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_Layout(), "layout", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_SelectedClass(), "selectedClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyCheckboxType_UnselectedClass(), "unselectedClass", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectManyListboxTypeEClass, "selectManyListbox_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyListboxType_CollectionType(), "collectionType", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyListboxType_Size(), "size", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectManyMenuTypeEClass, "selectManyMenu_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyMenuType_CollectionType(), "collectionType", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectManyMenuType_HideNoSelectionOption(), "hideNoSelectionOption", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectOneListboxTypeEClass, "selectOneListbox_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneListboxType_HideNoSelectionOption(), "hideNoSelectionOption", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneListboxType_Size(), "size", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(selectOneMenuTypeEClass, "selectOneMenu_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneMenuType_HideNoSelectionOption(), "hideNoSelectionOption", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        // The radio class and its three attributes close the annotation pass.
        addExtendedMetaData(selectOneRadioTypeEClass, "selectOneRadio_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneRadioType_Border(), "border", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneRadioType_HideNoSelectionOption(), "hideNoSelectionOption", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getSelectOneRadioType_Layout(), "layout", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Initializes an optional, single-valued attribute stored in the tag's node (volatile).
     */
    private void initAttribute(EAttribute attribute, EClassifier type, String name, Class<?> containerClass) {
        // Fixed settings for every attribute in this package: no default value, bounds 0 to 1 so
        // the attribute is optional and single-valued, not transient so it is saved, volatile, and
        // changeable. It is also not unsettable, so an absent value is simply null with no
        // separate unset state, and it is not an id. The unique and ordered flags make no
        // practical difference for a single value.
        initEAttribute(attribute, type, name, null, 0, 1, containerClass, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    /**
     * Maps a class or attribute to its XML name and kind.
     */
    private void addExtendedMetaData(ENamedElement element, String name, String kind) {
        // The details array alternates keys and values. For example, ("onload", "attribute")
        // yields the two entries name=onload and kind=attribute under the ExtendedMetaData source,
        // which Ecore's ExtendedMetaData support reads when mapping XML.
        addAnnotation(element, "http:///org/eclipse/emf/ecore/util/ExtendedMetaData", new String[] {"name", name, "kind", kind}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

} // HtmlPackageImpl
