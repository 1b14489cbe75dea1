/*
 * Declares a Sapphire element type labelled proxy that defines no properties of its own, so only
 * its type and the IModelElementBase members matter.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@SuppressWarnings({"javadoc", "nls"})
@Label( standard = "proxy" )
public interface ILoadBalancerProxy extends IModelElementBase
{
	ElementType TYPE = new ElementType( ILoadBalancerProxy.class );
	
	// no properties
}
