/* Stand-in for the vendor's ADF design-time library (AdfModelConfigurationException): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class AdfModelConfigurationException extends RuntimeException {
	public AdfModelConfigurationException() { }
}
