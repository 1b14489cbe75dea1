/* Stand-in for the vendor's ADF design-time library (JUDTAdapterDataControl): an adapter data control of the
 * configuration; it holds named properties and creatable types, and the design-time helper installed for all. */
package oracle.adfdt.model.datacontrols;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.adfdt.model.objects.CreatableType;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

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

	/**
	 * The definition the data control was made from; one named after the data control, without
	 * structure, for a data control read from its configuration file whose structure is not loaded.
	 */
	public DataControlDefinition getNativeDataControlDefinition() {
		DataControlDefinition definition = super.getDataControlDefinition();
		return definition != null ? definition : new AbstractDefinition(createStructure(null));
	}

	private DataControlStructure createStructure(final StructureDefinition structure) {
		return new DataControlStructure() {
			public String getName() { return getId(); }
			public Node getMetadata() { return null; }
			public StructureDefinition getStructure() { return structure; }
		};
	}

	/** Adds a creatable type for the class of that full name. */
	public void addCreatableType(String fullName) {
		CreatableType type = new CreatableType();
		type.setAttribute("FullName", fullName);
		list("CreatableType").add(type);
	}

	/**
	 * The definition the data control was made from, else the one the design-time helper loads
	 * for its definition class (a data control read from its configuration file).
	 */
	public DataControlDefinition getDataControlDefinition() {
		DataControlDefinition definition = super.getDataControlDefinition();
		if (definition == null && helper != null && getDefinitionClass() != null) {
			final StructureDef structure = helper.loadStructure(this, String.valueOf(getDefinitionClass()));
			if (structure != null) {
				definition = new AbstractDefinition(createStructure(structure));
				setAttribute("DataControlDefinition", definition);
			}
		}
		return definition;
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
