package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Get annotation, which is only present or absent.
 */
@Label( standard = "@Get" )
public interface IGet extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IGet.class );
}
