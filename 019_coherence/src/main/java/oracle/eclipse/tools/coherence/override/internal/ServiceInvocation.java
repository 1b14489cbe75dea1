/*
 * Backs one service entry of the cluster configuration with a list item's XML element, and maps
 * each model property to a fixed child path under that element. Reads and writes go through
 * ListItemHelper with the item, and writes also pass the parent path of service elements. Timeouts
 * and the hung threshold are number-and-unit pairs that share one param-value node. They use the
 * number-with-unit helpers, with a flag for which half is meant. The constructor registers the
 * element with the XML model store, and removal and filter lists are delegated to shared helpers.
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

public class ServiceInvocation extends ServiceInvocationStub implements
		IListItemService, IModelElementForXml {

	/**
	 * Location of service elements in the configuration, passed with every write and to the
	 * element lookup.
	 */
	private final static String PATH_PARENT = "cluster-config/services/service";

	/**
	 * Parameters are addressed by position, so renumbering a path makes its property read and
	 * write a different parameter; the same slots hold other settings in other service kinds.
	 */
	final static String PATH_THREAD_COUNT = "init-params/init-param(1)/param-value";
	final static String PATH_TASK_HUNG_THRESHOLD = "init-params/init-param(2)/param-value";
	final static String PATH_TASK_TIMEOUT = "init-params/init-param(3)/param-value";
	final static String PATH_REQUEST_TIMEOUT = "init-params/init-param(4)/param-value";
	final static String PATH_SERIALIZER = "init-params/init-param(5)/param-value";
	final static String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(6)/param-value";
	final static String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(7)/param-value";
	final static String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(8)/param-value";

	/**
	 * The list item whose XML element holds this service; set once in the constructor and handed
	 * to every helper call.
	 */
	private ListItem item;

	public ServiceInvocation(IModelParticle parent, ModelProperty property,
			ListItem item)

	{
		super(parent, property);
		// The item must be stored before the registration that follows, which reads its XML
		// element and ties that DOM node to this model element in the store.
		this.item = item;
		((ModelStoreForXml) getModel().getModelStore()).registerModelElement(
				item.getXmlElement().getDomNode(), this);
	}

	@Override
	public ListItem getListItem() {
		return item;
	}

	/**
	 * Returns the item's element directly, unlike the flagged overload, which goes through the
	 * helper with the parent path.
	 */
	public XmlElement getXmlElement() {
		return item.getXmlElement();

	}

	@Override
	public XmlElement getXmlElement(boolean createIfNecessary) {
		return ListItemHelper.getXmlElement(this, item, PATH_PARENT,
				createIfNecessary);
	}

	/**
	 * Finds the XML node that stores a property; every lookup passes false, so no node is created
	 * here.
	 */
	public XmlNode getXmlNode(ModelProperty property) {
		// Refining first lets the identity comparisons below match this type's own property
		// constants.
		property = property.refine(this);
		if (property == PROP_SERVICE_TYPE) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-type",
					PATH_PARENT, false);
		} else if (property == PROP_SERVICE_COMPONENT) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-component",
					PATH_PARENT, false);
		} else if (property == PROP_THREAD_COUNT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_THREAD_COUNT, PATH_PARENT, false);
		} else if (property == PROP_TASK_HUNG_THRESHOLD
				|| property == PROP_TASK_HUNG_THRESHOLD_UNIT) {
			// Number and unit properties return the same node because both halves are stored in
			// one param-value; for example PROP_TASK_HUNG_THRESHOLD_UNIT resolves to
			// init-param(2).
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, false);
		} else if (property == PROP_TASK_TIMEOUT
				|| property == PROP_TASK_TIMEOUT_UNIT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_TASK_TIMEOUT, PATH_PARENT, false);
		} else if (property == PROP_REQUEST_TIMEOUT
				|| property == PROP_REQUEST_TIMEOUT_UNIT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_REQUEST_TIMEOUT, PATH_PARENT, false);
		} else if (property == PROP_SERIALIZER) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_SERIALIZER, PATH_PARENT, false);
		} else if (property == PROP_GUARDIAN_TIMEOUT
				|| property == PROP_GUARDIAN_TIMEOUT_UNIT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_GUARDIAN_TIMEOUT, PATH_PARENT, false);
		} else if (property == PROP_SERVICE_FAILURE_POLICY) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_SERVICE_FAILURE_POLICY, PATH_PARENT, false);
		} else if (property == PROP_MEMBER_LISTENER_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT, false);
		} else {
			// Any other property falls back to the service element itself, looked up without
			// creating it.
			return getXmlElement(false);
		}
	}

	@Override
	protected void doRemove() {
		// The edit check runs before anything is removed, so if it throws the item stays in the
		// document.
		validateEdit();
		ListItemHelper.doRemove(this, item);
	}

	@Override
	protected ModelElementList<IFilterName> initUseFilters() {
		// Filter list creation is shared with other service kinds through ServiceGeneric, keyed on
		// this element and its item.
		return ServiceGeneric.genericInitUseFilters(this, item);
	}

	@Override
	protected String readServiceComponent() {
		// Service component and type are direct children of the service element rather than
		// init-params, so plain element names serve as their paths.
		return ListItemHelper.readPath(item, "service-component");
	}

	@Override
	protected String readServiceType() {
		return ListItemHelper.readPath(item, 
				"service-type");
	}

	@Override
	protected void writeServiceComponent(final String serviceComponent) {
		ListItemHelper.writePath(this, item, serviceComponent,
				"service-component", PATH_PARENT);
	}

	@Override
	protected void writeServiceType(final String serviceType) {
		ListItemHelper.writePath(this, item, serviceType,
				"service-type", PATH_PARENT);
	}
	
	@Override
	protected String readSerializer () {
		return ListItemHelper.readPath(item, PATH_SERIALIZER);
	}
	
	@Override
	protected void writeSerializer(final String serializer) {
		ListItemHelper.writePath(this, item, serializer,
				PATH_SERIALIZER, PATH_PARENT);
	}
	
	@Override
	protected String readRequestTimeout () {
		// The true flag selects the numeric half of the shared value; the unit reader passes false
		// on the same path.
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_REQUEST_TIMEOUT, true);
	}
	
	@Override
	protected String readRequestTimeoutUnit () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_REQUEST_TIMEOUT, false);
	}
	
	@Override
	protected void writeRequestTimeout (final String value) {
		// The default pairs both properties' default texts and is rebuilt on each write. The
		// helper gets it along with a flag saying whether the number (true) or the unit (false) is
		// written, since both halves land in one node.
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(),getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
	}
	
	@Override
	protected void writeRequestTimeoutUnit (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout().getDefaultText(),getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
	}
	
	@Override
	protected String readTaskHungThreshold () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_TASK_HUNG_THRESHOLD, true);
	}
	
	@Override
	protected String readTaskHungThresholdUnit () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_TASK_HUNG_THRESHOLD, false);
	}
	
	@Override
	protected void writeTaskHungThreshold (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskHungThreshold().getDefaultText(),getTaskHungThresholdUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true);
	}
	
	@Override
	protected void writeTaskHungThresholdUnit (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskHungThreshold().getDefaultText(),getTaskHungThresholdUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readTaskTimeout () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_TASK_TIMEOUT, true);
	}
	
	@Override
	protected String readTaskTimeoutUnit () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_TASK_TIMEOUT, false);
	}
	
	@Override
	protected void writeTaskTimeout (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskTimeout().getDefaultText(),getTaskTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true);
	}
	
	@Override
	protected void writeTaskTimeoutUnit (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getTaskTimeout().getDefaultText(),getTaskTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readThreadCount () {
		// Thread count is a single plain value, so it uses the plain read and write helpers rather
		// than the number-with-unit ones.
		return ListItemHelper.readPath(item, PATH_THREAD_COUNT);
	}
	
	@Override
	protected void writeThreadCount (final String value) {
		ListItemHelper.writePath(this, item, value,
				PATH_THREAD_COUNT, PATH_PARENT);
	}

	@Override
	protected String readGuardianTimeout () {
		// Guardian timeout follows the same number and unit split as the other timeouts, at
		// init-param(6).
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_GUARDIAN_TIMEOUT, true);
	}
	
	@Override
	protected String readGuardianTimeoutUnit () {
		return ListItemHelper.readPathNumberWithUnit(item, 
				PATH_GUARDIAN_TIMEOUT, false);
	}
	
	@Override
	protected void writeGuardianTimeout (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(),getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
	}
	
	@Override
	protected void writeGuardianTimeoutUnit (final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout().getDefaultText(),getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
	}
	
	@Override
	protected String readMemberListenerClassName () {
		// Member listener class name and failure policy are plain strings at init-param(8) and
		// init-param(7).
		return ListItemHelper.readPath(item, PATH_MEMBER_LISTENER_CLASS_NAME);
	}
	
	@Override
	protected String readServiceFailurePolicy () {
		return ListItemHelper.readPath(item, PATH_SERVICE_FAILURE_POLICY);
	}
	
	@Override
	protected void writeMemberListenerClassName (final String value) {
		ListItemHelper.writePath(this, item, value,
				PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
	}
	
	@Override
	protected void writeServiceFailurePolicy (final String value) {
		ListItemHelper.writePath(this, item, value,
				PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
	}

}
