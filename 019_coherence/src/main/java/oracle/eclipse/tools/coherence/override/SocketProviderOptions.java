/*
 * Ways a socket provider can be specified; IUnicastSocketProvider defaults its choice to SYSTEM.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "Socket Provider Options" )
public enum SocketProviderOptions
{
    @Label( standard = "name" ) NAME,
	@Label( standard = "system" ) SYSTEM,
	@Label( standard = "TCP" ) TCP,
	@Label( standard = "SSL" ) SSL,
	@Label( standard = "instance" ) INSTANCE;
}
