/* Stand-in for the vendor's ADF design-time library (BindingsType): a kind of model a component can be bound to, named
 * by its id in the creators' bindingsTypes. */
package oracle.adfdt.view.common.binding.provider;

public class BindingsType {
	private final String id;

	private BindingsType(String id) {
		this.id = id;
	}

	public static BindingsType create(Object displayName, String id) { return new BindingsType(id); }

	public String getId() { return id; }
}
