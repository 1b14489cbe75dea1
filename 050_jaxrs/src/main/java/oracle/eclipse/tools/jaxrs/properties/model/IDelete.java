package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Delete annotation, which is only present or absent.
 */
@Label( standard = "@Delete" )
public interface IDelete extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IDelete.class );
}
