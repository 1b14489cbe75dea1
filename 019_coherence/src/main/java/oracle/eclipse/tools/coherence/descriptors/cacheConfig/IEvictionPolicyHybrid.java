/*
 * Marker element for the hybrid eviction policy; it adds no properties, so choosing this type is
 * itself the whole setting.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Hybrid eviction policy.
 */

@Label( standard = "hybrid" )
public interface IEvictionPolicyHybrid extends IModelElementBase {

	ElementType TYPE = new ElementType(IEvictionPolicyHybrid.class);

}
