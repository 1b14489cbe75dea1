/* Stand-in for the vendor's ADF model library (DTContext): only what the project's callers use. */
package oracle.adf.model.adapter;

public class DTContext {
	public Object getInstance() { return null; }
}
