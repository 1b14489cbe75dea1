package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Produces annotation: its media types, separated by commas.
 */
@Label( standard = "@Produces" )
public interface IProduces extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IProduces.class );

    @Label( standard = "&value" )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    Value<String> getValue();

    void setValue( String value );
}
