/* Stand-in for the vendor's ADF design-time library (DataControl): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

public class DataControl extends BaseElementObject {
	public StructureDefinition findStructureDefinition(String a0) { return null; }
	public Object getConfigurationParent() { return null; }
	public List<? extends CreatableType> getCreatableTypes() { return new ArrayList<>(); }
	public DataControlDefinition getDataControlDefinition() { return null; }
	public Object getDefinitionClass() { return null; }
	public Object getOwnerDocument() { return null; }
	public Object getReferencePath() { return null; }
	public Object setDefinitionClass(String a0) { return null; }
}
