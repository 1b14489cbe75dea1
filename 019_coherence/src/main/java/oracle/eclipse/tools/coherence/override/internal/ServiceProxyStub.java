/*
 * Stores a service proxy's settings as a Sapphire model element. Each setting is cached as a Value
 * that a subclass loads and saves as text through a paired abstract read and write method. A
 * getter fills its cache on first use by forcing a refresh. A setter normalizes and decodes the
 * text, reloads the cache, writes only when the stored text differs, and then refreshes again so
 * listeners hear of the change. refreshProperty rebuilds one cached value, keeps the old instance
 * when the new one is equal, and notifies only on a real change or an enabled-status change. Every
 * accessor locks the shared model object, so reads, writes and refreshes on it never interleave.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceProxy;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses supply the storage: one read and one write method per value property, initUseFilters
 * for the filter list, and doRemove. The fields below start null, which means "not loaded yet",
 * and refreshProperty is the only method that assigns them.
 */
public abstract class ServiceProxyStub extends ModelElement implements IServiceProxy {

	/**
	 * Cached acceptor configuration. It stays null until the first get or set forces a load, and
	 * every Value field below follows the same convention.
	 */
	private Value<String> acceptorConfig = null;
	/**
	 * Holds only the number; its unit lives in guardianTimeoutUnit. The two are read, written and
	 * refreshed separately, so changing one never reloads the other.
	 */
	private Value<Long> guardianTimeout = null;
	private Value<RefreshUnit> guardianTimeoutUnit = null;
	private Value<JavaTypeName> memberListenerClassName = null;
	private Value<String> partitionedQuorumPolicyScheme = null;
	private Value<String> proxyConfig = null;
	private Value<Long> requestTimeout = null;
	private Value<RefreshUnit> requestTimeoutUnit = null;
	private Value<String> serializer = null;
	private Value<String> serviceComponent = null;
	private Value<String> serviceFailurePolicy = null;
	private Value<String> serviceType = null;
	private Value<Integer> taskHungThreshold = null;
	private Value<RefreshUnit> taskHungThresholdUnit = null;
	private Value<Integer> taskTimeout = null;
	private Value<RefreshUnit> taskTimeoutUnit = null;
	private Value<Integer> threadCount = null;
	/**
	 * Unlike the Value fields, this list is built once by initUseFilters and then kept; later
	 * refreshes update it in place instead of replacing it.
	 */
	private ModelElementList<IFilterName> useFilters = null;

	/**
	 * Hands the TYPE constant, the parent and the parent's property to ModelElement; remove later
	 * reads the parent and that property back to report the removal.
	 */
	public ServiceProxyStub(IModelParticle parent, ModelProperty parentProperty) {
		super(TYPE, parent, parentProperty);
	}

	/**
	 * Returns the stored text, or null when none is stored; refreshProperty passes it through
	 * encodeKeywords before wrapping it in a Value.
	 */
	protected abstract String readAcceptorConfig();

// *** AcceptorConfig ***

	public Value<String> getAcceptorConfig() {
		// The lock covers both the null check and the return, so a concurrent refresh cannot swap
		// the field between them.
		synchronized (this.model) {
			// A forced refresh is required here, because refreshProperty skips a property whose
			// cache is still null unless force is true.
			if (this.acceptorConfig == null) {
				refresh(PROP_ACCEPTOR_CONFIG, true);
			}
	
			return this.acceptorConfig;
		}
	}

	/**
	 * A setter runs in this order: normalize, decode, reload, compare, write, reload. For example,
	 * setAcceptorConfig("") becomes null; if the store also holds nothing, the compare finds them
	 * equal, so nothing is written and no listener fires.
	 */
	public void setAcceptorConfig(final String value) {
		synchronized (this.model) {
			// Maps both null and the empty string to null, so clearing an editor field and passing
			// null behave alike; any other text, whitespace included, passes through unchanged.
			String val = (value == null || !value.equals("") ? value : null);
		
			// decodeKeywords is the reverse of the encodeKeywords call that refreshProperty uses
			// when it builds the Value, so val is now in the form the store holds.
			val = PROP_ACCEPTOR_CONFIG.decodeKeywords(val);
		
			// The forced reload leaves the field non-null and in step with the store, so the next
			// line can dereference it even if the getter was never called, and any outside change
			// to the store is picked up before comparing.
			refresh(PROP_ACCEPTOR_CONFIG, true);
			
			// If the text is unchanged, nothing further happens: there is no edit validation, no
			// write and no event, so repeating the same value costs only one store read.
			if (!ServiceProxyStub.equal(this.acceptorConfig.getText(false), val)) {
				// Runs before the write and only when a write will actually follow.
				validateEdit();
				writeAcceptorConfig(val);
				// A non-forced refresh is enough because the field is already loaded; it rereads
				// what was just written and notifies listeners if the new Value differs.
				refresh(PROP_ACCEPTOR_CONFIG, false);
			}
		}
	}
	

	/**
	 * Receives decoded text, or null when the setting is cleared; every setter can pass null, so
	 * implementations must accept it.
	 */
	protected abstract void writeAcceptorConfig(String value);

