/*
 * Shared base for the two outcome kinds of a method call. It gives both fixed-outcome and
 * to-string elements an ID read from their id attribute.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IMethodCallOutcome extends Element
{
    ElementType TYPE = new ElementType( IMethodCallOutcome.class );
    
    @XmlBinding( path = "@id" )
    @Label( standard = "ID" )

    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );
    
    Value<String> getId();
    void setId( String value );
    
}
