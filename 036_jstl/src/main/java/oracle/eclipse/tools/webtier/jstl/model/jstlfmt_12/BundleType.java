/*
 * Reuses the jstlfmt_10 BundleType contract unchanged and declares no members of its own.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

public interface BundleType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType {
}
