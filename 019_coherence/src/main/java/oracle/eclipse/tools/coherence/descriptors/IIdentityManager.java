/*
 * Models an identity manager as a Sapphire element bound to XML. It has an algorithm name, a
 * password, a key-store child, and a provider that may be one of two element types. Algorithm and
 * password carry @Since("3.6"), so they apply from that version on.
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
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public interface IIdentityManager extends Element
{
    ElementType TYPE = new ElementType( IIdentityManager.class );
    
    // *** Algorithm ***
    
    @PossibleValues( values = { "NewSunX509", "SunX509" }, invalidValueSeverity = Status.Severity.OK )
    @Label( standard = "algorithm" )
    @XmlBinding( path = "algorithm" )
    @DefaultValue( text = "SunX509" )
    @Since( "3.6" )
    ValueProperty PROP_ALGORITHM = new ValueProperty( TYPE, "Algorithm" );
    
    Value<String> getAlgorithm();
    void setAlgorithm( String value );
    
    // *** Provider ***
    
    @Type( base = IModelElementBase.class, possible = { ISslName.class, ISslProviderInstance.class } )
    @CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
    @Label( standard = "provider" )
    @XmlElementBinding( 
        path = "provider", 
        mappings = 
        {
            @XmlElementBinding.Mapping( element = "name", type = ISslName.class ),
            @XmlElementBinding.Mapping( element = "$$instance", type = ISslProviderInstance.class )
        } 
    )
    ElementProperty PROP_PROVIDER = new ElementProperty( TYPE, "Provider" );

    /**
     * Returns a handle because the child may be absent or of either allowed type. Check the
     * element's type before casting.
     */
    ElementHandle<IModelElementBase> getProvider();
    
    // *** KeyStore ***
    
    @Type( base = IKeyStore.class )
    @XmlBinding( path = "key-store" )
    ElementProperty PROP_KEY_STORE = new ElementProperty( TYPE, "KeyStore" );
    
    ElementHandle<IKeyStore> getKeyStore();

    // *** Password ***
    
    @Label( standard = "password" )
    @XmlBinding( path = "password" )
    @Required
    @Since( "3.6" )
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" );
    
    Value<String> getPassword();
    void setPassword( String value );
}
