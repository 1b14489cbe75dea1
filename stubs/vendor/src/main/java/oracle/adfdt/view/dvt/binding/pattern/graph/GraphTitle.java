/* Stand-in for the vendor's ADF design-time library (GraphTitle): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class GraphTitle {
	private String horizontalAlignment;
	private String text;
	public void setHorizontalAlignment(String a0) { horizontalAlignment = a0; }
	public void setText(String a0) { text = a0; }
}
