/*
 * Offers partition assignment strategy element types. The legacy and instance forms are always
 * added, and the simple and mirror forms only when the configuration's version matches the
 * constraint "[12.1.2".
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPartitionAssighmentStrategyInstance;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPartitionAssighmentStrategyLegacy;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPartitionAssighmentStrategyMirror;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPartitionAssighmentStrategySimple;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class PartitionAssignmentStrategyPossibleTypesService extends PossibleTypesService {

	@Override
	protected void compute(Set<ElementType> types) {
		types.add(IPartitionAssighmentStrategyLegacy.TYPE);
		types.add(IPartitionAssighmentStrategyInstance.TYPE);
		
		// since Coherence 12.1.2
		Version version = null;
		ICoherenceCacheConfig coherenceCacheConfig = context(ICoherenceCacheConfig.class);

		if(coherenceCacheConfig != null) {
			version = coherenceCacheConfig.getVersion().content();
		}
		// Unlike its sibling services, this check uses a Sapphire version constraint string rather
		// than compareTo against a CoherenceVersion constant. The leading bracket makes 12.1.2
		// itself an inclusive lower bound. A null version, from no config or an empty value, skips
		// both additions.
		if(version != null && version.matches("[12.1.2")) {
			types.add(IPartitionAssighmentStrategySimple.TYPE);
			types.add(IPartitionAssighmentStrategyMirror.TYPE);
		}
	}
}
