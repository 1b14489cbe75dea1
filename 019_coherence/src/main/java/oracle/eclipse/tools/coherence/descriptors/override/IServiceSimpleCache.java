/*
 * Models a simple cache service as a Sapphire element type that adds no properties beyond those
 * IService declares.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "simple cache" )
public interface IServiceSimpleCache extends IService
{
    ElementType TYPE = new ElementType( IServiceSimpleCache.class );
}
