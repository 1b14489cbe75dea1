/*
 * Base for variant adapter factories that, by default, adapt no context: isFactoryFor reports
 * false and getVariantContext returns null, so subclasses override both. Subclasses get the shared
 * IVariantFactory from the plugin activator's default instance. They can also resolve a context's
 * document by adapting the context to an IFile and then that file to an IDocument.
 */
package oracle.eclipse.tools.application.common.services.metadata.query;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVariantFactory;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

public abstract class AbstractVariantContextAdapterFactory implements IVariantContextAdapterFactory
{

    /**
     * Default no-arg constructor (required for extension point)
     */
    public AbstractVariantContextAdapterFactory()
    {
        super();
        
    }

    public boolean isFactoryFor(IMetaDataModelContext context)
    {
        // Callers invoke getVariantContext only after this returns true, so this default keeps the
        // factory out of use.
        return false;
    }
    
    public IVariant getVariantContext(IMetaDataModelContext context)
    {
        return null;
    }
    
    /**
     * @return factory for creating IVariant instances.
     */
    protected IVariantFactory getVariantFactory()
    {
        return Activator.getDefault().getVariantFactory();
    }
    
    /**
     * @param context
     * @return the IDocument that is associated with this context
     */
    protected IDocument getDocument(IMetaDataModelContext context)
    {
        final IFile file = context.getAdapter(IFile.class);
        // A context without a file adapter yields null rather than an exception.
        if (file != null)
        {
            final IDocument doc = file.getAdapter(IDocument.class);
            return doc;
        }
        return null;
    }

}
