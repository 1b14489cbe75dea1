/*
 * Filters the workspace servers and runtimes known to ServerCore down to WebLogic ones, keeping
 * ServerCore's order. It also builds a release-specific deployment helper connected to an admin
 * server and sets process-wide SSL defaults for such connections. Its last method decides whether
 * a server's release and modules need the JSF 2.0 shared library. The class holds no state of its
 * own; only the SSL method changes anything, and that is global to the JVM.
 */
package oracle.eclipse.tools.weblogic;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * WebLogic servers and runtimes of the workspace, and connections to admin servers.
 */
public final class WebLogicServerUtil
{
    private WebLogicServerUtil()
    {
    }

    public static boolean isWebLogicServer( final IServer server )
    {
        // A server counts as WebLogic when it adapts to WeblogicServer; null gives false.
        return server != null && server.loadAdapter( WeblogicServer.class, null ) != null;
    }

    public static Set<IServer> getWebLogicServers()
    {
        // The LinkedHashSet keeps the order in which ServerCore lists the servers.
        final Set<IServer> result = new LinkedHashSet<IServer>();
        for( IServer s : ServerCore.getServers() )
        {
            if( isWebLogicServer( s ) )
            {
                result.add( s );
            }
        }
        return result;
    }

    public static List<IRuntime> getWebLogicRuntimes()
    {
        final List<IRuntime> result = new ArrayList<IRuntime>();
        for( IRuntime r : ServerCore.getRuntimes() )
        {
            if( WlsRuntimeUtil.isWlsRuntime( r ) )
            {
                result.add( r );
            }
        }
        return result;
    }

    /**
     * A deployment helper of the runtime's release connected to the given admin server; null
     * when no bundle serves the release.
     */
    public static IJ2EEDeploymentHelper createPublisher( final IRuntime runtime, final String hostName, final String port,
                                                         final String userName, final String password, final String protocol )
    {
        // The helper's type depends on the runtime's release, and this factory picks it.
        final IWlsDeployRuntime rt = WlsDeployRuntimeFactory.create( runtime );
        if( rt == null )
        {
            return null;
        }
        final IJ2EEDeploymentHelper helper = rt.getJ2EEDeploymentHelper();
        final java.io.File home = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        // Uses the DemoTrust.jks under the runtime home; it is null when the runtime has no
        // location and is passed on as is.
        final String trustStore = home == null ? null : new java.io.File( home, "server/lib/DemoTrust.jks" ).getAbsolutePath(); //$NON-NLS-1$
        helper.initialize( hostName, port, userName, password, protocol, trustStore );
        return helper;
    }

    /**
     * Trusts the given store for SSL connections and accepts the admin server's host name.
     */
    public static void setSSLKeyStoreAndHostnameVerifier( final String trustStore, final String adminHost )
    {
        if( trustStore != null )
        {
            // This system property is process-wide, so later default SSL setups anywhere in the
            // JVM see this store; null leaves the current setting unchanged.
            System.setProperty( "javax.net.ssl.trustStore", trustStore ); //$NON-NLS-1$
        }
        // The previous verifier is kept so that other hosts still go through it; each call wraps
        // the one before it, so repeated calls chain verifiers, and a null adminHost never
        // matches.
        final javax.net.ssl.HostnameVerifier previous = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier( ( host, session ) -> host.equalsIgnoreCase( adminHost ) || previous.verify( host, session ) );
    }

    /**
     * WebLogic 10.3.x before 10.3.3 ships no JSF 2.0; a server of such a release with a JSF 2.0
     * web module needs the JSF 2.0 shared library deployed.
     */
    public static boolean needWorkAroundForJSF20( final IServer server )
    {
        // Only releases in [10.3.0, 10.3.3) qualify: 10.3.2 passes, while 10.3.3 and 9.2 return
        // false before any module is looked at.
        final WebLogicServerVersion v = server == null ? null : WebLogicServerVersion.detect( server.getRuntime() );
        if( v == null || v.compareTo( WebLogicServerVersion.VERSION_10_3_0 ) < 0 || v.compareTo( WebLogicServerVersion.VERSION_10_3_3 ) >= 0 )
        {
            return false;
        }
        for( IModule m : server.getModules() )
        {
            final IProject p = m.getProject();
            try
            {
                final IFacetedProject fpj = p == null ? null : ProjectFacetsManager.create( p );
                // The facet definition is checked first because getProjectFacet rejects an id that
                // is not defined.
                if( fpj != null && ProjectFacetsManager.isProjectFacetDefined( "jst.jsf" ) ) //$NON-NLS-1$
                {
                    final IProjectFacetVersion fv = fpj.getInstalledVersion( ProjectFacetsManager.getProjectFacet( "jst.jsf" ) ); //$NON-NLS-1$
                    // Any JSF 2.x version matches, for example 2.0 or 2.1 but not 1.2; the first
                    // such module decides the result.
                    if( fv != null && fv.getVersionString().startsWith( "2." ) ) //$NON-NLS-1$
                    {
                        return true;
                    }
                }
            }
            catch( CoreException e )
            {
                // not a faceted project
            }
        }
        // Reached when no module's project has JSF 2.x installed, including servers without
        // modules.
        return false;
    }
}
