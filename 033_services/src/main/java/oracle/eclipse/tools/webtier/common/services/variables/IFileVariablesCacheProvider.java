/*
 * Document service handing out a file variables cache, created on request when createIfNull is
 * true.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.common.services.document.IDocumentService;

public interface IFileVariablesCacheProvider extends IDocumentService
{
    IFileVariablesCache getCache(boolean createIfNull);
}
