/*
 * Supplies the allowed invalidation strategy values: auto, present, all and none in every case,
 * plus logical when the cache configuration's version matches the constraint [12.1.2.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Version;

public class InvalidationStrategyPossibleValue extends PossibleValuesService {

	@Override
	protected void compute(Set<String> values) {

		ICoherenceCacheConfig config = context(ICoherenceCacheConfig.class);
		Version version = config.getVersion().content();
		// A null version means none is declared, so logical is left out.
		if (version != null && version.matches("[12.1.2"))
			values.add("logical");
		values.add("auto");
		values.add("present");
		values.add("all");
		values.add("none");
	}
}
