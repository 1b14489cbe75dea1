/*
 * Gives the same inherited MBean properties a separate element type, labelled as a JMX MBean.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@GenerateStub
@Label (standard = "JMX MBean")
public interface IMBeanJmx extends IMBean
{
	ModelElementType TYPE = new ModelElementType( IMBeanJmx.class );
}
