/*
 * Builds the set of acceptor element types offered for a cache configuration, based on the
 * Coherence version recorded in the enclosing config. TCP is always offered. HTTP is added only
 * when a version is set and compares at or above VERSION_3_7_1, and memcached only when it
 * compares at or above VERSION_12_1_2.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IHttpAcceptor;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IMemcachedAcceptor;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ITcpAcceptor;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class AcceptorPossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<ElementType> types) {
		types.add(ITcpAcceptor.TYPE);

		// versioned acceptors
		Version version = null;
		// If there is no enclosing config or no version value, version stays null, both versioned
		// checks fail and TCP is the only type offered.
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_7_1) >= 0) {
			types.add(IHttpAcceptor.TYPE);
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_12_1_2) >= 0) {
			types.add(IMemcachedAcceptor.TYPE);
		}
	}
}
