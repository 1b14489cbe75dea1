/*
 * Lease granularity values whose XML text is the lowercase "thread" or "member" given by each
 * EnumSerialization primary.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "lease granularity" )
public enum LeaseGranularity
{
	@Label( standard = "thread" ) @EnumSerialization( primary = "thread" ) THREAD,
	@Label( standard = "member" ) @EnumSerialization( primary = "member" ) MEMBER;
}
