package oracle.eclipse.tools.jaxrs.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Project checks of the JAX-RS tools.
 */
public final class JAXRSUtil
{
    /**
     * The id of the JAX-RS (REST web services) project facet.
     */
    public static final String JAXRS_FACET_ID = "jst.jaxrs"; //$NON-NLS-1$

    private JAXRSUtil()
    {
    }

    /**
     * Whether the project is a faceted project with the JAX-RS facet; false for a closed or
     * missing project.
     */
    public static boolean hasJaxrsFacetInstalled( final IProject project )
    {
        if( project == null || !project.isAccessible() || !ProjectFacetsManager.isProjectFacetDefined( JAXRS_FACET_ID ) )
        {
            return false;
        }
        try
        {
            final IFacetedProject fproj = ProjectFacetsManager.create( project );
            return fproj != null && fproj.hasProjectFacet( ProjectFacetsManager.getProjectFacet( JAXRS_FACET_ID ) );
        }
        catch( CoreException e )
        {
            return false;
        }
    }
}
