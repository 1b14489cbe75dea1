/*
 * Dispatches on the metaclass of a tag base object to the most specific caseXXX method a subclass
 * overrides. Concrete classes are tried first, then the Facelets, JSP and base abstractions in
 * that order. The first non-null answer wins, and defaultCase answers otherwise. Every caseXXX
 * returns null here, so a subclass overrides only the cases it handles.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Calls the caseXXX method for an object's class, then for its super classes, until one returns
 * non-null; defaultCase answers when none does.
 */
public class JsptagbaseSwitch<T> extends Switch<T> {
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Identity check against the package singleton; objects of other packages are routed by
		// the inherited Switch logic and never reach doSwitch here.
		return ePackage == JsptagbasePackage.eINSTANCE;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		T result = null;
		// Concrete IDs call their own case first; the abstract IDs skip straight to the
		// inheritance checks below with a null result.
		switch (classifierID) {
			case JsptagbasePackage.DYNAMIC_JSP_TAG:
				result = caseDynamicJSPTag((DynamicJSPTag) theEObject);
				break;
			case JsptagbasePackage.JSP_DOCUMENT_ROOT:
				result = caseJSPDocumentRoot((JSPDocumentRoot) theEObject);
				break;
			case JsptagbasePackage.UNKNOWN_JSP_TAG:
				result = caseUnknownJSPTag((UnknownJSPTag) theEObject);
				break;
			case JsptagbasePackage.DYNAMIC_FACELETS_TAG:
				result = caseDynamicFaceletsTag((DynamicFaceletsTag) theEObject);
				break;
			case JsptagbasePackage.ABSTRACT_FACELETS_TAG:
			case JsptagbasePackage.ABSTRACT_JSP_TAG:
			case JsptagbasePackage.ABSTRACT_BASE_TAG:
				break;
			default:
				// An ID this package does not know goes straight to defaultCase and skips the
				// inheritance chain.
				return defaultCase(theEObject);
		}
		// Facelets before JSP: for an object that answers null in its concrete case, the Facelets
		// abstraction is asked first, then the JSP one. Example: a DynamicJSPTagImpl whose
		// concrete case returns null reaches caseAbstractJSPTag through its AbstractJSPTagImpl
		// superclass.
		if (result == null && theEObject instanceof AbstractFaceletsTag)
			result = caseAbstractFaceletsTag((AbstractFaceletsTag) theEObject);
		if (result == null && theEObject instanceof AbstractJSPTag)
			result = caseAbstractJSPTag((AbstractJSPTag) theEObject);
		// The base-tag case is the last typed fallback and is tried for every object that reaches
		// this point.
		if (result == null)
			result = caseAbstractBaseTag((AbstractBaseTag) theEObject);
		if (result == null)
			result = defaultCase(theEObject);
		return result;
	}

	public T caseAbstractBaseTag(AbstractBaseTag object) {
		return null;
	}

	public T caseAbstractFaceletsTag(AbstractFaceletsTag object) {
		return null;
	}

	public T caseAbstractJSPTag(AbstractJSPTag object) {
		return null;
	}

	public T caseDynamicFaceletsTag(DynamicFaceletsTag object) {
		return null;
	}

	public T caseDynamicJSPTag(DynamicJSPTag object) {
		return null;
	}

	public T caseJSPDocumentRoot(JSPDocumentRoot object) {
		return null;
	}

	public T caseUnknownJSPTag(UnknownJSPTag object) {
		return null;
	}
}
