package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the simple partition assignment strategy (text simple).
 */
@Label( standard = "simple" )
public interface IPartitionAssighmentStrategySimple extends IModelElementBase
{
    ElementType TYPE = new ElementType( IPartitionAssighmentStrategySimple.class );
}
