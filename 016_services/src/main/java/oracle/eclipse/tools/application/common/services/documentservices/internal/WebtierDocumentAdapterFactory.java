/*
 * Adapts IDocument objects to ITagVariableDiscoveryService by creating a VariableDiscoveryService
 * for the document; any other object or adapter type yields null.
 */
package oracle.eclipse.tools.application.common.services.documentservices.internal;

import oracle.eclipse.tools.application.common.services.documentservices.ITagVariableDiscoveryService;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * An implementation of the IAdapterFactory interface for adaptable objects
 * that implement IDocument
 * 
 */
public class WebtierDocumentAdapterFactory implements IAdapterFactory
{

    @SuppressWarnings("unchecked")
    public Object getAdapter(final Object adaptableObject, final Class adapterType)
    {
        if (
            (adaptableObject instanceof IDocument))
        {
            final IDocument doc = (IDocument) adaptableObject;

            // A new service is created on each request, so callers do not share an instance.
            if (adapterType == ITagVariableDiscoveryService.class)
            {
                return new VariableDiscoveryService(doc);
            }
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public Class[] getAdapterList() {
        throw new UnsupportedOperationException("WebtierDocumentAdapterFactory does not support getAdapterList.");
    }
}
