/*
 * Fills the set of element types allowed as a backing-map caching scheme. Six BMS variants are
 * always added. The flash journal and RAM journal variants join only when the enclosing cache
 * config's version is at least VERSION_3_7. It uses the BMS-suffixed interfaces, so these types
 * are distinct from those of the inline and read-write services even where the scheme kinds match.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IClassSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IExternalSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFlashjournalSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ILocalSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOverflowSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPagedExternalSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRamjournalSchemeBMS;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IReadWriteBackingMapSchemeBMS;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class BackingMapCachingSchemePossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<ElementType> types) {
		types.add(IClassSchemeBMS.TYPE);
		types.add(IExternalSchemeBMS.TYPE);
		types.add(ILocalSchemeBMS.TYPE);
		types.add(IOverflowSchemeBMS.TYPE);
		types.add(IPagedExternalSchemeBMS.TYPE);
		types.add(IReadWriteBackingMapSchemeBMS.TYPE);

		Version version = null;
		// A missing config or an unset version value leaves version null, which fails the check
		// below. A document without a version therefore shows only the six base types.
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_7) >= 0) {
			types.add(IFlashjournalSchemeBMS.TYPE);
			types.add(IRamjournalSchemeBMS.TYPE);
		}
	}
}
