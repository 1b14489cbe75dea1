package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.override.ISerializer;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerGeneric;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerJava;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerPof;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Element;

/**
 * List item controller for Serializers, the XML element for this class is
 * <code>cluster-config/serializers/serializer</code> This is a generic class
 * for parsing and returning resources for serializer elements of type:
 * <code>ISerializerGeneric</code> ,<code>ISerializerPof</code> and
 * <code>ISerializerJava</code>
 */
public class SerializersListController extends ListItemsController
{
    static final String PARENT_PATH = "cluster-config/serializers"; //$NON-NLS-1$

    private static final String ELEMENT_PATH = "serializers"; //$NON-NLS-1$

    private static final String PATH = "serializer"; //$NON-NLS-1$

    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(
            ISerializer.TYPE );

    private static final XmlPath ELEMENT_XML_PATH = new XmlPath( ELEMENT_PATH, NAMESPACE_RESOLVER );

    /**
     * Map built based on TYPE and Id attribute for serializer-resources.
     */
    public static final Map<ElementType, String> TYPE_TO_ID;

    static
    {

        final Map<ElementType, String> map = new HashMap<>();
        // These ids must match the strings checked in resource(), or new items would be recreated
        // as generic ones.
        map.put( ISerializerJava.TYPE, "java" );//$NON-NLS-1$
        map.put( ISerializerPof.TYPE, "pof" );//$NON-NLS-1$
        TYPE_TO_ID = Collections.unmodifiableMap( map );
    }

    public SerializersListController()
    {
        super( PATH );
    }

    /**
     * Object passed is ListItem. Resources are created based on the
     * <code>id</code> attribute of the serializer element.
     */
    @Override
    protected Resource resource( final Object obj )
    {
        final ListItem item = (ListItem) obj;
        final XmlResource parentResource = (XmlResource) property().element().resource();

        /*
         * Return Java Resource if id is java, Pof Resource if id is pof,
         * otherwise a Generic Resource.
         */
        if ( item.getBaseElement() != null )
        {
            Element elem = item.getBaseElement();
            // getAttribute returns an empty string when id is absent, so such items fall through
            // to the generic resource.
            String id = elem.getAttribute( "id" );//$NON-NLS-1$
            if ( "java".equals( id ) )//$NON-NLS-1$
            {
                return new SerializerJavaResource( parentResource, item );
            }
            if ( "pof".equals( id ) )//$NON-NLS-1$
            {
                return new SerializerPofResource( parentResource, item );
            }
        }
        // Items without a base element, or with any other id, are generic.
        return new SerializerGenericResource( parentResource, item );
    }

    @Override
    public ElementType type( Resource resource )
    {
        // The type depends only on the resource class built by resource(), so the two methods must
        // stay in step.
        if ( resource instanceof SerializerJavaResource )
        {
            return ISerializerJava.TYPE;
        }
        else if ( resource instanceof SerializerPofResource )
        {
            return ISerializerPof.TYPE;
        }
        return ISerializerGeneric.TYPE;
    }

    @Override
    protected String getParentPath()
    {
        return PARENT_PATH;
    }

    @Override
    protected String getElementPath()
    {
        return ELEMENT_PATH;
    }

    @Override
    protected XmlPath getElementXmlPath()
    {
        return ELEMENT_XML_PATH;
    }

    @Override
    protected String getPath()
    {
        return PATH;
    }

    /**
     * Returns the item ID for the elementType based on Id Attribute of
     * serializer
     */
    @Override
    protected String typeToId( final ElementType type )
    {
        // Generic types are not in the map and yield null.
        return TYPE_TO_ID.get( type );
    }

    /**
     * Max id not used in SerializersListController
     */
    @Override
    protected String getMaxId()
    {
        return null;
    }

    private List<String> ids;

    @Override
    protected List<String> getIds()
    {
        // The id list is built once from the base elements and cached; later changes to the base
        // elements are not seen.
        if ( ids == null )
        {
            ids = new ArrayList<>();
            final List<Element> list = getBaseElements();
            for ( Element baseElement : list )
            {
                // Serializers without an id contribute an empty string, and duplicates are kept.
                ids.add( baseElement.getAttribute( "id" ) );
            }
        }
        return ids;
    }
}
