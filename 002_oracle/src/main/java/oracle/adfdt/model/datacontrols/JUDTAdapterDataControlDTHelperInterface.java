/* Stand-in for the vendor's ADF design-time library (JUDTAdapterDataControlDTHelperInterface): the hooks an
 * adapter data control hands to the design-time environment, as the project's implementation overrides them. */
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

public interface JUDTAdapterDataControlDTHelperInterface {
	StructureDef loadStructure(JUDTAdapterDataControl adapterdc, String className);

	void addCreatableTypes(JUDTAdapterDataControl adapterdc, StructureDefinition structureDef);

	DefinitionContainer getCriteriaDefinitions(StructureDefinition structureDef);

	void configureClientProject(Object dtContext, Object project, DataControl dc);
}
