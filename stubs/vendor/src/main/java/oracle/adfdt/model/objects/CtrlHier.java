/* Stand-in for the vendor's ADF design-time library (CtrlHier): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class CtrlHier extends ControlBinding {
	public void appendChild(CtrlHierTypeBinding a0) { list("CtrlHierTypeBinding").add(a0); if (getElement() != null && a0.getElement() != null) getElement().appendChild(a0.getElement()); }
	public CtrlHierTypeBinding createJUDTCtrlHierTypeBindingClass() { return new CtrlHierTypeBinding(); }
	public ArrayList getTypeBindings() { return list("CtrlHierTypeBinding"); }
	public Object removeChildNodes() { list("CtrlHierTypeBinding").clear(); if (getElement() != null) while (getElement().getFirstChild() != null) getElement().removeChild(getElement().getFirstChild()); return null; }
}
