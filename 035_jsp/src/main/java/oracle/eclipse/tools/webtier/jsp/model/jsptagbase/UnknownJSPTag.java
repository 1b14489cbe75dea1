package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

/**
 * Unknown JSP tag.
 */
public interface UnknownJSPTag extends AbstractJSPTag {
}
