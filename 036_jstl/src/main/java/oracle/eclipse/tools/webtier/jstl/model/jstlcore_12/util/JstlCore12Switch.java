/*
 * Dispatches an object from the JSTL core 1.2 model to a typed handler method and returns that
 * handler's result. The inherited Switch entry point routes an object here by its classifier ID
 * once isSwitchFor accepts its package. doSwitch then casts the object and asks handlers from most
 * specific to most general: the 1.2 type, its JSTL core 1.0 counterpart, AbstractJSPTag,
 * AbstractBaseTag, and finally defaultCase. The first non-null answer wins. Every handler returns
 * null here, so a subclass overrides only the cases it cares about and lets the rest fall through.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Generic visitor over the 1.2 tag model, where T is whatever a subclass computes per object and
 * null means "no answer, try the next more general case".
 */
public class JstlCore12Switch<T> extends Switch<T> {

	/**
	 * Static, so all instances share one package reference. isSwitchFor compares it by identity,
	 * so it must be the same singleton the model objects belong to.
	 */
	protected static JstlCore12Package modelPackage;

	public JstlCore12Switch() {

		// Assigned lazily on first construction, and later instances reuse the value already set.
		// The field stays null until some instance has been constructed.
		if (modelPackage == null) {
			modelPackage = JstlCore12Package.eINSTANCE;
		}

	}

	/**
	 * Accepts only the 1.2 package itself. For objects whose class lives in another package, the
	 * inherited Switch logic walks up the supertypes instead of calling the int-keyed doSwitch
	 * below.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Uses reference equality rather than equals, so a different EPackage instance describing
		// the same namespace is not matched.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Every listed branch follows the same chain, and the order matters: moving a general case
	 * such as caseAbstractBaseTag earlier would shadow any more specific override. For example, a
	 * subclass that overrides caseIfType to return "if" and caseAbstractJSPTag to return "tag"
	 * gets "if" for an IfType. A WhenType passes null through caseWhenType and
	 * caseJstlCore10_WhenType and ends with "tag".
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// classifierID is the object's classifier ID within modelPackage.
		switch (classifierID) {
			case JstlCore12Package.CATCH_TYPE: {
				// The cast relies on the classifier ID matching the object's actual class. A
				// mismatched ID would throw ClassCastException here before any handler runs.
				CatchType catchType = (CatchType) theEObject;
				T result = caseCatchType(catchType);
				// Passing a 1.2 CatchType to the 1.0 handler compiles only because the 1.2 type is
				// a subtype of the 1.0 one. As a result, a visitor written for 1.0 tags also
				// answers for their 1.2 forms.
				if (result == null)
					result = caseJstlCore10_CatchType(catchType);
				if (result == null)
					result = caseAbstractJSPTag(catchType);
				// AbstractBaseTag is tried after AbstractJSPTag, so the JSP-level handler takes
				// precedence when a subclass overrides both.
				if (result == null)
					result = caseAbstractBaseTag(catchType);
				// defaultCase receives the uncast object, which is the same reference as
				// catchType, so overrides see it only as an EObject.
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.CHOOSE_TYPE: {
				ChooseType chooseType = (ChooseType) theEObject;
				T result = caseChooseType(chooseType);
				if (result == null)
					result = caseJstlCore10_ChooseType(chooseType);
				if (result == null)
					result = caseAbstractJSPTag(chooseType);
				if (result == null)
					result = caseAbstractBaseTag(chooseType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.OUT_TYPE: {
				OutType outType = (OutType) theEObject;
				T result = caseOutType(outType);
				if (result == null)
					result = caseJstlCore10_OutType(outType);
				if (result == null)
					result = caseAbstractJSPTag(outType);
				if (result == null)
					result = caseAbstractBaseTag(outType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.IF_TYPE: {
				IfType ifType = (IfType) theEObject;
				T result = caseIfType(ifType);
				if (result == null)
					result = caseJstlCore10_IfType(ifType);
				if (result == null)
					result = caseAbstractJSPTag(ifType);
				if (result == null)
					result = caseAbstractBaseTag(ifType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.IMPORT_TYPE: {
				ImportType importType = (ImportType) theEObject;
				T result = caseImportType(importType);
				if (result == null)
					result = caseJstlCore10_ImportType(importType);
				if (result == null)
					result = caseAbstractJSPTag(importType);
				if (result == null)
					result = caseAbstractBaseTag(importType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.FOR_EACH_TYPE: {
				ForEachType forEachType = (ForEachType) theEObject;
				T result = caseForEachType(forEachType);
				if (result == null)
					result = caseJstlCore10_ForEachType(forEachType);
				if (result == null)
					result = caseAbstractJSPTag(forEachType);
				if (result == null)
					result = caseAbstractBaseTag(forEachType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.FOR_TOKENS_TYPE: {
				ForTokensType forTokensType = (ForTokensType) theEObject;
				T result = caseForTokensType(forTokensType);
				if (result == null)
					result = caseJstlCore10_ForTokensType(forTokensType);
				if (result == null)
					result = caseAbstractJSPTag(forTokensType);
				if (result == null)
					result = caseAbstractBaseTag(forTokensType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.OTHERWISE_TYPE: {
				OtherwiseType otherwiseType = (OtherwiseType) theEObject;
				T result = caseOtherwiseType(otherwiseType);
				if (result == null)
					result = caseJstlCore10_OtherwiseType(otherwiseType);
				if (result == null)
					result = caseAbstractJSPTag(otherwiseType);
				if (result == null)
					result = caseAbstractBaseTag(otherwiseType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.PARAM_TYPE: {
				ParamType paramType = (ParamType) theEObject;
				T result = caseParamType(paramType);
				if (result == null)
					result = caseJstlCore10_ParamType(paramType);
				if (result == null)
					result = caseAbstractJSPTag(paramType);
				if (result == null)
					result = caseAbstractBaseTag(paramType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.REDIRECT_TYPE: {
				RedirectType redirectType = (RedirectType) theEObject;
				T result = caseRedirectType(redirectType);
				if (result == null)
					result = caseJstlCore10_RedirectType(redirectType);
				if (result == null)
					result = caseAbstractJSPTag(redirectType);
				if (result == null)
					result = caseAbstractBaseTag(redirectType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.REMOVE_TYPE: {
				RemoveType removeType = (RemoveType) theEObject;
				T result = caseRemoveType(removeType);
				if (result == null)
					result = caseJstlCore10_RemoveType(removeType);
				if (result == null)
					result = caseAbstractJSPTag(removeType);
				if (result == null)
					result = caseAbstractBaseTag(removeType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.SET_TYPE: {
				SetType setType = (SetType) theEObject;
				T result = caseSetType(setType);
				if (result == null)
					result = caseJstlCore10_SetType(setType);
				if (result == null)
					result = caseAbstractJSPTag(setType);
				if (result == null)
					result = caseAbstractBaseTag(setType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.URL_TYPE: {
				UrlType urlType = (UrlType) theEObject;
				T result = caseUrlType(urlType);
				if (result == null)
					result = caseJstlCore10_UrlType(urlType);
				if (result == null)
					result = caseAbstractJSPTag(urlType);
				if (result == null)
					result = caseAbstractBaseTag(urlType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case JstlCore12Package.WHEN_TYPE: {
				WhenType whenType = (WhenType) theEObject;
				T result = caseWhenType(whenType);
				if (result == null)
					result = caseJstlCore10_WhenType(whenType);
				if (result == null)
					result = caseAbstractJSPTag(whenType);
				if (result == null)
					result = caseAbstractBaseTag(whenType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// Classifier IDs outside CATCH_TYPE to WHEN_TYPE go straight to defaultCase without any
			// tag-level fallback.
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Handlers for the 1.2-specific types. Returning null here is what lets the chain in doSwitch
	 * continue to the 1.0 and tag-level cases.
	 */
	public T caseCatchType(CatchType object) {
		return null;
	}

