/*
 * Supplies the element types a TCP address property may hold, chosen by the cache config's schema
 * version. Newer configs get the name, socket-address and addresses forms on top of the two base
 * types, which every version receives.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.IAddresses;
import oracle.eclipse.tools.coherence.descriptors.ILocalAddress;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderName;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderSocketAddress;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class TcpAddressPossibleTypesService extends PossibleTypesService
{
	@Override
	protected void compute( final Set<ElementType> types )
	{
		final ICoherenceCacheConfig config =
			context( ICoherenceCacheConfig.class );
		final Version version = config.getVersion().content();

		// The constraint "[12.1.2" is an open-ended range from 12.1.2 upward. A null version,
		// meaning none is set, skips the extras. For example, 12.1.1 yields 2 types and 12.1.3
		// yields 5.
		if ( ( version != null ) && version.matches( "[12.1.2" ) )
		{
			types.add( IAddressProviderName.TYPE );
			types.add( IAddressProviderSocketAddress.TYPE );
			types.add( IAddresses.TYPE );
		}

		types.add( ILocalAddress.TYPE );
		types.add( IAddressProviderInstance.TYPE );
	}
}
