/*
 * Binds the properties of a replicated cache service entry to the XML of an override descriptor.
 * createBinding defers to ServiceGenericResource first and, when that yields null, matches the
 * property definition by identity against the IServiceReplicatedCache constants. Matched
 * properties map to the param-value of a positional init-param, given together with the service
 * element path. Request and guardian timeouts use number-with-unit bindings seeded with the model
 * defaults, and unmatched properties raise IllegalArgumentException.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceReplicatedCache;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceReplicatedCacheResource extends ServiceGenericResource {
    
    /**
     * The same service element path used by the other service resources in this package, passed
     * with every binding created here.
     */
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * These positions belong to the replicated cache layout and differ from the proxy's: request
     * timeout is init-param(4) here but init-param(6) in ServiceProxyResource, so the two sets of
     * constants are not interchangeable.
     */
    static final String PATH_STANDARD_LEASE = "init-params/init-param(1)/param-value";
    static final String PATH_LEASE_GRANULARITY = "init-params/init-param(2)/param-value";
    static final String PATH_MOBILE_ISSUES = "init-params/init-param(3)/param-value";
    static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(4)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(5)/param-value";
    static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(6)/param-value";
    static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(7)/param-value";
    static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(8)/param-value";
    static final String PATH_SERVICE_PRIORITY = "init-params/init-param(9)/param-value";
    static final String PATH_EVENT_DISPATCHER_PRIORITY = "init-params/init-param(10)/param-value";
    static final String PATH_RELIABLE_TRANSPORT = "init-params/init-param(11)/param-value";
    
    public ServiceReplicatedCacheResource(XmlResource parent, ListItem item) {
        super(parent, item);
    }
    
    @Override
    protected PropertyBinding createBinding(Property property) {
        // Anything the superclass binds is returned unchanged; only a null result falls through to
        // the replicated-cache branches.
        PropertyBinding impl = super.createBinding(property);
        
        if(impl != null) {
            return impl;
        }
        PropertyDef definition = property.definition();
        
        if(definition == IServiceReplicatedCache.PROP_STANDARD_LEASE) {
            return new ListItemResource.ListItemValueBinding(PATH_STANDARD_LEASE, PATH_PARENT);
        } else if(definition == IServiceReplicatedCache.PROP_LEASE_GRANULARITY) {
            return new ListItemResource.ListItemValueBinding(PATH_LEASE_GRANULARITY, PATH_PARENT);
        } else if(definition == IServiceReplicatedCache.PROP_MOBILE_ISSUES) {
            return new ListItemResource.ListItemValueBinding(PATH_MOBILE_ISSUES, PATH_PARENT);
        } else if(definition == IServiceReplicatedCache.PROP_REQUEST_TIMEOUT) {
            // Request timeout is split into a number property and a unit property that both live
            // in init-param(4). Their two defaults are fetched via DefaultValueService and joined
            // into one NumberWithUnit. The trailing true selects the number half, while the unit
            // branch below builds the identical default and passes false.
            String number = element().property(IServiceReplicatedCache.PROP_REQUEST_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceReplicatedCache.PROP_REQUEST_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceReplicatedCache.PROP_REQUEST_TIMEOUT_UNIT) {
            String number = element().property(IServiceReplicatedCache.PROP_REQUEST_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceReplicatedCache.PROP_REQUEST_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceReplicatedCache.PROP_SERIALIZER) {
            return new ListItemResource.ListItemValueBinding(PATH_SERIALIZER, PATH_PARENT);
        } else if(definition == IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT) {
            // Guardian timeout repeats the pattern on init-param(6): true for the number half,
            // false for the unit half.
            String number = element().property(IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT_UNIT) {
            String number = element().property(IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceReplicatedCache.PROP_GUARDIAN_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceReplicatedCache.PROP_SERVICE_FAILURE_POLICY) {
            return new ListItemResource.ListItemValueBinding(PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
        } else if(definition == IServiceReplicatedCache.PROP_MEMBER_LISTENER_CLASS_NAME) {
            return new ListItemResource.ListItemValueBinding(PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
	} else if(definition == IServiceReplicatedCache.PROP_SERVICE_PRIORITY) {
            return new ListItemResource.ListItemValueBinding(PATH_SERVICE_PRIORITY, PATH_PARENT);
	} else if(definition == IServiceReplicatedCache.PROP_EVENT_DISPATCHER_PRIORITY) {
            return new ListItemResource.ListItemValueBinding(PATH_EVENT_DISPATCHER_PRIORITY, PATH_PARENT);
	} else if(definition == IServiceReplicatedCache.PROP_RELIABLE_TRANSPORT) {
            return new ListItemResource.ListItemValueBinding(PATH_RELIABLE_TRANSPORT, PATH_PARENT);
        }
        // Thrown when the property is neither bound by the superclass nor listed above.
        throw new IllegalArgumentException();
    }
}
