/*
 * Validates the MAF features model. Document roots, features and feature lists get the standard
 * EMF object constraints, and values of the component id data type are matched against one
 * pattern. The EMF validation framework calls validate with the classifier id of each object or
 * value it meets. getEPackage ties those ids to the features package.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.util;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;

/**
 * Validator of the MAF features metadata: the default constraints on every object, and the
 * pattern of the component ids (dot-separated segments, as the package annotation says).
 */
public class OEPEMafFeaturesValidator extends EObjectValidator
{
  public static final OEPEMafFeaturesValidator INSTANCE = new OEPEMafFeaturesValidator();

  /**
   * Source string placed on the diagnostics that this validator reports.
   */
  public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features"; //$NON-NLS-1$

  /**
   * The outer array holds the patterns of the type and its base types, and the inner array holds
   * alternatives; here there is a single pattern. "my.feature_1.v2" matches. "1abc" fails because
   * the first character must be a letter or an underscore. "a..b" fails because no segment may be
   * empty.
   */
  public static final EValidator.PatternMatcher[][] ADFMF_COMPONENT_ID__PATTERN__VALUES =
    { { XMLTypeUtil.createPatternMatcher("[a-zA-Z_][a-zA-Z0-9_-]*(\\.[a-zA-Z0-9][a-zA-Z0-9_-]*)*") } }; //$NON-NLS-1$

  @Override
  protected EPackage getEPackage()
  {
    return IOEPEMafFeaturesPackage.eINSTANCE;
  }

  @Override
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID)
    {
    case IOEPEMafFeaturesPackage.DOCUMENT_ROOT:
    case IOEPEMafFeaturesPackage.FEATURE:
    case IOEPEMafFeaturesPackage.FEATURES:
      return validate_EveryDefaultConstraint((EObject)value, diagnostics, context);
    case IOEPEMafFeaturesPackage.ADFMF_COMPONENT_ID:
      return validatePattern(IOEPEMafFeaturesPackage.Literals.ADFMF_COMPONENT_ID, value, ADFMF_COMPONENT_ID__PATTERN__VALUES,
                             diagnostics, context);
    default:
      // Any other classifier id passes without any check.
      return true;
    }
  }
}
