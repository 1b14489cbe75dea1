/*
 * Describes one input parameter that a task flow declares: a name, the EL target where a passed
 * value is stored, a Java class, a required flag and a converter. Each property is bound to a
 * child element of the same XML element, so getters read and setters write that child's text. Name
 * carries @Required and @Unique, which feed the framework's validation rather than blocking
 * writes.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

public interface IInputParameterDefinition extends IUiInfoType 
{
    ElementType TYPE = new ElementType( IInputParameterDefinition.class );
    
    // *** Name ***
    
    @XmlBinding( path = "name" )
    @Label( standard = "name" )
    @Required
    @Unique
    @Documentation( content = "Name for the input parameter" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
    
    Value<String> getName();
    void setName( String value );
    
    // *** Value ***
    
    @XmlBinding( path = "value" )
    @Label( standard = "value" )
    @Documentation
    ( 
            content = "An EL expression that, when evaluated, specifies where the input-parameter-definition " +
                      "value is stored and referenced, for example, #{pageFlowScope.inputValue}. The value on the " +
                      "input-parameter-definition for the called task flow specifies where a value will be " +
                      "retrieved for use within the called task flow definition once it is passed."
    )

    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );
    
    /**
     * Holds the EL expression as plain text; nothing on this property parses or checks it.
     */
    Value<String> getValue();
    void setValue( String value );
    
    // *** ParameterClass ***
    
    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @XmlBinding( path = "class" )
    @Label (standard="class")
    @Documentation( content = "Java class for the input parameter definition. The class Java type defaults to java.lang.String." )
    
    ValueProperty PROP_PARAMETER_CLASS = new ValueProperty( TYPE, "ParameterClass" );
    
    /**
     * The value's text is the type name from the class element, and the reference resolves it to a
     * JavaType target. The target is null when the name cannot be resolved.
     */
    ReferenceValue<JavaTypeName, JavaType> getParameterClass();    
    /**
     * The String overload takes a name such as java.lang.Double, and the JavaTypeName overload
     * takes an already parsed name; both write the same class element.
     */
    void setParameterClass( String value );
    void setParameterClass( JavaTypeName value );
    
    // *** Required ***
    
    @Type( base = Boolean.class )
    @Label( standard = "required" )
    @XmlValueBinding( path = "required", mapExistanceToValue = "true" )
    @DefaultValue( text = "false" )
    @Documentation( content = "Select if a mapping for the input parameter definition must be specified when a task flow call activity is executed." )

    ValueProperty PROP_REQUIRED = new ValueProperty( TYPE, "Required" );
    
    /**
     * True when the required element is present, and false, the declared default, when it is
     * absent.
     */
    Value<Boolean> isRequired();
    /**
     * Either overload writes true as the element's presence and false as its absence.
     */
    void setRequired( String value );
    void setRequired( Boolean value );
    
    // *** Converter ***
    
    @XmlBinding( path = "converter" )
    @Label (standard="converter")
    
    ValueProperty PROP_CONVERTER = new ValueProperty( TYPE, "Converter" );
    
    /**
     * Free text from the converter element, with no type, reference or validation attached.
     */
    Value<String> getConverter();
    void setConverter( String value );
    
    
}
