/* Stand-in for the vendor's ADF design-time library (Executable): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Executable extends ControlBinding {
	public Object getImplicitRefreshFlagEnum() { return value("ImplicitRefreshFlagEnum"); }
	public void setImplicitRefreshFlagEnum(Object value) { setAttribute("ImplicitRefreshFlagEnum", value); }
	public Object setImplicitRefreshFlagFromString(String value) { setAttribute("ImplicitRefreshFlagFromString", value); return null; }
}
