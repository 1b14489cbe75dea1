/*
 * Wraps one service entry of an override document, held in a ListItem, as a model element whose
 * properties read and write XML under cluster-config/services/service. The constructor stores the
 * item and registers its DOM node with the XML model store, which maps that node to this element.
 * Each property accessor hands the item and a path relative to it to ListItemHelper. Service type
 * and component are direct child elements, and every other property is the param-value of an
 * init-param chosen by position. The timeout and threshold properties come as a number property
 * plus a unit property, and the pair shares one init-param. getXmlNode resolves each property to
 * its node, or to the item element when no branch matches.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.override.IFilterName;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Implementing IModelElementForXml makes the XML model layer ask the methods below for this
 * element's node and for each property's node.
 */
public class ServiceProxy extends ServiceProxyStub implements IListItemService, IModelElementForXml
{
	/* from cluster-config/services/service/init-params/init-param/param-name */
	private final static String PATH_PARENT = "cluster-config/services/service";

	// to get an init-param wo a <param-value> child, use parent element at level required
	final static String PATH_ACCEPTOR_CONFIG = "init-params/init-param(1)/param-value";
	/**
	 * Each property is tied to an init-param by its position, counted from 1, so these indexes
	 * must follow the order of init-param elements in the document. For example, thread count is
	 * the param-value of the third init-param.
	 */
	final static String PATH_PROXY_CONFIG = "init-params/init-param(2)/param-value";
	final static String PATH_THREAD_COUNT = "init-params/init-param(3)/param-value";
	final static String PATH_TASK_HUNG_THRESHOLD = "init-params/init-param(4)/param-value";
	final static String PATH_TASK_TIMEOUT = "init-params/init-param(5)/param-value";
	final static String PATH_REQUEST_TIMEOUT = "init-params/init-param(6)/param-value";
	final static String PATH_SERIALIZER = "init-params/init-param(7)/param-value";
	final static String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(8)/param-value";
	final static String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(9)/param-value";
	final static String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(10)/param-value";
	final static String PATH_PARTITIONED_QUORUM_POLICY_SCHEME = "init-params/init-param(11)/param-value";
	
	/**
	 * The wrapped list item, set once in the constructor. Every read, write, node lookup and
	 * removal below goes through it.
	 */
	private ListItem item;

