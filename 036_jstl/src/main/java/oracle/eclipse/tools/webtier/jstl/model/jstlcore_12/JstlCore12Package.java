package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Factory
 * @model kind="package"
 *        annotation="http://www.eclipse.org/emf/2002/Ecore nsURI='http://java.sun.com/jsp/jstl/core' nsPrefix='c'"
 * @generated
 */
public interface JstlCore12Package extends EPackage
{
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "jstlcore_12";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://java.sun.com/jsp/jstl/core";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "c";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  JstlCore12Package eINSTANCE = JstlCore12PackageImpl.init();

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.CatchTypeImpl <em>Catch Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.CatchTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getCatchType()
   * @generated
   */
  int CATCH_TYPE = 0;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CATCH_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CATCH_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CATCH_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CATCH_TYPE__VAR = 3;

  /**
   * The number of structural features of the '<em>Catch Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CATCH_TYPE_FEATURE_COUNT = 4;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ChooseTypeImpl <em>Choose Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ChooseTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getChooseType()
   * @generated
   */
  int CHOOSE_TYPE = 1;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CHOOSE_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CHOOSE_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CHOOSE_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The number of structural features of the '<em>Choose Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int CHOOSE_TYPE_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OutTypeImpl <em>Out Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OutTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getOutType()
   * @generated
   */
  int OUT_TYPE = 2;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__VALUE = 3;

  /**
   * The feature id for the '<em><b>Default</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__DEFAULT = 4;

  /**
   * The feature id for the '<em><b>Escape Xml</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE__ESCAPE_XML = 5;

  /**
   * The number of structural features of the '<em>Out Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OUT_TYPE_FEATURE_COUNT = 6;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.IfTypeImpl <em>If Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.IfTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getIfType()
   * @generated
   */
  int IF_TYPE = 3;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Test</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__TEST = 3;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__VAR = 4;

  /**
   * The feature id for the '<em><b>Scope</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE__SCOPE = 5;

  /**
   * The number of structural features of the '<em>If Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IF_TYPE_FEATURE_COUNT = 6;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ImportTypeImpl <em>Import Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ImportTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getImportType()
   * @generated
   */
  int IMPORT_TYPE = 4;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Url</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__URL = 3;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__VAR = 4;

  /**
   * The feature id for the '<em><b>Scope</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__SCOPE = 5;

  /**
   * The feature id for the '<em><b>Var Reader</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__VAR_READER = 6;

  /**
   * The feature id for the '<em><b>Context</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__CONTEXT = 7;

  /**
   * The feature id for the '<em><b>Char Encoding</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE__CHAR_ENCODING = 8;

  /**
   * The number of structural features of the '<em>Import Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int IMPORT_TYPE_FEATURE_COUNT = 9;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForEachTypeImpl <em>For Each Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForEachTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getForEachType()
   * @generated
   */
  int FOR_EACH_TYPE = 5;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Items</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__ITEMS = 3;

  /**
   * The feature id for the '<em><b>Begin</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__BEGIN = 4;

  /**
   * The feature id for the '<em><b>End</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__END = 5;

  /**
   * The feature id for the '<em><b>Step</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__STEP = 6;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__VAR = 7;

  /**
   * The feature id for the '<em><b>Var Status</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE__VAR_STATUS = 8;

  /**
   * The number of structural features of the '<em>For Each Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_EACH_TYPE_FEATURE_COUNT = 9;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForTokensTypeImpl <em>For Tokens Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForTokensTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getForTokensType()
   * @generated
   */
  int FOR_TOKENS_TYPE = 6;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Items</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__ITEMS = 3;

  /**
   * The feature id for the '<em><b>Delims</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__DELIMS = 4;

  /**
   * The feature id for the '<em><b>Begin</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__BEGIN = 5;

  /**
   * The feature id for the '<em><b>End</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__END = 6;

  /**
   * The feature id for the '<em><b>Step</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__STEP = 7;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__VAR = 8;

  /**
   * The feature id for the '<em><b>Var Status</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE__VAR_STATUS = 9;

  /**
   * The number of structural features of the '<em>For Tokens Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int FOR_TOKENS_TYPE_FEATURE_COUNT = 10;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OtherwiseTypeImpl <em>Otherwise Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OtherwiseTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getOtherwiseType()
   * @generated
   */
  int OTHERWISE_TYPE = 7;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OTHERWISE_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OTHERWISE_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OTHERWISE_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The number of structural features of the '<em>Otherwise Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int OTHERWISE_TYPE_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ParamTypeImpl <em>Param Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ParamTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getParamType()
   * @generated
   */
  int PARAM_TYPE = 8;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE__NAME = 3;

  /**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE__VALUE = 4;

  /**
   * The number of structural features of the '<em>Param Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int PARAM_TYPE_FEATURE_COUNT = 5;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RedirectTypeImpl <em>Redirect Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RedirectTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getRedirectType()
   * @generated
   */
  int REDIRECT_TYPE = 9;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Url</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE__URL = 3;

  /**
   * The feature id for the '<em><b>Context</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE__CONTEXT = 4;

  /**
   * The number of structural features of the '<em>Redirect Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REDIRECT_TYPE_FEATURE_COUNT = 5;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RemoveTypeImpl <em>Remove Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RemoveTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getRemoveType()
   * @generated
   */
  int REMOVE_TYPE = 10;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE__VAR = 3;

  /**
   * The feature id for the '<em><b>Scope</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE__SCOPE = 4;

  /**
   * The number of structural features of the '<em>Remove Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int REMOVE_TYPE_FEATURE_COUNT = 5;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.SetTypeImpl <em>Set Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.SetTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getSetType()
   * @generated
   */
  int SET_TYPE = 11;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__VAR = 3;

