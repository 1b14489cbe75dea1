/*
 * Supplies the element types allowed for a socket provider: three that are always present, plus
 * types that depend on the configuration version.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.Version;

@SuppressWarnings("restriction")
public class SocketProviderPossibleTypesService extends PossibleTypesService
{

	/**
	 * Delegates to addPossibleTypes, which subclasses can override.
	 */
	@Override
	protected void compute( Set<ElementType> types )
	{
		addPossibleTypes(types);
	}
	
	protected void addPossibleTypes(Set<ElementType> types )
	{
		types.add(ISocketProviderSystem.TYPE);
		types.add(ISocketProviderTcp.TYPE);
		types.add(ISocketProviderSsl.TYPE);

		// When both an override config and a cache config are in the context, the override's
		// version wins because it is read last.
		Version version = null;
		ICoherenceCacheConfig config = context(ICoherenceCacheConfig.class);
		if (config != null){
			version = config.getVersion().content();
		}
		ICoherenceOverride overrideConfig = context(ICoherenceOverride.class);
		
		if(overrideConfig != null){
			version = overrideConfig.getVersion().content();
		}
		
		// In range notation the two strings sit on opposite sides of 12.1.2: the bracket form
		// covers 12.1.2 and later and adds the SDP type, while the parenthesis form covers
		// versions below it and adds the instance type. With no version, neither type is added.
		if(version != null && version.matches("[12.1.2")){
			types.add(ISocketProviderSdp.TYPE);
		}
		
		if(version != null && version.matches("12.1.2)")){
			types.add(ISocketProviderInstance.TYPE);
		}
	}

}
