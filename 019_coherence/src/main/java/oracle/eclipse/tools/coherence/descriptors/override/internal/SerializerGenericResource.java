/*
 * Binds the properties of a generic serializer list item. Class name, class factory name and
 * method name are child element values under cluster-config/serializers/serializer, id is an
 * attribute, and init params are handled by a ListItemInitParamController. The package-level path
 * constants are reused by SerializerJavaResource and SerializerPofResource, so all three
 * serializer kinds address the same XML.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISerializerGeneric;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * Generic Element, for e.g for <code>serializer</code> combining all optional
 * properties.
 */
public class SerializerGenericResource extends ListItemResource
{
    /**
     * This parent path is shared by the value bindings here and in the Java and POF serializer
     * resources.
     */
    static final String PATH_PARENT = "cluster-config/serializers/serializer"; //$NON-NLS-1$

    static final String PATH_CLASS_NAME = "class-name"; //$NON-NLS-1$

    static final String PATH_CLASS_FACTORY_NAME = "class-factory-name"; //$NON-NLS-1$

    static final String PATH_METHOD_NAME = "method-name"; //$NON-NLS-1$

    static final String PATH_ID = "id"; //$NON-NLS-1$

    public SerializerGenericResource( final XmlResource parent, final ListItem item )
    {
        super( parent, item );
    }

    /**
     * Creates the {@link PropertyBinding} for the corresponding serializer property.
     */
    @Override
    protected PropertyBinding createBinding( Property property )
    {
        final PropertyDef p = property.definition();
        // binding is declared as Object and cast on return. A property with no match returns null,
        // and casting null does not throw.
        Object binding = null;
        if ( p == ISerializerGeneric.PROP_CLASS_NAME )
        {
            binding = new ListItemValueBinding( PATH_CLASS_NAME, PATH_PARENT );
        }
        else if ( p == ISerializerGeneric.PROP_CLASS_FACTORY_NAME )
        {
            binding = new ListItemValueBinding( PATH_CLASS_FACTORY_NAME, PATH_PARENT );
        }
        else if ( p == ISerializerGeneric.PROP_METHOD_NAME )
        {
            binding = new ListItemValueBinding( PATH_METHOD_NAME, PATH_PARENT );
        }
        else if ( p == ISerializerGeneric.PROP_ID )
        {
            // The id comes from an attribute of the item element, not from a child element.
            binding = new ListItemAttrBinding( PATH_ID );
        }
        else if ( p == ISerializerGeneric.PROP_INIT_PARAMS )
        {
            // Init params get a fresh controller built with its no-argument constructor.
            binding = new ListItemInitParamController();
        }
        return (PropertyBinding) binding;
    }

}
