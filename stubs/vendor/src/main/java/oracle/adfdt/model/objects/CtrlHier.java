/* Stand-in for the vendor's ADF design-time library (CtrlHier): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class CtrlHier extends ControlBinding {
	public void appendChild(CtrlHierTypeBinding a0) { }
	public CtrlHierTypeBinding createJUDTCtrlHierTypeBindingClass() { return new CtrlHierTypeBinding(); }
	public ArrayList getTypeBindings() { return list("TypeBindings"); }
	public Object removeChildNodes() { return null; }
}
