/*
 * Binds one distributed-cache service entry of a cluster configuration to the XML it is stored in.
 * Each model property maps to a fixed path under the entry's element: either a numbered init-param
 * value or a child under backup-storage. All reads, writes, node lookups and removal go through
 * ListItemHelper, with the shared ListItem as the single source of the XML. Properties made of a
 * number and a unit share one XML node, so their paired readers and writers differ only in a
 * boolean flag. The constructor registers the entry's DOM node with the model store, so it needs
 * an item whose XML element already exists.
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
 * Model element for a single service list item; it overrides the stub's generated accessors so
 * that each property is read from and written to the item's XML.
 */
public class ServiceDistributedCache extends ServiceDistributedCacheStub implements
		IListItemService,
		IModelElementForXml {

	/**
	 * Passed to every helper write and child lookup as the location of service elements within the
	 * document; changing it retargets every property at once.
	 */
	private static final String PATH_PARENT = "cluster-config/services/service";
	
	/**
	 * Each property is tied to an init-param by position: the number in parentheses selects the
	 * n-th init-param, so standard lease is always the 1st and partitioned quorum policy scheme
	 * the 20th. Renumbering or reordering these constants silently moves a property onto another
	 * parameter's value. These constants are package-private, not private.
	 */
	static final String PATH_STANDARD_LEASE = "init-params/init-param(1)/param-value";
	static final String PATH_LEASE_GRANULARITY = "init-params/init-param(2)/param-value";
	static final String PATH_PARTITION_COUNT = "init-params/init-param(3)/param-value";
	static final String PATH_LOCAL_STORAGE = "init-params/init-param(4)/param-value";
	static final String PATH_TRANSFER_THRESHOLD = "init-params/init-param(5)/param-value";
	static final String PATH_BACKUP_COUNT = "init-params/init-param(6)/param-value";
	static final String PATH_BACKUP_STORAGE_TYPE = "init-params/init-param(7)/param-value";
	static final String PATH_THREAD_COUNT = "init-params/init-param(8)/param-value";
	static final String PATH_KEY_ASSOCIATOR_CLASS_NAME = "init-params/init-param(9)/param-value";
	static final String PATH_KEY_PARTITIONING_CLASS_NAME = "init-params/init-param(10)/param-value";
	static final String PATH_PARTITION_LISTENER_CLASS_NAME = "init-params/init-param(11)/param-value";
	static final String PATH_TASK_HUNG_THRESHOLD = "init-params/init-param(12)/param-value";
	static final String PATH_TASK_TIMEOUT = "init-params/init-param(13)/param-value";
	static final String PATH_REQUEST_TIMEOUT = "init-params/init-param(14)/param-value";
	static final String PATH_SERIALIZER = "init-params/init-param(15)/param-value";
	static final String PATH_BACKUP_COUNT_AFTER_WRITEBEHIND = "init-params/init-param(16)/param-value";
	static final String PATH_GUARDIAN_TIMEOUT = "init-params/init-param(17)/param-value";
	static final String PATH_SERVICE_FAILURE_POLICY = "init-params/init-param(18)/param-value";
	static final String PATH_MEMBER_LISTENER_CLASS_NAME = "init-params/init-param(19)/param-value";
	static final String PATH_PARTITIONED_QUORUM_POLICY_SCHEME = "init-params/init-param(20)/param-value";
		
	/**
	 * These paths have no init-param index and are resolved through the helper's InitParam
	 * variants rather than the positional lookups used for the constants above.
	 */
	private static final String BACKUP_STORAGE_INITIAL_SIZE = "backup-storage/initial-size";
	private static final String BACKUP_STORAGE_MAXIMUM_SIZE = "backup-storage/maximum-size";
	private static final String BACKUP_STORAGE_DIRECTORY = "backup-storage/directory";
	private static final String BACKUP_STORAGE_CLASS_NAME = "backup-storage/class-name";
	private static final String BACKUP_STORAGE_SCHEME_NAME = "backup-storage/scheme-name";

	/**
	 * The list item that owns the underlying XML; every accessor in this class reads and writes
	 * through it.
	 */
	private ListItem item;

	public ServiceDistributedCache(final IModelParticle parent, final ModelProperty parentProperty, ListItem item) {
		super(parent, parentProperty);
		// The item is stored before its DOM node is registered with the XML model store under this
		// element. That registration lets the store map the node back to this object. If the item
		// has no XML element yet, the chained getDomNode call on the next line throws a
		// NullPointerException.
		this.item = item;
		
		((ModelStoreForXml)getModel().getModelStore()).registerModelElement(item.getXmlElement().getDomNode(), this);
	}

	@Override
	public ListItem getListItem() {
		return this.item;
	}

	/**
	 * Returns the item's current element as is and never creates one, unlike the overload below.
	 */
	public XmlElement getXmlElement() {
		return this.item.getXmlElement();
	}

	@Override
	public XmlElement getXmlElement(boolean create) {
		// Lets the helper locate the element under PATH_PARENT and, when create is true, build it
		// if it is missing.
		return ListItemHelper.getXmlElement(this, this.item, PATH_PARENT, create);
	}

	public XmlNode getXmlNode(ModelProperty property) {
		// Refining first makes sure the property used below is this element's own variant, so the
		// identity comparisons with the PROP_ constants can match.
		property = property.refine(this);
		
		if (property == PROP_SERVICE_TYPE) {
			// Service type and service component are plain child elements of the service, not
			// init-param values, so their path is a bare element name; lookups here always pass
			// false and never create nodes.
			return ListItemHelper.getChildXmlElement(this, this.item, "service-type", PATH_PARENT, false); //$NON-NLS-1$
		}
		
		if (property == PROP_SERVICE_COMPONENT) {
			return ListItemHelper.getChildXmlElement(this, this.item, "service-component", PATH_PARENT, false); //$NON-NLS-1$
		}
		
		if (property == PROP_STANDARD_LEASE) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_STANDARD_LEASE, PATH_PARENT, false);
		}

		if (property == PROP_LEASE_GRANULARITY) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_LEASE_GRANULARITY, PATH_PARENT, false);
		}

		if (property == PROP_PARTITION_COUNT) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_PARTITION_COUNT, PATH_PARENT, false);
		}

		if (property == PROP_LOCAL_STORAGE) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_LOCAL_STORAGE, PATH_PARENT, false);
		}

		if (property == PROP_TRANSFER_THRESHOLD) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_TRANSFER_THRESHOLD, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_COUNT) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_BACKUP_COUNT, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_STORAGE_TYPE) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_BACKUP_STORAGE_TYPE, PATH_PARENT, false);
		}

		if (property == PROP_THREAD_COUNT) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_THREAD_COUNT, PATH_PARENT, false);
		}

		if (property == PROP_KEY_ASSOCIATOR_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_KEY_ASSOCIATOR_CLASS_NAME, PATH_PARENT, false);
		}

		if (property == PROP_KEY_PARTITIONING_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_KEY_PARTITIONING_CLASS_NAME, PATH_PARENT, false);
		}

		if (property == PROP_PARTITION_LISTENER_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_PARTITION_LISTENER_CLASS_NAME, PATH_PARENT, false);
		}

		// A number and its unit live in the same param-value node, so both properties resolve to
		// it; for example, either task hung threshold property yields
		// init-params/init-param(12)/param-value.
		if ((property == PROP_TASK_HUNG_THRESHOLD) || (property == PROP_TASK_HUNG_THRESHOLD_UNIT)) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, false);
		}

		if ((property == PROP_TASK_TIMEOUT) || (property == PROP_TASK_TIMEOUT_UNIT)) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_TASK_TIMEOUT, PATH_PARENT, false);
		}

		if ((property == PROP_REQUEST_TIMEOUT) || (property == PROP_REQUEST_TIMEOUT_UNIT)) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_REQUEST_TIMEOUT, PATH_PARENT, false);
		}

		if (property == PROP_SERIALIZER) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_SERIALIZER, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_COUNT_AFTER_WRITEBEHIND) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_BACKUP_COUNT_AFTER_WRITEBEHIND, PATH_PARENT, false);
		}

		// Backup-storage sizes go through the InitParam lookup and its backup-storage path instead
		// of a numbered init-param; value and unit again share the node.
		if ((property == PROP_BACKUP_STORAGE_INITIAL_SIZE) || (property == PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT)) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, BACKUP_STORAGE_INITIAL_SIZE, PATH_PARENT, false);
		}

		if ((property == PROP_BACKUP_STORAGE_MAXIMUM_SIZE) || (property == PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT)) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, BACKUP_STORAGE_MAXIMUM_SIZE, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_STORAGE_DIRECTORY) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, BACKUP_STORAGE_DIRECTORY, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_STORAGE_CLASS_NAME) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, BACKUP_STORAGE_CLASS_NAME, PATH_PARENT, false);
		}

		if (property == PROP_BACKUP_STORAGE_SCHEME_NAME) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, BACKUP_STORAGE_SCHEME_NAME, PATH_PARENT, false);
		}

		if ((property == PROP_GUARDIAN_TIMEOUT) || (property == PROP_GUARDIAN_TIMEOUT_UNIT)) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, false);
		}

		if (property == PROP_SERVICE_FAILURE_POLICY) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT, false);
		}
		
		if (property == PROP_MEMBER_LISTENER_CLASS_NAME) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT, false);
		}

		if (property == PROP_PARTITIONED_QUORUM_POLICY_SCHEME) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT, false);
		}
		
		// Any property not matched above falls back to the service element itself, looked up
		// without creating it.
		return getXmlElement(false);
	}

	@Override
	protected void doRemove() {
		// The edit is validated before the helper removes the item, so a failed check leaves the
		// XML untouched.
		validateEdit();
		ListItemHelper.doRemove(this, this.item);
	}

	@Override
	protected ModelElementList<IFilterName> initUseFilters() {
		// Filter-list setup is delegated to the generic service code with this element and its
		// item, so the logic is shared rather than redefined here.
		return ServiceGeneric.genericInitUseFilters(this, this.item);
	}

	/**************************************
	 * Below only methods that override the generated methods
	 **************************************/

	@Override
	protected String readServiceComponent() {
		// Reads the bare service-component child; the write counterpart below also passes
		// PATH_PARENT so the helper can locate the service element when writing.
		return ListItemHelper.readPath(item, "service-component"); //$NON-NLS-1$
	}

	@Override
	protected String readServiceType() {
		return ListItemHelper.readPath(item, "service-type"); //$NON-NLS-1$
	}

	@Override
	protected void writeServiceComponent(String v) {
		ListItemHelper.writePath(this, item, v, "service-component", PATH_PARENT); //$NON-NLS-1$
	}

	@Override
	protected void writeServiceType(String v) {
		ListItemHelper.writePath(this, item, v, "service-type", PATH_PARENT); //$NON-NLS-1$
	}

	@Override
	protected String readSerializer() {
		// Simple string properties follow one pattern: reads need only the item and the path,
		// while writes also take this element and PATH_PARENT.
		return ListItemHelper.readPath(item, PATH_SERIALIZER);
	}

	@Override
	protected void writeSerializer(String v) {
		ListItemHelper.writePath(this, item, v, PATH_SERIALIZER, PATH_PARENT);
	}

	@Override
	protected String readBackupCount() {
		// Backup count is stored as text in init-param 6 and returned without numeric parsing
		// here.
		return ListItemHelper.readPath(item, PATH_BACKUP_COUNT);
	}

	@Override
	protected String readBackupCountAfterWritebehind() {
		return ListItemHelper.readPath(item, PATH_BACKUP_COUNT_AFTER_WRITEBEHIND);
	}

	@Override
	protected String readBackupStorageType() {
		return ListItemHelper.readPath(item, PATH_BACKUP_STORAGE_TYPE);
	}

	@Override
	protected String readKeyAssociatorClassName() {
		return ListItemHelper.readPath(item, PATH_KEY_ASSOCIATOR_CLASS_NAME);
	}

	@Override
	protected String readPartitionListenerClassName() {
		return ListItemHelper.readPath(item, PATH_PARTITION_LISTENER_CLASS_NAME);
	}

	@Override
	protected String readKeyPartitioningClassName() {
		return ListItemHelper.readPath(item, PATH_KEY_PARTITIONING_CLASS_NAME);
	}

	@Override
	protected String readLeaseGranularity() {
		return ListItemHelper.readPath(item, PATH_LEASE_GRANULARITY);
	}

	@Override
	protected String readLocalStorage() {
		return ListItemHelper.readPath(item, PATH_LOCAL_STORAGE);
	}

	@Override
	protected String readPartitionCount() {
		return ListItemHelper.readPath(item, PATH_PARTITION_COUNT);
	}

	@Override
	protected String readRequestTimeout() {
		// Request timeout shares init-param 14 with its unit; the true flag asks for the numeric
		// half and the unit reader passes false for the same node.
		return ListItemHelper.readPathNumberWithUnit(item, PATH_REQUEST_TIMEOUT, true);
	}

	@Override
	protected String readRequestTimeoutUnit() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_REQUEST_TIMEOUT, false);
	}

	@Override
	protected String readStandardLease() {
		return ListItemHelper.readPath(item, PATH_STANDARD_LEASE);
	}

	@Override
	protected String readTaskHungThreshold() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_TASK_HUNG_THRESHOLD, true);
	}

	@Override
	protected String readTaskHungThresholdUnit() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_TASK_HUNG_THRESHOLD, false);
	}

	@Override
	protected void writeTaskHungThreshold(String v) {
		// The default number and unit texts of both halves are paired into one NumberWithUnit and
		// passed with the write. The true flag marks that the numeric half is being set.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getTaskHungThreshold().getDefaultText(),
				this.getTaskHungThresholdUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true);
	}
	
	@Override
	protected void writeTaskHungThresholdUnit(String v) {
		// Builds the same default pair as the numeric writer but passes false, because only the
		// unit half of init-param 12 is being set.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getTaskHungThreshold().getDefaultText(),
				this.getTaskHungThresholdUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false);
	}
	
	@Override
	protected String readTaskTimeout() {
		// Task timeout uses the same number-and-unit pattern as task hung threshold, on init-param
		// 13.
		return ListItemHelper.readPathNumberWithUnit(item, PATH_TASK_TIMEOUT, true);
	}

	@Override
	protected String readTaskTimeoutUnit() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_TASK_TIMEOUT, false);
	}

	@Override
	protected void writeTaskTimeout(String v) {
		// The defaults come from this element's own TaskTimeout and TaskTimeoutUnit properties, so
		// changing either default also changes what is passed on every write.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getTaskTimeout().getDefaultText(),
				this.getTaskTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeTaskTimeoutUnit(String v) {
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getTaskTimeout().getDefaultText(),
				this.getTaskTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false);
	}
	
	@Override
	protected String readThreadCount() {
		// Thread count is read as raw text from init-param 8; any range checks are left to the
		// model layer, not done here.
		return ListItemHelper.readPath(item, PATH_THREAD_COUNT);
	}

	@Override
	protected String readTransferThreshold() {
		return ListItemHelper.readPath(item, PATH_TRANSFER_THRESHOLD);
	}

	@Override
	protected void writeBackupCount(String v) {
		// Writes from here on mirror the readers above; each uses the same path constant as its
		// reader so a value written can be read back from the same node.
		ListItemHelper.writePath(this, item, v, PATH_BACKUP_COUNT, PATH_PARENT);
	}

	@Override
	protected void writeBackupCountAfterWritebehind(String v) {
		ListItemHelper.writePath(this, item, v, PATH_BACKUP_COUNT_AFTER_WRITEBEHIND, PATH_PARENT);
	}

	@Override
	protected void writeBackupStorageType(String v) {
		ListItemHelper.writePath(this, item, v, PATH_BACKUP_STORAGE_TYPE, PATH_PARENT);
	}

	@Override
	protected void writeKeyAssociatorClassName(String v) {
		ListItemHelper.writePath(this, item, v, PATH_KEY_ASSOCIATOR_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writePartitionListenerClassName(String v) {
		ListItemHelper.writePath(this, item, v, PATH_PARTITION_LISTENER_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writeKeyPartitioningClassName(String v) {
		ListItemHelper.writePath(this, item, v, PATH_KEY_PARTITIONING_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writeLeaseGranularity(String v) {
		ListItemHelper.writePath(this, item, v, PATH_LEASE_GRANULARITY, PATH_PARENT);
	}

	@Override
	protected void writeLocalStorage(String v) {
		ListItemHelper.writePath(this, item, v, PATH_LOCAL_STORAGE, PATH_PARENT);
	}

	@Override
	protected void writePartitionCount(String v) {
		ListItemHelper.writePath(this, item, v, PATH_PARTITION_COUNT, PATH_PARENT);
	}

	@Override
	protected void writeRequestTimeout(String v) {
		// Request timeout defaults are paired the same way as for the task thresholds, then
		// written to init-param 14 with the numeric flag.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getRequestTimeout().getDefaultText(),
				this.getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeRequestTimeoutUnit(String v) {
		// Passing false writes only the unit half of the shared request-timeout node.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getRequestTimeout().getDefaultText(),
				this.getRequestTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false);
	}
	
	@Override
	protected void writeStandardLease(String v) {
		ListItemHelper.writePath(this, item, v, PATH_STANDARD_LEASE, PATH_PARENT);
	}

	@Override
	protected void writeThreadCount(String v) {
		ListItemHelper.writePath(this, item, v, PATH_THREAD_COUNT, PATH_PARENT);
	}

	@Override
	protected void writeTransferThreshold(String v) {
		ListItemHelper.writePath(this, item, v, PATH_TRANSFER_THRESHOLD, PATH_PARENT);
	}

	@Override
	protected String readBackupStorageInitialSize() {
		// Backup-storage initial size uses the InitParam number-with-unit reader; true selects the
		// numeric part of the value at backup-storage/initial-size.
		return ListItemHelper.readInitParamPathNumberWithUnit(item, BACKUP_STORAGE_INITIAL_SIZE, true);
	}

	@Override
	protected String readBackupStorageInitialSizeUnit() {
		return ListItemHelper.readInitParamPathNumberWithUnit(item, BACKUP_STORAGE_INITIAL_SIZE, false);
	}

	@Override
	protected void writeBackupStorageInitialSize(String v) {
		// Default number and unit texts of the initial-size pair are bundled and passed to the
		// InitParam writer, with true for the numeric half.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getBackupStorageInitialSize().getDefaultText(),
				this.getBackupStorageInitialSizeUnit().getDefaultText());
		ListItemHelper.writeInitParamPathNumberWithUnit(this, item, v, BACKUP_STORAGE_INITIAL_SIZE, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeBackupStorageInitialSizeUnit(String v) {
		// Same defaults as the numeric writer, with false so that only the unit of the initial
		// size is written.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getBackupStorageInitialSize().getDefaultText(),
				this.getBackupStorageInitialSizeUnit().getDefaultText());
		ListItemHelper.writeInitParamPathNumberWithUnit(this, item, v, BACKUP_STORAGE_INITIAL_SIZE, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readBackupStorageMaximumSize() {
		// Maximum size repeats the initial-size pattern on backup-storage/maximum-size, with true
		// for the number and false for the unit.
		return ListItemHelper.readInitParamPathNumberWithUnit(item, BACKUP_STORAGE_MAXIMUM_SIZE, true);
	}

	@Override
	protected String readBackupStorageMaximumSizeUnit() {
		return ListItemHelper.readInitParamPathNumberWithUnit(item, BACKUP_STORAGE_MAXIMUM_SIZE, false);
	}

	@Override
	protected void writeBackupStorageMaximumSize(String v) {
		// The bundled defaults come from the maximum-size properties, not the initial-size ones,
		// so each size keeps its own fallback pair.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getBackupStorageMaximumSize().getDefaultText(),
				this.getBackupStorageMaximumSizeUnit().getDefaultText());
		ListItemHelper.writeInitParamPathNumberWithUnit(this, item, v, BACKUP_STORAGE_MAXIMUM_SIZE, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeBackupStorageMaximumSizeUnit(String v) {
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getBackupStorageMaximumSize().getDefaultText(),
				this.getBackupStorageMaximumSizeUnit().getDefaultText());
		ListItemHelper.writeInitParamPathNumberWithUnit(this, item, v, BACKUP_STORAGE_MAXIMUM_SIZE, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readBackupStorageClassName() {
		// Class name, directory and scheme name of backup storage are plain strings read through
		// the InitParam path variant, with no unit handling.
		return ListItemHelper.readInitParamPath(item, BACKUP_STORAGE_CLASS_NAME);
	}

	@Override
	protected String readBackupStorageDirectory() {
		return ListItemHelper.readInitParamPath(item, BACKUP_STORAGE_DIRECTORY);
	}

	@Override
	protected String readBackupStorageSchemeName() {
		return ListItemHelper.readInitParamPath(item, BACKUP_STORAGE_SCHEME_NAME);
	}

	@Override
	protected void writeBackupStorageClassName(String v) {
		// Writes also pass this element and PATH_PARENT, as the positional writers do, but go
		// through the InitParam variant so that they reach the backup-storage children.
		ListItemHelper.writeInitParamPath(this, item, v, BACKUP_STORAGE_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writeBackupStorageDirectory(String v) {
		ListItemHelper.writeInitParamPath(this, item, v, BACKUP_STORAGE_DIRECTORY, PATH_PARENT);
	}

	@Override
	protected void writeBackupStorageSchemeName(String v) {
		ListItemHelper.writeInitParamPath(this, item, v, BACKUP_STORAGE_SCHEME_NAME, PATH_PARENT);
	}

	@Override
	protected String readGuardianTimeout() {
		// Guardian timeout shares init-param 17 between number and unit, with true selecting the
		// number and false selecting the unit in the reader below.
		return ListItemHelper.readPathNumberWithUnit(item, PATH_GUARDIAN_TIMEOUT, true);
	}

	@Override
	protected String readGuardianTimeoutUnit() {
		return ListItemHelper.readPathNumberWithUnit(item, PATH_GUARDIAN_TIMEOUT, false);
	}

	@Override
	protected void writeGuardianTimeout(String v) {
		// Defaults from both guardian-timeout properties are paired, and the numeric half is
		// written with the true flag.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getGuardianTimeout().getDefaultText(),
				this.getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true);
	}

	@Override
	protected void writeGuardianTimeoutUnit(String v) {
		// The unit writer reuses the same default pair and passes false, so that only the unit
		// part of init-param 17 changes.
		NumberWithUnit defaultNu = new NumberWithUnit(
				this.getGuardianTimeout().getDefaultText(),
				this.getGuardianTimeoutUnit().getDefaultText());
		ListItemHelper.writePathNumberWithUnit(this, item, v, PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false);
	}

	@Override
	protected String readMemberListenerClassName() {
		return ListItemHelper.readPath(item, PATH_MEMBER_LISTENER_CLASS_NAME);
	}

	@Override
	protected String readServiceFailurePolicy() {
		// Service failure policy is read as raw text from init-param 18.
		return ListItemHelper.readPath(item, PATH_SERVICE_FAILURE_POLICY);
	}
	
	@Override
	protected String readPartitionedQuorumPolicyScheme() {
		// The partitioned quorum policy scheme sits at init-param 20, the highest index used, and
		// is read as plain text.
		return ListItemHelper.readPath(item, PATH_PARTITIONED_QUORUM_POLICY_SCHEME);
	}
	
	@Override
	protected void writeMemberListenerClassName(String v) {
		ListItemHelper.writePath(this, item, v, PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);
	}

	@Override
	protected void writeServiceFailurePolicy(String v) {
		ListItemHelper.writePath(this, item, v, PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
	}

	@Override
	protected void writePartitionedQuorumPolicyScheme(String v) {
		// Writes the quorum policy scheme text to init-param 20 under the service element located
		// through PATH_PARENT.
		ListItemHelper.writePath(this, item, v, PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT);
	}
	
}
