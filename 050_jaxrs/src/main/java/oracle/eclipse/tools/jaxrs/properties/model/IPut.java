package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the Put annotation, which is only present or absent.
 */
@Label( standard = "@Put" )
public interface IPut extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IPut.class );
}
