/*
 * Declares the EMF metadata for the JSTL 1.0 core tag model: fourteen tag classes, each with an
 * integer class ID and a block of integer feature IDs, plus getters that return the matching
 * EClass and EAttribute objects. The integer constants are plain indices, while the getters and
 * the nested Literals give the live metadata objects. Everything hangs off the single eINSTANCE,
 * which is built by the implementation class when this interface is initialized, so reading any
 * Literals field also forces that set-up.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.JstlCore10PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface JstlCore10Package extends EPackage {
	/**
	 * Short package name; together with the namespace URI and prefix below it, it identifies this
	 * model to EMF.
	 */
	String eNAME = "jstlcore_10";

	/**
	 * Namespace URI identifying this package, the key by which EMF's package registry looks
	 * packages up.
	 */
	String eNS_URI = "http://java.sun.com/jstl/core";

	/**
	 * Default namespace prefix, the usual c prefix of the JSTL core tags.
	 */
	String eNS_PREFIX = "c";

	/**
	 * Singleton package instance, created by JstlCore10PackageImpl.init() during interface
	 * initialization. The int constants below are compile-time constants, so reading them does not
	 * trigger that initialization, but reading eINSTANCE or any Literals field does.
	 */
	JstlCore10Package eINSTANCE =  JstlCore10PackageImpl.init();

	/**
	 * Class IDs run from 0 to 13 in declaration order, one per tag class, each unique and with no
	 * gaps.
	 */
	int CATCH_TYPE = 0;

	/**
	 * In every class the first three feature IDs are the same: mixed content at 0, child tags at 1
	 * and template text at 2, so a tag's own attributes start at 3.
	 */
	int CATCH_TYPE__MIXED = 0;

	int CATCH_TYPE__CHILD_TAGS = 1;

	int CATCH_TYPE__TEMPLATE_TEXT = 2;

	int CATCH_TYPE__VAR = 3;

	/**
	 * Feature count is the last feature ID plus one: catch has var at 3, so its count is 4. Adding
	 * a feature to a class means raising its count and shifting any later IDs.
	 */
	int CATCH_TYPE_FEATURE_COUNT = 4;

	int CHOOSE_TYPE = 1;

	int CHOOSE_TYPE__MIXED = 0;

	int CHOOSE_TYPE__CHILD_TAGS = 1;

	int CHOOSE_TYPE__TEMPLATE_TEXT = 2;

	/**
	 * Choose has no attributes of its own, so its count stops at the three shared slots.
	 */
	int CHOOSE_TYPE_FEATURE_COUNT = 3;

	int OUT_TYPE = 2;

	int OUT_TYPE__MIXED = 0;

	int OUT_TYPE__CHILD_TAGS = 1;

	int OUT_TYPE__TEMPLATE_TEXT = 2;

	int OUT_TYPE__VALUE = 3;

	int OUT_TYPE__DEFAULT = 4;

	int OUT_TYPE__ESCAPE_XML = 5;

	/**
	 * Out example: value at 3, default at 4, escapeXml at 5, so the count is 6.
	 */
	int OUT_TYPE_FEATURE_COUNT = 6;

	int IF_TYPE = 3;

	int IF_TYPE__MIXED = 0;

	int IF_TYPE__CHILD_TAGS = 1;

	int IF_TYPE__TEMPLATE_TEXT = 2;

	int IF_TYPE__TEST = 3;

	int IF_TYPE__VAR = 4;

	int IF_TYPE__SCOPE = 5;

	int IF_TYPE_FEATURE_COUNT = 6;

	int IMPORT_TYPE = 4;

	int IMPORT_TYPE__MIXED = 0;

	int IMPORT_TYPE__CHILD_TAGS = 1;

	int IMPORT_TYPE__TEMPLATE_TEXT = 2;

	int IMPORT_TYPE__URL = 3;

	int IMPORT_TYPE__VAR = 4;

	int IMPORT_TYPE__SCOPE = 5;

	int IMPORT_TYPE__VAR_READER = 6;

	int IMPORT_TYPE__CONTEXT = 7;

	int IMPORT_TYPE__CHAR_ENCODING = 8;

	int IMPORT_TYPE_FEATURE_COUNT = 9;

	int FOR_EACH_TYPE = 5;

	int FOR_EACH_TYPE__MIXED = 0;

	int FOR_EACH_TYPE__CHILD_TAGS = 1;

	int FOR_EACH_TYPE__TEMPLATE_TEXT = 2;

	int FOR_EACH_TYPE__ITEMS = 3;

	int FOR_EACH_TYPE__BEGIN = 4;

	int FOR_EACH_TYPE__END = 5;

	int FOR_EACH_TYPE__STEP = 6;

	int FOR_EACH_TYPE__VAR = 7;

	int FOR_EACH_TYPE__VAR_STATUS = 8;

	int FOR_EACH_TYPE_FEATURE_COUNT = 9;

	int FOR_TOKENS_TYPE = 6;

	int FOR_TOKENS_TYPE__MIXED = 0;

	int FOR_TOKENS_TYPE__CHILD_TAGS = 1;

	int FOR_TOKENS_TYPE__TEMPLATE_TEXT = 2;

	int FOR_TOKENS_TYPE__ITEMS = 3;

	int FOR_TOKENS_TYPE__DELIMS = 4;

	int FOR_TOKENS_TYPE__BEGIN = 5;

	int FOR_TOKENS_TYPE__END = 6;

	int FOR_TOKENS_TYPE__STEP = 7;

	int FOR_TOKENS_TYPE__VAR = 8;

	int FOR_TOKENS_TYPE__VAR_STATUS = 9;

	/**
	 * For tokens adds delims at 4 ahead of begin, so its begin, end, step, var and varStatus each
	 * sit one slot higher than the same features of forEach, and its count is 10 rather than 9.
	 */
	int FOR_TOKENS_TYPE_FEATURE_COUNT = 10;

	int OTHERWISE_TYPE = 7;

	int OTHERWISE_TYPE__MIXED = 0;

	int OTHERWISE_TYPE__CHILD_TAGS = 1;

	int OTHERWISE_TYPE__TEMPLATE_TEXT = 2;

	int OTHERWISE_TYPE_FEATURE_COUNT = 3;

	int PARAM_TYPE = 8;

	int PARAM_TYPE__MIXED = 0;

	int PARAM_TYPE__CHILD_TAGS = 1;

	int PARAM_TYPE__TEMPLATE_TEXT = 2;

	int PARAM_TYPE__NAME = 3;

	int PARAM_TYPE__VALUE = 4;

	int PARAM_TYPE_FEATURE_COUNT = 5;

	int REDIRECT_TYPE = 9;

	int REDIRECT_TYPE__MIXED = 0;

	int REDIRECT_TYPE__CHILD_TAGS = 1;

	int REDIRECT_TYPE__TEMPLATE_TEXT = 2;

	int REDIRECT_TYPE__URL = 3;

	int REDIRECT_TYPE__CONTEXT = 4;

	int REDIRECT_TYPE_FEATURE_COUNT = 5;

	int REMOVE_TYPE = 10;

	int REMOVE_TYPE__MIXED = 0;

	int REMOVE_TYPE__CHILD_TAGS = 1;

	int REMOVE_TYPE__TEMPLATE_TEXT = 2;

	int REMOVE_TYPE__VAR = 3;

	int REMOVE_TYPE__SCOPE = 4;

	int REMOVE_TYPE_FEATURE_COUNT = 5;

	int SET_TYPE = 11;

	int SET_TYPE__MIXED = 0;

	int SET_TYPE__CHILD_TAGS = 1;

	int SET_TYPE__TEMPLATE_TEXT = 2;

	int SET_TYPE__VAR = 3;

	int SET_TYPE__VALUE = 4;

	int SET_TYPE__TARGET = 5;

	int SET_TYPE__PROPERTY = 6;

	int SET_TYPE__SCOPE = 7;

	int SET_TYPE_FEATURE_COUNT = 8;

	int URL_TYPE = 12;

	int URL_TYPE__MIXED = 0;

	int URL_TYPE__CHILD_TAGS = 1;

	int URL_TYPE__TEMPLATE_TEXT = 2;

	int URL_TYPE__VAR = 3;

	int URL_TYPE__SCOPE = 4;

	int URL_TYPE__VALUE = 5;

	int URL_TYPE__CONTEXT = 6;

	int URL_TYPE_FEATURE_COUNT = 7;

	int WHEN_TYPE = 13;

	int WHEN_TYPE__MIXED = 0;

	int WHEN_TYPE__CHILD_TAGS = 1;

	int WHEN_TYPE__TEMPLATE_TEXT = 2;

	int WHEN_TYPE__TEST = 3;

	int WHEN_TYPE_FEATURE_COUNT = 4;

	/**
	 * Each getter returns the metadata object for one class or one of its own attributes; the
	 * three shared slots get no getters here.
	 */
	EClass getCatchType();

	EAttribute getCatchType_Var();

	EClass getChooseType();

	EClass getOutType();

	EAttribute getOutType_Value();

	EAttribute getOutType_Default();

	EAttribute getOutType_EscapeXml();

	EClass getIfType();

	EAttribute getIfType_Test();

	EAttribute getIfType_Var();

	EAttribute getIfType_Scope();

	EClass getImportType();

	EAttribute getImportType_Url();

	EAttribute getImportType_Var();

	EAttribute getImportType_Scope();

	EAttribute getImportType_VarReader();

	EAttribute getImportType_Context();

	EAttribute getImportType_CharEncoding();

	EClass getForEachType();

	EAttribute getForEachType_Items();

	EAttribute getForEachType_Begin();

	EAttribute getForEachType_End();

	EAttribute getForEachType_Step();

	EAttribute getForEachType_Var();

	EAttribute getForEachType_VarStatus();

	EClass getForTokensType();

	EAttribute getForTokensType_Items();

	EAttribute getForTokensType_Delims();

	EAttribute getForTokensType_Begin();

	EAttribute getForTokensType_End();

	EAttribute getForTokensType_Step();

	EAttribute getForTokensType_Var();

	EAttribute getForTokensType_VarStatus();

	EClass getOtherwiseType();

	EClass getParamType();

	EAttribute getParamType_Name();

	EAttribute getParamType_Value();

	EClass getRedirectType();

	EAttribute getRedirectType_Url();

	EAttribute getRedirectType_Context();

	EClass getRemoveType();

	EAttribute getRemoveType_Var();

	EAttribute getRemoveType_Scope();

	EClass getSetType();

	EAttribute getSetType_Var();

	EAttribute getSetType_Value();

	EAttribute getSetType_Target();

	EAttribute getSetType_Property();

	EAttribute getSetType_Scope();

	EClass getUrlType();

	EAttribute getUrlType_Var();

	EAttribute getUrlType_Scope();

	EAttribute getUrlType_Value();

	EAttribute getUrlType_Context();

	EClass getWhenType();

	EAttribute getWhenType_Test();

	/**
	 * Factory used to create instances of the tag classes in this package.
	 */
	JstlCore10Factory getJstlCore10Factory();

	/**
	 * Same metadata as the getters, captured once as constants; each field calls through
	 * eINSTANCE, so first use of Literals triggers package initialization.
	 */
	public interface Literals {

		EClass CATCH_TYPE = eINSTANCE.getCatchType();
		
		EAttribute CATCH_TYPE__VAR = eINSTANCE.getCatchType_Var();
		
		EClass CHOOSE_TYPE = eINSTANCE.getChooseType();
		
		EClass OUT_TYPE = eINSTANCE.getOutType();
		
		EAttribute OUT_TYPE__VALUE = eINSTANCE.getOutType_Value();
		
		EAttribute OUT_TYPE__DEFAULT = eINSTANCE.getOutType_Default();
		
		EAttribute OUT_TYPE__ESCAPE_XML = eINSTANCE.getOutType_EscapeXml();
		
		EClass IF_TYPE = eINSTANCE.getIfType();
		
		EAttribute IF_TYPE__TEST = eINSTANCE.getIfType_Test();
		
		EAttribute IF_TYPE__VAR = eINSTANCE.getIfType_Var();
		
		EAttribute IF_TYPE__SCOPE = eINSTANCE.getIfType_Scope();
		
		EClass IMPORT_TYPE = eINSTANCE.getImportType();
		
		EAttribute IMPORT_TYPE__URL = eINSTANCE.getImportType_Url();
		
		EAttribute IMPORT_TYPE__VAR = eINSTANCE.getImportType_Var();
		
		EAttribute IMPORT_TYPE__SCOPE = eINSTANCE.getImportType_Scope();
		
		EAttribute IMPORT_TYPE__VAR_READER = eINSTANCE.getImportType_VarReader();
		
		EAttribute IMPORT_TYPE__CONTEXT = eINSTANCE.getImportType_Context();
		
		EAttribute IMPORT_TYPE__CHAR_ENCODING = eINSTANCE.getImportType_CharEncoding();
		
		EClass FOR_EACH_TYPE = eINSTANCE.getForEachType();
		
		EAttribute FOR_EACH_TYPE__ITEMS = eINSTANCE.getForEachType_Items();
		
		EAttribute FOR_EACH_TYPE__BEGIN = eINSTANCE.getForEachType_Begin();
		
		EAttribute FOR_EACH_TYPE__END = eINSTANCE.getForEachType_End();
		
		EAttribute FOR_EACH_TYPE__STEP = eINSTANCE.getForEachType_Step();
		
		EAttribute FOR_EACH_TYPE__VAR = eINSTANCE.getForEachType_Var();
		
		EAttribute FOR_EACH_TYPE__VAR_STATUS = eINSTANCE.getForEachType_VarStatus();
		
		EClass FOR_TOKENS_TYPE = eINSTANCE.getForTokensType();
		
		EAttribute FOR_TOKENS_TYPE__ITEMS = eINSTANCE.getForTokensType_Items();
		
		EAttribute FOR_TOKENS_TYPE__DELIMS = eINSTANCE.getForTokensType_Delims();
		
		EAttribute FOR_TOKENS_TYPE__BEGIN = eINSTANCE.getForTokensType_Begin();
		
		EAttribute FOR_TOKENS_TYPE__END = eINSTANCE.getForTokensType_End();
		
		EAttribute FOR_TOKENS_TYPE__STEP = eINSTANCE.getForTokensType_Step();
		
		EAttribute FOR_TOKENS_TYPE__VAR = eINSTANCE.getForTokensType_Var();
		
		EAttribute FOR_TOKENS_TYPE__VAR_STATUS = eINSTANCE.getForTokensType_VarStatus();
		
		/**
		 * Otherwise, like choose, appears only as an EClass constant because it adds no
		 * attributes.
		 */
		EClass OTHERWISE_TYPE = eINSTANCE.getOtherwiseType();
		
		EClass PARAM_TYPE = eINSTANCE.getParamType();
		
		EAttribute PARAM_TYPE__NAME = eINSTANCE.getParamType_Name();
		
		EAttribute PARAM_TYPE__VALUE = eINSTANCE.getParamType_Value();
		
		EClass REDIRECT_TYPE = eINSTANCE.getRedirectType();
		
		EAttribute REDIRECT_TYPE__URL = eINSTANCE.getRedirectType_Url();
		
		EAttribute REDIRECT_TYPE__CONTEXT = eINSTANCE.getRedirectType_Context();
		
		EClass REMOVE_TYPE = eINSTANCE.getRemoveType();
		
		EAttribute REMOVE_TYPE__VAR = eINSTANCE.getRemoveType_Var();
		
		EAttribute REMOVE_TYPE__SCOPE = eINSTANCE.getRemoveType_Scope();
		
		EClass SET_TYPE = eINSTANCE.getSetType();
		
		EAttribute SET_TYPE__VAR = eINSTANCE.getSetType_Var();
		
		EAttribute SET_TYPE__VALUE = eINSTANCE.getSetType_Value();
		
		EAttribute SET_TYPE__TARGET = eINSTANCE.getSetType_Target();
		
		EAttribute SET_TYPE__PROPERTY = eINSTANCE.getSetType_Property();
		
		EAttribute SET_TYPE__SCOPE = eINSTANCE.getSetType_Scope();
		
		EClass URL_TYPE = eINSTANCE.getUrlType();
		
		EAttribute URL_TYPE__VAR = eINSTANCE.getUrlType_Var();
		
		EAttribute URL_TYPE__SCOPE = eINSTANCE.getUrlType_Scope();
		
		EAttribute URL_TYPE__VALUE = eINSTANCE.getUrlType_Value();
		
		EAttribute URL_TYPE__CONTEXT = eINSTANCE.getUrlType_Context();
		
		EClass WHEN_TYPE = eINSTANCE.getWhenType();
		
		EAttribute WHEN_TYPE__TEST = eINSTANCE.getWhenType_Test();

	}

}
