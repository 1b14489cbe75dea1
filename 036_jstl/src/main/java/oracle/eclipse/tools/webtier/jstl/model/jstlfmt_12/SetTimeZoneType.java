package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 SetTimeZoneType contract unchanged and adds no members.
 */
public interface SetTimeZoneType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType {
}
