/*
 * Models a partitioned quorum policy scheme as one polymorphic child element. That child is either
 * a set of quorum values or an instance, and InstanceGroupElementBinding decides which kind is
 * present and how it is written.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.internal.InstanceGroupElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface IPartitionedQuorumPolicyScheme extends ICachingScheme
{
	ElementType TYPE = new ElementType( IPartitionedQuorumPolicyScheme.class );
	
	/**
	 * The first mapping lists four element names separated by commas, and any of them maps to
	 * IPartitionedQuorumPolicySchemeQuorum. The $$instance entry maps to
	 * IPartitionedQuorumPolicySchemeInstance. The custom binding works alongside these mappings.
	 */
	@Type( base = IModelElementBase.class, possible = { IPartitionedQuorumPolicySchemeQuorum.class,
		IPartitionedQuorumPolicySchemeInstance.class } )
	@CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
	@Label( standard = "proxy quorum policy scheme" )
	@XmlElementBinding
	(
		path = "",
		mappings =
		{
			@Mapping( element = "distribution-quorum,restore-quorum,read-quorum,write-quorum",
				type = IPartitionedQuorumPolicySchemeQuorum.class ),
			@Mapping( element = "$$instance", type = IPartitionedQuorumPolicySchemeInstance.class )
		}
	)
	ElementProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ElementProperty( TYPE, "PartitionedQuorumPolicyScheme" );
	
	/**
	 * Returns a handle typed to the common base IModelElementBase. Callers must check whether the
	 * child is the quorum or the instance type before casting.
	 */
	ElementHandle< IModelElementBase > getPartitionedQuorumPolicyScheme();
}
