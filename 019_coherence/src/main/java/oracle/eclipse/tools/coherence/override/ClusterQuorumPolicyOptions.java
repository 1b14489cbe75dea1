/*
 * Display-labelled choices among timeouts, a class or a factory for configuring a cluster quorum
 * policy.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "Options" )
public enum ClusterQuorumPolicyOptions{
	
	@Label( standard = "timeouts" )  
	TIMEOUT_SURVIVOR_QUORUM,
	
	@Label( standard = "class" )
	INSTANCE_CLASS, 
	
	@Label( standard = "factory" )
	INSTANCE_FACTORY,
}
