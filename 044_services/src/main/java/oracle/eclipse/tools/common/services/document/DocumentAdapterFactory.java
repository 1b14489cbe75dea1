/*
 * Adapts a workspace file to its document, keeping one document per file in a static synchronized
 * map. Repeated adaptations therefore return the same object until forget drops it, and a document
 * stays in the map until then.
 */
package oracle.eclipse.tools.common.services.document;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts workspace files to their {@link IDocument}; one document per file.
 */
public class DocumentAdapterFactory implements IAdapterFactory
{
    private static final Map<IFile, IDocument> DOCUMENTS = new HashMap<IFile, IDocument>();

    public <T> T getAdapter( final Object adaptableObject, final Class<T> adapterType )
    {
        // Any other adaptable or requested type gets null, which the adapter-factory contract
        // reads as no adapter.
        if( adaptableObject instanceof IFile && adapterType == IDocument.class )
        {
            return adapterType.cast( getDocument( (IFile) adaptableObject ) );
        }
        return null;
    }

    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { IDocument.class };
    }

    public static IDocument getDocument( final IFile file )
    {
        synchronized( DOCUMENTS )
        {
            IDocument doc = DOCUMENTS.get( file );
            // Lookup and creation happen under one lock, so two threads adapting the same file
            // receive the same document.
            if( doc == null )
            {
                doc = new Document( file );
                DOCUMENTS.put( file, doc );
            }
            return doc;
        }
    }

    /** Forgets the document of a deleted or closed file. */
    public static void forget( final IFile file )
    {
        synchronized( DOCUMENTS )
        {
            DOCUMENTS.remove( file );
        }
    }
}
