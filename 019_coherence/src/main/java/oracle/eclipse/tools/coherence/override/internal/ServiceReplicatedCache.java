/*
 * Maps a replicated cache service entry of the override XML onto the model. Each property read or
 * write goes to ListItemHelper with a path under the list item's service element, and writes also
 * pass the cluster-config/services/service parent path. Plain settings use readPath and writePath.
 * The request and guardian timeouts keep a number and a unit in one param-value, and a boolean
 * flag picks the half. getXmlNode uses the same child paths as storage, so the two must change
 * together. The constructor registers the item's DOM node with the XML model store.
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
 * Replicated cache service element backed by a list item of the override file.
 */
public class ServiceReplicatedCache extends ServiceReplicatedCacheStub
		implements IListItemService, IModelElementForXml {
	/**
	 * Parent path handed to every helper write and to getXmlElement(boolean), used when the
	 * service element has to be found or created under the cluster configuration.
	 */
	private final static String PATH_PARENT = "cluster-config/services/service";
	/**
	 * Each setting sits at a fixed init-param position from 1 to 8, and the same constant serves
	 * reads, writes and getXmlNode; giving two settings one index would make them share a
	 * param-value.
	 */
	final static String PATH_STANDARD_LEASE = "init-params/init-param(1)/param-value";
	final static String PATH_LEASE_GRANULARITY = "init-params/init-param(2)/param-value";
	final static String PATH_MOBILE_ISSUES = "init-params/init-param(3)/param-value";
	final static String PATH_REQUEST_TIMEOUT = "init-params/init-param(4)/param-value";
	final static String PATH_SERIALIZER = "init-params/init-param(5)/param-value";
	final static String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(6)/param-value";
	final static String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(7)/param-value";
	final static String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(8)/param-value";
	/**
	 * The override-file list entry this element wraps; every read, write and removal goes through
	 * it.
	 */
	private ListItem item;

	/**
	 * Registers the item's DOM node with the XML model store, so the store maps that node back to
	 * this element.
	 */
	public ServiceReplicatedCache(final IModelParticle parent,
			final ModelProperty property, final ListItem item) {
		super(parent, property);
		this.item = item;
		((ModelStoreForXml<?>) getModel().getModelStore())
				.registerModelElement(item.getXmlElement().getDomNode(), this);
	}

	@Override
	public ListItem getListItem() {
		return item;
	}

	/**
	 * Returns the item's element directly, whereas the overload below goes through the helper with
	 * the parent path and can create it.
	 */
	public XmlElement getXmlElement() {
		return item.getXmlElement();
	}

	@Override
	public XmlElement getXmlElement(final boolean createIfNecessary) {
		return ListItemHelper.getXmlElement(this, item, PATH_PARENT,
				createIfNecessary);
	}

	/**
	 * Refines the property first, so the identity checks against the PROP_ constants match this
	 * element's own properties; each branch uses the same path as the matching read and write, and
	 * none creates nodes.
	 */
	public XmlNode getXmlNode(final ModelProperty property) {
		final ModelProperty refined = property.refine(this);
		if (refined == PROP_SERVICE_TYPE) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-type", PATH_PARENT, false);
		}
		if (refined == PROP_SERVICE_COMPONENT) {
			return ListItemHelper.getChildXmlElement(this, item,
					"service-component", PATH_PARENT, false);
		}
		if (refined == PROP_STANDARD_LEASE) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_STANDARD_LEASE, PATH_PARENT, false);
		}
		if (refined == PROP_LEASE_GRANULARITY) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_LEASE_GRANULARITY, PATH_PARENT, false);
		}
		if (refined == PROP_MOBILE_ISSUES) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_MOBILE_ISSUES, PATH_PARENT, false);
		}
		// The number and its unit share one param-value, so both properties resolve to the same
		// node; the guardian timeout below works the same way.
		if (refined == PROP_REQUEST_TIMEOUT
				|| refined == PROP_REQUEST_TIMEOUT_UNIT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_REQUEST_TIMEOUT, PATH_PARENT, false);
		}
		if (refined == PROP_SERIALIZER) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_SERIALIZER, PATH_PARENT, false);
		}
		if (refined == PROP_GUARDIAN_TIMEOUT
				|| refined == PROP_GUARDIAN_TIMEOUT_UNIT) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_GUARDIAN_TIMEOUT, PATH_PARENT, false);
		}
		if (refined == PROP_SERVICE_FAILURE_POLICY) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_SERVICE_FAILURE_POLICY, PATH_PARENT, false);
		}
		if (refined == PROP_MEMBER_LISTENER_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item,
					PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT, false);
		}

		// Any property not listed, such as the filter list, falls back to the service element
		// itself, again without creating it.
		return getXmlElement(false);
	}

	@Override
	protected void doRemove() {
		// The edit is validated before the item is taken out of the file.
		validateEdit();
		ListItemHelper.doRemove(this, item);
	}

	@Override
	protected ModelElementList<IFilterName> initUseFilters() {
		// Filter list construction is shared with the generic service through ServiceGeneric.
		return ServiceGeneric.genericInitUseFilters(this, item);
	}

	@Override
	protected String readServiceComponent() {
		return ListItemHelper.readPath(item, "service-component");
	}

	@Override
	protected String readServiceType() {
		return ListItemHelper.readPath(item, "service-type");
	}

	@Override
	protected void writeServiceComponent(final String serviceComponent) {
		ListItemHelper.writePath(this, item, serviceComponent,
				"service-component", PATH_PARENT);
	}

	@Override
	protected void writeServiceType(final String serviceType) {
		ListItemHelper.writePath(this, item, serviceType, "service-type",
				PATH_PARENT);
	}

	@Override
	protected String readSerializer() {
		return ListItemHelper.readPath(item, PATH_SERIALIZER);
	}

	@Override
	protected void writeSerializer(final String serializer) {
		ListItemHelper
				.writePath(this, item, serializer, PATH_SERIALIZER, PATH_PARENT);
	}

	@Override
	protected String readLeaseGranularity() {
		return ListItemHelper.readPath(item, PATH_LEASE_GRANULARITY);
	}

	@Override
	protected String readMobileIssues() {
		return ListItemHelper.readPath(item, PATH_MOBILE_ISSUES);
	}

	@Override
	protected String readRequestTimeout() {
		// The flag is true for the number half and false for the unit half of the stored value,
		// matching the paired getters.
		return ListItemHelper.readPathNumberWithUnit(item, PATH_REQUEST_TIMEOUT,
				true);
	}

	@Override
	protected String readRequestTimeoutUnit() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_REQUEST_TIMEOUT,
				false);
	}

	@Override
	protected void writeRequestTimeout(final String value) {
		// Defaults for both halves go to the helper because one write touches only one half of the
		// shared param-value; the final flag selects the number half here and the unit half in
		// writeRequestTimeoutUnit.
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout()
				.getDefaultText(), getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeRequestTimeoutUnit(final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getRequestTimeout()
				.getDefaultText(), getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readStandardLease() {
		return ListItemHelper.readPath(item, PATH_STANDARD_LEASE);
	}

	@Override
	protected void writeLeaseGranularity(final String value) {
		ListItemHelper.writePath(this, item, value, PATH_LEASE_GRANULARITY,
				PATH_PARENT);
	}

	@Override
	protected void writeMobileIssues(final String value) {
		ListItemHelper
				.writePath(this, item, value, PATH_MOBILE_ISSUES, PATH_PARENT);
	}

	@Override
	protected void writeStandardLease(final String value) {
		ListItemHelper.writePath(this, item, value, PATH_STANDARD_LEASE,
				PATH_PARENT);
	}

	@Override
	protected String readGuardianTimeout() {
		return ListItemHelper.readPathNumberWithUnit(item,
				PATH_GUARDIAN_TIMEOUT, true);
	}

	@Override
	protected String readGuardianTimeoutUnit() {
		return ListItemHelper.readPathNumberWithUnit(item,
				PATH_GUARDIAN_TIMEOUT, false);
	}

	@Override
	protected void writeGuardianTimeout(final String value) {
		// Same pattern as the request timeout, with the guardian timeout's own defaults and path.
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout()
				.getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeGuardianTimeoutUnit(final String value) {
		final NumberWithUnit defaultNu = new NumberWithUnit(getGuardianTimeout()
				.getDefaultText(), getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, value,
				PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readMemberListenerClassName() {
		return ListItemHelper.readPath(item, PATH_MEMBER_LISTENER_CLASS_NAME);
	}

	@Override
	protected String readServiceFailurePolicy() {
		return ListItemHelper.readPath(item, PATH_SERVICE_FAILURE_POLICY);
	}

	@Override
	protected void writeMemberListenerClassName(final String value) {
		ListItemHelper.writePath(this, item, value,
				PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writeServiceFailurePolicy(final String value) {
		ListItemHelper.writePath(this, item, value,
				PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
	}
}
