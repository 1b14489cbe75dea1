/*
 * Connects the properties of a remote service entry to the override descriptor XML. The superclass
 * binds what it can, and the remaining properties are matched by identity against IServiceRemote
 * constants. The initiator config maps to the value of the first init-param and the serializer to
 * the second, paired with cluster-config/services/service.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IServiceRemote;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceRemoteResource extends ServiceGenericResource {
    
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    static final String PATH_INITIATOR_CONFIG = "init-params/init-param(1)/param-value";
    static final String PATH_SERIALIZER = "init-params/init-param(2)/param-value";
    
    public ServiceRemoteResource(XmlResource parent, ListItem item) {
        super(parent, item);
    }
    
    @Override
    protected PropertyBinding createBinding(Property property) {
        PropertyBinding impl = super.createBinding(property);
        
        if(impl != null) {
            return impl;
        }
        PropertyDef definition = property.definition();
        
        if(definition == IServiceRemote.PROP_INITIATOR_CONFIG) {
            return new ListItemResource.ListItemValueBinding(PATH_INITIATOR_CONFIG, PATH_PARENT);
        } else if(definition == IServiceRemote.PROP_SERIALIZER) {
            return new ListItemResource.ListItemValueBinding(PATH_SERIALIZER, PATH_PARENT);
        }
        // A property outside both the superclass and these two branches ends in
        // IllegalArgumentException.
        throw new IllegalArgumentException();
    }
}
