/* Stand-in for the vendor's ADF design-time library (CtrlMethodAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlMethodAction extends CtrlAction {
	public String getClassName() { return null; }
	public String getMethodName() { return null; }
	public Object getParameterTypes() { return null; }
	public boolean isConstructorAction() { return false; }
}
