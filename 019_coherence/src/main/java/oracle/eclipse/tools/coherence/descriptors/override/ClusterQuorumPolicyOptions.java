/*
 * Names the two choices for a cluster quorum policy, labelled timeouts and instance.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "options" )
public enum ClusterQuorumPolicyOptions
{
	
	@Label( standard = "timeouts" )
	TIMEOUT_SURVIVOR_QUORUM,
	
	@Label( standard = "instance" )
	INSTANCE

}
