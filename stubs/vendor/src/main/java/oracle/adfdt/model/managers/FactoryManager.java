/* Stand-in for the vendor's ADF design-time library (FactoryManager): only what the project's callers use. */
package oracle.adfdt.model.managers;

public class FactoryManager {
	public Object getInstance() { return null; }
}
