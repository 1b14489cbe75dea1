/*
 * Backs one MBean entry of the management configuration with an XML list item, so that each value
 * property is read from and written to a named child element under the item's element. Reads,
 * writes and removal all go through ListItemHelper, with the child name and, for writes and
 * lookups, the parent path. getXmlNode maps each property to its child element without creating
 * it. The mbean-options choice is stored as a meta comment on the item's element or, failing that,
 * inferred from which of the class, factory or query children has text. Writing that choice clears
 * the properties that do not belong to it.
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

public class MBeanGeneric extends MBeanGenericStub implements IListItemService, IModelElementForXml
{	
	/**
	 * Parent path handed to every ListItemHelper call that takes one, alongside the child element
	 * name.
	 */
	private static final String PATH_PARENT = "management-config/mbeans/mbean";
	
	/**
	 * Key of the meta comment on the item's element that holds the chosen options value; it is not
	 * a child element name.
	 */
	static final String PATH_MBEAN_OPTIONS = "mbean-options";
	
	static final String PATH_MBEAN_CLASS = "mbean-class";
	/**
	 * Parsed child paths used only by readMbeanOptions to check whether that child has text.
	 */
	private static final XmlPath XMLPATH_MBEAN_CLASS = new XmlPath( PATH_MBEAN_CLASS );
	
	static final String PATH_MBEAN_FACTORY = "mbean-factory";
	private static final XmlPath XMLPATH_MBEAN_FACTORY = new XmlPath( PATH_MBEAN_FACTORY );
	
	static final String PATH_MBEAN_QUERY = "mbean-query";
	private static final XmlPath XMLPATH_MBEAN_QUERY = new XmlPath( PATH_MBEAN_QUERY );
	
	static final String PATH_MBEAN_SERVER_DOMAIN = "mbean-server-domain";
	
	static final String PATH_MBEAN_ACCESSOR = "mbean-accessor";
	
	static final String PATH_MBEAN_NAME = "mbean-name";
	
	static final String PATH_LOCAL_ONLY = "local-only";
	
	static final String PATH_ENABLED = "enabled";
	
	static final String PATH_EXTEND_LIFECYCLE = "extend-lifecycle";
	
    /**
     * Set once in the constructor and used by every read, write, lookup and removal in this class.
     */
    private ListItem item; 
	
	public MBeanGeneric( final IModelParticle parent, final ModelProperty parentProperty, final ListItem item )
	{
		super( parent, parentProperty );
		
		this.item = item;
		
	    ( ( ModelStoreForXml ) getModel().getModelStore() ).registerModelElement( item.getXmlElement().getDomNode(), this );
	}
	
	public ListItem getListItem()
	{
		return this.item;
	}
	
	public XmlElement getXmlElement()
	{
		return this.item.getXmlElement();
	}

	public XmlElement getXmlElement( final boolean createIfNecessary )
	{
		// The createIfNecessary flag is passed straight to the helper, together with the parent
		// path.
		return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
	}
    
    public XmlNode getXmlNode( final ModelProperty property )
    {
        // refine(this) resolves the property for this element type, so the identity checks against
        // the PROP_ constants below can match.
        final ModelProperty p = property.refine( this );
        
        if( p == PROP_MBEAN_CLASS )
        {
        	// Passing false means the lookup never creates the child element.
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_CLASS, PATH_PARENT, false );
        }
        else if( p == PROP_MBEAN_FACTORY )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_FACTORY, PATH_PARENT, false );
        }
        else if( p == PROP_MBEAN_QUERY )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_QUERY, PATH_PARENT, false );
        }
        else if( p == PROP_MBEAN_SERVER_DOMAIN )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_SERVER_DOMAIN, PATH_PARENT, false );
        }
        else if( p == PROP_MBEAN_ACCESSOR )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_ACCESSOR, PATH_PARENT, false );
        }
        else if( p == PROP_MBEAN_NAME )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_MBEAN_NAME, PATH_PARENT, false );
        }
        else if( p == PROP_LOCAL_ONLY )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_LOCAL_ONLY, PATH_PARENT, false );
        }
        else if( p == PROP_ENABLED )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_ENABLED, PATH_PARENT, false );
        }
        else if( p == PROP_EXTEND_LIFECYCLE )
        {
        	return ListItemHelper.getChildXmlElement( this, this.item, PATH_EXTEND_LIFECYCLE, PATH_PARENT, false );
        }
        
        // Any property without its own child element, such as the options property, resolves to
        // the item's element, again without creating it.
        return getXmlElement( false );
    }
    
    @Override
	protected void doRemove()
    {
		// Edit validation is called first, so the helper's removal is only reached once it
		// returns.
		validateEdit();
		ListItemHelper.doRemove( this, this.item );
    }
    
    @Override
	protected String readEnabled()
	{
		// Returns the text stored under the named child of the item's element, as read by the
		// helper.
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

    @Override
	protected void writeEnabled( final String value )
    {
    	// Each write passes this element, the item, the new value, the child name and the parent
    	// path to the helper.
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
    
    @Override
	protected String readMbeanOptions()
	{
		// Reads the element straight from the list item; if it is null, the method returns null.
		final XmlElement element = getListItem().getXmlElement();
		
		if( element != null )
		{
			// A stored comment takes priority over inference. Without one, the children are
			// checked in the order class, factory, query. For example, an empty mbean-class with
			// mbean-factory text gives the encoded MBEAN_FACTORY.
			final String comment = element.getMetaCommentText( PATH_MBEAN_OPTIONS );
			
			if( comment != null )
			{
				return comment;
			}
			else if( element.getChildNodeText( XMLPATH_MBEAN_CLASS ).length() > 0 )
			{
				// The enum constant is encoded through the serialization service, so the result
				// has the same string form as a value stored in the comment.
				return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_CLASS );
			}
			else if( element.getChildNodeText( XMLPATH_MBEAN_FACTORY ).length() > 0 )
			{
				return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_FACTORY );
			}
			else if( element.getChildNodeText( XMLPATH_MBEAN_QUERY ).length() > 0 )
			{
				return service( ValueSerializationService.class ).encode( IMBean.PROP_MBEAN_OPTIONS, MBeanOptions.MBEAN_QUERY );
			}
		}
		
		// Also reached when there is no comment and none of the three children has text.
		return null;
	}
    
    @Override
	protected void writeMbeanOptions( final String value )
	{
		final XmlElement element = getListItem().getXmlElement();
		
		// A null option clears the comment together with class, factory, accessor and query. The
		// element is dereferenced without a null check, so the list item must already have its XML
		// element.
		if( value == null )
		{
			element.setMetaCommentText( PATH_MBEAN_OPTIONS, null );
			setMbeanClass( ( String ) null );
			setMbeanFactory( ( String ) null );
			setMbeanAccessor( null );
			setMbeanQuery( null );
		}
		else
		{
			// The raw string is stored as the comment before it is decoded, so even a value that
			// matches no option is kept.
			element.setMetaCommentText( PATH_MBEAN_OPTIONS, value );
			
			final Object decodedValue = service( ValueSerializationService.class ).decode( IMBean.PROP_MBEAN_OPTIONS, value );
			
			// Decoded values are compared by identity with the enum constants. MBEAN_CLASS keeps
			// only the class. MBEAN_FACTORY keeps the factory and the accessor. MBEAN_QUERY keeps
			// only the query. Any other decoded value changes nothing but the comment.
			if( decodedValue == MBeanOptions.MBEAN_CLASS )
			{
				setMbeanFactory( ( String ) null );
				setMbeanAccessor( null );
				setMbeanQuery( null );
			}
			else if( decodedValue == MBeanOptions.MBEAN_FACTORY )
			{
				// The accessor is not cleared here, so it survives alongside the factory.
				setMbeanClass( ( String ) null );
				setMbeanQuery( null );
			}
			else if( decodedValue == MBeanOptions.MBEAN_QUERY )
			{
				// The query choice clears the class, the factory and the accessor, leaving only
				// the query.
				setMbeanClass( ( String ) null );
				setMbeanFactory( ( String ) null );
				setMbeanAccessor( null );
			}
		}
	}
}