	/**
	 * Returns text rather than a Long; the Value<Long> that refreshProperty builds from this text
	 * is the only typed view.
	 */
	protected abstract String readGuardianTimeout();

// *** GuardianTimeout ***

	public Value<Long> getGuardianTimeout() {
		// Loads the cache lazily, the same way getAcceptorConfig does.
		synchronized (this.model) {
			if (this.guardianTimeout == null) {
				refresh(PROP_GUARDIAN_TIMEOUT, true);
			}
	
			return this.guardianTimeout;
		}
	}

	/**
	 * The String overload is this property's only write path; the Long overload below delegates to
	 * it.
	 */
	public void setGuardianTimeout(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_GUARDIAN_TIMEOUT.decodeKeywords(val);
		
			refresh(PROP_GUARDIAN_TIMEOUT, true);
			
			// Compares text with text, so the stored form and the normalized input must match
			// exactly for the write to be skipped.
			if (!ServiceProxyStub.equal(this.guardianTimeout.getText(false), val)) {
				validateEdit();
				writeGuardianTimeout(val);
				refresh(PROP_GUARDIAN_TIMEOUT, false);
			}
		}
	}
	

	/**
	 * Called only after validateEdit, and only when the new text differs from the stored text.
	 */
	protected abstract void writeGuardianTimeout(String value);

	/**
	 * Encodes the Long into text with the element's ValueSerializationService, then reuses the
	 * String setter so both paths share normalization and change detection. A null argument skips
	 * encoding and clears the setting.
	 */
	public void setGuardianTimeout(final Long value) {
		setGuardianTimeout(value != null ? service(ValueSerializationService.class).encode(PROP_GUARDIAN_TIMEOUT, value) : null);
	}

	/**
	 * The unit is stored as its own text entry, separate from the guardian timeout number.
	 */
	protected abstract String readGuardianTimeoutUnit();

// *** GuardianTimeoutUnit ***

	public Value<RefreshUnit> getGuardianTimeoutUnit() {
		// The first call forces a load; later calls return the cached Value<RefreshUnit>.
		synchronized (this.model) {
			if (this.guardianTimeoutUnit == null) {
				refresh(PROP_GUARDIAN_TIMEOUT_UNIT, true);
			}
	
			return this.guardianTimeoutUnit;
		}
	}

	/**
	 * Accepts the unit as text, for example from an editor, and goes through the same keyword
	 * decoding as the typed overload's output.
	 */
	public void setGuardianTimeoutUnit(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_GUARDIAN_TIMEOUT_UNIT.decodeKeywords(val);
		
			refresh(PROP_GUARDIAN_TIMEOUT_UNIT, true);
			
			// Only a differing unit text leads to a write.
			if (!ServiceProxyStub.equal(this.guardianTimeoutUnit.getText(false), val)) {
				validateEdit();
				writeGuardianTimeoutUnit(val);
				refresh(PROP_GUARDIAN_TIMEOUT_UNIT, false);
			}
		}
	}
	

	protected abstract void writeGuardianTimeoutUnit(String value);

	/**
	 * Encodes the RefreshUnit constant into text before delegating, so the store only ever
	 * receives strings.
	 */
	public void setGuardianTimeoutUnit(final RefreshUnit value) {
		setGuardianTimeoutUnit(value != null ? service(ValueSerializationService.class).encode(PROP_GUARDIAN_TIMEOUT_UNIT, value) : null);
	}

	/**
	 * Returns the class name as plain text; typing it as a JavaTypeName happens only in the Value
	 * built from it.
	 */
	protected abstract String readMemberListenerClassName();

// *** MemberListenerClassName ***

	public Value<JavaTypeName> getMemberListenerClassName() {
		// Lazily loaded like the other properties.
		synchronized (this.model) {
			if (this.memberListenerClassName == null) {
				refresh(PROP_MEMBER_LISTENER_CLASS_NAME, true);
			}
	
			return this.memberListenerClassName;
		}
	}

	/**
	 * Every typed and untyped write to this property ends here.
	 */
	public void setMemberListenerClassName(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_MEMBER_LISTENER_CLASS_NAME.decodeKeywords(val);
		
			refresh(PROP_MEMBER_LISTENER_CLASS_NAME, true);
			
			// Compared as text; two type names are equal here only if their text is identical.
			if (!ServiceProxyStub.equal(this.memberListenerClassName.getText(false), val)) {
				validateEdit();
				writeMemberListenerClassName(val);
				refresh(PROP_MEMBER_LISTENER_CLASS_NAME, false);
			}
		}
	}
	

	protected abstract void writeMemberListenerClassName(String value);

	/**
	 * Turns the JavaTypeName into text with the serialization service; null clears the setting.
	 */
	public void setMemberListenerClassName(final JavaTypeName value) {
		setMemberListenerClassName(value != null ? service(ValueSerializationService.class).encode(PROP_MEMBER_LISTENER_CLASS_NAME, value) : null);
	}

	/**
	 * A plain text property, so it has only a String setter.
	 */
	protected abstract String readPartitionedQuorumPolicyScheme();

