/*
 * Answers two questions about Java EE projects through the Eclipse faceted-project API: whether a
 * module is a web module, and which archive extension a project's module gets. The facet constants
 * are resolved once, when the class loads. Every public check goes through has(), which turns any
 * missing input or lookup failure into "no facet".
 */
package oracle.eclipse.tools.weblogic.server.internal.util;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;

/**
 * The Java EE facets the server adapter looks at.
 */
public final class FacetUtil
{
    /**
     * Each constant is null when its facet id is not defined in the facet registry; has() then
     * answers false for it.
     */
    public static final IProjectFacet FACET_JST_WEB = facet( "jst.web" ); //$NON-NLS-1$
    public static final IProjectFacet FACET_JST_EJB = facet( "jst.ejb" ); //$NON-NLS-1$
    public static final IProjectFacet FACET_JST_EAR = facet( "jst.ear" ); //$NON-NLS-1$

    private FacetUtil()
    {
    }

    private static IProjectFacet facet( final String id )
    {
        return ProjectFacetsManager.isProjectFacetDefined( id ) ? ProjectFacetsManager.getProjectFacet( id ) : null;
    }

    private static boolean has( final IProject project, final IProjectFacet facet )
    {
        try
        {
            // A null project or facet skips ProjectFacetsManager.create entirely, and a null
            // faceted project also counts as no facet.
            final IFacetedProject fpj = project == null || facet == null ? null : ProjectFacetsManager.create( project );
            return fpj != null && fpj.hasProjectFacet( facet );
        }
        catch( CoreException e )
        {
            // A failed facet lookup is logged and treated like a project without the facet, so
            // callers never see the exception.
            CorePlugin.getLevelLog().log( e );
            return false;
        }
    }

    public static boolean hasWebFacet( final IModule module )
    {
        // The module's type id is checked first; the web facet of the module's project is only the
        // fallback.
        return module != null && ( ModuleUtil.isWebModule( module ) || has( module.getProject(), FACET_JST_WEB ) );
    }

    /**
     * The archive extension of the project's module: ".ear", ".war" or ".jar".
     */
    public static String getResourceExtension( final IProject project )
    {
        // EAR is tested before web, so a project with both facets gets ".ear"; a project with
        // neither (or a null project) gets ".jar".
        if( has( project, FACET_JST_EAR ) )
        {
            return ".ear"; //$NON-NLS-1$
        }
        return has( project, FACET_JST_WEB ) ? ".war" : ".jar"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
