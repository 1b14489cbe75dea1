/*
 * Models the JSP page directive as an EMF object with thirteen attribute features, each exposed as
 * a getter and setter pair that calls the reflective eGet or eSet inherited from
 * AbstractJSPTagImpl with a DIRECTIVE_PAGE_TYPE__* literal. The flags autoFlush, isELIgnored,
 * isErrorPage, isThreadSafe and session are typed Boolean, and the rest are String. No field in
 * this class holds a value.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * Class corresponding to complex type <code>directive.page</code> element.
 *
 */
public class DirectivePageTypeImpl extends AbstractJSPTagImpl implements DirectivePageType {

	protected DirectivePageTypeImpl() {
		super();
	}

	/**
	 * Binds this object to the DIRECTIVE_PAGE_TYPE metaclass; every literal used below must be a
	 * feature of it.
	 */
	protected EClass eStaticClass() {
		return JspPackage.Literals.DIRECTIVE_PAGE_TYPE;
	}

	/**
	 * Returns the boxed Boolean cast from eGet, so a null result is possible in type, and unboxing
	 * it directly would throw NullPointerException.
	 */
	public Boolean getAutoFlush() {
		return (Boolean)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__AUTO_FLUSH, true);
	}

	public void setAutoFlush(Boolean newAutoFlush) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__AUTO_FLUSH, newAutoFlush);
	}

	/**
	 * Buffer is a String, not a number, so the size text is kept as written and nothing is parsed
	 * here.
	 */
	public String getBuffer() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__BUFFER, true);
	}

	public void setBuffer(String newBuffer) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__BUFFER, newBuffer);
	}

	public String getContentType() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__CONTENT_TYPE, true);
	}

	public void setContentType(String newContentType) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__CONTENT_TYPE, newContentType);
	}

	public String getErrorPage() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__ERROR_PAGE, true);
	}

	public void setErrorPage(String newErrorPage) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__ERROR_PAGE, newErrorPage);
	}

	public String getExtends() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__EXTENDS, true);
	}

	public void setExtends(String newExtends) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__EXTENDS, newExtends);
	}

	/**
	 * Import is held as one String; nothing here splits a list of imports into separate entries.
	 */
	public String getImport() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IMPORT, true);
	}

	public void setImport(String newImport) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IMPORT, newImport);
	}

	public String getInfo() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__INFO, true);
	}

	public void setInfo(String newInfo) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__INFO, newInfo);
	}

	public Boolean getIsELIgnored() {
		return (Boolean)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_EL_IGNORED, true);
	}

	/**
	 * The parameter is boxed, so null is accepted as well as TRUE or FALSE, and the value goes to
	 * eSet unchanged.
	 */
	public void setIsELIgnored(Boolean newIsELIgnored) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_EL_IGNORED, newIsELIgnored);
	}

	public Boolean getIsErrorPage() {
		return (Boolean)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_ERROR_PAGE, true);
	}

	public void setIsErrorPage(Boolean newIsErrorPage) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_ERROR_PAGE, newIsErrorPage);
	}

	public Boolean getIsThreadSafe() {
		return (Boolean)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_THREAD_SAFE, true);
	}

	public void setIsThreadSafe(Boolean newIsThreadSafe) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__IS_THREAD_SAFE, newIsThreadSafe);
	}

	public String getLanguage() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__LANGUAGE, true);
	}

	public void setLanguage(String newLanguage) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__LANGUAGE, newLanguage);
	}

	public String getPageEncoding() {
		return (String)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__PAGE_ENCODING, true);
	}

	public void setPageEncoding(String newPageEncoding) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__PAGE_ENCODING, newPageEncoding);
	}

	public Boolean getSession() {
		return (Boolean)eGet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__SESSION, true);
	}

	public void setSession(Boolean newSession) {
		eSet(JspPackage.Literals.DIRECTIVE_PAGE_TYPE__SESSION, newSession);
	}

} // end of DirectivePageTypeImpl
