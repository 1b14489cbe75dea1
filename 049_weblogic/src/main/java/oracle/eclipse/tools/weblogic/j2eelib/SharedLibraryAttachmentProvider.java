/*
 * Loads the registered providers once and asks them in order for a jar's attachment; find returns
 * the first non-null answer, or null when no provider has one.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Attaches source or javadoc to jars of known shared libraries. Providers register with the
 * sharedLibraryAttachmentProviders extension point (element provider, attribute class).
 */
public abstract class SharedLibraryAttachmentProvider
{
    public static final String EXTENSION_POINT_ID = "sharedLibraryAttachmentProviders"; //$NON-NLS-1$

    /**
     * Filled on the first getProviders call and then reused, even when it stayed empty.
     */
    private static List<SharedLibraryAttachmentProvider> providers;

    /**
     * @return the attachment for the jar at the given path inside the library, or null
     */
    public abstract SharedLibraryAttachment getAttachment( LibraryModule library, String jarPath );

    static synchronized List<SharedLibraryAttachmentProvider> getProviders()
    {
        if( providers == null )
        {
            providers = new ArrayList<SharedLibraryAttachmentProvider>();
            // Outside a running platform no extensions are read, and the empty list is cached for
            // the rest of the run.
            if( Platform.isRunning() )
            {
                for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( WlsCorePlugin.PLUGIN_ID, EXTENSION_POINT_ID ) )
                {
                    try
                    {
                        providers.add( (SharedLibraryAttachmentProvider) el.createExecutableExtension( "class" ) ); //$NON-NLS-1$
                    }
                    catch( CoreException | ClassCastException e )
                    {
                        WlsCorePlugin.logException( e );
                    }
                }
            }
        }
        return providers;
    }

    static SharedLibraryAttachment find( final LibraryModule library, final String jarPath )
    {
        for( SharedLibraryAttachmentProvider p : getProviders() )
        {
            // Order follows the extension registry, so an earlier provider's attachment hides
            // later ones for the same jar.
            final SharedLibraryAttachment a = p.getAttachment( library, jarPath );
            if( a != null )
            {
                return a;
            }
        }
        return null;
    }
}
