/*
 * Enumerates the two order levels; their serialized forms are uppercase, unlike their labels, so
 * descriptor text reads HIGH or LOW.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "order" )

public enum OrderOptions {
	@Label( standard = "high" )
	@EnumSerialization( primary = "HIGH" )
	HIGH, 
	@Label( standard = "low" )
	@EnumSerialization( primary = "LOW" )
	LOW
}
