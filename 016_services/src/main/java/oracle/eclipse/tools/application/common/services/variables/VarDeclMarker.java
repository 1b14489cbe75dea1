package oracle.eclipse.tools.application.common.services.variables;

/**
 * Variable declaration markers
 */
public class VarDeclMarker extends Marker
{
}
