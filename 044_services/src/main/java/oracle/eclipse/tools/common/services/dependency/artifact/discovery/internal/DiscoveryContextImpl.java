/*
 * Holds a discovery run over a fixed set of resources of one project and hands out a per-resource
 * context for each resource. Those contexts share the run's project and working-copy flag, each
 * keeping its own property map until dispose clears it. Both levels answer adapter requests with
 * their project or resource when it fits the type, then the adapters registered for the context,
 * then those of the project or resource.
 */
package oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * A discovery run over a set of resources of a project.
 */
public class DiscoveryContextImpl implements IDiscoveryContext
{
    private final IProject project;
    private final Set<IResource> resources;
    private final boolean workingCopy;

    public DiscoveryContextImpl( final IProject project, final Set<? extends IResource> resources, final boolean workingCopy )
    {
        this.project = project;
        // Copied in the caller's iteration order; a resource given twice is kept once, and later
        // changes to the caller's set are not seen.
        this.resources = new LinkedHashSet<IResource>( resources );
        this.workingCopy = workingCopy;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public boolean isWorkingCopy()
    {
        return this.workingCopy;
    }

    public Set<IResource> getResources()
    {
        // A read-only view: participants can iterate it but cannot add or remove resources.
        return Collections.unmodifiableSet( this.resources );
    }

    public Set<IResource> getChangedResources()
    {
        // Every resource in the run counts as changed.
        return getResources();
    }

    public IResourceDiscoveryContext createContextFor( final IResource resource )
    {
        // A new context on each call, so properties set on one are not seen through another for
        // the same resource.
        return new ResourceContext( resource );
    }

    public <T> T getAdapter( final Class<T> adapter )
    {
        // For example, asking for IProject or IResource returns the project itself without
        // consulting the adapter manager.
        if( adapter.isInstance( this.project ) )
        {
            return adapter.cast( this.project );
        }
        // the context's own adapters first (the project's variables cache), then the project's
        final Object own = Platform.getAdapterManager().loadAdapter( this, adapter.getName() );
        // loadAdapter may activate the plug-in that contributes the adapter; a result not of the
        // requested type is ignored.
        return adapter.isInstance( own ) ? adapter.cast( own ) : Platform.getAdapterManager().getAdapter( this.project, adapter );
    }

    private final class ResourceContext implements IResourceDiscoveryContext
    {
        private final IResource resource;
        private final Map<String, Object> properties = new HashMap<String, Object>();

        ResourceContext( final IResource resource )
        {
            this.resource = resource;
        }

        public IProject getProject()
        {
            return DiscoveryContextImpl.this.project;
        }

        public boolean isWorkingCopy()
        {
            return DiscoveryContextImpl.this.workingCopy;
        }

        public IResource getResource()
        {
            return this.resource;
        }

        public String getContentTypeId()
        {
            if( this.resource instanceof IFile && this.resource.exists() )
            {
                try
                {
                    final IContentDescription d = ( (IFile) this.resource ).getContentDescription();
                    // null when the file has no stored content description.
                    return d == null ? null : d.getContentType().getId();
                }
                catch( CoreException e )
                {
                    // A file whose description cannot be read is treated like one with no content
                    // type.
                    return null;
                }
            }
            return null;
        }

        public Object getProperty( final String key )
        {
            return this.properties.get( key );
        }

        public void setProperty( final String key, final Object value )
        {
            this.properties.put( key, value );
        }

        public void dispose()
        {
            // The context stays usable afterwards, with an empty map.
            this.properties.clear();
        }

        public <T> T getAdapter( final Class<T> adapter )
        {
            if( adapter.isInstance( this.resource ) )
            {
                return adapter.cast( this.resource );
            }
            // the context's own adapters first (the file's variables cache), then the resource's
            final Object own = Platform.getAdapterManager().loadAdapter( this, adapter.getName() );
            return adapter.isInstance( own ) ? adapter.cast( own ) : Platform.getAdapterManager().getAdapter( this.resource, adapter );
        }
    }
}
