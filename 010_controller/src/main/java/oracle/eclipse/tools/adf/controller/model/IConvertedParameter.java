/*
 * Extends IParameter with a converter value bound to the converter child element; IBookmark uses
 * this type for each URL parameter.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Parameter with an optional converter
 *
 */
public interface IConvertedParameter extends IParameter
{
    ElementType TYPE = new ElementType( IConvertedParameter.class );

    @XmlBinding( path = "converter" )
    @Label( standard = "converter" )
    ValueProperty PROP_CONVERTER = new ValueProperty( TYPE, "Converter" );
    
    /**
     * No default is declared, so an absent converter element reads as an empty value.
     */
    Value<String> getConverter();
    
    void setConverter( String converter );
    
    
}
