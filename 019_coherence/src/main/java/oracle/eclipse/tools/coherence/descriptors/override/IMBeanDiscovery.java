/*
 * Declares the discovery MBean variant, which takes the MbeanOptions property from IMBean but
 * redeclares it against its own type so that an unset value reads as MBEAN_FACTORY.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="Discovery MBean")
public interface IMBeanDiscovery extends IMBean {

  /**
   * The redeclared option property binds to this element type.
   */
  ElementType TYPE = new ElementType(IMBeanDiscovery.class);

  // *** MbeanOptions ***

  @DefaultValue(text="MBEAN_FACTORY")
  ValueProperty PROP_MBEAN_OPTIONS = new ValueProperty(TYPE, IMBean.PROP_MBEAN_OPTIONS);
}
