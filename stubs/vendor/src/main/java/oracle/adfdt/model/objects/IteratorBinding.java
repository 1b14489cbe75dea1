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
				: n instanceof oracle.binding.meta.DataControlDefinition ? ((oracle.binding.meta.DataControlDefinition) n).getStructure()
				: (StructureDefinition) (v != null ? v : n instanceof StructureDefinition ? n : null);
	}
	/** The definition set, else the one its Binds names in its data control: "root" the data control's, else the accessor of its structure. */
	public NamedDefinition getNamedDefinition() {
		Object v = value("NamedDefinition");
		DataControl dc = v == null && getVOName() != null ? getDataControl() : null;
		oracle.binding.meta.DataControlDefinition d = dc != null ? dc.getDataControlDefinition() : null;
		if (d == null || "root".equals(getVOName())) return v != null ? (NamedDefinition) v : d;
		Object accessor = d.getStructure() != null ? d.getStructure().getAccessorDefinitions().find(getVOName()) : null;
		return accessor instanceof NamedDefinition ? (NamedDefinition) accessor : null;
	}
	public String getVOName() { return str("Binds"); }
	public int getRangeSize() { return num("RangeSize"); }
	public void setRangeSize(int value) { setAttribute("RangeSize", value); }
}
