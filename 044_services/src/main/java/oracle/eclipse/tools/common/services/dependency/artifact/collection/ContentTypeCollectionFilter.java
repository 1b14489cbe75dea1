/*
 * Decides whether a resource is in scope by its content type. A context that already knows the
 * content type id is matched by that id; otherwise the file's content description is read. Either
 * way the type and each of its base types are checked, so one configured id also covers every type
 * derived from it.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.collection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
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
        // Copied, so later changes to the caller's collection have no effect.
        this.contentTypeIds = new HashSet<String>( contentTypeIds );
    }

    public boolean match( final IResourceCollectionContext context )
    {
        return match( context.getContentTypeId(), context.getResource() );
    }

    public boolean match( final IResourceDiscoveryContext context )
    {
        return match( context.getContentTypeId(), context.getResource() );
    }

    private boolean match( final String contentTypeId, final IResource resource )
    {
        if( contentTypeId != null )
        {
            // An id the content type manager does not know yields null, which matchId treats as no
            // match.
            return matchId( org.eclipse.core.runtime.Platform.getContentTypeManager().getContentType( contentTypeId ) );
        }
        return match( resource );
    }

    public boolean match( final IResource resource )
    {
        // Folders, projects and files that do not exist have no content description, so they never
        // match.
        if( !( resource instanceof IFile ) || !resource.exists() )
        {
            return false;
        }
        try
        {
            final IContentDescription desc = ( (IFile) resource ).getContentDescription();
            return desc != null && matchId( desc.getContentType() );
        }
        catch( CoreException e )
        {
            return false;
        }
    }

    private boolean matchId( final IContentType type )
    {
        // Walks up the base-type chain; for example, if the set holds only Y and the file's type X
        // has base Y, X matches on the second step.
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
