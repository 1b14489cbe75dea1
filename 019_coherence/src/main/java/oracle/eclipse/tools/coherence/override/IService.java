package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.UniqueServiceTypeValidator;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NoDuplicates;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@Label( standard = "service" )
public interface IService extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( IService.class );

    // *** ServiceType ***

    @Label( standard = "service type" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "service-type"
    )
    @DependsOn( "*/ServiceType" )
    @Validator( impl = UniqueServiceTypeValidator.class )
    @NonNullValue

    ValueProperty PROP_SERVICE_TYPE = new ValueProperty( TYPE, "ServiceType" );
    
    /**
     * Non-null is required; with no explicit value the default comes from the list item's
     * "service-type" entry.
     */
    Value<String> getServiceType();
    void setServiceType( String value );
    
    // *** ServiceComponent ***

    @PossibleValues
    (
        values = 
        {
            "ReplicatedCache",
            "ReplicatedCache.Optimistic",
            "DistributedCache",
            "SimpleCache",
            "LocalCache",
            "InvocationService"
        },
        invalidValueSeverity = 0
    )
    @Label( standard = "service component" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "service-component"
    )
    @NonNullValue
    
    ValueProperty PROP_SERVICE_COMPONENT = new ValueProperty( TYPE, "ServiceComponent" );
    
    /**
     * The six strings are offered as choices, but invalidValueSeverity 0 (the OK severity) keeps
     * any other component name from being reported. The default comes from "service-component".
     */
    Value<String> getServiceComponent();
    void setServiceComponent( String value );
    
    // *** UseFilters ***

    @Type( base = IFilterName.class )
    @Label( standard = "use filters" )
    @ListPropertyXmlBinding
    (
        path = "use-filters",
        mappings = @ListPropertyXmlBindingMapping( element = "filter-name", type = IFilterName.class )
    )
    @NoDuplicates
    
    ListProperty PROP_USE_FILTERS = new ListProperty( TYPE, "UseFilters" );
    
    ModelElementList<IFilterName> getUseFilters();
    
}
