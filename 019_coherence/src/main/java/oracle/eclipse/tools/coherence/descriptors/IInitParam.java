/*
 * Describes one initialization parameter as a Sapphire model element with four string properties:
 * name, type and value, which map to param-name, param-type and param-value child XML elements,
 * and a description bound to description. The interface only declares properties and accessors,
 * and the framework reads and writes the XML through these bindings. The validators are linked:
 * the value's validator is given the ParamType property name, so a change of type can change
 * whether the value is accepted.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.internal.ParamTypeValidator;
import oracle.eclipse.tools.coherence.descriptors.internal.ParamValueValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IInitParam

    extends Element
    
{
    
    /**
     * Every PROP_ constant below is registered against this handle, so it must be initialized
     * first, which the textual order of interface fields ensures.
     */
    ElementType TYPE = new ElementType( IInitParam.class );
    
    // *** ParamName ***
    
    @Label( standard = "name" )
    @XmlBinding( path = "param-name" )
    
    ValueProperty PROP_PARAM_NAME = new ValueProperty( TYPE, "ParamName" );  // NOL10N
    
    Value<String> getParamName();
    void setParamName( String name );
    
    // *** ParamType ***
    
    @Label( standard = "type" )
    @Service( impl = ParamTypeValidator.class )
    @XmlBinding( path = "param-type" ) 
    @PossibleValues( values = { "string", "int", "long", "boolean", "double", "float", "decimal", "file", "date", "time", 
                                "datetime", "xml", "java.lang.ClassLoader", "com.tangosol.net.BackingMapManagerContext", 
                                "com.tangosol.net.CacheService", "com.tangosol.net.InvocationService" }, 
                                invalidValueSeverity = Status.Severity.OK )

    ValueProperty PROP_PARAM_TYPE = new ValueProperty( TYPE, "ParamType" );  // NOL10N

    /**
     * The listed types are offered as suggestions only; invalid values get OK severity, so a name
     * outside the list, such as another class name, is not flagged by the list, though
     * ParamTypeValidator may still report it.
     */
    Value<String> getParamType();
    void setParamType( String type );
    
    // *** ParamValue ***
    
    @Label( standard = "value" )
    @Service( impl = ParamValueValidator.class, params = { @Service.Param( name = "property", value = "ParamType" ) } )
    @XmlBinding( path = "param-value" )
    @Required
    
    ValueProperty PROP_PARAM_VALUE = new ValueProperty( TYPE, "ParamValue" );  // NOL10N
    
    /**
     * Required, so a missing value is reported; ParamValueValidator also receives ParamType
     * through its property parameter.
     */
    Value<String> getParamValue();
    void setParamValue( String value );
    
    // *** Description ***
    
    @LongString
    @Label( standard = "description" )
    @XmlBinding( path = "description" )
    
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );  // NOL10N
    
    Value<String> getDescription();
    void setDescription( String value );
    
}
