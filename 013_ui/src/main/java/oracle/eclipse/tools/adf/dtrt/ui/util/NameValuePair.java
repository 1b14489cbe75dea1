package oracle.eclipse.tools.adf.dtrt.ui.util;

/**
 * A name with its value, as edited in a {@link NameValuePairControl}.
 */
public class NameValuePair {

	private final String name;

	private final String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
