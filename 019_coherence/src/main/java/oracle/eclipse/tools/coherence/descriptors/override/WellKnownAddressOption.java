/*
 * Lists the three well-known-address modes, none, socket address and address provider, each with
 * its display label.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "well known address" )
public enum WellKnownAddressOption 
{
    @Label( standard = "none" )
    NONE,
    
    @Label( standard = "socket address" )
    SOCKET_ADDRESS,
    
    @Label( standard = "address provider" )
    ADDRESS_PROVIDER;
    
}
