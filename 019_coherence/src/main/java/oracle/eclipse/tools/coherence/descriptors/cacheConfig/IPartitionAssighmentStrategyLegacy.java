package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the legacy partition assignment strategy (text legacy).
 */
@Label( standard = "legacy" )
public interface IPartitionAssighmentStrategyLegacy extends IModelElementBase
{
    ElementType TYPE = new ElementType( IPartitionAssighmentStrategyLegacy.class );
}
