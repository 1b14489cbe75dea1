/* Stand-in for the vendor's ADF design-time library (SliceLabel): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class SliceLabel {
	private boolean rendered;
	public void setRendered(boolean value) { rendered = value; }
}
