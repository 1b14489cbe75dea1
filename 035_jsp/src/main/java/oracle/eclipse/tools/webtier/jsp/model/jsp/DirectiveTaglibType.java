/*
 * Models a taglib directive with three string attributes, uri, prefix and tagdir, each with a
 * getter and setter.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface DirectiveTaglibType extends AbstractJSPTag
{

	String getUri();

	void setUri(String value);

	String getPrefix();

	void setPrefix(String value);

	String getTagdir();

	void setTagdir(String value);

} // DirectiveTaglibType
