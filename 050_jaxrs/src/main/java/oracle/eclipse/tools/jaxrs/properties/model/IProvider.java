package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Provider annotation, which is only present or absent.
 */
@Label( standard = "@Provider" )
public interface IProvider extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IProvider.class );
}
