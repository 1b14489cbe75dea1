/*
 * Serializer subtype labelled POF serializer, with a generated stub and no properties beyond
 * ISerializer.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@GenerateStub
@Label( standard = "POF serializer" )
public interface ISerializerPof

    extends ISerializer

{
    ModelElementType TYPE = new ModelElementType( ISerializerPof.class );
}
