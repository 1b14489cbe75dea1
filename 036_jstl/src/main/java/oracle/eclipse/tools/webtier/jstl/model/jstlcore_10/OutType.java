/*
 * Models the out tag: string value and default attributes plus an escapeXml flag.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface OutType extends AbstractJSPTag {
	String getValue();

	void setValue(String value);

	String getDefault();

	void setDefault(String value);

	/**
	 * Boxed Boolean, so the flag can also hold null.
	 */
	Boolean getEscapeXml();

	void setEscapeXml(Boolean value);

}
