/* Stand-in for the vendor's ADF design-time library (CtrlMethodAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlMethodAction extends CtrlAction {
	public String getClassName() { return str("ClassName"); }
	public String getMethodName() { return str("MethodName"); }
	/** The type names of its parameters, in their order. */
	public java.util.List<String> getParameterTypes() { java.util.List<String> l = new java.util.ArrayList<>(); for (oracle.jbo.server.util.JboNamedData d : getParameters()) l.add(d.getTypeName()); return l; }
	public boolean isConstructorAction() { return bool("ConstructorAction"); }
}
