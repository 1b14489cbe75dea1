/* Stand-in for the vendor's ADF design-time library (CtrlAttrs): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlAttrs extends CtrlValue {
	public String getFirstAttribute() { String[] names = getAttrNames(); return names.length > 0 ? names[0] : null; }
}
