/*
 * Maps the JSP model's classifiers to concrete objects and converts the model's data-type values
 * to and from their string forms, as the EMF factory for that model. `init` returns the factory
 * registered in the global EMF package registry, or a new instance if none is found. The generic
 * `create`, `createFromString` and `convertToString` entry points switch on a classifier ID and
 * forward to one typed method per class or data type. Enumerated types are looked up by literal,
 * plain string types go through the XML type factory, and two union types try their member types
 * in turn.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import java.util.ArrayList;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class JspFactoryImpl extends EFactoryImpl implements JspFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static JspFactory init()
  {
    // The registry lookup and the cast both sit inside the try, so a lookup failure or a
    // registered factory that is not a JspFactory is logged rather than thrown, and control falls
    // through to a new instance.
    try
    {
      // The key is the package's namespace URI, which must match the URI the JSP package registers
      // under, or this lookup always misses.
      JspFactory theJspFactory = (JspFactory)EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/JSP/Page"); 
      if (theJspFactory != null)
      {
        // Returning the registered instance keeps callers on the same factory the package itself
        // uses, instead of a second, separate one.
        return theJspFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when nothing is registered under the URI, or when the lookup or cast failed; the new
    // factory is not put into the registry here.
    return new JspFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public JspFactoryImpl()
  {
    super();
  }

  /**
   * Instantiates a model object from its metaclass by switching on the classifier ID; IDs 0 to 14
   * are the model's classes, and each maps to one typed create method below.
   */
  @Override
  public EObject create(EClass eClass)
  {
    // Classifier IDs of the model classes
    switch (eClass.getClassifierID())
    {
      case 0: return createBody();
      case 1: return createDirectiveIncludeType();
      case 2: return createDirectivePageType();
      case 3: return createDirectiveTaglibType();
      case 4: return createDocumentRoot();
      case 5: return createExpressionType();
      case 6: return createForwardType();
      case 7: return createGetPropertyType();
      case 8: return createIncludeType();
      case 9: return createParamsType();
      case 10: return createParamType();
      case 11: return createPluginType();
      case 12: return createRootType();
      case 13: return createSetPropertyType();
      case 14: return createUseBeanType();
      default:
        // Any ID outside 0 to 14, including the data-type IDs 15 to 35, lands here, so passing a
        // data type or a class from another package fails fast with its name in the message.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Parses a literal into a value of one of the model's data types; the IDs 15 to 35 here must
   * stay in step with the same IDs in convertToString, or values would not round-trip.
   */
  @Override
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // Classifier IDs of the model data types
    switch (eDataType.getClassifierID())
    {
      // IDs 15 to 18 are the enumerated types; their create methods throw on an unknown literal.
      case 15:
        return createAlignTypeFromString(eDataType, initialValue);
      case 16:
        return createBoolFromString(eDataType, initialValue);
      case 17:
        return createNoneBufferSizeFromString(eDataType, initialValue);
      case 18:
        return createPlugInType1FromString(eDataType, initialValue);
      case 19:
        // The Object variants forward to their base enumerated type, so for example ID 19 parses
        // exactly as ID 15 does.
        return createAlignTypeObjectFromString(eDataType, initialValue);
      case 20:
        return createArchiveTypeFromString(eDataType, initialValue);
      case 21:
        return createBoolObjectFromString(eDataType, initialValue);
      case 22:
        // Buffer size is a union type: its parser tries the explicit form before the none form.
        return createBufferSizeFromString(eDataType, initialValue);
      case 23:
        return createContentTypeFromString(eDataType, initialValue);
      case 24:
        return createExplicitBufferSizeFromString(eDataType, initialValue);
      case 25:
        return createIdentifierFromString(eDataType, initialValue);
      case 26:
        return createImportListFromString(eDataType, initialValue);
      case 27:
        return createLengthFromString(eDataType, initialValue);
      case 28:
        return createNoneBufferSizeObjectFromString(eDataType, initialValue);
      case 29:
        return createPageEncodingFromString(eDataType, initialValue);
      case 30:
        return createPlugInTypeObjectFromString(eDataType, initialValue);
      case 31:
        return createRelativeURLFromString(eDataType, initialValue);
      case 32:
        return createRTEFromString(eDataType, initialValue);
      case 33:
        // RTE relative URL is also a union type and is parsed by trying the relative URL form
        // before the RTE form.
        return createRTERelativeURLFromString(eDataType, initialValue);
      case 34:
        return createSetPropFromString(eDataType, initialValue);
      case 35:
        return createTypeNameFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Formats a data-type value as a string, switching on the same IDs 15 to 35 as createFromString
   * so each type's parse and format methods pair up.
   */
  @Override
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    // Classifier IDs of the model data types
    switch (eDataType.getClassifierID())
    {
      case 15:
        return convertAlignTypeToString(eDataType, instanceValue);
      case 16:
        return convertBoolToString(eDataType, instanceValue);
      case 17:
        return convertNoneBufferSizeToString(eDataType, instanceValue);
      case 18:
        return convertPlugInType1ToString(eDataType, instanceValue);
      case 19:
        return convertAlignTypeObjectToString(eDataType, instanceValue);
      case 20:
        return convertArchiveTypeToString(eDataType, instanceValue);
      case 21:
        return convertBoolObjectToString(eDataType, instanceValue);
      case 22:
        return convertBufferSizeToString(eDataType, instanceValue);
      case 23:
        return convertContentTypeToString(eDataType, instanceValue);
      case 24:
        return convertExplicitBufferSizeToString(eDataType, instanceValue);
      case 25:
        return convertIdentifierToString(eDataType, instanceValue);
      case 26:
        return convertImportListToString(eDataType, instanceValue);
      case 27:
        return convertLengthToString(eDataType, instanceValue);
      case 28:
        return convertNoneBufferSizeObjectToString(eDataType, instanceValue);
      case 29:
        return convertPageEncodingToString(eDataType, instanceValue);
      case 30:
        return convertPlugInTypeObjectToString(eDataType, instanceValue);
      case 31:
        return convertRelativeURLToString(eDataType, instanceValue);
      case 32:
        return convertRTEToString(eDataType, instanceValue);
      case 33:
        return convertRTERelativeURLToString(eDataType, instanceValue);
      case 34:
        return convertSetPropToString(eDataType, instanceValue);
      case 35:
        return convertTypeNameToString(eDataType, instanceValue);
      default:
        // An ID outside 15 to 35, such as a class ID, has no string form and is rejected here.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * The create methods from here through createUseBeanType each return a fresh, unattached Impl
   * instance typed as its model interface; create(EClass) relies on them one per class ID.
   */
  public Body createBody()
  {
    BodyImpl body = new BodyImpl();
    return body;
  }

  public DirectiveIncludeType createDirectiveIncludeType()
  {
    DirectiveIncludeTypeImpl directiveIncludeType = new DirectiveIncludeTypeImpl();
    return directiveIncludeType;
  }

  public DirectivePageType createDirectivePageType()
  {
    DirectivePageTypeImpl directivePageType = new DirectivePageTypeImpl();
    return directivePageType;
  }

  public DirectiveTaglibType createDirectiveTaglibType()
  {
    DirectiveTaglibTypeImpl directiveTaglibType = new DirectiveTaglibTypeImpl();
    return directiveTaglibType;
  }

  public DocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  public ExpressionType createExpressionType()
  {
    ExpressionTypeImpl expressionType = new ExpressionTypeImpl();
    return expressionType;
  }

  public ForwardType createForwardType()
  {
    ForwardTypeImpl forwardType = new ForwardTypeImpl();
    return forwardType;
  }

  public GetPropertyType createGetPropertyType()
  {
    GetPropertyTypeImpl getPropertyType = new GetPropertyTypeImpl();
    return getPropertyType;
  }

  public IncludeType createIncludeType()
  {
    IncludeTypeImpl includeType = new IncludeTypeImpl();
    return includeType;
  }

  public ParamsType createParamsType()
  {
    ParamsTypeImpl paramsType = new ParamsTypeImpl();
    return paramsType;
  }

  public ParamType createParamType()
  {
    ParamTypeImpl paramType = new ParamTypeImpl();
    return paramType;
  }

  public PluginType createPluginType()
  {
    PluginTypeImpl pluginType = new PluginTypeImpl();
    return pluginType;
  }

  public RootType createRootType()
  {
    RootTypeImpl rootType = new RootTypeImpl();
    return rootType;
  }

  public SetPropertyType createSetPropertyType()
  {
    SetPropertyTypeImpl setPropertyType = new SetPropertyTypeImpl();
    return setPropertyType;
  }

  public UseBeanType createUseBeanType()
  {
    UseBeanTypeImpl useBeanType = new UseBeanTypeImpl();
    return useBeanType;
  }

  /**
   * Resolves a literal to its AlignType constant; get returns null for an unknown literal, and
   * that is turned into an exception naming the data type.
   */
  public AlignType createAlignType(String literal)
  {
    AlignType result = AlignType.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + JspPackage.Literals.ALIGN_TYPE.getName() + "'");
    return result;
  }

  public AlignType createAlignTypeFromString(EDataType eDataType, String initialValue)
  {
    return createAlignType(initialValue);
  }

  public String convertAlignType(AlignType instanceValue)
  {
    // Formats through toString, and a null value maps to null rather than an exception.
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * The EDataType argument is not used; any non-null object is formatted through its own toString.
   */
  public String convertAlignTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup-or-throw pattern as createAlignType, applied to the Bool enumeration.
   */
  public Bool createBool(String literal)
  {
    Bool result = Bool.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + JspPackage.Literals.BOOL.getName() + "'");
    return result;
  }

  public Bool createBoolFromString(EDataType eDataType, String initialValue)
  {
    return createBool(initialValue);
  }

  public String convertBool(Bool instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertBoolToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup-or-throw pattern for NoneBufferSize; createBufferSize depends on this throwing so
   * it can record the failure of its second branch.
   */
  public NoneBufferSize createNoneBufferSize(String literal)
  {
    NoneBufferSize result = NoneBufferSize.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + JspPackage.Literals.NONE_BUFFER_SIZE.getName() + "'");
    return result;
  }

  public NoneBufferSize createNoneBufferSizeFromString(EDataType eDataType, String initialValue)
  {
    return createNoneBufferSize(initialValue);
  }

  public String convertNoneBufferSize(NoneBufferSize instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertNoneBufferSizeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup-or-throw pattern for PlugInType1, which the PlugInTypeObject variants also reuse.
   */
  public PlugInType1 createPlugInType1(String literal)
  {
    PlugInType1 result = PlugInType1.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + JspPackage.Literals.PLUG_IN_TYPE1.getName() + "'");
    return result;
  }

  public PlugInType1 createPlugInType1FromString(EDataType eDataType, String initialValue)
  {
    return createPlugInType1(initialValue);
  }

  public String convertPlugInType1(PlugInType1 instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertPlugInType1ToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * The Object variant parses with the base enumeration's rules, so it accepts and rejects the
   * same literals as createAlignType.
   */
  public AlignType createAlignTypeObject(String literal)
  {
    return createAlignType(literal);
  }

  public AlignType createAlignTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    // Passes the base ALIGN_TYPE data type instead of the one it received, since that parameter is
    // ignored further down anyway.
    return createAlignTypeFromString(JspPackage.Literals.ALIGN_TYPE, initialValue);
  }

  public String convertAlignTypeObject(AlignType instanceValue)
  {
    return convertAlignType(instanceValue);
  }

  public String convertAlignTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    // Formats with the base enumeration's rule, so a null value again yields null.
    return convertAlignTypeToString(JspPackage.Literals.ALIGN_TYPE, instanceValue);
  }

  /**
   * Parses a list type: the inherited split helper breaks the literal into items, and each item is
   * read as an XML anyURI; a null literal gives null rather than an empty list.
   */
  public List<String> createArchiveType(String literal)
  {
    if (literal == null) return null;
    List<String> result = new ArrayList<String>();
    for (String item : split(literal))
    {
      result.add(XMLTypeFactory.eINSTANCE.createAnyURI(item));
    }
    return result;
  }

  public List<String> createArchiveTypeFromString(EDataType eDataType, String initialValue)
  {
    return createArchiveType(initialValue);
  }

  /**
   * Joins the list back into one string, each item formatted as an anyURI and separated by single
   * spaces.
   */
  public String convertArchiveType(List<? extends String> instanceValue)
  {
    if (instanceValue == null) return null;
    // An empty list returns the empty string here; letting it reach the substring call below would
    // ask for substring(0, -1) and throw.
    if (instanceValue.isEmpty()) return "";
    StringBuilder result = new StringBuilder();
    for (Object item : instanceValue)
    {
      result.append(XMLTypeFactory.eINSTANCE.convertAnyURI((String)item));
      result.append(' ');
    }
    // Drops the trailing space the loop appends after every item; for items a.jar and b.jar the
    // builder holds "a.jar b.jar " and the result is "a.jar b.jar".
    return result.substring(0, result.length() - 1);
  }

  public String convertArchiveTypeToString(EDataType eDataType, Object instanceValue)
  {
    // The unchecked cast is needed because the generic entry point hands over an Object; a
    // non-list value fails here with a ClassCastException.
    @SuppressWarnings("unchecked") List<? extends String> archiveType = (List<? extends String>)instanceValue;
    return convertArchiveType(archiveType);
  }

  /**
   * Parses with the base Bool rules, so the accepted literals are the same as for createBool.
   */
  public Bool createBoolObject(String literal)
  {
    return createBool(literal);
  }

  public Bool createBoolObjectFromString(EDataType eDataType, String initialValue)
  {
    return createBoolFromString(JspPackage.Literals.BOOL, initialValue);
  }

  public String convertBoolObject(Bool instanceValue)
  {
    return convertBool(instanceValue);
  }

  public String convertBoolObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertBoolToString(JspPackage.Literals.BOOL, instanceValue);
  }

  /**
   * Parses the buffer-size union by trying the explicit form, then the none form, returning the
   * first candidate that the Diagnostician accepts as a valid BUFFER_SIZE; a null literal gives
   * null.
   */
  public String createBufferSize(String literal)
  {
    if (literal == null) return null;
    String result = null;
    // Holds the most recent failure so it can be rethrown only if neither branch produced any
    // string.
    RuntimeException exception = null;
    try
    {
      // The explicit form is a plain XML string, so any literal gets a candidate here; whether it
      // is kept depends only on the validation that follows.
      result = createExplicitBufferSize(literal);
      if (result != null && Diagnostician.INSTANCE.validate(JspPackage.Literals.BUFFER_SIZE, result, null, null))
      {
        return result;
      }
    }
    catch (RuntimeException rte)
    {
      exception = rte;
    }
    try
    {
      // createNoneBufferSizeObject throws for a literal that is not one of the enumeration's
      // literals; result is then not reassigned and keeps the explicit-form candidate from the
      // first try.
      result = createNoneBufferSizeObject(literal).toString();
      if (result != null && Diagnostician.INSTANCE.validate(JspPackage.Literals.BUFFER_SIZE, result, null, null))
      {
        return result;
      }
    }
    catch (RuntimeException rte)
    {
      exception =  rte;
    }
    // With neither branch validating, the last non-null candidate is returned as it is; the
    // recorded exception is thrown only when no candidate string was produced at all.
    if (result == null && exception != null) throw exception;
    return result;
  }

  public String createBufferSizeFromString(EDataType eDataType, String initialValue)
  {
    return createBufferSize(initialValue);
  }

  /**
   * Formats a buffer-size value by testing it against each member type in the same order as
   * parsing, explicit first and none second.
   */
  public String convertBufferSize(String instanceValue)
  {
    if (instanceValue == null) return null;
    // isInstance on the explicit data type decides whether that member's formatter is even tried.
    if (JspPackage.Literals.EXPLICIT_BUFFER_SIZE.isInstance(instanceValue))
    {
      try
      {
        String value = convertExplicitBufferSize(instanceValue);
        // A null result or an exception in this branch is not final: control moves on to the
        // none-buffer-size check below.
        if (value != null) return value;
      }
      catch (Exception exception)
      {
        // Do nothing
      }
    }
    if (JspPackage.Literals.NONE_BUFFER_SIZE.isInstance(instanceValue))
    {
      try
      {
        // NoneBufferSize.get returns null for a string that is not a literal, and
        // convertNoneBufferSize then returns null, so such values fall through to the exception.
        String value = convertNoneBufferSize(NoneBufferSize.get(instanceValue));
        if (value != null) return value;
      }
      catch (Exception exception)
      {
        // Do nothing
      }
    }
    // Reached only when neither member type produced a string, so the message carries both the
    // value and the union's name.
    throw new IllegalArgumentException("Invalid value: '" + instanceValue + "' for datatype :" + JspPackage.Literals.BUFFER_SIZE.getName());
  }

  public String convertBufferSizeToString(EDataType eDataType, Object instanceValue)
  {
    return convertBufferSize((String)instanceValue);
  }

  /**
   * The string-based types from here through TypeName share one pattern: the literal-taking
   * methods call the XML factory's string helpers directly, and the EDataType-taking ones go
   * through its generic entry points with the XML STRING type.
   */
  public String createContentType(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createContentTypeFromString(EDataType eDataType, String initialValue)
  {
    // The EDataType parameter is ignored: the value is parsed as an XML string whatever type was
    // passed in, and the generic result needs this cast back to String.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertContentType(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertContentTypeToString(EDataType eDataType, Object instanceValue)
  {
    // Formats through the XML factory's generic converter with the STRING type, ignoring the data
    // type that was passed in.
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Used as the first branch of createBufferSize, so changing how it parses changes which
   * buffer-size literals are accepted there.
   */
  public String createExplicitBufferSize(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createExplicitBufferSizeFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  /**
   * convertBufferSize calls this for values that the explicit type accepts as instances.
   */
  public String convertExplicitBufferSize(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertExplicitBufferSizeToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public String createIdentifier(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createIdentifierFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertIdentifier(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertIdentifierToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * An import list is held as one unsplit string, unlike ArchiveType, which splits its literal
   * into a list.
   */
  public String createImportList(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createImportListFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertImportList(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertImportListToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public String createLength(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createLengthFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertLength(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertLengthToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Delegates to createNoneBufferSize, so an unknown literal raises the same exception;
   * createBufferSize relies on that.
   */
  public NoneBufferSize createNoneBufferSizeObject(String literal)
  {
    return createNoneBufferSize(literal);
  }

  public NoneBufferSize createNoneBufferSizeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createNoneBufferSizeFromString(JspPackage.Literals.NONE_BUFFER_SIZE, initialValue);
  }

  public String convertNoneBufferSizeObject(NoneBufferSize instanceValue)
  {
    return convertNoneBufferSize(instanceValue);
  }

  public String convertNoneBufferSizeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertNoneBufferSizeToString(JspPackage.Literals.NONE_BUFFER_SIZE, instanceValue);
  }

  public String createPageEncoding(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createPageEncodingFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertPageEncoding(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertPageEncodingToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Parses with the PlugInType1 enumeration's rules, so it accepts the same literals as
   * createPlugInType1.
   */
  public PlugInType1 createPlugInTypeObject(String literal)
  {
    return createPlugInType1(literal);
  }

  public PlugInType1 createPlugInTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createPlugInType1FromString(JspPackage.Literals.PLUG_IN_TYPE1, initialValue);
  }

  public String convertPlugInTypeObject(PlugInType1 instanceValue)
  {
    return convertPlugInType1(instanceValue);
  }

  public String convertPlugInTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertPlugInType1ToString(JspPackage.Literals.PLUG_IN_TYPE1, instanceValue);
  }

  /**
   * Relative URLs are parsed as XML anyURI values rather than plain strings, and are still held as
   * String.
   */
  public String createRelativeURL(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createAnyURI(literal);
  }

  public String createRelativeURLFromString(EDataType eDataType, String initialValue)
  {
    // Goes through the XML factory's generic parser with the ANY_URI type, matching the direct
    // createAnyURI call above.
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ANY_URI, initialValue);
  }

  public String convertRelativeURL(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertAnyURI(instanceValue);
  }

  public String convertRelativeURLToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ANY_URI, instanceValue);
  }

  /**
   * Used as the second branch of createRTERelativeURL, so it is tried only after the relative URL
   * form fails validation or throws.
   */
  public String createRTE(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createRTEFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertRTE(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertRTEToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Parses the RTE relative URL union: the relative URL form is tried first, then the RTE form,
   * and the first candidate that the Diagnostician accepts as a valid RTE_RELATIVE_URL is
   * returned; a null literal gives null.
   */
  public String createRTERelativeURL(String literal)
  {
    if (literal == null) return null;
    String result = null;
    RuntimeException exception = null;
    try
    {
      result = createRelativeURL(literal);
      if (result != null && Diagnostician.INSTANCE.validate(JspPackage.Literals.RTE_RELATIVE_URL, result, null, null))
      {
        return result;
      }
    }
    catch (RuntimeException rte)
    {
      exception = rte;
    }
    try
    {
      // If createRTE throws, result keeps the candidate from the relative URL branch, which is
      // then returned after the final check.
      result = createRTE(literal);
      if (result != null && Diagnostician.INSTANCE.validate(JspPackage.Literals.RTE_RELATIVE_URL, result, null, null))
      {
        return result;
      }
    }
    catch (RuntimeException rte)
    {
      exception =  rte;
    }
    // Rethrows only when no branch produced a string; otherwise the last candidate is returned
    // even if it failed validation.
    if (result == null && exception != null) throw exception;
    return result;
  }

  public String createRTERelativeURLFromString(EDataType eDataType, String initialValue)
  {
    return createRTERelativeURL(initialValue);
  }

  /**
   * Formats an RTE relative URL by testing the value against the relative URL type first and the
   * RTE type second, so the order matches parsing.
   */
  public String convertRTERelativeURL(String instanceValue)
  {
    if (instanceValue == null) return null;
    if (JspPackage.Literals.RELATIVE_URL.isInstance(instanceValue))
    {
      try
      {
        String value = convertRelativeURL(instanceValue);
        // A null or failed conversion here moves on to the RTE branch instead of ending the call.
        if (value != null) return value;
      }
      catch (Exception exception)
      {
        // Do nothing
      }
    }
    if (JspPackage.Literals.RTE.isInstance(instanceValue))
    {
      try
      {
        String value = convertRTE(instanceValue);
        if (value != null) return value;
      }
      catch (Exception exception)
      {
        // Do nothing
      }
    }
    // Neither member type claimed the value or produced a string, so the value is rejected with
    // the union's name.
    throw new IllegalArgumentException("Invalid value: '" + instanceValue + "' for datatype :" + JspPackage.Literals.RTE_RELATIVE_URL.getName());
  }

  public String convertRTERelativeURLToString(EDataType eDataType, Object instanceValue)
  {
    // The cast assumes the value is a String; any other object fails here with a
    // ClassCastException before reaching the union logic.
    return convertRTERelativeURL((String)instanceValue);
  }

  public String createSetProp(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createSetPropFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertSetProp(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertSetPropToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  public String createTypeName(String literal)
  {
    return XMLTypeFactory.eINSTANCE.createString(literal);
  }

  public String createTypeNameFromString(EDataType eDataType, String initialValue)
  {
    return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
  }

  public String convertTypeName(String instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertString(instanceValue);
  }

  public String convertTypeNameToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
  }

  /**
   * Returns the package this factory is attached to, cast to the JSP package type; its result
   * depends on which package the factory was set on.
   */
  public JspPackage getJspPackage()
  {
    return (JspPackage)getEPackage();
  }

  @Deprecated
  public static JspPackage getPackage()
  {
    // Returns the package singleton directly instead of going through this factory's own package,
    // so it can be called without a factory instance.
    return JspPackage.eINSTANCE;
  }

} //JspFactoryImpl
