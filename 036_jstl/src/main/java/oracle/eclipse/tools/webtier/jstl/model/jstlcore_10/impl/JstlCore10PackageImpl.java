/*
 * Builds, freezes and registers the Ecore package that describes fourteen tag classes, each with
 * AbstractJSPTag from the jsptagbase package as its supertype. The static init method is the entry
 * point. It gets or makes the one instance and loads the jsptagbase and XMLType packages. It then
 * runs createPackageContents, initializePackageContents and freeze in that order, and finally puts
 * the package in the global registry. The feature getters look attributes up by position in each
 * class's own feature list, so they depend on the creation order and only work once
 * createPackageContents has run.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The EMF base class EPackageImpl supplies createEClass, createEAttribute, initEClass,
 * initEAttribute, addAnnotation, createResource and freeze. The unqualified ID constants such as
 * CATCH_TYPE and OUT_TYPE__VALUE come in through the implemented JstlCore10Package interface.
 */
public class JstlCore10PackageImpl extends EPackageImpl implements JstlCore10Package {

	/**
	 * Each EClass field stays null until createPackageContents assigns it. Before that, the class
	 * getters return null and the attribute getters throw a NullPointerException when they
	 * dereference the field.
	 */
	private EClass catchTypeEClass = null;

	private EClass chooseTypeEClass = null;

	private EClass outTypeEClass = null;

	private EClass ifTypeEClass = null;

	private EClass importTypeEClass = null;

	private EClass forEachTypeEClass = null;

	private EClass forTokensTypeEClass = null;

	private EClass otherwiseTypeEClass = null;

	private EClass paramTypeEClass = null;

	private EClass redirectTypeEClass = null;

	private EClass removeTypeEClass = null;

	private EClass setTypeEClass = null;

	private EClass urlTypeEClass = null;

	private EClass whenTypeEClass = null;

