/*
 * InstanceOptions with a leading NAME choice; these constants declare no XML serialization.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "Options" )
public enum NameInstanceOptions
{
	@Label( standard = "name" ) NAME,
	@Label( standard = "class" ) INSTANCE_CLASS,
	@Label( standard = "factory" ) INSTANCE_FACTORY;
}
