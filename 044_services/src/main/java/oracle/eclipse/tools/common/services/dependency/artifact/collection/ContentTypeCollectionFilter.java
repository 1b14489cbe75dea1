package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Matches files whose content type is one of the given ones, or a kind of one of them.
 */
public class ContentTypeCollectionFilter implements ICollectionFilter
{
    private final Set<String> contentTypeIds;

    public ContentTypeCollectionFilter( final Collection<String> contentTypeIds )
    {
        this.contentTypeIds = new HashSet<String>( contentTypeIds );
    }

    public boolean match( final IResourceCollectionContext context )
    {
        final String id = context.getContentTypeId();
        if( id != null )
        {
            return matchId( org.eclipse.core.runtime.Platform.getContentTypeManager().getContentType( id ) );
        }
        return context.getResource() instanceof IFile && match( (IFile) context.getResource() );
    }

    public boolean match( final IFile file )
    {
        if( file == null || !file.exists() )
        {
            return false;
        }
        try
        {
            final IContentDescription desc = file.getContentDescription();
            return desc != null && matchId( desc.getContentType() );
        }
        catch( CoreException e )
        {
            return false;
        }
    }

    private boolean matchId( final IContentType type )
    {
        for( IContentType t = type; t != null; t = t.getBaseType() )
        {
            if( this.contentTypeIds.contains( t.getId() ) )
            {
                return true;
            }
        }
        return false;
    }
}
