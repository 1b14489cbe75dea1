/*
 * Models a proxy quorum policy scheme as one polymorphic child. InstanceGroupElementBinding picks
 * either a connect-quorum element or an instance element for that child.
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

public interface IProxyQuorumPolicyScheme extends ICachingScheme
{
	ElementType TYPE = new ElementType( IProxyQuorumPolicyScheme.class );
	
	/**
	 * The connect-quorum element maps to IConnectQuorum, and the $$instance entry maps to
	 * IProxyQuorumInstance. The custom binding works alongside these mappings to read and write
	 * the child.
	 */
	@Type( base = IModelElementBase.class, possible = { IConnectQuorum.class, 
		IProxyQuorumInstance.class } )
	@CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
	@Label( standard = "proxy quorum policy scheme" )
	@XmlElementBinding
	(
		path = "",
		mappings =
		{
			@Mapping( element = "connect-quorum", type = IConnectQuorum.class ),
			@Mapping( element = "$$instance", type = IProxyQuorumInstance.class )
		}
	)
	ElementProperty PROP_PROXY_QUORUM_POLICY_SCHEME = new ElementProperty( TYPE, "ProxyQuorumPolicyScheme" );
	
	/**
	 * Returns a handle typed to IModelElementBase, so callers must check the child's concrete type
	 * before using quorum-specific members.
	 */
	ElementHandle< IModelElementBase > getProxyQuorumPolicyScheme();
}
