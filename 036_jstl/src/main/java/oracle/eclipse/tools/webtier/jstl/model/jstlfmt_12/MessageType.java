package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 MessageType contract unchanged and adds no members.
 */
public interface MessageType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType {
}
