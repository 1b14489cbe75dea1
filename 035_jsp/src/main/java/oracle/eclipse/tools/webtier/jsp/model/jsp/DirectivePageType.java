package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>Directive Page Type</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getBuffer <em>Buffer</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getContentType <em>Content Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getErrorPage <em>Error Page</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getExtends <em>Extends</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getImport <em>Import</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getInfo <em>Info</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getLanguage <em>Language</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getPageEncoding <em>Page Encoding</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsThreadSafe <em>Is Thread Safe</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getSession <em>Session</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getAutoFlush <em>Auto Flush</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsErrorPage <em>Is Error Page</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsELIgnored <em>Is EL Ignored</em>}</li>
 * </ul>
 */
public interface DirectivePageType extends AbstractJSPTag
{
	/**
	 * Returns the value of the '<em><b>Buffer</b></em>' attribute.
	 * @return the value of the '<em>Buffer</em>' attribute.
	 * @see #setBuffer(String)
	 */
	String getBuffer();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getBuffer <em>Buffer</em>}' attribute.
	 * @param value the new value of the '<em>Buffer</em>' attribute.
	 * @see #getBuffer()
	 */
	void setBuffer(String value);

	/**
	 * Returns the value of the '<em><b>Content Type</b></em>' attribute.
	 * @return the value of the '<em>Content Type</em>' attribute.
	 * @see #setContentType(String)
	 */
	String getContentType();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getContentType <em>Content Type</em>}' attribute.
	 * @param value the new value of the '<em>Content Type</em>' attribute.
	 * @see #getContentType()
	 */
	void setContentType(String value);

	/**
	 * Returns the value of the '<em><b>Error Page</b></em>' attribute.
	 * @return the value of the '<em>Error Page</em>' attribute.
	 * @see #setErrorPage(String)
	 */
	String getErrorPage();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getErrorPage <em>Error Page</em>}' attribute.
	 * @param value the new value of the '<em>Error Page</em>' attribute.
	 * @see #getErrorPage()
	 */
	void setErrorPage(String value);

	/**
	 * Returns the value of the '<em><b>Extends</b></em>' attribute.
	 * @return the value of the '<em>Extends</em>' attribute.
	 * @see #setExtends(String)
	 */
	String getExtends();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getExtends <em>Extends</em>}' attribute.
	 * @param value the new value of the '<em>Extends</em>' attribute.
	 * @see #getExtends()
	 */
	void setExtends(String value);

	/**
	 * Returns the value of the '<em><b>Import</b></em>' attribute.
	 * @return the value of the '<em>Import</em>' attribute.
	 * @see #setImport(String)
	 */
	String getImport();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getImport <em>Import</em>}' attribute.
	 * @param value the new value of the '<em>Import</em>' attribute.
	 * @see #getImport()
	 */
	void setImport(String value);

	/**
	 * Returns the value of the '<em><b>Info</b></em>' attribute.
	 * @return the value of the '<em>Info</em>' attribute.
	 * @see #setInfo(String)
	 */
	String getInfo();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getInfo <em>Info</em>}' attribute.
	 * @param value the new value of the '<em>Info</em>' attribute.
	 * @see #getInfo()
	 */
	void setInfo(String value);

	/**
	 * Returns the value of the '<em><b>Language</b></em>' attribute.
	 * @return the value of the '<em>Language</em>' attribute.
	 * @see #setLanguage(String)
	 */
	String getLanguage();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getLanguage <em>Language</em>}' attribute.
	 * @param value the new value of the '<em>Language</em>' attribute.
	 * @see #getLanguage()
	 */
	void setLanguage(String value);

	/**
	 * Returns the value of the '<em><b>Page Encoding</b></em>' attribute.
	 * @return the value of the '<em>Page Encoding</em>' attribute.
	 * @see #setPageEncoding(String)
	 */
	String getPageEncoding();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getPageEncoding <em>Page Encoding</em>}' attribute.
	 * @param value the new value of the '<em>Page Encoding</em>' attribute.
	 * @see #getPageEncoding()
	 */
	void setPageEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Is Thread Safe</b></em>' attribute.
	 * @return the value of the '<em>Is Thread Safe</em>' attribute.
	 * @see #setIsThreadSafe(Boolean)
	 */
	Boolean getIsThreadSafe();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsThreadSafe <em>Is Thread Safe</em>}' attribute.
	 * @param value the new value of the '<em>Is Thread Safe</em>' attribute.
	 * @see #getIsThreadSafe()
	 */
	void setIsThreadSafe(Boolean value);

	/**
	 * Returns the value of the '<em><b>Session</b></em>' attribute.
	 * @return the value of the '<em>Session</em>' attribute.
	 * @see #setSession(Boolean)
	 */
	Boolean getSession();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getSession <em>Session</em>}' attribute.
	 * @param value the new value of the '<em>Session</em>' attribute.
	 * @see #getSession()
	 */
	void setSession(Boolean value);

	/**
	 * Returns the value of the '<em><b>Auto Flush</b></em>' attribute.
	 * @return the value of the '<em>Auto Flush</em>' attribute.
	 * @see #setAutoFlush(Boolean)
	 */
	Boolean getAutoFlush();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getAutoFlush <em>Auto Flush</em>}' attribute.
	 * @param value the new value of the '<em>Auto Flush</em>' attribute.
	 * @see #getAutoFlush()
	 */
	void setAutoFlush(Boolean value);

	/**
	 * Returns the value of the '<em><b>Is Error Page</b></em>' attribute.
	 * @return the value of the '<em>Is Error Page</em>' attribute.
	 * @see #setIsErrorPage(Boolean)
	 */
	Boolean getIsErrorPage();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsErrorPage <em>Is Error Page</em>}' attribute.
	 * @param value the new value of the '<em>Is Error Page</em>' attribute.
	 * @see #getIsErrorPage()
	 */
	void setIsErrorPage(Boolean value);

	/**
	 * Returns the value of the '<em><b>Is EL Ignored</b></em>' attribute.
	 * @return the value of the '<em>Is EL Ignored</em>' attribute.
	 * @see #setIsELIgnored(Boolean)
	 */
	Boolean getIsELIgnored();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectivePageType#getIsELIgnored <em>Is EL Ignored</em>}' attribute.
	 * @param value the new value of the '<em>Is EL Ignored</em>' attribute.
	 * @see #getIsELIgnored()
	 */
	void setIsELIgnored(Boolean value);

} // DirectivePageType
