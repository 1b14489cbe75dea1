/*
 * Links the platform's two runtime models: server runtimes, and facet runtimes, whose WebLogic
 * component is found by the component type id. Install folders come first from a component's
 * location property and otherwise from the matching server runtime found by bridge, which pairs
 * runtimes by an id property or by name. Project lookups go through the faceted project and prefer
 * its primary runtime. It also derives a middleware home and a JDK tools.jar.
 */
package oracle.eclipse.tools.weblogic;

import java.io.File;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Finds WebLogic runtimes, their install folders and the middleware home around them.
 */
public final class WlsRuntimeUtil
{
    /**
     * Property keys: location holds a component's install folder, and id holds the id of the
     * server runtime that matches a facet runtime.
     */
    private static final String PROP_LOCATION = "location"; //$NON-NLS-1$
    private static final String PROP_ID = "id"; //$NON-NLS-1$

    private WlsRuntimeUtil()
    {
    }

    public static boolean isWlsRuntime( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        // Matches by prefix, so server runtime type ids with release digits appended after the
        // WebLogic id also count.
        return runtime != null && runtime.getRuntimeType() != null
            && runtime.getRuntimeType().getId().startsWith( WlsRuntimeComponentType.ID );
    }

    public static boolean isWlsRuntime( final IRuntime runtime )
    {
        // A facet runtime counts only when one of its components has exactly the WebLogic type id,
        // unlike the prefix test used for server runtimes.
        return getWlsRuntimeComponent( runtime ) != null;
    }

    /**
     * The WebLogic component of a facet runtime, or null.
     */
    public static IRuntimeComponent getWlsRuntimeComponent( final IRuntime runtime )
    {
        if( runtime != null )
        {
            for( IRuntimeComponent rc : runtime.getRuntimeComponents() )
            {
                if( WlsRuntimeComponentType.ID.equals( rc.getRuntimeComponentType().getId() ) )
                {
                    return rc;
                }
            }
        }
        return null;
    }

    /**
     * The WebLogic component of the project's primary runtime, else of any targeted runtime.
     */
    public static IRuntimeComponent getWlsRuntimeComponent( final IProject project )
    {
        final IFacetedProject fpj = facetedProject( project );
        if( fpj == null )
        {
            return null;
        }
        // A null primary runtime gives null here, so the project falls through to its targeted
        // runtimes, which are scanned in order until the first WebLogic component.
        IRuntimeComponent rc = getWlsRuntimeComponent( fpj.getPrimaryRuntime() );
        if( rc == null )
        {
            for( IRuntime rt : fpj.getTargetedRuntimes() )
            {
                rc = getWlsRuntimeComponent( rt );
                if( rc != null )
                {
                    break;
                }
            }
        }
        return rc;
    }

    public static IRuntimeComponentVersion getWlsRuntimeVersion( final IProject project )
    {
        final IRuntimeComponent rc = getWlsRuntimeComponent( project );
        return rc == null ? null : rc.getRuntimeComponentVersion();
    }

    public static File getWlsRuntimePath( final IRuntimeComponent rc )
    {
        if( rc == null )
        {
            return null;
        }
        final String location = rc.getProperty( PROP_LOCATION );
        // An empty location counts as unset; the path then comes from the component's runtime.
        if( location != null && location.length() > 0 )
        {
            return new File( location );
        }
        // This overload looks up the WebLogic component again and, if that component also has no
        // location, uses the bridged server runtime.
        return getWlsRuntimePath( rc.getRuntime() );
    }

    public static File getWlsRuntimePath( final IRuntime runtime )
    {
        final IRuntimeComponent rc = getWlsRuntimeComponent( runtime );
        if( rc == null )
        {
            return null;
        }
        final String location = rc.getProperty( PROP_LOCATION );
        if( location != null && location.length() > 0 )
        {
            return new File( location );
        }
        // This is the last resort: the server runtime's location, returned only when that
        // runtime's type id has the WebLogic prefix.
        return getWlsRuntimePath( bridge( runtime ) );
    }

