/*
 * The EJBGen facet's id, its facet object (null when the id is not defined), and a check of
 * whether a project has it, which is false for a null facet.
 */
package oracle.eclipse.tools.weblogic.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;

/**
 * The WebLogic EJBGen facet: beans written with EJBGen annotations.
 */
public final class WlsEjbGenFacet
{
    public static final String ID = "wls.ejbgen"; //$NON-NLS-1$

    public static final IProjectFacet FACET = WlsFacets.facet( ID );

    private WlsEjbGenFacet()
    {
    }

    public static boolean isInstalled( final IProject project )
    {
        return WlsFacets.isInstalled( project, FACET );
    }
}
