package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * Models the when tag, whose only own attribute is the test expression, held as a string.
 */
public interface WhenType extends AbstractJSPTag {

	String getTest();

	void setTest(String value);
}
