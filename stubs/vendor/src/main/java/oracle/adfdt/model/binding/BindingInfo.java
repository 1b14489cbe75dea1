/* Stand-in for the vendor's ADF design-time library (BindingInfo): names a kind of binding. */
package oracle.adfdt.model.binding;

public class BindingInfo {
	private final String name;

	public BindingInfo(String name) { this.name = name; }
	public String getName() { return name; }
	public String toString() { return name; }
}
