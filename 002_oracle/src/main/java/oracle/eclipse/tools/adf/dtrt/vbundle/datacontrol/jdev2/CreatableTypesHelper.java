/*
 * Finds creatable types by recursing from one structure into the others it reaches that resolve to
 * a Java type in the project. Every helper built on the same Project shares that project's
 * processed-name map and result list. A nested helper therefore adds straight into its caller's
 * list, and a name seen once is never walked again, which also stops cycles. A structure counts as
 * creatable when it has a constructor and no hide marker, and names in its CREATABLE_TYPES
 * property are added as well. The static entry points clear the shared state before walking; the
 * instance findCreatableTypes does not.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.log.LogUtil;

/**
 * Walks a StructureDefinition and the structures it reaches through accessors, method return types and
 * parameters, collecting the creatable types into the shared list of the project.
 */
final class CreatableTypesHelper {

    private Project _project;
    private oracle.binding.meta.StructureDefinition _definition;
    private String _className;
    /**
     * Keyed and valued by full name; it is the project's map, so a name marked here counts as
     * processed for every helper on that project.
     */
    private Map _processedTypes;
    /**
     * The same list object as the project's _creatableClasses. Additions are not deduplicated, so
     * a name listed in CREATABLE_TYPES and also found through a constructor appears twice.
     */
    private List<String> _creatableTypes;

    /**
     * Both constructors do the same work in a different argument order. The name stays null when
     * the definition is null, and then findCreatableTypes returns null.
     */
    public CreatableTypesHelper(oracle.binding.meta.StructureDefinition definition, Project classBuilder) {
        _project = classBuilder;
        _processedTypes = classBuilder._processedClassesOrTypes;
        _creatableTypes = classBuilder._creatableClasses;
        _definition = definition;
        if (_definition != null) {
            _className = _definition.getFullName();
        }
    }

    public CreatableTypesHelper(Project classBuilder, oracle.binding.meta.StructureDefinition definition) {
        _project = classBuilder;
        _processedTypes = classBuilder._processedClassesOrTypes;
        _creatableTypes = classBuilder._creatableClasses;
        _definition = definition;
        if (_definition != null) {
            _className = _definition.getFullName();
        }
    }


    private void addCreatableType(String fullname) {
        _creatableTypes.add(fullname);
    }

    private void addProcessed(String name) {
        _processedTypes.put(name, name);
    }

    /**
     * True only when addProcessed stored the name, from any helper that shares this project's map.
     */
    public boolean hasProcessed(String name) {

        if (_processedTypes.get(name) != null) {
            return true;
        }
        return false;
    }

    /**
     * Empties the project's own map and list rather than copies of them, which resets the state
     * seen by every helper on that project.
     */
    public void clear() {
        _processedTypes.clear();
        _creatableTypes.clear();
    }

    public List<String> getCreatableTypes() {
        return _creatableTypes;
    }

    public String getClassName() {

        return _className;
    }

    /**
     * Returns the shared list after walking this definition. It returns null when the definition
     * or its name is null, or when the name was already processed. Example: A has an accessor to
     * B, and B has one back to A. The walk marks A and recurses into B; B's accessor to A finds A
     * already processed and returns null, so the recursion ends.
     */
    public List<String> findCreatableTypes() throws Exception {
        if ((_className != null) && (_definition != null)) {
            if (!hasProcessed(_className)) {
                // The name is marked before the walk, not after, so a structure that reaches
                // itself is stopped on re-entry instead of recursing forever.
                addProcessed(_className);

                findInAtributes();
                findInAccessors();
                findInMethods();
                findInBuiltInOperations();
                findInConstructors();
                findInProps();
                return _creatableTypes;
            }
        }
        return null;
    }

    private void  findInAtributes() {
    }

    private void findInAccessors() throws Exception {
        Iterator iter = _definition.getAccessorDefinitions().iterator();

        while (iter.hasNext()) {
            oracle.binding.meta.AccessorDefinition accDef = (oracle.binding.meta.AccessorDefinition) iter.next();
            if (accDef.getStructure() != null) {
                // Only structures that resolve to a Java type in the project are walked; the rest
                // are skipped.
                if (isInProject(accDef.getStructure())) {
                    findInStructureDefinition(accDef.getStructure());
                }
            }
        }
    }

