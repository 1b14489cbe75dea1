/*
 * Keeps the workspace's cloud connections as child nodes, named after each connection, under
 * "connections" in this bundle's instance preferences. It also caches one CloudConnection object
 * per name in a static map. The preference nodes decide which names exist: connection() checks the
 * node before the cache, so a name whose node is gone gives null even while it is still cached.
 * Every public method is synchronized on the class. createConnection makes the node and then reads
 * it back through connection().
 */
package oracle.eclipse.tools.cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.cloud.internal.CloudProfileResource;
import oracle.eclipse.tools.cloud.profile.ICloudProfile;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The cloud connections of the workspace, kept in the instance preferences of this bundle (one
 * node per connection under "connections").
 */
public final class OracleCloudTools
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.cloud"; //$NON-NLS-1$

    /**
     * Entries are added only in connection() and removed only in removeConnection, so a name maps
     * to at most one object.
     */
    private static final Map<String, CloudConnection> CONNECTIONS = new HashMap<String, CloudConnection>();

    private OracleCloudTools()
    {
    }

    private static Preferences root()
    {
        // Looked up on each call; node() creates the nodes when they are absent.
        return InstanceScope.INSTANCE.getNode( PLUGIN_ID ).node( "connections" ); //$NON-NLS-1$
    }

    /**
     * The names of the connections, sorted.
     */
    public static synchronized List<String> connectionNames()
    {
        try
        {
            // A failing store gives an empty list rather than an error.
            final String[] names = root().childrenNames();
            // Uses natural String order, so upper case sorts first: "Zeta" comes before "alpha".
            Arrays.sort( names );
            return new ArrayList<String>( Arrays.asList( names ) );
        }
        catch( BackingStoreException e )
        {
            return new ArrayList<String>();
        }
    }

    public static synchronized List<CloudConnection> connections()
    {
        final List<CloudConnection> result = new ArrayList<CloudConnection>();
        for( String name : connectionNames() )
        {
            // Goes through connection(), so the objects are the cached ones.
            result.add( connection( name ) );
        }
        return result;
    }

    /**
     * The connection of that name, or null when there is none; the same object every time.
     */
    public static synchronized CloudConnection connection( final String name )
    {
        try
        {
            // A name with a slash would be read as a path to a deeper node, so it is refused, as
            // are null and empty names; this check comes before the cache.
            if( name == null || name.length() == 0 || name.indexOf( '/' ) >= 0 || !root().nodeExists( name ) )
            {
                return null;
            }
        }
        catch( BackingStoreException e )
        {
            // A failing store reads as no connection.
            return null;
        }
        CloudConnection connection = CONNECTIONS.get( name );
        if( connection == null )
        {
            // The profile is bound to this connection's own node, so its values are read from and
            // written to that node.
            final ICloudProfile profile = ICloudProfile.TYPE.instantiate( new CloudProfileResource( root().node( name ) ) );
            connection = new CloudConnection( name, profile );
            CONNECTIONS.put( name, connection );
        }
        return connection;
    }

    /**
     * Adds a connection, or returns the one of that name.
     */
    public static synchronized CloudConnection createConnection( final String name, final String url, final String user )
    {
        CloudConnection connection = connection( name );
        if( connection == null )
        {
            // Creating the node lets the following connection() call find the name and build the
            // cached object.
            root().node( name );
            connection = connection( name );
            // With a URL that has text, the connection's services will include the developer
            // service.
            connection.profile().setUrl( url );
            connection.profile().setUser( user );
        }
        return connection;
    }

    public static synchronized void removeConnection( final String name )
    {
        try
        {
            if( name != null && root().nodeExists( name ) )
            {
                root().node( name ).removeNode();
                // Flushing stores the removal.
                root().flush();
            }
        }
        catch( BackingStoreException e )
        {
            // left as it is
        }
        // Runs whether or not the node existed or the store failed, so the cached object is always
        // dropped.
        CONNECTIONS.remove( name );
    }
}
