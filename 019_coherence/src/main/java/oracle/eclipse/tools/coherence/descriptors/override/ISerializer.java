/*
 * Defines a serializer element, labelled "serializer", with a single string Id property labelled
 * "ID" and annotated @Since 3.6.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "serializer" )
public interface ISerializer extends Element
{
    ElementType TYPE = new ElementType( ISerializer.class );

    // *** Id ***

    @Label( standard = "ID" )
    @Since( "3.6" )
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    /**
     * The getter returns Sapphire's Value wrapper; the setter takes the raw string.
     */
    Value<String> getId();
    void setId( String value );
}
