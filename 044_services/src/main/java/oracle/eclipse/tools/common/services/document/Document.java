/*
 * Represents one workspace file as a document and resolves adapters in a fixed order. The order is
 * itself, its file, the factory declared for its document type, the platform's adapter factories,
 * and finally, for document-service types only, each technology extension of the file's project.
 * Equality and hash come from the file alone, so two instances for the same file are
 * interchangeable.
 */
package oracle.eclipse.tools.common.services.document;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;

/**
 * The document of a file. Document services come first from the factory of its document type,
 * then from the adapter factories registered for {@link IDocument}, then from the project's
 * technology extensions in their order.
 */
final class Document implements IDocument
{
    private final IFile file;

    Document( final IFile file )
    {
        this.file = file;
    }

    public IFile getFile()
    {
        return this.file;
    }

    public Project getProject()
    {
        // Null when the project does not adapt to the services Project.
        return this.file.getProject().getAdapter( Project.class );
    }

    public String getDocumentType()
    {
        return DocumentTypeRegistry.getDocumentType( this.file );
    }

    @SuppressWarnings( "unchecked" )
    public <T> T getAdapter( final Class<T> adapter )
    {
        // A request for a type this object or its file already is returns them directly, without
        // asking any factory.
        if( adapter.isInstance( this ) )
        {
            return adapter.cast( this );
        }
        if( adapter.isInstance( this.file ) )
        {
            return adapter.cast( this.file );
        }
        // the services of the document's own type first
        final DocumentServiceAdapterFactory own = DocumentTypeRegistry.getFactory( getDocumentType() );
        // Looked up on every call; the registry creates a type's factory on first use and keeps
        // it.
        final Object fromOwn = own == null ? null : own.getAdapter( this, adapter );
        if( fromOwn != null )
        {
            return adapter.cast( fromOwn );
        }
        // loadAdapter may activate the plug-in contributing a factory; the isInstance check also
        // treats a null result as a miss.
        final Object fromFactory = Platform.getAdapterManager().loadAdapter( this, adapter.getName() );
        if( adapter.isInstance( fromFactory ) )
        {
            return adapter.cast( fromFactory );
        }
        // Technology extensions are asked only for document-service types; the first one, in
        // project order, that returns a matching service wins, and nothing is cached here.
        if( IDocumentService.class.isAssignableFrom( adapter ) )
        {
            final Project project = getProject();
            if( project != null )
            {
                for( ITechnologyExtension ext : project.getTechnologyExtensions() )
                {
                    final IDocumentService service = ext.getDocumentService( (Class<? extends IDocumentService>) adapter, this );
                    if( adapter.isInstance( service ) )
                    {
                        return adapter.cast( service );
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof Document && ( (Document) obj ).file.equals( this.file );
    }

    @Override
    public int hashCode()
    {
        return this.file.hashCode();
    }

    @Override
    public String toString()
    {
        return "Document(" + this.file.getFullPath() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
