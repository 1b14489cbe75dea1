/*
 * Declares a Sapphire element type labelled client that adds no properties of its own, so only its
 * type and what IModelElementBase supplies matter.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@SuppressWarnings({"javadoc", "nls"})
@Label( standard = "client" )
public interface ILoadBalancerClient extends IModelElementBase
{
	ElementType TYPE = new ElementType( ILoadBalancerClient.class );
	
	// no properties
}
