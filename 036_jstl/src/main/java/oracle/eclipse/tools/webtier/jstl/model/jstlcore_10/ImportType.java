package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

/**
 * 
 * 
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Import Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getUrl <em>Url</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getVar <em>Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getScope <em>Scope</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getVarReader <em>Var Reader</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getContext <em>Context</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getCharEncoding <em>Char Encoding</em>}</li>
 * </ul>
 * </p>
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package#getImportType()
 * @model extendedMetaData="name='import_._type' kind='elementOnly'"
 * @generated NOT
 */
public interface ImportType extends AbstractJSPTag {
	/**
	 * Returns the value of the '<em><b>Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Url</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Url</em>' attribute.
	 * @see #setUrl(String)
	 * @generated
	 */
	String getUrl();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getUrl <em>Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Url</em>' attribute.
	 * @see #getUrl()
	 * @generated
	 */
	void setUrl(String value);

	/**
	 * Returns the value of the '<em><b>Var</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Var</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Var</em>' attribute.
	 * @see #setVar(String)
	 * @generated
	 */
	String getVar();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getVar <em>Var</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Var</em>' attribute.
	 * @see #getVar()
	 * @generated
	 */
	void setVar(String value);

	/**
	 * Returns the value of the '<em><b>Scope</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Scope</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scope</em>' attribute.
	 * @see #setScope(Scope)
	 * @generated
	 */
	Scope getScope();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getScope <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scope</em>' attribute.
	 * @see #getScope()
	 * @generated
	 */
	void setScope(Scope value);

	/**
	 * Returns the value of the '<em><b>Var Reader</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Var Reader</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Var Reader</em>' attribute.
	 * @see #setVarReader(String)
	 * @generated
	 */
	String getVarReader();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getVarReader <em>Var Reader</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Var Reader</em>' attribute.
	 * @see #getVarReader()
	 * @generated
	 */
	void setVarReader(String value);

	/**
	 * Returns the value of the '<em><b>Context</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Context</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Context</em>' attribute.
	 * @see #setContext(String)
	 * @generated
	 */
	String getContext();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getContext <em>Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Context</em>' attribute.
	 * @see #getContext()
	 * @generated
	 */
	void setContext(String value);

	/**
	 * Returns the value of the '<em><b>Char Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Char Encoding</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Char Encoding</em>' attribute.
	 * @see #setCharEncoding(String)
	 * @generated
	 */
	String getCharEncoding();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType#getCharEncoding <em>Char Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Char Encoding</em>' attribute.
	 * @see #getCharEncoding()
	 * @generated
	 */
	void setCharEncoding(String value);

} // ImportType