// *** PartitionedQuorumPolicyScheme ***

	public Value<String> getPartitionedQuorumPolicyScheme() {
		// Forces the first load, then serves the cache.
		synchronized (this.model) {
			if (this.partitionedQuorumPolicyScheme == null) {
				refresh(PROP_PARTITIONED_QUORUM_POLICY_SCHEME, true);
			}
	
			return this.partitionedQuorumPolicyScheme;
		}
	}

	/**
	 * Same flow as setAcceptorConfig, including the mapping of the empty string to null.
	 */
	public void setPartitionedQuorumPolicyScheme(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_PARTITIONED_QUORUM_POLICY_SCHEME.decodeKeywords(val);
		
			refresh(PROP_PARTITIONED_QUORUM_POLICY_SCHEME, true);
			
			if (!ServiceProxyStub.equal(this.partitionedQuorumPolicyScheme.getText(false), val)) {
				validateEdit();
				writePartitionedQuorumPolicyScheme(val);
				refresh(PROP_PARTITIONED_QUORUM_POLICY_SCHEME, false);
			}
		}
	}
	

	protected abstract void writePartitionedQuorumPolicyScheme(String value);

	/**
	 * Another text-only property with no typed overload.
	 */
	protected abstract String readProxyConfig();

// *** ProxyConfig ***

	public Value<String> getProxyConfig() {
		// Serves the cached Value once it has been loaded.
		synchronized (this.model) {
			if (this.proxyConfig == null) {
				refresh(PROP_PROXY_CONFIG, true);
			}
	
			return this.proxyConfig;
		}
	}

	/**
	 * Writes only when the decoded text differs from the freshly reloaded text.
	 */
	public void setProxyConfig(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_PROXY_CONFIG.decodeKeywords(val);
		
			refresh(PROP_PROXY_CONFIG, true);
			
			if (!ServiceProxyStub.equal(this.proxyConfig.getText(false), val)) {
				validateEdit();
				writeProxyConfig(val);
				refresh(PROP_PROXY_CONFIG, false);
			}
		}
	}
	

	protected abstract void writeProxyConfig(String value);

	/**
	 * Returns the number as text; its unit is read separately by readRequestTimeoutUnit.
	 */
	protected abstract String readRequestTimeout();

// *** RequestTimeout ***

	public Value<Long> getRequestTimeout() {
		// Loads lazily on first access.
		synchronized (this.model) {
			if (this.requestTimeout == null) {
				refresh(PROP_REQUEST_TIMEOUT, true);
			}
	
			return this.requestTimeout;
		}
	}

	/**
	 * Shared target of both request timeout setters.
	 */
	public void setRequestTimeout(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_REQUEST_TIMEOUT.decodeKeywords(val);
		
			refresh(PROP_REQUEST_TIMEOUT, true);
			
			if (!ServiceProxyStub.equal(this.requestTimeout.getText(false), val)) {
				validateEdit();
				writeRequestTimeout(val);
				refresh(PROP_REQUEST_TIMEOUT, false);
			}
		}
	}
	

	protected abstract void writeRequestTimeout(String value);

	/**
	 * A Long goes through the serialization service; null skips encoding and clears the setting.
	 */
	public void setRequestTimeout(final Long value) {
		setRequestTimeout(value != null ? service(ValueSerializationService.class).encode(PROP_REQUEST_TIMEOUT, value) : null);
	}

	/**
	 * The unit's text is kept apart from the request timeout number.
	 */
	protected abstract String readRequestTimeoutUnit();

// *** RequestTimeoutUnit ***

	public Value<RefreshUnit> getRequestTimeoutUnit() {
		// Forces a load when first called.
		synchronized (this.model) {
			if (this.requestTimeoutUnit == null) {
				refresh(PROP_REQUEST_TIMEOUT_UNIT, true);
			}
	
			return this.requestTimeoutUnit;
		}
	}

	/**
	 * Same normalize, decode, reload and compare steps as the other setters.
	 */
	public void setRequestTimeoutUnit(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_REQUEST_TIMEOUT_UNIT.decodeKeywords(val);
		
			refresh(PROP_REQUEST_TIMEOUT_UNIT, true);
			
			if (!ServiceProxyStub.equal(this.requestTimeoutUnit.getText(false), val)) {
				validateEdit();
				writeRequestTimeoutUnit(val);
				refresh(PROP_REQUEST_TIMEOUT_UNIT, false);
			}
		}
	}
	

	protected abstract void writeRequestTimeoutUnit(String value);

	/**
	 * Encodes the RefreshUnit before delegating to the String setter.
	 */
	public void setRequestTimeoutUnit(final RefreshUnit value) {
		setRequestTimeoutUnit(value != null ? service(ValueSerializationService.class).encode(PROP_REQUEST_TIMEOUT_UNIT, value) : null);
	}

	/**
	 * A text-only property; there is no typed setter for it.
	 */
	protected abstract String readSerializer();

