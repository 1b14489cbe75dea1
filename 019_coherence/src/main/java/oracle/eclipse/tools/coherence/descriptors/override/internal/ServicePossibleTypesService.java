/*
 * Supplies the service types allowed in the override document's service list. Ten cache,
 * invocation, proxy, remote and generic types are always offered, and the service-name type is
 * added only when the document's version matches "[12.1.2".
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceDistributedCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceInvocation;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceLocalCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceName;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceOptimisticCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceProxy;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemote;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemoteInvocation;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceReplicatedCache;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceSimpleCache;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

public class ServicePossibleTypesService extends PossibleTypesService
{

	@Override
    protected void compute( Set<ElementType> types )
    {
		// These types are added before any version check, so they are offered whatever the
		// document's version.
		types.add( IServiceReplicatedCache.TYPE );
		types.add( IServiceOptimisticCache.TYPE );
		types.add( IServiceDistributedCache.TYPE );
        types.add( IServiceInvocation.TYPE );
        types.add( IServiceLocalCache.TYPE );
        types.add( IServiceSimpleCache.TYPE );
        types.add( IServiceProxy.TYPE );
        types.add( IServiceRemote.TYPE );
        types.add( IServiceRemoteInvocation.TYPE );
        types.add( IServiceGeneric.TYPE );

		Version version = null;
		// When context finds no override element, version stays null and the version-gated type is
		// left out.
		ICoherenceOverride overrideConfig = context( ICoherenceOverride.class );

		if ( overrideConfig != null )
		{
			version = overrideConfig.getVersion().content();
        }
        // A document without a resolved version gets only the ten base types.
        if ( version != null && version.matches("[12.1.2") )
        {
        	types.add( IServiceName.TYPE );
        }
    }
}
