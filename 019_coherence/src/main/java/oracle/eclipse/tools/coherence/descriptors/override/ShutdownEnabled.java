/*
 * Three shutdown modes, each labeled and serialized by token.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="shutdown enabled")
public enum ShutdownEnabled
{
	/**
	 * Parsing also accepts false as NONE and true as FORCE, while writing emits the primary token;
	 * GRACEFUL has no boolean alias.
	 */
	@Label(standard="none")
	@EnumSerialization(primary="none",alternative="false")
	NONE,

	@Label(standard="force")	
	@EnumSerialization(primary="force",alternative="true")
	FORCE,
	
	@Label(standard="graceful")
	@EnumSerialization(primary="graceful")
	GRACEFUL
}
