/*
 * Models four string attributes, name, property, value and param, each with a getter and setter,
 * none typed more narrowly.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface SetPropertyType extends AbstractJSPTag
{

	String getName();

	void setName(String value);

	String getProperty();

	void setProperty(String value);

	String getValue();

	void setValue(String value);

	String getParam();

	void setParam(String value);

} // SetPropertyType