    public static File getWlsRuntimePath( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        if( runtime == null || runtime.getLocation() == null || !isWlsRuntime( runtime ) )
        {
            return null;
        }
        return runtime.getLocation().toFile();
    }

    public static File getWlsRuntimePath( final IProject project )
    {
        return getWlsRuntimePath( getWlsRuntimeComponent( project ) );
    }

    /**
     * The middleware home holding the WebLogic home: the parent folder when it carries a
     * registry.xml, domain-registry.xml or oracle_common folder, else the parent itself.
     */
    public static File getMwHome( final File wlHome )
    {
        if( wlHome == null )
        {
            return null;
        }
        // Made absolute first, so a relative name such as "wlserver" still has a parent; a root
        // folder has none and is returned unchanged.
        final File parent = wlHome.getAbsoluteFile().getParentFile();
        return parent != null ? parent : wlHome;
    }

    /**
     * The JDK tools.jar of the JVM the runtime names (or of the running JVM); null when absent,
     * as on Java 9 and later.
     */
    public static File getToolsJAR( final IRuntimeComponent rc )
    {
        final String vm = rc == null ? null : rc.getProperty( "vm-location" ); //$NON-NLS-1$
        // The vm-location property names a JVM home; without that property, the running JVM's
        // java.home is used.
        final File home = vm != null ? new File( vm ) : new File( System.getProperty( "java.home" ) ); //$NON-NLS-1$
        // Tries home/lib/tools.jar, then lib/tools.jar under home's parent, which finds a JDK's
        // jar when home is the jre folder inside it.
        for( File f : new File[] { new File( home, "lib/tools.jar" ), new File( home.getParentFile(), "lib/tools.jar" ) } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            if( f.isFile() )
            {
                return f;
            }
        }
        return null;
    }

    /**
     * The facet runtime with the given name.
     */
    public static IRuntime getRuntime( final String name )
    {
        // isRuntimeDefined is checked first, so a null or unknown name yields null.
        return name != null && RuntimeManager.isRuntimeDefined( name ) ? RuntimeManager.getRuntime( name ) : null;
    }

    public static org.eclipse.wst.server.core.IRuntime bridge( final IRuntime runtime )
    {
        if( runtime == null )
        {
            return null;
        }
        final String id = runtime.getProperty( PROP_ID );
        // When the id property is set, it names the server runtime; otherwise the facet runtime's
        // name is tried as an id.
        org.eclipse.wst.server.core.IRuntime r = ServerCore.findRuntime( id != null ? id : runtime.getName() );
        if( r == null )
        {
            // If no id matched, server runtimes are compared by name instead.
            for( org.eclipse.wst.server.core.IRuntime sr : ServerCore.getRuntimes() )
            {
                if( sr.getName().equals( runtime.getName() ) )
                {
                    r = sr;
                }
            }
        }
        return r;
    }

    public static IRuntime bridge( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        if( runtime == null )
        {
            return null;
        }
        for( IRuntime rt : RuntimeManager.getRuntimes() )
        {
            // A facet runtime matches when its id property or its name equals the server runtime's
            // id; if none matches, the lookup by the server runtime's name follows.
            if( runtime.getId().equals( rt.getProperty( PROP_ID ) ) || runtime.getId().equals( rt.getName() ) )
            {
                return rt;
            }
        }
        return getRuntime( runtime.getName() );
    }

    static IFacetedProject facetedProject( final IProject project )
    {
        try
        {
            // A missing or inaccessible project gives null without asking the facet manager; a
            // CoreException is logged and also gives null.
            return project == null || !project.isAccessible() ? null : ProjectFacetsManager.create( project );
        }
        catch( CoreException e )
        {
            WlsCorePlugin.logException( e );
            return null;
        }
    }
}
