/* Stand-in for the vendor's ADF design-time library (IteratorBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class IteratorBinding extends Executable {
	public String getDataControlName() { return str("DataControl"); }
	public StructureDefinition getDefinition() { return (StructureDefinition) value("Definition"); }
	public NamedDefinition getNamedDefinition() { return (NamedDefinition) value("NamedDefinition"); }
	public String getVOName() { return str("VOName"); }
	public int getRangeSize() { return num("RangeSize"); }
	public void setRangeSize(int a0) { setAttribute("RangeSize", a0); }
}
