package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Encoded annotation, which is only present or absent.
 */
@Label( standard = "@Encoded" )
public interface IEncoded extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IEncoded.class );
}
