package oracle.eclipse.tools.webtier.jsp.model.jsp.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.NoneBufferSize;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PlugInType1;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.RootType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.SetPropertyType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.UseBeanType;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage
 * @generated
 */
public class JspValidator extends EObjectValidator
{
  /**
   * The shared validator instance.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final JspValidator INSTANCE = new JspValidator();

  /**
   * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see org.eclipse.emf.common.util.Diagnostic#getSource()
   * @see org.eclipse.emf.common.util.Diagnostic#getCode()
   * @generated
   */
  public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.webtier.jsp.model.jsp";

  /**
   * The number of error codes used in this interface by this validator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

  /**
   * A constant with a fixed name that can be used as the base value for additional hand written constants.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

  /**
   * Validator for XMLType
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

  /**
   * Returns the package of this validator switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EPackage getEPackage()
  {
    return JspPackage.eINSTANCE;
  }

  /**
   * Calls <code>validateXXX</code> for the corresponding classifier of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected boolean validate(int classifierID, Object value,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID)
    {
      case 0:
        return validateBody((Body) value, diagnostics, context);
      case 1:
        return validateDirectiveIncludeType((DirectiveIncludeType) value,
            diagnostics, context);
      case 2:
        return validateDirectivePageType((DirectivePageType) value,
            diagnostics, context);
      case 3:
        return validateDirectiveTaglibType((DirectiveTaglibType) value,
            diagnostics, context);
      case 4:
        return validateDocumentRoot((DocumentRoot) value, diagnostics, context);
      case 5:
        return validateExpressionType((ExpressionType) value, diagnostics,
            context);
      case 6:
        return validateForwardType((ForwardType) value, diagnostics, context);
      case 7:
        return validateGetPropertyType((GetPropertyType) value, diagnostics,
            context);
      case 8:
        return validateIncludeType((IncludeType) value, diagnostics, context);
      case 9:
        return validateParamsType((ParamsType) value, diagnostics, context);
      case 10:
        return validateParamType((ParamType) value, diagnostics, context);
      case 11:
        return validatePluginType((PluginType) value, diagnostics, context);
      case 12:
        return validateRootType((RootType) value, diagnostics, context);
      case 13:
        return validateSetPropertyType((SetPropertyType) value, diagnostics,
            context);
      case 14:
        return validateUseBeanType((UseBeanType) value, diagnostics, context);
      case 15:
        return validateAlignType((AlignType) value, diagnostics, context);
      case 16:
        return validateBool((Bool) value, diagnostics, context);
      case 17:
        return validateNoneBufferSize((NoneBufferSize) value, diagnostics,
            context);
      case 18:
        return validatePlugInType1((PlugInType1) value, diagnostics, context);
      case 19:
        return validateAlignTypeObject((AlignType) value, diagnostics, context);
      case 20:
        return validateArchiveType((List<?>) value, diagnostics, context);
      case 21:
        return validateBoolObject((Bool) value, diagnostics, context);
      case 22:
        return validateBufferSize((String) value, diagnostics, context);
      case 23:
        return validateContentType((String) value, diagnostics, context);
      case 24:
        return validateExplicitBufferSize((String) value, diagnostics, context);
      case 25:
        return validateIdentifier((String) value, diagnostics, context);
      case 26:
        return validateImportList((String) value, diagnostics, context);
      case 27:
        return validateLength((String) value, diagnostics, context);
      case 28:
        return validateNoneBufferSizeObject((NoneBufferSize) value,
            diagnostics, context);
      case 29:
        return validatePageEncoding((String) value, diagnostics, context);
      case 30:
        return validatePlugInTypeObject((PlugInType1) value, diagnostics,
            context);
      case 31:
        return validateRelativeURL((String) value, diagnostics, context);
      case 32:
        return validateRTE((String) value, diagnostics, context);
      case 33:
        return validateRTERelativeURL((String) value, diagnostics, context);
      case 34:
        return validateSetProp((String) value, diagnostics, context);
      case 35:
        return validateTypeName((String) value, diagnostics, context);
      default:
        return true;
    }
  }

  /**
   * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return super.getResourceLocator();
  }

  /**
   * Validates the Every constraint of '<em>Body</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBody(Body body, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(body, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Directive Include Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDirectiveIncludeType(
      DirectiveIncludeType directiveIncludeType, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(directiveIncludeType, diagnostics,
        context);
  }

  /**
   * Validates the Every constraint of '<em>Directive Page Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDirectivePageType(DirectivePageType directivePageType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(directivePageType, diagnostics,
        context);
  }

  /**
   * Validates the Every constraint of '<em>Directive Taglib Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDirectiveTaglibType(
      DirectiveTaglibType directiveTaglibType, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(directiveTaglibType, diagnostics,
        context);
  }

  /**
   * Validates the Every constraint of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateDocumentRoot(DocumentRoot documentRoot,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Expression Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateExpressionType(ExpressionType expressionType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(expressionType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Forward Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateForwardType(ForwardType forwardType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(forwardType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Get Property Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateGetPropertyType(GetPropertyType getPropertyType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(getPropertyType, diagnostics,
        context);
  }

  /**
   * Validates the Every constraint of '<em>Include Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateIncludeType(IncludeType includeType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(includeType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Params Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateParamsType(ParamsType paramsType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(paramsType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Param Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateParamType(ParamType paramType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(paramType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Plugin Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePluginType(PluginType pluginType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(pluginType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Root Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRootType(RootType rootType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(rootType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Set Property Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateSetPropertyType(SetPropertyType setPropertyType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(setPropertyType, diagnostics,
        context);
  }

  /**
   * Validates the Every constraint of '<em>Use Bean Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateUseBeanType(UseBeanType useBeanType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(useBeanType, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Align Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAlignType(AlignType alignType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Bool</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBool(Bool bool, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>None Buffer Size</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateNoneBufferSize(NoneBufferSize noneBufferSize,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Plug In Type1</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePlugInType1(PlugInType1 plugInType1,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Align Type Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateAlignTypeObject(AlignType alignTypeObject,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Archive Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateArchiveType(List<?> archiveType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateArchiveType_ItemType(archiveType, diagnostics,
        context);
    return result;
  }

  /**
   * Validates the ItemType constraint of '<em>Archive Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateArchiveType_ItemType(List<?> archiveType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    for (Iterator<?> i = archiveType.iterator(); i.hasNext()
        && (result || diagnostics != null);)
    {
      Object item = i.next();
      if (XMLTypePackage.Literals.ANY_URI.isInstance(item))
      {
        result &= xmlTypeValidator
            .validateAnyURI((String) item, diagnostics, context);
      }
      else
      {
        result = false;
        reportDataValueTypeViolation(XMLTypePackage.Literals.ANY_URI, item,
            diagnostics, context);
      }
    }
    return result;
  }

  /**
   * Validates the Every constraint of '<em>Bool Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBoolObject(Bool boolObject,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Buffer Size</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBufferSize(String bufferSize,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateBufferSize_MemberTypes(bufferSize, diagnostics,
        context);
    return result;
  }

  /**
   * Validates the MemberTypes constraint of '<em>Buffer Size</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateBufferSize_MemberTypes(String bufferSize,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    if (diagnostics != null)
    {
      BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
      if (JspPackage.Literals.EXPLICIT_BUFFER_SIZE.isInstance(bufferSize)
          && validateExplicitBufferSize(bufferSize, tempDiagnostics, context))
      {
        return true;
      }
      else if (JspPackage.Literals.NONE_BUFFER_SIZE.isInstance(bufferSize)
          && validateNoneBufferSize(NoneBufferSize.get(bufferSize),
              tempDiagnostics, context))
      {
        return true;
      }

      for (Diagnostic diagnostic : tempDiagnostics.getChildren())
      {
        diagnostics.add(diagnostic);
      }
      return false;
    }
    else
    {
      if (JspPackage.Literals.EXPLICIT_BUFFER_SIZE.isInstance(bufferSize)
          && validateExplicitBufferSize(bufferSize, null, context))
      {
        return true;
      }
      else if (JspPackage.Literals.NONE_BUFFER_SIZE.isInstance(bufferSize)
          && validateNoneBufferSize(NoneBufferSize.get(bufferSize), null,
              context))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Validates the Every constraint of '<em>Content Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateContentType(String contentType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateContentType_Pattern(contentType, diagnostics,
        context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getContentType() <em>Content Type</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getContentType()
   * @generated
   */
  public static final PatternMatcher[][] CONTENT_TYPE__PATTERN__VALUES = new PatternMatcher[][]
      { new PatternMatcher[]
        { XMLTypeUtil.createPatternMatcher("[A-Za-z0-9_-]*/[A-Za-z0-9_-]*(;\\s*(charset=)?[A-Za-z0-9_-]*)?")
        } };

