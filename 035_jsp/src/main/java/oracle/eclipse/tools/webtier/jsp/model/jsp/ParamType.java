/*
 * Models a name and value pair of strings, each with its own getter and setter.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface ParamType extends AbstractJSPTag
{

	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

} // ParamType
