/* Stand-in for the vendor's ADF design-time library (CtrlValue): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlValue extends ControlBinding {
	public String[] getAttrNames() { return strs("AttrNames"); }
	public String getName() { return str("Name"); }
}
