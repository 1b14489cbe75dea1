/*
 * Two display choices, class or factory; neither constant declares an XML serialization.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "Options" )
public enum InstanceOptions
{
	@Label( standard = "class" ) INSTANCE_CLASS,
	@Label( standard = "factory" ) INSTANCE_FACTORY;
}
