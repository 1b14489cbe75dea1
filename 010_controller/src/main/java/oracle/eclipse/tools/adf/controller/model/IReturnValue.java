/*
 * Models one return value as a required name and a required value, each in its own child element.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NoDuplicates;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * <p>
 *    <code>return-value</code> element
 * </p>
 */
public interface IReturnValue extends Element
{
    ElementType TYPE = new ElementType( IReturnValue.class );
    
    // *** Name ***
    
    @XmlBinding( path = "name" )
    @Label( standard = "name" )
    @Required
    @NoDuplicates
    
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
    
    /**
     * NoDuplicates makes validation flag a name that another return value in the same list already
     * uses, for example two entries both named total.
     */
    Value<String> getName();
    void setName( String value );
    
    // *** Value ***

    @XmlBinding( path = "value" )        
    @Label( standard = "value" )
    @Required

    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );
        
    Value<String> getValue();
    void setValue( String value );
}
