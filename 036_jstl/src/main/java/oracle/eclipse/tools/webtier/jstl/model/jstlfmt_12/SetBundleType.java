package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 SetBundleType contract unchanged and adds no members.
 */
public interface SetBundleType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType {
}
