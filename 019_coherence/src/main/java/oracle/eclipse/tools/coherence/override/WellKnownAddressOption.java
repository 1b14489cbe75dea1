/*
 * Choice between a list of socket addresses and an address provider class; IUnicastListener
 * defaults to SOCKET_ADDRESS.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "well known address" )
public enum WellKnownAddressOption
{
	@Label( standard = "socket address" ) SOCKET_ADDRESS,
	@Label( standard = "address provider" ) ADDRESS_PROVIDER;
}
