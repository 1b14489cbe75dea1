/*
 * Keeps an in-memory view of one service-invocation element's settings as Sapphire values, while a
 * subclass supplies the storage through the abstract read, write, initUseFilters and doRemove
 * methods. Each value property has a cache field that stays null until its getter forces a
 * refresh. refreshProperty then reads the raw text from the subclass, wraps it in a Value, and
 * notifies listeners when the text or the enabled status changed. String setters normalize their
 * input, force-load the current value, and call validateEdit and the subclass writer only when the
 * text differs; typed setters serialize their argument and delegate to the String setter. All
 * cache reads and writes hold the lock on the shared model object, so a refresh and a set on this
 * element cannot interleave.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceInvocation;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Concrete subclasses implement one reader and one writer per value property, plus initUseFilters
 * for the filter list and doRemove for deletion; this class does no storage I/O of its own.
 */
public abstract class ServiceInvocationStub extends ModelElement implements IServiceInvocation
{

	/**
	 * Each cached Value is null until first requested. An unforced refreshProperty rebuilds only a
	 * non-null field, so a property nobody has read is never loaded by an unforced refresh.
	 */
	private Value<Long> guardianTimeout = null;

	private Value<RefreshUnit> guardianTimeoutUnit = null;

	private Value<JavaTypeName> memberListenerClassName = null;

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
	 * Unlike the value fields, this list is created by initUseFilters and then refreshed in place
	 * rather than replaced on each reload.
	 */
	private ModelElementList<IFilterName> useFilters = null;

	/**
	 * Passes the element type and the owning particle and property up to ModelElement; no property
	 * is loaded here, so construction triggers no subclass reads.
	 */
	public ServiceInvocationStub( final IModelParticle parent, final ModelProperty parentProperty )
	{
		super( TYPE, parent, parentProperty );
	}

	/**
	 * Returns the raw stored text, or null when absent; refreshProperty applies encodeKeywords to
	 * whatever this returns before wrapping it in a Value.
	 */
	protected abstract String readGuardianTimeout( );

	@Override
	public Value<Long> getGuardianTimeout( )
	{
		// Lazy load: the first call forces a refresh that fills the field, and later calls return
		// the cached Value until a reload replaces it with one whose text differs.
		synchronized( this.model )
		{
			if( this.guardianTimeout == null )
			{
				refresh( PROP_GUARDIAN_TIMEOUT, true );
			}

			return this.guardianTimeout;
		}
	}