	public T caseChooseType(ChooseType object) {
		return null;
	}

	public T caseOutType(OutType object) {
		return null;
	}

	public T caseIfType(IfType object) {
		return null;
	}

	public T caseImportType(ImportType object) {
		return null;
	}

	public T caseForEachType(ForEachType object) {
		return null;
	}

	public T caseForTokensType(ForTokensType object) {
		return null;
	}

	public T caseOtherwiseType(OtherwiseType object) {
		return null;
	}

	public T caseParamType(ParamType object) {
		return null;
	}

	public T caseRedirectType(RedirectType object) {
		return null;
	}

	public T caseRemoveType(RemoveType object) {
		return null;
	}

	public T caseSetType(SetType object) {
		return null;
	}

	public T caseUrlType(UrlType object) {
		return null;
	}

	public T caseWhenType(WhenType object) {
		return null;
	}

	/**
	 * The most general model-specific fallback, reached for each 1.2 type after its 1.0 and
	 * AbstractJSPTag handlers return null.
	 */
	public T caseAbstractBaseTag(AbstractBaseTag object) {
		return null;
	}

	/**
	 * Shared handler for all the tag types listed in doSwitch. Overriding it gives one answer for
	 * every tag that has no more specific override returning non-null.
	 */
	public T caseAbstractJSPTag(AbstractJSPTag object) {
		return null;
	}

	/**
	 * Handlers keyed by the JSTL core 1.0 types, called with 1.2 objects as their second choice.
	 * The fully qualified parameter types avoid clashing with the imported 1.2 classes of the same
	 * simple names.
	 */
	public T caseJstlCore10_CatchType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType object) {
		return null;
	}

	public T caseJstlCore10_ChooseType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType object) {
		return null;
	}

	public T caseJstlCore10_OutType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType object) {
		return null;
	}

	public T caseJstlCore10_IfType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType object) {
		return null;
	}

	public T caseJstlCore10_ImportType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType object) {
		return null;
	}

	public T caseJstlCore10_ForEachType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType object) {
		return null;
	}

	public T caseJstlCore10_ForTokensType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType object) {
		return null;
	}

	public T caseJstlCore10_OtherwiseType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType object) {
		return null;
	}

	public T caseJstlCore10_ParamType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType object) {
		return null;
	}

	public T caseJstlCore10_RedirectType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType object) {
		return null;
	}

	public T caseJstlCore10_RemoveType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType object) {
		return null;
	}

	public T caseJstlCore10_SetType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType object) {
		return null;
	}

	public T caseJstlCore10_UrlType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType object) {
		return null;
	}

	public T caseJstlCore10_WhenType(
			oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType object) {
		return null;
	}

	/**
	 * The last resort in every branch and the sole result for unlisted classifier IDs. Because it
	 * also returns null, an unmatched object produces null from doSwitch unless a subclass
	 * overrides this method.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
