/* Stand-in for the vendor's data binding API (NamedDefinition): a named piece of metadata with a parent and properties. */
package oracle.binding.meta;

import java.util.Hashtable;

public interface NamedDefinition extends Definition {
	default String getName() { return null; }

	default String getFullName() { return getName(); }

	default Definition getDefinitionParent() { return null; }

	default Hashtable<Object, Object> getProperties() { return new Hashtable<>(); }

	default Object getProperty(String name) { return getProperties().get(name); }

	default DataControlDefinition getDataControlDefinition() {
		Definition p = getDefinitionParent();
		return p instanceof DataControlDefinition ? (DataControlDefinition) p
				: p instanceof NamedDefinition ? ((NamedDefinition) p).getDataControlDefinition() : null;
	}
}
