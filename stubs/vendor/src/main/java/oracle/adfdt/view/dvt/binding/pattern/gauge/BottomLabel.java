/* Stand-in for the vendor's ADF design-time library (BottomLabel): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class BottomLabel {
	public void getPosition() { }
	public void getText() { }
	public Object setText(Object a0) { return null; }
}
