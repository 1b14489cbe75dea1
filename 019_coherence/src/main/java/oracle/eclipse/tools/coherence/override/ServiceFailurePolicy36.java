/*
 * Service failure policy choices, three of which carry their own XML text.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "shutdown enabled" )
public enum ServiceFailurePolicy36
{
	@Label( standard = "exit process" ) @EnumSerialization( primary = "exit-process" ) EXIT_PROCESS,
	@Label( standard = "exit cluster" ) @EnumSerialization( primary = "exit-cluster" ) EXIT_CLUSTER,
	@Label( standard = "logging" ) @EnumSerialization( primary = "logging" ) LOGGING,
	/**
	 * These two have no EnumSerialization, unlike the three above, so they declare no XML text of
	 * their own.
	 */
	@Label( standard = "class" ) INSTANCE_CLASS,
	@Label( standard = "factory" ) INSTANCE_FACTORY;
}
