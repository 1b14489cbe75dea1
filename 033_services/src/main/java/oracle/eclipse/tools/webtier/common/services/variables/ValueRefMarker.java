package oracle.eclipse.tools.webtier.common.services.variables;

/**
 * Classes that produce markers for ValueReference objects should inherit from
 * this class
 *
 */
public class ValueRefMarker extends Marker
{

}
