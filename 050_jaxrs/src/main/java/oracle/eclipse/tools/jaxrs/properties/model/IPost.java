package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Post annotation, which is only present or absent.
 */
@Label( standard = "@Post" )
public interface IPost extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IPost.class );
}
