/*
 * Abstract XmlResource that wraps one ListItem, whose XML element is the item's cached element and
 * is never created here. The inner binding classes route Sapphire value reads and writes to
 * ListItemHelper, passing the enclosing resource's model element and current list item.
 * setListItem therefore redirects every binding of this resource to the new item. The bindings
 * cover plain child text, an attribute on the item element, a number-with-unit child, and
 * init-param values keyed by parameter name, both plain and number-with-unit.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public abstract class ListItemResource extends XmlResource implements IListItemService
{
    /**
     * Package-private so subclasses such as ListItemInitParamResource can read item directly.
     */
    ListItem item;

    public ListItemResource( final XmlResource parent, final ListItem item )
    {
        super( parent );

        this.item = item;
    }

    @Override
    public ListItem getListItem()
    {
        return this.item;
    }

    public void setListItem( final ListItem item )
    {
        this.item = item;
    }

    // null if the list item has no xml element
    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        // createIfNecessary is ignored here; subclasses override this to create elements.
        final XmlElement xmlElement = this.item.getXmlElement();

        if ( xmlElement != null )
        {
            return xmlElement;
        }

        return null;
    }

    /**
     * read resolves path against the item's element only, while write and getXmlNode also use
     * parentPath to locate or create that element.
     */
    class ListItemValueBinding extends XmlValueBindingImpl
    {
        private String path;
        private String parentPath;

        public ListItemValueBinding( final String path,
                                     final String parentPath )
        {
            this.path = path;
            this.parentPath = parentPath;
        }

        @Override
        public XmlNode getXmlNode()
        {
            // false: asking for the node never creates XML.
            return ListItemHelper.getChildXmlElement( ListItemResource.this.element(), getListItem(), this.path, this.parentPath, false );
        }

        @Override
        public String read()
        {
            return ListItemHelper.readPath( getListItem(), this.path );
        }

        @Override
        public void write( final String value )
        {
            // An empty value removes the child and prunes any ancestors it left empty.
            ListItemHelper.writePath( ListItemResource.this.element(), getListItem(), value, this.path, this.parentPath );
        }
    }

    /**
     * Binds an attribute of the item element itself; with no element, read returns null and write
     * drops the value.
     */
    class ListItemAttrBinding extends XmlValueBindingImpl
    {
        private String attr;

        public ListItemAttrBinding( final String attr )
        {
            this.attr = attr;
        }

        @Override
        public XmlNode getXmlNode()
        {
            return getListItem().getXmlElement();
        }

        @Override
        public String read()
        {
            final XmlElement element = getListItem().getXmlElement();

            if ( element != null )
            {
                return element.getAttributeText( this.attr );
            }

            return null;
        }

        @Override
        public void write( final String value )
        {
            final XmlElement element = getListItem().getXmlElement();

            if ( element != null )
            {
                element.setAttributeText( this.attr, value, true );
            }
        }
    }

    /**
     * isNumber selects which half of the stored value this binding shows and edits, so two
     * bindings on one path can expose the number and the unit as separate properties.
     */
    class ListItemNumberWithUnitBinding extends XmlValueBindingImpl
    {
        private String            path;
        private String            parentPath;
        private NumberWithUnit    defaultNumberWithUnit;
        private boolean           isNumber;

        public ListItemNumberWithUnitBinding( final String path,
                                              final String parentPath,
                                              final boolean isNumber )
        {
            // The default supplies number 1 and unit s for any half missing on write.
            this( path, parentPath, new NumberWithUnit( "1", "s" ), isNumber );
        }

        public ListItemNumberWithUnitBinding( final String path,
                                              final String parentPath,
                                              final NumberWithUnit defaultNumberWithUnit,
                                              final boolean isNumber )
        {
            this.path = path;
            this.parentPath = parentPath;
            this.defaultNumberWithUnit = defaultNumberWithUnit;
            this.isNumber = isNumber;
        }

        @Override
        public XmlNode getXmlNode()
        {
            return ListItemHelper.getChildXmlElement( ListItemResource.this.element(), getListItem(), this.path, this.parentPath, false );
        }

        @Override
        public String read()
        {
            return ListItemHelper.readPathNumberWithUnit( getListItem(), this.path, this.isNumber );
        }

        @Override
        public void write( final String value )
        {
            ListItemHelper.writePathNumberWithUnit( ListItemResource.this.element(), getListItem(), value, this.path, this.parentPath, this.defaultNumberWithUnit,
                                                    this.isNumber );
        }
    }

    /**
     * Here path holds the parameter name, not an XML path; it is bound into the init-param
     * templates by ListItemHelper.
     */
    class InitParamValueBinding extends XmlValueBindingImpl
    {
        private String path;
        private String parentPath;

        public InitParamValueBinding( final String path,
                                      final String parentPath )
        {
            this.path = path;
            this.parentPath = parentPath;
        }

        @Override
        public XmlNode getXmlNode()
        {
            // Resolves the param-value child of the named init-param without creating it.
            return ListItemHelper.getInitParamChildXmlElement( ListItemResource.this.element(), getListItem(), this.path, this.parentPath, false );
        }

        @Override
        public String read()
        {
            return ListItemHelper.readInitParamPath( getListItem(), this.path );
        }

        @Override
        public void write( final String value )
        {
            // An empty value removes the whole init-param.
            ListItemHelper.writeInitParamPath( ListItemResource.this.element(), getListItem(), value, this.path, this.parentPath );
        }
    }

    /**
     * Number-with-unit editing for an init-param value selected by parameter name; the default is
     * required here.
     */
    class InitParamNumberWithUnitValueBinding extends XmlValueBindingImpl
    {
        private String         path;
        private String         parentPath;
        private NumberWithUnit defaultNumberWithUnit;
        private boolean        isNumber;

        public InitParamNumberWithUnitValueBinding( final String path,
                                                    final String parentPath,
                                                    final NumberWithUnit defaultNumberWithUnit,
                                                    final boolean isNumber )
        {
            this.path = path;
            this.parentPath = parentPath;
            this.defaultNumberWithUnit = defaultNumberWithUnit;
            this.isNumber = isNumber;
        }

        @Override
        public XmlNode getXmlNode()
        {
            return ListItemHelper.getInitParamChildXmlElement( ListItemResource.this.element(), getListItem(), this.path, this.parentPath, false );
        }

        @Override
        public String read()
        {
            return ListItemHelper.readInitParamPathNumberWithUnit( getListItem(), this.path, this.isNumber );
        }

        @Override
        public void write( final String value )
        {
            ListItemHelper.writeInitParamPathNumberWithUnit( ListItemResource.this.element(), getListItem(), value, this.path, this.parentPath, this.defaultNumberWithUnit,
                                                             this.isNumber );
        }
    }
}
