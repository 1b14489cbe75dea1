/*
 * Describes one parameter of the configurable cache factory: its name, type, value and
 * description. A generated stub implements it, and IRemovable lets an item be taken out of its
 * list. Every property gets its default from ListItemDefaultValueProvider, which is given a child
 * element name.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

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

@GenerateStub()
public interface IConfigurableCacheFactoryInitParam extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( IConfigurableCacheFactoryInitParam.class );

    @Label( standard = "name" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "param-name" )
    ValueProperty PROP_PARAM_NAME = new ValueProperty( TYPE, "ParamName" );
    
    Value<String> getParamName();
    
    void setParamName( String value );
    
    /**
     * The type must name a class. Unlike the factory class name, it has no base type to extend and
     * no MustExist check.
     */
    @Type( base = JavaTypeName.class )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "param-type" )
    @Label( standard = "type" )
    ValueProperty PROP_PARAM_TYPE = new ValueProperty( TYPE, "ParamType" );
    
    Value<JavaTypeName> getParamType();
    
    void setParamType( String value );
    
    /**
     * Typed as IPath, so the value is read as a path; the String and IPath setters write the same
     * property.
     */
    @Type( base = IPath.class )
    @Label( standard = "value" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "param-value" )
    ValueProperty PROP_PARAM_VALUE = new ValueProperty( TYPE, "ParamValue" );
    
    Value<IPath> getParamValue();
    
    void setParamValue( String value );
    
    void setParamValue( IPath value );
    
    /**
     * LongString marks the description as multi-line text; only a text setter is declared for it.
     */
    @Label( standard = "description" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "description" )
    @LongString
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );
    
    Value<String> getDescription();

    void setDescription( String value );
}
