/*
 * Binds the settings of an invocation service list item to positional init-param values under
 * cluster-config/services/service. The parent's mapping runs first. Only properties it leaves
 * unbound reach the cases here. Timeouts are stored as one text that holds a number with its unit.
 * Each such setting has two properties, the value and its unit, bound to the same param-value.
 * Both carry a NumberWithUnit default built from their own default value services. Unmatched
 * properties return null.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceInvocation;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceInvocationResource extends ServiceGenericResource
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * Each setting is found by position: the n-th init-param holds the n-th setting. Renumbering
     * these constants changes which XML value each property reads and writes.
     */
    static final String PATH_THREAD_COUNT = "init-params/init-param(1)/param-value";
    static final String PATH_TASK_HUNG_THRESHOLD = "init-params/init-param(2)/param-value";
    static final String PATH_TASK_TIMEOUT = "init-params/init-param(3)/param-value";
    static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(4)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(5)/param-value";
    static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(6)/param-value";
    static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(7)/param-value";
    static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(8)/param-value";
    private static final String PATH_SERVICE_PRIORITY = "init-params/init-param(9)/param-value";
    private static final String PATH_EVENT_DISPATCHER_PRIORITY = "init-params/init-param(10)/param-value";
    private static final String PATH_WORKER_PRIORITY = "init-params/init-param(11)/param-value";
    private static final String PATH_RELIABLE_TRANSPORT = "init-params/init-param(12)/param-value";
    
    public ServiceInvocationResource( XmlResource parent, ListItem item ) 
    {
        super( parent, item );
    }
    
    @Override
    protected PropertyBinding createBinding( Property property )
    {        
        // A non-null result means the property is one of the common service properties, so the
        // parent's binding is used unchanged.
        PropertyBinding binding = super.createBinding( property );
        
        if( binding != null )
        {
            return binding;
        }
        
        final PropertyDef p = property.definition();        
        
        // For example, PROP_THREAD_COUNT is not matched by the parent, so it arrives here and is
        // bound to the param-value of the first init-param.
        if( p == IServiceInvocation.PROP_THREAD_COUNT )
        {
            binding = new ListItemValueBinding( PATH_THREAD_COUNT, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_TASK_HUNG_THRESHOLD )
        {
            // Both defaults are read, the number and the unit, so the binding gets one combined
            // default for the shared element. The unit branch below builds exactly the same
            // default.
            final String number = element().property( IServiceInvocation.PROP_TASK_HUNG_THRESHOLD ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_TASK_HUNG_THRESHOLD_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            // The flag is true for the number property and false for its unit property, which is
            // bound to the same path in the next branch. Together the two properties share one
            // stored param-value.
            binding = new ListItemNumberWithUnitBinding( PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceInvocation.PROP_TASK_HUNG_THRESHOLD_UNIT )
        {
            final String number = element().property( IServiceInvocation.PROP_TASK_HUNG_THRESHOLD ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_TASK_HUNG_THRESHOLD_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false );
        }
        else if( p == IServiceInvocation.PROP_TASK_TIMEOUT )
        {
            // Task timeout follows the same number and unit split, on the third init-param.
            final String number = element().property( IServiceInvocation.PROP_TASK_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_TASK_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceInvocation.PROP_TASK_TIMEOUT_UNIT )
        {
            final String number = element().property( IServiceInvocation.PROP_TASK_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_TASK_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if( p == IServiceInvocation.PROP_REQUEST_TIMEOUT )
        {
            // Request timeout uses the fourth init-param. Its number and unit properties both
            // resolve to init-param(4), and only the flag differs.
            final String number = element().property( IServiceInvocation.PROP_REQUEST_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_REQUEST_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceInvocation.PROP_REQUEST_TIMEOUT_UNIT )
        {
            final String number = element().property( IServiceInvocation.PROP_REQUEST_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_REQUEST_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            binding = new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if( p == IServiceInvocation.PROP_SERIALIZER )
        {
            // The serializer is a plain value with no unit and no default, kept in the fifth
            // init-param.
            binding = new ListItemValueBinding( PATH_SERIALIZER, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_GUARDIAN_TIMEOUT )
        {
            // Guardian timeout uses the sixth init-param, with the same pairing as the other
            // timeouts: true for the number, false for the unit.
            final String number = element().property( IServiceInvocation.PROP_GUARDIAN_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_GUARDIAN_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceInvocation.PROP_GUARDIAN_TIMEOUT_UNIT )
        {
            final String number = element().property( IServiceInvocation.PROP_GUARDIAN_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceInvocation.PROP_GUARDIAN_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            binding = new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if( p == IServiceInvocation.PROP_SERVICE_FAILURE_POLICY )
        {
            // The failure policy is stored as plain text in the seventh init-param. No default is
            // passed to the binding here.
            binding = new ListItemValueBinding( PATH_SERVICE_FAILURE_POLICY, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_MEMBER_LISTENER_CLASS_NAME )
        {
            binding = new ListItemValueBinding( PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_SERVICE_PRIORITY )
        {
            // The last four cases return at once instead of assigning. The result is the same,
            // because binding is still null on this path.
            return new ListItemValueBinding( PATH_SERVICE_PRIORITY, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_EVENT_DISPATCHER_PRIORITY )
        {
            return new ListItemValueBinding( PATH_EVENT_DISPATCHER_PRIORITY, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_WORKER_PRIORITY )
        {
            return new ListItemValueBinding( PATH_WORKER_PRIORITY, PATH_PARENT );
        }
        else if( p == IServiceInvocation.PROP_RELIABLE_TRANSPORT )
        {
            return new ListItemValueBinding( PATH_RELIABLE_TRANSPORT, PATH_PARENT );
        }
        
        // If no case matches, this returns null rather than throwing, unlike the local-cache, name
        // and optimistic-cache resources. A caller must therefore allow a null binding.
        return binding;
    }
}
