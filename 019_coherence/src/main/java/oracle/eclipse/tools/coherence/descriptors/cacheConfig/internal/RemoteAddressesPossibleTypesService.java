/*
 * Chooses the remote address element types to offer, depending on whether a cache config encloses
 * the element and which version it declares. With a config, socket addresses and address provider
 * instances are always offered, and the named address provider depends on the version. Without a
 * config, socket addresses and the named provider are offered.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.ISocketAddresses;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderName;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class RemoteAddressesPossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<ElementType> types) {
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			Version version = coherenceCacheConfig.getVersion().content();

			// IAddressProviderName is offered for Coherence 12.1.1 and later
			if(version != null && 
					version.matches("[12.1.1")) {
				types.add(IAddressProviderName.TYPE);
			}
			// The instance type is added only in this branch, so the fallback branch below yields
			// a different pair of types.
			types.add(ISocketAddresses.TYPE);
			types.add(IAddressProviderInstance.TYPE);
		}
		else {
			types.add(ISocketAddresses.TYPE);
			types.add(IAddressProviderName.TYPE);
		}
	}
}
