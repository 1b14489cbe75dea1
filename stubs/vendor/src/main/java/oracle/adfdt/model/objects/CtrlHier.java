/* Stand-in for the vendor's ADF design-time library (CtrlHier): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class CtrlHier extends ControlBinding {
	public void appendChild(CtrlHierTypeBinding typeBinding) { list("CtrlHierTypeBinding").add(typeBinding); if (getElement() != null && typeBinding.getElement() != null) getElement().appendChild(typeBinding.getElement()); }
	public CtrlHierTypeBinding createJUDTCtrlHierTypeBindingClass() { return new CtrlHierTypeBinding(); }
	public ArrayList getTypeBindings() { return list("CtrlHierTypeBinding"); }
	public Object removeChildNodes() { list("CtrlHierTypeBinding").clear(); if (getElement() != null) while (getElement().getFirstChild() != null) getElement().removeChild(getElement().getFirstChild()); return null; }
}
