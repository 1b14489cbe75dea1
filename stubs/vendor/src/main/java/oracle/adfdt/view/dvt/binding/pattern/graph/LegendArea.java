/* Stand-in for the vendor's ADF design-time library (LegendArea): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class LegendArea {
	private String position;
	private Boolean rendered;
	public void setPosition(String value) { position = value; }
	public void setRendered(Boolean value) { rendered = value; }
}
