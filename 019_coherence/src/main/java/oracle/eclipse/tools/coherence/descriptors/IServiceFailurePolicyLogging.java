package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the service failure policy is the text logging.
 */
@Label( standard = "logging" )
public interface IServiceFailurePolicyLogging extends IModelElementBase
{
    ElementType TYPE = new ElementType( IServiceFailurePolicyLogging.class );
}
