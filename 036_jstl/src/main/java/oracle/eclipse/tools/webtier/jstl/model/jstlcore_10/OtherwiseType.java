/*
 * Models the otherwise tag, which adds nothing beyond the base JSP tag.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface OtherwiseType extends AbstractJSPTag {

}
