package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>Directive Include Type</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType#getFile <em>File</em>}</li>
 * </ul>
 */
public interface DirectiveIncludeType extends AbstractJSPTag
{
	/**
	 * Returns the value of the '<em><b>File</b></em>' attribute.
	 * @return the value of the '<em>File</em>' attribute.
	 * @see #setFile(String)
	 */
	String getFile();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.DirectiveIncludeType#getFile <em>File</em>}' attribute.
	 * @param value the new value of the '<em>File</em>' attribute.
	 * @see #getFile()
	 */
	void setFile(String value);

} // DirectiveIncludeType
