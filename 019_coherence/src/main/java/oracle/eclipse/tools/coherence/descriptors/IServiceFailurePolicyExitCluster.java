package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the service failure policy is the text exit-cluster.
 */
@Label( standard = "exit cluster" )
public interface IServiceFailurePolicyExitCluster extends IModelElementBase
{
    ElementType TYPE = new ElementType( IServiceFailurePolicyExitCluster.class );
}
