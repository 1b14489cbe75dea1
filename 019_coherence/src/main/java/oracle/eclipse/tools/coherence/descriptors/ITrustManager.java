/*
 * Models trust manager settings: an algorithm name, a provider given by name or as an instance,
 * and a key store. The algorithm is a plain value with a default. The provider and key store are
 * reached through element handles whose content may be empty when their elements are missing.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.internal.InstanceGroupElementBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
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

/**
 * provides configuration information for a javax.net.ssl.TrustManager implementation
 */
public interface ITrustManager extends Element 
{
	ElementType TYPE = new ElementType(ITrustManager.class);

	/**
	 * Invalid values carry OK severity, so any algorithm string is accepted, with PKIX and SunX509
	 * offered as choices. A missing algorithm element reads as SunX509. The property is marked as
	 * available from 3.6.
	 */
	@PossibleValues( values = { "PKIX", "SunX509" }, 
		invalidValueSeverity = Status.Severity.OK ) 
	@Label (standard = "algorithm")
    @XmlBinding( path = "algorithm" )
    @DefaultValue( text = "SunX509" )
    @Since( "3.6" )
    ValueProperty PROP_ALGORITHM = new ValueProperty(TYPE, "Algorithm");

    Value<String> getAlgorithm();
    void setAlgorithm( String algorithm );
  
    /**
     * This is the same provider shape as in the SSL socket provider: a name element maps to
     * ISslName and $$instance maps to ISslProviderInstance. The provider element is handled by
     * InstanceGroupElementBinding.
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
    
    /**
     * The key-store child is held through a handle, so its content is absent until a key-store
     * element exists.
     */
    @XmlBinding( path = "key-store" )
    @Type( base = IKeyStore.class )
    ElementProperty PROP_KEY_STORE = new ElementProperty(TYPE, "KeyStore");
  
    ElementHandle<IKeyStore> getKeyStore();

}
