/*
 * Binds the two properties of a serializer item that is treated as a Java serializer: class name
 * as a child value and id as an attribute. It reuses the constants from SerializerGenericResource,
 * so the XML paths match the generic form.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISerializer;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerJava;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * @see oracle.eclipse.tools.coherence.descriptors.override.ISerializerJava
 */
public class SerializerJavaResource extends ListItemResource
{

    public SerializerJavaResource( XmlResource parent, ListItem item )
    {
        super( parent, item );
    }

    @Override
    protected PropertyBinding createBinding( Property property )
    {
        final PropertyDef p = property.definition();
        PropertyBinding binding = null;
        if ( p == ISerializerJava.PROP_CLASS_NAME )
        {
            binding = new ListItemValueBinding(  SerializerGenericResource.PATH_CLASS_NAME , SerializerGenericResource.PATH_PARENT );
        }
        else if ( p == ISerializer.PROP_ID )
        {
            binding = new ListItemAttrBinding(  SerializerGenericResource.PATH_ID  );
        }
        return binding;
    }
}