	/**
	 * Constructor, expects ListItem as argument 
	 * 
	 * @param parent
	 * @param parentProperty
	 * @param item
	 */
	public ServiceProxy(final IModelParticle parent, final ModelProperty parentProperty, final ListItem item)
    {
        super(parent, parentProperty);

        // Must be assigned before the next statement, which reads this.item to register the item's
        // DOM node with the model store under this element.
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
		// Returns the item's own element with no lookup. The overload below instead goes through
		// ListItemHelper with the service parent path and a create flag.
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
		// The property is refined against this element first, because the branches below compare
		// it by identity (==) with this class's PROP_ constants.
		final ModelProperty p = property.refine(this);
		
		// Service type and service component are direct children of the service element, so their
		// relative paths are bare element names, not init-param paths.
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
		else if ( p == PROP_ACCEPTOR_CONFIG ) 
		{
			// Every lookup in this method passes false for its last argument, the same flag the
			// fallback passes to getXmlElement as createIfNecessary.
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_ACCEPTOR_CONFIG, PATH_PARENT , false);
		}
		else if ( p == PROP_PROXY_CONFIG ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_PROXY_CONFIG, PATH_PARENT , false);
		}
		else if ( p == PROP_THREAD_COUNT ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_THREAD_COUNT, PATH_PARENT , false);
		}
		else if ( ( p == PROP_TASK_HUNG_THRESHOLD ) 
				|| ( p == PROP_TASK_HUNG_THRESHOLD_UNIT ) ) 
		{
			// A number property and its unit property resolve to the same param-value node, since
			// both parts are read from one path. For example, PROP_TASK_HUNG_THRESHOLD and
			// PROP_TASK_HUNG_THRESHOLD_UNIT both map to the fourth init-param.
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT , false);
		}
		else if ( ( p == PROP_TASK_TIMEOUT ) 
				|| ( p == PROP_TASK_TIMEOUT_UNIT ) ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_TASK_TIMEOUT, PATH_PARENT , false);
		}
		else if ( ( p == PROP_REQUEST_TIMEOUT ) 
				|| ( p == PROP_REQUEST_TIMEOUT_UNIT ) ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_REQUEST_TIMEOUT, PATH_PARENT , false);
		}
		else if ( p == PROP_SERIALIZER ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_SERIALIZER, PATH_PARENT , false);
		}
		else if ( ( p == PROP_GUARDIAN_TIMEOUT ) 
				|| ( p == PROP_GUARDIAN_TIMEOUT_UNIT ) ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_GUARDIAN_TIMEOUT, PATH_PARENT , false);
		}
		else if ( p == PROP_SERVICE_FAILURE_POLICY ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT , false);
		}
		else if ( p == PROP_MEMBER_LISTENER_CLASS_NAME ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT , false);
		}
		else if ( p == PROP_PARTITIONED_QUORUM_POLICY_SCHEME ) 
		{
			return ListItemHelper.getChildXmlElement( this, this.item, PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT , false);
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
		// The edit check runs before the helper is asked to remove the item's element and its
		// children.
		validateEdit();
		
		ListItemHelper.doRemove( this, this.item );
	}
	
    protected ModelElementList<IFilterName> initUseFilters()
    {
        // The use-filters list is built by the shared ServiceGeneric helper from this element and
        // its item, the same call the other service kinds make.
        return ServiceGeneric.genericInitUseFilters( this, this.item );
    }


	// 
	// property accessors
	//
	
	@Override
	protected String readServiceComponent()
	{
		// Reads take only the item and a path relative to its element, with no parent path.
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
		
		// Writes, unlike reads, also pass this element and PATH_PARENT along with the relative
		// path.
		ListItemHelper.writePath( this, this.item, serviceComponent, "service-component", PATH_PARENT );
	}
	
	@Override
	protected void writeServiceType(String serviceType)
	{
		ListItemHelper.writePath( this, this.item, serviceType, "service-type", PATH_PARENT );
	}

	@Override
	protected String readAcceptorConfig()
	{
		return ListItemHelper.readPath( this.item, PATH_ACCEPTOR_CONFIG );
	}

	@Override
	protected String readProxyConfig()
	{
		return ListItemHelper.readPath( this.item, PATH_PROXY_CONFIG );
	}

	@Override
	protected String readRequestTimeout()
	{
		// Number-with-unit values are read twice from the same init-param path. The number
		// accessor passes true and the unit accessor passes false.
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_REQUEST_TIMEOUT, true );
	}

	@Override
	protected String readRequestTimeoutUnit()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_REQUEST_TIMEOUT, false );
	}

	@Override
	protected void writeRequestTimeout(String requestTimeout)
	{
		// Both defaults are gathered even though only the number part is written, so the helper
		// gets the full default pair for the shared param-value. The final true selects the number
		// part.
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(), getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit( this, this.item, requestTimeout, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true );
	}

	@Override
	protected void writeRequestTimeoutUnit(String requestTimeoutUnit)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(), getRequestTimeoutUnit().getDefaultText());
		// Uses the same default pair as the number writer. Only the final flag differs: false, for
		// the unit part.
		ListItemHelper.writePathNumberWithUnit( this, this.item, requestTimeoutUnit, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false );
	}

	@Override
	protected String readTaskHungThreshold()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_TASK_HUNG_THRESHOLD, true );
	}

	@Override
	protected String readTaskHungThresholdUnit()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_TASK_HUNG_THRESHOLD, false );
	}

	@Override
	protected void writeTaskHungThreshold(String taskHungThreshold)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskHungThreshold().getDefaultText(), getTaskHungThresholdUnit().getDefaultText());
		// Threshold writes follow the request-timeout pattern, on the fourth init-param, with
		// defaults taken from the threshold number and unit properties.
		ListItemHelper.writePathNumberWithUnit( this, this.item, taskHungThreshold, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true );
		
	}

	@Override
	protected void writeTaskHungThresholdUnit(String taskHungThresholdUnit)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskHungThreshold().getDefaultText(), getTaskHungThresholdUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit( this, this.item, taskHungThresholdUnit, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false );		
	}

	@Override
	protected String readTaskTimeout()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_TASK_TIMEOUT, true );
	}

	@Override
	protected String readTaskTimeoutUnit()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_TASK_TIMEOUT, false );
	}
	
	@Override
	protected void writeTaskTimeout(String taskTimeout)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskTimeout().getDefaultText(), getTaskTimeoutUnit().getDefaultText());
		// Task timeout lives in the fifth init-param, and both its writers build the same default
		// pair.
		ListItemHelper.writePathNumberWithUnit( this, this.item, taskTimeout, PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true );
		
	}

	@Override
	protected void writeTaskTimeoutUnit(String taskTimeoutUnit)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskTimeout().getDefaultText(), getTaskTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit( this, this.item, taskTimeoutUnit, PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false );
	}

	@Override
	protected String readThreadCount()
	{
		// Thread count is read as a plain string, with no number-and-unit split, even though it is
		// numeric.
		return ListItemHelper.readPath( this.item, PATH_THREAD_COUNT );
	}

	@Override
	protected String readSerializer()
	{
		return ListItemHelper.readPath( this.item, PATH_SERIALIZER );
	}

	@Override
	protected void writeAcceptorConfig(String acceptorConfig)
	{
		// Plain init-param writes pass the positional path. For example, the acceptor config goes
		// to the first init-param's param-value.
		ListItemHelper.writePath( this, this.item, acceptorConfig, PATH_ACCEPTOR_CONFIG, PATH_PARENT );
	}

	@Override
	protected void writeProxyConfig(String proxyConfig)
	{
		ListItemHelper.writePath( this, this.item, proxyConfig, PATH_PROXY_CONFIG, PATH_PARENT );
	}

	@Override
	protected void writeThreadCount(String threadCount)
	{
		ListItemHelper.writePath( this, this.item, threadCount, PATH_THREAD_COUNT, PATH_PARENT );
	}
	
	@Override
	protected void writeSerializer(String serializer)
	{
		ListItemHelper.writePath( this, this.item, serializer, PATH_SERIALIZER, PATH_PARENT );
	}

	@Override
	protected String readGuardianTimeout()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_GUARDIAN_TIMEOUT, true );
	}

	@Override
	protected String readGuardianTimeoutUnit()
	{
		return ListItemHelper.readPathNumberWithUnit( this.item, PATH_GUARDIAN_TIMEOUT, false );
	}

	@Override
	protected void writeGuardianTimeout(String guardianTimeout)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
		// Guardian timeout uses the eighth init-param, with its number-and-unit defaults built the
		// same way as the other timeouts.
		ListItemHelper.writePathNumberWithUnit( this, this.item, guardianTimeout, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true );
	}

	@Override
	protected void writeGuardianTimeoutUnit(String guardianTimeoutUnit)
	{
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit( this, this.item, guardianTimeoutUnit, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false );
		
	}

	@Override
	protected String readMemberListenerClassName()
	{
		// The member listener class name (position 10), service failure policy (9) and quorum
		// policy scheme (11) are plain strings read by position.
		return ListItemHelper.readPath( this.item, PATH_MEMBER_LISTENER_CLASS_NAME );
	}
	
	@Override
	protected String readServiceFailurePolicy()
	{
		return ListItemHelper.readPath( this.item, PATH_SERVICE_FAILURE_POLICY );
	}

	@Override
	protected String readPartitionedQuorumPolicyScheme()
	{
		return ListItemHelper.readPath( this.item, PATH_PARTITIONED_QUORUM_POLICY_SCHEME );
	}

	@Override
	protected void writeMemberListenerClassName(String memberListenerClassName)
	{
		ListItemHelper.writePath( this, this.item, memberListenerClassName, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT );
	}

	@Override
	protected void writeServiceFailurePolicy(String serviceFailurePolicy)
	{
		ListItemHelper.writePath( this, this.item, serviceFailurePolicy, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT );		
	}

	@Override
	protected void writePartitionedQuorumPolicyScheme(String partitionedQuorumPolicyScheme)
	{
		// Writes the eleventh init-param, the highest position this class uses.
		ListItemHelper.writePath( this, this.item, partitionedQuorumPolicyScheme, PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT );		
	}

}
