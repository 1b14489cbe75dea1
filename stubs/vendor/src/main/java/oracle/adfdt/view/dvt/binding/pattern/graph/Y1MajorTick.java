/* Stand-in for the vendor's ADF design-time library (Y1MajorTick): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class Y1MajorTick {
	private String tickStyle;
	public void setTickStyle(String value) { tickStyle = value; }
}
