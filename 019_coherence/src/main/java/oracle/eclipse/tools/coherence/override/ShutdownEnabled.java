/*
 * Shutdown modes written to XML as "none", "force" or "graceful".
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "shutdown enabled" )
public enum ShutdownEnabled
{
	/**
	 * The alternatives let boolean text load as well: "false" reads as NONE and "true" as FORCE,
	 * while writes use the primary form.
	 */
	@Label( standard = "none" ) @EnumSerialization( primary = "none", alternative = "false" ) NONE,
	@Label( standard = "force" ) @EnumSerialization( primary = "force", alternative = "true" ) FORCE,
	@Label( standard = "graceful" ) @EnumSerialization( primary = "graceful" ) GRACEFUL;		
}
