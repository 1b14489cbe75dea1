package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 SetLocaleType contract unchanged and adds no members.
 */
public interface SetLocaleType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType {
}
