package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.webtier.common.services.variables.VariablesController;

/**
 * Internal Clients SHOULD NOT use this class directly.
 */
public final class FileVariablesCacheProvider extends TechComposingDocumentService<IFileVariablesCacheProvider>
    implements IFileVariablesCacheProvider
{
    public FileVariablesCacheProvider(IDocument doc)
    {
        super(doc);
    }

    /**
     * The first technology extension that gives a cache wins; without one, the variables
     * controller's cache of the document's file is used.
     */
    public IFileVariablesCache getCache(boolean useWorkingCopy)
    {
        for (IFileVariablesCacheProvider ext : createComposedServiceList(IFileVariablesCacheProvider.class))
        {
            final IFileVariablesCache cache = ext.getCache(useWorkingCopy);
            if (cache != null)
            {
                return cache;
            }
        }
        return getDocument().getFile() == null ? null : VariablesController.getInstance().getFileCache(getDocument().getFile(), useWorkingCopy);
    }
}
