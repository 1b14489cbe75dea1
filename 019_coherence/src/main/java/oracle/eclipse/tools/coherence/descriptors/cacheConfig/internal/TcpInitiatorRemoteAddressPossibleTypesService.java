/*
 * Lists the element types allowed for a TCP initiator's remote address. The name-service form is
 * offered only from schema version 12.1.1 onward, and the remote-addresses form is always offered.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.IRemoteAddresses;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.INameServiceAddresses;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class TcpInitiatorRemoteAddressPossibleTypesService extends PossibleTypesService
{
	@Override
	protected void compute( final Set<ElementType> types )
	{
		final ICoherenceCacheConfig config =
			context( ICoherenceCacheConfig.class );
		final Version version = config.getVersion().content();

		// A missing version counts as older, so only IRemoteAddresses is added. A config at 12.1.2
		// gets both types.
		if ( ( version != null ) && version.matches( "[12.1.1" ) )
		{
			types.add( INameServiceAddresses.TYPE );
		}

		types.add( IRemoteAddresses.TYPE );
	}
}
