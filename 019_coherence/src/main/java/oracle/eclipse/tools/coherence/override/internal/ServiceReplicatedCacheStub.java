/*
 * Serves as an abstract Sapphire model element for replicated-cache service settings. Each scalar
 * property is kept as a lazily read Value, and a subclass supplies the raw text through paired
 * read and write hooks, the filter list through initUseFilters, and the deletion step through
 * doRemove. Getters force a refresh on first access, which relies on ModelElement.refresh to reach
 * refreshProperty, where the text is read, wrapped and cached. Setters normalize the text, force a
 * read so they compare against storage, and only on a difference validate, write and re-read, so
 * listeners hear of the change. Every getter, setter and refresh holds the lock of the shared
 * model object, so all elements of one model serialize on one monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceReplicatedCache;
import oracle.eclipse.tools.coherence.override.LeaseGranularity;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * The class is abstract because storage is left to subclasses: they implement every read and write
 * hook, initUseFilters and doRemove, while this class keeps the cache, the edit checks and the
 * change notification.
 */
@SuppressWarnings( { "unused", "unchecked" } )

public abstract class ServiceReplicatedCacheStub

    extends ModelElement
    implements IServiceReplicatedCache
    
{
    // Each Value field caches the wrapped text last read for one property, and null means "not
    // loaded yet"; getters and refreshProperty test for null, not for an empty value, to tell the
    // two apart. Only refreshProperty ever assigns a non-null instance.
    private Value<Long> guardianTimeout;
    private Value<RefreshUnit> guardianTimeoutUnit;
    private Value<LeaseGranularity> leaseGranularity;
    private Value<JavaTypeName> memberListenerClassName;
    private Value<Boolean> mobileIssues;
    private Value<Long> requestTimeout;
    private Value<RefreshUnit> requestTimeoutUnit;
    private Value<String> serializer;
    private Value<String> serviceComponent;
    private Value<String> serviceFailurePolicy;
    private Value<String> serviceType;
    private Value<Long> standardLease;
    // Unlike the scalar fields, this list is created once and then kept; later refreshes call
    // refresh on the same list rather than replacing it, so holders of the list keep a live
    // reference.
    private ModelElementList<IFilterName> useFilters;
    
    public ServiceReplicatedCacheStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        // TYPE is passed as this element's type, together with the parent particle and the
        // property under which this element sits in that parent.
        super( TYPE, parent, parentProperty );
        
        // All caches start as null, so no read hook runs during construction, before a subclass's
        // own fields have been assigned; the first getter call or forced refresh for a property
        // performs its read.
        this.guardianTimeout = null;
        this.guardianTimeoutUnit = null;
        this.leaseGranularity = null;
        this.memberListenerClassName = null;
        this.mobileIssues = null;
        this.requestTimeout = null;
        this.requestTimeoutUnit = null;
        this.serializer = null;
        this.serviceComponent = null;
        this.serviceFailurePolicy = null;
        this.serviceType = null;
        this.standardLease = null;
        this.useFilters = null;
    }
    
    // Subclasses return the stored text of the property; refreshProperty passes it through
    // encodeKeywords before wrapping it, so this hook deals only in raw stored text.
    protected abstract String readGuardianTimeout();
    
    // The first call forces a refresh that fills the field; later calls return the cached instance
    // until a refresh replaces it. The instance is returned while the lock is held, but another
    // thread may swap it as soon as the lock is released.
    public Value<Long> getGuardianTimeout()
    {
        synchronized( this.model )
        {
            if( this.guardianTimeout == null )
            {
                refresh( PROP_GUARDIAN_TIMEOUT, true );
            }
            
            return this.guardianTimeout;
        }
    }
    
    // Example: setGuardianTimeout( "" ) is turned into null; if the stored text already reads as
    // null nothing is written and no listener fires, otherwise validateEdit runs, the hook writes,
    // and a refresh publishes the new value.
    public void setGuardianTimeout( String value )
    {
        synchronized( this.model )
        {
            // Empty text is handled exactly like null, so clearing a text field and passing null
            // take the same path through comparison and write.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_GUARDIAN_TIMEOUT.decodeKeywords( value );
            
            // Forcing the refresh guarantees the field is non-null before getText is called on it,
            // and makes the comparison run against freshly read storage instead of a possibly
            // stale cache.
            this.refresh( PROP_GUARDIAN_TIMEOUT, true );
            
            // getText( false ) is compared with the decoded input, so writing the text that is
            // already stored costs neither a validateEdit call nor a write.
            if( ! equal( this.guardianTimeout.getText( false ), value ) )
            {
                // validateEdit runs before the write; if it throws, neither the write nor the
                // refresh after it happens, so storage and cache stay as they were.
                this.validateEdit();
                this.writeGuardianTimeout( value );
                // A non-forced refresh suffices because the field was just loaded; it re-reads the
                // written text and notifies listeners when the new Value differs from the cached
                // one.
                this.refresh( PROP_GUARDIAN_TIMEOUT, false );
            }
        }
    }
    
    // Called only inside the model lock, only after validateEdit has returned, and only when the
    // text differs from what was stored.
    protected abstract void writeGuardianTimeout( String value );

    // A Long is turned into text by this element's ValueSerializationService and then takes the
    // String path, so both forms share normalization, comparison and notification; null bypasses
    // the service and is passed on unchanged.
    public void setGuardianTimeout( Long value )
    {
        this.setGuardianTimeout
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT, value )
        );
    }
    
    // Raw stored text of the guardian timeout unit; it becomes a Value<RefreshUnit> only inside
    // refreshProperty.
    protected abstract String readGuardianTimeoutUnit();
    
    // As with the timeout itself, a first call forces the read; the unit is cached separately, so
    // reading the timeout does not load the unit or the reverse.
    public Value<RefreshUnit> getGuardianTimeoutUnit()
    {
        synchronized( this.model )
        {
            if( this.guardianTimeoutUnit == null )
            {
                refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );
            }
            
            return this.guardianTimeoutUnit;
        }
    }
    
    // Timeout and unit are written independently, so changing both takes two calls, two
    // validateEdit checks and two refresh notifications.
    public void setGuardianTimeoutUnit( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_GUARDIAN_TIMEOUT_UNIT.decodeKeywords( value );
            
            this.refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );
            
            // The forced refresh just above ensures guardianTimeoutUnit is non-null here, even if
            // no getter had been called before this setter.
            if( ! equal( this.guardianTimeoutUnit.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeGuardianTimeoutUnit( value );
                this.refresh( PROP_GUARDIAN_TIMEOUT_UNIT, false );
            }
        }
    }
    
    protected abstract void writeGuardianTimeoutUnit( String value );
    
    // A RefreshUnit constant is encoded by the serialization service for
    // PROP_GUARDIAN_TIMEOUT_UNIT, so the text that reaches writeGuardianTimeoutUnit is whatever
    // that service produces for this property.
    public void setGuardianTimeoutUnit( RefreshUnit value )
    {
        this.setGuardianTimeoutUnit
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT_UNIT, value )
        );
    }
    
    // Raw stored text for the lease granularity, later wrapped as a Value<LeaseGranularity>.
    protected abstract String readLeaseGranularity();
    
    // Loads the lease granularity on first request; the returned Value keeps the same identity
    // across refreshes that read equal text.
    public Value<LeaseGranularity> getLeaseGranularity()
    {
        synchronized( this.model )
        {
            if( this.leaseGranularity == null )
            {
                refresh( PROP_LEASE_GRANULARITY, true );
            }
            
            return this.leaseGranularity;
        }
    }
    
    // Follows the same normalize, load, compare, validate, write and re-read order as the other
    // string setters; changing that order would compare against a null or stale cache.
    public void setLeaseGranularity( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_LEASE_GRANULARITY.decodeKeywords( value );
            
            this.refresh( PROP_LEASE_GRANULARITY, true );
            
            if( ! equal( this.leaseGranularity.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeLeaseGranularity( value );
                this.refresh( PROP_LEASE_GRANULARITY, false );
            }
        }
    }
    
    protected abstract void writeLeaseGranularity( String value );
    
    // Convenience overload: the enum constant is encoded to text for PROP_LEASE_GRANULARITY, then
    // handled by the String setter under the model lock.
    public void setLeaseGranularity( LeaseGranularity value )
    {
        this.setLeaseGranularity
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_LEASE_GRANULARITY, value )
        );
    }
    
    // Raw stored class name; refreshProperty wraps it as a Value<JavaTypeName>.
    protected abstract String readMemberListenerClassName();
    
    // A first call performs the read; until then memberListenerClassName stays null and a
    // non-forced refresh leaves it that way.
    public Value<JavaTypeName> getMemberListenerClassName()
    {
        synchronized( this.model )
        {
            if( this.memberListenerClassName == null )
            {
                refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );
            }
            
            return this.memberListenerClassName;
        }
    }
    
    // Any class name text is passed on to the write hook once it differs from the stored text;
    // this setter performs no check of its own on the name.
    public void setMemberListenerClassName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_MEMBER_LISTENER_CLASS_NAME.decodeKeywords( value );
            
            this.refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );
            
            if( ! equal( this.memberListenerClassName.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeMemberListenerClassName( value );
                this.refresh( PROP_MEMBER_LISTENER_CLASS_NAME, false );
            }
        }
    }
    
    protected abstract void writeMemberListenerClassName( String value );
    
    // A JavaTypeName is serialized to text first, so the typed and the String forms cannot diverge
    // in how they compare with stored text.
    public void setMemberListenerClassName( JavaTypeName value )
    {
        this.setMemberListenerClassName
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_MEMBER_LISTENER_CLASS_NAME, value )
        );
    }
    
    // Raw stored text for the flag, wrapped as a Value<Boolean> on refresh.
    protected abstract String readMobileIssues();
    
    // Lazy like the other getters; the Boolean inside the returned Value comes from the wrapped
    // text, not from this method.
    public Value<Boolean> getMobileIssues()
    {
        synchronized( this.model )
        {
            if( this.mobileIssues == null )
            {
                refresh( PROP_MOBILE_ISSUES, true );
            }
            
            return this.mobileIssues;
        }
    }
    
    // Example: with stored text present, setMobileIssues( "" ) becomes null, differs from the
    // stored text, passes validateEdit, and writeMobileIssues receives the decoded result.
    public void setMobileIssues( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_MOBILE_ISSUES.decodeKeywords( value );
            
            this.refresh( PROP_MOBILE_ISSUES, true );
            
            if( ! equal( this.mobileIssues.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeMobileIssues( value );
                this.refresh( PROP_MOBILE_ISSUES, false );
            }
        }
    }
    
    protected abstract void writeMobileIssues( String value );
    
    // A Boolean is encoded by the serialization service for PROP_MOBILE_ISSUES; null skips
    // encoding and flows into the String setter as null.
    public void setMobileIssues( Boolean value )
    {
        this.setMobileIssues
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_MOBILE_ISSUES, value )
        );
    }
    
    // Raw stored text for the request timeout, wrapped as a Value<Long>.
    protected abstract String readRequestTimeout();
    
    // The request timeout is cached on its own, independent of its unit, so each may be loaded or
    // stale without affecting the other.
    public Value<Long> getRequestTimeout()
    {
        synchronized( this.model )
        {
            if( this.requestTimeout == null )
            {
                refresh( PROP_REQUEST_TIMEOUT, true );
            }
            
            return this.requestTimeout;
        }
    }
    
    // Shares the guardian timeout's sequence; only the property constant and hooks differ, so a
    // change to the pattern must be made in every setter alike.
    public void setRequestTimeout( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_REQUEST_TIMEOUT.decodeKeywords( value );
            
            this.refresh( PROP_REQUEST_TIMEOUT, true );
            
            if( ! equal( this.requestTimeout.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeRequestTimeout( value );
                this.refresh( PROP_REQUEST_TIMEOUT, false );
            }
        }
    }
    
    protected abstract void writeRequestTimeout( String value );
    
    // A Long argument is converted through the serialization service, then compared and written as
    // text by the String form.
    public void setRequestTimeout( Long value )
    {
        this.setRequestTimeout
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT, value )
        );
    }
    
    // Raw stored text for the request timeout unit.
    protected abstract String readRequestTimeoutUnit();
    
    // Forces the read only when requestTimeoutUnit is still null; otherwise the cached instance is
    // returned as is.
    public Value<RefreshUnit> getRequestTimeoutUnit()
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
    
    // If validateEdit throws, writeRequestTimeoutUnit is never called and the cached unit is left
    // as freshly read by the forced refresh.
    public void setRequestTimeoutUnit( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_REQUEST_TIMEOUT_UNIT.decodeKeywords( value );
            
            this.refresh( PROP_REQUEST_TIMEOUT_UNIT, true );
            
            if( ! equal( this.requestTimeoutUnit.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeRequestTimeoutUnit( value );
                this.refresh( PROP_REQUEST_TIMEOUT_UNIT, false );
            }
        }
    }
    
    protected abstract void writeRequestTimeoutUnit( String value );
    
    // RefreshUnit constants are encoded per property, so the same constant may yield different
    // text here than for the guardian timeout unit if the properties are configured differently.
    public void setRequestTimeoutUnit( RefreshUnit value )
    {
        this.setRequestTimeoutUnit
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT_UNIT, value )
        );
    }
    
    // Raw stored serializer text, wrapped as a Value<String>.
    protected abstract String readSerializer();
    
    // Lazily loads the serializer on first access, then serves the cached Value.
    public Value<String> getSerializer()
    {
        synchronized( this.model )
        {
            if( this.serializer == null )
            {
                refresh( PROP_SERIALIZER, true );
            }
            
            return this.serializer;
        }
    }
    
    // Serializer is a Value<String>, so this String setter is its only setter; there is no typed
    // overload to route through the serialization service.
    public void setSerializer( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SERIALIZER.decodeKeywords( value );
            
            this.refresh( PROP_SERIALIZER, true );
            
            if( ! equal( this.serializer.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeSerializer( value );
                this.refresh( PROP_SERIALIZER, false );
            }
        }
    }
    
    protected abstract void writeSerializer( String value );
    
    // Raw stored text for the service component, wrapped as a Value<String>.
    protected abstract String readServiceComponent();
    
    // A forced refresh on first access fills serviceComponent; the cached instance is then reused
    // until the stored text changes.
    public Value<String> getServiceComponent()
    {
        synchronized( this.model )
        {
            if( this.serviceComponent == null )
            {
                refresh( PROP_SERVICE_COMPONENT, true );
            }
            
            return this.serviceComponent;
        }
    }
    
    // Only String form exists; an empty argument is stored as null rather than as empty text.
    public void setServiceComponent( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SERVICE_COMPONENT.decodeKeywords( value );
            
            this.refresh( PROP_SERVICE_COMPONENT, true );
            
            if( ! equal( this.serviceComponent.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeServiceComponent( value );
                this.refresh( PROP_SERVICE_COMPONENT, false );
            }
        }
    }
    
    protected abstract void writeServiceComponent( String value );
    
    // Raw stored failure policy text, wrapped as a Value<String>.
    protected abstract String readServiceFailurePolicy();
    
    // Lazily loads the failure policy; a plain refresh before the first getter call does not load
    // it.
    public Value<String> getServiceFailurePolicy()
    {
        synchronized( this.model )
        {
            if( this.serviceFailurePolicy == null )
            {
                refresh( PROP_SERVICE_FAILURE_POLICY, true );
            }
            
            return this.serviceFailurePolicy;
        }
    }
    
    // Any text is accepted here; only validateEdit can stop the write, and only when the text
    // differs from storage.
    public void setServiceFailurePolicy( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SERVICE_FAILURE_POLICY.decodeKeywords( value );
            
            this.refresh( PROP_SERVICE_FAILURE_POLICY, true );
            
            if( ! equal( this.serviceFailurePolicy.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeServiceFailurePolicy( value );
                this.refresh( PROP_SERVICE_FAILURE_POLICY, false );
            }
        }
    }
    
    protected abstract void writeServiceFailurePolicy( String value );
    
    // Raw stored service type text, wrapped as a Value<String>.
    protected abstract String readServiceType();
    
    // Returns the cached service type, reading it first if no refresh has filled it yet.
    public Value<String> getServiceType()
    {
        synchronized( this.model )
        {
            if( this.serviceType == null )
            {
                refresh( PROP_SERVICE_TYPE, true );
            }
            
            return this.serviceType;
        }
    }
    
    // String-only setter; a write followed by a refresh that reads equal text leaves listeners
    // unnotified, because the old instance is kept.
    public void setServiceType( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SERVICE_TYPE.decodeKeywords( value );
            
            this.refresh( PROP_SERVICE_TYPE, true );
            
            if( ! equal( this.serviceType.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeServiceType( value );
                this.refresh( PROP_SERVICE_TYPE, false );
            }
        }
    }
    
    protected abstract void writeServiceType( String value );
    
    // Raw stored standard lease text, wrapped as a Value<Long>.
    protected abstract String readStandardLease();
    
    // Loads the standard lease on first request; refreshes that read equal text keep returning the
    // same instance.
    public Value<Long> getStandardLease()
    {
        synchronized( this.model )
        {
            if( this.standardLease == null )
            {
                refresh( PROP_STANDARD_LEASE, true );
            }
            
            return this.standardLease;
        }
    }
    
    // Example: if the stored text reads as the decoded input, nothing is written; if it differs,
    // validateEdit, writeStandardLease and a non-forced refresh follow in that order.
    public void setStandardLease( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_STANDARD_LEASE.decodeKeywords( value );
            
            this.refresh( PROP_STANDARD_LEASE, true );
            
            if( ! equal( this.standardLease.getText( false ), value ) )
            {
                this.validateEdit();
                this.writeStandardLease( value );
                this.refresh( PROP_STANDARD_LEASE, false );
            }
        }
    }
    
    protected abstract void writeStandardLease( String value );
    
    // A Long is encoded for PROP_STANDARD_LEASE and handed to the String form, which does the
    // locking, comparison and write.
    public void setStandardLease( Long value )
    {
        this.setStandardLease
        (
            value == null ? null
            : this.service( ValueSerializationService.class ).encode( PROP_STANDARD_LEASE, value )
        );
    }

    // The first call forces a refresh that creates the list through initUseFilters; afterwards the
    // same list instance is returned for as long as the element exists.
    public ModelElementList<IFilterName> getUseFilters()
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

    // Called from a forced refresh only while the list is still null; if it returns null, the next
    // forced refresh calls it again.
    protected abstract ModelElementList<IFilterName> initUseFilters();
    
    // Re-reads a property; an unchanged value keeps its previous instance so
    // listeners are only notified on a real change or an enablement change.
    protected void refreshProperty( ModelProperty property, boolean force )
    {
        synchronized( this.model )
        {
            // The property is refined against this element before the identity comparisons below;
            // a property that matches no constant falls through every branch and nothing happens.
            property = property.refine( this );
            
            if( property == PROP_GUARDIAN_TIMEOUT )
            {
                // Without force, a property that was never loaded stays unloaded; only properties
                // already cached are re-read.
                if( this.guardianTimeout != null || force )
                {
                    final Value<Long> oldValue = this.guardianTimeout;
                    final String val = readGuardianTimeout();
                    
                    // A new Value is always built from the freshly read text; whether it replaces
                    // the cached one is decided below.
                    this.guardianTimeout = new Value<Long>( this, PROP_GUARDIAN_TIMEOUT, PROP_GUARDIAN_TIMEOUT.encodeKeywords( val ) );
                    this.guardianTimeout.init();
                    
                    // The enablement check runs even on a first load, but a first load never
                    // notifies because there is no earlier instance to compare with.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT );
                    
                    // A null oldValue means this is the initial load requested by a getter or
                    // setter, which needs no change event.
                    if( oldValue != null )
                    {
                        // Example: cached text "10" and storage still "10": the new Value equals
                        // the old, the old instance is restored and listeners hear nothing unless
                        // enablement flipped; storage now "20": the new instance stays and
                        // listeners are notified.
                        if( this.guardianTimeout.equals( oldValue ) )
                        {
                            this.guardianTimeout = oldValue;
                        }
                        
                        // Identity, not equality, decides the notification, because an equal new
                        // Value was swapped back to the old instance just above.
                        if( this.guardianTimeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT );
                        }
                    }
                }
            }
            else if( property == PROP_GUARDIAN_TIMEOUT_UNIT )
            {
                // Same rule as every scalar branch: without force, only a unit already loaded is
                // re-read.
                if( this.guardianTimeoutUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.guardianTimeoutUnit;
                    final String val = readGuardianTimeoutUnit();
                    
                    this.guardianTimeoutUnit = new Value<RefreshUnit>( this, PROP_GUARDIAN_TIMEOUT_UNIT, PROP_GUARDIAN_TIMEOUT_UNIT.encodeKeywords( val ) );
                    this.guardianTimeoutUnit.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.guardianTimeoutUnit.equals( oldValue ) )
                        {
                            this.guardianTimeoutUnit = oldValue;
                        }
                        
                        // A unit that reads the same keeps its instance, so listeners fire only on
                        // a changed unit or a changed enablement.
                        if( this.guardianTimeoutUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_LEASE_GRANULARITY )
            {
                // Lease granularity is re-read only if cached or forced; otherwise it waits for a
                // getter or setter.
                if( this.leaseGranularity != null || force )
                {
                    final Value<LeaseGranularity> oldValue = this.leaseGranularity;
                    final String val = readLeaseGranularity();
                    
                    this.leaseGranularity = new Value<LeaseGranularity>( this, PROP_LEASE_GRANULARITY, PROP_LEASE_GRANULARITY.encodeKeywords( val ) );
                    this.leaseGranularity.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LEASE_GRANULARITY );
                    
                    if( oldValue != null )
                    {
                        if( this.leaseGranularity.equals( oldValue ) )
                        {
                            this.leaseGranularity = oldValue;
                        }
                        
                        if( this.leaseGranularity != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LEASE_GRANULARITY );
                        }
                    }
                }
            }
            else if( property == PROP_MEMBER_LISTENER_CLASS_NAME )
            {
                // Member listener class name follows the same replace-or-keep logic as the other
                // scalar properties.
                if( this.memberListenerClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.memberListenerClassName;
                    final String val = readMemberListenerClassName();
                    
                    this.memberListenerClassName = new Value<JavaTypeName>( this, PROP_MEMBER_LISTENER_CLASS_NAME, PROP_MEMBER_LISTENER_CLASS_NAME.encodeKeywords( val ) );
                    this.memberListenerClassName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MEMBER_LISTENER_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.memberListenerClassName.equals( oldValue ) )
                        {
                            this.memberListenerClassName = oldValue;
                        }
                        
                        // Notification here means the stored class name text or the enablement of
                        // the property changed.
                        if( this.memberListenerClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MEMBER_LISTENER_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_MOBILE_ISSUES )
            {
                // Flag branch: never loaded and not forced means nothing is read.
                if( this.mobileIssues != null || force )
                {
                    final Value<Boolean> oldValue = this.mobileIssues;
                    final String val = readMobileIssues();
                    
                    this.mobileIssues = new Value<Boolean>( this, PROP_MOBILE_ISSUES, PROP_MOBILE_ISSUES.encodeKeywords( val ) );
                    this.mobileIssues.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MOBILE_ISSUES );
                    
                    if( oldValue != null )
                    {
                        if( this.mobileIssues.equals( oldValue ) )
                        {
                            this.mobileIssues = oldValue;
                        }
                        
                        if( this.mobileIssues != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MOBILE_ISSUES );
                        }
                    }
                }
            }
            else if( property == PROP_REQUEST_TIMEOUT )
            {
                // Request timeout branch; its unit is refreshed separately, so a change to one
                // does not notify for the other.
                if( this.requestTimeout != null || force )
                {
                    final Value<Long> oldValue = this.requestTimeout;
                    final String val = readRequestTimeout();
                    
                    this.requestTimeout = new Value<Long>( this, PROP_REQUEST_TIMEOUT, PROP_REQUEST_TIMEOUT.encodeKeywords( val ) );
                    this.requestTimeout.init();
                    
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
                // Request timeout unit branch, independent of the timeout value.
                if( this.requestTimeoutUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.requestTimeoutUnit;
                    final String val = readRequestTimeoutUnit();
                    
                    this.requestTimeoutUnit = new Value<RefreshUnit>( this, PROP_REQUEST_TIMEOUT_UNIT, PROP_REQUEST_TIMEOUT_UNIT.encodeKeywords( val ) );
                    this.requestTimeoutUnit.init();
                    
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
                // Serializer branch; equal text keeps the old Value so that holders of it see no
                // change.
                if( this.serializer != null || force )
                {
                    final Value<String> oldValue = this.serializer;
                    final String val = readSerializer();
                    
                    this.serializer = new Value<String>( this, PROP_SERIALIZER, PROP_SERIALIZER.encodeKeywords( val ) );
                    this.serializer.init();
                    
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
                // Service component branch, same cache-and-compare steps.
                if( this.serviceComponent != null || force )
                {
                    final Value<String> oldValue = this.serviceComponent;
                    final String val = readServiceComponent();
                    
                    this.serviceComponent = new Value<String>( this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT.encodeKeywords( val ) );
                    this.serviceComponent.init();
                    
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
                // Failure policy branch, same cache-and-compare steps.
                if( this.serviceFailurePolicy != null || force )
                {
                    final Value<String> oldValue = this.serviceFailurePolicy;
                    final String val = readServiceFailurePolicy();
                    
                    this.serviceFailurePolicy = new Value<String>( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.encodeKeywords( val ) );
                    this.serviceFailurePolicy.init();
                    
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
                // Service type branch, same cache-and-compare steps.
                if( this.serviceType != null || force )
                {
                    final Value<String> oldValue = this.serviceType;
                    final String val = readServiceType();
                    
                    this.serviceType = new Value<String>( this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords( val ) );
                    this.serviceType.init();
                    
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
            else if( property == PROP_STANDARD_LEASE )
            {
                // Standard lease branch, the last scalar property before the list.
                if( this.standardLease != null || force )
                {
                    final Value<Long> oldValue = this.standardLease;
                    final String val = readStandardLease();
                    
                    this.standardLease = new Value<Long>( this, PROP_STANDARD_LEASE, PROP_STANDARD_LEASE.encodeKeywords( val ) );
                    this.standardLease.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_STANDARD_LEASE );
                    
                    if( oldValue != null )
                    {
                        if( this.standardLease.equals( oldValue ) )
                        {
                            this.standardLease = oldValue;
                        }
                        
                        if( this.standardLease != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_STANDARD_LEASE );
                        }
                    }
                }
            }
            else if( property == PROP_USE_FILTERS )
            {
                // Enablement is checked first, before the list may be created, so its result is
                // available to decide on a separate notification below.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_USE_FILTERS );
                
                // The list is built only on a forced refresh; a plain refresh of a never-loaded
                // list does nothing beyond the enablement check.
                if( this.useFilters == null && force )
                {
                    this.useFilters = initUseFilters();
                }
                
                if( this.useFilters != null )
                {
                    // The list's own refresh reports whether it already notified listeners.
                    final boolean notified = this.useFilters.refresh();

                    // A separate event is sent only when the list stayed silent and enablement
                    // changed, so one refresh never produces two events for the filters.
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_USE_FILTERS );
                    }
                }
            }
        }
    }
    
    // Editability is checked and the deletion done under the model lock; the parent is informed
    // only after the lock is released.
    public void remove()
    {
        synchronized( this.model )
        {
            // If validateEdit throws, doRemove never runs and the parent is not informed, so
            // nothing changes.
            this.validateEdit();
            this.doRemove();
        }
        
        // The parent is read after doRemove, so getParent must still return the former parent even
        // though the element is gone from storage.
        final IModelParticle parent = getParent();
        
        // With a null parent there is no one to inform, and the method ends after doRemove.
        if( parent != null )
        {
            // A list parent is told through handleElementRemovedEvent; any other parent is cast to
            // IModelElement and refreshed for the property that held this element.
            if( parent instanceof ModelElementList<?> )
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }
    
    // Runs under the model lock after validateEdit; if it throws, the parent is never informed.
    protected abstract void doRemove();
    
}
