package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.ResourcesDefaultValueProvider;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

/**
 * Cluster configuration override Security Access Controller Parameter Model 
 * Element interface.
 */
@GenerateStub
public interface ISecurityAccessControllerInitParam extends IModelElement, IRemovable
{
    
    /** ISecurityAccessControllerInitParam Model Element Type */
    public static final ModelElementType TYPE = 
            new ModelElementType( ISecurityAccessControllerInitParam.class );
    
    // *** ParamLabel ***
    
    /** ParamLabel property definition */
    @Label( standard = "label" )
    @DefaultValueProvider(
        impl = ResourcesDefaultValueProvider.class, 
        params = { "param-value", "system-property" } )
    public static final ValueProperty PROP_PARAM_LABEL = 
            new ValueProperty( TYPE, "ParamLabel" ); //$NON-NLS-1$
    
    /**
     * Returns the label.
     *
     * @return label
     */
    
    Value<String> getParamLabel();
    
    /**
     * Sets the value of the ParamLabel property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setParamLabel( String value );
    
    // *** ParamName ***
    
    /** ParamName property definition */
    @Label( standard = "name" )
    @DefaultValueProvider(
        impl = ListItemDefaultValueProvider.class, 
        params = "param-name" )
    public static final ValueProperty PROP_PARAM_NAME = 
            new ValueProperty( TYPE, "ParamName" ); //$NON-NLS-1$
    
    /**
     * Returns the parameter name.
     *
     * @return parameter name
     */
    
    Value<String> getParamName();
    
    /**
     * Sets the value of the ParamName property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setParamName( String value );
    
    // *** ParamType ***
    
    /** ParamType property definition */
    @Type( base = JavaTypeName.class )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS )
    @DefaultValueProvider(
        impl = ListItemDefaultValueProvider.class, 
        params = "param-type" )
    @Label( standard = "type" )
    public static final ValueProperty PROP_PARAM_TYPE = 
            new ValueProperty( TYPE, "ParamType" ); //$NON-NLS-1$
    
    /**
     * Returns the parameter type.
     *
     * @return parameter type
     */
    
    Value<JavaTypeName> getParamType();
    
    /**
     * Sets the value of the ParamType property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setParamType( String value );
    
    // *** ParamValue ***
    
    /** ParamValue property definition */
    @Type( base = IPath.class )
    @Label( standard = "value" )
    @DefaultValueProvider(
        impl = ListItemDefaultValueProvider.class, 
        params = "param-value" )
    public static final ValueProperty PROP_PARAM_VALUE = 
            new ValueProperty( TYPE, "ParamValue" ); //$NON-NLS-1$
    
    /**
     * Returns the value (which will be automatically converted to a primitive 
     * type object or replaced by a system property value where parameter name 
     * wildcards have been used and a value specified).
     *
     * @return value
     */
    
    Value<IPath> getParamValue();
    
    /**
     * Sets the value of the ParamValue property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setParamValue( String value );
    
    /**
     * Sets the value of the ParamValue property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setParamValue( IPath value );
    
    // *** Description ***
    
    /** Description property definition */
    @Label( standard = "description" )
    @DefaultValueProvider(
        impl = ListItemDefaultValueProvider.class, 
        params = "description" )
    @LongString
    public static final ValueProperty PROP_DESCRIPTION = 
            new ValueProperty( TYPE, "Description" ); //$NON-NLS-1$
    
    /**
     * Returns the description.
     *
     * @return description
     */
    
    Value<String> getDescription();
    
    /**
     * Sets the value of the Description property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setDescription( String value );
    
}
