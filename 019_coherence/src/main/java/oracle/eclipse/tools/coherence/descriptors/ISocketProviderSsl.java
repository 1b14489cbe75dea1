/*
 * Models SSL socket provider settings: a protocol, a provider given by name or as an instance, an
 * executor, protocol versions, cipher suites, an identity manager and a trust manager. The
 * provider, executor and identity manager are reached through element handles whose content may be
 * absent. The trust manager is an implied element whose getter returns the child object directly.
 * The provider element is handled by the custom binding InstanceGroupElementBinding over two
 * mapped forms.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.internal.InstanceGroupElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

@Label(standard = "SSL")
public interface ISocketProviderSsl extends IModelElementBase 
{
	ElementType TYPE = new ElementType(ISocketProviderSsl.class);

	/**
	 * Invalid values carry OK severity, so any protocol string is accepted and the listed names
	 * serve only as choices. When the protocol element is missing, reads yield TLS.
	 */
	@PossibleValues( values = { "SSL", "SSLv2", "SSLv3", "TLS", "TLSv1", "TLSv1.1" }, 
		invalidValueSeverity = Status.Severity.OK ) 
	@Label (standard = "protocol")
    @XmlBinding( path = "protocol" )
    @DefaultValue( text = "TLS" )
    ValueProperty PROP_PROTOCOL = new ValueProperty(TYPE, "Protocol");

    Value<String> getProtocol();
    void setProtocol( String protocol );
  
    /**
     * The provider is either an ISslName, mapped from a name element, or an ISslProviderInstance,
     * mapped from an element named $$instance. Both share the base IModelElementBase, which is why
     * getProvider returns that base type.
     */
    @Type( base = IModelElementBase.class, possible = { ISslName.class, ISslProviderInstance.class } )
	@CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
    @Label( standard = "provider" )
    @XmlElementBinding( path = "provider", mappings =
    {
        @XmlElementBinding.Mapping( element = "name", type = ISslName.class ),
        @XmlElementBinding.Mapping( element = "$$instance", type = ISslProviderInstance.class )
    } )
    ElementProperty PROP_PROVIDER = new ElementProperty(TYPE, "Provider");

    ElementHandle<IModelElementBase> getProvider();
  
    @XmlBinding( path = "executor" )
    @Type( base = IExecutor.class )
    ElementProperty PROP_EXECUTOR = new ElementProperty(TYPE, "Executor");
  
    ElementHandle<IExecutor> getExecutor();

    /**
     * Marked as available from 12.2.1. The path binds a single value to a name element nested
     * inside protocol-versions.
     */
    @Label (standard = "protocol versions")    
    @Since( "12.2.1" )
    @XmlBinding( path = "protocol-versions/name" )
    ValueProperty PROP_PROTOCOL_VERSIONS = new ValueProperty(TYPE, "ProtocolVersions");

    Value<String> getProtocolVersions();
    void setProtocolVersions( String protocolVersions );
    
    /**
     * Marked as available from 12.2.1. Like protocol versions, it binds one value to a name
     * element nested inside cipher-suites.
     */
    @Label (standard = "cipher suites")    
    @Since( "12.2.1" )
    @XmlBinding( path = "cipher-suites/name" )
    ValueProperty PROP_CIPHER_SUITES = new ValueProperty(TYPE, "CipherSuites");

    Value<String> getCipherSuites();
    void setCipherSuites( String cipherSuite );
    
    @Type( base = IIdentityManager.class )
    @XmlBinding( path = "identity-manager" )
    ElementProperty PROP_IDENTITY_MANAGER = new ElementProperty(TYPE, "IdentityManager");
  
    ElementHandle<IIdentityManager> getIdentityManager();

    /**
     * Implied element property: getTrustManager returns the ITrustManager object itself rather
     * than a handle, so callers do not need to check whether it is present.
     */
    @Type( base = ITrustManager.class )
    @XmlBinding( path = "trust-manager" )
    ImpliedElementProperty PROP_TRUST_MANAGER = new ImpliedElementProperty(TYPE, "TrustManager");
  
    ITrustManager getTrustManager();

}
