/*
 * A Variable fixed to page scope and page-compile resolution time, so it is visible only at
 * compile time; callers supply just the name, the type and the two source locations.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public class ScriptingVariable extends Variable
{
  public ScriptingVariable(String name,
                           DataType dataType,
                           ResourceLocation definitionLocation,
                           ResourceLocation locationInBaseSourceFile)
  {
    super(name,
          dataType,
          Variable.SCOPE.PAGE_SCOPE, 
          ResolutionTime.PAGE_COMPILE,
          definitionLocation,
          locationInBaseSourceFile);
  }
  
  private static final long serialVersionUID = 6372844656753108370L;
}
