package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * Cluster configuration override Security Callback Handler Model Element 
 * interface.
 */
@GenerateXmlBinding
public interface ISecurityCallbackHandler extends IModelElementForXml, IRemovable
{
    
    /** ISecurityCallbackHandler Model Element Type */
    public static final ModelElementType TYPE = new ModelElementType( ISecurityCallbackHandler.class );
    
    // *** ClassName ***
    
    /** ClassName property definition */
    @Type( base = JavaTypeName.class )
    @Label( standard = "class name" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "class-name" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "security-config/callback-handler/class-name" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, 
                          type = "javax.security.auth.callback.CallbackHandler" )
    @MustExist
    @NonNullValue
    public static final ValueProperty PROP_CLASS_NAME =
            new ValueProperty( TYPE, "ClassName" ); //$NON-NLS-1$
            
    /**
     * Returns the class name.
     *
     * @return class name
     */
    
    Value<JavaTypeName> getClassName();
    
    /**
     * Sets the value of the ClassName property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setClassName( String value );
    
    // *** InitParams ***
    
    /** InitParams property definition */
    @Type( base = IInitParam.class )
    @ListPropertyXmlBinding( 
        path = "init-params", 
        mappings = 
        { 
            @ListPropertyXmlBindingMapping
            ( 
                element = "init-param", 
                type = IInitParam.class 
            ) 
        } )
    @Label( standard = "parameters" )
    public static final ListProperty PROP_INIT_PARAMS =
            new ListProperty( TYPE, "InitParams" ); //$NON-NLS-1$
            
    /**
     * Returns the list of initialization parameters.
     *
     * @return list of initialization parameters
     */
    
    ModelElementList<IInitParam> getInitParams();
    
}