	@Override
	public void setGuardianTimeout( String value )
	{
		synchronized( this.model )
		{
			// Empty text is treated like null, so clearing a form field and passing null both
			// reach the writer as null.
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			// decodeKeywords is the counterpart of the encodeKeywords applied on read, and the
			// comparison below uses this decoded form.
			value = PROP_GUARDIAN_TIMEOUT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_GUARDIAN_TIMEOUT, true );

			// The forced refresh above guarantees the field is non-null here even on the very
			// first call. Because stored text is compared to the decoded input, setting "30" when
			// "30" is already stored skips both validateEdit and the write, and no event fires.
			if( !equal( this.guardianTimeout.getText( false ), value ) )
			{
				// validateEdit runs before the write, so a refused edit leaves storage untouched;
				// the unforced refresh then re-reads what the writer stored and fires an event
				// because the text changed.
				validateEdit( );
				writeGuardianTimeout( value );
				refresh( PROP_GUARDIAN_TIMEOUT, false );
			}
		}
	}

	/**
	 * Receives decoded text, or null when the caller passed null or an empty string, which clears
	 * the property.
	 */
	protected abstract void writeGuardianTimeout( String value );

	@Override
	public void setGuardianTimeout( final Long value )
	{
		// A null argument becomes a null string and clears the property through the String setter;
		// any other value becomes its text form from the element's ValueSerializationService.
		setGuardianTimeout( value != null
			? service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT,
				value ) : null );
	}

	/**
	 * Same contract as the other readers: raw stored text, or null when nothing is stored.
	 */
	protected abstract String readGuardianTimeoutUnit( );

	@Override
	public Value<RefreshUnit> getGuardianTimeoutUnit( )
	{
		synchronized( this.model )
		{
			// The unit is cached and refreshed separately from the timeout itself, so loading or
			// changing one never reloads the other.
			if( this.guardianTimeoutUnit == null )
			{
				refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );
			}

			return this.guardianTimeoutUnit;
		}
	}

	@Override
	public void setGuardianTimeoutUnit( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_GUARDIAN_TIMEOUT_UNIT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );

			// Unit text is compared like any other text, so only a real change in the stored unit
			// leads to a write.
			if( !equal( this.guardianTimeoutUnit.getText( false ), value ) )
			{
				validateEdit( );
				writeGuardianTimeoutUnit( value );
				refresh( PROP_GUARDIAN_TIMEOUT_UNIT, false );
			}
		}
	}

	protected abstract void writeGuardianTimeoutUnit( String value );

	@Override
	public void setGuardianTimeoutUnit( final RefreshUnit value )
	{
		// The unit value is turned into text by the same serialization service, and that text is
		// what the String setter compares and stores.
		setGuardianTimeoutUnit( value != null
			? service( ValueSerializationService.class ).encode(
				PROP_GUARDIAN_TIMEOUT_UNIT, value ) : null );
	}

	protected abstract String readMemberListenerClassName( );

	@Override
	public Value<JavaTypeName> getMemberListenerClassName( )
	{
		synchronized( this.model )
		{
			// First access forces the load; later calls return the cached class-name Value.
			if( this.memberListenerClassName == null )
			{
				refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );
			}

			return this.memberListenerClassName;
		}
	}

	@Override
	public void setMemberListenerClassName( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_MEMBER_LISTENER_CLASS_NAME.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );

			// Class names are compared as plain text, so any difference in the text, not just a
			// different type, leads to a write.
			if( !equal( this.memberListenerClassName.getText( false ), value ) )
			{
				validateEdit( );
				writeMemberListenerClassName( value );
				refresh( PROP_MEMBER_LISTENER_CLASS_NAME, false );
			}
		}
	}

	protected abstract void writeMemberListenerClassName( String value );

	/**
	 * Serializes the JavaTypeName to text and defers to the String setter, so a null name clears
	 * the property.
	 */
	public void setMemberListenerClassName( final JavaTypeName value )
	{
		setMemberListenerClassName( value != null
			? service( ValueSerializationService.class ).encode(
				PROP_MEMBER_LISTENER_CLASS_NAME, value ) : null );
	}

	protected abstract String readRequestTimeout( );

	@Override
	public Value<Long> getRequestTimeout( )
	{
		synchronized( this.model )
		{
			// Same lazy load as the other getters, here for the request timeout.
			if( this.requestTimeout == null )
			{
				refresh( PROP_REQUEST_TIMEOUT, true );
			}

			return this.requestTimeout;
		}
	}

	@Override
	public void setRequestTimeout( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_REQUEST_TIMEOUT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_REQUEST_TIMEOUT, true );

			// Equal text means no validateEdit, no write and no event; for example, setting ""
			// when nothing is stored compares null with null and returns quietly.
			if( !equal( this.requestTimeout.getText( false ), value ) )
			{
				validateEdit( );
				writeRequestTimeout( value );
				refresh( PROP_REQUEST_TIMEOUT, false );
			}
		}
	}

	protected abstract void writeRequestTimeout( String value );

	@Override
	public void setRequestTimeout( final Long value )
	{
		// Typed entry point: the Long is serialized, and the String setter does the comparison and
		// the write.
		setRequestTimeout( value != null
			? service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT,
				value ) : null );
	}

	protected abstract String readRequestTimeoutUnit( );

	@Override
	public Value<RefreshUnit> getRequestTimeoutUnit( )
	{
		synchronized( this.model )
		{
			if( this.requestTimeoutUnit == null )
			{
				refresh( PROP_REQUEST_TIMEOUT_UNIT, true );
			}

			return this.requestTimeoutUnit;
		}
	}

	@Override
	public void setRequestTimeoutUnit( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_REQUEST_TIMEOUT_UNIT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_REQUEST_TIMEOUT_UNIT, true );

			// Applies the same compare-before-write rule to the request timeout unit.
			if( !equal( this.requestTimeoutUnit.getText( false ), value ) )
			{
				validateEdit( );
				writeRequestTimeoutUnit( value );
				refresh( PROP_REQUEST_TIMEOUT_UNIT, false );
			}
		}
	}

	protected abstract void writeRequestTimeoutUnit( String value );

	@Override
	public void setRequestTimeoutUnit( final RefreshUnit value )
	{
		setRequestTimeoutUnit( value != null
			? service( ValueSerializationService.class ).encode(
				PROP_REQUEST_TIMEOUT_UNIT, value ) : null );
	}

	protected abstract String readSerializer( );

	@Override
	public Value<String> getSerializer( )
	{
		synchronized( this.model )
		{
			if( this.serializer == null )
			{
				// The serializer is cached like the other string properties and loaded on first
				// access.
				refresh( PROP_SERIALIZER, true );
			}

			return this.serializer;
		}
	}

	/**
	 * Only a String form exists for this property, so callers pass the text directly with no
	 * serialization step.
	 */
	@Override
	public void setSerializer( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_SERIALIZER.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_SERIALIZER, true );

			// The serializer text is written only when it differs from what is stored after the
			// forced reload.
			if( !equal( this.serializer.getText( false ), value ) )
			{
				validateEdit( );
				writeSerializer( value );
				refresh( PROP_SERIALIZER, false );
			}
		}
	}

	protected abstract void writeSerializer( String value );

	protected abstract String readServiceComponent( );

	@Override
	public Value<String> getServiceComponent( )
	{
		synchronized( this.model )
		{
			// First access forces the service component text to load from the subclass.
			if( this.serviceComponent == null )
			{
				refresh( PROP_SERVICE_COMPONENT, true );
			}

			return this.serviceComponent;
		}
	}

	/**
	 * String-only setter, like the serializer: text goes through empty-to-null and keyword
	 * decoding, with no typed overload.
	 */
	@Override
	public void setServiceComponent( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_SERVICE_COMPONENT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_SERVICE_COMPONENT, true );

			if( !equal( this.serviceComponent.getText( false ), value ) )
			{
				validateEdit( );
				writeServiceComponent( value );
				refresh( PROP_SERVICE_COMPONENT, false );
			}
		}
	}

	protected abstract void writeServiceComponent( String value );

	protected abstract String readServiceFailurePolicy( );

	@Override
	public Value<String> getServiceFailurePolicy( )
	{
		synchronized( this.model )
		{
			// First access forces the failure policy text to load from the subclass.
			if( this.serviceFailurePolicy == null )
			{
				refresh( PROP_SERVICE_FAILURE_POLICY, true );
			}

			return this.serviceFailurePolicy;
		}
	}

	/**
	 * Same normalize, reload, compare and write sequence, with the policy stored as plain text.
	 */
	@Override
	public void setServiceFailurePolicy( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_SERVICE_FAILURE_POLICY.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_SERVICE_FAILURE_POLICY, true );

			if( !equal( this.serviceFailurePolicy.getText( false ), value ) )
			{
				validateEdit( );
				writeServiceFailurePolicy( value );
				refresh( PROP_SERVICE_FAILURE_POLICY, false );
			}
		}
	}

	protected abstract void writeServiceFailurePolicy( String value );

	protected abstract String readServiceType( );

	@Override
	public Value<String> getServiceType( )
	{
		synchronized( this.model )
		{
			// First access forces the service type text to load from the subclass.
			if( this.serviceType == null )
			{
				refresh( PROP_SERVICE_TYPE, true );
			}

			return this.serviceType;
		}
	}

	/**
	 * String-only setter; the service type has no typed overload, so any text the caller supplies
	 * is compared and stored as is.
	 */
	@Override
	public void setServiceType( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_SERVICE_TYPE.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_SERVICE_TYPE, true );

			if( !equal( this.serviceType.getText( false ), value ) )
			{
				validateEdit( );
				writeServiceType( value );
				refresh( PROP_SERVICE_TYPE, false );
			}
		}
	}

	protected abstract void writeServiceType( String value );

	protected abstract String readTaskHungThreshold( );

	@Override
	public Value<Integer> getTaskHungThreshold( )
	{
		synchronized( this.model )
		{
			// The threshold is an Integer property, but like every property here it is stored and
			// compared as text.
			if( this.taskHungThreshold == null )
			{
				refresh( PROP_TASK_HUNG_THRESHOLD, true );
			}

			return this.taskHungThreshold;
		}
	}

	@Override
	public void setTaskHungThreshold( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_TASK_HUNG_THRESHOLD.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_TASK_HUNG_THRESHOLD, true );

			// Only a change in the threshold text reaches validateEdit and the writer.
			if( !equal( this.taskHungThreshold.getText( false ), value ) )
			{
				validateEdit( );
				writeTaskHungThreshold( value );
				refresh( PROP_TASK_HUNG_THRESHOLD, false );
			}
		}
	}

	protected abstract void writeTaskHungThreshold( String value );

	@Override
	public void setTaskHungThreshold( final Integer value )
	{
		// The Integer is serialized to text before the comparison, so passing the number that is
		// already stored causes no write.
		setTaskHungThreshold( value != null
			? service( ValueSerializationService.class ).encode( PROP_TASK_HUNG_THRESHOLD,
				value ) : null );
	}

	protected abstract String readTaskHungThresholdUnit( );

	@Override
	public Value<RefreshUnit> getTaskHungThresholdUnit( )
	{
		synchronized( this.model )
		{
			if( this.taskHungThresholdUnit == null )
			{
				// First access forces the threshold unit to load.
				refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, true );
			}

			return this.taskHungThresholdUnit;
		}
	}

	@Override
	public void setTaskHungThresholdUnit( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_TASK_HUNG_THRESHOLD_UNIT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, true );

			if( !equal( this.taskHungThresholdUnit.getText( false ), value ) )
			{
				validateEdit( );
				writeTaskHungThresholdUnit( value );
				refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, false );
			}
		}
	}

	protected abstract void writeTaskHungThresholdUnit( String value );

	@Override
	public void setTaskHungThresholdUnit( final RefreshUnit value )
	{
		setTaskHungThresholdUnit( value != null
			? service( ValueSerializationService.class ).encode(
				PROP_TASK_HUNG_THRESHOLD_UNIT, value ) : null );
	}

	protected abstract String readTaskTimeout( );

	@Override
	public Value<Integer> getTaskTimeout( )
	{
		synchronized( this.model )
		{
			// First access forces the task timeout to load.
			if( this.taskTimeout == null )
			{
				refresh( PROP_TASK_TIMEOUT, true );
			}

			return this.taskTimeout;
		}
	}

	@Override
	public void setTaskTimeout( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_TASK_TIMEOUT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_TASK_TIMEOUT, true );

			// Same compare-before-write sequence as the other timeouts; an unchanged value causes
			// no edit check.
			if( !equal( this.taskTimeout.getText( false ), value ) )
			{
				validateEdit( );
				writeTaskTimeout( value );
				refresh( PROP_TASK_TIMEOUT, false );
			}
		}
	}

	protected abstract void writeTaskTimeout( String value );

	@Override
	public void setTaskTimeout( final Integer value )
	{
		// A null Integer clears the task timeout; any other value is serialized first.
		setTaskTimeout( value != null
			? service( ValueSerializationService.class ).encode( PROP_TASK_TIMEOUT, value )
			: null );
	}

	protected abstract String readTaskTimeoutUnit( );

	@Override
	public Value<RefreshUnit> getTaskTimeoutUnit( )
	{
		synchronized( this.model )
		{
			if( this.taskTimeoutUnit == null )
			{
				refresh( PROP_TASK_TIMEOUT_UNIT, true );
			}

			return this.taskTimeoutUnit;
		}
	}

	@Override
	public void setTaskTimeoutUnit( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_TASK_TIMEOUT_UNIT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_TASK_TIMEOUT_UNIT, true );

			// Unit text is compared after decoding, so only a real change triggers a write and an
			// event.
			if( !equal( this.taskTimeoutUnit.getText( false ), value ) )
			{
				validateEdit( );
				writeTaskTimeoutUnit( value );
				refresh( PROP_TASK_TIMEOUT_UNIT, false );
			}
		}
	}

	protected abstract void writeTaskTimeoutUnit( String value );

	@Override
	public void setTaskTimeoutUnit( final RefreshUnit value )
	{
		setTaskTimeoutUnit( value != null
			? service( ValueSerializationService.class ).encode( PROP_TASK_TIMEOUT_UNIT,
				value ) : null );
	}

	protected abstract String readThreadCount( );

	@Override
	public Value<Integer> getThreadCount( )
	{
		synchronized( this.model )
		{
			// First access forces the thread count to load.
			if( this.threadCount == null )
			{
				refresh( PROP_THREAD_COUNT, true );
			}

			return this.threadCount;
		}
	}

	@Override
	public void setThreadCount( String value )
	{
		synchronized( this.model )
		{
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}

			value = PROP_THREAD_COUNT.decodeKeywords( value );

			// Force the client to read in the current value before setting it.

			refresh( PROP_THREAD_COUNT, true );

			// A write happens only when the thread count text changes, and the unforced refresh
			// afterwards fires the event.
			if( !equal( this.threadCount.getText( false ), value ) )
			{
				validateEdit( );
				writeThreadCount( value );
				refresh( PROP_THREAD_COUNT, false );
			}
		}
	}

	protected abstract void writeThreadCount( String value );

	@Override
	public void setThreadCount( final Integer value )
	{
		// Serializes the Integer through the same service; null clears the thread count.
		setThreadCount( value != null
			? service( ValueSerializationService.class ).encode( PROP_THREAD_COUNT, value )
			: null );
	}

	@Override
	public ModelElementList<IFilterName> getUseFilters( )
	{
		synchronized( this.model )
		{
			if( this.useFilters == null )
			{
				refresh( PROP_USE_FILTERS, true );
			}

			return this.useFilters;
		}
	}

	/**
	 * Called from refreshProperty only while the list field is still null and a forced refresh
	 * arrives.
	 */
	protected abstract ModelElementList<IFilterName> initUseFilters( );

	/**
	 * Dispatches on the refined property by identity against the PROP constants, and a property
	 * that matches none of them is ignored. force loads a property that was never read, while an
	 * unforced call only re-reads properties that are already cached.
	 */
	protected void refreshProperty( ModelProperty property, final boolean force )
	{
		synchronized( this.model )
		{
			// The incoming property is refined against this element first, and the == checks below
			// run on that refined property.
			property = property.refine( this );

			if( property == PROP_GUARDIAN_TIMEOUT )
			{
				// Skipping an uncached property when not forced keeps unforced refreshes from
				// reading values no caller has asked for.
				if( this.guardianTimeout != null || force )
				{
					final Value<Long> oldValue = this.guardianTimeout;
					final String val = readGuardianTimeout( );
					// A new Value is always built from freshly read text and initialized before it
					// is compared with the old one.
					this.guardianTimeout = new Value<Long>( this, PROP_GUARDIAN_TIMEOUT, PROP_GUARDIAN_TIMEOUT
						.encodeKeywords( val ) );
					this.guardianTimeout.init( );
					// Enabled status is recomputed on every reload, so a change there is enough on
					// its own to fire an event.
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT );

					// A null oldValue means this is the first load: the new Value stays and no
					// event fires.
					if( oldValue != null )
					{
						// Worked case: the stored text stays "30", so the new Value equals the old
						// one, the old instance is restored, and an event fires only if the
						// enabled status flipped. If the text goes from "30" to "45", the new
						// instance is kept and an event fires.
						if( this.guardianTimeout.equals( oldValue ) )
						{
							// Restoring the old instance keeps the Value callers already hold
							// identical to the cached one, which the != test below depends on.
							this.guardianTimeout = oldValue;
						}

						if( this.guardianTimeout != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT );
						}
					}
				}
			}
			else if( property == PROP_GUARDIAN_TIMEOUT_UNIT )
			{
				if( this.guardianTimeoutUnit != null || force )
				{
					// Same reload sequence as the guardian timeout, applied to its separately
					// cached unit.
					final Value<RefreshUnit> oldValue = this.guardianTimeoutUnit;
					final String val = readGuardianTimeoutUnit( );
					this.guardianTimeoutUnit = new Value<RefreshUnit>( this, PROP_GUARDIAN_TIMEOUT_UNIT, PROP_GUARDIAN_TIMEOUT_UNIT
						.encodeKeywords( val ) );
					this.guardianTimeoutUnit.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT_UNIT );

					if( oldValue != null )
					{
						if( this.guardianTimeoutUnit.equals( oldValue ) )
						{
							this.guardianTimeoutUnit = oldValue;
						}

						if( this.guardianTimeoutUnit != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT_UNIT );
						}
					}
				}
			}
			else if( property == PROP_MEMBER_LISTENER_CLASS_NAME )
			{
				if( this.memberListenerClassName != null || force )
				{
					// Reload for the class name: read, encode keywords, wrap, then keep the old
					// instance when equal.
					final Value<JavaTypeName> oldValue = this.memberListenerClassName;
					final String val = readMemberListenerClassName( );
					this.memberListenerClassName = new Value<JavaTypeName>( this, PROP_MEMBER_LISTENER_CLASS_NAME,
						PROP_MEMBER_LISTENER_CLASS_NAME.encodeKeywords( val ) );
					this.memberListenerClassName.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MEMBER_LISTENER_CLASS_NAME );

					if( oldValue != null )
					{
						if( this.memberListenerClassName.equals( oldValue ) )
						{
							this.memberListenerClassName = oldValue;
						}

						if( this.memberListenerClassName != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_MEMBER_LISTENER_CLASS_NAME );
						}
					}
				}
			}
			else if( property == PROP_REQUEST_TIMEOUT )
			{
				if( this.requestTimeout != null || force )
				{
					// Request timeout reload follows the same equal-means-reuse rule, so an
					// unchanged text fires no event.
					final Value<Long> oldValue = this.requestTimeout;
					final String val = readRequestTimeout( );
					this.requestTimeout = new Value<Long>( this, PROP_REQUEST_TIMEOUT, PROP_REQUEST_TIMEOUT
						.encodeKeywords( val ) );
					this.requestTimeout.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REQUEST_TIMEOUT );

					if( oldValue != null )
					{
						if( this.requestTimeout.equals( oldValue ) )
						{
							this.requestTimeout = oldValue;
						}

						if( this.requestTimeout != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_REQUEST_TIMEOUT );
						}
					}
				}
			}
			else if( property == PROP_REQUEST_TIMEOUT_UNIT )
			{
				if( this.requestTimeoutUnit != null || force )
				{
					// Same reload for the request timeout unit.
					final Value<RefreshUnit> oldValue = this.requestTimeoutUnit;
					final String val = readRequestTimeoutUnit( );
					this.requestTimeoutUnit = new Value<RefreshUnit>( this, PROP_REQUEST_TIMEOUT_UNIT, PROP_REQUEST_TIMEOUT_UNIT
						.encodeKeywords( val ) );
					this.requestTimeoutUnit.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REQUEST_TIMEOUT_UNIT );

					if( oldValue != null )
					{
						if( this.requestTimeoutUnit.equals( oldValue ) )
						{
							this.requestTimeoutUnit = oldValue;
						}

						if( this.requestTimeoutUnit != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_REQUEST_TIMEOUT_UNIT );
						}
					}
				}
			}
			else if( property == PROP_SERIALIZER )
			{
				if( this.serializer != null || force )
				{
					// The serializer text is reloaded and compared like the other string
					// properties.
					final Value<String> oldValue = this.serializer;
					final String val = readSerializer( );
					this.serializer = new Value<String>( this, PROP_SERIALIZER, PROP_SERIALIZER.encodeKeywords( val ) );
					this.serializer.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERIALIZER );

					if( oldValue != null )
					{
						if( this.serializer.equals( oldValue ) )
						{
							this.serializer = oldValue;
						}

						if( this.serializer != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_SERIALIZER );
						}
					}
				}
			}
			else if( property == PROP_SERVICE_COMPONENT )
			{
				if( this.serviceComponent != null || force )
				{
					// Same reload for the service component text.
					final Value<String> oldValue = this.serviceComponent;
					final String val = readServiceComponent( );
					this.serviceComponent = new Value<String>( this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT
						.encodeKeywords( val ) );
					this.serviceComponent.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_COMPONENT );

					if( oldValue != null )
					{
						if( this.serviceComponent.equals( oldValue ) )
						{
							this.serviceComponent = oldValue;
						}

						if( this.serviceComponent != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_SERVICE_COMPONENT );
						}
					}
				}
			}
			else if( property == PROP_SERVICE_FAILURE_POLICY )
			{
				if( this.serviceFailurePolicy != null || force )
				{
					// Same reload for the failure policy text.
					final Value<String> oldValue = this.serviceFailurePolicy;
					final String val = readServiceFailurePolicy( );
					this.serviceFailurePolicy = new Value<String>( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY
						.encodeKeywords( val ) );
					this.serviceFailurePolicy.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_FAILURE_POLICY );

					if( oldValue != null )
					{
						if( this.serviceFailurePolicy.equals( oldValue ) )
						{
							this.serviceFailurePolicy = oldValue;
						}

						if( this.serviceFailurePolicy != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_SERVICE_FAILURE_POLICY );
						}
					}
				}
			}
			else if( property == PROP_SERVICE_TYPE )
			{
				if( this.serviceType != null || force )
				{
					// Same reload for the service type text.
					final Value<String> oldValue = this.serviceType;
					final String val = readServiceType( );
					this.serviceType = new Value<String>( this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords( val ) );
					this.serviceType.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_TYPE );

					if( oldValue != null )
					{
						if( this.serviceType.equals( oldValue ) )
						{
							this.serviceType = oldValue;
						}

						if( this.serviceType != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_SERVICE_TYPE );
						}
					}
				}
			}
			else if( property == PROP_TASK_HUNG_THRESHOLD )
			{
				if( this.taskHungThreshold != null || force )
				{
					// The threshold reload builds an Integer-typed Value from the encoded text;
					// equality decides reuse and notification.
					final Value<Integer> oldValue = this.taskHungThreshold;
					final String val = readTaskHungThreshold( );
					this.taskHungThreshold = new Value<Integer>( this, PROP_TASK_HUNG_THRESHOLD, PROP_TASK_HUNG_THRESHOLD
						.encodeKeywords( val ) );
					this.taskHungThreshold.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_HUNG_THRESHOLD );

					if( oldValue != null )
					{
						if( this.taskHungThreshold.equals( oldValue ) )
						{
							this.taskHungThreshold = oldValue;
						}

						if( this.taskHungThreshold != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_TASK_HUNG_THRESHOLD );
						}
					}
				}
			}
			else if( property == PROP_TASK_HUNG_THRESHOLD_UNIT )
			{
				if( this.taskHungThresholdUnit != null || force )
				{
					// Same reload for the threshold unit.
					final Value<RefreshUnit> oldValue = this.taskHungThresholdUnit;
					final String val = readTaskHungThresholdUnit( );
					this.taskHungThresholdUnit = new Value<RefreshUnit>( this, PROP_TASK_HUNG_THRESHOLD_UNIT,
						PROP_TASK_HUNG_THRESHOLD_UNIT.encodeKeywords( val ) );
					this.taskHungThresholdUnit.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_HUNG_THRESHOLD_UNIT );

					if( oldValue != null )
					{
						if( this.taskHungThresholdUnit.equals( oldValue ) )
						{
							this.taskHungThresholdUnit = oldValue;
						}

						if( this.taskHungThresholdUnit != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_TASK_HUNG_THRESHOLD_UNIT );
						}
					}
				}
			}
			else if( property == PROP_TASK_TIMEOUT )
			{
				if( this.taskTimeout != null || force )
				{
					// Same reload for the task timeout.
					final Value<Integer> oldValue = this.taskTimeout;
					final String val = readTaskTimeout( );
					this.taskTimeout = new Value<Integer>( this, PROP_TASK_TIMEOUT, PROP_TASK_TIMEOUT.encodeKeywords( val ) );
					this.taskTimeout.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_TIMEOUT );

					if( oldValue != null )
					{
						if( this.taskTimeout.equals( oldValue ) )
						{
							this.taskTimeout = oldValue;
						}

						if( this.taskTimeout != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_TASK_TIMEOUT );
						}
					}
				}
			}
			else if( property == PROP_TASK_TIMEOUT_UNIT )
			{
				if( this.taskTimeoutUnit != null || force )
				{
					// Same reload for the task timeout unit.
					final Value<RefreshUnit> oldValue = this.taskTimeoutUnit;
					final String val = readTaskTimeoutUnit( );
					this.taskTimeoutUnit = new Value<RefreshUnit>( this, PROP_TASK_TIMEOUT_UNIT, PROP_TASK_TIMEOUT_UNIT
						.encodeKeywords( val ) );
					this.taskTimeoutUnit.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_TIMEOUT_UNIT );

					if( oldValue != null )
					{
						if( this.taskTimeoutUnit.equals( oldValue ) )
						{
							this.taskTimeoutUnit = oldValue;
						}

						if( this.taskTimeoutUnit != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_TASK_TIMEOUT_UNIT );
						}
					}
				}
			}
			else if( property == PROP_THREAD_COUNT )
			{
				if( this.threadCount != null || force )
				{
					// Same reload for the thread count; the first load fires no event, as in every
					// other branch.
					final Value<Integer> oldValue = this.threadCount;
					final String val = readThreadCount( );
					this.threadCount = new Value<Integer>( this, PROP_THREAD_COUNT, PROP_THREAD_COUNT.encodeKeywords( val ) );
					this.threadCount.init( );
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_THREAD_COUNT );

					if( oldValue != null )
					{
						if( this.threadCount.equals( oldValue ) )
						{
							this.threadCount = oldValue;
						}

						if( this.threadCount != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_THREAD_COUNT );
						}
					}
				}
			}
			else if( property == PROP_USE_FILTERS )
			{
				// The enabled status is updated first, even while the list has not been created,
				// so it is current when the list is later built.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_USE_FILTERS );

				// Only a forced refresh creates the list; an unforced refresh on an uncreated list
				// does nothing beyond the enabled-status update.
				if( this.useFilters == null && force )
				{
					this.useFilters = initUseFilters( );
				}

				if( this.useFilters != null )
				{
					// The list's own refresh reports whether it already fired an event. The
					// element fires one only if the list did not and the enabled status changed,
					// so listeners get a single notification instead of two.
					final boolean notified = this.useFilters.refresh( );

					if( !notified && propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_USE_FILTERS );
					}
				}
			}
		}
	}

	/**
	 * Deletes this element from storage, then tells the parent to update its view of the property
	 * that held it.
	 */
	public void remove( )
	{
		synchronized( this.model )
		{
			// validateEdit runs before doRemove, so a refused edit leaves the element in storage.
			validateEdit( );
			doRemove( );
		}

		// Parent notification happens after the lock on the model has been released.
		final IModelParticle parent = getParent( );

		if( parent != null )
		{
			// A list parent handles the removal through its own event. Any other non-null parent
			// is cast to IModelElement and asked to refresh the property that held this element,
			// so it must implement that interface.
			if( parent instanceof ModelElementList )
			{
				( (ModelElementList<?>) parent ).handleElementRemovedEvent( );
			}
			else
			{
				( (IModelElement) parent ).refresh( getParentProperty( ) );
			}
		}
	}

	/**
	 * Removes this element's backing data; it is called from remove, under the model lock, after
	 * validateEdit.
	 */
	protected abstract void doRemove( );

}
