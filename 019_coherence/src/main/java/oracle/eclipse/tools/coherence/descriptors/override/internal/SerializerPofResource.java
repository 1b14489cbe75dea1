/*
 * Binds the three properties of a POF serializer item: class name and id as in
 * SerializerGenericResource, plus a POF descriptor read from an init-param value under the
 * serializer element.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISerializer;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerPof;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class SerializerPofResource extends ListItemResource
{

    /**
     * The descriptor has no element of its own; it is stored as the param-value of an init-param
     * inside init-params.
     */
    private static final String PATH_POF_DESCRIPTOR = "init-params/init-param/param-value"; //$NON-NLS-1$

    public SerializerPofResource( XmlResource parent, ListItem item )
    {
        super( parent, item );
    }

    @Override
    protected PropertyBinding createBinding( Property property )
    {
        final PropertyDef p = property.definition();
        PropertyBinding binding = null;
        if ( p == ISerializerPof.PROP_CLASS_NAME )
        {
            binding = new ListItemValueBinding(  SerializerGenericResource.PATH_CLASS_NAME , SerializerGenericResource.PATH_PARENT );
        }
        else if ( p == ISerializerPof.PROP_POF_DESCRIPTOR )
        {
            binding = new ListItemValueBinding( PATH_POF_DESCRIPTOR, SerializerGenericResource.PATH_PARENT );
        }
        else if ( p == ISerializer.PROP_ID )
        {
            // id is matched against ISerializer.PROP_ID; any other property falls through to a
            // null binding.
            binding = new ListItemAttrBinding( SerializerGenericResource.PATH_ID );
        }
        return binding;
    }

}
