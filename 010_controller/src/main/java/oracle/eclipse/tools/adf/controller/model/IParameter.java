/*
 * Models a parameter as a Sapphire element holding two required strings, name and value, each kept
 * in a child element of the same name.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IParameter extends IUiInfoType
{
    ElementType TYPE = new ElementType( IParameter.class );
    
    // *** Name ***
    
    @XmlBinding( path = "name" )
    @Label( standard = "name" )
    @Required
    
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
    
    /**
     * Because both properties are required, a blank name or value is flagged by validation while
     * the model still accepts the text.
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