  /**
   * Validates the Pattern constraint of '<em>Content Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateContentType_Pattern(String contentType,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.CONTENT_TYPE, contentType,
        CONTENT_TYPE__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Explicit Buffer Size</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateExplicitBufferSize(String explicitBufferSize,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateExplicitBufferSize_Pattern(explicitBufferSize,
        diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getExplicitBufferSize() <em>Explicit Buffer Size</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getExplicitBufferSize()
   * @generated
   */
  public static final PatternMatcher[][] EXPLICIT_BUFFER_SIZE__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("[0-9]+kb")
            } };

  /**
   * Validates the Pattern constraint of '<em>Explicit Buffer Size</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateExplicitBufferSize_Pattern(
      String explicitBufferSize, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.EXPLICIT_BUFFER_SIZE,
        explicitBufferSize, EXPLICIT_BUFFER_SIZE__PATTERN__VALUES,
        diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Identifier</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateIdentifier(String identifier,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateIdentifier_Pattern(identifier, diagnostics,
        context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getIdentifier() <em>Identifier</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getIdentifier()
   * @generated
   */
  public static final PatternMatcher[][] IDENTIFIER__PATTERN__VALUES = new PatternMatcher[][]
      { new PatternMatcher[]
        { XMLTypeUtil.createPatternMatcher("(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*")
        } };

  /**
   * Validates the Pattern constraint of '<em>Identifier</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateIdentifier_Pattern(String identifier,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.IDENTIFIER, identifier,
        IDENTIFIER__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Import List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateImportList(String importList,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateImportList_Pattern(importList, diagnostics,
        context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getImportList() <em>Import List</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getImportList()
   * @generated
   */
  public static final PatternMatcher[][] IMPORT_LIST__PATTERN__VALUES = new PatternMatcher[][]
      { new PatternMatcher[]
        { XMLTypeUtil.createPatternMatcher("(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*(\\.\\*)?(\\s*,\\s*(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*(\\.\\*)?)*")
        } };

  /**
   * Validates the Pattern constraint of '<em>Import List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateImportList_Pattern(String importList,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.IMPORT_LIST, importList,
        IMPORT_LIST__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Length</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLength(String length, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = validateLength_Pattern(length, diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getLength() <em>Length</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getLength()
   * @generated
   */
  public static final PatternMatcher[][] LENGTH__PATTERN__VALUES = new PatternMatcher[][]
      { new PatternMatcher[]
        { XMLTypeUtil.createPatternMatcher("[0-9]*%?")
        } };

  /**
   * Validates the Pattern constraint of '<em>Length</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateLength_Pattern(String length,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.LENGTH, length,
        LENGTH__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>None Buffer Size Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateNoneBufferSizeObject(NoneBufferSize noneBufferSizeObject,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Page Encoding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePageEncoding(String pageEncoding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validatePageEncoding_Pattern(pageEncoding, diagnostics,
        context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getPageEncoding() <em>Page Encoding</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getPageEncoding()
   * @generated
   */
  public static final PatternMatcher[][] PAGE_ENCODING__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("[A-Za-z0-9_-]*")
            } };

  /**
   * Validates the Pattern constraint of '<em>Page Encoding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePageEncoding_Pattern(String pageEncoding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.PAGE_ENCODING, pageEncoding,
        PAGE_ENCODING__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Plug In Type Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validatePlugInTypeObject(PlugInType1 plugInTypeObject,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the Every constraint of '<em>Relative URL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRelativeURL(String relativeURL,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateRelativeURL_Pattern(relativeURL, diagnostics,
        context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getRelativeURL() <em>Relative URL</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getRelativeURL()
   * @generated
   */
  public static final PatternMatcher[][] RELATIVE_URL__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("[^:#/\\?]*(:{0,0}|[#/\\?].*)")
            } };

  /**
   * Validates the Pattern constraint of '<em>Relative URL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRelativeURL_Pattern(String relativeURL,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.RELATIVE_URL, relativeURL,
        RELATIVE_URL__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>RTE</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRTE(String rte, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = validateRTE_Pattern(rte, diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getRTE() <em>RTE</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getRTE()
   * @generated
   */
  public static final PatternMatcher[][] RTE__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("%=.*%")
            } };

  /**
   * Validates the Pattern constraint of '<em>RTE</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRTE_Pattern(String rte, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.RTE, rte, RTE__PATTERN__VALUES,
        diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>RTE Relative URL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRTERelativeURL(String rteRelativeURL,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateRTERelativeURL_MemberTypes(rteRelativeURL,
        diagnostics, context);
    return result;
  }

  /**
   * Validates the MemberTypes constraint of '<em>RTE Relative URL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateRTERelativeURL_MemberTypes(String rteRelativeURL,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    if (diagnostics != null)
    {
      BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
      if (JspPackage.Literals.RELATIVE_URL.isInstance(rteRelativeURL)
          && validateRelativeURL(rteRelativeURL, tempDiagnostics, context))
      {
        return true;
      }
      else if (JspPackage.Literals.RTE.isInstance(rteRelativeURL)
          && validateRTE(rteRelativeURL, tempDiagnostics, context))
      {
        return true;
      }

      for (Diagnostic diagnostic : tempDiagnostics.getChildren())
      {
        diagnostics.add(diagnostic);
      }
      return false;
    }
    else
    {
      if (JspPackage.Literals.RELATIVE_URL.isInstance(rteRelativeURL)
          && validateRelativeURL(rteRelativeURL, null, context))
      {
        return true;
      }
      else if (JspPackage.Literals.RTE.isInstance(rteRelativeURL)
          && validateRTE(rteRelativeURL, null, context))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Validates the Every constraint of '<em>Set Prop</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateSetProp(String setProp, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = validateSetProp_Pattern(setProp, diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getSetProp() <em>Set Prop</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getSetProp()
   * @generated
   */
  public static final PatternMatcher[][] SET_PROP__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("((\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*|\\*)")
            } };

  /**
   * Validates the Pattern constraint of '<em>Set Prop</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateSetProp_Pattern(String setProp,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.SET_PROP, setProp,
        SET_PROP__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the Every constraint of '<em>Type Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateTypeName(String typeName, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = validateTypeName_Pattern(typeName, diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getTypeName() <em>Type Name</em>}' data type.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage#getTypeName()
   * @generated
   */
  public static final PatternMatcher[][] TYPE_NAME__PATTERN__VALUES =
      new PatternMatcher[][]
          { new PatternMatcher[]
            { XMLTypeUtil.createPatternMatcher("(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*(\\.(\\p{L}|_|$)(\\p{N}|\\p{L}|_|$)*)*")
            } };

  /**
   * Validates the Pattern constraint of '<em>Type Name</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateTypeName_Pattern(String typeName,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(JspPackage.Literals.TYPE_NAME, typeName,
        TYPE_NAME__PATTERN__VALUES, diagnostics, context);
  }

} //JspValidator
