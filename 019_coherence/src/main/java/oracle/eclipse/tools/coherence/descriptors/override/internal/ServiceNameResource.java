/*
 * Binds the acceptor configuration of a named service to the first init-param value. The common
 * service properties are left to the parent resource. Any other property is rejected.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IServiceName;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceNameResource extends ServiceGenericResource
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * This is the only service-specific setting, so it takes the first init-param position.
     */
    static final String PATH_ACCEPTOR_CONFIG = "init-params/init-param(1)/param-value";
    
    public ServiceNameResource( XmlResource parent, ListItem item ) 
    {
        super( parent, item );
    }
    
    @Override
    protected PropertyBinding createBinding( Property property )
    {
        PropertyBinding impl = super.createBinding( property );
        
        if( impl != null )
        {
            return impl;
        }
        
        final PropertyDef p = property.definition();
        
        if( p == IServiceName.PROP_ACCEPTOR_CONFIG )
        {
            return new ListItemValueBinding( PATH_ACCEPTOR_CONFIG, PATH_PARENT );
        }
        
        // Throwing here means every property defined for this element must be handled either by
        // the parent or by the acceptor case above.
        throw new IllegalArgumentException();
    }
}
