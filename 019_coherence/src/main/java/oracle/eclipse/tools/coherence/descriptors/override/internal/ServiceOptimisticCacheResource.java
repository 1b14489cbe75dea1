/*
 * Binds the settings of an optimistic cache service to seven positional init-param values under
 * cluster-config/services/service. The parent's mapping runs first. Request and guardian timeouts
 * each pair a number property with a unit property on one param-value. Both members of a pair get
 * a NumberWithUnit default built from the two properties' default value services. The remaining
 * settings are plain value bindings. Any property nobody binds is rejected with an exception.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceOptimisticCache;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceOptimisticCacheResource extends ServiceGenericResource
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * The positions differ from the invocation service. Here the request timeout is first and the
     * reliable transport is seventh. Each constant must match the order this service's init-params
     * have in the XML.
     */
    static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(1)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(2)/param-value";
    static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(3)/param-value";
    static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(4)/param-value";
    static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(5)/param-value";
    static final String PATH_SERVICE_PRIORITY = "init-params/init-param(6)/param-value";
    static final String PATH_RELIABLE_TRANSPORT = "init-params/init-param(7)/param-value";
    
    public ServiceOptimisticCacheResource( XmlResource parent, ListItem item ) 
    {
        super( parent, item );
    }
    
    @Override
    protected PropertyBinding createBinding( Property property )
    {
        // Shared service properties come back bound from the parent. A null result means the
        // property is specific to this service.
        PropertyBinding impl = super.createBinding( property );
        
        if( impl != null )
        {
            return impl;
        }
        
        final PropertyDef p = property.definition();
        
        if( p == IServiceOptimisticCache.PROP_REQUEST_TIMEOUT )
        {
            // The defaults of both halves are read, so the binding can fill in the whole
            // number-with-unit text when only one half is set.
            final String number = element().property( IServiceOptimisticCache.PROP_REQUEST_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceOptimisticCache.PROP_REQUEST_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            // The flag is true for the number half. The unit branch below binds the same path with
            // false, so both properties edit one element.
            return new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceOptimisticCache.PROP_REQUEST_TIMEOUT_UNIT )
        {
            // This builds the same default as the number branch, so both halves of the request
            // timeout agree on what an unset value means.
            final String number = element().property( IServiceOptimisticCache.PROP_REQUEST_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceOptimisticCache.PROP_REQUEST_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            return new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if( p == IServiceOptimisticCache.PROP_SERIALIZER )
        {
            // The serializer has no unit and no default, so it is a plain value binding on the
            // second init-param.
            return new ListItemValueBinding( PATH_SERIALIZER, PATH_PARENT );
        }
        else if( p == IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT )
        {
            // Guardian timeout repeats the request timeout pattern on the third init-param: number
            // with true, unit with false.
            final String number = element().property( IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            return new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if( p == IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT_UNIT )
        {
            final String number = element().property( IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT ).service( DefaultValueService.class ).value();
            final String unit = element().property( IServiceOptimisticCache.PROP_GUARDIAN_TIMEOUT_UNIT ).service( DefaultValueService.class ).value();
            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            
            return new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        
        else if( p == IServiceOptimisticCache.PROP_SERVICE_FAILURE_POLICY )
        {
            // Failure policy, member listener class, priority and transport are plain text values
            // in the fourth to seventh init-params.
            return new ListItemValueBinding( PATH_SERVICE_FAILURE_POLICY, PATH_PARENT );
        }
        else if( p == IServiceOptimisticCache.PROP_MEMBER_LISTENER_CLASS_NAME )
        {
            return new ListItemValueBinding( PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT );
        }
        else if( p == IServiceOptimisticCache.PROP_SERVICE_PRIORITY )
        {
        	return new ListItemValueBinding( PATH_SERVICE_PRIORITY, PATH_PARENT );
        }
        else if( p == IServiceOptimisticCache.PROP_RELIABLE_TRANSPORT )
        {
        	return new ListItemValueBinding( PATH_RELIABLE_TRANSPORT, PATH_PARENT );
        }
        
        // Unlike the invocation resource, an unmatched property throws here instead of yielding
        // null.
        throw new IllegalArgumentException();
    }
}
