package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 ParseNumberType contract unchanged and adds no members.
 */
public interface ParseNumberType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType {
}
