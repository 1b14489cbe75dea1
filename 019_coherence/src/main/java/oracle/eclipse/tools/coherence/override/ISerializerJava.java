/*
 * Serializer subtype labelled java serializer, with a generated stub and no properties beyond
 * ISerializer.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@GenerateStub
@Label( standard = "java serializer" )
public interface ISerializerJava

    extends ISerializer

{
    ModelElementType TYPE = new ModelElementType( ISerializerJava.class );
}
