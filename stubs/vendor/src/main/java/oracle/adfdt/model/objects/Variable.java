/* Stand-in for the vendor's ADF design-time library (Variable): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Variable extends BaseElementObject {
	public String getName() { return str("Name"); }
}
