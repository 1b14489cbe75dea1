/*
 * Base type for filter entries: a removable list item that holds a filter name and a filter class,
 * each defaulting from ListItemDefaultValueProvider. IFilterClusterEncryption and IFilterGeneric
 * extend it with their own properties.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.UniqueFilterNameValidator;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

/**
 * filter definition
 */
@Label( standard = "filter" )
public interface IFilter extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( IFilter.class );

    /**
     * The name must be unique. DependsOn ties it to the FilterName of sibling elements, so
     * UniqueFilterNameValidator runs again when another filter is renamed, not only when this one
     * changes.
     */
    @Label( standard = "name" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "filter-name" )
    @DependsOn( "*/FilterName" )
    @Validator( impl = UniqueFilterNameValidator.class )
    ValueProperty PROP_FILTER_NAME = new ValueProperty( TYPE, "FilterName" );
    
    Value<String> getFilterName();
    
    void setFilterName( String value );
    
    /**
     * The class must exist and must be set, and it must be a class assignable to
     * com.tangosol.io.WrapperStreamFactory.
     */
    @Type( base = JavaTypeName.class )
    @Label( standard = "class" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "filter-class" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.WrapperStreamFactory" )
    @MustExist
    @NonNullValue
    ValueProperty PROP_FILTER_CLASS = new ValueProperty( TYPE, "FilterClass" );
    
    Value<JavaTypeName> getFilterClass();
    
    void setFilterClass( String value );
}
