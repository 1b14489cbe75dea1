/* Stand-in for the vendor's ADF design-time library (CtrlMethodAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlMethodAction extends CtrlAction {
	public String getClassName() { return str("ClassName"); }
	public String getMethodName() { return str("MethodName"); }
	public java.util.List<String> getParameterTypes() { return java.util.Arrays.asList(strs("ParameterTypes")); }
	public boolean isConstructorAction() { return bool("ConstructorAction"); }
}
