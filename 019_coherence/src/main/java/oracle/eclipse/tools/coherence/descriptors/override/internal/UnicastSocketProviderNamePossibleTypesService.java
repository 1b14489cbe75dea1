/*
 * Supplies the possible element types for a unicast socket provider name: it adds the unicast-name
 * type, then whatever the shared addPossibleTypes contributes, into the set the caller passes in.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.internal.SocketProviderPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;

import org.eclipse.sapphire.ElementType;

public class UnicastSocketProviderNamePossibleTypesService extends SocketProviderPossibleTypesService {

	@Override
	protected void compute(Set<ElementType> types) {
		types.add( ISocketProviderUnicastName.TYPE );
		addPossibleTypes(types);
	}
}
