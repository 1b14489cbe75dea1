/* Stand-in for the vendor's ADF design-time library (CtrlAttrs): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlAttrs extends ControlBinding {
	public String[] getAttrNames() { return strs("AttrNames"); }
}
