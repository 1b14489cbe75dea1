/* Stand-in for the vendor's ADF design-time library (AccessorIterator): an iterator over the rows of an accessor (Binds) of
 * the current row of its master iterator (MasterBinding, an iterator of the same page definition). */
package oracle.adfdt.model.objects;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class AccessorIterator extends IteratorBinding {
	/** The master set, else the iterator of the page definition that MasterBinding names. */
	public IteratorBinding getMasterIterator() {
		Object v = value("MasterIterator");
		return v == null && getBindingContainer() != null ? getBindingContainer().findIteratorBinding(getMasterIteratorBinding()) : (IteratorBinding) v;
	}
	public String getMasterIteratorBinding() { return str("MasterBinding"); }
	/** The definition set, else the accessor its Binds names in the structure of its master's rows. */
	public NamedDefinition getNamedDefinition() {
		Object v = value("NamedDefinition");
		IteratorBinding master = v == null ? getMasterIterator() : null;
		StructureDefinition rows = master != null ? master.getDefinition() : null;
		Object accessor = rows != null && getVOName() != null ? rows.getAccessorDefinitions().find(getVOName()) : null;
		return v != null ? (NamedDefinition) v : accessor instanceof NamedDefinition ? (NamedDefinition) accessor : null;
	}
}
