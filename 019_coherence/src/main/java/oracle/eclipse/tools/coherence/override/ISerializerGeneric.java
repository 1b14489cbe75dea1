/*
 * Serializer subtype labelled custom serializer, with a generated stub, which redeclares Id on its
 * own type.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;

@GenerateStub
@Label( standard = "custom serializer" )
public interface ISerializerGeneric

    extends ISerializer

{
    /**
     * Gives the subtype its own type, so the redeclared Id property attaches here.
     */
    ModelElementType TYPE = new ModelElementType( ISerializerGeneric.class );

    // *** Id ***

    @NonNullValue

    ValueProperty PROP_ID = new ValueProperty( TYPE, ISerializer.PROP_ID );

}
