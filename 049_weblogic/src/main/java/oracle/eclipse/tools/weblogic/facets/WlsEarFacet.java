/*
 * Constants of the WebLogic EAR facet and a check of whether a project has it. FACET and
 * VERSION_10_3 are null when the facet or that version is not defined, and isInstalled is then
 * false.
 */
package oracle.eclipse.tools.weblogic.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * The WebLogic enterprise application facet (weblogic-application.xml).
 */
public final class WlsEarFacet
{
    public static final String ID = "wls.ear"; //$NON-NLS-1$

    public static final IProjectFacet FACET = WlsFacets.facet( ID );

    public static final IProjectFacetVersion VERSION_10_3 = WlsFacets.version( FACET, "10.3" ); //$NON-NLS-1$

    private WlsEarFacet()
    {
    }

    public static boolean isInstalled( final IProject project )
    {
        return WlsFacets.isInstalled( project, FACET );
    }
}