// *** Serializer ***

	public Value<String> getSerializer() {
		// First use forces a load.
		synchronized (this.model) {
			if (this.serializer == null) {
				refresh(PROP_SERIALIZER, true);
			}
	
			return this.serializer;
		}
	}

	/**
	 * The empty string clears the serializer, just as null does.
	 */
	public void setSerializer(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_SERIALIZER.decodeKeywords(val);
		
			refresh(PROP_SERIALIZER, true);
			
			if (!ServiceProxyStub.equal(this.serializer.getText(false), val)) {
				validateEdit();
				writeSerializer(val);
				refresh(PROP_SERIALIZER, false);
			}
		}
	}
	

	protected abstract void writeSerializer(String value);

	/**
	 * Returns the stored component text, or null.
	 */
	protected abstract String readServiceComponent();

// *** ServiceComponent ***

	public Value<String> getServiceComponent() {
		// Lazily loaded on the first call.
		synchronized (this.model) {
			if (this.serviceComponent == null) {
				refresh(PROP_SERVICE_COMPONENT, true);
			}
	
			return this.serviceComponent;
		}
	}

	/**
	 * No write happens unless the decoded text differs from the stored text.
	 */
	public void setServiceComponent(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_SERVICE_COMPONENT.decodeKeywords(val);
		
			refresh(PROP_SERVICE_COMPONENT, true);
			
			if (!ServiceProxyStub.equal(this.serviceComponent.getText(false), val)) {
				validateEdit();
				writeServiceComponent(val);
				refresh(PROP_SERVICE_COMPONENT, false);
			}
		}
	}
	

	protected abstract void writeServiceComponent(String value);

	/**
	 * A text-only property read straight from the store.
	 */
	protected abstract String readServiceFailurePolicy();

// *** ServiceFailurePolicy ***

	public Value<String> getServiceFailurePolicy() {
		// Forces a load on the first call.
		synchronized (this.model) {
			if (this.serviceFailurePolicy == null) {
				refresh(PROP_SERVICE_FAILURE_POLICY, true);
			}
	
			return this.serviceFailurePolicy;
		}
	}

	/**
	 * Writes and refreshes only on a real change.
	 */
	public void setServiceFailurePolicy(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_SERVICE_FAILURE_POLICY.decodeKeywords(val);
		
			refresh(PROP_SERVICE_FAILURE_POLICY, true);
			
			if (!ServiceProxyStub.equal(this.serviceFailurePolicy.getText(false), val)) {
				validateEdit();
				writeServiceFailurePolicy(val);
				refresh(PROP_SERVICE_FAILURE_POLICY, false);
			}
		}
	}
	

	protected abstract void writeServiceFailurePolicy(String value);

	/**
	 * Returns the stored service type text.
	 */
	protected abstract String readServiceType();

// *** ServiceType ***

	public Value<String> getServiceType() {
		// Cached after the first forced load.
		synchronized (this.model) {
			if (this.serviceType == null) {
				refresh(PROP_SERVICE_TYPE, true);
			}
	
			return this.serviceType;
		}
	}

	/**
	 * A plain String setter with no typed overload.
	 */
	public void setServiceType(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_SERVICE_TYPE.decodeKeywords(val);
		
			refresh(PROP_SERVICE_TYPE, true);
			
			if (!ServiceProxyStub.equal(this.serviceType.getText(false), val)) {
				validateEdit();
				writeServiceType(val);
				refresh(PROP_SERVICE_TYPE, false);
			}
		}
	}
	

	protected abstract void writeServiceType(String value);

	/**
	 * Returns the threshold number as text; its unit has separate read and write methods.
	 */
	protected abstract String readTaskHungThreshold();

// *** TaskHungThreshold ***

	public Value<Integer> getTaskHungThreshold() {
		// The first access forces a load.
		synchronized (this.model) {
			if (this.taskHungThreshold == null) {
				refresh(PROP_TASK_HUNG_THRESHOLD, true);
			}
	
			return this.taskHungThreshold;
		}
	}

	/**
	 * Both threshold setters funnel into this method.
	 */
	public void setTaskHungThreshold(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_TASK_HUNG_THRESHOLD.decodeKeywords(val);
		
			refresh(PROP_TASK_HUNG_THRESHOLD, true);
			
			if (!ServiceProxyStub.equal(this.taskHungThreshold.getText(false), val)) {
				validateEdit();
				writeTaskHungThreshold(val);
				refresh(PROP_TASK_HUNG_THRESHOLD, false);
			}
		}
	}
	

	protected abstract void writeTaskHungThreshold(String value);

	/**
	 * An Integer is encoded to text by the serialization service; null clears the setting.
	 */
	public void setTaskHungThreshold(final Integer value) {
		setTaskHungThreshold(value != null ? service(ValueSerializationService.class).encode(PROP_TASK_HUNG_THRESHOLD, value) : null);
	}

	/**
	 * The unit's text is separate from the threshold number.
	 */
	protected abstract String readTaskHungThresholdUnit();

