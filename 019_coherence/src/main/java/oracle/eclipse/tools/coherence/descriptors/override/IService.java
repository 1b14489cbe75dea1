/*
 * Declares the common service element of the override descriptor: a service type, a service
 * component and a list of filter names. Each property is registered against TYPE. Subtypes either
 * re-declare one of these properties against their own TYPE, with the base property as second
 * argument, to add annotations, or add new properties. Defaults, validation and suggested values
 * come from the attached service classes, not from code in this interface.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.FilterValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UniqueServiceTypeValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Defines the service type, the service component and the filters used by the service.
 *
 */

@Label( standard = "service" )
public interface IService extends Element
{

    /**
     * TYPE must come before the property constants below, because each ValueProperty and
     * ListProperty is built with it and interface fields initialize in textual order.
     */
    ElementType TYPE = new ElementType( IService.class );
    // *** ServiceType ***

    /**
     * The service type defines the canonical name for a service.
     */
    @Label( standard = "service type" )
    @Services( value = { @Service( impl = ListItemDefaultValueProvider.class, params = { @Service.Param( name = "path", value = "service-type" ) } ),
        @Service( impl = UniqueServiceTypeValidator.class ) } )
    @Documentation( content = "Specifies the canonical name for a service, allowing the service to be referenced from the service-name element in cache configuration caching-schemes." )
    ValueProperty PROP_SERVICE_TYPE = new ValueProperty( TYPE, "ServiceType" );

    Value<String> getServiceType();

    /**
     * Stores the text as given; the validator reports a duplicate, the setter does not reject it.
     */
    void setServiceType( String serviceType );

    // *** ServiceComponent ***

    @PossibleValues( invalidValueSeverity = Status.Severity.OK, values = { "ReplicatedCache", "ReplicatedCache.Optimistic",
        "DistributedCache", "SimpleCache", "LocalCache", "InvocationService" } )
    @Label( standard = "service component" )
    @Service( impl = ListItemDefaultValueProvider.class, params = { @Service.Param( name = "path", value = "service-component" ) } )
    @Documentation( content = "Specifies either the fully qualified class name of the service or the relocatable component name relative to the base Service component." )
    ValueProperty PROP_SERVICE_COMPONENT = new ValueProperty( TYPE, "ServiceComponent" );

    /**
     * The possible values only suggest entries. Because invalidValueSeverity is OK, a fully
     * qualified class name or any other text outside the six listed names raises no problem. The
     * default comes from the list-item provider with path service-component.
     */
    Value<String> getServiceComponent();

    void setServiceComponent( String serviceComponent );

    // *** UseFilters ***

    @Type( base = IFilterName.class )
    @XmlListBinding( path = "use-filters", mappings = { @XmlListBinding.Mapping( element = "filter-name", type = IFilterName.class ) } )
    @Label( standard = "use filters" )
    @Service( impl=FilterValuesProvider.class )
    @Documentation( content = "Contains the list of filter names to be used by this service." )
    ListProperty PROP_USE_FILTERS = new ListProperty( TYPE, "UseFilters" );

    /**
     * Each entry is an IFilterName read from a filter-name child of the use-filters element, and
     * FilterValuesProvider is attached to offer filter names for the entries.
     */
    ElementList<IFilterName> getUseFilters();
}