	/**
	 * Private, so instances are only made inside init. The namespace URI and the factory singleton
	 * passed here are what getNsURI and getEFactoryInstance report later.
	 */
	private JstlCore10PackageImpl() {
		super("http://java.sun.com/jstl/core", JstlCore10Factory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by the whole class rather than kept per instance. Once true it is
	 * never reset, and every later init call takes the short path through the registry.
	 */
	private static boolean isInited = false;

	public static JstlCore10Package init() {
		// After the first run, init does no building and returns whatever the global registry
		// holds under the namespace URI, cast to the package interface.
		if (isInited) return (JstlCore10Package)EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/jstl/core");

		// Registry.get returns the raw entry, which may be a lazy descriptor rather than a
		// package. The instanceof test reuses the entry only when it is already an instance of
		// this class; in any other case, including an empty entry, a new instance is constructed.
		JstlCore10PackageImpl theJstlCore10Package = (JstlCore10PackageImpl)(EPackage.Registry.INSTANCE.get("http://java.sun.com/jstl/core") instanceof JstlCore10PackageImpl ? EPackage.Registry.INSTANCE.get("http://java.sun.com/jstl/core") : new JstlCore10PackageImpl());

		// The flag is raised before the dependent packages are touched and before contents are
		// built. A re-entrant init call made while those steps run therefore takes the registry
		// path instead of starting a second build.
		isInited = true;

		// Touching eINSTANCE forces the jsptagbase and XMLType packages to load. This must happen
		// before initializePackageContents, which fetches both from the registry by namespace URI
		// and uses their types for supertypes and attribute types.
		JsptagbasePackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come first, because initializePackageContents calls the attribute getters,
		// and those index into feature lists that only exist after this step.
		theJstlCore10Package.createPackageContents();

		theJstlCore10Package.initializePackageContents();

		// Freezing follows full initialization, so the metadata is complete before it is locked
		// against further edits.
		theJstlCore10Package.freeze();

		// Registration is the last step, so a lookup by this namespace URI that is made through
		// the registry afterwards finds the finished, frozen package.
		EPackage.Registry.INSTANCE.put("http://java.sun.com/jstl/core", theJstlCore10Package);
		return theJstlCore10Package;
	}


	@Override
	public EClass getCatchType() {
		// Returns the field set by createPackageContents; nothing is computed or cached here.
		return catchTypeEClass;
	}

	@Override
	public EAttribute getCatchType_Var() {
		// getEStructuralFeatures lists only the features declared on this class, not those
		// inherited from AbstractJSPTag. Index 0 is therefore the first createEAttribute call for
		// CatchType, which is the var slot.
		return (EAttribute)catchTypeEClass.getEStructuralFeatures().get(0);
	}


	@Override
	public EClass getChooseType() {
		// ChooseType has no attributes of its own, so only the class getter exists for it.
		return chooseTypeEClass;
	}


	@Override
	public EClass getOutType() {
		return outTypeEClass;
	}

	@Override
	public EAttribute getOutType_Value() {
		// The positions 0, 1 and 2 follow the creation order value, default, escapeXml in
		// createPackageContents. Reordering those calls without changing these indexes would make
		// each getter return the wrong attribute.
		return (EAttribute)outTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getOutType_Default() {
		return (EAttribute)outTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getOutType_EscapeXml() {
		// Worked example: escapeXml is the third createEAttribute call on outTypeEClass, so its
		// index is 2.
		return (EAttribute)outTypeEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getIfType() {
		return ifTypeEClass;
	}

	@Override
	public EAttribute getIfType_Test() {
		return (EAttribute)ifTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIfType_Var() {
		return (EAttribute)ifTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIfType_Scope() {
		// IfType's attributes were created as test, var, scope, so scope sits at index 2.
		return (EAttribute)ifTypeEClass.getEStructuralFeatures().get(2);
	}


	@Override
	public EClass getImportType() {
		return importTypeEClass;
	}

	@Override
	public EAttribute getImportType_Url() {
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getImportType_Var() {
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getImportType_Scope() {
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getImportType_VarReader() {
		// For ImportType the creation order is url, var, scope, varReader, context, charEncoding,
		// giving varReader index 3 and charEncoding index 5.
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getImportType_Context() {
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getImportType_CharEncoding() {
		return (EAttribute)importTypeEClass.getEStructuralFeatures().get(5);
	}


	@Override
	public EClass getForEachType() {
		return forEachTypeEClass;
	}

	@Override
	public EAttribute getForEachType_Items() {
		// ForEachType creates items first, so items is index 0 here. The ForTokensType getters
		// below are shifted by one after items, because delims is inserted at index 1.
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getForEachType_Begin() {
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getForEachType_End() {
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getForEachType_Step() {
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getForEachType_Var() {
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getForEachType_VarStatus() {
		return (EAttribute)forEachTypeEClass.getEStructuralFeatures().get(5);
	}


	@Override
	public EClass getForTokensType() {
		return forTokensTypeEClass;
	}

	@Override
	public EAttribute getForTokensType_Items() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getForTokensType_Delims() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getForTokensType_Begin() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getForTokensType_End() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getForTokensType_Step() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getForTokensType_Var() {
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getForTokensType_VarStatus() {
		// Worked example: the ForTokensType order is items, delims, begin, end, step, var,
		// varStatus. varStatus is the seventh call, so its index is 6, while the same attribute on
		// ForEachType is index 5.
		return (EAttribute)forTokensTypeEClass.getEStructuralFeatures().get(6);
	}


	@Override
	public EClass getOtherwiseType() {
		// OtherwiseType, like ChooseType, declares no attributes of its own.
		return otherwiseTypeEClass;
	}


	@Override
	public EClass getParamType() {
		return paramTypeEClass;
	}

	@Override
	public EAttribute getParamType_Name() {
		// ParamType's two attributes were created as name then value, giving indexes 0 and 1.
		return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParamType_Value() {
		return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getRedirectType() {
		return redirectTypeEClass;
	}

	@Override
	public EAttribute getRedirectType_Url() {
		// RedirectType creates url before context, so url is index 0.
		return (EAttribute)redirectTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRedirectType_Context() {
		return (EAttribute)redirectTypeEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getRemoveType() {
		return removeTypeEClass;
	}

	@Override
	public EAttribute getRemoveType_Var() {
		// RemoveType creates var then scope.
		return (EAttribute)removeTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRemoveType_Scope() {
		return (EAttribute)removeTypeEClass.getEStructuralFeatures().get(1);
	}


	@Override
	public EClass getSetType() {
		return setTypeEClass;
	}

	@Override
	public EAttribute getSetType_Var() {
		// SetType's order is var, value, target, property, scope, so index 4 is scope.
		return (EAttribute)setTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSetType_Value() {
		return (EAttribute)setTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSetType_Target() {
		return (EAttribute)setTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSetType_Property() {
		return (EAttribute)setTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSetType_Scope() {
		return (EAttribute)setTypeEClass.getEStructuralFeatures().get(4);
	}


	@Override
	public EClass getUrlType() {
		return urlTypeEClass;
	}

	@Override
	public EAttribute getUrlType_Var() {
		// UrlType's order differs from the other classes: var, scope, value, context. Here value
		// is index 2, whereas on OutType it is index 0, so indexes cannot be copied between
		// classes.
		return (EAttribute)urlTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getUrlType_Scope() {
		return (EAttribute)urlTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getUrlType_Value() {
		return (EAttribute)urlTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getUrlType_Context() {
		return (EAttribute)urlTypeEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EClass getWhenType() {
		return whenTypeEClass;
	}

	@Override
	public EAttribute getWhenType_Test() {
		// WhenType has one attribute, test, at index 0.
		return (EAttribute)whenTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public JstlCore10Factory getJstlCore10Factory() {
		// The cast is to the factory that the constructor handed to the base class, so it returns
		// that factory singleton.
		return (JstlCore10Factory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard that makes createPackageContents run its body once. A second call returns
	 * at once and keeps the existing EClass objects instead of making duplicates.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the empty EClasses and their attribute slots, with no names, types or supertypes
	 * yet.
	 */
	public void createPackageContents() {
		// The flag is set before any class is created, so a nested call during creation also
		// returns immediately.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		catchTypeEClass = createEClass(CATCH_TYPE);
		// Feature IDs begin at 3 for every class, not at 0. This suggests IDs 0 to 2 are taken by
		// features inherited from the supertype added later.
		createEAttribute(catchTypeEClass, CATCH_TYPE__VAR);

		// No attribute slots follow, since ChooseType has no local features; the same holds for
		// OtherwiseType.
		chooseTypeEClass = createEClass(CHOOSE_TYPE);

		outTypeEClass = createEClass(OUT_TYPE);
		// The order of the createEAttribute calls for each class fixes the index each getter uses.
		// Add new attributes only after the existing ones of that class, or update the getters to
		// match.
		createEAttribute(outTypeEClass, OUT_TYPE__VALUE);
		createEAttribute(outTypeEClass, OUT_TYPE__DEFAULT);
		createEAttribute(outTypeEClass, OUT_TYPE__ESCAPE_XML);

		ifTypeEClass = createEClass(IF_TYPE);
		createEAttribute(ifTypeEClass, IF_TYPE__TEST);
		createEAttribute(ifTypeEClass, IF_TYPE__VAR);
		createEAttribute(ifTypeEClass, IF_TYPE__SCOPE);

		importTypeEClass = createEClass(IMPORT_TYPE);
		createEAttribute(importTypeEClass, IMPORT_TYPE__URL);
		createEAttribute(importTypeEClass, IMPORT_TYPE__VAR);
		createEAttribute(importTypeEClass, IMPORT_TYPE__SCOPE);
		createEAttribute(importTypeEClass, IMPORT_TYPE__VAR_READER);
		createEAttribute(importTypeEClass, IMPORT_TYPE__CONTEXT);
		createEAttribute(importTypeEClass, IMPORT_TYPE__CHAR_ENCODING);

		forEachTypeEClass = createEClass(FOR_EACH_TYPE);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__ITEMS);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__BEGIN);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__END);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__STEP);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__VAR);
		createEAttribute(forEachTypeEClass, FOR_EACH_TYPE__VAR_STATUS);

		// ForTokensType gets one more slot than ForEachType because delims is created second. That
		// shifts every later index by one compared with ForEachType.
		forTokensTypeEClass = createEClass(FOR_TOKENS_TYPE);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__ITEMS);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__DELIMS);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__BEGIN);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__END);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__STEP);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__VAR);
		createEAttribute(forTokensTypeEClass, FOR_TOKENS_TYPE__VAR_STATUS);

		otherwiseTypeEClass = createEClass(OTHERWISE_TYPE);

		paramTypeEClass = createEClass(PARAM_TYPE);
		createEAttribute(paramTypeEClass, PARAM_TYPE__NAME);
		createEAttribute(paramTypeEClass, PARAM_TYPE__VALUE);

		redirectTypeEClass = createEClass(REDIRECT_TYPE);
		createEAttribute(redirectTypeEClass, REDIRECT_TYPE__URL);
		createEAttribute(redirectTypeEClass, REDIRECT_TYPE__CONTEXT);

		removeTypeEClass = createEClass(REMOVE_TYPE);
		createEAttribute(removeTypeEClass, REMOVE_TYPE__VAR);
		createEAttribute(removeTypeEClass, REMOVE_TYPE__SCOPE);

		setTypeEClass = createEClass(SET_TYPE);
		createEAttribute(setTypeEClass, SET_TYPE__VAR);
		createEAttribute(setTypeEClass, SET_TYPE__VALUE);
		createEAttribute(setTypeEClass, SET_TYPE__TARGET);
		createEAttribute(setTypeEClass, SET_TYPE__PROPERTY);
		createEAttribute(setTypeEClass, SET_TYPE__SCOPE);

		// UrlType creates value third, after var and scope, unlike the other classes where value
		// comes earlier.
		urlTypeEClass = createEClass(URL_TYPE);
		createEAttribute(urlTypeEClass, URL_TYPE__VAR);
		createEAttribute(urlTypeEClass, URL_TYPE__SCOPE);
		createEAttribute(urlTypeEClass, URL_TYPE__VALUE);
		createEAttribute(urlTypeEClass, URL_TYPE__CONTEXT);

		whenTypeEClass = createEClass(WHEN_TYPE);
		createEAttribute(whenTypeEClass, WHEN_TYPE__TEST);
	}

	/**
	 * Per-instance guard so that names, types, supertypes, the resource and the annotations are
	 * applied once even if this method is called again.
	 */
	private boolean isInitialized = false;

	/**
	 * Requires that createPackageContents has already run, since every initEAttribute call obtains
	 * its attribute through a getter that indexes into the created feature list.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// The name, the namespace prefix c and the namespace URI set here are what EMF uses to
		// identify the package, and must agree with the URI given to the constructor and the
		// registry.
		setName("jstlcore_10");
		setNsPrefix("c");
		setNsURI("http://java.sun.com/jstl/core");

		// Both lookups go through the global registry by namespace URI. If either package were
		// absent, getEPackage would return null, and the first use below would throw a
		// NullPointerException; init avoids this by loading both packages first.
		JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage("http://com.oracle/jsptagbase");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Every one of the fourteen classes gets AbstractJSPTag as its single supertype, so any
		// feature declared there is inherited by all of them alongside their local attributes.
		catchTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		chooseTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		outTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		ifTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		importTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		forEachTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		forTokensTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		otherwiseTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		paramTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		redirectTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		removeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		setTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		urlTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		whenTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());

		// The trailing flags mean the class is not abstract, not an interface, and is a generated
		// class, with CatchType.class as its instance class.
		initEClass(catchTypeEClass, CatchType.class, "CatchType", false, false, true);
		// The two numbers are the lower and upper bounds: 0 and 1 make var optional and
		// single-valued. The eight trailing flags are identical on every attribute in this method,
		// so only type, name, default, lower bound and container class vary.
		initEAttribute(getCatchType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, CatchType.class, false, true, true, false, false, true, false, true);

		initEClass(chooseTypeEClass, ChooseType.class, "ChooseType", false, false, true);

		initEClass(outTypeEClass, OutType.class, "OutType", false, false, true);
		// A lower bound of 1 marks value as required on OutType, while default below is optional
		// with a lower bound of 0.
		initEAttribute(getOutType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, OutType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getOutType_Default(), theXMLTypePackage.getString(), "default", null, 0, 1, OutType.class, false, true, true, false, false, true, false, true);
		// The type is the boxed Boolean, so an unset escapeXml can be null and differs from false.
		// The default literal "true" is converted through that type.
		initEAttribute(getOutType_EscapeXml(), ecorePackage.getEBooleanObject(), "escapeXml", "true", 0, 1, OutType.class, false, true, true, false, false, true, false, true);

		initEClass(ifTypeEClass, IfType.class, "IfType", false, false, true);
		initEAttribute(getIfType_Test(), theXMLTypePackage.getString(), "test", null, 1, 1, IfType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getIfType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, IfType.class, false, true, true, false, false, true, false, true);
		// Scope attributes use the jsptagbase Scope type, and here the literal "page" is the
		// default. IfType, ImportType, SetType and UrlType all default scope to "page".
		initEAttribute(getIfType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, IfType.class, false, true, true, false, false, true, false, true);

		initEClass(importTypeEClass, ImportType.class, "ImportType", false, false, true);
		initEAttribute(getImportType_Url(), theXMLTypePackage.getString(), "url", null, 1, 1, ImportType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getImportType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, ImportType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getImportType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, ImportType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getImportType_VarReader(), theJsptagbasePackage.getJavaIdentifier(), "varReader", null, 0, 1, ImportType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getImportType_Context(), theXMLTypePackage.getString(), "context", null, 0, 1, ImportType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getImportType_CharEncoding(), theXMLTypePackage.getString(), "charEncoding", null, 0, 1, ImportType.class, false, true, true, false, false, true, false, true);

		initEClass(forEachTypeEClass, ForEachType.class, "ForEachType", false, false, true);
		// ForEachType's items is optional with a lower bound of 0, whereas ForTokensType below
		// makes both items and delims required with a lower bound of 1.
		initEAttribute(getForEachType_Items(), theXMLTypePackage.getString(), "items", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);
		// begin, end and step use the jsptagbase OptionalInteger type rather than a plain integer,
		// with no default value.
		initEAttribute(getForEachType_Begin(), theJsptagbasePackage.getOptionalInteger(), "begin", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForEachType_End(), theJsptagbasePackage.getOptionalInteger(), "end", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForEachType_Step(), theJsptagbasePackage.getOptionalInteger(), "step", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForEachType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForEachType_VarStatus(), theJsptagbasePackage.getJavaIdentifier(), "varStatus", null, 0, 1, ForEachType.class, false, true, true, false, false, true, false, true);

		initEClass(forTokensTypeEClass, ForTokensType.class, "ForTokensType", false, false, true);
		initEAttribute(getForTokensType_Items(), theXMLTypePackage.getString(), "items", null, 1, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_Delims(), theXMLTypePackage.getString(), "delims", null, 1, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_Begin(), theJsptagbasePackage.getOptionalInteger(), "begin", null, 0, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_End(), theJsptagbasePackage.getOptionalInteger(), "end", null, 0, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_Step(), theJsptagbasePackage.getOptionalInteger(), "step", null, 0, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, ForTokensType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getForTokensType_VarStatus(), theJsptagbasePackage.getJavaIdentifier(), "varStatus", null, 0, 1, ForTokensType.class, false, true, true, false, false, true, false, true);

		initEClass(otherwiseTypeEClass, OtherwiseType.class, "OtherwiseType", false, false, true);

		initEClass(paramTypeEClass, ParamType.class, "ParamType", false, false, true);
		initEAttribute(getParamType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, ParamType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getParamType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParamType.class, false, true, true, false, false, true, false, true);

		initEClass(redirectTypeEClass, RedirectType.class, "RedirectType", false, false, true);
		initEAttribute(getRedirectType_Url(), theXMLTypePackage.getString(), "url", null, 1, 1, RedirectType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getRedirectType_Context(), theXMLTypePackage.getString(), "context", null, 0, 1, RedirectType.class, false, true, true, false, false, true, false, true);

		initEClass(removeTypeEClass, RemoveType.class, "RemoveType", false, false, true);
		initEAttribute(getRemoveType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 1, 1, RemoveType.class, false, true, true, false, false, true, false, true);
		// Unlike the other scope attributes, RemoveType's scope has no default literal, while its
		// var is required with a lower bound of 1.
		initEAttribute(getRemoveType_Scope(), theJsptagbasePackage.getScope(), "scope", null, 0, 1, RemoveType.class, false, true, true, false, false, true, false, true);

		initEClass(setTypeEClass, SetType.class, "SetType", false, false, true);
		initEAttribute(getSetType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, SetType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getSetType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, SetType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getSetType_Target(), theXMLTypePackage.getString(), "target", null, 0, 1, SetType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getSetType_Property(), theXMLTypePackage.getString(), "property", null, 0, 1, SetType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getSetType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, SetType.class, false, true, true, false, false, true, false, true);

		initEClass(urlTypeEClass, UrlType.class, "UrlType", false, false, true);
		initEAttribute(getUrlType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, UrlType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getUrlType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, UrlType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getUrlType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, UrlType.class, false, true, true, false, false, true, false, true);
		initEAttribute(getUrlType_Context(), theXMLTypePackage.getString(), "context", null, 0, 1, UrlType.class, false, true, true, false, false, true, false, true);

		initEClass(whenTypeEClass, WhenType.class, "WhenType", false, false, true);
		initEAttribute(getWhenType_Test(), theXMLTypePackage.getString(), "test", null, 1, 1, WhenType.class, false, true, true, false, false, true, false, true);

		// Puts the package into a resource with the namespace URI, so model elements can reference
		// its classifiers through that URI.
		createResource("http://java.sun.com/jstl/core");

		// Both annotation passes run after all features exist and are named, because they reach
		// attributes through the index-based getters.
		createExtendedMetaDataAnnotations();
		createTleiAnnotations();
	}

	/**
	 * Each addAnnotation call attaches alternating key and value strings under the
	 * ExtendedMetaData source. Every class gets kind "mixed", meaning mixed text and element
	 * content, and every attribute gets kind "attribute", so it is read and written as an XML
	 * attribute.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The source string is the key under which EMF's ExtendedMetaData support looks these
		// details up; changing it would hide them from that lookup.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// The class's XML type name is given with the "_._type" form; each class in this method
		// follows the same pattern with its own tag name.
		addAnnotation
		  (catchTypeEClass, 
		   source, 
		   new String[] {
			 "name", "catch_._type",
			 "kind", "mixed"
		   });		
		// The XML attribute name equals the Ecore attribute name set in initializePackageContents.
		// This holds for every attribute annotated in this method.
		addAnnotation
		  (getCatchType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (chooseTypeEClass, 
		   source, 
		   new String[] {
			 "name", "choose_._type",
			 "kind", "mixed"
		   });			
		addAnnotation
		  (outTypeEClass, 
		   source, 
		   new String[] {
			 "name", "out_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getOutType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getOutType_Default(), 
		   source, 
		   new String[] {
			 "name", "default",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getOutType_EscapeXml(), 
		   source, 
		   new String[] {
			 "name", "escapeXml",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (ifTypeEClass, 
		   source, 
		   new String[] {
			 "name", "if_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getIfType_Test(), 
		   source, 
		   new String[] {
			 "name", "test",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getIfType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getIfType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (importTypeEClass, 
		   source, 
		   new String[] {
			 "name", "import_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getImportType_Url(), 
		   source, 
		   new String[] {
			 "name", "url",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getImportType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getImportType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getImportType_VarReader(), 
		   source, 
		   new String[] {
			 "name", "varReader",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getImportType_Context(), 
		   source, 
		   new String[] {
			 "name", "context",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getImportType_CharEncoding(), 
		   source, 
		   new String[] {
			 "name", "charEncoding",
			 "kind", "attribute"
		   });			
		// forEach keeps its mixed-case tag name inside the XML type name "forEach_._type", and
		// forTokens does the same below.
		addAnnotation
		  (forEachTypeEClass, 
		   source, 
		   new String[] {
			 "name", "forEach_._type",
			 "kind", "mixed"
		   });			
		addAnnotation
		  (getForEachType_Items(), 
		   source, 
		   new String[] {
			 "name", "items",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForEachType_Begin(), 
		   source, 
		   new String[] {
			 "name", "begin",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForEachType_End(), 
		   source, 
		   new String[] {
			 "name", "end",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForEachType_Step(), 
		   source, 
		   new String[] {
			 "name", "step",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForEachType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForEachType_VarStatus(), 
		   source, 
		   new String[] {
			 "name", "varStatus",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (forTokensTypeEClass, 
		   source, 
		   new String[] {
			 "name", "forTokens_._type",
			 "kind", "mixed"
		   });			
		addAnnotation
		  (getForTokensType_Items(), 
		   source, 
		   new String[] {
			 "name", "items",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_Delims(), 
		   source, 
		   new String[] {
			 "name", "delims",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_Begin(), 
		   source, 
		   new String[] {
			 "name", "begin",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_End(), 
		   source, 
		   new String[] {
			 "name", "end",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_Step(), 
		   source, 
		   new String[] {
			 "name", "step",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getForTokensType_VarStatus(), 
		   source, 
		   new String[] {
			 "name", "varStatus",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (otherwiseTypeEClass, 
		   source, 
		   new String[] {
			 "name", "otherwise_._type",
			 "kind", "mixed"
		   });			
		addAnnotation
		  (paramTypeEClass, 
		   source, 
		   new String[] {
			 "name", "param_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getParamType_Name(), 
		   source, 
		   new String[] {
			 "name", "name",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParamType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (redirectTypeEClass, 
		   source, 
		   new String[] {
			 "name", "redirect_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getRedirectType_Url(), 
		   source, 
		   new String[] {
			 "name", "url",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getRedirectType_Context(), 
		   source, 
		   new String[] {
			 "name", "context",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (removeTypeEClass, 
		   source, 
		   new String[] {
			 "name", "remove_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getRemoveType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getRemoveType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (setTypeEClass, 
		   source, 
		   new String[] {
			 "name", "set_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getSetType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetType_Target(), 
		   source, 
		   new String[] {
			 "name", "target",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetType_Property(), 
		   source, 
		   new String[] {
			 "name", "property",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (urlTypeEClass, 
		   source, 
		   new String[] {
			 "name", "url_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getUrlType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getUrlType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getUrlType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getUrlType_Context(), 
		   source, 
		   new String[] {
			 "name", "context",
			 "kind", "attribute"
		   });			
		addAnnotation
		  (whenTypeEClass, 
		   source, 
		   new String[] {
			 "name", "when_._type",
			 "kind", "mixed"
		   });		
		// This is the last ExtendedMetaData entry; WhenType's only attribute, test, maps to an XML
		// attribute of the same name.
		addAnnotation
		  (getWhenType_Test(), 
		   source, 
		   new String[] {
			 "name", "test",
			 "kind", "attribute"
		   });
	}

	/**
	 * Adds a second set of annotations under a separate source key, which code elsewhere can read
	 * by that key. Every class gets a help-id entry here, but only some attributes are annotated;
	 * attributes with no entry under this source simply carry none.
	 */
	protected void createTleiAnnotations() {
		// The source string must match exactly whatever code reads these details, since
		// annotations are looked up by source.
		String source = "http://oracle.com/eclipse/tools/metadata/tlei";		
		// The details array alternates key and value, so it must have even length. CatchType
		// carries two pairs here: action-result-export and help-id.
		addAnnotation
		  (catchTypeEClass, 
		   source, 
		   new String[] {
			 "action-result-export", "inline",
			 "help-id", "taglib_jstl_1_1_c_catch"
		   });		
		// Attribute-level entries sit on the same source as the class entries, and they are
		// reached through the index-based getter, so they depend on the creation order.
		addAnnotation
		  (getCatchType_Var(), 
		   source, 
		   new String[] {
			 "action-result-export", "variable"
		   });			
		addAnnotation
		  (chooseTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_choose"
		   });			
		addAnnotation
		  (outTypeEClass, 
		   source, 
		   new String[] {
			 "action-result-export", "inline",
			 "help-id", "taglib_jstl_1_1_c_out"
		   });			
		addAnnotation
		  (ifTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_if"
		   });			
		// ImportType carries three class-level pairs, one more than CatchType, OutType or UrlType.
		// The include-tag-uri-attribute value "url" names an attribute of this same class.
		addAnnotation
		  (importTypeEClass, 
		   source, 
		   new String[] {
			 "include-tag-uri-attribute", "url",
			 "action-result-export", "inline",
			 "help-id", "taglib_jstl_1_1_c_import"
		   });		
		// The url attribute gets two pairs here, subType and inclusion-uri, while ImportType's
		// scope and charEncoding receive no entries under this source.
		addAnnotation
		  (getImportType_Url(), 
		   source, 
		   new String[] {
			 "subType", "uri",
			 "inclusion-uri", "runtime"
		   });		
		addAnnotation
		  (getImportType_Var(), 
		   source, 
		   new String[] {
			 "action-result-export", "variable"
		   });		
		addAnnotation
		  (getImportType_VarReader(), 
		   source, 
		   new String[] {
			 "action-result-export", "variable"
		   });		
		addAnnotation
		  (getImportType_Context(), 
		   source, 
		   new String[] {
			 "action-servlet-context", "foreign-servlet-uri"
		   });			
		addAnnotation
		  (forEachTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_forEach"
		   });			
		addAnnotation
		  (forTokensTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_forTokens"
		   });			
		addAnnotation
		  (otherwiseTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_otherwise"
		   });			
		addAnnotation
		  (paramTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_param"
		   });			
		addAnnotation
		  (redirectTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_redirect"
		   });		
		// RedirectType's url uses the subType "uri" with a subTypeVariation pair, whereas
		// ImportType's url pairs "uri" with inclusion-uri instead.
		addAnnotation
		  (getRedirectType_Url(), 
		   source, 
		   new String[] {
			 "subType", "uri",
			 "subTypeVariation", "absolute"
		   });		
		addAnnotation
		  (getRedirectType_Context(), 
		   source, 
		   new String[] {
			 "action-servlet-context", "foreign-servlet-uri"
		   });			
		addAnnotation
		  (removeTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_remove"
		   });		
		// RemoveType's var gets a subType entry rather than the action-result-export entry that
		// the var attributes of CatchType, ImportType, SetType and UrlType receive.
		addAnnotation
		  (getRemoveType_Var(), 
		   source, 
		   new String[] {
			 "subType", "var-name"
		   });			
		addAnnotation
		  (setTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_set"
		   });		
		addAnnotation
		  (getSetType_Var(), 
		   source, 
		   new String[] {
			 "action-result-export", "variable"
		   });			
		addAnnotation
		  (urlTypeEClass, 
		   source, 
		   new String[] {
			 "action-result-export", "inline",
			 "help-id", "taglib_jstl_1_1_c_url"
		   });		
		addAnnotation
		  (getUrlType_Var(), 
		   source, 
		   new String[] {
			 "action-result-export", "variable"
		   });		
		// UrlType's value is reached through index 2 of its feature list, reflecting UrlType's own
		// creation order.
		addAnnotation
		  (getUrlType_Value(), 
		   source, 
		   new String[] {
			 "subType", "uri",
			 "subTypeVariation", "absolute"
		   });		
		addAnnotation
		  (getUrlType_Context(), 
		   source, 
		   new String[] {
			 "action-servlet-context", "foreign-servlet-uri"
		   });			
		// WhenType receives only its class-level help-id; its test attribute gets no entry under
		// this source.
		addAnnotation
		  (whenTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_c_when"
		   });
	}

} //JstlCore10PackageImpl
