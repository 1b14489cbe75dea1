package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.NetworkCommunication;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Keeps only the settings of the chosen communication: switching to unicast clears the multicast
 * cluster address, port and time-to-live; switching to multicast clears the well known address
 * and its port.
 */
public class NetworkCommunicationListener extends FilteredListener<PropertyContentEvent>
{
    @Override
    protected void handleTypedEvent( final PropertyContentEvent event )
    {
        final ILaunchConfig lc = event.property().element().nearest( ILaunchConfig.class );

        if( lc == null )
        {
            return;
        }

        if( lc.getCommunication().content() == NetworkCommunication.UNICAST )
        {
            lc.setClusterAddress( (String) null );
            lc.setClusterPort( (String) null );
            lc.setTtl( (String) null );
        }
        else
        {
            lc.setWka( (String) null );
            lc.setWkaPort( (String) null );
        }
    }
}
