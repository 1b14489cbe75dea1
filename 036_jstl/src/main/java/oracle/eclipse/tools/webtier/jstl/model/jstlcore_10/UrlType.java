/*
 * Models the url tag: a result variable name with its Scope, plus the string value and context
 * attributes.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface UrlType extends AbstractJSPTag {

	String getVar();

	void setVar(String var);

	Scope getScope();

	void setScope(Scope scope);

	String getValue();

	void setValue(String value);

	String getContext();

	void setContext(String value);
}
