/* Stand-in for the vendor's ADF design-time library (AbstractNamedDefinition): only what the project's callers use. */
package oracle.adfdt.model.meta;

import java.util.Hashtable;
import oracle.binding.meta.NamedDefinition;

public class AbstractNamedDefinition implements NamedDefinition {
	public Hashtable<Object,Object> getProperties() { return null; }
	public Object put(String a0, String a1) { return null; }
}
