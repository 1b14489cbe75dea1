/*
 * Gives the inherited MBean properties their own element type, labelled as a custom MBean, and
 * adds no properties.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label (standard = "custom MBean")
@GenerateStub
public interface IMBeanGeneric extends IMBean
{
	ModelElementType TYPE = new ModelElementType( IMBeanGeneric.class );
}
