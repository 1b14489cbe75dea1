/* Stand-in for the vendor's ADF design-time library (JUDTAdapterDataControl): an adapter data control of the
 * configuration; it holds named properties and creatable types, and the design-time helper installed for all. */
package oracle.adfdt.model.datacontrols;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.objects.CreatableType;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DataControlDefinition;

public class JUDTAdapterDataControl extends DataControl {
	private static JUDTAdapterDataControlDTHelperInterface helper;
	private final Map<String, Object> properties = new HashMap<>();

	public JUDTAdapterDataControl() {
	}

	public static void initalizeAdapterDCHelperInterface(JUDTAdapterDataControlDTHelperInterface h) {
		helper = h;
	}

	static JUDTAdapterDataControlDTHelperInterface getHelper() {
		return helper;
	}

	/** The definition the data control was made from. */
	public DataControlDefinition getNativeDataControlDefinition() {
		return getDataControlDefinition();
	}

	/** Adds a creatable type for the class of that full name. */
	public void addCreatableType(String fullName) {
		CreatableType type = new CreatableType();
		type.setAttribute("FullName", fullName);
		list("CreatableType").add(type);
	}

	/** Takes the definition the data control is made from: its name and structure. */
	public void initializeFromDef(final AbstractDefinition def) {
		setAttribute("DataControlDefinition", def);
	}

	public void setFactoryClass(String className) {
		setAttribute("FactoryClass", className);
	}

	public void addProperty(String name, Object value) {
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** Whether the attribute of that name reads "true". */
	public boolean getBooleanTrueAttribute(String name) {
		return Boolean.parseBoolean(getAttribute(name));
	}
}
