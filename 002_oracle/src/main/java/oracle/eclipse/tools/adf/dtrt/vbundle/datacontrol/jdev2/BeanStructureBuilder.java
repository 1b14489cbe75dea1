/*
 * Collects the names of creatable types for an adapter data control and registers each of them
 * with that control. build reads the control's native definition and chooses one of two walks,
 * depending on useDefinitionProvider. It then adds every name the walk returns through
 * addCreatableType. Each walk creates a fresh Project around the manager, runs a helper against
 * it, and disposes the project before returning the list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.List;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

public final class BeanStructureBuilder {
	
	private BeanStructureBuilder() {}

	public static void build(IDTRTManager manager, JUDTAdapterDataControl datacontrol) throws Exception{
		
		AbstractDefinition nativedefinition = (AbstractDefinition)datacontrol.getNativeDataControlDefinition();
		
		List<String> creatables = handleBeanStructure(manager, nativedefinition);
		
		for(String creatable:creatables){
			datacontrol.addCreatableType(creatable);
		}
		
	}

	private static List<String> handleBeanStructure(IDTRTManager manager, AbstractDefinition definition) throws Exception{
		
        final StructureDefinition structdefinition = definition.getStructure();

        assert (structdefinition != null);

        // Provider-backed definitions go through CreatableTypesHelper; all others are handed to
        // StructureDefinitionBuilder.
        if (definition.useDefinitionProvider()) {
            return build(manager, structdefinition);
        } else {
            return buildJSR227Beans(manager, structdefinition);
        }

	}
	
    private static List<String> buildJSR227Beans(IDTRTManager manager, StructureDefinition structdefinition) throws Exception{

    	Project project = new Project(manager);
    	
        final StructureDefinitionBuilder builder = new StructureDefinitionBuilder(
                structdefinition, project);
        builder.build();
        
        project.dispose();
        
        return builder.getCreatableClasses();
    }
    
    private static List<String> build(IDTRTManager manager, StructureDefinition structdefinition) throws Exception{
    	
    	Project project = new Project(manager);
    	CreatableTypesHelper structuresHelper = new CreatableTypesHelper(
                project, structdefinition);
        List<String> types = structuresHelper.findCreatableTypes();
        
        // dispose only drops the project's manager reference, and the returned list is the
        // project's own result list, so the types are still readable after dispose.
        project.dispose();
        
        return types;
    }
}
