/*
 * Models a page parameter as a Sapphire element with two required strings, from-value and
 * to-value, each bound to its own child element, on top of whatever IUiInfoType declares.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * <p>
 *    <code>page-parameter</code> element
 * </p>
 */
public interface IPageParameter extends IUiInfoType
{
    ElementType TYPE = new ElementType( IPageParameter.class );
    
    // *** From Value ***
    
    @Required
    @XmlBinding( path = "from-value" )
    @Label( standard = "from value" )
    
    ValueProperty PROP_FROM_VALUE = new ValueProperty( TYPE, "FromValue" );

    /**
     * Required only means an empty value is reported by validation; setting a blank string is
     * still accepted.
     */
    Value<String> getFromValue();
    void setFromValue( String value );
        
    // *** To Value ***

    @XmlBinding( path = "to-value" )
    @Label( standard = "to value" )
    @Required
    
    ValueProperty PROP_TO_VALUE = new ValueProperty( TYPE, "ToValue" );
    
    Value<String> getToValue();
    void setToValue( String value );
}
