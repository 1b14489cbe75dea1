/*
 * Declares a Sapphire model element with three string properties: display label, value binding and
 * component to use. Each property pairs a ValueProperty constant, built against TYPE, with a
 * getter returning a Value wrapper and a setter taking a plain string.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ComponentToUsePossibleValuesService;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ComponentToUseValueLabelService;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ValueBindingPossibleValuesService;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ValueBindingValueLabelService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.localization.Localizable;

public interface IValueBindingModelElement extends Element {
    
    /**
     * TYPE must stay above the property constants, because interface fields initialise in textual
     * order and each ValueProperty is built from TYPE.
     */
    ElementType TYPE = new ElementType( IValueBindingModelElement.class );
    
    @Label( standard = "display label" )
    @Localizable
    ValueProperty PROP_DISPLAY_LABEL = new ValueProperty( TYPE, "DisplayLabel" );
    /**
     * The getter and setter names match the "DisplayLabel" property name, which is how Sapphire
     * binds accessors to the constant.
     */
    Value<String> getDisplayLabel();
    void setDisplayLabel( String value );
    
    @Label( standard = "value binding" )
    @Localizable
    @Services( 
        { 
            // Sapphire consults these services for the allowed values of this property and the
            // labels shown for them.
            @Service( impl = ValueBindingPossibleValuesService.class ),
            @Service( impl = ValueBindingValueLabelService.class ),
        }
    )
    ValueProperty PROP_VALUE_BINDING = new ValueProperty( TYPE, "ValueBinding" );
    Value<String> getValueBinding();
    void setValueBinding( String value );
    
    @Label( standard = "component to use" )
    @Localizable
    @Services( 
        { 
            // Same service pairing as the value binding, giving this property its own value list
            // and labels.
            @Service( impl = ComponentToUsePossibleValuesService.class ),
            @Service( impl = ComponentToUseValueLabelService.class ),
        }
    )
    ValueProperty PROP_COMPONENT_TO_USE = new ValueProperty( TYPE, "ComponentToUse" );
    Value<String> getComponentToUse();
    void setComponentToUse( String value );
}
