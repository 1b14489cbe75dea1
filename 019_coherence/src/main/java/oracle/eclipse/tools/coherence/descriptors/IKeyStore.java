/*
 * Models a key store entry as a Sapphire element with three string properties bound to the url,
 * password and type child elements, each marked with a since version of 3.6.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IKeyStore

    extends Element
    
{
    
    ElementType TYPE = new ElementType( IKeyStore.class );
    
    // *** Url ***
    
    @Label( standard = "URL" )
    @XmlBinding( path = "url" )
    @Required
    @Since( "3.6" )
    
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" ); //$NON-NLS-1$

    /**
     * Required, so a missing or empty url is reported as a validation problem.
     */
    Value<String> getUrl();
    void setUrl( String value );
    
    // *** Password ***
    
    @Label( standard = "password" )
    @XmlBinding( path = "password" )
    @SensitiveData
    @Since( "3.6" )
    
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" ); //$NON-NLS-1$

    /**
     * Marked as sensitive data and, unlike the URL, not required, so an absent password is not
     * reported.
     */
    Value<String> getPassword();
    void setPassword( String password );
    
    // *** Type ***
    
    @Label( standard = "type" )
    @PossibleValues( values = { "JKS", "PKCS12" }, invalidValueSeverity = Status.Severity.OK )
    @XmlBinding( path = "type" )
    @DefaultValue( text = "JKS" )
    @Since( "3.6" )
    
    ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" ); //$NON-NLS-1$

    /**
     * When the type element is absent this returns the default JKS; PKCS12 is the only other
     * suggestion, and other names raise no warning because invalid values get OK severity.
     */
    Value<String> getType();
    void setType( String type );
    
}
