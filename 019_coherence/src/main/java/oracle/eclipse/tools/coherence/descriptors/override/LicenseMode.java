/*
 * Two license modes, each pairing a display label with the short token stored in the descriptor.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="e")
public enum LicenseMode
{
	@Label(standard="development")
	@EnumSerialization(primary="dev")
	DEV,

	@Label(standard="production")
	@EnumSerialization(primary="prod")
	PROD
}
