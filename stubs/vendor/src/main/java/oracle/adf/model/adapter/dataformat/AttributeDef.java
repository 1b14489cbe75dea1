/* Stand-in for the vendor's ADF model library (AttributeDef): an attribute that holds its name, parent, type and properties. */
package oracle.adf.model.adapter.dataformat;

import java.util.Hashtable;
import java.util.Map;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;

public class AttributeDef implements AttributeDefinition<Object> {
	private final String name;
	private Definition parent;
	private String javaType, sourceType, bindPath;
	private boolean readOnly, key;
	private final Hashtable<Object, Object> props = new Hashtable<>();

	public AttributeDef(String name, Definition parent, String javaType, boolean readOnly, boolean key) {
		this.name = name;
		this.parent = parent;
		this.javaType = javaType;
		this.readOnly = readOnly;
		this.key = key;
	}

	public int getDefinitionType() { return TYPE_ATTRIBUTE; }
	public String getName() { return name; }
	public String getFullName() { return parent instanceof StructureDef ? ((StructureDef) parent).getFullName() + "." + name : name; }
	public Definition getDefinitionParent() { return parent; }
	public void setParent(Definition parent) { this.parent = parent; }
	public String getJavaTypeString() { return javaType; }
	public void setJavaTypeString(String javaType) { this.javaType = javaType; }
	public String getSourceTypeString() { return sourceType; }
	public void setSourceTypeString(String sourceType) { this.sourceType = sourceType; }
	public boolean isReadOnly() { return readOnly; }
	public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
	public boolean isKey() { return key; }
	public String getBindPath() { return bindPath; }
	public void setBindPath(String bindPath) { this.bindPath = bindPath; }
	public Hashtable<Object, Object> getProperties() { return props; }

	public void addProperty(String name, Object value) {
		if (value == null) props.remove(name);
		else props.put(name, value);
	}

	public void setProperty(String name, Object value) { addProperty(name, value); }

	public void addProperties(Map<?, ?> p) {
		if (p != null) props.putAll(p);
	}
}
