/* Stand-in for the vendor's ADF design-time library (TopLabel): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class TopLabel {
	public Object getPosition() { return null; }
	public Object getText() { return null; }
	public Object setText(Object a0) { return null; }
}
