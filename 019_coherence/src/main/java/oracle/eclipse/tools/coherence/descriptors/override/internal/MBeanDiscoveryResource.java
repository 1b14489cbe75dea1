/*
 * Resource for a discovery mbean list item that gives the mbean options property an
 * MBeansOptionsBinding and passes every other property to the generic mbean bindings.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IMBeanDiscovery;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class MBeanDiscoveryResource extends MBeanGenericResource {

    public MBeanDiscoveryResource(final XmlResource parent, final ListItem item) {
        super(parent, item);
    }

    @Override
    protected PropertyBinding createBinding(final Property property) {
        PropertyBinding binding = null;

        final PropertyDef definition = property.definition();
        // Property definitions are singletons, so they are compared by identity.
        if (definition == IMBeanDiscovery.PROP_MBEAN_OPTIONS) {
            binding = new MBeansOptionsBinding();
            // The binding is initialized with its property here, before it is returned.
            binding.init(property);
            return binding;
        }

        return super.createBinding(property);
    }

}
