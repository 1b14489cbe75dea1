/* Stand-in for the vendor's ADF design-time library (IteratorBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class IteratorBinding extends Executable {
	public String getDataControlName() { return str("DataControl"); }
	/** The structure the iterator goes over: set, else that of its named definition. */
	public StructureDefinition getDefinition() {
		Object v = value("Definition");
		NamedDefinition n = v == null ? getNamedDefinition() : null;
		return n instanceof oracle.binding.meta.AccessorDefinition ? ((oracle.binding.meta.AccessorDefinition) n).getStructure()
				: (StructureDefinition) (v != null ? v : n instanceof StructureDefinition ? n : null);
	}
	/** The definition set, else the one its Binds names in its data control's structure: "root" that structure, else its accessor. */
	public NamedDefinition getNamedDefinition() {
		Object v = value("NamedDefinition");
		DataControl dc = v == null && getVOName() != null ? getDataControl() : null;
		StructureDefinition root = dc != null && dc.getDataControlDefinition() != null ? dc.getDataControlDefinition().getStructure() : null;
		if (root == null || "root".equals(getVOName())) return v != null ? (NamedDefinition) v : root;
		Object accessor = root.getAccessorDefinitions().find(getVOName());
		return accessor instanceof NamedDefinition ? (NamedDefinition) accessor : null;
	}
	public String getVOName() { return str("Binds"); }
	public int getRangeSize() { return num("RangeSize"); }
	public void setRangeSize(int a0) { setAttribute("RangeSize", a0); }
}
