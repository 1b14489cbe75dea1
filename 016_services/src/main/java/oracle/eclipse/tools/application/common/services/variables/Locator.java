/*
 * Contract for turning a marker into its resolved location.
 */
package oracle.eclipse.tools.application.common.services.variables;

public interface Locator {
	
	public Location locate(Marker marker);

}
