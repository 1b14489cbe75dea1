/*
 * Sapphire model element for a class scheme's instance, adding only its own element type and label
 * to the inherited instance definition.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "instance" )
public interface IClassSchemeInstance extends IInstanceBase
{
    ElementType TYPE = new ElementType( IClassSchemeInstance.class );    
}
