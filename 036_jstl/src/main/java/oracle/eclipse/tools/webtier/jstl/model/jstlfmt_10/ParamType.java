/*
 * A tag model object on AbstractJSPTag that holds one string value through a getter and setter.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface ParamType extends AbstractJSPTag {
	public String getValue();

	public void setValue(String newValue);
}
