/*
 * Declares the custom MBean variant, which redeclares the inherited MbeanName property as
 * required, so leaving it empty is flagged for this variant only.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;

@Label(standard="custom MBean")
public interface IMBeanGeneric extends IMBean {

  /**
   * Element type against which the required name property is redeclared.
   */
  ElementType TYPE = new ElementType(IMBeanGeneric.class);

  // *** MbeanName ***

  @Required
  ValueProperty PROP_MBEAN_NAME = new ValueProperty(TYPE, IMBean.PROP_MBEAN_NAME);

}