// *** TaskHungThresholdUnit ***

	public Value<RefreshUnit> getTaskHungThresholdUnit() {
		// Loaded lazily like every other Value here.
		synchronized (this.model) {
			if (this.taskHungThresholdUnit == null) {
				refresh(PROP_TASK_HUNG_THRESHOLD_UNIT, true);
			}
	
			return this.taskHungThresholdUnit;
		}
	}

	/**
	 * The same change check guards the write.
	 */
	public void setTaskHungThresholdUnit(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_TASK_HUNG_THRESHOLD_UNIT.decodeKeywords(val);
		
			refresh(PROP_TASK_HUNG_THRESHOLD_UNIT, true);
			
			if (!ServiceProxyStub.equal(this.taskHungThresholdUnit.getText(false), val)) {
				validateEdit();
				writeTaskHungThresholdUnit(val);
				refresh(PROP_TASK_HUNG_THRESHOLD_UNIT, false);
			}
		}
	}
	

	protected abstract void writeTaskHungThresholdUnit(String value);

	/**
	 * Encodes the RefreshUnit and then delegates to the String setter.
	 */
	public void setTaskHungThresholdUnit(final RefreshUnit value) {
		setTaskHungThresholdUnit(value != null ? service(ValueSerializationService.class).encode(PROP_TASK_HUNG_THRESHOLD_UNIT, value) : null);
	}

	/**
	 * Returns the timeout number as text.
	 */
	protected abstract String readTaskTimeout();

// *** TaskTimeout ***

	public Value<Integer> getTaskTimeout() {
		// Forces the first load.
		synchronized (this.model) {
			if (this.taskTimeout == null) {
				refresh(PROP_TASK_TIMEOUT, true);
			}
	
			return this.taskTimeout;
		}
	}

	/**
	 * The single write path for the task timeout.
	 */
	public void setTaskTimeout(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_TASK_TIMEOUT.decodeKeywords(val);
		
			refresh(PROP_TASK_TIMEOUT, true);
			
			if (!ServiceProxyStub.equal(this.taskTimeout.getText(false), val)) {
				validateEdit();
				writeTaskTimeout(val);
				refresh(PROP_TASK_TIMEOUT, false);
			}
		}
	}
	

	protected abstract void writeTaskTimeout(String value);

	/**
	 * Encodes an Integer, or passes null to clear the setting.
	 */
	public void setTaskTimeout(final Integer value) {
		setTaskTimeout(value != null ? service(ValueSerializationService.class).encode(PROP_TASK_TIMEOUT, value) : null);
	}

	/**
	 * The stored text of the task timeout's unit.
	 */
	protected abstract String readTaskTimeoutUnit();

// *** TaskTimeoutUnit ***

	public Value<RefreshUnit> getTaskTimeoutUnit() {
		// Returns the cache, loading it first if needed.
		synchronized (this.model) {
			if (this.taskTimeoutUnit == null) {
				refresh(PROP_TASK_TIMEOUT_UNIT, true);
			}
	
			return this.taskTimeoutUnit;
		}
	}

	/**
	 * Skips validation and writing when the text is unchanged.
	 */
	public void setTaskTimeoutUnit(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_TASK_TIMEOUT_UNIT.decodeKeywords(val);
		
			refresh(PROP_TASK_TIMEOUT_UNIT, true);
			
			if (!ServiceProxyStub.equal(this.taskTimeoutUnit.getText(false), val)) {
				validateEdit();
				writeTaskTimeoutUnit(val);
				refresh(PROP_TASK_TIMEOUT_UNIT, false);
			}
		}
	}
	

	protected abstract void writeTaskTimeoutUnit(String value);

	/**
	 * Encodes the unit constant into text before delegating.
	 */
	public void setTaskTimeoutUnit(final RefreshUnit value) {
		setTaskTimeoutUnit(value != null ? service(ValueSerializationService.class).encode(PROP_TASK_TIMEOUT_UNIT, value) : null);
	}

	/**
	 * Returns the thread count as text.
	 */
	protected abstract String readThreadCount();

