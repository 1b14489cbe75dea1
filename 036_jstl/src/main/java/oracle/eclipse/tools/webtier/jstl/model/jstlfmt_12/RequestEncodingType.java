package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 RequestEncodingType contract unchanged and adds no members.
 */
public interface RequestEncodingType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType {
}
