package oracle.eclipse.tools.application.common.services.variables;

import java.util.Set;

/**
 * Read only cache interface
 * 
 */
public interface IFileVariablesReadCache extends IVariablesReadCache
{
  /**
   * Returns all value references in the cache
   * 
   * @return all value references in the cache, <code>null</code> means no results
   */
  public Set<ValueReference> getReferences();
  
  /**
   * Checks if the cache has references
   * 
   * @return <code>true</code> if the cache has references
   */
  public boolean hasReference( ValueReference reference );

}
