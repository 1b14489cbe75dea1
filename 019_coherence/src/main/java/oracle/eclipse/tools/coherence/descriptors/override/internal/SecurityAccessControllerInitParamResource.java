/*
 * Maps the properties of one init-param list item onto XML under
 * access-controller/init-params/init-param, indexed by the item id. Four properties are child
 * element values bound through ListItemValueBinding. The label is stored as a meta comment on the
 * item's element and goes through the inner binding class. getXmlElement first asks the
 * superclass, and only when that yields nothing does it locate or create the id-indexed element
 * under the parent resource's element.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ISecurityAccessControllerInitParam;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * A list item resource for Security Access Controller Init Param
 * <code>oracle.eclipse.tools.coherence.descriptors.override.
 * ISecurityAccessControllerInitParam</code>
 */
public class SecurityAccessControllerInitParamResource extends ListItemResource
{
    private static final String PATH_PARAM_NAME = "param-name"; //$NON-NLS-1$

    private static final String PATH_PARAM_TYPE = "param-type"; //$NON-NLS-1$

    private static final String PATH_PARAM_VALUE = "param-value"; //$NON-NLS-1$

    private static final String PATH_DESCRIPTION = "description"; //$NON-NLS-1$

    private static final String PATH_PARAM_LABEL = "parameter-label"; //$NON-NLS-1$

    /**
     * NLS.bind fills {0} with the item id. For example, id "2" gives
     * access-controller/init-params/init-param(2).
     */
    private static final String PATH_PARENT_ID = "access-controller/init-params/init-param({0})"; //$NON-NLS-1$

    public SecurityAccessControllerInitParamResource( XmlResource parent, ListItem item )
    {
        super( parent, item );
    }

    @Override
    public XmlElement getXmlElement( boolean createIfNecessary )
    {

        // When the superclass finds nothing and createIfNecessary is false, the method returns
        // null without touching the parent element.
        XmlElement xmlElement = super.getXmlElement( createIfNecessary );
        if ( xmlElement != null )
        {
            return xmlElement;
        }
        else if ( createIfNecessary )
        {
            // The id path is resolved from the parent resource's element, and createIfNecessary is
            // passed on to the lookup.
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            final XmlElement parentXmlElement = parent().getXmlElement();
            xmlElement = OverrideDomUtil.getChildElement( parentXmlElement, parentPath, createIfNecessary );
            return xmlElement;
        }
        return null;
    }

    @Override
    protected PropertyBinding createBinding( Property property )
    {
        final PropertyDef p = property.definition();
        // A property that matches no branch leaves binding null, and that null is returned. Each
        // branch binds the id path when the binding is created, so it captures the item id at that
        // moment.
        PropertyBinding binding = null;
        if ( p == ISecurityAccessControllerInitParam.PROP_DESCRIPTION )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_DESCRIPTION, parentPath );
        }
        else if ( p == ISecurityAccessControllerInitParam.PROP_PARAM_NAME )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_NAME, parentPath );
        }
        else if ( p == ISecurityAccessControllerInitParam.PROP_PARAM_TYPE )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_TYPE, parentPath );
        }
        else if ( p == ISecurityAccessControllerInitParam.PROP_PARAM_VALUE )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            binding = new ListItemValueBinding( PATH_PARAM_VALUE, parentPath );
        }
        else if ( p == ISecurityAccessControllerInitParam.PROP_PARAM_LABEL )
        {
            final String parentPath = NLS.bind( PATH_PARENT_ID, item.getId() );
            // The label is not a child element; PATH_PARAM_LABEL names a meta comment on the
            // init-param element.
            binding = new ListItemMetaCommentValueBinding( PATH_PARAM_LABEL, parentPath );
        }
        return binding;
    }

    /**
     * The binding is an inner class so it can reach the enclosing resource's element and list
     * item.
     */
    class ListItemMetaCommentValueBinding extends XmlValueBindingImpl
    {

        private String path;

        private String parentPath;

        public ListItemMetaCommentValueBinding( final String path, final String parentPath )
        {
            this.path = path;
            this.parentPath = parentPath;
        }

        @Override
        public XmlNode getXmlNode()
        {
            // The node lookup passes false, so locating the node never creates elements.
            return ListItemHelper.getChildXmlElement( SecurityAccessControllerInitParamResource.this.element(),
                    SecurityAccessControllerInitParamResource.this.getListItem(), path, parentPath, false );
        }

        public String read()
        {
            // read uses the list item's own XML element rather than parentPath. It returns null
            // while the item has no XML element.
            XmlElement element = SecurityAccessControllerInitParamResource.this.getListItem().getXmlElement();
            if ( element != null )
            {
                return element.getMetaCommentText( path );
            }
            return null;
        }

        public void write( final String value )
        {
            // Clearing looks up the element with create set to false, so removing a label never
            // adds XML. If the element is absent there is nothing to clear. A non-null value uses
            // create set to true, so the element exists before the comment is set. Both paths name
            // the comment by PATH_PARAM_LABEL rather than the path field; these are equal for the
            // binding made in createBinding.
            if ( value == null )
            {
                final XmlElement xmlElement = ListItemHelper.getXmlElement(
                        SecurityAccessControllerInitParamResource.this.element(),
                        SecurityAccessControllerInitParamResource.this.getListItem(), parentPath, false );
                if ( xmlElement != null )
                {
                    xmlElement.setMetaCommentText( PATH_PARAM_LABEL, null );
                }
            }
            else
            {
                final XmlElement xmlElement = ListItemHelper.getXmlElement(
                        SecurityAccessControllerInitParamResource.this.element(),
                        SecurityAccessControllerInitParamResource.this.getListItem(), parentPath, true );
                xmlElement.setMetaCommentText( PATH_PARAM_LABEL, value );
            }
        }

    }
}
