package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.webtier.common.services.documentservices.ITagVariableDiscoveryService;
import oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCacheProvider;

import org.eclipse.core.runtime.IAdapterFactory;

public class WebtierDocumentAdapterFactory implements IAdapterFactory
{
	/**
	 * The tag variable discovery service, the binders provider, the implicit variable provider and
	 * the file variables cache provider are adapted, and only for an IDocument. A new service is created on every call. Anything else
	 * yields null.
	 */
	public Object getAdapter( Object adaptableObject, Class adapterType )
	{
	    if(adaptableObject instanceof IDocument)
	    {
	        IDocument doc = (IDocument)adaptableObject;

		    if (adapterType == ITagVariableDiscoveryService.class)
		    {
		        return new VariableDiscoveryService(doc);
		    }
		    else if (adapterType == IDocumentBindersProvider.class)
		    {
		        return new DocumentBindersProvider(doc);
		    }
		    else if (adapterType == IImplicitVariableProvider.class)
		    {
		        return new ImplicitVariableProvider(doc);
		    }
		    else if (adapterType == IFileVariablesCacheProvider.class)
		    {
		        return new FileVariablesCacheProvider(doc);
		    }
		}

		return null;
	}

	@SuppressWarnings("unchecked")
    @Override
	public Class[] getAdapterList()
	{
        // Throws instead of listing the adapter types, so callers of getAdapterList get an
        // exception.
        throw new UnsupportedOperationException( "WebtierDocumentAdapterFactory does not support getAdapterList." );
	}
}
