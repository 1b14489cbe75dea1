package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>Get Property Type</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType#getName <em>Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType#getProperty <em>Property</em>}</li>
 * </ul>
 */
public interface GetPropertyType extends AbstractJSPTag
{
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Property</b></em>' attribute.
	 * @return the value of the '<em>Property</em>' attribute.
	 * @see #setProperty(String)
	 */
	String getProperty();

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.model.jsp.GetPropertyType#getProperty <em>Property</em>}' attribute.
	 * @param value the new value of the '<em>Property</em>' attribute.
	 * @see #getProperty()
	 */
	void setProperty(String value);

} // GetPropertyType