// *** ThreadCount ***

	public Value<Integer> getThreadCount() {
		// Lazily loaded on the first call.
		synchronized (this.model) {
			if (this.threadCount == null) {
				refresh(PROP_THREAD_COUNT, true);
			}
	
			return this.threadCount;
		}
	}

	/**
	 * Both thread count setters end up here.
	 */
	public void setThreadCount(final String value) {
		synchronized (this.model) {
			String val = (value == null || !value.equals("") ? value : null);
		
			val = PROP_THREAD_COUNT.decodeKeywords(val);
		
			refresh(PROP_THREAD_COUNT, true);
			
			if (!ServiceProxyStub.equal(this.threadCount.getText(false), val)) {
				validateEdit();
				writeThreadCount(val);
				refresh(PROP_THREAD_COUNT, false);
			}
		}
	}
	

	protected abstract void writeThreadCount(String value);

	/**
	 * An Integer becomes text through the serialization service; null clears the setting.
	 */
	public void setThreadCount(final Integer value) {
		setThreadCount(value != null ? service(ValueSerializationService.class).encode(PROP_THREAD_COUNT, value) : null);
	}

	/**
	 * The list is created by the forced refresh on first access; later calls return the same list
	 * object.
	 */
	public ModelElementList<IFilterName> getUseFilters() {
		synchronized (this.model) {
			if (this.useFilters == null) {
				refresh(PROP_USE_FILTERS, true);
			}
	
			return this.useFilters;
		}
	}

	/**
	 * Called only by a forced refresh while the list does not exist yet.
	 */
	protected abstract ModelElementList<IFilterName> initUseFilters();
	
	/**
	 * Rebuilds one cached property from the store and decides whether to notify. With force true
	 * it also loads a property that was never loaded; with force false it rereads only properties
	 * that are already loaded, so a plain refresh never creates caches nobody has asked for. Each
	 * Value branch repeats the steps annotated in the first one.
	 */
	protected void refreshProperty(ModelProperty property, boolean force) {
		synchronized (this.model) {
			// refine returns the property as this element sees it, so the identity checks against
			// the PROP_ constants below can match.
			property = property.refine(this);

			if (property == PROP_ACCEPTOR_CONFIG) {
				// A cache that is still null is left alone unless the refresh is forced.
				if (this.acceptorConfig != null || force) {
					// The old Value is kept so it can be compared with the new one and reused if
					// equal.
					Value<String> oldValue = this.acceptorConfig;
					String val = readAcceptorConfig();
					// Wraps the stored text in a new Value after encodeKeywords, the reverse of
					// the decodeKeywords call in the setter.
					this.acceptorConfig = new Value<String>(this, PROP_ACCEPTOR_CONFIG, PROP_ACCEPTOR_CONFIG.encodeKeywords(val));
					// The new Value is initialized before the enabled status is recomputed and
					// before it is compared with the old one.
					this.acceptorConfig.init();
					
					// The enabled status is recomputed on every reload; a flip there is enough to
					// notify even when the text is unchanged.
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_ACCEPTOR_CONFIG);
	
					// On the first load oldValue is null, so no event fires.
					if (oldValue != null) {
						// When the new Value equals the old one, the old instance is restored, so
						// holders of the earlier Value keep a current object. For example, if the
						// store still holds the same text and the enabled status is unchanged, the
						// instance stays the same and no event fires.
						if (this.acceptorConfig.equals(oldValue)) {
							this.acceptorConfig = oldValue;
						}
						// After that swap-back, a changed identity means the content really
						// changed.
						if (this.acceptorConfig != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_ACCEPTOR_CONFIG);
						}
					}
				}
			}
			else if (property == PROP_GUARDIAN_TIMEOUT) {
				if (this.guardianTimeout != null || force) {
					Value<Long> oldValue = this.guardianTimeout;
					String val = readGuardianTimeout();
					// Built from text the same way as the String branch; only the Value's type
					// parameter differs.
					this.guardianTimeout = new Value<Long>(this, PROP_GUARDIAN_TIMEOUT, PROP_GUARDIAN_TIMEOUT.encodeKeywords(val));
					this.guardianTimeout.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_GUARDIAN_TIMEOUT);
	
					if (oldValue != null) {
						if (this.guardianTimeout.equals(oldValue)) {
							this.guardianTimeout = oldValue;
						}
						if (this.guardianTimeout != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_GUARDIAN_TIMEOUT);
						}
					}
				}
			}
			else if (property == PROP_GUARDIAN_TIMEOUT_UNIT) {
				if (this.guardianTimeoutUnit != null || force) {
					Value<RefreshUnit> oldValue = this.guardianTimeoutUnit;
					String val = readGuardianTimeoutUnit();
					this.guardianTimeoutUnit = new Value<RefreshUnit>(this, PROP_GUARDIAN_TIMEOUT_UNIT, PROP_GUARDIAN_TIMEOUT_UNIT.encodeKeywords(val));
					this.guardianTimeoutUnit.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_GUARDIAN_TIMEOUT_UNIT);
	
					if (oldValue != null) {
						if (this.guardianTimeoutUnit.equals(oldValue)) {
							this.guardianTimeoutUnit = oldValue;
						}
						if (this.guardianTimeoutUnit != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_GUARDIAN_TIMEOUT_UNIT);
						}
					}
				}
			}
			else if (property == PROP_MEMBER_LISTENER_CLASS_NAME) {
				if (this.memberListenerClassName != null || force) {
					Value<JavaTypeName> oldValue = this.memberListenerClassName;
					String val = readMemberListenerClassName();
					// The class name is kept as a Value<JavaTypeName> built from the raw stored
					// text.
					this.memberListenerClassName = new Value<JavaTypeName>(this, PROP_MEMBER_LISTENER_CLASS_NAME, PROP_MEMBER_LISTENER_CLASS_NAME.encodeKeywords(val));
					this.memberListenerClassName.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_MEMBER_LISTENER_CLASS_NAME);
	
					if (oldValue != null) {
						if (this.memberListenerClassName.equals(oldValue)) {
							this.memberListenerClassName = oldValue;
						}
						if (this.memberListenerClassName != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_MEMBER_LISTENER_CLASS_NAME);
						}
					}
				}
			}
			else if (property == PROP_PARTITIONED_QUORUM_POLICY_SCHEME) {
				if (this.partitionedQuorumPolicyScheme != null || force) {
					Value<String> oldValue = this.partitionedQuorumPolicyScheme;
					String val = readPartitionedQuorumPolicyScheme();
					this.partitionedQuorumPolicyScheme = new Value<String>(this, PROP_PARTITIONED_QUORUM_POLICY_SCHEME, PROP_PARTITIONED_QUORUM_POLICY_SCHEME.encodeKeywords(val));
					this.partitionedQuorumPolicyScheme.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARTITIONED_QUORUM_POLICY_SCHEME);
	
					if (oldValue != null) {
						if (this.partitionedQuorumPolicyScheme.equals(oldValue)) {
							this.partitionedQuorumPolicyScheme = oldValue;
						}
						if (this.partitionedQuorumPolicyScheme != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_PARTITIONED_QUORUM_POLICY_SCHEME);
						}
					}
				}
			}
			else if (property == PROP_PROXY_CONFIG) {
				if (this.proxyConfig != null || force) {
					Value<String> oldValue = this.proxyConfig;
					String val = readProxyConfig();
					this.proxyConfig = new Value<String>(this, PROP_PROXY_CONFIG, PROP_PROXY_CONFIG.encodeKeywords(val));
					this.proxyConfig.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PROXY_CONFIG);
	
					if (oldValue != null) {
						if (this.proxyConfig.equals(oldValue)) {
							this.proxyConfig = oldValue;
						}
						if (this.proxyConfig != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_PROXY_CONFIG);
						}
					}
				}
			}
			else if (property == PROP_REQUEST_TIMEOUT) {
				if (this.requestTimeout != null || force) {
					Value<Long> oldValue = this.requestTimeout;
					String val = readRequestTimeout();
					this.requestTimeout = new Value<Long>(this, PROP_REQUEST_TIMEOUT, PROP_REQUEST_TIMEOUT.encodeKeywords(val));
					this.requestTimeout.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_REQUEST_TIMEOUT);
	
					if (oldValue != null) {
						if (this.requestTimeout.equals(oldValue)) {
							this.requestTimeout = oldValue;
						}
						if (this.requestTimeout != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_REQUEST_TIMEOUT);
						}
					}
				}
			}
			else if (property == PROP_REQUEST_TIMEOUT_UNIT) {
				if (this.requestTimeoutUnit != null || force) {
					Value<RefreshUnit> oldValue = this.requestTimeoutUnit;
					String val = readRequestTimeoutUnit();
					this.requestTimeoutUnit = new Value<RefreshUnit>(this, PROP_REQUEST_TIMEOUT_UNIT, PROP_REQUEST_TIMEOUT_UNIT.encodeKeywords(val));
					this.requestTimeoutUnit.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_REQUEST_TIMEOUT_UNIT);
	
					if (oldValue != null) {
						if (this.requestTimeoutUnit.equals(oldValue)) {
							this.requestTimeoutUnit = oldValue;
						}
						if (this.requestTimeoutUnit != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_REQUEST_TIMEOUT_UNIT);
						}
					}
				}
			}
			else if (property == PROP_SERIALIZER) {
				if (this.serializer != null || force) {
					Value<String> oldValue = this.serializer;
					String val = readSerializer();
					this.serializer = new Value<String>(this, PROP_SERIALIZER, PROP_SERIALIZER.encodeKeywords(val));
					this.serializer.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERIALIZER);
	
					if (oldValue != null) {
						if (this.serializer.equals(oldValue)) {
							this.serializer = oldValue;
						}
						if (this.serializer != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERIALIZER);
						}
					}
				}
			}
			else if (property == PROP_SERVICE_COMPONENT) {
				if (this.serviceComponent != null || force) {
					Value<String> oldValue = this.serviceComponent;
					String val = readServiceComponent();
					this.serviceComponent = new Value<String>(this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT.encodeKeywords(val));
					this.serviceComponent.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_COMPONENT);
	
					if (oldValue != null) {
						if (this.serviceComponent.equals(oldValue)) {
							this.serviceComponent = oldValue;
						}
						if (this.serviceComponent != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERVICE_COMPONENT);
						}
					}
				}
			}
			else if (property == PROP_SERVICE_FAILURE_POLICY) {
				if (this.serviceFailurePolicy != null || force) {
					Value<String> oldValue = this.serviceFailurePolicy;
					String val = readServiceFailurePolicy();
					this.serviceFailurePolicy = new Value<String>(this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.encodeKeywords(val));
					this.serviceFailurePolicy.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_FAILURE_POLICY);
	
					if (oldValue != null) {
						if (this.serviceFailurePolicy.equals(oldValue)) {
							this.serviceFailurePolicy = oldValue;
						}
						if (this.serviceFailurePolicy != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERVICE_FAILURE_POLICY);
						}
					}
				}
			}
			else if (property == PROP_SERVICE_TYPE) {
				if (this.serviceType != null || force) {
					Value<String> oldValue = this.serviceType;
					String val = readServiceType();
					this.serviceType = new Value<String>(this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords(val));
					this.serviceType.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVICE_TYPE);
	
					if (oldValue != null) {
						if (this.serviceType.equals(oldValue)) {
							this.serviceType = oldValue;
						}
						if (this.serviceType != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SERVICE_TYPE);
						}
					}
				}
			}
			else if (property == PROP_TASK_HUNG_THRESHOLD) {
				if (this.taskHungThreshold != null || force) {
					Value<Integer> oldValue = this.taskHungThreshold;
					String val = readTaskHungThreshold();
					this.taskHungThreshold = new Value<Integer>(this, PROP_TASK_HUNG_THRESHOLD, PROP_TASK_HUNG_THRESHOLD.encodeKeywords(val));
					this.taskHungThreshold.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TASK_HUNG_THRESHOLD);
	
					if (oldValue != null) {
						if (this.taskHungThreshold.equals(oldValue)) {
							this.taskHungThreshold = oldValue;
						}
						if (this.taskHungThreshold != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_TASK_HUNG_THRESHOLD);
						}
					}
				}
			}
			else if (property == PROP_TASK_HUNG_THRESHOLD_UNIT) {
				if (this.taskHungThresholdUnit != null || force) {
					Value<RefreshUnit> oldValue = this.taskHungThresholdUnit;
					String val = readTaskHungThresholdUnit();
					this.taskHungThresholdUnit = new Value<RefreshUnit>(this, PROP_TASK_HUNG_THRESHOLD_UNIT, PROP_TASK_HUNG_THRESHOLD_UNIT.encodeKeywords(val));
					this.taskHungThresholdUnit.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TASK_HUNG_THRESHOLD_UNIT);
	
					if (oldValue != null) {
						if (this.taskHungThresholdUnit.equals(oldValue)) {
							this.taskHungThresholdUnit = oldValue;
						}
						if (this.taskHungThresholdUnit != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_TASK_HUNG_THRESHOLD_UNIT);
						}
					}
				}
			}
			else if (property == PROP_TASK_TIMEOUT) {
				if (this.taskTimeout != null || force) {
					Value<Integer> oldValue = this.taskTimeout;
					String val = readTaskTimeout();
					this.taskTimeout = new Value<Integer>(this, PROP_TASK_TIMEOUT, PROP_TASK_TIMEOUT.encodeKeywords(val));
					this.taskTimeout.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TASK_TIMEOUT);
	
					if (oldValue != null) {
						if (this.taskTimeout.equals(oldValue)) {
							this.taskTimeout = oldValue;
						}
						if (this.taskTimeout != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_TASK_TIMEOUT);
						}
					}
				}
			}
			else if (property == PROP_TASK_TIMEOUT_UNIT) {
				if (this.taskTimeoutUnit != null || force) {
					Value<RefreshUnit> oldValue = this.taskTimeoutUnit;
					String val = readTaskTimeoutUnit();
					this.taskTimeoutUnit = new Value<RefreshUnit>(this, PROP_TASK_TIMEOUT_UNIT, PROP_TASK_TIMEOUT_UNIT.encodeKeywords(val));
					this.taskTimeoutUnit.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TASK_TIMEOUT_UNIT);
	
					if (oldValue != null) {
						if (this.taskTimeoutUnit.equals(oldValue)) {
							this.taskTimeoutUnit = oldValue;
						}
						if (this.taskTimeoutUnit != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_TASK_TIMEOUT_UNIT);
						}
					}
				}
			}
			else if (property == PROP_THREAD_COUNT) {
				if (this.threadCount != null || force) {
					Value<Integer> oldValue = this.threadCount;
					String val = readThreadCount();
					this.threadCount = new Value<Integer>(this, PROP_THREAD_COUNT, PROP_THREAD_COUNT.encodeKeywords(val));
					this.threadCount.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_THREAD_COUNT);
	
					if (oldValue != null) {
						if (this.threadCount.equals(oldValue)) {
							this.threadCount = oldValue;
						}
						if (this.threadCount != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_THREAD_COUNT);
						}
					}
				}
			}
			else if (property == PROP_USE_FILTERS) {
				// For the list, the enabled status is recomputed first, even when the list has not
				// been built.
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_USE_FILTERS);
				
				// Only a forced refresh creates the list; an unforced refresh of an unbuilt list
				// updates nothing but the enabled status.
				if (this.useFilters == null && force) {
					this.useFilters = initUseFilters();
				}
				
				if (this.useFilters != null) {
					// The return value is true when the list itself notified listeners.
					boolean notified = this.useFilters.refresh();
					
					// Prevents a second event: the element notifies about an enabled-status change
					// only when the list's refresh stayed silent.
					if (! notified && propertyEnabledStatusChanged) {
						notifyPropertyChangeListeners(PROP_USE_FILTERS);
					}
				}
			}

		}
	}

	/**
	 * Validation and removal run under the model lock; the parent is informed afterwards, outside
	 * the lock.
	 */
	public void remove() {
		synchronized (this.model) {
			// validateEdit comes before doRemove, so nothing is removed before the edit check
			// runs.
			validateEdit();

			doRemove();
		}

		final IModelParticle parent = getParent();

		if (parent != null) {
			// A list parent receives a removal event. Any other parent is cast to IModelElement
			// and refreshes the property that held this element, rereading its store.
			if (parent instanceof ModelElementList<?>) {
				((ModelElementList<?>) parent).handleElementRemovedEvent();
			}
			else {
				((IModelElement) parent).refresh(getParentProperty());
			}
		}
	}

	/**
	 * Called under the model lock and after validateEdit; it deletes this element's stored data.
	 */
	protected abstract void doRemove();

}
