/*
 * Offers the socket-provider name type specific to cache configs, then lets the inherited
 * addPossibleTypes add the socket-provider types the parent service supplies.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ISocketProviderCacheConfigName;
import oracle.eclipse.tools.coherence.descriptors.internal.SocketProviderPossibleTypesService;

import org.eclipse.sapphire.ElementType;

public class CacheConfigSocketProviderNamePossibleTypesService extends SocketProviderPossibleTypesService {

	@Override
	protected void compute(Set<ElementType> types) {
		types.add(ISocketProviderCacheConfigName.TYPE);
		addPossibleTypes(types);
	}
}
