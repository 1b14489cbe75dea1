/* Stand-in for the vendor's business components library (PropertyNameValueDef): only what the project's callers use. */
package oracle.jbo.mom;

public class PropertyNameValueDef {
	public String getName() { return null; }
	public Class getType() { return null; }
}
