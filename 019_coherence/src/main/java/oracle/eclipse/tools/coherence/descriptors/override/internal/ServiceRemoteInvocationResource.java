/*
 * Binds the properties of a remote invocation service entry to the XML of an override descriptor.
 * ServiceGenericResource is asked first, and only a null result leads to the two local mappings:
 * the initiator config at init-param(1) and the serializer at init-param(2), both paired with
 * cluster-config/services/service.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemoteInvocation;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceRemoteInvocationResource extends ServiceGenericResource {
    
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    /**
     * Positions count from 1, in the document order of the init-param elements.
     */
    static final String PATH_INITIATOR_CONFIG = "init-params/init-param(1)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(2)/param-value";
    
    public ServiceRemoteInvocationResource(XmlResource parent, ListItem item) {
        super(parent, item);
    }
    
    @Override
    protected PropertyBinding createBinding(Property property) {
        PropertyBinding impl = super.createBinding(property);
        
        if(impl != null) {
            return impl;
        }
        PropertyDef definition = property.definition();
        
        if(definition == IServiceRemoteInvocation.PROP_INITIATOR_CONFIG) {
            return new ListItemResource.ListItemValueBinding(PATH_INITIATOR_CONFIG, PATH_PARENT);
        } else if(definition == IServiceRemoteInvocation.PROP_SERIALIZER) {
            return new ListItemResource.ListItemValueBinding(PATH_SERIALIZER, PATH_PARENT);
        }
        // Any other property that the superclass did not bind is rejected here with
        // IllegalArgumentException.
        throw new IllegalArgumentException();
    }
}
