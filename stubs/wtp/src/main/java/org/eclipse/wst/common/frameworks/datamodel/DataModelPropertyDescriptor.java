/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

public final class DataModelPropertyDescriptor {
	private final Object value;
	private final String description;

	public DataModelPropertyDescriptor(Object value) {
		this(value, null);
	}

	public DataModelPropertyDescriptor(Object value, String description) {
		this.value = value;
		this.description = description;
	}

	public Object getPropertyValue() { return value; }
	public String getPropertyDescription() { return description != null ? description : value == null ? "" : value.toString(); }

	public static DataModelPropertyDescriptor[] createDescriptors(Object[] values) {
		return createDescriptors(values, null);
	}

	public static DataModelPropertyDescriptor[] createDescriptors(Object[] values, String[] descriptions) {
		if (values == null) {
			return new DataModelPropertyDescriptor[0];
		}
		DataModelPropertyDescriptor[] d = new DataModelPropertyDescriptor[values.length];
		for (int i = 0; i < values.length; i++) {
			d[i] = new DataModelPropertyDescriptor(values[i], descriptions == null ? null : descriptions[i]);
		}
		return d;
	}
}
