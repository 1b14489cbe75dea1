/*
 * Ties a named connection to its profile and builds, once per connection, the developer service
 * description and a list of the account's services. The list is held in ProfileData, whose read()
 * offers the developer service only while the profile's URL has text.
 */
package oracle.eclipse.tools.cloud;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.cloud.dev.DevServiceDesc;
import oracle.eclipse.tools.cloud.internal.ProfileData;
import oracle.eclipse.tools.cloud.profile.ICloudProfile;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;

/**
 * A connection to a cloud account, and the services the account offers: its developer service.
 */
public final class CloudConnection
{
    private final String name;
    private final ICloudProfile profile;
    /**
     * Created once with this connection, so every read of services yields this same object.
     */
    private final DevServiceDesc devService;
    private final RemoteData<List<Object>> services;

    CloudConnection( final String name, final ICloudProfile profile )
    {
        this.name = name;
        this.profile = profile;
        this.devService = new DevServiceDesc( this );
        // The label names the connection, e.g. "Services of dev"; read() checks the URL each time
        // it runs.
        this.services = new ProfileData<List<Object>>( "Services of " + name ) //$NON-NLS-1$
        {
            @Override
            protected List<Object> read()
            {
                final List<Object> result = new ArrayList<Object>();
                // With no URL set, text() is null and the list stays empty.
                if( CloudConnection.this.profile.getUrl().text() != null )
                {
                    result.add( CloudConnection.this.devService );
                }
                return result;
            }
        };
    }

    public String name()
    {
        return this.name;
    }

    public ICloudProfile profile()
    {
        return this.profile;
    }

    /**
     * The service descriptions of the account: its developer service once the profile has a URL.
     */
    public RemoteData<List<Object>> services()
    {
        return this.services;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
