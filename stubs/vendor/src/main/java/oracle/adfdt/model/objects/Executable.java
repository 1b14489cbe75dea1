/* Stand-in for the vendor's ADF design-time library (Executable): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Executable extends ControlBinding {
	public Object getImplicitRefreshFlagEnum() { return value("ImplicitRefreshFlagEnum"); }
	public void setImplicitRefreshFlagEnum(Object a0) { setAttribute("ImplicitRefreshFlagEnum", a0); }
	public Object setImplicitRefreshFlagFromString(String a0) { setAttribute("ImplicitRefreshFlagFromString", a0); return null; }
}
