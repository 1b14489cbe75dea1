/*
 * Describes a keystore as a Sapphire model element with three string properties (URL, password and
 * type), each read and written through the same custom XML binding, which is given that property's
 * own parameter name.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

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
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IKeyStore extends Element
{
    /**
     * Element type that all three property definitions below register against.
     */
    ElementType TYPE = new ElementType( IKeyStore.class );

    /**
     * Required, so an empty URL is reported as a validation problem.
     */
    @Label( standard = "URL" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "url" )
    @Required
    @Since( "3.6" )
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );

    Value<String> getUrl();
    void setUrl(String value);

    /**
     * Flagged as sensitive data; unlike the URL, it is not required.
     */
    @Label( standard = "password" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "password" )
    @Since( "3.6" )
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" );

    Value<String> getPassword();
    void setPassword(String value);

    /**
     * JKS and PKCS12 are offered as choices, but an invalid-value severity of OK means any other
     * text is accepted without a problem, and an unset value reads as JKS.
     */
    @PossibleValues( values = { "JKS", "PKCS12" }, invalidValueSeverity = Status.Severity.OK )
    @Label( standard = "type" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "type" )
    @DefaultValue( text = "JKS" )
    @Since( "3.6" )
    ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );

    Value<String> getType();
    void setType(String value);

}
