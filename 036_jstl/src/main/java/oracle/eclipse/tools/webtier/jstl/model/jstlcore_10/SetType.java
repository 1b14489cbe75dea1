/*
 * Models the set tag, holding var, value, target and property as strings and the scope as a Scope
 * value from the shared JSP tag base model.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface SetType extends AbstractJSPTag {

	String getVar();

	void setVar(String value);

	String getValue();

	void setValue(String value);

	String getTarget();

	void setTarget(String value);

	String getProperty();

	void setProperty(String value);

	Scope getScope();

	void setScope(Scope value);
}
