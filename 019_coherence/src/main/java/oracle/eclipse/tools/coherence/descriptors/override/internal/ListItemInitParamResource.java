/*
 * Resource for one init-param list item that binds description, param-name, param-type and
 * param-value as child elements of the item's init-param. It uses the item's own XML element when
 * there is one; otherwise, when creation is asked for, it builds an init-param under the parent
 * resource's XML, using a path bound with the item id.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IListItemInitParam;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class ListItemInitParamResource extends ListItemResource
{
    private final static String PATH_PARAM_NAME          = "param-name";
    
    private final static String PATH_PARAM_TYPE          = "param-type";
    private final static String PATH_PARAM_VALUE         = "param-value";
    private final static String PATH_DESCRIPTION       = "description";
    
    /**
     * {0} is filled with the item id.
     */
    private final static String PATH_PARENT_ID         = "init-params/init-param({0})";

    public ListItemInitParamResource( final XmlResource parent, final ListItem item )
    {
        super( parent, item );
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        // The item's own element always takes precedence.
        final XmlElement xmlElement = super.getXmlElement( createIfNecessary );

        if ( xmlElement != null )
        {
            return xmlElement;
        }

        // null if cannot create
        if ( createIfNecessary )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );

            final XmlElement parentXmlElement = parent().getXmlElement();
            // The element created here is returned but not stored on the item.
            return OverrideDomUtil.getChildElement( parentXmlElement, parentPath, createIfNecessary );
        }

        // element is null
        return null;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Properties are matched by identity against the IListItemInitParam constants; any other
        // property gets a null binding.
        final PropertyDef p = property.definition();
        PropertyBinding binding = null;

        // each property is a child element of the init-param
        if ( p == IListItemInitParam.PROP_DESCRIPTION )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_DESCRIPTION, parentPath );
        }
        else if ( p == IListItemInitParam.PROP_PARAM_NAME )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_NAME, parentPath );
        }
        else if ( p == IListItemInitParam.PROP_PARAM_TYPE )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_TYPE, parentPath );
        }
        else if ( p == IListItemInitParam.PROP_PARAM_VALUE )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_VALUE, parentPath );
        }
        return binding;
    }
}
