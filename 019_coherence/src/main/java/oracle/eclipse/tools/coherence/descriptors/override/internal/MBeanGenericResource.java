/*
 * Resource for one mbean list item that maps each mbean property to its child element under
 * management-config/mbeans/mbean. createBinding picks the binding by comparing the property
 * definition by identity. Simple values get a ListItemValueBinding made of the child name and the
 * shared parent path, and the options property gets an MBeansOptionsBinding. Subclasses override
 * createBinding for their own properties and then fall back to this one.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IMBean;
import oracle.eclipse.tools.coherence.descriptors.override.IMBeanGeneric;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class MBeanGenericResource extends ListItemResource {
    /**
     * Parent path handed to every ListItemValueBinding, so that each child name resolves under the
     * mbean element.
     */
    private static final String PATH_PARENT = "management-config/mbeans/mbean";

    /**
     * Child element names for the mbean properties, one for each property handled below.
     */
    final static String PATH_MBEAN_OPTIONS = "mbean-options";
    final static String PATH_MBEAN_CLASS = "mbean-class";
    final static String PATH_MBEAN_FACTORY = "mbean-factory";
    final static String PATH_MBEAN_QUERY = "mbean-query";
    final static String PATH_MBEAN_SERVER_DOMAIN = "mbean-server-domain";
    final static String PATH_MBEAN_ACCESSOR = "mbean-accessor";
    final static String PATH_MBEAN_NAME = "mbean-name";
    final static String PATH_LOCAL_ONLY = "local-only";
    final static String PATH_ENABLED = "enabled";
    final static String PATH_EXTEND_LIFECYCLE = "extend-lifecycle";

    public MBeanGenericResource(final XmlResource parent, final ListItem item) {
        super(parent, item);
    }

    @Override
    protected PropertyBinding createBinding(final Property property) {
        final PropertyDef definition = property.definition();
        PropertyBinding binding = null;

        // Each branch binds one property to the child element of the same name, for example
        // PROP_MBEAN_CLASS to mbean-class.
        if (definition == IMBean.PROP_MBEAN_CLASS) {
            binding = new ListItemValueBinding(PATH_MBEAN_CLASS, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_FACTORY) {
            binding = new ListItemValueBinding(PATH_MBEAN_FACTORY, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_QUERY) {
            binding = new ListItemValueBinding(PATH_MBEAN_QUERY, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_SERVER_DOMAIN) {
            binding = new ListItemValueBinding(PATH_MBEAN_SERVER_DOMAIN, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_ACCESSOR) {
            binding = new ListItemValueBinding(PATH_MBEAN_ACCESSOR, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_NAME ||
                definition == IMBeanGeneric.PROP_MBEAN_NAME) {
            // The name property of both the IMBean and the IMBeanGeneric types maps to the same
            // mbean-name element.
            binding = new ListItemValueBinding(PATH_MBEAN_NAME, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_LOCAL_ONLY) {
            binding = new ListItemValueBinding(PATH_LOCAL_ONLY, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_ENABLED) {
            binding = new ListItemValueBinding(PATH_ENABLED, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_EXTEND_LIFECYCLE) {
            binding = new ListItemValueBinding(PATH_EXTEND_LIFECYCLE, PATH_PARENT);
        }
        else if (definition == IMBean.PROP_MBEAN_OPTIONS) {
            // This binding is returned without init, unlike the one made in
            // MBeanDiscoveryResource.
            binding = new MBeansOptionsBinding();
        }

        // A property not matched above gets a null binding.
        return binding;
    }

}
