/*
 * Variable that is never marked scriptable. The public constructor fixes request scope and
 * page-run-or-compile resolution, while subclasses may pick any scope that the assertion allows.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A Variable that should not be considered to exist in code
 */
public class ArtificialVariable extends Variable
{
     
  private static final long serialVersionUID = -6573934284326842778L;

  public ArtificialVariable(String name, DataType type, ResourceLocation definitionLocation, ResourceLocation locationInBaseSourceFile)
  {
    // Defaults are request scope with resolution at page run or compile.
    this(name, type, SCOPE.REQUEST_SCOPE, ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation, locationInBaseSourceFile);
  }

  protected ArtificialVariable(
      String name, 
      DataType type,
      SCOPE scope, 
      ResolutionTime resolutionTime,
      ResourceLocation definitionLocation,
      ResourceLocation locationInBaseSourceFile)
  {
    super(name, type, scope, resolutionTime, definitionLocation, locationInBaseSourceFile);
    
    // Checked only when assertions are enabled, and it limits subclasses to the five listed
    // scopes.
    assert (scope == SCOPE.PAGE_SCOPE || scope == SCOPE.REQUEST_SCOPE || scope == SCOPE.SESSION_SCOPE || scope == SCOPE.APPLICATION_SCOPE || scope == SCOPE.NONE_SCOPE);
   
    // Set after the superclass constructor, so it overrides whatever that constructor chose.
    setScriptable(false);
  }
}
