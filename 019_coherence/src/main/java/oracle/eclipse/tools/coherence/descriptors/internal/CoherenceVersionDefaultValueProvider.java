/*
 * Supplies the default Coherence version for a model value: the version string of the Coherence
 * facet installed on the element's project, or the newest known version when the element has no
 * project or that project has no Coherence facet.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Element;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class CoherenceVersionDefaultValueProvider extends DefaultValueService
{
    @Override
    protected String compute()
    {
        final IProject proj = context(Element.class).adapt(IProject.class);

        if( proj != null )
        {
            final IProjectFacetVersion version = CoherenceFacet.getProjectFacet(proj);

            if( version != null )
            {
                return version.getVersionString();
            }
        }

        return CoherenceVersion.VERSION_NEWEST.toString();
    }
}
