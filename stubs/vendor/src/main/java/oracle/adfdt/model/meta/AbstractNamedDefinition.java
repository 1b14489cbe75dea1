/* Stand-in for the vendor's ADF design-time library (AbstractNamedDefinition): a named definition that holds its properties. */
package oracle.adfdt.model.meta;

import java.util.Hashtable;

import oracle.binding.meta.NamedDefinition;

public abstract class AbstractNamedDefinition implements NamedDefinition {
	private final Hashtable<Object, Object> props = new Hashtable<>();

	public Hashtable getProperties() { return props; }

	public Object put(String name, String value) { return props.put(name, value); }
}
