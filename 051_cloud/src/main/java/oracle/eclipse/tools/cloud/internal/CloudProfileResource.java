package oracle.eclipse.tools.cloud.internal;

import oracle.eclipse.tools.cloud.profile.ICloudProfile;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Keeps a cloud profile in its connection's preference node: the node's name is the connection
 * name, and each other property is a key of the node, saved as soon as it is written.
 */
public final class CloudProfileResource extends Resource
{
    private final Preferences node;

    public CloudProfileResource( final Preferences node )
    {
        super( null );
        this.node = node;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final String key = property.name();
        return new ValuePropertyBinding()
        {
            @Override
            public String read()
            {
                if( ICloudProfile.PROP_CONNECTION_NAME.name().equals( key ) )
                {
                    return CloudProfileResource.this.node.name();
                }
                return CloudProfileResource.this.node.get( key, null );
            }

            @Override
            public void write( final String value )
            {
                if( ICloudProfile.PROP_CONNECTION_NAME.name().equals( key ) )
                {
                    return;
                }
                if( value == null )
                {
                    CloudProfileResource.this.node.remove( key );
                }
                else
                {
                    CloudProfileResource.this.node.put( key, value );
                }
                try
                {
                    CloudProfileResource.this.node.flush();
                }
                catch( BackingStoreException e )
                {
                    // kept in memory; saved with the next flush
                }
            }
        };
    }
}
