/* Stand-in for the vendor's ADF design-time library (CtrlMethodAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlMethodAction extends CtrlAction {
	public String getClassName() { return str("ClassName"); }
	public String getMethodName() { return str("MethodName"); }
	public Object getParameterTypes() { return (Object) value("ParameterTypes"); }
	public boolean isConstructorAction() { return bool("ConstructorAction"); }
}
