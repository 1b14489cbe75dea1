/*
 * Builds the Ecore metadata for the JSP page XML namespace and publishes it in EMF's global
 * package registry: fifteen classes for JSP directives and standard actions, four enums and
 * seventeen data types. init makes the instance, forces the packages it depends on to load, runs
 * createPackageContents and then initializePackageContents, registers a validator descriptor,
 * freezes the package and stores it under its namespace URI. createPackageContents allocates
 * classifiers and features by numeric id, and the feature accessors read each class's own feature
 * list by position, so creation order and accessor indices must stay in step.
 * initializePackageContents adds supertypes, types, multiplicities and default literals, then XML
 * mapping annotations and a second set of tooling annotations.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import java.util.List;

import oracle.eclipse.tools.webtier.jsp.model.jsp.AlignType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.Body;
import oracle.eclipse.tools.webtier.jsp.model.jsp.Bool;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveTaglibType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ExpressionType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.IncludeType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspFactory;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.NoneBufferSize;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PlugInType1;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.RootType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.util.JspValidator;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Implements the JspPackage interface on top of EMF's EPackageImpl, whose protected create, init
 * and annotation helpers do the actual building; callers obtain the instance through init, because
 * the constructor is private.
 */
public class JspPackageImpl extends EPackageImpl
  implements JspPackage
{
  /**
   * Class slots, filled by createPackageContents with classifier ids 0 to 14 in declaration order;
   * each stays null until then, so any accessor that dereferences one throws a
   * NullPointerException if called before the contents are created.
   */
  private EClass bodyEClass = null;
  private EClass directiveIncludeTypeEClass = null;
  private EClass directivePageTypeEClass = null;
  private EClass directiveTaglibTypeEClass = null;
  private EClass documentRootEClass = null;
  private EClass expressionTypeEClass = null;
  private EClass forwardTypeEClass = null;
  private EClass getPropertyTypeEClass = null;
  private EClass includeTypeEClass = null;
  private EClass paramsTypeEClass = null;
  private EClass paramTypeEClass = null;
  private EClass pluginTypeEClass = null;
  private EClass rootTypeEClass = null;
  private EClass setPropertyTypeEClass = null;
  private EClass useBeanTypeEClass = null;

  /**
   * Enum slots, classifier ids 15 to 18, created after the classes and given their literals in
   * initializePackageContents.
   */
  private EEnum alignTypeEEnum = null;
  private EEnum boolEEnum = null;
  private EEnum noneBufferSizeEEnum = null;
  private EEnum plugInType1EEnum = null;

  /**
   * Data type slots, classifier ids 19 to 35. Most wrap String, with a pattern or union recorded
   * only in annotations; the three Object types reuse the enum classes, and ArchiveType uses List.
   */
  private EDataType alignTypeObjectEDataType = null;
  private EDataType archiveTypeEDataType = null;
  private EDataType boolObjectEDataType = null;
  private EDataType bufferSizeEDataType = null;
  private EDataType contentTypeEDataType = null;
  private EDataType explicitBufferSizeEDataType = null;
  private EDataType identifierEDataType = null;
  private EDataType importListEDataType = null;
  private EDataType lengthEDataType = null;
  private EDataType noneBufferSizeObjectEDataType = null;
  private EDataType pageEncodingEDataType = null;
  private EDataType plugInTypeObjectEDataType = null;
  private EDataType relativeURLEDataType = null;
  private EDataType rteEDataType = null;
  private EDataType rteRelativeURLEDataType = null;
  private EDataType setPropEDataType = null;
  private EDataType typeNameEDataType = null;

  /**
   * Passes the namespace URI and the factory singleton up to EPackageImpl; being private, it is
   * reached only through init.
   */
  private JspPackageImpl()
  {
    super("http://java.sun.com/JSP/Page", JspFactory.eINSTANCE);
  }

  /**
   * Static, so it is shared by every caller of init; once true, later calls skip building and
   * return whatever the registry holds.
   */
  private static boolean isInited = false;

  /**
   * Returns the fully built package. The steps must run in this order: dependency packages first,
   * because initializePackageContents looks them up in the registry and uses their classifiers as
   * supertypes and types; then creation before initialization; then validator registration,
   * freezing and publication.
   */
  public static JspPackage init()
  {
    // Already built: getEPackage returns the registered package, resolving a descriptor if one is
    // stored, so repeated calls are cheap and yield the same object.
    if (isInited) return (JspPackage)EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/JSP/Page");

    // Uses the raw map lookup, which can return a descriptor rather than a package; only an
    // existing JspPackageImpl is reused, and anything else, null or a descriptor, leads to a fresh
    // instance.
    JspPackageImpl theJspPackage = (EPackage.Registry.INSTANCE.get("http://java.sun.com/JSP/Page") instanceof JspPackageImpl ? (JspPackageImpl)EPackage.Registry.INSTANCE.get("http://java.sun.com/JSP/Page") : new JspPackageImpl());

    // Set before the dependent packages are touched, so that a nested call to init made while they
    // load takes the early return instead of building a second package.
    isInited = true;

    // make sure the packages this one depends on are initialized
    JsptagbasePackage.eINSTANCE.eClass();
    XMLTypePackage.eINSTANCE.eClass();

    // Allocates every classifier and feature object first; initializePackageContents refers to
    // them through the accessors, so swapping these two calls would hit null fields.
    theJspPackage.createPackageContents();

    theJspPackage.initializePackageContents();

    // The anonymous descriptor defers loading JspValidator until some code asks the validator
    // registry for this package's validator, and then hands out its shared INSTANCE.
    EValidator.Registry.INSTANCE.put(theJspPackage, new EValidator.Descriptor()
    {
      public EValidator getEValidator() {
        return JspValidator.INSTANCE;
      }
    });
    // Marks the package's metadata as complete; it should not be structurally altered after this
    // point.
    theJspPackage.freeze();

    // Publishes the built package under its namespace URI, replacing whatever was stored there
    // before, including a descriptor.
    EPackage.Registry.INSTANCE.put("http://java.sun.com/JSP/Page", theJspPackage);
    return theJspPackage;
  }

  /**
   * Returns the Body class; null before createPackageContents has run.
   */
  public EClass getBody()
  {
    return this.bodyEClass;
  }

  /**
   * getEStructuralFeatures lists only a class's own features, so index 0 here is the feature
   * created with id 3; ids 0 to 2 are taken by the features the supertype contributes.
   */
  public EAttribute getBody_Bodygroup()
  {
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(0);
  }

  public EReference getBody_DirectivePage()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(1);
  }

  public EReference getBody_DirectiveInclude()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getBody_Scriptlet()
  {
    // Index 3, id 6: the scriptlet strings. Like the other members of the body group, this list is
    // derived from bodygroup rather than stored on its own.
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getBody_Declaration()
  {
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getBody_Expression()
  {
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(5);
  }

  public EReference getBody_UseBean()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(6);
  }

  public EReference getBody_SetProperty()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(7);
  }

  public EReference getBody_GetProperty()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(8);
  }

  public EReference getBody_Include()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(9);
  }

  public EReference getBody_Forward()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(10);
  }

  public EReference getBody_Plugin()
  {
    return (EReference)this.bodyEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getBody_Text()
  {
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(12);
  }

  /**
   * Index 13, id 16, the last Body feature; it holds feature-map entries for wildcard elements,
   * and RootType and UseBeanType begin their own ids right after it at 17.
   */
  public EAttribute getBody_Any()
  {
    return (EAttribute)this.bodyEClass.getEStructuralFeatures().get(13);
  }

  public EClass getDirectiveIncludeType()
  {
    return this.directiveIncludeTypeEClass;
  }

  /**
   * The only feature of DirectiveIncludeType, index 0 and id 3.
   */
  public EAttribute getDirectiveIncludeType_File()
  {
    return (EAttribute)this.directiveIncludeTypeEClass.getEStructuralFeatures().get(0);
  }

  public EClass getDirectivePageType()
  {
    return this.directivePageTypeEClass;
  }

  /**
   * Indices 0 to 12 of DirectivePageType follow the attribute order in createPackageContents, ids
   * 3 to 15; reordering either side breaks the mapping.
   */
  public EAttribute getDirectivePageType_AutoFlush()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDirectivePageType_Buffer()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDirectivePageType_ContentType()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getDirectivePageType_ErrorPage()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getDirectivePageType_Extends()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getDirectivePageType_Import()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getDirectivePageType_Info()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getDirectivePageType_IsELIgnored()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getDirectivePageType_IsErrorPage()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getDirectivePageType_IsThreadSafe()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getDirectivePageType_Language()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getDirectivePageType_PageEncoding()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getDirectivePageType_Session()
  {
    return (EAttribute)this.directivePageTypeEClass.getEStructuralFeatures().get(12);
  }

  public EClass getDirectiveTaglibType()
  {
    return this.directiveTaglibTypeEClass;
  }

  /**
   * DirectiveTaglibType's features are uri, prefix and tagdir at indices 0, 1 and 2, ids 3, 4 and
   * 5.
   */
  public EAttribute getDirectiveTaglibType_Uri()
  {
    return (EAttribute)this.directiveTaglibTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDirectiveTaglibType_Prefix()
  {
    return (EAttribute)this.directiveTaglibTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDirectiveTaglibType_Tagdir()
  {
    return (EAttribute)this.directiveTaglibTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getDocumentRoot()
  {
    return this.documentRootEClass;
  }

  /**
   * DocumentRoot has seventeen own features, ids 3 to 19, the two map references first and then
   * the element features in alphabetical order; this first one is the namespace prefix map.
   */
  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Index 2 pairs with id 5; each DocumentRoot index is its id minus 3.
   */
  public EAttribute getDocumentRoot_Declaration()
  {
    return (EAttribute)this.documentRootEClass.getEStructuralFeatures().get(2);
  }

  public EReference getDocumentRoot_DirectiveInclude()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(3);
  }

  public EReference getDocumentRoot_DirectivePage()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getDocumentRoot_Expression()
  {
    return (EAttribute)this.documentRootEClass.getEStructuralFeatures().get(5);
  }

  public EReference getDocumentRoot_Forward()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(6);
  }

  public EReference getDocumentRoot_GetProperty()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(7);
  }

  public EReference getDocumentRoot_Include()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(8);
  }

  public EReference getDocumentRoot_Param()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(9);
  }

  public EReference getDocumentRoot_Params()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(10);
  }

  public EReference getDocumentRoot_Plugin()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(11);
  }

  /**
   * Index 12, id 15, typed by RootType, which itself extends Body.
   */
  public EReference getDocumentRoot_Root()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(12);
  }

  public EAttribute getDocumentRoot_Scriptlet()
  {
    return (EAttribute)this.documentRootEClass.getEStructuralFeatures().get(13);
  }

  public EReference getDocumentRoot_SetProperty()
  {
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(14);
  }

  public EAttribute getDocumentRoot_Text()
  {
    return (EAttribute)this.documentRootEClass.getEStructuralFeatures().get(15);
  }

  public EReference getDocumentRoot_UseBean()
  {
    // Last DocumentRoot feature, index 16, id 19.
    return (EReference)this.documentRootEClass.getEStructuralFeatures().get(16);
  }

  public EClass getExpressionType()
  {
    return this.expressionTypeEClass;
  }

  public EAttribute getExpressionType_Expression()
  {
    return (EAttribute)this.expressionTypeEClass.getEStructuralFeatures().get(0);
  }

  public EClass getForwardType()
  {
    return this.forwardTypeEClass;
  }

  public EReference getForwardType_Param()
  {
    // ForwardType keeps its param references at index 0 and the page attribute at index 1,
    // matching createPackageContents, where the reference is created before the attribute.
    return (EReference)this.forwardTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getForwardType_Page()
  {
    return (EAttribute)this.forwardTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getGetPropertyType()
  {
    return this.getPropertyTypeEClass;
  }

  public EAttribute getGetPropertyType_Name()
  {
    // GetPropertyType has name at index 0 and property at index 1, both required in
    // initializePackageContents.
    return (EAttribute)this.getPropertyTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getGetPropertyType_Property()
  {
    return (EAttribute)this.getPropertyTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getIncludeType()
  {
    return this.includeTypeEClass;
  }

  public EReference getIncludeType_Param()
  {
    // IncludeType order is param, flush, page, ids 3 to 5.
    return (EReference)this.includeTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getIncludeType_Flush()
  {
    return (EAttribute)this.includeTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getIncludeType_Page()
  {
    return (EAttribute)this.includeTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getParamsType()
  {
    return this.paramsTypeEClass;
  }

  public EReference getParamsType_Param()
  {
    // ParamsType's single feature, a containment list of ParamType.
    return (EReference)this.paramsTypeEClass.getEStructuralFeatures().get(0);
  }

  public EClass getParamType()
  {
    return this.paramTypeEClass;
  }

  public EAttribute getParamType_Name()
  {
    // ParamType: name at index 0, value at index 1, both with lower bound 1.
    return (EAttribute)this.paramTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getParamType_Value()
  {
    return (EAttribute)this.paramTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getPluginType()
  {
    return this.pluginTypeEClass;
  }

  public EReference getPluginType_Params()
  {
    // PluginType's two references, params and fallback, come first at indices 0 and 1; its
    // thirteen attributes follow at indices 2 to 14, ids 5 to 17.
    return (EReference)this.pluginTypeEClass.getEStructuralFeatures().get(0);
  }

  public EReference getPluginType_Fallback()
  {
    return (EReference)this.pluginTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getPluginType_Align()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getPluginType_Archive()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getPluginType_Code()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getPluginType_Codebase()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getPluginType_Height()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getPluginType_Hspace()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getPluginType_Iepluginurl()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getPluginType_Jreversion()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getPluginType_Name()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getPluginType_Nspluginurl()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getPluginType_Type()
  {
    // Index 12 pairs with id 15; each PluginType index is its id minus 3.
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(12);
  }

  public EAttribute getPluginType_Vspace()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(13);
  }

  public EAttribute getPluginType_Width()
  {
    return (EAttribute)this.pluginTypeEClass.getEStructuralFeatures().get(14);
  }

  public EClass getRootType()
  {
    return this.rootTypeEClass;
  }

  public EAttribute getRootType_Version()
  {
    // RootType's own list holds only version, so index 0 here maps to id 17, not to an inherited
    // Body feature.
    return (EAttribute)this.rootTypeEClass.getEStructuralFeatures().get(0);
  }

  public EClass getSetPropertyType()
  {
    return this.setPropertyTypeEClass;
  }

  public EAttribute getSetPropertyType_Name()
  {
    // SetPropertyType order is name, param, property, value, ids 3 to 6.
    return (EAttribute)this.setPropertyTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSetPropertyType_Param()
  {
    return (EAttribute)this.setPropertyTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSetPropertyType_Property()
  {
    return (EAttribute)this.setPropertyTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSetPropertyType_Value()
  {
    return (EAttribute)this.setPropertyTypeEClass.getEStructuralFeatures().get(3);
  }

  public EClass getUseBeanType()
  {
    return this.useBeanTypeEClass;
  }

  public EAttribute getUseBeanType_BeanName()
  {
    // UseBeanType extends Body, yet getEStructuralFeatures lists only its own features, so index 0
    // is beanName with id 17 and index 4 is type with id 21.
    return (EAttribute)this.useBeanTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getUseBeanType_Class()
  {
    return (EAttribute)this.useBeanTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getUseBeanType_Id()
  {
    // Index 2, id 19: the required id attribute.
    return (EAttribute)this.useBeanTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getUseBeanType_Scope()
  {
    return (EAttribute)this.useBeanTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getUseBeanType_Type()
  {
    return (EAttribute)this.useBeanTypeEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Classifier id 15; the literals TOP, MIDDLE, BOTTOM, LEFT and RIGHT are added in
   * initializePackageContents.
   */
  public EEnum getAlignType()
  {
    return this.alignTypeEEnum;
  }

  /**
   * Classifier id 16, with four literals: TRUE, FALSE, YES and NO.
   */
  public EEnum getBool()
  {
    return this.boolEEnum;
  }

  /**
   * Classifier id 17, with the single literal NONE; it is one member of the BufferSize union.
   */
  public EEnum getNoneBufferSize()
  {
    return this.noneBufferSizeEEnum;
  }

  /**
   * Classifier id 18, with BEAN and APPLET; it types the required plugin type attribute. Its XML
   * name in the annotations is PlugInType, without the trailing digit.
   */
  public EEnum getPlugInType1()
  {
    return this.plugInType1EEnum;
  }

  /**
   * Classifier id 19, an object-typed companion of AlignType that uses the same Java enum class.
   */
  public EDataType getAlignTypeObject()
  {
    return this.alignTypeObjectEDataType;
  }

  /**
   * Classifier id 20, held as a java.util.List of URIs.
   */
  public EDataType getArchiveType()
  {
    return this.archiveTypeEDataType;
  }

  public EDataType getBoolObject()
  {
    return this.boolObjectEDataType;
  }

  /**
   * Classifier id 22, a String type whose union members, ExplicitBufferSize and NoneBufferSize,
   * are named only in its annotation.
   */
  public EDataType getBufferSize()
  {
    return this.bufferSizeEDataType;
  }

  /**
   * Classifier id 23, a pattern-restricted String used for the page directive's content type.
   */
  public EDataType getContentType()
  {
    return this.contentTypeEDataType;
  }

  public EDataType getExplicitBufferSize()
  {
    return this.explicitBufferSizeEDataType;
  }

  /**
   * Classifier id 25, a String restricted to Java-style identifiers; it types the getProperty and
   * setProperty names and the useBean id.
   */
  public EDataType getIdentifier()
  {
    return this.identifierEDataType;
  }

  /**
   * Classifier id 26, a String holding a comma-separated import list.
   */
  public EDataType getImportList()
  {
    return this.importListEDataType;
  }

  /**
   * Classifier id 27, used for plugin height and width.
   */
  public EDataType getLength()
  {
    return this.lengthEDataType;
  }

  public EDataType getNoneBufferSizeObject()
  {
    return this.noneBufferSizeObjectEDataType;
  }

  public EDataType getPageEncoding()
  {
    return this.pageEncodingEDataType;
  }

  public EDataType getPlugInTypeObject()
  {
    return this.plugInTypeObjectEDataType;
  }

  /**
   * Classifier id 31, a String whose base type is anyURI, for relative URLs.
   */
  public EDataType getRelativeURL()
  {
    return this.relativeURLEDataType;
  }

  public EDataType getRTE()
  {
    return this.rteEDataType;
  }

  /**
   * Classifier id 33, a union of RelativeURL and RTE, used for the forward and include pages.
   */
  public EDataType getRTERelativeURL()
  {
    return this.rteRelativeURLEDataType;
  }

  /**
   * Classifier id 34; it accepts an identifier or a single asterisk.
   */
  public EDataType getSetProp()
  {
    return this.setPropEDataType;
  }

  /**
   * Classifier id 35, a dotted Java type name, used for extends and for the useBean beanName,
   * class and type.
   */
  public EDataType getTypeName()
  {
    return this.typeNameEDataType;
  }

  /**
   * Casts the factory given to the constructor, which EPackageImpl keeps as the package's factory
   * instance.
   */
  public JspFactory getJspFactory()
  {
    return (JspFactory)getEFactoryInstance();
  }

  /**
   * Per-instance guard for createPackageContents, so a second call on the same package does
   * nothing.
   */
  private boolean isCreated = false;

  /**
   * Allocates empty classifier and feature objects carrying only ids; names, types and bounds come
   * later in initializePackageContents. Each class is created and then its features, and that
   * order fixes both the classifier ids and the feature positions the accessors depend on.
   */
  public void createPackageContents()
  {
    if (this.isCreated) return;
    this.isCreated = true;

    // Body, classifier 0: fourteen features with ids 3 to 16, attributes and references in exactly
    // the mix the accessors cast to; creating an attribute where an accessor expects a reference
    // would raise a ClassCastException in that accessor.
    this.bodyEClass = createEClass(0);
    createEAttribute(this.bodyEClass, 3);
    createEReference(this.bodyEClass, 4);
    createEReference(this.bodyEClass, 5);
    createEAttribute(this.bodyEClass, 6);
    createEAttribute(this.bodyEClass, 7);
    createEAttribute(this.bodyEClass, 8);
    createEReference(this.bodyEClass, 9);
    createEReference(this.bodyEClass, 10);
    createEReference(this.bodyEClass, 11);
    createEReference(this.bodyEClass, 12);
    createEReference(this.bodyEClass, 13);
    createEReference(this.bodyEClass, 14);
    createEAttribute(this.bodyEClass, 15);
    createEAttribute(this.bodyEClass, 16);

    // DirectiveIncludeType, classifier 1, has only the file attribute.
    this.directiveIncludeTypeEClass = createEClass(1);
    createEAttribute(this.directiveIncludeTypeEClass, 3);

    // DirectivePageType, classifier 2: thirteen attributes, ids 3 to 15, one for each page
    // directive attribute.
    this.directivePageTypeEClass = createEClass(2);
    createEAttribute(this.directivePageTypeEClass, 3);
    createEAttribute(this.directivePageTypeEClass, 4);
    createEAttribute(this.directivePageTypeEClass, 5);
    createEAttribute(this.directivePageTypeEClass, 6);
    createEAttribute(this.directivePageTypeEClass, 7);
    createEAttribute(this.directivePageTypeEClass, 8);
    createEAttribute(this.directivePageTypeEClass, 9);
    createEAttribute(this.directivePageTypeEClass, 10);
    createEAttribute(this.directivePageTypeEClass, 11);
    createEAttribute(this.directivePageTypeEClass, 12);
    createEAttribute(this.directivePageTypeEClass, 13);
    createEAttribute(this.directivePageTypeEClass, 14);
    createEAttribute(this.directivePageTypeEClass, 15);

    // DirectiveTaglibType, classifier 3: uri, prefix and tagdir.
    this.directiveTaglibTypeEClass = createEClass(3);
    createEAttribute(this.directiveTaglibTypeEClass, 3);
    createEAttribute(this.directiveTaglibTypeEClass, 4);
    createEAttribute(this.directiveTaglibTypeEClass, 5);

    // DocumentRoot, classifier 4: seventeen features, ids 3 to 19; the attributes at ids 5, 8, 16
    // and 18 are the string-valued declaration, expression, scriptlet and text.
    this.documentRootEClass = createEClass(4);
    createEReference(this.documentRootEClass, 3);
    createEReference(this.documentRootEClass, 4);
    createEAttribute(this.documentRootEClass, 5);
    createEReference(this.documentRootEClass, 6);
    createEReference(this.documentRootEClass, 7);
    createEAttribute(this.documentRootEClass, 8);
    createEReference(this.documentRootEClass, 9);
    createEReference(this.documentRootEClass, 10);
    createEReference(this.documentRootEClass, 11);
    createEReference(this.documentRootEClass, 12);
    createEReference(this.documentRootEClass, 13);
    createEReference(this.documentRootEClass, 14);
    createEReference(this.documentRootEClass, 15);
    createEAttribute(this.documentRootEClass, 16);
    createEReference(this.documentRootEClass, 17);
    createEAttribute(this.documentRootEClass, 18);
    createEReference(this.documentRootEClass, 19);

    // Classes 5 to 11 each start their own features at id 3, like Body, since they extend the same
    // supertype.
    this.expressionTypeEClass = createEClass(5);
    createEAttribute(this.expressionTypeEClass, 3);

    this.forwardTypeEClass = createEClass(6);
    createEReference(this.forwardTypeEClass, 3);
    createEAttribute(this.forwardTypeEClass, 4);

    this.getPropertyTypeEClass = createEClass(7);
    createEAttribute(this.getPropertyTypeEClass, 3);
    createEAttribute(this.getPropertyTypeEClass, 4);

    this.includeTypeEClass = createEClass(8);
    createEReference(this.includeTypeEClass, 3);
    createEAttribute(this.includeTypeEClass, 4);
    createEAttribute(this.includeTypeEClass, 5);

    this.paramsTypeEClass = createEClass(9);
    createEReference(this.paramsTypeEClass, 3);

    this.paramTypeEClass = createEClass(10);
    createEAttribute(this.paramTypeEClass, 3);
    createEAttribute(this.paramTypeEClass, 4);

    // PluginType, classifier 11: two references at ids 3 and 4, then thirteen attributes at ids 5
    // to 17.
    this.pluginTypeEClass = createEClass(11);
    createEReference(this.pluginTypeEClass, 3);
    createEReference(this.pluginTypeEClass, 4);
    createEAttribute(this.pluginTypeEClass, 5);
    createEAttribute(this.pluginTypeEClass, 6);
    createEAttribute(this.pluginTypeEClass, 7);
    createEAttribute(this.pluginTypeEClass, 8);
    createEAttribute(this.pluginTypeEClass, 9);
    createEAttribute(this.pluginTypeEClass, 10);
    createEAttribute(this.pluginTypeEClass, 11);
    createEAttribute(this.pluginTypeEClass, 12);
    createEAttribute(this.pluginTypeEClass, 13);
    createEAttribute(this.pluginTypeEClass, 14);
    createEAttribute(this.pluginTypeEClass, 15);
    createEAttribute(this.pluginTypeEClass, 16);
    createEAttribute(this.pluginTypeEClass, 17);

    // feature ids continue after the 17 features inherited from Body
    this.rootTypeEClass = createEClass(12);
    createEAttribute(this.rootTypeEClass, 17);

    // SetPropertyType, classifier 13, extends the common tag supertype again, so its ids restart
    // at 3.
    this.setPropertyTypeEClass = createEClass(13);
    createEAttribute(this.setPropertyTypeEClass, 3);
    createEAttribute(this.setPropertyTypeEClass, 4);
    createEAttribute(this.setPropertyTypeEClass, 5);
    createEAttribute(this.setPropertyTypeEClass, 6);

    // UseBeanType, classifier 14, extends Body like RootType, so its five attributes take ids 17
    // to 21.
    this.useBeanTypeEClass = createEClass(14);
    createEAttribute(this.useBeanTypeEClass, 17);
    createEAttribute(this.useBeanTypeEClass, 18);
    createEAttribute(this.useBeanTypeEClass, 19);
    createEAttribute(this.useBeanTypeEClass, 20);
    createEAttribute(this.useBeanTypeEClass, 21);

    // Enums follow the classes, ids 15 to 18.
    this.alignTypeEEnum = createEEnum(15);
    this.boolEEnum = createEEnum(16);
    this.noneBufferSizeEEnum = createEEnum(17);
    this.plugInType1EEnum = createEEnum(18);

    // Data types take the remaining ids 19 to 35, in the same order as their fields.
    this.alignTypeObjectEDataType = createEDataType(19);
    this.archiveTypeEDataType = createEDataType(20);
    this.boolObjectEDataType = createEDataType(21);
    this.bufferSizeEDataType = createEDataType(22);
    this.contentTypeEDataType = createEDataType(23);
    this.explicitBufferSizeEDataType = createEDataType(24);
    this.identifierEDataType = createEDataType(25);
    this.importListEDataType = createEDataType(26);
    this.lengthEDataType = createEDataType(27);
    this.noneBufferSizeObjectEDataType = createEDataType(28);
    this.pageEncodingEDataType = createEDataType(29);
    this.plugInTypeObjectEDataType = createEDataType(30);
    this.relativeURLEDataType = createEDataType(31);
    this.rteEDataType = createEDataType(32);
    this.rteRelativeURLEDataType = createEDataType(33);
    this.setPropEDataType = createEDataType(34);
    this.typeNameEDataType = createEDataType(35);
  }

  /**
   * Per-instance guard for initializePackageContents, mirroring isCreated.
   */
  private boolean isInitialized = false;

  /**
   * Fills in the objects made by createPackageContents, which must already have run. The
   * dependency lookups go through the registry, so the jsptagbase and XMLType packages must be
   * registered first, which init ensures by touching their eINSTANCE.
   */
  public void initializePackageContents()
  {
    if (this.isInitialized) return;
    this.isInitialized = true;

    // Name, prefix and namespace URI used when instances are read or written as XML.
    setName("jsp");
    setNsPrefix("jsp");
    setNsURI("http://java.sun.com/JSP/Page");

    // Both lookups return null if those packages are not registered, and every later use of
    // theJsptagbasePackage or theXMLTypePackage would then throw.
    JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage("http://com.oracle/jsptagbase");
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

    // Every class except RootType and UseBeanType takes the jsptagbase AbstractJSPTag class as its
    // supertype.
    this.bodyEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.directiveIncludeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.directivePageTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.directiveTaglibTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.documentRootEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.expressionTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.forwardTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.getPropertyTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.includeTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.paramsTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.paramTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.pluginTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    // RootType and UseBeanType extend Body instead, inheriting its body group and content
    // features; their feature ids therefore start after Body's.
    this.rootTypeEClass.getESuperTypes().add(getBody());
    this.setPropertyTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
    this.useBeanTypeEClass.getESuperTypes().add(getBody());

    // Each initEClass call sets the Java interface, the name and the flags not abstract and not an
    // interface, and is followed by that class's features.
    initEClass(this.bodyEClass, Body.class, "Body", false, false, true);

    // The feature-map attribute that stores all body content in document order; upper bound -1
    // means unbounded. The booleans after the container class are transient, volatile, changeable,
    // unsettable, ID, unique, derived and ordered.
    initEAttribute(getBody_Bodygroup(), this.ecorePackage.getEFeatureMapEntry(), "bodygroup", null, 0, -1, Body.class, false, true, true, false, false, false, false, true);

    // Containment reference flagged transient, volatile and derived: the list is a filtered view
    // of the bodygroup entries for directive.page elements, tied to that group by its annotation
    // in createExtendedMetaDataAnnotations.
    initEReference(getBody_DirectivePage(), getDirectivePageType(), null, "directivePage", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_DirectiveInclude(), getDirectiveIncludeType(), null, "directiveInclude", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    // The string-valued group members, scriptlet, declaration, expression and text, carry the same
    // transient, volatile and derived flags as the references.
    initEAttribute(getBody_Scriptlet(), theXMLTypePackage.getString(), "scriptlet", null, 0, -1, Body.class, true, true, true, false, false, false, true, true);

    initEAttribute(getBody_Declaration(), theXMLTypePackage.getString(), "declaration", null, 0, -1, Body.class, true, true, true, false, false, false, true, true);

    initEAttribute(getBody_Expression(), theXMLTypePackage.getString(), "expression", null, 0, -1, Body.class, true, true, true, false, false, false, true, true);

    initEReference(getBody_UseBean(), getUseBeanType(), null, "useBean", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_SetProperty(), getSetPropertyType(), null, "setProperty", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_GetProperty(), getGetPropertyType(), null, "getProperty", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_Include(), getIncludeType(), null, "include", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_Forward(), getForwardType(), null, "forward", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEReference(getBody_Plugin(), getPluginType(), null, "plugin", null, 0, -1, Body.class, true, true, true, true, false, false, true, true, true);

    initEAttribute(getBody_Text(), theXMLTypePackage.getString(), "text", null, 0, -1, Body.class, true, true, true, false, false, false, true, true);

    // Wildcard content, also held as feature-map entries, and also a derived member of bodygroup
    // rather than a separate store.
    initEAttribute(getBody_Any(), this.ecorePackage.getEFeatureMapEntry(), "any", null, 0, -1, Body.class, true, true, true, false, false, false, true, true);

    initEClass(this.directiveIncludeTypeEClass, DirectiveIncludeType.class, "DirectiveIncludeType", false, false, true);

    // Lower and upper bound 1 make file required; its type is the RelativeURL data type.
    initEAttribute(getDirectiveIncludeType_File(), getRelativeURL(), "file", null, 1, 1, DirectiveIncludeType.class, false, true, true, false, false, true, false, true);

    initEClass(this.directivePageTypeEClass, DirectivePageType.class, "DirectivePageType", false, false, true);

    // Default literal true; EMF derives the attribute's default value Boolean.TRUE from it through
    // EBooleanObject.
    initEAttribute(getDirectivePageType_AutoFlush(), this.ecorePackage.getEBooleanObject(), "autoFlush", "true", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    // The default 8kb belongs to the BufferSize union through ExplicitBufferSize, whose pattern is
    // digits followed by kb.
    initEAttribute(getDirectivePageType_Buffer(), getBufferSize(), "buffer", "8kb", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    // The default satisfies the ContentType pattern: text/html matches the type/subtype part, then
    // the semicolon and space, the optional charset= and ISO-8859-1 match the optional parameter
    // group, since hyphens and digits are in the character class.
    initEAttribute(getDirectivePageType_ContentType(), getContentType(), "contentType", "text/html; charset=ISO-8859-1", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_ErrorPage(), getRelativeURL(), "errorPage", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_Extends(), getTypeName(), "extends", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_Import(), getImportList(), "import", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_Info(), theXMLTypePackage.getString(), "info", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    // Unlike the neighbouring Boolean attributes, isELIgnored has no default literal, so its
    // default value is null.
    initEAttribute(getDirectivePageType_IsELIgnored(), this.ecorePackage.getEBooleanObject(), "isELIgnored", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_IsErrorPage(), this.ecorePackage.getEBooleanObject(), "isErrorPage", "false", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_IsThreadSafe(), this.ecorePackage.getEBooleanObject(), "isThreadSafe", "true", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_Language(), theXMLTypePackage.getString(), "language", "java", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_PageEncoding(), getPageEncoding(), "pageEncoding", null, 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectivePageType_Session(), this.ecorePackage.getEBooleanObject(), "session", "true", 0, 1, DirectivePageType.class, false, true, true, false, false, true, false, true);

    initEClass(this.directiveTaglibTypeEClass, DirectiveTaglibType.class, "DirectiveTaglibType", false, false, true);

    initEAttribute(getDirectiveTaglibType_Uri(), this.ecorePackage.getEString(), "uri", null, 0, 1, DirectiveTaglibType.class, false, true, true, false, false, true, false, true);

    // prefix is required, with lower bound 1, and typed as an XML NCName; uri and tagdir are
    // optional plain strings.
    initEAttribute(getDirectiveTaglibType_Prefix(), theXMLTypePackage.getNCName(), "prefix", null, 1, 1, DirectiveTaglibType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getDirectiveTaglibType_Tagdir(), this.ecorePackage.getEString(), "tagdir", null, 0, 1, DirectiveTaglibType.class, false, true, true, false, false, true, false, true);

    initEClass(this.documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);

    // Containment map from prefix to namespace, written as xmlns attributes; not derived, unlike
    // the element features below. The container class is null for every DocumentRoot feature.
    initEReference(getDocumentRoot_XMLNSPrefixMap(), this.ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, true, true, true, false, false, true, false, true);

    initEReference(getDocumentRoot_XSISchemaLocation(), this.ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, true, true, true, false, false, true, false, true);

    // DocumentRoot element features use upper bound -2, EMF's unspecified multiplicity, and are
    // transient, volatile and derived.
    initEAttribute(getDocumentRoot_Declaration(), theXMLTypePackage.getString(), "declaration", null, 0, -2, null, true, true, true, false, false, false, true, true);

    initEReference(getDocumentRoot_DirectiveInclude(), getDirectiveIncludeType(), null, "directiveInclude", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_DirectivePage(), getDirectivePageType(), null, "directivePage", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEAttribute(getDocumentRoot_Expression(), theXMLTypePackage.getString(), "expression", null, 0, -2, null, true, true, true, false, false, false, true, true);

    initEReference(getDocumentRoot_Forward(), getForwardType(), null, "forward", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_GetProperty(), getGetPropertyType(), null, "getProperty", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_Include(), getIncludeType(), null, "include", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_Param(), getParamType(), null, "param", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_Params(), getParamsType(), null, "params", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_Plugin(), getPluginType(), null, "plugin", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEReference(getDocumentRoot_Root(), getRootType(), null, "root", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEAttribute(getDocumentRoot_Scriptlet(), theXMLTypePackage.getString(), "scriptlet", null, 0, -2, null, true, true, true, false, false, false, true, true);

    initEReference(getDocumentRoot_SetProperty(), getSetPropertyType(), null, "setProperty", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEAttribute(getDocumentRoot_Text(), theXMLTypePackage.getString(), "text", null, 0, -2, null, true, true, true, false, false, false, true, true);

    initEReference(getDocumentRoot_UseBean(), getUseBeanType(), null, "useBean", null, 0, -2, null, true, true, true, true, false, false, true, true, true);

    initEClass(this.expressionTypeEClass, ExpressionType.class, "ExpressionType", false, false, true);

    initEAttribute(getExpressionType_Expression(), this.ecorePackage.getEString(), "expression", null, 0, 1, ExpressionType.class, false, true, true, false, false, true, false, true);

    initEClass(this.forwardTypeEClass, ForwardType.class, "ForwardType", false, false, true);

    // Forward and include hold their params in ordinary containment lists that are neither
    // transient nor derived, unlike the group views in Body.
    initEReference(getForwardType_Param(), getParamType(), null, "param", null, 0, -1, ForwardType.class, false, true, true, true, false, false, true, false, true);

    // The page is required and typed RTERelativeURL, so a value fits if it matches either a
    // relative URL or a run-time expression.
    initEAttribute(getForwardType_Page(), getRTERelativeURL(), "page", null, 1, 1, ForwardType.class, false, true, true, false, false, true, false, true);

    initEClass(this.getPropertyTypeEClass, GetPropertyType.class, "GetPropertyType", false, false, true);

    initEAttribute(getGetPropertyType_Name(), getIdentifier(), "name", null, 1, 1, GetPropertyType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getGetPropertyType_Property(), getIdentifier(), "property", null, 1, 1, GetPropertyType.class, false, true, true, false, false, true, false, true);

    initEClass(this.includeTypeEClass, IncludeType.class, "IncludeType", false, false, true);

    initEReference(getIncludeType_Param(), getParamType(), null, "param", null, 0, -1, IncludeType.class, false, true, true, true, false, false, true, false, true);

    initEAttribute(getIncludeType_Flush(), this.ecorePackage.getEBooleanObject(), "flush", null, 0, 1, IncludeType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getIncludeType_Page(), getRTERelativeURL(), "page", null, 1, 1, IncludeType.class, false, true, true, false, false, true, false, true);

    initEClass(this.paramsTypeEClass, ParamsType.class, "ParamsType", false, false, true);

    // Lower bound 1 means a params element must hold at least one param.
    initEReference(getParamsType_Param(), getParamType(), null, "param", null, 1, -1, ParamsType.class, false, true, true, true, false, false, true, false, true);

    initEClass(this.paramTypeEClass, ParamType.class, "ParamType", false, false, true);

    initEAttribute(getParamType_Name(), theXMLTypePackage.getNMTOKEN(), "name", null, 1, 1, ParamType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getParamType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, ParamType.class, false, true, true, false, false, true, false, true);

    initEClass(this.pluginTypeEClass, PluginType.class, "PluginType", false, false, true);

    initEReference(getPluginType_Params(), getParamsType(), null, "params", null, 0, 1, PluginType.class, false, true, true, true, false, false, true, false, true);

    // fallback holds an optional Body, so it can contain any of the body content features.
    initEReference(getPluginType_Fallback(), getBody(), null, "fallback", null, 0, 1, PluginType.class, false, true, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Align(), getAlignType(), "align", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Archive(), getArchiveType(), "archive", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Code(), theXMLTypePackage.getAnyURI(), "code", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Codebase(), theXMLTypePackage.getAnyURI(), "codebase", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Height(), getLength(), "height", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    // hspace and vspace borrow the OptionalInteger type from the jsptagbase package.
    initEAttribute(getPluginType_Hspace(), theJsptagbasePackage.getOptionalInteger(), "hspace", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Iepluginurl(), theXMLTypePackage.getAnyURI(), "iepluginurl", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Jreversion(), theXMLTypePackage.getString(), "jreversion", "1.2", 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Name(), theXMLTypePackage.getNMTOKEN(), "name", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Nspluginurl(), theXMLTypePackage.getAnyURI(), "nspluginurl", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    // type is the only plugin attribute with lower bound 1.
    initEAttribute(getPluginType_Type(), getPlugInType1(), "type", null, 1, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Vspace(), theJsptagbasePackage.getOptionalInteger(), "vspace", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getPluginType_Width(), getLength(), "width", null, 0, 1, PluginType.class, false, true, true, false, false, true, false, true);

    initEClass(this.rootTypeEClass, RootType.class, "RootType", false, false, true);

    // Default version literal for the root element.
    initEAttribute(getRootType_Version(), theXMLTypePackage.getString(), "version", "2.0", 0, 1, RootType.class, false, true, true, false, false, true, false, true);

    initEClass(this.setPropertyTypeEClass, SetPropertyType.class, "SetPropertyType", false, false, true);

    initEAttribute(getSetPropertyType_Name(), getIdentifier(), "name", null, 1, 1, SetPropertyType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getSetPropertyType_Param(), theXMLTypePackage.getString(), "param", null, 0, 1, SetPropertyType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getSetPropertyType_Property(), getSetProp(), "property", null, 1, 1, SetPropertyType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getSetPropertyType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, SetPropertyType.class, false, true, true, false, false, true, false, true);

    initEClass(this.useBeanTypeEClass, UseBeanType.class, "UseBeanType", false, false, true);

    initEAttribute(getUseBeanType_BeanName(), getTypeName(), "beanName", null, 0, 1, UseBeanType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getUseBeanType_Class(), getTypeName(), "class", null, 0, 1, UseBeanType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getUseBeanType_Id(), getIdentifier(), "id", null, 1, 1, UseBeanType.class, false, true, true, false, false, true, false, true);

    // The scope type comes from jsptagbase; its default literal is page.
    initEAttribute(getUseBeanType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, UseBeanType.class, false, true, true, false, false, true, false, true);

    initEAttribute(getUseBeanType_Type(), getTypeName(), "type", null, 0, 1, UseBeanType.class, false, true, true, false, false, true, false, true);

    // The order of the addEEnumLiteral calls is the order of each enum's literal list.
    initEEnum(this.alignTypeEEnum, AlignType.class, "AlignType");
    addEEnumLiteral(this.alignTypeEEnum, AlignType.TOP);
    addEEnumLiteral(this.alignTypeEEnum, AlignType.MIDDLE);
    addEEnumLiteral(this.alignTypeEEnum, AlignType.BOTTOM);
    addEEnumLiteral(this.alignTypeEEnum, AlignType.LEFT);
    addEEnumLiteral(this.alignTypeEEnum, AlignType.RIGHT);

    initEEnum(this.boolEEnum, Bool.class, "Bool");
    addEEnumLiteral(this.boolEEnum, Bool.TRUE);
    addEEnumLiteral(this.boolEEnum, Bool.FALSE);
    addEEnumLiteral(this.boolEEnum, Bool.YES);
    addEEnumLiteral(this.boolEEnum, Bool.NO);

    // NoneBufferSize has the single literal NONE, so BufferSize accepts either an explicit size or
    // that literal.
    initEEnum(this.noneBufferSizeEEnum, NoneBufferSize.class, "NoneBufferSize");
    addEEnumLiteral(this.noneBufferSizeEEnum, NoneBufferSize.NONE);

    initEEnum(this.plugInType1EEnum, PlugInType1.class, "PlugInType1");
    addEEnumLiteral(this.plugInType1EEnum, PlugInType1.BEAN);
    addEEnumLiteral(this.plugInType1EEnum, PlugInType1.APPLET);

    // The three Object types share their Java enum class with the matching enum and are flagged
    // serializable and generated.
    initEDataType(this.alignTypeObjectEDataType, AlignType.class, "AlignTypeObject", true, true);

    // The remaining data types pass false for isGenerated; ArchiveType's values are java.util.List
    // instances whose item type is declared in its annotation.
    initEDataType(this.archiveTypeEDataType, List.class, "ArchiveType", true, false);

    initEDataType(this.boolObjectEDataType, Bool.class, "BoolObject", true, true);

    // String-backed types: the Java type holds any string, and the restricting pattern or union is
    // recorded only in the annotations below.
    initEDataType(this.bufferSizeEDataType, String.class, "BufferSize", true, false);

    initEDataType(this.contentTypeEDataType, String.class, "ContentType", true, false);

    initEDataType(this.explicitBufferSizeEDataType, String.class, "ExplicitBufferSize", true, false);

    initEDataType(this.identifierEDataType, String.class, "Identifier", true, false);

    initEDataType(this.importListEDataType, String.class, "ImportList", true, false);

    initEDataType(this.lengthEDataType, String.class, "Length", true, false);

    initEDataType(this.noneBufferSizeObjectEDataType, NoneBufferSize.class, "NoneBufferSizeObject", true, true);

    initEDataType(this.pageEncodingEDataType, String.class, "PageEncoding", true, false);

    initEDataType(this.plugInTypeObjectEDataType, PlugInType1.class, "PlugInTypeObject", true, true);

    initEDataType(this.relativeURLEDataType, String.class, "RelativeURL", true, false);

    initEDataType(this.rteEDataType, String.class, "RTE", true, false);

    initEDataType(this.rteRelativeURLEDataType, String.class, "RTERelativeURL", true, false);

    initEDataType(this.setPropEDataType, String.class, "SetProp", true, false);

    initEDataType(this.typeNameEDataType, String.class, "TypeName", true, false);

    // Puts the package into a new resource with its namespace URI, which gives the package and its
    // classifiers URIs of that form.
    createResource("http://java.sun.com/JSP/Page");

    // The annotation sets run last because they attach to features and classifiers that must
    // already be named and typed.
    createExtendedMetaDataAnnotations();

    createTleiAnnotations();
  }

  /**
   * Records how each class and feature maps to XML under the ExtendedMetaData source: element or
   * attribute, XML name, namespace and group membership. EMF's XML handling reads these when
   * loading and saving, and the regex patterns and union member lists for the data types live only
   * here.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    // Each details array alternates keys and values. kind elementOnly means Body content consists
    // of elements, with no mixed text.
    addAnnotation(this.bodyEClass, source, new String[] { "name", "Body", "kind", "elementOnly" });

    // Declares the feature-map group; the members below name it through the group key
    // #Bodygroup:0, which is what makes them views of this single ordered map.
    addAnnotation(getBody_Bodygroup(), source, new String[] { "kind", "group", "name", "Bodygroup:0" });

    // namespace ##targetNamespace puts the element in the package's own namespace; the XML element
    // name directive.page differs from the feature name directivePage.
    addAnnotation(getBody_DirectivePage(), source, new String[] { "kind", "element", "name", "directive.page", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_DirectiveInclude(), source, new String[] { "kind", "element", "name", "directive.include", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Scriptlet(), source, new String[] { "kind", "element", "name", "scriptlet", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Declaration(), source, new String[] { "kind", "element", "name", "declaration", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Expression(), source, new String[] { "kind", "element", "name", "expression", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_UseBean(), source, new String[] { "kind", "element", "name", "useBean", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_SetProperty(), source, new String[] { "kind", "element", "name", "setProperty", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_GetProperty(), source, new String[] { "kind", "element", "name", "getProperty", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Include(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Forward(), source, new String[] { "kind", "element", "name", "forward", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Plugin(), source, new String[] { "kind", "element", "name", "plugin", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    addAnnotation(getBody_Text(), source, new String[] { "kind", "element", "name", "text", "namespace", "##targetNamespace", "group", "#Bodygroup:0" });

    // An elementWildcard with ##other accepts elements from any namespace other than this one; lax
    // processing validates them only where their declarations can be found.
    addAnnotation(getBody_Any(), source, new String[] { "kind", "elementWildcard", "wildcards", "##other", "name", ":13", "processing", "lax", "group", "#Bodygroup:0" });

    // kind empty: directive.include carries attributes but no content.
    addAnnotation(this.directiveIncludeTypeEClass, source, new String[] { "name", "directive.include_._type", "kind", "empty" });

    addAnnotation(getDirectiveIncludeType_File(), source, new String[] { "kind", "attribute", "name", "file" });

    addAnnotation(this.directivePageTypeEClass, source, new String[] { "name", "directive.page_._type", "kind", "empty" });

    addAnnotation(getDirectivePageType_AutoFlush(), source, new String[] { "kind", "attribute", "name", "autoFlush" });

    addAnnotation(getDirectivePageType_Buffer(), source, new String[] { "kind", "attribute", "name", "buffer" });

    addAnnotation(getDirectivePageType_ContentType(), source, new String[] { "kind", "attribute", "name", "contentType" });

    addAnnotation(getDirectivePageType_ErrorPage(), source, new String[] { "kind", "attribute", "name", "errorPage" });

    addAnnotation(getDirectivePageType_Extends(), source, new String[] { "kind", "attribute", "name", "extends" });

    addAnnotation(getDirectivePageType_Import(), source, new String[] { "kind", "attribute", "name", "import" });

    addAnnotation(getDirectivePageType_Info(), source, new String[] { "kind", "attribute", "name", "info" });

    addAnnotation(getDirectivePageType_IsELIgnored(), source, new String[] { "kind", "attribute", "name", "isELIgnored" });

    addAnnotation(getDirectivePageType_IsErrorPage(), source, new String[] { "kind", "attribute", "name", "isErrorPage" });

    addAnnotation(getDirectivePageType_IsThreadSafe(), source, new String[] { "kind", "attribute", "name", "isThreadSafe" });

    addAnnotation(getDirectivePageType_Language(), source, new String[] { "kind", "attribute", "name", "language" });

    addAnnotation(getDirectivePageType_PageEncoding(), source, new String[] { "kind", "attribute", "name", "pageEncoding" });

    addAnnotation(getDirectivePageType_Session(), source, new String[] { "kind", "attribute", "name", "session" });

    addAnnotation(this.directiveTaglibTypeEClass, source, new String[] { "name", "directive.taglib_._type", "kind", "empty" });

    addAnnotation(getDirectiveTaglibType_Uri(), source, new String[] { "kind", "attribute", "name", "uri" });

    addAnnotation(getDirectiveTaglibType_Prefix(), source, new String[] { "kind", "attribute", "name", "prefix" });

    addAnnotation(getDirectiveTaglibType_Tagdir(), source, new String[] { "kind", "attribute", "name", "tagdir" });

    // kind mixed lets the document root hold text alongside elements.
    addAnnotation(this.documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });

    // The prefix map is written as xmlns attributes and the schema-location map as
    // xsi:schemaLocation.
    addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });

    addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });

    // Unlike Body's members, document-root elements carry no group key; each names a top-level
    // element in the target namespace.
    addAnnotation(getDocumentRoot_Declaration(), source, new String[] { "kind", "element", "name", "declaration", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_DirectiveInclude(), source, new String[] { "kind", "element", "name", "directive.include", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_DirectivePage(), source, new String[] { "kind", "element", "name", "directive.page", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Expression(), source, new String[] { "kind", "element", "name", "expression", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Forward(), source, new String[] { "kind", "element", "name", "forward", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_GetProperty(), source, new String[] { "kind", "element", "name", "getProperty", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Include(), source, new String[] { "kind", "element", "name", "include", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Param(), source, new String[] { "kind", "element", "name", "param", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Params(), source, new String[] { "kind", "element", "name", "params", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Plugin(), source, new String[] { "kind", "element", "name", "plugin", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Root(), source, new String[] { "kind", "element", "name", "root", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Scriptlet(), source, new String[] { "kind", "element", "name", "scriptlet", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_SetProperty(), source, new String[] { "kind", "element", "name", "setProperty", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_Text(), source, new String[] { "kind", "element", "name", "text", "namespace", "##targetNamespace" });

    addAnnotation(getDocumentRoot_UseBean(), source, new String[] { "kind", "element", "name", "useBean", "namespace", "##targetNamespace" });

    // kind mixed lets expression content combine text with elements.
    addAnnotation(this.expressionTypeEClass, source, new String[] { "kind", "mixed", "name", "expression_._type", "namespace", "##targetNamespace" });

    addAnnotation(getExpressionType_Expression(), source, new String[] { "name", "ecore.xml.type:text", "namespace", "##targetNamespace", "group", "#:mixed" });

    // forward, include, params, plugin, root and useBean are element-only; the three directives,
    // getProperty, param and setProperty are empty.
    addAnnotation(this.forwardTypeEClass, source, new String[] { "name", "forward_._type", "kind", "elementOnly" });

    addAnnotation(getForwardType_Param(), source, new String[] { "kind", "element", "name", "param", "namespace", "##targetNamespace" });

    addAnnotation(getForwardType_Page(), source, new String[] { "kind", "attribute", "name", "page" });

    addAnnotation(this.getPropertyTypeEClass, source, new String[] { "name", "getProperty_._type", "kind", "empty" });

    addAnnotation(getGetPropertyType_Name(), source, new String[] { "kind", "attribute", "name", "name" });

    addAnnotation(getGetPropertyType_Property(), source, new String[] { "kind", "attribute", "name", "property" });

    addAnnotation(this.includeTypeEClass, source, new String[] { "name", "include_._type", "kind", "elementOnly" });

    addAnnotation(getIncludeType_Param(), source, new String[] { "kind", "element", "name", "param", "namespace", "##targetNamespace" });

    addAnnotation(getIncludeType_Flush(), source, new String[] { "kind", "attribute", "name", "flush" });

    addAnnotation(getIncludeType_Page(), source, new String[] { "kind", "attribute", "name", "page" });

    addAnnotation(this.paramsTypeEClass, source, new String[] { "name", "params_._type", "kind", "elementOnly" });

    addAnnotation(getParamsType_Param(), source, new String[] { "kind", "element", "name", "param", "namespace", "##targetNamespace" });

    addAnnotation(this.paramTypeEClass, source, new String[] { "name", "param_._type", "kind", "empty" });

    addAnnotation(getParamType_Name(), source, new String[] { "kind", "attribute", "name", "name" });

    addAnnotation(getParamType_Value(), source, new String[] { "kind", "attribute", "name", "value" });

    addAnnotation(this.pluginTypeEClass, source, new String[] { "name", "plugin_._type", "kind", "elementOnly" });

    addAnnotation(getPluginType_Params(), source, new String[] { "kind", "element", "name", "params", "namespace", "##targetNamespace" });

    addAnnotation(getPluginType_Fallback(), source, new String[] { "kind", "element", "name", "fallback", "namespace", "##targetNamespace" });

    addAnnotation(getPluginType_Align(), source, new String[] { "kind", "attribute", "name", "align" });

    addAnnotation(getPluginType_Archive(), source, new String[] { "kind", "attribute", "name", "archive" });

    addAnnotation(getPluginType_Code(), source, new String[] { "kind", "attribute", "name", "code" });

    addAnnotation(getPluginType_Codebase(), source, new String[] { "kind", "attribute", "name", "codebase" });

    addAnnotation(getPluginType_Height(), source, new String[] { "kind", "attribute", "name", "height" });

    addAnnotation(getPluginType_Hspace(), source, new String[] { "kind", "attribute", "name", "hspace" });

    addAnnotation(getPluginType_Iepluginurl(), source, new String[] { "kind", "attribute", "name", "iepluginurl" });

    addAnnotation(getPluginType_Jreversion(), source, new String[] { "kind", "attribute", "name", "jreversion" });

    addAnnotation(getPluginType_Name(), source, new String[] { "kind", "attribute", "name", "name" });

    addAnnotation(getPluginType_Nspluginurl(), source, new String[] { "kind", "attribute", "name", "nspluginurl" });

    addAnnotation(getPluginType_Type(), source, new String[] { "kind", "attribute", "name", "type" });

    addAnnotation(getPluginType_Vspace(), source, new String[] { "kind", "attribute", "name", "vspace" });

    addAnnotation(getPluginType_Width(), source, new String[] { "kind", "attribute", "name", "width" });

    addAnnotation(this.rootTypeEClass, source, new String[] { "name", "root_._type", "kind", "elementOnly" });

    addAnnotation(getRootType_Version(), source, new String[] { "kind", "attribute", "name", "version" });

    addAnnotation(this.setPropertyTypeEClass, source, new String[] { "name", "setProperty_._type", "kind", "empty" });

    addAnnotation(getSetPropertyType_Name(), source, new String[] { "kind", "attribute", "name", "name" });

    addAnnotation(getSetPropertyType_Param(), source, new String[] { "kind", "attribute", "name", "param" });

    addAnnotation(getSetPropertyType_Property(), source, new String[] { "kind", "attribute", "name", "property" });

    addAnnotation(getSetPropertyType_Value(), source, new String[] { "kind", "attribute", "name", "value" });

    addAnnotation(this.useBeanTypeEClass, source, new String[] { "name", "useBean_._type", "kind", "elementOnly" });

    addAnnotation(getUseBeanType_BeanName(), source, new String[] { "kind", "attribute", "name", "beanName" });

    addAnnotation(getUseBeanType_Class(), source, new String[] { "kind", "attribute", "name", "class" });

    addAnnotation(getUseBeanType_Id(), source, new String[] { "kind", "attribute", "name", "id" });

    addAnnotation(getUseBeanType_Scope(), source, new String[] { "kind", "attribute", "name", "scope" });

    addAnnotation(getUseBeanType_Type(), source, new String[] { "kind", "attribute", "name", "type" });

    // Enums are mapped by name only; their Object companions name a baseType that ties each back
    // to its enum.
    addAnnotation(this.alignTypeEEnum, source, new String[] { "name", "AlignType" });

    addAnnotation(this.alignTypeObjectEDataType, source, new String[] { "name", "AlignType:Object", "baseType", "AlignType" });

    // Declares ArchiveType as a list type with anyURI items, so in XML it is a
    // whitespace-separated list of URIs.
    addAnnotation(this.archiveTypeEDataType, source, new String[] { "name", "archive_._type", "itemType", "http://www.eclipse.org/emf/2003/XMLType#anyURI" });

    addAnnotation(this.boolEEnum, source, new String[] { "name", "Bool" });

    addAnnotation(this.boolObjectEDataType, source, new String[] { "name", "Bool:Object", "baseType", "Bool" });

    // A union: a value is accepted when it matches either member type, for example 8kb through
    // ExplicitBufferSize or the NONE literal.
    addAnnotation(this.bufferSizeEDataType, source, new String[] { "name", "BufferSize", "memberTypes", "ExplicitBufferSize NoneBufferSize" });

    // Pattern: a token, a slash, a token, then optionally a semicolon, optional whitespace, an
    // optional charset= and another token.
    addAnnotation(this.contentTypeEDataType, source, new String[] { "name", "ContentType", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "[A-Za-z0-9_-]*/[A-Za-z0-9_-]*(;\\s*(charset=)?[A-Za-z0-9_-]*)?" });

    // Digits followed by kb, for example 8kb or 16kb; a bare 8 or 8KB does not match.
    addAnnotation(this.explicitBufferSizeEDataType, source, new String[] { "name", "ExplicitBufferSize", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "[0-9]+kb" });

    // In XML Schema regular expressions $ is a literal character, so this accepts Java-style
    // identifiers: a letter, underscore or dollar first, then letters, digits, underscores or
    // dollars; myBean1 matches but 1bean does not.
    addAnnotation(this.identifierEDataType, source, new String[] { "name", "Identifier", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*" });

    // One or more dotted names separated by commas with optional spaces, each optionally ending in
    // .*, for example java.util.*, java.io.File.
    addAnnotation(this.importListEDataType, source, new String[] { "name", "ImportList", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*(\\.\\*)?(\\s*,\\s*(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*(\\.\\*)?)*" });

    addAnnotation(this.lengthEDataType, source, new String[] { "name", "Length", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "[0-9]*%25?" });

    addAnnotation(this.noneBufferSizeEEnum, source, new String[] { "name", "NoneBufferSize" });

    addAnnotation(this.noneBufferSizeObjectEDataType, source, new String[] { "name", "NoneBufferSize:Object", "baseType", "NoneBufferSize" });

    addAnnotation(this.pageEncodingEDataType, source, new String[] { "name", "PageEncoding", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "[A-Za-z0-9_-]*/[A-Za-z0-9_-]*" });

    addAnnotation(this.plugInType1EEnum, source, new String[] { "name", "PlugInType" });

    addAnnotation(this.plugInTypeObjectEDataType, source, new String[] { "name", "PlugInType:Object", "baseType", "PlugInType" });

    // Allows a leading run free of colon, hash, slash and question mark, then either nothing,
    // since {0,0} matches empty, or one of hash, slash or question mark followed by anything. So
    // pages/a.jsp and /a.jsp match, while scheme:rest fails because its colon comes before any
    // separator.
    addAnnotation(this.relativeURLEDataType, source, new String[] { "name", "RelativeURL", "baseType", "http://www.eclipse.org/emf/2003/XMLType#anyURI", "pattern", "[^:#/\\?]*(:{0,0}|[#/\\?].*)" });

    addAnnotation(this.rteEDataType, source, new String[] { "name", "RTE", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "%25=.*%25" });

    // Union of RelativeURL and RTE; a value is accepted if it matches either member.
    addAnnotation(this.rteRelativeURLEDataType, source, new String[] { "name", "RTERelativeURL", "memberTypes", "RelativeURL RTE" });

    // An identifier as in Identifier, or a lone asterisk.
    addAnnotation(this.setPropEDataType, source, new String[] { "name", "SetProp", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "((\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*|\\*)" });

    // Dotted identifiers with no wildcard, for example pkg.sub.Name; unlike ImportList, no commas
    // and no .* suffix.
    addAnnotation(this.typeNameEDataType, source, new String[] { "name", "TypeName", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", "(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*" });
  }

  /**
   * Adds a second annotation set under the tlei source: help ids for classes and value kinds for
   * some attributes. Nothing in this class reads these details; they are stored for lookup by
   * source string and key.
   */
  protected void createTleiAnnotations()
  {
    String source = "http://oracle.com/eclipse/tools/metadata/tlei";
    // include-tag-uri-attribute names which attribute carries the included URI: file here, and
    // page on IncludeType.
    addAnnotation(this.directiveIncludeTypeEClass, source, new String[] { "include-tag-uri-attribute", "file", "help-id", "taglib_jsp_directive_include" });

    // inclusion-uri is compile-time here, versus runtime on IncludeType's page.
    addAnnotation(getDirectiveIncludeType_File(), source, new String[] { "subType", "uri", "inclusion-uri", "compile-time" });

    addAnnotation(this.directivePageTypeEClass, source, new String[] { "help-id", "taglib_jsp_directive_page" });

    // The errorPage and the forward page are both tagged as URIs with the absolute variation.
    addAnnotation(getDirectivePageType_ErrorPage(), source, new String[] { "subType", "uri", "subTypeVariation", "absolute" });

    addAnnotation(this.directiveTaglibTypeEClass, source, new String[] { "help-id", "taglib_jsp_directive_taglib" });

    // The taglib uri is tagged as a file dependency.
    addAnnotation(getDirectiveTaglibType_Uri(), source, new String[] { "subType", "uri", "dependency-type", "file-dependency" });

    addAnnotation(this.documentRootEClass, source, new String[] { "help-id", "taglib_jsp_document_root" });

    addAnnotation(this.forwardTypeEClass, source, new String[] { "help-id", "taglib_jsp_forward" });

    addAnnotation(getForwardType_Page(), source, new String[] { "subType", "uri", "subTypeVariation", "absolute" });

    addAnnotation(this.getPropertyTypeEClass, source, new String[] { "help-id", "taglib_jsp_getProperty" });

    // getProperty and setProperty both tag name as var-name and property as field-name.
    addAnnotation(getGetPropertyType_Name(), source, new String[] { "subType", "var-name" });

    addAnnotation(getGetPropertyType_Property(), source, new String[] { "subType", "field-name" });

    addAnnotation(this.includeTypeEClass, source, new String[] { "include-tag-uri-attribute", "page", "help-id", "taglib_jsp_include" });

    addAnnotation(getIncludeType_Page(), source, new String[] { "subType", "uri", "inclusion-uri", "runtime" });

    addAnnotation(this.pluginTypeEClass, source, new String[] { "help-id", "taglib_jsp_plugin" });

    addAnnotation(this.rootTypeEClass, source, new String[] { "help-id", "taglib_jsp_2_0_root" });

    addAnnotation(this.setPropertyTypeEClass, source, new String[] { "help-id", "taglib_jsp_setProperty" });

    addAnnotation(getSetPropertyType_Name(), source, new String[] { "subType", "var-name" });

    addAnnotation(getSetPropertyType_Property(), source, new String[] { "subType", "field-name" });

    addAnnotation(this.useBeanTypeEClass, source, new String[] { "help-id", "taglib_jsp_useBean" });

    // useBean's class and type both get subType type; beanName gets no tlei annotation.
    addAnnotation(getUseBeanType_Class(), source, new String[] { "subType", "type" });

    addAnnotation(getUseBeanType_Type(), source, new String[] { "subType", "type" });
  }
}
