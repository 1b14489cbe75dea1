/*
 * Turns the facets a technology declares, taken from TechnologyRegistry.getFacets, into facet
 * versions of the faceted-project framework. The project and provider are only stored and
 * returned. A facet without a version means its latest version, and a declared version is passed
 * on as written.
 */
package oracle.eclipse.tools.common.services.project.technology;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The project facets a technology expects, as its TechnologyExtension declaration lists them
 * (a facet without version stands for its latest version).
 */
public class TechnologyToFacetMap
{
    private final IProject project;
    private final AbstractTechnologyDiscoveryProvider provider;

    public TechnologyToFacetMap( final IProject project, final AbstractTechnologyDiscoveryProvider provider )
    {
        this.project = project;
        this.provider = provider;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public AbstractTechnologyDiscoveryProvider getProvider()
    {
        return this.provider;
    }

    public Set<IProjectFacetVersion> getExpectedFacets( final ITechnologyExtensionIdentifier techId )
    {
        // A LinkedHashSet keeps the declaration order and drops a facet version listed twice.
        final Set<IProjectFacetVersion> result = new LinkedHashSet<IProjectFacetVersion>();
        for( String[] f : TechnologyRegistry.getFacets( techId ) )
        {
            try
            {
                // An unknown facet id throws IllegalArgumentException, which is logged; the entry
                // is skipped and the remaining facets are still processed.
                final IProjectFacet facet = ProjectFacetsManager.getProjectFacet( f[ 0 ] );
                final IProjectFacetVersion v = f[ 1 ] != null ? facet.getVersion( f[ 1 ] ) : facet.getLatestVersion();
                // A version the facet lacks may give null, and such entries are left out.
                if( v != null )
                {
                    result.add( v );
                }
            }
            catch( IllegalArgumentException e )
            {
                Activator.log( "Unknown facet " + f[ 0 ] + " expected by technology " + techId, e ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return result;
    }
}
