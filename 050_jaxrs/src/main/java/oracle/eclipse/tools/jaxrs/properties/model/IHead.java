package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Head annotation, which is only present or absent.
 */
@Label( standard = "@Head" )
public interface IHead extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IHead.class );
}
