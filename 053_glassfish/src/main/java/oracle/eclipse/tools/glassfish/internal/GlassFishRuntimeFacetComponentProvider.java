/*
 * Gives a server runtime the facet runtime components of every provider registered under the
 * runtimeComponentProviders extension point. Providers are created once, on first use, and cached
 * in a static list shared by all instances; getProviders is synchronized so that creation runs
 * only once. A provider that cannot be created, or that fails when asked, is logged and skipped,
 * so the result holds whatever the others return.
 */
package oracle.eclipse.tools.glassfish.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.glassfish.RuntimeComponentProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.facets.RuntimeFacetComponentProviderDelegate;

/**
 * Gives a GlassFish server runtime the facet runtime components of the registered
 * {@link RuntimeComponentProvider}s; a failing provider is logged and skipped.
 */
@SuppressWarnings( "restriction" )
public final class GlassFishRuntimeFacetComponentProvider extends RuntimeFacetComponentProviderDelegate
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.glassfish"; //$NON-NLS-1$

    /**
     * Null until the first getProviders call; once filled it is never reloaded.
     */
    private static List<RuntimeComponentProvider> providers;

    @Override
    public List<IRuntimeComponent> getRuntimeComponents( final IRuntime runtime )
    {
        final List<IRuntimeComponent> result = new ArrayList<IRuntimeComponent>();
        for( RuntimeComponentProvider p : getProviders() )
        {
            try
            {
                // A provider that returns null makes addAll throw a NullPointerException, which is
                // logged like any other runtime failure.
                result.addAll( p.getRuntimeComponents( runtime ) );
            }
            catch( RuntimeException e )
            {
                log( e );
            }
        }
        return result;
    }

    private static synchronized List<RuntimeComponentProvider> getProviders()
    {
        if( providers == null )
        {
            providers = new ArrayList<RuntimeComponentProvider>();
            // Each element's "class" attribute is instantiated; one that fails or is not a
            // RuntimeComponentProvider is logged and left out.
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( PLUGIN_ID, "runtimeComponentProviders" ) ) //$NON-NLS-1$
            {
                try
                {
                    providers.add( (RuntimeComponentProvider) el.createExecutableExtension( "class" ) ); //$NON-NLS-1$
                }
                catch( CoreException | ClassCastException e )
                {
                    log( e );
                }
            }
        }
        return providers;
    }

    private static void log( final Exception e )
    {
        // Logged as an error under this bundle id, with the exception's message, which may be
        // null.
        Platform.getLog( GlassFishRuntimeFacetComponentProvider.class ).log( new Status( IStatus.ERROR, PLUGIN_ID, e.getMessage(), e ) );
    }
}
