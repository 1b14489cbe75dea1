/*
 * Marker element for least-recently-used eviction, labelled LRU in short form; it carries no
 * properties, and its presence alone selects the policy.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Least Recently Used (LRU)
 */

@Label( standard = "LRU", full = "least recently used" )
public interface IEvictionPolicyLru extends IModelElementBase {

	ElementType TYPE = new ElementType(IEvictionPolicyLru.class);

}
