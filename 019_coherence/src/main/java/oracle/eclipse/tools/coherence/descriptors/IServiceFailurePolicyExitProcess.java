package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the service failure policy is the text exit-process.
 */
@Label( standard = "exit process" )
public interface IServiceFailurePolicyExitProcess extends IModelElementBase
{
    ElementType TYPE = new ElementType( IServiceFailurePolicyExitProcess.class );
}
