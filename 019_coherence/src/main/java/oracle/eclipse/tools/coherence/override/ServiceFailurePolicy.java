/*
 * Service failure policies serialized as "exit-process", "exit-cluster" or "classname". XML text
 * is matched against these primary strings, not the constant names.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "service failure policy" )
public enum ServiceFailurePolicy
{
	@Label( standard = "exit process" ) @EnumSerialization( primary = "exit-process" ) EXIT_PROCESS,
	@Label( standard = "exit cluster" ) @EnumSerialization( primary = "exit-cluster" ) EXIT_CLUSTER,
	@Label( standard = "class name" ) @EnumSerialization( primary = "classname" ) CLASS_NAME;		
}
