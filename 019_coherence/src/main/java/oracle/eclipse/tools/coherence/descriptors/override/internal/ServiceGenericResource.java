/*
 * Maps the properties of a service list item onto XML under cluster-config/services/service.
 * Service type and service component become value bindings on child elements, and the filter and
 * init-param lists get standard XML list bindings. Any other property yields null, which lets
 * subclasses extend the mapping without repeating these cases.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IService;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceGeneric;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ServiceGenericResource extends ListItemResource
{
    private static final String PATH_PARENT = "cluster-config/services/service";
    
    static final String PATH_SERVICE_TYPE = "service-type";
    static final String PATH_SERVICE_COMPONENT = "service-component";
    
    public ServiceGenericResource( XmlResource parent, ListItem item ) 
    {
        super( parent, item );
    }
    
    @Override
    protected PropertyBinding createBinding( Property property )
    {
        PropertyDef propertyDef = property.definition();
        
        PropertyBinding binding = null;
        
        // Definitions are compared by reference. Each shared property is therefore checked against
        // the definition objects of both IService and IServiceGeneric, and both point at the same
        // element.
        if( propertyDef == IService.PROP_SERVICE_TYPE || propertyDef == IServiceGeneric.PROP_SERVICE_TYPE )
        {
            binding = new ListItemValueBinding( PATH_SERVICE_TYPE, PATH_PARENT );
        }
        else if( propertyDef == IService.PROP_SERVICE_COMPONENT || propertyDef == IServiceGeneric.PROP_SERVICE_COMPONENT )
        {
            binding = new ListItemValueBinding( PATH_SERVICE_COMPONENT, PATH_PARENT );
        }
        else if( propertyDef == IService.PROP_USE_FILTERS )
        {
            binding = new StandardXmlListBindingImpl();
        }
        else if( propertyDef == IServiceGeneric.PROP_INIT_PARAMS )
        {
            binding = new StandardXmlListBindingImpl();
        }
        
        // Null here means "not handled here", not an error. The subclasses call this first and
        // handle the property themselves only when it comes back null.
        return binding;
    }
}
