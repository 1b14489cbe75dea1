/*
 * Keeps one lazily loaded credential configuration model per workspace, read from credentials.xml
 * and written back there by the store's save. Access is synchronized on the class. reload disposes
 * the model, so the next getCredentialConfiguration reads the file again.
 * updateWeblogicDemoTrustStorePreference uses that model to set or clear the HTTPS trust keystore
 * as WebLogic runtimes are added or removed.
 */
package oracle.eclipse.tools.weblogic.credential;

import java.io.File;

import oracle.eclipse.tools.weblogic.credential.model.ICredentialInfo;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.wst.server.core.IRuntime;

/**
 * The workspace's credential configuration (credentials.xml in the bundle's state folder).
 */
public final class WeblogicCredentialConfig
{
    private static ICredentialInfo config;

    private WeblogicCredentialConfig()
    {
    }

    private static File file()
    {
        // The file sits in the parent of the plugin's temp folder, not inside it.
        return new File( WlsCorePlugin.getTempDir().toFile().getParentFile(), "credentials.xml" ); //$NON-NLS-1$
    }

    public static synchronized ICredentialInfo getCredentialConfiguration()
    {
        if( config == null )
        {
            try
            {
                final File f = file();
                // A missing file starts an empty document instead of failing.
                final byte[] contents = f.isFile() ? java.nio.file.Files.readAllBytes( f.toPath() ) : new byte[ 0 ];
                final XmlResourceStore store = new XmlResourceStore( contents )
                {
                    @Override
                    public void save() throws ResourceStoreException
                    {
                        try
                        {
                            // Serializes the current DOM and overwrites the whole file; the path
                            // is computed again on each save.
                            java.nio.file.Files.write( file().toPath(), serialize( getDomDocument() ) );
                        }
                        catch( java.io.IOException e )
                        {
                            throw new ResourceStoreException( e );
                        }
                    }
                };
                config = ICredentialInfo.TYPE.instantiate( new RootXmlResource( store ) );
            }
            catch( Exception e )
            {
                WlsCorePlugin.logException( e );
                // Any failure while reading or parsing is logged and replaced by a model
                // instantiated without the file store, so callers never get null.
                config = ICredentialInfo.TYPE.instantiate();
            }
        }
        return config;
    }

    /**
     * Drops the loaded configuration, so the next use reads the file again.
     */
    public static synchronized void reload()
    {
        if( config != null )
        {
            // The old model is disposed before the field is cleared; callers still holding it
            // should stop using it.
            config.dispose();
            config = null;
        }
    }

    /**
     * Points the HTTPS trust keystore at the demo trust store of an added WebLogic runtime when
     * none is set, and clears it when the runtime it pointed into is removed.
     */
    public static synchronized void updateWeblogicDemoTrustStorePreference( final IRuntime runtime, final boolean remove )
    {
        if( runtime == null || runtime.getLocation() == null )
        {
            return;
        }
        final ICredentialInfo info = getCredentialConfiguration();
        final File demo = new File( runtime.getLocation().toFile(), WeblogicCredentialDefaults.DEMO_TRUST );
        // content(false) reads the stored value without its default, so a keystore that only comes
        // from WeblogicCredentialDefaults counts as unset.
        final Path current = info.getHttpsClientTrustKeystore().content( false );
        if( remove )
        {
            // Clears the setting only when it points at this runtime's demo store, compared as
            // File paths; a keystore chosen elsewhere is kept.
            if( current != null && new File( current.toOSString() ).equals( demo ) )
            {
                info.setHttpsClientTrustKeystore( (String) null );
            }
        }
        else if( current == null && demo.isFile() )
        {
            info.setHttpsClientTrustKeystore( demo.getAbsolutePath() );
        }
        else
        {
            // Nothing changed, so nothing is saved.
            return;
        }
        try
        {
            // A failed write is logged, and the change stays in memory only.
            info.resource().save();
        }
        catch( ResourceStoreException e )
        {
            WlsCorePlugin.logException( e );
        }
    }
}
