/*
 * Holds the WebLogic web facet handle, null when unregistered, and checks whether a project has
 * it.
 */
package oracle.eclipse.tools.weblogic.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;

/**
 * The WebLogic web module facet (weblogic.xml).
 */
public final class WlsWebFacet
{
    public static final String ID = "wls.web"; //$NON-NLS-1$

    /**
     * FACET is resolved once at class load.
     */
    public static final IProjectFacet FACET = WlsFacets.facet( ID );

    private WlsWebFacet()
    {
    }

    public static boolean isInstalled( final IProject project )
    {
        return WlsFacets.isInstalled( project, FACET );
    }
}
