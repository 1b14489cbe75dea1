/* Stand-in for the vendor's business components library (PropertyNameValueDef): the name and type of a property. */
package oracle.jbo.mom;

public class PropertyNameValueDef {
	private String name;
	private final Class<?> type;

	public PropertyNameValueDef(String name, Class<?> type) {
		this.name = name;
		this.type = type;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Class<?> getType() { return type; }
}
