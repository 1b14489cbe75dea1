/*
 * Adds a pass-by-value flag to the parameter model. The flag is stored as the presence or absence
 * of a pass-by-value XML element, not as text. It is editable only when the root's TaskFlowType is
 * Bounded, Template or Unbounded.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

public interface IInputParameter extends IParameter
{
    ElementType TYPE = new ElementType( IInputParameter.class );
    
    // *** PassByValue ***
    
    @Type( base = Boolean.class )
    @Label( standard = "pass by value" )
    @XmlValueBinding( path = "pass-by-value", mapExistanceToValue = "true" )
    @DefaultValue( text = "false" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template' || root().TaskFlowType == 'Unbounded' }" )
    
    ValueProperty PROP_PASS_BY_VALUE = new ValueProperty( TYPE, "PassByValue" );
    
    /**
     * Reads true when the pass-by-value element exists, and false when it is missing, because
     * false is the declared default.
     */
    Value<Boolean> isPassByValue();
    /**
     * Both setter overloads write the same property: true is kept as the element's presence and
     * false as its absence.
     */
    void setPassByValue( String value );
    void setPassByValue( Boolean value );
    
}
