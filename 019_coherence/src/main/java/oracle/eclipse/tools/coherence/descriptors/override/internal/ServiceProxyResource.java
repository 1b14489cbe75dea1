/*
 * Maps the properties of a proxy service entry onto the XML of an override descriptor by creating
 * one Sapphire PropertyBinding per property. createBinding first lets ServiceGenericResource bind
 * what it can, and only when that returns null does it match the property definition by identity
 * against the IServiceProxy constants. Each match yields a binding that reads and writes the
 * param-value of one positional init-param, paired with the cluster-config/services/service path.
 * Time-like settings get a number-with-unit binding seeded with the model's default number and
 * unit, and a property left unmatched raises IllegalArgumentException.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceProxy;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceProxyResource extends ServiceGenericResource {
    
    /**
     * Passed as the second argument to every binding this class creates, paired with one of the
     * init-param paths below.
     */
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * The n in init-param(n) is a position counted from 1, so the order of the init-param elements
     * decides which property each value belongs to: the acceptor config is the first init-param
     * and the load balancer the twelfth. Renumbering a constant moves its property to a different
     * element. These constants are package-visible, so other classes in this package can use them.
     */
    static final String PATH_ACCEPTOR_CONFIG = "init-params/init-param(1)/param-value";
    static final String PATH_PROXY_CONFIG = "init-params/init-param(2)/param-value";
    static final String PATH_THREAD_COUNT = "init-params/init-param(3)/param-value";
    static final String PATH_TASK_HUNG_THRESHOLD = "init-params/init-param(4)/param-value";
    static final String PATH_TASK_TIMEOUT = "init-params/init-param(5)/param-value";
    static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(6)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(7)/param-value";
    static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(8)/param-value";
    static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(9)/param-value";
    static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(10)/param-value";
    static final String PATH_PARTITIONED_QUORUM_POLICY_SCHEME = "init-params/init-param(11)/param-value";
    static final String PATH_LOAD_BALANCER = "init-params/init-param(12)/param-value";
    /**
     * From here on the constants are private, so positions 13 to 18 are referenced only inside
     * this class.
     */
    private static final String PATH_SERVICE_PRIORITY = "init-params/init-param(13)/param-value";
    private static final String PATH_WORKER_PRIORITY = "init-params/init-param(14)/param-value";
    private static final String PATH_EVENT_DISPATCHER_PRIORITY = "init-params/init-param(15)/param-value";
    private static final String PATH_RELIABLE_TRANSPORT = "init-params/init-param(16)/param-value";
    private static final String PATH_THREAD_COUNT_MAX = "init-params/init-param(17)/param-value";
    private static final String PATH_THREAD_COUNT_MIN = "init-params/init-param(18)/param-value";
    
    /**
     * Hands the parent resource and the list item straight to ServiceGenericResource; this class
     * keeps no state of its own.
     */
    public ServiceProxyResource(XmlResource parent, ListItem item) {
        super(parent, item);
    }
    
    @Override
    protected PropertyBinding createBinding(Property property) {
        // The superclass gets the first try: any property it binds comes back non-null and is
        // returned as is, so the proxy branches below never run for it.
        PropertyBinding impl = super.createBinding(property);
        
        if(impl != null) {
            return impl;
        }
        // Matching uses ==, so it depends on the property carrying the very PropertyDef instance
        // held in the IServiceProxy constant.
        PropertyDef definition = property.definition();
        
        if(definition == IServiceProxy.PROP_ACCEPTOR_CONFIG) {
            return new ListItemResource.ListItemValueBinding(PATH_ACCEPTOR_CONFIG, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_PROXY_CONFIG) {
            return new ListItemResource.ListItemValueBinding(PATH_PROXY_CONFIG, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_THREAD_COUNT) {
            return new ListItemResource.ListItemValueBinding(PATH_THREAD_COUNT, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_TASK_HUNG_THRESHOLD) {
            // A timed setting is modelled as two properties, a number and its unit, that share one
            // param-value. Both defaults are read through DefaultValueService and combined into
            // one NumberWithUnit, so the binding has the full default pair even though it binds
            // only one half. The final true marks this as the number half. For example,
            // PROP_TASK_HUNG_THRESHOLD and PROP_TASK_HUNG_THRESHOLD_UNIT both resolve to
            // init-param(4).
            String number = element().property(IServiceProxy.PROP_TASK_HUNG_THRESHOLD).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_TASK_HUNG_THRESHOLD_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceProxy.PROP_TASK_HUNG_THRESHOLD_UNIT) {
            // Same default pair and same init-param(4) path as the number branch above; only the
            // flag differs, false here for the unit half, so both properties edit one XML value.
            String number = element().property(IServiceProxy.PROP_TASK_HUNG_THRESHOLD).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_TASK_HUNG_THRESHOLD_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceProxy.PROP_TASK_TIMEOUT) {
            // Task timeout follows the same number-and-unit pattern, with both halves on
            // init-param(5).
            String number = element().property(IServiceProxy.PROP_TASK_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_TASK_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceProxy.PROP_TASK_TIMEOUT_UNIT) {
            String number = element().property(IServiceProxy.PROP_TASK_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_TASK_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceProxy.PROP_REQUEST_TIMEOUT) {
            // Request timeout uses the same pattern on init-param(6): true for the number half,
            // false for the unit half.
            String number = element().property(IServiceProxy.PROP_REQUEST_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_REQUEST_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceProxy.PROP_REQUEST_TIMEOUT_UNIT) {
            String number = element().property(IServiceProxy.PROP_REQUEST_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_REQUEST_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceProxy.PROP_SERIALIZER) {
            return new ListItemResource.ListItemValueBinding(PATH_SERIALIZER, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_GUARDIAN_TIMEOUT) {
            // Guardian timeout uses the same pattern on init-param(8).
            String number = element().property(IServiceProxy.PROP_GUARDIAN_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_GUARDIAN_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
        } else if(definition == IServiceProxy.PROP_GUARDIAN_TIMEOUT_UNIT) {
            String number = element().property(IServiceProxy.PROP_GUARDIAN_TIMEOUT).service(DefaultValueService.class).value();
            String unit = element().property(IServiceProxy.PROP_GUARDIAN_TIMEOUT_UNIT).service(DefaultValueService.class).value();
            NumberWithUnit defaultNu = new NumberWithUnit(number, unit);
            return new ListItemResource.ListItemNumberWithUnitBinding(PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
        } else if(definition == IServiceProxy.PROP_SERVICE_FAILURE_POLICY) {
            return new ListItemResource.ListItemValueBinding(PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_MEMBER_LISTENER_CLASS_NAME) {
            return new ListItemResource.ListItemValueBinding(PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_PARTITIONED_QUORUM_POLICY_SCHEME) {
            return new ListItemResource.ListItemValueBinding(PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_LOAD_BALANCER) {
            return new ListItemResource.ListItemValueBinding(PATH_LOAD_BALANCER, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_SERVICE_PRIORITY) {
            return new ListItemResource.ListItemValueBinding(PATH_SERVICE_PRIORITY, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_EVENT_DISPATCHER_PRIORITY) {
            return new ListItemResource.ListItemValueBinding(PATH_EVENT_DISPATCHER_PRIORITY, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_WORKER_PRIORITY) {
          return new ListItemResource.ListItemValueBinding(PATH_WORKER_PRIORITY, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_RELIABLE_TRANSPORT) {
          return new ListItemResource.ListItemValueBinding(PATH_RELIABLE_TRANSPORT, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_THREAD_COUNT_MAX) {
          return new ListItemResource.ListItemValueBinding(PATH_THREAD_COUNT_MAX, PATH_PARENT);
        } else if(definition == IServiceProxy.PROP_THREAD_COUNT_MIN) {
          return new ListItemResource.ListItemValueBinding(PATH_THREAD_COUNT_MIN, PATH_PARENT);
        }
        // Reached only for a property that neither the superclass nor any branch above recognises,
        // so the element declares a property this resource has no path for.
        throw new IllegalArgumentException();
    }
}
