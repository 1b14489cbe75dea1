/*
 * Declares the Sapphire model element for a simple cache entry, which adds no properties beyond
 * those inherited from IService.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@GenerateStub
@Label( standard = "simple cache" )
public interface IServiceSimpleCache extends IService
{
    ModelElementType TYPE = new ModelElementType( IServiceSimpleCache.class );
}
