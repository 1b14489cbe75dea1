/*
 * Reuses the jstlfmt_10 FormatNumberType contract unchanged and adds no members.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

public interface FormatNumberType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType {
}
