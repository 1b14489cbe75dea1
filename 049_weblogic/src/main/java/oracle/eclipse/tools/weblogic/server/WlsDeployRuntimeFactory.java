package oracle.eclipse.tools.weblogic.server;

import java.io.File;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Finds the version-specific tools for a WebLogic runtime. Bundles register implementations of
 * {@link IWlsDeployRuntime} with the extension point oracle.eclipse.tools.weblogic.wlsDeployRuntimes:
 * element deployRuntime, attributes class, minVersion (inclusive) and maxVersion (exclusive,
 * optional). The registration with the highest minVersion that covers the runtime's release wins.
 */
public final class WlsDeployRuntimeFactory
{
    public static final String EXTENSION_POINT_ID = "wlsDeployRuntimes"; //$NON-NLS-1$

    private WlsDeployRuntimeFactory()
    {
    }

    public static IWlsDeployRuntime create( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        return create( WlsRuntimeUtil.bridge( runtime ), runtime == null ? null : WebLogicServerVersion.detect( runtime ) );
    }

    /**
     * @return the initialized tools, or null when the runtime is no WebLogic runtime or no bundle
     *         serves its release
     */
    public static IWlsDeployRuntime create( final IRuntime runtime )
    {
        WebLogicServerVersion version = WebLogicServerVersion.detect( runtime );
        final File home = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( home != null )
        {
            final WebLogicServerVersion installed = WebLogicServerVersion.detect( home );
            version = installed != null ? installed : version;
        }
        return create( runtime, version );
    }

    private static IWlsDeployRuntime create( final IRuntime runtime, final WebLogicServerVersion version )
    {
        if( version == null || !Platform.isRunning() )
        {
            return null;
        }
        IConfigurationElement best = null;
        WebLogicServerVersion bestMin = null;
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( CorePlugin.PLUGIN_ID, EXTENSION_POINT_ID ) )
        {
            final WebLogicServerVersion min = WebLogicServerVersion.convert( el.getAttribute( "minVersion" ) ); //$NON-NLS-1$
            final WebLogicServerVersion max = WebLogicServerVersion.convert( el.getAttribute( "maxVersion" ) ); //$NON-NLS-1$
            if( ( min == null || version.compareTo( min ) >= 0 ) && ( max == null || version.compareTo( max ) < 0 )
                && ( best == null || bestMin == null || min != null && min.compareTo( bestMin ) > 0 ) )
            {
                best = el;
                bestMin = min;
            }
        }
        if( best == null )
        {
            return null;
        }
        try
        {
            final IWlsDeployRuntime rt = (IWlsDeployRuntime) best.createExecutableExtension( "class" ); //$NON-NLS-1$
            rt.init( runtime );
            return rt;
        }
        catch( CoreException | ClassCastException e )
        {
            CorePlugin.getLevelLog().log( e );
            return null;
        }
    }
}
