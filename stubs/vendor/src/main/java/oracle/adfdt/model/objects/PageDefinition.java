/* Stand-in for the vendor's ADF design-time library (PageDefinition): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class PageDefinition extends BaseElementObject {
	public String getNameSpaceUrl() { return ControlBinding.CONTROL_BINDING_XML_NAMESPACE; }
	public String getXMLElementTag() { return "pageDefinition"; }
	public Object addControlBinding(ControlBinding a0) { list("ControlBinding").add(a0); a0.setAttribute("BindingContainer", this); return null; }
	public void addControlBinding(CtrlAttrs a0, Object a1) { }
	public Object addExecutable(Executable a0) { list("Executable").add(a0); a0.setAttribute("BindingContainer", this); return null; }
	public Object addIterator(IteratorBinding a0) { list("IteratorBinding").add(a0); a0.setAttribute("BindingContainer", this); return null; }
	public Object addVariable(Variable a0) { list("Variable").add(a0); return null; }
	public Executable createActionBindingReference() { return new Executable(); }
	public Object createControlBinding(String a0, Object a1) { return null; }
	public IteratorBinding createIteratorBinding(String a0) { return null; }
	public ControlBinding findControlBinding(String a0) { return find("ControlBinding", ControlBinding.class, a0); }
	public Executable findExecutable(String a0) { return find("Executable", Executable.class, a0); }
	public IteratorBinding findIteratorBinding(String a0) { return find("IteratorBinding", IteratorBinding.class, a0); }
	public Variable findVariable(String a0) { return find("Variable", Variable.class, a0); }
	public ArrayList getControlDefs() { return list("ControlBinding"); }
	public ArrayList<IteratorBinding> getIterators() { return list("IteratorBinding"); }
	public VariablesIterator getOrCreateVariablesIterator() { VariablesIterator v = getVariablesIterator(); if (v == null) setAttribute("VariablesIterator", v = new VariablesIterator()); return v; }
	public VariablesIterator getVariablesIterator() { return (VariablesIterator) value("VariablesIterator"); }
	public Object removeControlBinding(ControlBinding a0) { list("ControlBinding").remove(a0); return null; }
	public Object removeExecutable(Object a0) { list("Executable").remove(a0); return null; }
	public Object removeIteratorBinding(IteratorBinding a0) { list("IteratorBinding").remove(a0); return null; }
	public String setPackageName(String a0) { setAttribute("PackageName", a0); return null; }
}
