/*
 * A message tag model object built on AbstractJSPTag. It holds key, bundle and variable name as
 * strings plus a Scope, each with a getter and setter.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;

public interface MessageType extends AbstractJSPTag {
	public String getKey();

	public void setKey(String newValue);

	public String getBundle();

	public void setBundle(String newValue);

	public String getVar();

	public void setVar(String newValue);

	public Scope getScope();

	public void setScope(Scope newValue);
}
