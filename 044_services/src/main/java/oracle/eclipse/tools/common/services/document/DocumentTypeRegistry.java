package oracle.eclipse.tools.common.services.document;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Maps content types to document type ids, as declared by the documentType extension point:
 * {@code <documentType id="jsp.JSPDocument" contentType="org.eclipse.jst.jsp.core.jspsource"/>}.
 * A content type without a declaration is looked up through its base types; a file without any
 * declared type gets its content type id as document type. An optional {@code factory} attribute
 * names the {@link DocumentServiceAdapterFactory} that serves the documents of the type first.
 */
final class DocumentTypeRegistry
{
    static final String EXTENSION_POINT = "documentType"; //$NON-NLS-1$
    static final String UNKNOWN = "unknown"; //$NON-NLS-1$

    private static Map<String, String> byContentType;
    private static final Map<String, IConfigurationElement> factoryElements = new HashMap<String, IConfigurationElement>();
    private static final Map<String, DocumentServiceAdapterFactory> factories = new HashMap<String, DocumentServiceAdapterFactory>();

    private DocumentTypeRegistry()
    {
    }

    private static synchronized Map<String, String> map()
    {
        if( byContentType == null )
        {
            byContentType = new HashMap<String, String>();
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
            {
                final String id = el.getAttribute( "id" ); //$NON-NLS-1$
                final String contentType = el.getAttribute( "contentType" ); //$NON-NLS-1$
                if( id != null && contentType != null )
                {
                    byContentType.put( contentType, id );
                }
                if( id != null && el.getAttribute( "factory" ) != null ) //$NON-NLS-1$
                {
                    factoryElements.put( id, el );
                }
            }
        }
        return byContentType;
    }

    /** The factory of the document type's own services, made once; null when it declares none. */
    static synchronized DocumentServiceAdapterFactory getFactory( final String documentType )
    {
        map();
        DocumentServiceAdapterFactory factory = factories.get( documentType );
        final IConfigurationElement el = factoryElements.remove( documentType );
        if( factory == null && el != null )
        {
            try
            {
                factory = (DocumentServiceAdapterFactory) el.createExecutableExtension( "factory" ); //$NON-NLS-1$
                factories.put( documentType, factory );
            }
            catch( CoreException | ClassCastException e )
            {
                Activator.log( e );
            }
        }
        return factory;
    }

    static String getDocumentType( final IFile file )
    {
        IContentType type = null;
        try
        {
            final IContentDescription desc = file.exists() ? file.getContentDescription() : null;
            type = desc != null ? desc.getContentType() : Platform.getContentTypeManager().findContentTypeFor( file.getName() );
        }
        catch( CoreException e )
        {
            type = Platform.getContentTypeManager().findContentTypeFor( file.getName() );
        }
        for( IContentType t = type; t != null; t = t.getBaseType() )
        {
            final String id = map().get( t.getId() );
            if( id != null )
            {
                return id;
            }
        }
        return type != null ? type.getId() : UNKNOWN;
    }
}
