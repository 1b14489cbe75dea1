/*
 * Models the param tag, which carries a name and a value, both as strings.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface ParamType extends AbstractJSPTag {
	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

}
