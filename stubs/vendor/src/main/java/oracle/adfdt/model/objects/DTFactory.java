/* Stand-in for the vendor's ADF design-time library (DTFactory): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class DTFactory extends BaseElementObject {
	public String getClassName() { return str("className"); }
	public String setClassName(String value) { setAttribute("className", value); return null; }
}
