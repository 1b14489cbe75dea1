package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Provides access to cache shared among instances of
 * VariablesController for a particular file
 * 
 */
public interface IFileVariablesCacheProvider extends IDocumentService
{
  
  /**
   * Returns modifiable cache
   * 
   * @param useWorkingCopy
   *          indicates if cache for the working copy is required
   * @return modifiable cache
   */
  IFileVariablesCache getCache( boolean useWorkingCopy );
  
}