  /**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__VALUE = 4;

  /**
   * The feature id for the '<em><b>Target</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__TARGET = 5;

  /**
   * The feature id for the '<em><b>Property</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__PROPERTY = 6;

  /**
   * The feature id for the '<em><b>Scope</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE__SCOPE = 7;

  /**
   * The number of structural features of the '<em>Set Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SET_TYPE_FEATURE_COUNT = 8;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.UrlTypeImpl <em>Url Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.UrlTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getUrlType()
   * @generated
   */
  int URL_TYPE = 12;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Var</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__VAR = 3;

  /**
   * The feature id for the '<em><b>Scope</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__SCOPE = 4;

  /**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__VALUE = 5;

  /**
   * The feature id for the '<em><b>Context</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE__CONTEXT = 6;

  /**
   * The number of structural features of the '<em>Url Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int URL_TYPE_FEATURE_COUNT = 7;

  /**
   * The meta object id for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.WhenTypeImpl <em>When Type</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.WhenTypeImpl
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getWhenType()
   * @generated
   */
  int WHEN_TYPE = 13;

  /**
   * The feature id for the '<em><b>Mixed</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WHEN_TYPE__MIXED = 0;

  /**
   * The feature id for the '<em><b>Child Tags</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WHEN_TYPE__CHILD_TAGS = 1;

  /**
   * The feature id for the '<em><b>Template Text</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WHEN_TYPE__TEMPLATE_TEXT = 2;

  /**
   * The feature id for the '<em><b>Test</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WHEN_TYPE__TEST = 3;

  /**
   * The number of structural features of the '<em>When Type</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WHEN_TYPE_FEATURE_COUNT = 4;

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType <em>Catch Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Catch Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType
   * @generated
   */
  EClass getCatchType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType <em>Choose Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Choose Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType
   * @generated
   */
  EClass getChooseType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType <em>Out Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Out Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType
   * @generated
   */
  EClass getOutType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType <em>If Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>If Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType
   * @generated
   */
  EClass getIfType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType <em>Import Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Import Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType
   * @generated
   */
  EClass getImportType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType <em>For Each Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>For Each Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType
   * @generated
   */
  EClass getForEachType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType <em>For Tokens Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>For Tokens Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType
   * @generated
   */
  EClass getForTokensType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType <em>Otherwise Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Otherwise Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType
   * @generated
   */
  EClass getOtherwiseType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType <em>Param Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Param Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType
   * @generated
   */
  EClass getParamType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType <em>Redirect Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Redirect Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType
   * @generated
   */
  EClass getRedirectType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType <em>Remove Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Remove Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType
   * @generated
   */
  EClass getRemoveType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType <em>Set Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Set Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType
   * @generated
   */
  EClass getSetType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType <em>Url Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Url Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType
   * @generated
   */
  EClass getUrlType();

  /**
   * Returns the meta object for class '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType <em>When Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>When Type</em>'.
   * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType
   * @generated
   */
  EClass getWhenType();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  JstlCore12Factory getJstlCore12Factory();

  /**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * @generated
   */
  interface Literals
  {
    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.CatchTypeImpl <em>Catch Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.CatchTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getCatchType()
     * @generated
     */
    EClass CATCH_TYPE = eINSTANCE.getCatchType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ChooseTypeImpl <em>Choose Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ChooseTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getChooseType()
     * @generated
     */
    EClass CHOOSE_TYPE = eINSTANCE.getChooseType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OutTypeImpl <em>Out Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OutTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getOutType()
     * @generated
     */
    EClass OUT_TYPE = eINSTANCE.getOutType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.IfTypeImpl <em>If Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.IfTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getIfType()
     * @generated
     */
    EClass IF_TYPE = eINSTANCE.getIfType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ImportTypeImpl <em>Import Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ImportTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getImportType()
     * @generated
     */
    EClass IMPORT_TYPE = eINSTANCE.getImportType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForEachTypeImpl <em>For Each Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForEachTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getForEachType()
     * @generated
     */
    EClass FOR_EACH_TYPE = eINSTANCE.getForEachType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForTokensTypeImpl <em>For Tokens Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ForTokensTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getForTokensType()
     * @generated
     */
    EClass FOR_TOKENS_TYPE = eINSTANCE.getForTokensType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OtherwiseTypeImpl <em>Otherwise Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.OtherwiseTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getOtherwiseType()
     * @generated
     */
    EClass OTHERWISE_TYPE = eINSTANCE.getOtherwiseType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ParamTypeImpl <em>Param Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.ParamTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getParamType()
     * @generated
     */
    EClass PARAM_TYPE = eINSTANCE.getParamType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RedirectTypeImpl <em>Redirect Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RedirectTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getRedirectType()
     * @generated
     */
    EClass REDIRECT_TYPE = eINSTANCE.getRedirectType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RemoveTypeImpl <em>Remove Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.RemoveTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getRemoveType()
     * @generated
     */
    EClass REMOVE_TYPE = eINSTANCE.getRemoveType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.SetTypeImpl <em>Set Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.SetTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getSetType()
     * @generated
     */
    EClass SET_TYPE = eINSTANCE.getSetType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.UrlTypeImpl <em>Url Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.UrlTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getUrlType()
     * @generated
     */
    EClass URL_TYPE = eINSTANCE.getUrlType();

    /**
     * The meta object literal for the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.WhenTypeImpl <em>When Type</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.WhenTypeImpl
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12PackageImpl#getWhenType()
     * @generated
     */
    EClass WHEN_TYPE = eINSTANCE.getWhenType();

  }

} //JstlCore12Package
