/*
 * Binds the two lock settings of a local cache service to the first and second init-param values.
 * The properties shared by all services are left to the parent. An unknown property is rejected
 * with an exception.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IServiceLocalCache;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceLocalCacheResource extends ServiceGenericResource
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * These positions are this service's own. The same init-param(1) path means a different
     * setting in the other service resources.
     */
    static final String PATH_LOCK_ENFORCE = "init-params/init-param(1)/param-value";
    static final String PATH_LOCK_WAIT = "init-params/init-param(2)/param-value";
    
    public ServiceLocalCacheResource( XmlResource parent, ListItem item ) 
    {
        super( parent, item );
    }
    
    @Override
    protected PropertyBinding createBinding( Property property )
    {
        // The parent handles service type, component, filters and init-params. Only a null result
        // reaches the lock cases.
        PropertyBinding impl = super.createBinding( property );
        
        if( impl != null )
        {
            return impl;
        }
        
        final PropertyDef p = property.definition();
        
        if( p == IServiceLocalCache.PROP_LOCK_ENFORCE )
        {
            return new ListItemValueBinding( PATH_LOCK_ENFORCE, PATH_PARENT );
        }
        else if( p == IServiceLocalCache.PROP_LOCK_WAIT )
        {
            return new ListItemValueBinding( PATH_LOCK_WAIT, PATH_PARENT );
        }
        
        // Any property not bound by the parent or here fails fast, rather than returning null as
        // the parent does.
        throw new IllegalArgumentException();
    }
}
