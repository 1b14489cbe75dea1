/*
 * Lists the element types allowed for an inline backing-map caching scheme. Class, external,
 * local, overflow and paged-external are always added, and flash journal and RAM journal are added
 * once the configuration's version reaches VERSION_3_7. The version is read from the enclosing
 * cache config through the service context.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IClassScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFlashjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ILocalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOverflowScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPagedExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRamjournalScheme;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class BackingMapInlineCachingSchemePossibleTypesService extends PossibleTypesService {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleTypesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<ElementType> types) {
		types.add(IClassScheme.TYPE);
		types.add(IExternalScheme.TYPE);
		types.add(ILocalScheme.TYPE);
		types.add(IOverflowScheme.TYPE);
		types.add(IPagedExternalScheme.TYPE);

		Version version = null;
		// With no config in context or an empty version, version stays null. The null test must
		// come first, since compareTo on null would throw. A version below VERSION_3_7 likewise
		// yields just the five base types.
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}
		if(version != null && 
				version.compareTo(CoherenceVersion.VERSION_3_7) >= 0) {
			types.add(IFlashjournalScheme.TYPE);
			types.add(IRamjournalScheme.TYPE);
		}
	}
}
