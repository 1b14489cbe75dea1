/* Stand-in for the vendor's ADF design-time library (Factory): only what the project's callers use. */
package oracle.adfdt.model.binding;

public class Factory {
	public Object create(CreateContext a0) { return null; }
	public Factory getInstance() { return null; }
}
