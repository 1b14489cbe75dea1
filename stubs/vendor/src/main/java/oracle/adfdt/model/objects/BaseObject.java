/* Stand-in for the vendor's ADF design-time library (BaseObject): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class BaseObject {
	public boolean isSameDefinition(Object a0) { return false; }
}
