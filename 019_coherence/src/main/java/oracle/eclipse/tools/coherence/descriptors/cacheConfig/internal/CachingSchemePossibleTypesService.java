/*
 * Computes each element type that may appear as a top-level caching scheme in a cache
 * configuration. Fourteen scheme types are always added. Further types depend on the
 * configuration's version, and each threshold is tested on its own, so a version passing a later
 * check also collects the earlier additions it passes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IClassScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IDistributedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFederatedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFlashjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IInvocationScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ILocalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.INearScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOptimisticScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOverflowScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPagedExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IProxyScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRamjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IReadWriteBackingMapScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRemoteCacheScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRemoteInvocationScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IReplicatedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ITransactionalScheme;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class CachingSchemePossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(final Set<ElementType> types) {
		Version version = null;
		// The version is read before the base types are added, but nothing in between depends on
		// it, so either order gives the same set. A null config or an empty version value leaves
		// version null.
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}

		types.add(IClassScheme.TYPE);
		types.add(IDistributedScheme.TYPE);
		types.add(IExternalScheme.TYPE);
		types.add(IInvocationScheme.TYPE);
		types.add(ILocalScheme.TYPE);
		types.add(INearScheme.TYPE);
		types.add(IOptimisticScheme.TYPE);
		types.add(IOverflowScheme.TYPE);
		types.add(IPagedExternalScheme.TYPE);
		types.add(IProxyScheme.TYPE);
		types.add(IReadWriteBackingMapScheme.TYPE);
		types.add(IRemoteCacheScheme.TYPE);
		types.add(IRemoteInvocationScheme.TYPE);
		types.add(IReplicatedScheme.TYPE);

		// Worked example: a version that passes the VERSION_3_6 and VERSION_3_7 checks but not
		// VERSION_12_2_1 adds transactional, flash journal and RAM journal, for seventeen types,
		// and the federated scheme stays out. With version null only the fourteen base types
		// remain.
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_6) >= 0) {
			types.add(ITransactionalScheme.TYPE);
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_7) >= 0) {
			types.add(IFlashjournalScheme.TYPE);
			types.add(IRamjournalScheme.TYPE);
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_12_2_1) >= 0) {
			types.add(IFederatedScheme.TYPE);
		}
	}
}
