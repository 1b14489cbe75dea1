/*
 * Provides the shared logic for a model element that exposes nine single-valued service settings
 * and one list of filter names, while subclasses supply the actual storage through the abstract
 * read, write, init and remove hooks. Each value is cached in a field that stays null until a
 * getter or setter first needs it. A forced refresh then builds a Value from the raw stored text.
 * Setters normalise the text, compare it with the stored text and write only when it differs, then
 * refresh so listeners hear about the change. Every getter, setter, refreshProperty and the
 * removal step lock on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Abstract base implementation of the [IServiceOptimisticCache]
 * interface.
 */
public abstract class ServiceOptimisticCacheStub extends ModelElement
    implements oracle.eclipse.tools.coherence.override.IServiceOptimisticCache
{
    /**
     * Cached Value wrappers, one per property; null means the property has not been loaded yet,
     * and refreshProperty only rebuilds a non-null cache unless the refresh is forced.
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
    /**
     * The list is created once by initUseFilters and is then refreshed in place, so getUseFilters
     * keeps handing out the same instance after the first load.
     */
    private ModelElementList<oracle.eclipse.tools.coherence.override.IFilterName> useFilters = null;

    /**
     * TYPE identifies the element type to the base class; parent and parentProperty are what
     * remove uses later to tell the owner that this element is gone.
     */
    public ServiceOptimisticCacheStub( IModelParticle parent, ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty );
    }

    /**
     * Returns the raw stored text, or null when nothing is stored; refreshProperty passes it
     * through encodeKeywords before wrapping it in a Value.
     */
    protected abstract String readGuardianTimeout();

    /**
     * Lazily loads on first access; it relies on the forced refresh filling the field through the
     * force branch of refreshProperty, and later calls return the cached instance without touching
     * storage.
     */
    public Value<Long> getGuardianTimeout()
    {
        synchronized( this.model )
        {
            if ( this.guardianTimeout == null )
            {
                refresh( PROP_GUARDIAN_TIMEOUT, true );
            }

            return this.guardianTimeout;
        }
    }

    /**
     * Writes only on a real change: the text is normalised, the cache is brought up to date, and
     * the write, the edit check and the notifying refresh happen only when the stored text differs
     * from the new text.
     */
    public void setGuardianTimeout( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            // An empty string is treated exactly like null, so setting "" clears the stored value
            // rather than storing an empty one.
            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            // decodeKeywords is the reverse of the encodeKeywords step in refreshProperty, so the
            // comparison below and the write both work on the stored form of the text.
            newValue = PROP_GUARDIAN_TIMEOUT.decodeKeywords( newValue );

            // The forced refresh guarantees the cache is non-null and current before getText is
            // called on it, even if no getter has run yet.
            refresh( PROP_GUARDIAN_TIMEOUT, true );

            // If the stored text already equals the new text nothing else happens: for example,
            // stored "5" and new "5" skips the edit check, the write and any listener
            // notification.
            if( ! equal( this.guardianTimeout.getText( false ), newValue ) )
            {
                // The edit check runs before any storage change, so the write below only happens
                // once validateEdit has returned.
                validateEdit();

                writeGuardianTimeout( newValue );

                // Because the cache is now non-null, this unforced refresh still rebuilds it from
                // storage; the rebuilt Value differs from the old one, so listeners are notified.
                refresh( PROP_GUARDIAN_TIMEOUT, false );
            }
        }
    }

    /**
     * Receives the decoded text or null; null means the stored value should be cleared.
     */
    protected abstract void writeGuardianTimeout( final String value );

    /**
     * Convenience overload: null is passed through as null, which clears the value; otherwise the
     * number is encoded by the ValueSerializationService and handed to the string setter, where
     * locking and change detection take place.
     */
    public void setGuardianTimeout( final Long value )
    {
        setGuardianTimeout
        (
            ( value != null ? service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT, value ) : null )
        );
    }

    /**
     * Raw stored text for the guardian timeout unit, or null; converted into a Value of
     * RefreshUnit by refreshProperty.
     */
    protected abstract String readGuardianTimeoutUnit();

    /**
     * Same lazy load as getGuardianTimeout, keyed on PROP_GUARDIAN_TIMEOUT_UNIT.
     */
    public Value<RefreshUnit> getGuardianTimeoutUnit()
    {
        synchronized( this.model )
        {
            if ( this.guardianTimeoutUnit == null )
            {
                refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );
            }

            return this.guardianTimeoutUnit;
        }
    }

    /**
     * Same normalise, compare, validate, write and refresh sequence as setGuardianTimeout, applied
     * to the guardian timeout unit.
     */
    public void setGuardianTimeoutUnit( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_GUARDIAN_TIMEOUT_UNIT.decodeKeywords( newValue );

            refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );

            if( ! equal( this.guardianTimeoutUnit.getText( false ), newValue ) )
            {
                validateEdit();

                writeGuardianTimeoutUnit( newValue );

                refresh( PROP_GUARDIAN_TIMEOUT_UNIT, false );
            }
        }
    }

    /**
     * Receives decoded text or null for the guardian timeout unit.
     */
    protected abstract void writeGuardianTimeoutUnit( final String value );

    /**
     * Encodes the RefreshUnit through the serialization service, or passes null to clear, then
     * delegates to the string setter.
     */
    public void setGuardianTimeoutUnit( final RefreshUnit value )
    {
        setGuardianTimeoutUnit
        (
            ( value != null ? service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT_UNIT, value ) : null )
        );
    }

    /**
     * Raw stored class name text, or null; refreshProperty wraps it as a Value of JavaTypeName.
     */
    protected abstract String readMemberListenerClassName();

    /**
     * Lazy load of the member listener class name on first access.
     */
    public Value<JavaTypeName> getMemberListenerClassName()
    {
        synchronized( this.model )
        {
            if ( this.memberListenerClassName == null )
            {
                refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );
            }

            return this.memberListenerClassName;
        }
    }

    /**
     * String form of the setter; it goes through the same empty-to-null, keyword decoding and
     * change check as the other setters.
     */
    public void setMemberListenerClassName( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MEMBER_LISTENER_CLASS_NAME.decodeKeywords( newValue );

            refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );

            if( ! equal( this.memberListenerClassName.getText( false ), newValue ) )
            {
                validateEdit();

                writeMemberListenerClassName( newValue );

                refresh( PROP_MEMBER_LISTENER_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writeMemberListenerClassName( final String value );

    /**
     * Encodes the JavaTypeName through the serialization service, or passes null to clear, so both
     * overloads end up in the string setter.
     */
    public void setMemberListenerClassName( final JavaTypeName value )
    {
        setMemberListenerClassName
        (
            ( value != null ? service( ValueSerializationService.class ).encode( PROP_MEMBER_LISTENER_CLASS_NAME, value ) : null )
        );
    }

    /**
     * Raw stored request timeout text, or null.
     */
    protected abstract String readRequestTimeout();

    /**
     * Lazy load of the request timeout, filled by a forced refresh the first time.
     */
    public Value<Long> getRequestTimeout()
    {
        synchronized( this.model )
        {
            if ( this.requestTimeout == null )
            {
                refresh( PROP_REQUEST_TIMEOUT, true );
            }

            return this.requestTimeout;
        }
    }

    /**
     * Same compare-before-write flow; a call whose normalised text matches the stored text leaves
     * storage and listeners untouched.
     */
    public void setRequestTimeout( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_REQUEST_TIMEOUT.decodeKeywords( newValue );

            refresh( PROP_REQUEST_TIMEOUT, true );

            if( ! equal( this.requestTimeout.getText( false ), newValue ) )
            {
                validateEdit();

                writeRequestTimeout( newValue );

                refresh( PROP_REQUEST_TIMEOUT, false );
            }
        }
    }

    protected abstract void writeRequestTimeout( final String value );

    /**
     * Numeric overload; null clears, otherwise the encoded number is routed through the string
     * setter.
     */
    public void setRequestTimeout( final Long value )
    {
        setRequestTimeout
        (
            ( value != null ? service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT, value ) : null )
        );
    }

    /**
     * Raw stored request timeout unit text, or null.
     */
    protected abstract String readRequestTimeoutUnit();

    public Value<RefreshUnit> getRequestTimeoutUnit()
    {
        synchronized( this.model )
        {
            if ( this.requestTimeoutUnit == null )
            {
                refresh( PROP_REQUEST_TIMEOUT_UNIT, true );
            }

            return this.requestTimeoutUnit;
        }
    }

    /**
     * Same compare-before-write flow, keyed on PROP_REQUEST_TIMEOUT_UNIT.
     */
    public void setRequestTimeoutUnit( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_REQUEST_TIMEOUT_UNIT.decodeKeywords( newValue );

            refresh( PROP_REQUEST_TIMEOUT_UNIT, true );

            if( ! equal( this.requestTimeoutUnit.getText( false ), newValue ) )
            {
                validateEdit();

                writeRequestTimeoutUnit( newValue );

                refresh( PROP_REQUEST_TIMEOUT_UNIT, false );
            }
        }
    }

    protected abstract void writeRequestTimeoutUnit( final String value );

    /**
     * RefreshUnit overload; it delegates to the string setter after encoding.
     */
    public void setRequestTimeoutUnit( final RefreshUnit value )
    {
        setRequestTimeoutUnit
        (
            ( value != null ? service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT_UNIT, value ) : null )
        );
    }

    /**
     * Raw stored serializer text, or null; this property and the three below it are plain strings,
     * so they have only the string setter.
     */
    protected abstract String readSerializer();

    public Value<String> getSerializer()
    {
        synchronized( this.model )
        {
            if ( this.serializer == null )
            {
                refresh( PROP_SERIALIZER, true );
            }

            return this.serializer;
        }
    }

    /**
     * Same compare-before-write flow; "" and null both end up clearing the serializer.
     */
    public void setSerializer( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_SERIALIZER.decodeKeywords( newValue );

            refresh( PROP_SERIALIZER, true );

            if( ! equal( this.serializer.getText( false ), newValue ) )
            {
                validateEdit();

                writeSerializer( newValue );

                refresh( PROP_SERIALIZER, false );
            }
        }
    }

    protected abstract void writeSerializer( final String value );

    /**
     * Raw stored service component text, or null.
     */
    protected abstract String readServiceComponent();

    public Value<String> getServiceComponent()
    {
        synchronized( this.model )
        {
            if ( this.serviceComponent == null )
            {
                refresh( PROP_SERVICE_COMPONENT, true );
            }

            return this.serviceComponent;
        }
    }

    /**
     * Same compare-before-write flow for the service component.
     */
    public void setServiceComponent( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_SERVICE_COMPONENT.decodeKeywords( newValue );

            refresh( PROP_SERVICE_COMPONENT, true );

            if( ! equal( this.serviceComponent.getText( false ), newValue ) )
            {
                validateEdit();

                writeServiceComponent( newValue );

                refresh( PROP_SERVICE_COMPONENT, false );
            }
        }
    }

    protected abstract void writeServiceComponent( final String value );

    /**
     * Raw stored service failure policy text, or null.
     */
    protected abstract String readServiceFailurePolicy();

    public Value<String> getServiceFailurePolicy()
    {
        synchronized( this.model )
        {
            if ( this.serviceFailurePolicy == null )
            {
                refresh( PROP_SERVICE_FAILURE_POLICY, true );
            }

            return this.serviceFailurePolicy;
        }
    }

    /**
     * Same compare-before-write flow for the service failure policy.
     */
    public void setServiceFailurePolicy( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_SERVICE_FAILURE_POLICY.decodeKeywords( newValue );

            refresh( PROP_SERVICE_FAILURE_POLICY, true );

            if( ! equal( this.serviceFailurePolicy.getText( false ), newValue ) )
            {
                validateEdit();

                writeServiceFailurePolicy( newValue );

                refresh( PROP_SERVICE_FAILURE_POLICY, false );
            }
        }
    }

    protected abstract void writeServiceFailurePolicy( final String value );

    /**
     * Raw stored service type text, or null.
     */
    protected abstract String readServiceType();

    public Value<String> getServiceType()
    {
        synchronized( this.model )
        {
            if ( this.serviceType == null )
            {
                refresh( PROP_SERVICE_TYPE, true );
            }

            return this.serviceType;
        }
    }

    /**
     * Same compare-before-write flow for the service type.
     */
    public void setServiceType( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_SERVICE_TYPE.decodeKeywords( newValue );

            refresh( PROP_SERVICE_TYPE, true );

            if( ! equal( this.serviceType.getText( false ), newValue ) )
            {
                validateEdit();

                writeServiceType( newValue );

                refresh( PROP_SERVICE_TYPE, false );
            }
        }
    }

    protected abstract void writeServiceType( final String value );

    /**
     * The first call creates the list through a forced refresh; later calls return that same list,
     * whose contents are refreshed in place.
     */
    public ModelElementList<oracle.eclipse.tools.coherence.override.IFilterName> getUseFilters()
    {
        synchronized( this.model )
        {
            if ( this.useFilters == null )
            {
                refresh( PROP_USE_FILTERS, true );
            }

            return this.useFilters;
        }
    }

    /**
     * Called only when a forced refresh of the filter list finds the field still null, so in
     * normal use each element builds its list once.
     */
    protected abstract ModelElementList<oracle.eclipse.tools.coherence.override.IFilterName> initUseFilters();

    /**
     * Rebuilds the cache for one property from storage and decides whether to notify listeners; it
     * never creates a cache for an unloaded property unless force is set.
     */
    protected void refreshProperty( ModelProperty property,
                                    final boolean force )
    {
        synchronized( this.model )
        {
            // The property may be replaced by a form specific to this element, and the branches
            // compare by identity, so refining must happen before the comparisons.
            property = property.refine( this );

            if( property == PROP_GUARDIAN_TIMEOUT )
            {
                // An unloaded property is skipped on unforced refreshes, so storage is read only
                // for properties that something has already asked for.
                if( this.guardianTimeout != null || force )
                {
                    final Value<Long> oldValue = this.guardianTimeout;
                    final String val = readGuardianTimeout();
                    // The raw text is converted with encodeKeywords so the Value holds the model
                    // form; the setters reverse this with decodeKeywords.
                    this.guardianTimeout = new Value<Long>( this, PROP_GUARDIAN_TIMEOUT, PROP_GUARDIAN_TIMEOUT.encodeKeywords( val ) );
                    // The new Value is initialised before it is compared or handed to anyone.
                    this.guardianTimeout.init();

                    // Enabled status is recomputed on every rebuild, and its change alone is
                    // enough to trigger a notification below.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT );

                    // On the first load there was no earlier value, so no listener is notified.
                    if( oldValue != null )
                    {
                        // An equal rebuilt value is discarded in favour of the old instance, so
                        // the identity check below sees no change and callers holding the old
                        // Value still have the current one.
                        if( this.guardianTimeout.equals( oldValue ) )
                        {
                            this.guardianTimeout = oldValue;
                        }

                        // Example: stored text changes from "5" to "10", the new Value is not
                        // equal, so the new instance is kept and listeners are notified; unchanged
                        // text notifies only if the enabled status flipped.
                        if( this.guardianTimeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT );
                        }
                    }
                }
            }
            else if( property == PROP_GUARDIAN_TIMEOUT_UNIT )
            {
                // Same rebuild, keep-if-equal and notify logic as the guardian timeout branch.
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

                        if( this.guardianTimeoutUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_MEMBER_LISTENER_CLASS_NAME )
            {
                // Same rebuild logic, producing a Value of JavaTypeName.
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

                        if( this.memberListenerClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MEMBER_LISTENER_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_REQUEST_TIMEOUT )
            {
                // Same rebuild logic for the request timeout.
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
                // Same rebuild logic for the request timeout unit.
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
                // Same rebuild logic for the serializer string.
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
                // Same rebuild logic for the service component.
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
                // Same rebuild logic for the service failure policy.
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
                // Same rebuild logic for the service type.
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
            else if( property == PROP_USE_FILTERS )
            {
                // For the list, enabled status is refreshed first, whether or not the list exists
                // yet.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_USE_FILTERS );

                // The list is only created on a forced refresh; an unforced refresh of an unloaded
                // list does nothing more.
                if( this.useFilters == null && force )
                {
                    this.useFilters = initUseFilters();
                }

                if( this.useFilters != null )
                {
                    // The list refreshes its own elements and reports whether it already notified
                    // listeners.
                    final boolean notified = this.useFilters.refresh();

                    // A separate notification is sent only when the list itself stayed silent but
                    // the enabled status changed, so listeners are not told twice.
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_USE_FILTERS );
                    }
                }
            }
        }
    }

    /**
     * The edit check and the storage removal run under the model lock; the parent is told
     * afterwards, outside the lock.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            // Check for edit permission.

            validateEdit();

            // Do the remove.

            doRemove();
        }

        // Send out events to the parent element, if it exists.

        final IModelParticle parent = this.getParent();

        // A null parent means there is no owner to notify, so removal ends after doRemove.
        if( parent != null )
        {
            // A list parent is told an element was removed; any other parent is cast to
            // IModelElement and refreshes the property that held this element, so a parent of
            // another type would fail the cast with a ClassCastException.
            if( parent instanceof ModelElementList )
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( this.getParentProperty() );
            }
        }
    }

    /**
     * Removes this element from storage; it is called under the model lock and only after
     * validateEdit has returned.
     */
    protected abstract void doRemove();
}
