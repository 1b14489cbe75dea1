package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Forward Type</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType#getParam <em>Param</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType#getPage <em>Page</em>}</li>
 * </ul>
 */
public interface ForwardType extends AbstractJSPTag
{
	/**
	 * Returns the value of the '<em><b>Param</b></em>' reference list.
	 * The list contents are of type {@link oracle.eclipse.tools.webtier.jsp.model.jsp.ParamType}.
	 * @return the value of the '<em>Param</em>' reference list.
	 */
	EList<ParamType> getParam();

	/**
	 * Returns the value of the '<em><b>Page</b></em>' attribute.
	 * @return the value of the '<em>Page</em>' attribute.
	 * @see #setPage(String)
	 */
	String getPage();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.ForwardType#getPage <em>Page</em>}' attribute.
	 * @param value the new value of the '<em>Page</em>' attribute.
	 * @see #getPage()
	 */
	void setPage(String value);

} // ForwardType
