package oracle.eclipse.tools.webtier.common.services.variables;

/**
 * Defines a capability to locate a Marker into a Location.
 */
public interface Locator
{
  /**
   * Given an input Marker return a Location object which contains substantially the underlying URL
   * and offset values corresponding to the origin of the marker if possible. If not possible to
   * locate the marker then null should be returned.
   */
  Location locate(Marker marker);
}
