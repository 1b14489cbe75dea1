/*
 * Declares the form model of the FormParam annotation: TYPE describes the element, and its one
 * text value is carried by PROP_VALUE through getValue and setValue.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The form model of the FormParam annotation and its value.
 */
@Label( standard = "@FormParam" )
public interface IFormParam extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IFormParam.class );

    /**
     * AnnotationResource binds a property only when it is named "Value", so this name must stay.
     */
    @Label( standard = "&value" )
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

    Value<String> getValue();

    void setValue( String value );
}
