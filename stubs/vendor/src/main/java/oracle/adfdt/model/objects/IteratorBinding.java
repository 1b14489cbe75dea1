/* Stand-in for the vendor's ADF design-time library (IteratorBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

public class IteratorBinding extends ControlBinding implements Executable {
	private int rangeSize;
	public String getDataControlName() { return null; }
	public StructureDefinition getDefinition() { return null; }
	public NamedDefinition getNamedDefinition() { return null; }
	public String getVOName() { return null; }
	public void setRangeSize(int a0) { rangeSize = a0; }
}
