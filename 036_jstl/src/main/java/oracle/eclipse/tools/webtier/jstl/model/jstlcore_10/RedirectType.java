/*
 * Models the redirect tag with string url and context attributes and no other own features.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface RedirectType extends AbstractJSPTag {

	String getUrl();

	void setUrl(String value);

	String getContext();

	void setContext(String value);
}
