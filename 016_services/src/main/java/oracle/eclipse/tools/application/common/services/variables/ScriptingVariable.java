package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a variable used in scripting languages.  
 * Scripting variables are {@link SCOPE#PAGE_SCOPE} and {@link ResolutionTime#PAGE_COMPILE}.
 */
public class ScriptingVariable extends Variable {

    private static final long serialVersionUID = 6372844656753108370L;
    
    /**
     * Creates a new ScriptingVariable
     * @param name the variable name
     * @param dataType the DataType of the variable
     * @param definitionLocation location where the var was introduced into the application
     * @param locationInBaseSourceFile the location in the base file (e.g., MyClass.js or Page123.jsp)
     * referenced by this var that is relevant to the variable (e.g., where the variable is defined in a script in the 
     * .js file or MyClass.js or where the script block is in Page123.jsp)
     */
    public ScriptingVariable(String name, DataType dataType, ResourceLocation definitionLocation, ResourceLocation locationInBaseSourceFile) {
        // Scope and resolution time are fixed for every scripting variable; only name, type and
        // locations vary.
        super(name, dataType, SCOPE.PAGE_SCOPE, ResolutionTime.PAGE_COMPILE, definitionLocation, locationInBaseSourceFile);
    }
}
