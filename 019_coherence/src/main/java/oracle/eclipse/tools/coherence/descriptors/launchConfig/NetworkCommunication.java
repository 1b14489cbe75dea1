package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * How cluster members find each other: multicast (cluster address, port and time-to-live) or
 * unicast to well known addresses.
 */
@Label( standard = "communication" )
public enum NetworkCommunication
{
    @Label( standard = "multicast" )
    @EnumSerialization( primary = "multicast" )
    MULTICAST,

    @Label( standard = "unicast (well known addresses)" )
    @EnumSerialization( primary = "unicast" )
    UNICAST;
}
