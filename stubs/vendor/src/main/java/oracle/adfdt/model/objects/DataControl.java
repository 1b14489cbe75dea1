/* Stand-in for the vendor's ADF design-time library (DataControl): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.List;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

public class DataControl extends BaseElementObject {
	public StructureDefinition findStructureDefinition(String id) { return find("StructureDefinition", StructureDefinition.class, id); }
	public Configuration getConfigurationParent() { return (Configuration) value("ConfigurationParent"); }
	public List<? extends CreatableType> getCreatableTypes() { return list("CreatableType"); }
	public DataControlDefinition getDataControlDefinition() { return (DataControlDefinition) value("DataControlDefinition"); }
	public Object getDefinitionClass() { return value("DefinitionClass"); }
	/** The path a data control usage names it by: the package of its configuration and its id. */
	public String getReferencePath() {
		String pkg = getConfigurationParent() != null ? getConfigurationParent().getAttribute("PackageName") : null;
		return str("ReferencePath") != null || pkg == null ? str("ReferencePath") : pkg + "." + getId();
	}
	public Object setDefinitionClass(String value) { setAttribute("DefinitionClass", value); return null; }
}
