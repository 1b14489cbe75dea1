/* Stand-in for the vendor's ADF design-time library (PageDefinition): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;

public class PageDefinition extends BaseElementObject {
	private Object nodeObjectAsObject;
	public Object addControlBinding(ControlBinding a0) { return null; }
	public void addControlBinding(CtrlAttrs a0, Object a1) { }
	public Object addExecutable(Executable a0) { return null; }
	public Object addIterator(IteratorBinding a0) { return null; }
	public Object addVariable(Variable a0) { return null; }
	public Object findControlBinding(String a0) { return null; }
	public Object findExecutable(String a0) { return null; }
	public Object findIteratorBinding(String a0) { return null; }
	public Variable findVariable(String a0) { return null; }
	public ArrayList getControlDefs() { return new ArrayList<>(); }
	public ArrayList<IteratorBinding> getIterators() { return new ArrayList<>(); }
	public Object getNodeObjectAsObject() { return nodeObjectAsObject; }
	public VariablesIterator getOrCreateVariablesIterator() { return null; }
	public VariablesIterator getVariablesIterator() { return null; }
	public Object removeControlBinding(ControlBinding a0) { return null; }
	public Object removeExecutable(Object a0) { return null; }
	public Object removeIteratorBinding(IteratorBinding a0) { return null; }
	public void setNodeObjectAsObject(Object a0) { nodeObjectAsObject = a0; }
	public String setPackageName(String a0) { return null; }
}
