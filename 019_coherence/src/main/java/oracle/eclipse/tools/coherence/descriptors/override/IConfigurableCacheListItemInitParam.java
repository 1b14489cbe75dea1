/*
 * Describes one initialization parameter in the cache factory list as four values: name, type,
 * value and description. None of them declares an XML binding here. Each gets its default from
 * ListItemDefaultValueProvider, given the matching child element name (param-name, param-type,
 * param-value or description) as its path.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.internal.ParamTypeValidator;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.RequiredValueValidation;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/**
 * Specifies an initialization parameter as a parameter name/value pair.
 */
  
public interface IConfigurableCacheListItemInitParam extends Element
{
    ElementType TYPE = new ElementType( IConfigurableCacheListItemInitParam.class );
    
    // *** ParamName ****
    
    @Label( standard = "name" )
    @Service
    (
        impl = ListItemDefaultValueProvider.class,
        params = @Service.Param( name = "path", value = "param-name" )
    )
    ValueProperty PROP_PARAM_NAME = new ValueProperty( TYPE, "ParamName" );

    /**
     * Parameter name as plain text with no validation declared; its default comes from param-name.
     */
    Value< String > getParamName();
    void setParamName( String value );
    
    // *** ParamType ***
    
    @PossibleValues
    (
        values = 
        {
            "string", 
            "int", 
            "long", 
            "boolean", 
            "double", 
            "float", 
            "decimal", 
            "file",
            "date", 
            "time", 
            "datetime",
            "xml",
            "java.lang.ClassLoader",
            "com.tangosol.net.BackingMapManagerContext",
            "com.tangosol.net.CacheService",
            "com.tangosol.net.InvocationService"
        },
        invalidValueSeverity = Status.Severity.OK
    )
    @Services
    (
        {
            // Sixteen suggested types are listed with severity OK, so a type outside the list,
            // such as a custom class name, is not flagged by the list itself. ParamTypeValidator
            // applies its own rules alongside the path-based default.
            @Service( impl = ParamTypeValidator.class ),
            @Service
            (
                impl = ListItemDefaultValueProvider.class,
                params = @Service.Param( name = "path", value = "param-type" )
            )
        }
    )
    @Label( standard = "type" )
    ValueProperty PROP_PARAM_TYPE = new ValueProperty( TYPE, "ParamType" );
    
    Value< String > getParamType();
    void setParamType( String value );

    // *** ParamValue ***
    
    @Type( base = Path.class )
    @Label( standard = "value" )
    @Services
    (
        {
            // The value is typed as Path. Its presence is enforced by RequiredValueValidation with
            // the same param-value path rather than by @Required, while
            // ListItemDefaultValueProvider supplies its default.
            @Service
            (
                impl = ListItemDefaultValueProvider.class,
                params = @Service.Param( name = "path", value = "param-value" )
            ),
            @Service
            (
                impl = RequiredValueValidation.class,
                params = @Service.Param( name = "path", value = "param-value" )
            )
        }
    )
    ValueProperty PROP_PARAM_VALUE = new ValueProperty( TYPE, "ParamValue" );
    
    /**
     * Returns the value parsed as a Path; the String setter stores raw text, the other a Path.
     */
    Value< Path > getParamValue();
    void setParamValue( String value );
    void setParamValue( Path value );

    // *** Description ***
    
    @Label( standard = "description" )
    @Service
    (
        impl = ListItemDefaultValueProvider.class,
        params = @Service.Param( name = "path", value = "description" )
    )
    @LongString
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );
    
    Value< String > getDescription();
    void setDescription( String value );
    
}
