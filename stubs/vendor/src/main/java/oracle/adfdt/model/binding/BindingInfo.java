/* Stand-in for the vendor's ADF design-time library (BindingInfo): a kind of binding: its element name and the class of its objects. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.objects.BaseElementObject;

public class BindingInfo {
	private final String name;
	private final Class<? extends BaseElementObject> type;

	public BindingInfo(String name, Class<? extends BaseElementObject> type) {
		this.name = name;
		this.type = type;
	}

	public String getName() { return name; }
	public Class<? extends BaseElementObject> getType() { return type; }
	public String toString() { return name; }
}
