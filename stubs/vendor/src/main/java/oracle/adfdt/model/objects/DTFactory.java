/* Stand-in for the vendor's ADF design-time library (DTFactory): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class DTFactory {
	public String getClassName() { return null; }
}
