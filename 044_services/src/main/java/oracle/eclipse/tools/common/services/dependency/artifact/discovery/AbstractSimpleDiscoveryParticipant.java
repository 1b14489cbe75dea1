package oracle.eclipse.tools.common.services.dependency.artifact.discovery;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentType;

/**
 * A discovery participant with empty start and stop steps and no dependent resources.
 */
public abstract class AbstractSimpleDiscoveryParticipant implements IDiscoveryParticipant
{
    private static final String[] WEB_PAGE_CONTENT_TYPES = { "org.eclipse.jst.jsp.core.jspsource", //$NON-NLS-1$
        "org.eclipse.wst.html.core.htmlsource" }; //$NON-NLS-1$

    public void startDiscovery( final IDiscoveryContext context, final IProgressMonitor monitor )
    {
    }

    /** Participants that do their work when discovery starts or stops have nothing to do per resource. */
    public void discover( final IResourceDiscoveryContext context, final IProgressMonitor monitor )
    {
    }

    public IStatus stopDiscovery( final IProgressMonitor monitor )
    {
        return Status.OK_STATUS;
    }

    public Set<IResource> getDependentResources( final IProject project, final Set<IResource> changedResources, final IProgressMonitor monitor )
    {
        return Collections.emptySet();
    }

    /** True for JSP and HTML content types and the types based on them. */
    protected boolean isWebPageContentType( final String contentTypeId )
    {
        if( contentTypeId == null )
        {
            return false;
        }
        for( IContentType t = Platform.getContentTypeManager().getContentType( contentTypeId ); t != null; t = t.getBaseType() )
        {
            for( String id : WEB_PAGE_CONTENT_TYPES )
            {
                if( id.equals( t.getId() ) )
                {
                    return true;
                }
            }
        }
        return false;
    }
}
