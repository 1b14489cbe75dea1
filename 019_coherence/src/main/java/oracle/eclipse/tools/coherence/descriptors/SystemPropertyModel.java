/*
 * Holds one configuration entry: its xpath, null for entries not read from XML, the system
 * property name, its default value, and whether that default came from a -D VM argument.
 */
package oracle.eclipse.tools.coherence.descriptors;

public class SystemPropertyModel {

	private String xpath;

	private String systemProperty;

	private String defaultValue;

	private boolean defaultFromVmArguments;

	public SystemPropertyModel(String xpath, String systemProperty, String defaultValue) {
		this.xpath = xpath;
		this.systemProperty = systemProperty;
		this.defaultValue = defaultValue;
		defaultFromVmArguments = false;
	}

	public String getXpath() {
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public String getSystemProperty() {
		return systemProperty;
	}

	public void setSystemProperty(String systemProperty) {
		this.systemProperty = systemProperty;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Leaves the VM-argument flag as it is; only the two-argument form changes it.
	 */
	public void setDefaultValue(String value) {
		defaultValue = value;
	}

	public void setDefaultValue(String value, boolean fromVmArgs) {
		defaultValue = value;
		defaultFromVmArguments = fromVmArgs;
	}

	public boolean isDefaultFromVmArguments() {
		return defaultFromVmArguments;
	}

}
