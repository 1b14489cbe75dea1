/*
 * Supplies a narrower list of caching scheme element types than the top-level caching scheme
 * service. Nine types are always offered. Transactional is added when the configuration's version
 * meets VERSION_3_6, and flash journal and RAM journal when it meets VERSION_3_7. Compared with
 * the top-level list, this one leaves out the near, proxy, invocation, remote invocation,
 * read-write backing map and federated types.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IClassScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IDistributedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFlashjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ILocalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOptimisticScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOverflowScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPagedExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRamjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRemoteCacheScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IReplicatedScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ITransactionalScheme;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class NearCachingSchemePossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<ElementType> types) {
		types.add(IClassScheme.TYPE);
		types.add(IDistributedScheme.TYPE);
		types.add(IExternalScheme.TYPE);
		types.add(ILocalScheme.TYPE);
		types.add(IOptimisticScheme.TYPE);
		types.add(IOverflowScheme.TYPE);
		types.add(IPagedExternalScheme.TYPE);
		types.add(IRemoteCacheScheme.TYPE);
		types.add(IReplicatedScheme.TYPE);

		// versioned caching schemes
		Version version = null;
		// The version comes from the enclosing cache config. No config or an unset version leaves
		// it null, and the null guard in each check then keeps the list at the nine base types.
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_6) >= 0) {
			// The two thresholds are tested separately, so a version that passes only VERSION_3_6
			// gains just the transactional type.
			types.add(ITransactionalScheme.TYPE);
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_7) >= 0) {
			types.add(IFlashjournalScheme.TYPE);
			types.add(IRamjournalScheme.TYPE);
		}
	}
}
