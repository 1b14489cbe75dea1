/*
 * Declares no members of its own, so it behaves as Marker.
 */
package oracle.eclipse.tools.application.common.services.variables;

public class ValueRefMarker extends Marker {

}
