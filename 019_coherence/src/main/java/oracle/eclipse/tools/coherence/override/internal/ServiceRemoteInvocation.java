/*
 * Wraps one service entry, held in a ListItem, as a model element bound to XML under
 * cluster-config/services/service. It follows the same pattern as ServiceRemote: the constructor
 * stores the item and registers its DOM node with the XML model store under this element. Service
 * type and component are direct child elements, and the initiator config and serializer are the
 * param-values of the first and second init-params. Property reads, writes, node lookups and
 * removal all pass the item and a relative path to ListItemHelper.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class ServiceRemoteInvocation extends ServiceRemoteInvocationStub implements IListItemService, IModelElementForXml
{
	/* from cluster-config/services/service/init-params/init-param/param-name */
	private final static String PATH_PARENT = "cluster-config/services/service";

	// to get an init-param wo a <param-value> child, use parent element at level required
	final static String PATH_INITIATOR_CONFIG = "init-params/init-param(1)/param-value";
	/**
	 * Positions are counted from 1, so the serializer here is the second init-param's param-value,
	 * after the initiator config.
	 */
	final static String PATH_SERIALIZER = "init-params/init-param(2)/param-value";

	/**
	 * The single wrapped item, assigned in the constructor and used by every accessor below.
	 */
	private ListItem item;

	/**
	 * Constructor, expects ListItem as argument 
	 * 
	 * @param parent
	 * @param parentProperty
	 * @param item
	 */
	public ServiceRemoteInvocation(final IModelParticle parent, final ModelProperty parentProperty, final ListItem item)
    {
        super(parent, parentProperty);

        // Assigned before the registration that follows, because that statement reads this.item to
        // find the DOM node to register.
        this.item = item;
        
        ((ModelStoreForXml) getModel().getModelStore()).registerModelElement(this.item.getXmlElement().getDomNode(), this);
    }

	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.internal.IListItemService#getListItem()
	 */
	public ListItem getListItem() {
		
		return this.item;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.sapphire.modeling.xml.IModelElementForXml#getXmlElement()
	 */
	public XmlElement getXmlElement()
	{
		return this.item.getXmlElement();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.sapphire.modeling.xml.IModelElementForXml#getXmlElement(boolean)
	 */
	@Override
	public XmlElement getXmlElement(final boolean createIfNecessary)
	{
		return ListItemHelper.getXmlElement( this, this.item, PATH_PARENT, createIfNecessary );
	}

	/* (non-Javadoc)
	 * @see org.eclipse.sapphire.modeling.xml.IModelElementForXml#getXmlNode(org.eclipse.sapphire.modeling.ModelProperty)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public XmlNode getXmlNode(final ModelProperty property)
	{
		// The branches below compare by identity with this class's PROP_ constants, so the
		// property is refined against this element first.
		final ModelProperty p = property.refine(this);
		
		if ( p == PROP_SERVICE_TYPE )
		{
			// from cluster-config/services/service/service-type
			return ListItemHelper.getChildXmlElement( this, this.item, "service-type", PATH_PARENT , false);
		}
		else if ( p == PROP_SERVICE_COMPONENT )
		{
			// from cluster-config/services/service/service-component
			return ListItemHelper.getChildXmlElement( this, this.item, "service-component", PATH_PARENT , false);
		}
		else if ( p == PROP_INITIATOR_CONFIG ) 
		{
			// Lookups pass false, the same flag the fallback passes to getXmlElement as
			// createIfNecessary.
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_INITIATOR_CONFIG, PATH_PARENT , false);
		}
		else if ( p == PROP_SERIALIZER ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_SERIALIZER, PATH_PARENT , false);
		}
		else
		{
			// fall back, return list item
			return getXmlElement( false );
		}
	}
	
	/**
	 * Remove the ListItem element and all its child elements
	 */
	protected void doRemove()
	{
		// Runs the edit check before the helper removes the item's element and its children.
		validateEdit();
		
		ListItemHelper.doRemove( this, this.item );
	}
	
    protected ModelElementList<IFilterName> initUseFilters()
    {
        // Delegates to the shared ServiceGeneric builder with this element and its item, as the
        // sibling service classes do.
        return ServiceGeneric.genericInitUseFilters( this, this.item );
    }


	// 
	// property accessors
	//
	
	@Override
	protected String readServiceComponent()
	{
		// Reads resolve a path relative to the item's element. No parent path is needed, unlike
		// the writes.
		return ListItemHelper.readPath( this.item, "service-component" );
	}
	
	@Override
	protected String readServiceType()
	{
		return ListItemHelper.readPath( this.item, "service-type" );
	}

	@Override
	protected void writeServiceComponent(String serviceComponent)
	{
		
		ListItemHelper.writePath( this, this.item, serviceComponent, "service-component", PATH_PARENT );
	}
	
	@Override
	protected void writeServiceType(String serviceType)
	{
		ListItemHelper.writePath( this, this.item, serviceType, "service-type", PATH_PARENT );
	}

	@Override
	protected String readInitiatorConfig()
	{
		// Both init-param values are handled as plain strings read by position.
		return ListItemHelper.readPath( this.item, PATH_INITIATOR_CONFIG );
	}

	@Override
	protected String readSerializer()
	{
		return ListItemHelper.readPath( this.item, PATH_SERIALIZER );
	}

	@Override
	protected void writeInitiatorConfig(String initiatorConfig)
	{
		ListItemHelper.writePath( this, this.item, initiatorConfig, PATH_INITIATOR_CONFIG, PATH_PARENT );
	}
	
	@Override
	protected void writeSerializer(String serializer)
	{
		// Writes the second init-param's param-value, passing this element, the item and
		// PATH_PARENT along with the positional path.
		ListItemHelper.writePath( this, this.item, serializer, PATH_SERIALIZER, PATH_PARENT );
	}

}