    private void findInMethods() {

        Iterator iter = _definition.getOperationDefinitions().iterator();
        while (iter.hasNext()) {
            oracle.binding.meta.OperationDefinition operationDef = (oracle.binding.meta.OperationDefinition) iter.next();
            if (operationDef.getOperationId() == 999) { // regular method

                if (operationDef.getOperationReturnType() != null) {
                    if (operationDef.getOperationReturnType().isAccessor()) {
                        oracle.binding.meta.AccessorDefinition returnType = (oracle.binding.meta.AccessorDefinition) operationDef
                                .getOperationReturnType();
                        // Collections of scalars are skipped; only structured return types are
                        // walked.
                        if (!returnType.isScalarCollection()) {
                            if (isInProject(returnType.getStructure())) {
                                findInStructureDefinition(returnType
                                        .getStructure());
                            }
                        }
                    }
                }

                // Structure-typed parameters are walked like return types, so a type reachable
                // only as an argument is still found.
                Iterator paramIter = operationDef.getOperationParameters().iterator();
                while (paramIter.hasNext()) {
                    oracle.binding.meta.ParameterDefinition paramDef = (oracle.binding.meta.ParameterDefinition) paramIter
                            .next();
                    if (paramDef.isAccessor()) {
                        if (isInProject(((oracle.binding.meta.AccessorDefinition) paramDef).getStructure())) {
                            findInStructureDefinition(((oracle.binding.meta.AccessorDefinition) paramDef).getStructure());
                        }
                    }
                }
            }
        }

    }


    private void findInBuiltInOperations() {
    }

    private void findInConstructors() {
        Iterator iter = _definition.getConstructorOperationDefinitions().iterator();
        // hasNext only peeks, so the while loop below still visits every constructor.
        if (iter.hasNext()) {

            String keyProp = "__HIDE_FROM_CREATORS_LIST__";
            String sHideFromCreators = (String) _definition.getProperty(keyProp);

            // The class itself is creatable when it has at least one constructor and the hide
            // property is absent or empty; any non-empty value keeps it out of the list.
            if (sHideFromCreators == null || sHideFromCreators.equals("")) {
                addCreatableType(getClassName());
            }
        }

        while (iter.hasNext()) {
            oracle.binding.meta.OperationDefinition operationDef = (oracle.binding.meta.OperationDefinition) iter.next();
            if (operationDef.getOperationId() == 999) { // regular method

                Iterator paramIter = operationDef.getOperationParameters().iterator();
                while (paramIter.hasNext()) {
                    oracle.binding.meta.ParameterDefinition paramDef = (oracle.binding.meta.ParameterDefinition) paramIter
                            .next();
                    if (paramDef.isAccessor()) {
                        if (isInProject(((oracle.binding.meta.AccessorDefinition) paramDef).getStructure())) {
                            findInStructureDefinition(((oracle.binding.meta.AccessorDefinition) paramDef).getStructure());
                        }
                    }
                }
            }
        }
    }

    /**
     * Null definitions, and names the project's type lookup cannot resolve, both give false.
     */
    private boolean isInProject(oracle.binding.meta.StructureDefinition def) {
        if(def!=null){
            if(JdevUtils.getJavaNode(_project, def.getFullName()) != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Walks a nested structure with a new helper on the same project, so its finds land in the
     * shared list. The structure's name is returned even when it was already processed. Exceptions
     * are logged and swallowed, so one failing structure does not stop the outer walk.
     */
    public String findInStructureDefinition(oracle.binding.meta.StructureDefinition structDef) {
        try {
            if(structDef == null){
                return null;
            }

            CreatableTypesHelper structuresHelper = new CreatableTypesHelper(structDef, _project);
            structuresHelper.findCreatableTypes();

            return structuresHelper.getClassName();
        } catch (Exception e) {
            LogUtil.getLogger().info(e);
        }

        return null;
    }


    /**
     * Clears the project's shared map and list first, then walks def from scratch. Returns null if
     * def or its name is null, or if the walk throws.
     */
    public static List<String> findCreatableTypes(Project classBuilder, oracle.binding.meta.StructureDefinition def) {
        try {
            CreatableTypesHelper structuresHelper = new CreatableTypesHelper(classBuilder, def);
            structuresHelper.clear();

            return structuresHelper.findCreatableTypes();
        } catch (Exception ex) {
            LogUtil.getLogger().throwing(
                    "oracle.adfdtinternal.model.ide.adapter.bean.CreatableTypesHelper", "findCreatableClasses", ex);

            return null;
        }
    }
    
    /**
     * Same as the overload above, with the arguments swapped.
     */
    public static List<String> findCreatableTypes(oracle.binding.meta.StructureDefinition def, Project classBuilder) {
        try {
            CreatableTypesHelper structuresHelper = new CreatableTypesHelper(def, classBuilder);
            structuresHelper.clear();

            return structuresHelper.findCreatableTypes();
        } catch (Exception ex) {
            LogUtil.getLogger().throwing(
                    "oracle.adfdtinternal.model.ide.adapter.bean.CreatableTypesHelper", "findCreatableClasses", ex);

            return null;
        }
    }
    
    private void findInProps() {
    	try {
    		// The cast is unchecked, so a value that is not a list of strings fails inside this
    		// try, where it is logged and printed rather than propagated.
    		List<String> types = (List<String>)_definition.getProperty(BeanDCHelper.CREATABLE_TYPES);
	        if (types != null) {
	            for (String type:types) {
	                addCreatableType(type);
	            }
	        }
    	}
    	catch(Exception e){
    		LogUtil.getLogger().throwing("oracle.adfdtinternal.model.ide.adapter.bean.CreatableTypesHelper", "findInProps", e);
    		e.printStackTrace();
    	}
    }
}
