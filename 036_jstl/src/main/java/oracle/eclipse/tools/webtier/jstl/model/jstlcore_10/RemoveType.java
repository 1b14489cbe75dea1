/*
 * Models the remove tag: the name of a variable to remove and the Scope it lives in.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface RemoveType extends AbstractJSPTag {

	String getVar();

	void setVar(String var);

	Scope getScope();

	void setScope(Scope scope);
}
