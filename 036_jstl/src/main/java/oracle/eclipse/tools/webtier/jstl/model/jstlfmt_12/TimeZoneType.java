package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12;

/**
 * Reuses the jstlfmt_10 TimeZoneType contract unchanged and adds no members.
 */
public interface TimeZoneType extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType {
}
