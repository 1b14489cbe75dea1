package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 ParamType contract unchanged and adds no members.
 */
public interface ParamType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType {
}
