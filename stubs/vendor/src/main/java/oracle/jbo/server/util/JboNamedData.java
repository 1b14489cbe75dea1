/* Stand-in for the vendor's business components library (JboNamedData): only what the project's callers use. */
package oracle.jbo.server.util;

public class JboNamedData {
	public String getName() { return null; }
	public Object getType() { return null; }
	public String getTypeName() { return null; }
	public Object getValue() { return null; }
}
