/*
 * Binds one mbean entry of a management configuration, held as a ListItem and its XML element, to
 * the MBeanJmxStub model so that each property reads and writes one named child element. The
 * constructor registers the item's DOM node with the XML model store, and from then on the stub's
 * read and write hooks go through ListItemHelper with the child names and parent path declared
 * here. The mbean-options property has no child element of its own. It is kept as a meta-comment
 * or inferred from whichever of class, factory or query holds text, and writing it removes the
 * children that the chosen option does not use.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.coherence.override.MBeanOptions;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public class MBeanJmx extends MBeanJmxStub implements IListItemService, IModelElementForXml
{
    /**
     * Path from the document root to an mbean entry, passed with a child name wherever the helper
     * may have to reach the entry element: getXmlElement(boolean), getXmlNode and every writer.
     */
    private static final String PATH_PARENT = "management-config/mbeans/mbean"; //$NON-NLS-1$
    
    /**
     * Key of the meta-comment that stores the options value, not a child element; the names below
     * are child element names of one entry, and without private they are visible to the whole
     * package.
     */
    static final String PATH_MBEAN_OPTIONS = "mbean-options"; //$NON-NLS-1$
    static final String PATH_MBEAN_CLASS = "mbean-class"; //$NON-NLS-1$
    static final String PATH_MBEAN_FACTORY = "mbean-factory"; //$NON-NLS-1$
    static final String PATH_MBEAN_QUERY = "mbean-query"; //$NON-NLS-1$
    static final String PATH_MBEAN_SERVER_DOMAIN = "mbean-server-domain"; //$NON-NLS-1$
    static final String PATH_MBEAN_ACCESSOR = "mbean-accessor"; //$NON-NLS-1$
    
    static final String PATH_MBEAN_NAME = "mbean-name"; //$NON-NLS-1$
    static final String PATH_LOCAL_ONLY = "local-only"; //$NON-NLS-1$
    static final String PATH_ENABLED = "enabled"; //$NON-NLS-1$
    static final String PATH_EXTEND_LIFECYCLE = "extend-lifecycle"; //$NON-NLS-1$
    
    /**
     * Prebuilt paths used only by readMbeanOptions to test whether a child element has text.
     */
    private static final XmlPath XMLPATH_MBEAN_CLASS = new XmlPath( PATH_MBEAN_CLASS );
    private static final XmlPath XMLPATH_MBEAN_FACTORY = new XmlPath( PATH_MBEAN_FACTORY );
    private static final XmlPath XMLPATH_MBEAN_QUERY = new XmlPath( PATH_MBEAN_QUERY );
    
    /**
     * List entry that backs this model element; set once in the constructor and used by every
     * read, write and removal.
     */
    private ListItem item;
    
    /**
     * Registering the item's DOM node with the model store lets the store map that node back to
     * this element; item must be non-null because its XML element is dereferenced here.
     */
    public MBeanJmx( final IModelParticle parent, final ModelProperty parentProperty, final ListItem item )
    {
        super( parent, parentProperty );
        
        this.item = item;
        
        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
    }
    
    /**
     * IListItemService methods.
     */
    
    @Override
    public ListItem getListItem()
    {
        return this.item;
    }
    
    /**
     * IModelElementForXml methods.
     */
    
    public XmlElement getXmlElement()
    {
        return this.item.getXmlElement();
    }
    
    /**
     * Unlike the no-argument form, which returns the item's element directly, this goes through
     * the helper with the parent path and passes createIfNecessary on.
     */
    @Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
        return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
    }
    
    /**
     * The property is refined against this element first so the identity checks below match the
     * stub's constants; every branch passes false, so a node lookup never creates XML, and any
     * other property, mbean-options included, resolves to the entry's own element.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        property = property.refine( this );
        
        if( property == PROP_MBEAN_CLASS )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_CLASS, PATH_PARENT, false );
        }
        else if( property == PROP_MBEAN_FACTORY )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_FACTORY, PATH_PARENT, false );
        }
        else if( property == PROP_MBEAN_QUERY )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_QUERY, PATH_PARENT, false );
        }
        else if( property == PROP_MBEAN_SERVER_DOMAIN )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_SERVER_DOMAIN, PATH_PARENT, false );
        }
        else if( property == PROP_MBEAN_ACCESSOR )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_ACCESSOR, PATH_PARENT, false );
        }
        else if( property == PROP_MBEAN_NAME )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_NAME, PATH_PARENT, false );
        }
        else if( property == PROP_LOCAL_ONLY )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_LOCAL_ONLY, PATH_PARENT, false );
        }
        else if( property == PROP_ENABLED )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_ENABLED, PATH_PARENT, false );
        }
        else if( property == PROP_EXTEND_LIFECYCLE )
        {
            return ListItemHelper.getChildXmlElement( this, this.item, PATH_EXTEND_LIFECYCLE, PATH_PARENT, false );
        }
        else
        {
            return getXmlElement( false );
        }
    }
    
    /**
     * validateEdit runs before the helper removes the entry, so a failed edit check stops removal
     * before the XML is changed.
     */
    @Override
    protected void doRemove()
    {
        validateEdit();
        ListItemHelper.doRemove( this, this.item );
    }
    
    /**
     * Each reader returns the text at one child path of the item and needs only the item and a
     * child name, while the writers further down also pass this element and the parent path.
     */
    @Override
    protected String readEnabled()
    {
        return ListItemHelper.readPath( this.item, PATH_ENABLED );
    }
    
    @Override
    protected String readExtendLifecycle()
    {
        return ListItemHelper.readPath( this.item, PATH_EXTEND_LIFECYCLE );
    }
    
    @Override
    protected String readLocalOnly()
    {
        return ListItemHelper.readPath( this.item, PATH_LOCAL_ONLY );
    }
    
    @Override
    protected String readMbeanAccessor()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_ACCESSOR );
    }
    
    @Override
    protected String readMbeanClass()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_CLASS );
    }
    
    @Override
    protected String readMbeanFactory()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_FACTORY );
    }
    
    @Override
    protected String readMbeanName()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_NAME );
    }
    
    @Override
    protected String readMbeanQuery()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_QUERY );
    }
    
    @Override
    protected String readMbeanServerDomain()
    {
        return ListItemHelper.readPath( this.item, PATH_MBEAN_SERVER_DOMAIN );
    }
    
    /**
     * Each writer hands the value, the child name and the parent path to ListItemHelper.writePath,
     * the same pairing getXmlNode uses for lookups.
     */
    @Override
    protected void writeEnabled( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_ENABLED, PATH_PARENT );
    }
    
    @Override
    protected void writeExtendLifecycle( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_EXTEND_LIFECYCLE, PATH_PARENT );
    }
    
    @Override
    protected void writeLocalOnly( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_LOCAL_ONLY, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanAccessor( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_ACCESSOR, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanClass( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_CLASS, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanFactory( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_FACTORY, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanName( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_NAME, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanQuery( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_QUERY, PATH_PARENT );
    }
    
    @Override
    protected void writeMbeanServerDomain( final String value )
    {
        ListItemHelper.writePath( this, this.item, value, PATH_MBEAN_SERVER_DOMAIN, PATH_PARENT );
    }
    
    /**
     * Derives the options value without a child element of its own: an explicit meta-comment wins,
     * otherwise the first populated child among class, factory and query decides.
     */
    @Override
    protected String readMbeanOptions()
    {
        final XmlElement xmlElement = getListItem().getXmlElement();
        
        if( xmlElement != null )
        {
            // A stored meta-comment is returned as is, even when the children would suggest
            // another option.
            final String comment = xmlElement.getMetaCommentText( PATH_MBEAN_OPTIONS );
            
            if( comment != null )
            {
                return comment;
            }
            
            // Order sets priority: with mbean-class empty and mbean-factory holding text, the
            // factory option is returned even if mbean-query also has text; text of length zero
            // counts as absent.
            if( xmlElement.getChildNodeText( XMLPATH_MBEAN_CLASS ).length() > 0 )
            {
                return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_CLASS );
            }
            else if( xmlElement.getChildNodeText( XMLPATH_MBEAN_FACTORY ).length() > 0 )
            {
                return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_FACTORY );
            }
            else if( xmlElement.getChildNodeText( XMLPATH_MBEAN_QUERY ).length() > 0 )
            {
                return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_QUERY );
            }
        }
        
        // Null when the entry has no element or all three children are empty, so the option stays
        // unset.
        return null;
    }
    
    @Override
    protected void writeMbeanOptions( final String value )
    {
        final XmlElement xmlElement = getListItem().getXmlElement();
        
        // A null option clears the meta-comment and drops class, factory, accessor and query.
        if( value == null )
        {
            xmlElement.setMetaCommentText( PATH_MBEAN_OPTIONS, null );
            
            setMbeanClass( (String) null );
            setMbeanFactory( (String) null );
            setMbeanAccessor( (String) null );
            setMbeanQuery( (String) null );
        }
        else
        {
            // The meta-comment is written before decoding, so the value is kept even if it decodes
            // to none of the three options, in which case no child is cleared.
            xmlElement.setMetaCommentText( PATH_MBEAN_OPTIONS, value );
            
            final Object decodedValue = service( ValueSerializationService.class ).decode( IMBean.PROP_MBEAN_OPTIONS, value );
            
            // Each option keeps only its own children: class keeps mbean-class alone, factory
            // keeps mbean-factory and mbean-accessor, and query keeps mbean-query alone; for
            // example, choosing query after a factory entry clears both factory and accessor.
            if( decodedValue == MBeanOptions.MBEAN_CLASS )
            {
                setMbeanFactory( (String) null );
                setMbeanAccessor( (String) null );
                setMbeanQuery( (String) null );
            }
            else if( decodedValue == MBeanOptions.MBEAN_FACTORY )
            {
                // Accessor is left in place here because it is kept alongside the factory.
                setMbeanClass( (String) null );
                setMbeanQuery( (String) null );
            }
            else if( decodedValue == MBeanOptions.MBEAN_QUERY )
            {
                setMbeanClass( (String) null );
                setMbeanFactory( (String) null );
                setMbeanAccessor( (String) null );
            }
        }
    }
    
}
