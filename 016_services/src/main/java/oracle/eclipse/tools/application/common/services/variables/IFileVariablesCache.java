package oracle.eclipse.tools.application.common.services.variables;

/**
 * Modifiable variables cache interface 
 * 
 */
public interface IFileVariablesCache extends IVariablesCache, IFileVariablesReadCache 
{
  /**
   * Adds one value reference
   * 
   * @param valueReference
   */
  void add( ValueReference valueReference );
}
