package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!-- end-user-doc
 * -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage
 * @generated
 */
public class OEPEMafCommonValidator extends EObjectValidator
{
  public static final OEPEMafCommonValidator INSTANCE = new OEPEMafCommonValidator();

  public static final String DIAGNOSTIC_SOURCE =
    "oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common";

  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

  /**
   * A constant with a fixed name that can be used as the base value for
   * additional hand written constants. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * 
   * @generated
   */
  protected static final int DIAGNOSTIC_CODE_COUNT =
    GENERATED_DIAGNOSTIC_CODE_COUNT;

  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

  protected EPackage getEPackage()
  {
    return IOEPEMafCommonPackage.eINSTANCE;
  }

  @Override
  protected boolean validate(int classifierID, Object value,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID)
    {
    case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCE:
      return validateCordovaPluginReference((ICordovaPluginReference) value,
          diagnostics, context);
    case IOEPEMafCommonPackage.CORDOVA_PLUGIN_REFERENCES:
      return validateCordovaPluginReferences(
          (ICordovaPluginReferences) value,
          diagnostics,
          context);
    case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCE:
      return validateCoreCordovaPluginReference(
          (ICoreCordovaPluginReference) value,
          diagnostics,
          context);
    case IOEPEMafCommonPackage.CORE_CORDOVA_PLUGIN_REFERENCES:
      return validateCoreCordovaPluginReferences(
          (ICoreCordovaPluginReferences) value,
          diagnostics,
          context);
    case IOEPEMafCommonPackage.PLUGIN_REFERENCE:
      return validatePluginReference((IPluginReference) value,
          diagnostics,
          context);
    case IOEPEMafCommonPackage.PLUGIN_REFERENCES:
      return validatePluginReferences((IPluginReferences) value,
          diagnostics,
          context);
    case IOEPEMafCommonPackage.COMPONENT_ID:
      return validateComponentId((String) value, diagnostics, context);
    case IOEPEMafCommonPackage.NOT_EMPTY_STRING:
      return validateNotEmptyString((String) value, diagnostics, context);
    default:
      return true;
    }
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Cordova Plugin
   * Reference</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCordovaPluginReference(
      ICordovaPluginReference cordovaPluginReference,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(cordovaPluginReference,
        diagnostics,
        context);
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Cordova Plugin
   * References</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCordovaPluginReferences(
      ICordovaPluginReferences cordovaPluginReferences,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(cordovaPluginReferences,
        diagnostics,
        context);
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Core Cordova Plugin
   * Reference</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCoreCordovaPluginReference(
      ICoreCordovaPluginReference coreCordovaPluginReference,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(coreCordovaPluginReference,
        diagnostics,
        context);
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Core Cordova Plugin
   * References</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateCoreCordovaPluginReferences(
      ICoreCordovaPluginReferences coreCordovaPluginReferences,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(coreCordovaPluginReferences,
        diagnostics,
        context);
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Plugin
   * Reference</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validatePluginReference(IPluginReference pluginReference,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(pluginReference,
        diagnostics,
        context);
  }

  /**
   * Validates the EveryDefaultConstraint constraint of '<em>Plugin
   * References</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validatePluginReferences(IPluginReferences pluginReferences,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(pluginReferences,
        diagnostics,
        context);
  }

  /**
   * Validates the ComponentId constraints of '<em>Component Id</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated NOT
   */
  public boolean validateComponentId(String componentId,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result =
      validateComponentId_Pattern(componentId, diagnostics, context);
    return result;
  }

  /**
   * The cached pattern expression for the ComponentId_Pattern constraint of
   * '<em>Component Id</em>'.
   * 
   * @generated
   */
  public static final EValidator.PatternMatcher[][] COMPONENT_ID__PATTERN__VALUES =
    { { XMLTypeUtil.createPatternMatcher("[a-zA-Z_][a-zA-Z0-9_-]*") },
     { XMLTypeUtil.createPatternMatcher("[\\i-[:]][\\c-[:]]*") },
     { XMLTypeUtil.createPatternMatcher("\\i\\c*") } };

  /**
   * Validates the Pattern constraint of '<em>Component Id</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  public boolean validateComponentId_Pattern(String componentId,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(IOEPEMafCommonPackage.Literals.COMPONENT_ID,
        componentId,
        COMPONENT_ID__PATTERN__VALUES,
        diagnostics,
        context);
  }

  /**
   * Validates the NotEmptyString constraints of '<em>Not Empty String</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated NOT
   */
  public boolean validateNotEmptyString(String notEmptyString,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result =
      validateNotEmptyString_MinLength(notEmptyString, diagnostics, context);
    return result;
  }

  /**
   * Validates the MinLength constraint of '<em>Not Empty String</em>'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated NOT
   */
  public boolean validateNotEmptyString_MinLength(String notEmptyString,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    int length = notEmptyString.length();
    boolean result = length >= 1;
    if (!result && diagnostics != null)
      reportMinLengthViolation(
          IOEPEMafCommonPackage.Literals.NOT_EMPTY_STRING,
          notEmptyString,
          length,
          1,
          diagnostics,
          context);
    return result;
  }


  /**
   * Returns the resource locator that will be used to fetch messages for this
   * validator's diagnostics. <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return super.getResourceLocator();
  }

} // OEPEMafCommonValidator
