/*
 * Presents a keystore file as a Sapphire resource: the path and password properties read and write
 * two fields, and the entries list holds one KeypairResource per alias. loadKeystore or refresh
 * must run before the entries mean anything, since the list starts empty and the keystore null.
 * Changing the path or password only changes the fields; the new values take effect on the next
 * load or save. Removing an entry deletes it from the in-memory keystore only, and save later
 * writes that keystore to whatever path is current.
 */
package oracle.eclipse.tools.weblogic.credential.keystore.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.modeling.ResourceStoreException;

/**
 * Backs an {@link IKeystore} with a keystore file: path and password are the resource's, the
 * entries are the aliases of the loaded keystore.
 */
public class KeystoreResource extends Resource
{
    private String storePath;
    private String passwd;
    private KeyStore keystore;
    /**
     * Starts empty and is replaced by a new list on every load, so a list read earlier keeps the
     * old entries.
     */
    private List<Resource> entries = new ArrayList<Resource>();

    public KeystoreResource( final String storePath, final String passwd )
    {
        // No parent resource is given, so this resource is the root of its model.
        super( null );
        this.storePath = storePath;
        this.passwd = passwd;
    }

    public String getStorePath()
    {
        return this.storePath;
    }

    public String getPasswd()
    {
        return this.passwd;
    }

    /**
     * Reads the keystore file with the password; an absent file is an empty keystore.
     */
    public void loadKeystore() throws Exception
    {
        // The platform's default keystore type is used for both reading and writing.
        final KeyStore ks = KeyStore.getInstance( KeyStore.getDefaultType() );
        final File f = this.storePath == null ? null : new File( this.storePath );
        // A path that is null, missing or names a directory gives an empty keystore rather than an
        // error.
        if( f != null && f.isFile() )
        {
            try( InputStream in = new FileInputStream( f ) )
            {
                ks.load( in, this.passwd == null ? null : this.passwd.toCharArray() );
            }
        }
        else
        {
            ks.load( null, null );
        }
        // The fields change only after load succeeds, so a failed load leaves the previous
        // keystore and entries in place.
        this.keystore = ks;
        final List<Resource> list = new ArrayList<Resource>();
        for( String alias : Collections.list( ks.aliases() ) )
        {
            // Each child gets this resource as parent plus its alias, in the order the keystore
            // enumerates aliases.
            list.add( new KeypairResource( this, alias ) );
        }
        this.entries = list;
    }

    KeyStore keystore()
    {
        return this.keystore;
    }

    /**
     * Reloads the keystore; an error status when the file or password is wrong.
     */
    public IStatus refresh()
    {
        try
        {
            loadKeystore();
            return Status.OK_STATUS;
        }
        catch( Exception e )
        {
            // Exceptions do not reach the caller; the previous keystore and entries stay as they
            // were.
            return WlsCorePlugin.createErrorStatus( e.getMessage(), e );
        }
    }

    /**
     * Writes the keystore back to its file under the current password.
     */
    @Override
    public void save() throws ResourceStoreException
    {
        // With nothing loaded or no path there is nothing to write, so save does nothing.
        if( this.keystore == null || this.storePath == null )
        {
            return;
        }
        // The file is written at the path as it stands now: after setting the path to b.jks on a
        // keystore loaded from a.jks, save writes b.jks.
        try( OutputStream out = new FileOutputStream( this.storePath ) )
        {
            // A null password is stored as an empty one, while loading passes null.
            this.keystore.store( out, this.passwd == null ? new char[ 0 ] : this.passwd.toCharArray() );
        }
        catch( Exception e )
        {
            throw new ResourceStoreException( e );
        }
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Properties are matched by identity against the IKeystore definitions; any other property
        // gets no binding.
        if( property.definition() == IKeystore.PROP_PATH )
        {
            return new ValuePropertyBinding()
            {
                public String read()
                {
                    return KeystoreResource.this.storePath;
                }

                public void write( final String value )
                {
                    KeystoreResource.this.storePath = value;
                }
            };
        }
        if( property.definition() == IKeystore.PROP_PASSWORD )
        {
            return new ValuePropertyBinding()
            {
                public String read()
                {
                    return KeystoreResource.this.passwd;
                }

                public void write( final String value )
                {
                    KeystoreResource.this.passwd = value;
                }
            };
        }
        if( property.definition() == IKeystore.PROP_KEYSTORE_ENTRIES )
        {
            return new ListPropertyBinding()
            {
                public List<Resource> read()
                {
                    return KeystoreResource.this.entries;
                }

                public ElementType type( final Resource resource )
                {
                    return IKeypair.TYPE;
                }

                public Resource insert( final ElementType type, final int position )
                {
                    // Entries come only from aliases in the keystore, so adding and reordering are
                    // refused.
                    throw new UnsupportedOperationException();
                }

                public void remove( final Resource resource )
                {
                    try
                    {
                        // Every element of entries is a KeypairResource, so the cast holds; the
                        // keystore entry is deleted first, so a failed delete leaves the list
                        // unchanged, and the exception is logged rather than thrown.
                        KeystoreResource.this.keystore.deleteEntry( ( (KeypairResource) resource ).alias() );
                        KeystoreResource.this.entries.remove( resource );
                    }
                    catch( Exception e )
                    {
                        WlsCorePlugin.logException( e );
                    }
                }

                public void move( final Resource resource, final int position )
                {
                    throw new UnsupportedOperationException();
                }
            };
        }
        return null;
    }
}
