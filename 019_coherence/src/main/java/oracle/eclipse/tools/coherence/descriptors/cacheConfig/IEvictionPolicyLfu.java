/*
 * Marker element for least-frequently-used eviction; it has no properties beyond
 * IModelElementBase, so selecting the type is the whole setting.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Least Frequently Used (LFU)
 */

@Label( standard = "LFU", full = "least frequently used" )
public interface IEvictionPolicyLfu extends IModelElementBase {

	ElementType TYPE = new ElementType(IEvictionPolicyLfu.class);

}
