package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 ParseDateType contract unchanged and adds no members.
 */
public interface ParseDateType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType {
}
