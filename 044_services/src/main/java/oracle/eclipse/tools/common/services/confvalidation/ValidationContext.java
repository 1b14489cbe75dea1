/*
 * Carries one resource through configuration validation, answers questions about its project, and
 * holds scratch properties that delegates may share until dispose clears them. Facet checks read
 * the installed facet versions and compare them numerically, while technology checks go through
 * the Project adapter. getAdapter answers with the resource itself, the Project model, or whatever
 * the platform adapter manager offers.
 */
package oracle.eclipse.tools.common.services.confvalidation;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.DefaultTechnologyDiscoverer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * What a configuration validation delegate validates: one resource, with questions about its
 * project's facets and technologies.
 */
public class ValidationContext implements IResourceDiscoveryContext
{
    private final IResource resource;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public ValidationContext( final IResource resource )
    {
        this.resource = resource;
    }

    public IResource getResource()
    {
        return this.resource;
    }

    public IProject getProject()
    {
        return this.resource.getProject();
    }

    public boolean isWorkingCopy()
    {
        return false;
    }

    /** True when the project has the facet installed in at least the version. */
    public boolean isMinimumFacetInstalled( final String facetId, final String minVersion )
    {
        final String installed = DefaultTechnologyDiscoverer.getInstalledFacets( getProject() ).get( facetId );
        // An absent facet gives false; otherwise an installed "2.0" against a minimum of "1.2"
        // compares as 1 and passes.
        return installed != null && ConfValidationUtil.compareVersions( installed, minVersion ) >= 0;
    }

    /** True when the project has the technology in at least the version. */
    public boolean isMinimumTechExtensionVersion( final String techId, final String minVersion )
    {
        return ConfValidationUtil.checkProjectMeetsMinimumTechnology( techId, minVersion, getProject() );
    }

    public String getContentTypeId()
    {
        // Only an existing file has a content description; folders, projects and missing files
        // give null, as does a failed read.
        if( this.resource instanceof IFile && this.resource.exists() )
        {
            try
            {
                final IContentDescription d = ( (IFile) this.resource ).getContentDescription();
                return d == null ? null : d.getContentType().getId();
            }
            catch( CoreException e )
            {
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
        // Only the properties are cleared; the resource stays, so later property reads answer
        // null.
        this.properties.clear();
    }

    public <T> T getAdapter( final Class<T> adapter )
    {
        // The resource itself is checked first, so asking a file for IFile returns that file
        // without consulting the adapter manager.
        if( adapter.isInstance( this.resource ) )
        {
            return adapter.cast( this.resource );
        }
        if( adapter == Project.class )
        {
            // Project is adapted from the resource's project rather than from the resource itself.
            return adapter.cast( getProject().getAdapter( Project.class ) );
        }
        return Platform.getAdapterManager().getAdapter( this.resource, adapter );
    }
}
