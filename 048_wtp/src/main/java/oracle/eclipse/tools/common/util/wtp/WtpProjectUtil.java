/*
 * Answers questions about Java EE module projects and links modules into EAR and web projects
 * through the component core. The is*Project checks each return false for null or inaccessible
 * projects before asking JavaEEProjectUtilities, and the two viewer filters reuse them. Lookups
 * walk an EAR component's references, and findReferencingEarProject repeats that walk for every
 * EAR in the workspace. addProjectToEar and addProjectToWebApp share addReference and differ only
 * in the runtime path the module is placed under.
 */
package oracle.eclipse.tools.common.util.wtp;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Questions and changes about Java EE module projects and the EAR projects that hold them.
 */
public final class WtpProjectUtil
{
    /**
     * Plugin id carried by the statuses of the CoreExceptions thrown here.
     */
    private static final String PLUGIN_ID = "oracle.eclipse.tools.common.wtp"; //$NON-NLS-1$

    private WtpProjectUtil()
    {
    }

    public static boolean isDynamicWebProject( final IProject project )
    {
        // The accessibility check keeps closed or deleted projects from reaching
        // JavaEEProjectUtilities.
        return project != null && project.isAccessible() && JavaEEProjectUtilities.isDynamicWebProject( project );
    }

    public static boolean isEarProject( final IProject project )
    {
        return project != null && project.isAccessible() && JavaEEProjectUtilities.isEARProject( project );
    }

    public static boolean isEJBProject( final IProject project )
    {
        return project != null && project.isAccessible() && JavaEEProjectUtilities.isEJBProject( project );
    }

    public static boolean isUtilityProject( final IProject project )
    {
        return project != null && project.isAccessible() && JavaEEProjectUtilities.isUtilityProject( project );
    }

    public static boolean hasProjectFacet( final IProject project, final IProjectFacet facet )
    {
        try
        {
            // No faceted project is created for null or inaccessible projects, and a creation
            // failure is caught below and answers false.
            final IFacetedProject fp = project == null || !project.isAccessible() ? null : ProjectFacetsManager.create( project );
            return fp != null && fp.hasProjectFacet( facet );
        }
        catch( CoreException e )
        {
            return false;
        }
    }

    /** The projects the EAR holds as modules. */
    public static Set<IProject> findProjectsReferencedByEar( final IProject earProject )
    {
        // Insertion order keeps the EAR's reference order, and a project referenced twice appears
        // only once.
        final Set<IProject> result = new LinkedHashSet<IProject>();
        final IVirtualComponent ear = earProject == null ? null : ComponentCore.createComponent( earProject );
        if( ear != null )
        {
            for( IVirtualReference ref : ear.getReferences() )
            {
                final IVirtualComponent c = ref.getReferencedComponent();
                // Binary components and components without a workspace project are skipped, so
                // only module projects are returned.
                if( c != null && !c.isBinary() && c.getProject() != null )
                {
                    result.add( c.getProject() );
                }
            }
        }
        return result;
    }

    /** The first EAR project of the workspace that holds the project, or null. */
    public static IProject findReferencingEarProject( final IProject project )
    {
        if( project == null )
        {
            return null;
        }
        // Each EAR's references are listed anew for every EAR project, so the cost grows with EARs
        // times references. The first match in workspace order wins.
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            if( isEarProject( p ) && findProjectsReferencedByEar( p ).contains( project ) )
            {
                return p;
            }
        }
        return null;
    }

    /** True when the EAR holds an EJB module deployed under the archive name. */
    public static boolean isEjbModule( final IProject earProject, final String archiveName )
    {
        final IVirtualComponent ear = earProject == null ? null : ComponentCore.createComponent( earProject );
        if( ear != null )
        {
            for( IVirtualReference ref : ear.getReferences() )
            {
                final IVirtualComponent c = ref.getReferencedComponent();
                // archiveName must be non-null once any reference is examined. A component with no
                // project fails isEJBProject's null check rather than throwing.
                if( c != null && archiveName.equals( ref.getArchiveName() ) && isEJBProject( c.getProject() ) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** Makes the project a module of the EAR. */
    public static void addProjectToEar( final IProject earProject, final IProject project ) throws CoreException
    {
        // The runtime path "/" places the module at the EAR's root.
        addReference( earProject, project, new Path( "/" ) ); //$NON-NLS-1$
    }

    /** Adds the project's jar to the web application's WEB-INF/lib. */
    public static void addProjectToWebApp( final IProject webProject, final IProject project ) throws CoreException
    {
        // The runtime path becomes "/WEB-INF/lib", so the project's archive is deployed inside the
        // web application's library folder.
        addReference( webProject, project, new Path( "/" + J2EEConstants.WEB_INF_LIB_DIR ) ); //$NON-NLS-1$
    }

    private static void addReference( final IProject enclosing, final IProject project, final org.eclipse.core.runtime.IPath runtimePath )
        throws CoreException
    {
        final IVirtualComponent target = ComponentCore.createComponent( enclosing );
        final IVirtualComponent module = ComponentCore.createComponent( project );
        if( target == null || module == null )
        {
            // The message names the enclosing project when it has no component, and otherwise
            // names the project being added.
            throw new CoreException( new Status( IStatus.ERROR, PLUGIN_ID, "Not a module project: " + ( target == null ? enclosing : project ).getName() ) ); //$NON-NLS-1$
        }
        final IVirtualReference ref = ComponentCore.createReference( target, module, runtimePath );
        // The archive name comes from the project name: a dynamic web project Shop gives Shop.war,
        // and any other project Shop gives Shop.jar.
        ref.setArchiveName( project.getName() + ( isDynamicWebProject( project ) ? ".war" : ".jar" ) ); //$NON-NLS-1$ //$NON-NLS-2$
        target.addReferences( new IVirtualReference[] { ref } );
    }

    public static IFilter createDynamicWebProjectFilter()
    {
        // Accepts only IProject objects that are accessible dynamic web projects, for filtering in
        // viewers.
        return o -> o instanceof IProject && isDynamicWebProject( (IProject) o );
    }

    public static IFilter createEarProjectFilter()
    {
        return o -> o instanceof IProject && isEarProject( (IProject) o );
    }
}
