/*
 * Policies for when a service fails; each pairs a display label with a hyphenated or class-name
 * token in the descriptor.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="service failure policy")
public enum ServiceFailurePolicy
{
	@Label(standard="exit process")	
	@EnumSerialization(primary="exit-process")	
	EXIT_PROCESS,
	
	@Label(standard="exit cluster")
	
	@EnumSerialization(primary="exit-cluster")
	EXIT_CLUSTER,
	
	/**
	 * Labeled class but serialized as classname.
	 */
	@Label(standard="class")	
	@EnumSerialization(primary="classname")
	CLASS_NAME
}
