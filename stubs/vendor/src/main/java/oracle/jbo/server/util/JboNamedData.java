/* Stand-in for the vendor's business components library (JboNamedData): a named, typed value. */
package oracle.jbo.server.util;

public class JboNamedData {
	private String name;
	private Object value;
	private final String typeName;

	public JboNamedData(String name, String typeName, Object value) {
		this.name = name;
		this.typeName = typeName;
		this.value = value;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTypeName() { return typeName; }
	/** The class the type name names, or null when it cannot be loaded here. */
	public Class<?> getType() {
		try {
			return typeName == null ? null : Class.forName(typeName);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }
}
