/*
 * Reacts to a content change on a property whose name ends in Param by refreshing the companion
 * property named without that suffix. It then refreshes the parameter name of every init param in
 * every cache mapping of the root cache configuration.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICacheMapping;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICacheMappingInitParam;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;

public class ParamTypeListener extends FilteredListener< PropertyContentEvent >{
	
	private static final String PARAM = "Param";

	@Override
	protected void handleTypedEvent( PropertyContentEvent event ) {

		Property property = event.property();
		String name = property.name();
		// Removes the five-character suffix, so a change to sizeParam refreshes size; without such
		// a property nothing is refreshed.
		Property paramTypeProperty = property.element().property(name.substring(0, name.length()-PARAM.length()));
		if(paramTypeProperty != null) {
			paramTypeProperty.refresh();
			
			// Roots that are not cache configurations are skipped; otherwise every param-name
			// property across all cache mappings is refreshed.
			Element descriptor =  property.element().root();
			if ( descriptor instanceof ICoherenceCacheConfig )
			{
			  ICoherenceCacheConfig config = (ICoherenceCacheConfig)descriptor;
			  
			  ElementList<ICacheMapping> cacheMappings = config.getCacheMappings();
			  for (ICacheMapping mapping : cacheMappings)
			  {
				  ElementList<ICacheMappingInitParam> initParams = mapping.getInitParams();
				  for (ICacheMappingInitParam param : initParams) {
					  param.property(ICacheMappingInitParam.PROP_PARAM_NAME).refresh();
				  }
				  
			  }
			}
		}
		
	}

}
