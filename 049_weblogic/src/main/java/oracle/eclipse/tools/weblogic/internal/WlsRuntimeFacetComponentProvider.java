/*
 * Builds the facet runtime component list for a server runtime. With no install folder the list is
 * empty; otherwise the WebLogic component comes first, its version taken from the release detected
 * for the runtime. When the folder holds a valid installation, the components each
 * extension-registered provider finds there follow. Providers are created once from the
 * runtimeComponentProviders extension point and reused for every later call.
 */
package oracle.eclipse.tools.weblogic.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.RuntimeComponentProvider;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.RuntimeFacetComponentProviderDelegate;

/**
 * Gives a WebLogic server runtime its facet runtime components: the WebLogic component of the
 * installation's release (with the install folder as its location; of the runtime type's release
 * where the folder holds no installation) and those the registered
 * {@link RuntimeComponentProvider}s find in the installation.
 */
@SuppressWarnings( "restriction" )
public final class WlsRuntimeFacetComponentProvider extends RuntimeFacetComponentProviderDelegate
{
    /**
     * Null until the first getProviders call; afterwards that same list is returned and is not
     * added to again.
     */
    private static List<RuntimeComponentProvider> providers;

    @Override
    public List<IRuntimeComponent> getRuntimeComponents( final IRuntime runtime )
    {
        final List<IRuntimeComponent> result = new ArrayList<IRuntimeComponent>();
        final File home = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( home == null )
        {
            return result;
        }
        final WebLogicServerInstall install = new WebLogicServerInstall( home );
        // A detected release that maps to no component version leaves the list empty, even for a
        // valid installation.
        final IRuntimeComponentVersion rcv = WlsRuntimeComponentType.toComponentVersion( WebLogicServerVersion.detect( runtime ) );
        if( rcv == null )
        {
            return result;
        }
        final Map<String, String> props = new HashMap<String, String>();
        // The install folder becomes the component's location property.
        props.put( "location", home.getAbsolutePath() ); //$NON-NLS-1$
        result.add( RuntimeManager.createRuntimeComponent( rcv, props ) );
        // The WebLogic component stays in the list even when the folder holds no valid
        // installation; only the providers, which read the installation, are skipped.
        if( !install.isValid() )
        {
            return result;
        }
        for( RuntimeComponentProvider p : getProviders() )
        {
            try
            {
                result.addAll( p.getRuntimeComponents( install ) );
            }
            catch( RuntimeException e )
            {
                // A provider that throws a runtime exception is logged and left out, and the
                // remaining providers still contribute.
                WlsCorePlugin.logException( e );
            }
        }
        return result;
    }

    private static synchronized List<RuntimeComponentProvider> getProviders()
    {
        if( providers == null )
        {
            providers = new ArrayList<RuntimeComponentProvider>();
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( WlsCorePlugin.PLUGIN_ID, "runtimeComponentProviders" ) ) //$NON-NLS-1$
            {
                try
                {
                    providers.add( (RuntimeComponentProvider) el.createExecutableExtension( "class" ) ); //$NON-NLS-1$
                }
                catch( CoreException | ClassCastException e )
                {
                    // An extension whose class fails to load, or is not a
                    // RuntimeComponentProvider, is logged and skipped without stopping the others.
                    WlsCorePlugin.logException( e );
                }
            }
        }
        return providers;
    }
}
