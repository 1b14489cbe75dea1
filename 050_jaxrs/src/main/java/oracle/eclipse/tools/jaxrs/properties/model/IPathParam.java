/*
 * Declares the form model of the PathParam annotation: TYPE describes the element, and its single
 * text value passes through PROP_VALUE, getValue and setValue.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the PathParam annotation and its value.
 */
@Label( standard = "@PathParam" )
public interface IPathParam extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IPathParam.class );

    /**
     * The name "Value" must stay, since AnnotationResource binds no other property name.
     */
    @Label( standard = "&value" )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    Value<String> getValue();

    void setValue( String value );
}
