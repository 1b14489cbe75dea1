/*
 * Binds one MBean filter init-param model element to a ListItem that stands for one init-param
 * entry. Reads hand ListItemHelper the held item and a child path (description, param-name,
 * param-type, param-value). Writes also build a parent path from the item's id. getXmlNode maps
 * each model property to its child XML element. The constructor registers the item's DOM node with
 * the model's XML store so that node leads back to this element. The held item can be replaced
 * after construction, and every later read and write follows the new item.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMbeanFilterInitParam;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Concrete side of MbeanFilterInitParamStub. The stub owns caching, locking and change
 * notification, and this class supplies only the read, write and remove steps against the held
 * ListItem.
 */
public class MbeanFilterInitParam extends MbeanFilterInitParamStub implements IListItemService, IModelElementForXml
{
    private static final String PATH_PARAM_NAME = "param-name"; //$NON-NLS-1$
    private static final String PATH_PARAM_TYPE = "param-type"; //$NON-NLS-1$
    private static final String PATH_PARAM_VALUE = "param-value"; //$NON-NLS-1$
    private static final String PATH_DESCRIPTION = "description"; //$NON-NLS-1$
    /**
     * Id-free parent path, used when looking up or creating this entry's element and its children.
     */
    private static final String PATH_PARENT = "init-params/init-param"; //$NON-NLS-1$
    /**
     * Parent path used for writes. Before use, NLS.bind puts the item id in place of {0}.
     */
    private static final String PATH_PARENT_ID = "init-params/init-param({0})"; //$NON-NLS-1$

    /**
     * Not final because setListItem replaces it, which the list controller does during a swap.
     * Each read, write and XML lookup uses whichever item is held at the time of the call.
     */
    private ListItem item;

    public MbeanFilterInitParam( final IModelParticle parent, final ModelProperty parentProperty, final ListItem item )
    {
        super( parent, parentProperty );

        this.item = item;

        // An item with no XML element yet is not registered. Because this check runs only in the
        // constructor, an element created later for the item is not registered here.
        if (null != item.getXmlElement())
        {
            ( (ModelStoreForXml) this.getModel().getModelStore() ).registerModelElement( item.getXmlElement()
                    .getDomNode(), this );
        }
    }

    @Override
    public ListItem getListItem()
    {
        return this.item;
    }

    /**
     * Replaces only the reference. It does not re-register the DOM node or refresh cached values,
     * so a caller must write or refresh the properties itself afterwards.
     */
    public void setListItem( final ListItem listItem )
    {
        this.item = listItem;
    }

    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }

    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        // Passes createIfNecessary through unchanged, together with the id-free parent path.
        return ListItemHelper.getXmlElement( this, this.item, MbeanFilterInitParam.PATH_PARENT, createIfNecessary );
    }

    public XmlNode getXmlNode( final ModelProperty p )
    {
        // The property is refined against this element first, because the branches below compare
        // by identity with ==.
        final ModelProperty pr = p.refine( this );

        if (pr == IMbeanFilterInitParam.PROP_DESCRIPTION)
        {
            return ListItemHelper.getChildXmlElement( this, this.item, MbeanFilterInitParam.PATH_DESCRIPTION,
                    MbeanFilterInitParam.PATH_PARENT, false );
        }
        else if (pr == IMbeanFilterInitParam.PROP_PARAM_NAME)
        {
            return ListItemHelper.getChildXmlElement( this, this.item, MbeanFilterInitParam.PATH_PARAM_NAME,
                    MbeanFilterInitParam.PATH_PARENT, false );
        }
        else if (pr == IMbeanFilterInitParam.PROP_PARAM_TYPE)
        {
            return ListItemHelper.getChildXmlElement( this, this.item, MbeanFilterInitParam.PATH_PARAM_TYPE,
                    MbeanFilterInitParam.PATH_PARENT, false );
        }
        else if (pr == IMbeanFilterInitParam.PROP_PARAM_VALUE)
        {
            return ListItemHelper.getChildXmlElement( this, this.item, MbeanFilterInitParam.PATH_PARAM_VALUE,
                    MbeanFilterInitParam.PATH_PARENT, false );
        }

        // Any property other than the four known ones resolves to the entry's own element, and
        // that element is never created here.
        return getXmlElement( false );
    }

    @Override
    protected void doRemove()
    {
        validateEdit();
        // Reached from the stub's remove(), which already holds the model lock when it calls here.
        ListItemHelper.doRemove( this, this.item );
    }

    @Override
    protected String readDescription()
    {
        return ListItemHelper.readPath( this.item, MbeanFilterInitParam.PATH_DESCRIPTION );
    }

    @Override
    protected String readParamName()
    {
        return ListItemHelper.readPath( this.item, MbeanFilterInitParam.PATH_PARAM_NAME );
    }

    @Override
    protected String readParamType()
    {
        return ListItemHelper.readPath( this.item, MbeanFilterInitParam.PATH_PARAM_TYPE );
    }

    @Override
    protected String readParamValue()
    {
        return ListItemHelper.readPath( this.item, MbeanFilterInitParam.PATH_PARAM_VALUE );
    }

    @Override
    protected void writeDescription( final String value )
    {
        // For example, an item whose id is 2 gives "init-params/init-param(2)" as the parent path.
        // The same binding is repeated in each write method below.
        final String parentPath = NLS.bind( MbeanFilterInitParam.PATH_PARENT_ID, this.item.getId() );
        ListItemHelper.writePath( this, this.item, value, MbeanFilterInitParam.PATH_DESCRIPTION, parentPath );
    }

    @Override
    protected void writeParamName( final String value )
    {
        final String parentPath = NLS.bind( MbeanFilterInitParam.PATH_PARENT_ID, this.item.getId() );
        ListItemHelper.writePath( this, this.item, value, MbeanFilterInitParam.PATH_PARAM_NAME, parentPath );
    }

    @Override
    protected void writeParamType( final String value )
    {
        final String parentPath = NLS.bind( MbeanFilterInitParam.PATH_PARENT_ID, this.item.getId() );
        ListItemHelper.writePath( this, this.item, value, MbeanFilterInitParam.PATH_PARAM_TYPE, parentPath );
    }

    @Override
    protected void writeParamValue( final String value )
    {
        final String parentPath = NLS.bind( MbeanFilterInitParam.PATH_PARENT_ID, this.item.getId() );
        ListItemHelper.writePath( this, this.item, value, MbeanFilterInitParam.PATH_PARAM_VALUE, parentPath );
    }
}
