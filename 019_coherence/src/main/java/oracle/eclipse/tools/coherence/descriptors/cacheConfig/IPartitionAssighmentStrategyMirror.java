package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the mirror partition assignment strategy, which follows the partitions of an associated service.
 */
@Label( standard = "mirror" )
public interface IPartitionAssighmentStrategyMirror extends IModelElementBase
{
    ElementType TYPE = new ElementType( IPartitionAssighmentStrategyMirror.class );
}
