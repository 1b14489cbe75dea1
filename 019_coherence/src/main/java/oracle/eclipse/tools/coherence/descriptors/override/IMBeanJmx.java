/*
 * Declares the JMX MBean variant, adding only its own element type and label to IMBean.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="JMX MBean")
public interface IMBeanJmx extends IMBean {

  ElementType TYPE = new ElementType(IMBeanJmx.class);

}
