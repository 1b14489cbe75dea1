/*
 * Declares a Marker subtype that adds no members of its own.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public class VarDeclMarker extends Marker {
}
