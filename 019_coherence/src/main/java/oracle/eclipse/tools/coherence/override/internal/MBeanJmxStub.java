/*
 * Abstract model element for ten MBean JMX settings: three Boolean flags, two Java type names, one
 * options value and four plain strings. Each setting is cached as a Value in its own field, built
 * lazily by a getter and rebuilt after every effective write. All reads and writes of the raw text
 * go through subclass hooks. The getters and setters call refresh, and refreshProperty is the only
 * place that assigns the cached fields. refreshProperty re-reads the text, keeps the old Value
 * when the content matches and notifies listeners only on a real change. Every access holds the
 * lock of the shared model object, so elements of one model never interleave their updates.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMBeanJmx;
import oracle.eclipse.tools.coherence.override.MBeanOptions;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Keeps no storage of its own. Subclasses decide where each property's text comes from and goes to
 * by implementing the read, write and doRemove hooks.
 */
public abstract class MBeanJmxStub extends ModelElement implements IMBeanJmx
{
    /**
     * Cached Value for each property, where null means not yet built. Each field is assigned only
     * inside refreshProperty, and every access to it happens while holding this.model.
     */
    private Value<Boolean> enabled = null;
    private Value<Boolean> extendLifecycle = null;
    private Value<Boolean> localOnly = null;
    private Value<String> mbeanAccessor = null;
    private Value<JavaTypeName> mbeanClass = null;
    private Value<JavaTypeName> mbeanFactory = null;
    private Value<String> mbeanName = null;
    private Value<MBeanOptions> mbeanOptions = null;
    private Value<String> mbeanQuery = null;
    private Value<String> mbeanServerDomain = null;

    /**
     * Passes the element type, the parent particle and the parent property that holds this element
     * to the base class. remove() later reads the last two back through getParent and
     * getParentProperty.
     */
    public MBeanJmxStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty );
    }

    /**
     * Hook returning the stored text for this property, or null when it is absent. refreshProperty
     * keyword-encodes whatever it returns before wrapping it in a Value.
     */
    protected abstract String readEnabled();

    /**
     * Returns the same Value instance on later calls until a refresh finds different content, so
     * callers may compare instances to detect change.
     */
    public Value<Boolean> getEnabled()
    {
        // Locks on the shared model object rather than on this element, so readers and writers of
        // any element in the same model are serialized.
        synchronized( this.model )
        {
            if( this.enabled == null )
            {
                // Passing true forces refreshProperty to build the Value even though the field is
                // still null. With false, the null check there would skip the read and this getter
                // would return null.
                refresh( PROP_ENABLED, true );
            }

            return this.enabled;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setEnabled( String value )
    {
        synchronized( this.model )
        {
            // An empty string is treated like null, so clearing a field removes the stored value
            // instead of writing empty text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            // Keyword decoding runs after the empty check, so both the comparison and the write
            // hook see the decoded form.
            value = PROP_ENABLED.decodeKeywords( value );

            // The forced refresh guarantees this.enabled is non-null before getText is called. It
            // also picks up any change made to the underlying storage since the cache was built.
            refresh( PROP_ENABLED, true );

            // Only a value that differs from the current text goes further. For example, setting
            // "x" while the cache already holds "x" returns without validation, a write or a
            // notification.
            if( ! equal( this.enabled.getText( false ), value ) )
            {
                // validateEdit runs before the write, so if it throws, the stored value is left
                // untouched and no refresh follows.
                validateEdit();

                writeEnabled( value );

                // The field is non-null now, so even with false refreshProperty re-reads the
                // written text. Because an old Value exists, listeners are notified when the
                // content changed.
                refresh( PROP_ENABLED, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeEnabled( String value );

    public void setEnabled( final Boolean value )
    {
        // Converts the typed value to text with the element's serialization service, then reuses
        // the string setter's empty check, comparison and write. Null passes straight through, so
        // the property is cleared.
        setEnabled( value != null
            ? service( ValueSerializationService.class ).encode( PROP_ENABLED, value )
            : null );
    }

    /**
     * Read hook for the second flag. Its result is kept in extendLifecycle only after keyword
     * encoding.
     */
    protected abstract String readExtendLifecycle();

    public Value<Boolean> getExtendLifecycle()
    {
        synchronized( this.model )
        {
            if( this.extendLifecycle == null )
            {
                // Forced build on first access. Without true the cache would stay null because
                // nothing has built it yet.
                refresh( PROP_EXTEND_LIFECYCLE, true );
            }

            return this.extendLifecycle;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setExtendLifecycle( String value )
    {
        synchronized( this.model )
        {
            // Empty input becomes null here too, before decoding, so "" and null reach
            // writeExtendLifecycle identically.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_EXTEND_LIFECYCLE.decodeKeywords( value );

            // Refreshing before the comparison matters when storage was changed elsewhere: the new
            // value is measured against current content, not a stale cache.
            refresh( PROP_EXTEND_LIFECYCLE, true );

            if( ! equal( this.extendLifecycle.getText( false ), value ) )
            {
                validateEdit();

                // Reached only after validation succeeded and the decoded text differs from the
                // cached text.
                writeExtendLifecycle( value );

                refresh( PROP_EXTEND_LIFECYCLE, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeExtendLifecycle( String value );

    public void setExtendLifecycle( final Boolean value )
    {
        // A null Boolean skips the serialization service entirely and clears the property through
        // the string path.
        setExtendLifecycle( value != null
            ? service( ValueSerializationService.class ).encode( PROP_EXTEND_LIFECYCLE, value )
            : null );
    }

    protected abstract String readLocalOnly();

    public Value<Boolean> getLocalOnly()
    {
        synchronized( this.model )
        {
            if( this.localOnly == null )
            {
                // First access builds localOnly. Later calls return the cached instance without
                // reading storage.
                refresh( PROP_LOCAL_ONLY, true );
            }

            return this.localOnly;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setLocalOnly( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_LOCAL_ONLY.decodeKeywords( value );

            // After this call localOnly is never null, which the getText call on the next line
            // depends on.
            refresh( PROP_LOCAL_ONLY, true );

            if( ! equal( this.localOnly.getText( false ), value ) )
            {
                // Same guard order as the other setters: check for a difference, then validate,
                // then write, then re-read.
                validateEdit();

                writeLocalOnly( value );

                refresh( PROP_LOCAL_ONLY, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeLocalOnly( String value );

    public void setLocalOnly( final Boolean value )
    {
        // The Boolean is encoded to text first, so keyword decoding in the string setter then
        // applies to that encoded form.
        setLocalOnly( value != null
            ? service( ValueSerializationService.class ).encode( PROP_LOCAL_ONLY, value )
            : null );
    }

    protected abstract String readMbeanAccessor();

    /**
     * Getter for a String-typed property. The Value wraps the keyword-encoded text produced by
     * readMbeanAccessor.
     */
    public Value<String> getMbeanAccessor()
    {
        synchronized( this.model )
        {
            if( this.mbeanAccessor == null )
            {
                refresh( PROP_MBEAN_ACCESSOR, true );
            }

            return this.mbeanAccessor;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanAccessor( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_ACCESSOR.decodeKeywords( value );

            refresh( PROP_MBEAN_ACCESSOR, true );

            // Equal text, including both sides null, makes this setter a no-op.
            if( ! equal( this.mbeanAccessor.getText( false ), value ) )
            {
                validateEdit();

                // Only one string setter exists for this property, since its type is already
                // String and callers pass text directly.
                writeMbeanAccessor( value );

                refresh( PROP_MBEAN_ACCESSOR, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanAccessor( String value );

    protected abstract String readMbeanClass();

    /**
     * Value typed as JavaTypeName. The cache holds text and converts it to a type name only when
     * asked.
     */
    public Value<JavaTypeName> getMbeanClass()
    {
        synchronized( this.model )
        {
            if( this.mbeanClass == null )
            {
                refresh( PROP_MBEAN_CLASS, true );
            }

            return this.mbeanClass;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanClass( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_CLASS.decodeKeywords( value );

            // Forced refresh so a class name changed in storage since the last read is compared
            // correctly.
            refresh( PROP_MBEAN_CLASS, true );

            if( ! equal( this.mbeanClass.getText( false ), value ) )
            {
                validateEdit();

                // The write hook receives decoded text, while the cache built afterwards holds it
                // keyword-encoded again.
                writeMbeanClass( value );

                refresh( PROP_MBEAN_CLASS, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanClass( String value );

    public void setMbeanClass( final JavaTypeName value )
    {
        // A JavaTypeName is turned into its text form by the serialization service and then
        // handled like any string input, so keyword decoding still applies.
        setMbeanClass( value != null
            ? service( ValueSerializationService.class ).encode( PROP_MBEAN_CLASS, value )
            : null );
    }

    protected abstract String readMbeanFactory();

    public Value<JavaTypeName> getMbeanFactory()
    {
        synchronized( this.model )
        {
            if( this.mbeanFactory == null )
            {
                // Built on demand like the other caches. Until then mbeanFactory stays null and
                // refreshProperty ignores non-forced refreshes for it.
                refresh( PROP_MBEAN_FACTORY, true );
            }

            return this.mbeanFactory;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanFactory( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_FACTORY.decodeKeywords( value );

            refresh( PROP_MBEAN_FACTORY, true );

            if( ! equal( this.mbeanFactory.getText( false ), value ) )
            {
                validateEdit();

                // Persisting happens inside the model lock, so no other thread can observe the
                // cache between this write and the refresh below.
                writeMbeanFactory( value );

                refresh( PROP_MBEAN_FACTORY, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanFactory( String value );

    public void setMbeanFactory( final JavaTypeName value )
    {
        // Same encode-then-delegate path as setMbeanClass, but keyed on PROP_MBEAN_FACTORY, so the
        // service may use that property's settings.
        setMbeanFactory( value != null
            ? service( ValueSerializationService.class ).encode( PROP_MBEAN_FACTORY, value )
            : null );
    }

    protected abstract String readMbeanName();

    public Value<String> getMbeanName()
    {
        synchronized( this.model )
        {
            if( this.mbeanName == null )
            {
                // Lazy build of the name cache on first access.
                refresh( PROP_MBEAN_NAME, true );
            }

            return this.mbeanName;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_NAME.decodeKeywords( value );

            refresh( PROP_MBEAN_NAME, true );

            if( ! equal( this.mbeanName.getText( false ), value ) )
            {
                validateEdit();

                writeMbeanName( value );

                // Re-reads the name just written so the cache and listeners reflect what storage
                // now holds, not the argument as passed.
                refresh( PROP_MBEAN_NAME, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanName( String value );

    protected abstract String readMbeanOptions();

    public Value<MBeanOptions> getMbeanOptions()
    {
        synchronized( this.model )
        {
            if( this.mbeanOptions == null )
            {
                // Forced build for the options cache. The MBeanOptions value is parsed from the
                // cached text by the Value, not here.
                refresh( PROP_MBEAN_OPTIONS, true );
            }

            return this.mbeanOptions;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanOptions( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_OPTIONS.decodeKeywords( value );

            refresh( PROP_MBEAN_OPTIONS, true );

            if( ! equal( this.mbeanOptions.getText( false ), value ) )
            {
                validateEdit();

                // Receives decoded text such as the encoded form produced by
                // setMbeanOptions(MBeanOptions) after decoding.
                writeMbeanOptions( value );

                refresh( PROP_MBEAN_OPTIONS, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanOptions( String value );

    public void setMbeanOptions( final MBeanOptions value )
    {
        // Encodes the MBeanOptions value with the property's serialization service, so the text
        // stored matches what the Value later parses back.
        setMbeanOptions( value != null
            ? service( ValueSerializationService.class ).encode( PROP_MBEAN_OPTIONS, value )
            : null );
    }

    protected abstract String readMbeanQuery();

    public Value<String> getMbeanQuery()
    {
        synchronized( this.model )
        {
            if( this.mbeanQuery == null )
            {
                // First access reads the query text through readMbeanQuery, via refreshProperty.
                refresh( PROP_MBEAN_QUERY, true );
            }

            return this.mbeanQuery;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanQuery( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_QUERY.decodeKeywords( value );

            refresh( PROP_MBEAN_QUERY, true );

            // Both operands are decoded text, so keyword spelling differences do not count as a
            // change.
            if( ! equal( this.mbeanQuery.getText( false ), value ) )
            {
                validateEdit();

                writeMbeanQuery( value );

                refresh( PROP_MBEAN_QUERY, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanQuery( String value );

    protected abstract String readMbeanServerDomain();

    public Value<String> getMbeanServerDomain()
    {
        synchronized( this.model )
        {
            if( this.mbeanServerDomain == null )
            {
                // Last of the ten lazy caches, built the same way on first access.
                refresh( PROP_MBEAN_SERVER_DOMAIN, true );
            }

            return this.mbeanServerDomain;
        }
    }

    /**
     * This method accepts encoded strings. It will convert those to decoded strings before calling the write methods.
     */
    public void setMbeanServerDomain( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }

            value = PROP_MBEAN_SERVER_DOMAIN.decodeKeywords( value );

            refresh( PROP_MBEAN_SERVER_DOMAIN, true );

            if( ! equal( this.mbeanServerDomain.getText( false ), value ) )
            {
                validateEdit();

                writeMbeanServerDomain( value );

                // Non-forced refresh. It still re-reads because the cache was built just above.
                refresh( PROP_MBEAN_SERVER_DOMAIN, false );
            }
        }
    }

    /**
     * This method always takes a decoded value and must be implemented by subclasses to carry out the action required
     * to persist the new value.
     */
    protected abstract void writeMbeanServerDomain( String value );

    /**
     * Re-reads the property through its read method. The cached value is only rebuilt if it already exists or if
     * forced; listeners are notified when the value or its enabled status changed.
     */
    protected void refreshProperty( ModelProperty property, final boolean broadcast )
    {
        // Java monitors are reentrant, so calls arriving from getters and setters that already
        // hold this lock do not deadlock.
        synchronized( this.model )
        {
            // refine maps the given property to the instance this element actually uses, so the
            // identity comparisons below match the constants. A property outside these ten falls
            // through every branch and nothing happens.
            property = property.refine( this );

            if( property == PROP_ENABLED )
            {
                // A cache that was never built stays null unless broadcast is true. A plain
                // refresh therefore does not read storage for properties nobody has asked for.
                if( this.enabled != null || broadcast )
                {
                    // Keeps the previous instance so content equality can be tested after the
                    // rebuild.
                    final Value<Boolean> oldValue = this.enabled;
                    final String val = readEnabled();
                    // The raw text is keyword-encoded before it goes into the Value, the reverse
                    // of the decodeKeywords step in the setters.
                    this.enabled = new Value<Boolean>( this, PROP_ENABLED, PROP_ENABLED.encodeKeywords( val ) );
                    // init is called on the fresh Value before it is compared or can be returned
                    // by the getter.
                    this.enabled.init();

                    // The enabled-status refresh runs on every rebuild, even the first. Its result
                    // alone can trigger a notification when the content is unchanged.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ENABLED );

                    // A null oldValue means this is the first build, so no listener is notified.
                    if( oldValue != null )
                    {
                        // Equal content restores the old instance, keeping object identity stable
                        // for callers that hold it. For example, old text "a" and re-read text "a"
                        // leave the field pointing at the original Value.
                        if( this.enabled.equals( oldValue ) )
                        {
                            this.enabled = oldValue;
                        }

                        // Identity now tells whether the content changed. Listeners hear about a
                        // value change or an enabled-status change, but not about a rebuild that
                        // found the same text.
                        if( this.enabled != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ENABLED );
                        }
                    }
                }
            }
            else if( property == PROP_EXTEND_LIFECYCLE )
            {
                if( this.extendLifecycle != null || broadcast )
                {
                    // Same sequence as the enabled branch: save the old instance, read, encode,
                    // wrap, init, then compare.
                    final Value<Boolean> oldValue = this.extendLifecycle;
                    final String val = readExtendLifecycle();
                    this.extendLifecycle = new Value<Boolean>( this, PROP_EXTEND_LIFECYCLE, PROP_EXTEND_LIFECYCLE.encodeKeywords( val ) );
                    this.extendLifecycle.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_EXTEND_LIFECYCLE );

                    if( oldValue != null )
                    {
                        if( this.extendLifecycle.equals( oldValue ) )
                        {
                            this.extendLifecycle = oldValue;
                        }

                        if( this.extendLifecycle != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_EXTEND_LIFECYCLE );
                        }
                    }
                }
            }
            else if( property == PROP_LOCAL_ONLY )
            {
                if( this.localOnly != null || broadcast )
                {
                    // Example: cached "true" while storage now holds "false". The new Value
                    // differs, the field keeps it, and one notification is sent for
                    // PROP_LOCAL_ONLY.
                    final Value<Boolean> oldValue = this.localOnly;
                    final String val = readLocalOnly();
                    this.localOnly = new Value<Boolean>( this, PROP_LOCAL_ONLY, PROP_LOCAL_ONLY.encodeKeywords( val ) );
                    this.localOnly.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LOCAL_ONLY );

                    if( oldValue != null )
                    {
                        if( this.localOnly.equals( oldValue ) )
                        {
                            this.localOnly = oldValue;
                        }

                        if( this.localOnly != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LOCAL_ONLY );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_ACCESSOR )
            {
                if( this.mbeanAccessor != null || broadcast )
                {
                    // Called with broadcast false from setMbeanAccessor after the write. The cache
                    // exists, so this branch still runs.
                    final Value<String> oldValue = this.mbeanAccessor;
                    final String val = readMbeanAccessor();
                    this.mbeanAccessor = new Value<String>( this, PROP_MBEAN_ACCESSOR, PROP_MBEAN_ACCESSOR.encodeKeywords( val ) );
                    this.mbeanAccessor.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_ACCESSOR );

                    if( oldValue != null )
                    {
                        if( this.mbeanAccessor.equals( oldValue ) )
                        {
                            this.mbeanAccessor = oldValue;
                        }

                        if( this.mbeanAccessor != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_ACCESSOR );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_CLASS )
            {
                if( this.mbeanClass != null || broadcast )
                {
                    // First call from getMbeanClass: the field is null and broadcast is true, so
                    // the Value is built, but oldValue is null and no listener fires.
                    final Value<JavaTypeName> oldValue = this.mbeanClass;
                    final String val = readMbeanClass();
                    this.mbeanClass = new Value<JavaTypeName>( this, PROP_MBEAN_CLASS, PROP_MBEAN_CLASS.encodeKeywords( val ) );
                    this.mbeanClass.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_CLASS );

                    if( oldValue != null )
                    {
                        if( this.mbeanClass.equals( oldValue ) )
                        {
                            this.mbeanClass = oldValue;
                        }

                        if( this.mbeanClass != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_CLASS );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_FACTORY )
            {
                if( this.mbeanFactory != null || broadcast )
                {
                    // If storage is unchanged and the enabled status is unchanged, the old
                    // instance is restored and the refresh is silent.
                    final Value<JavaTypeName> oldValue = this.mbeanFactory;
                    final String val = readMbeanFactory();
                    this.mbeanFactory = new Value<JavaTypeName>( this, PROP_MBEAN_FACTORY, PROP_MBEAN_FACTORY.encodeKeywords( val ) );
                    this.mbeanFactory.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_FACTORY );

                    if( oldValue != null )
                    {
                        if( this.mbeanFactory.equals( oldValue ) )
                        {
                            this.mbeanFactory = oldValue;
                        }

                        if( this.mbeanFactory != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_FACTORY );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_NAME )
            {
                if( this.mbeanName != null || broadcast )
                {
                    // On the setter path the field is non-null after writeMbeanName, so this
                    // branch re-reads the text just written with broadcast false.
                    final Value<String> oldValue = this.mbeanName;
                    final String val = readMbeanName();
                    this.mbeanName = new Value<String>( this, PROP_MBEAN_NAME, PROP_MBEAN_NAME.encodeKeywords( val ) );
                    this.mbeanName.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_NAME );

                    if( oldValue != null )
                    {
                        if( this.mbeanName.equals( oldValue ) )
                        {
                            this.mbeanName = oldValue;
                        }

                        if( this.mbeanName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_OPTIONS )
            {
                if( this.mbeanOptions != null || broadcast )
                {
                    // Holds the encoded options text. Parsing into MBeanOptions is left to the
                    // Value.
                    final Value<MBeanOptions> oldValue = this.mbeanOptions;
                    final String val = readMbeanOptions();
                    this.mbeanOptions = new Value<MBeanOptions>( this, PROP_MBEAN_OPTIONS, PROP_MBEAN_OPTIONS.encodeKeywords( val ) );
                    this.mbeanOptions.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_OPTIONS );

                    if( oldValue != null )
                    {
                        if( this.mbeanOptions.equals( oldValue ) )
                        {
                            this.mbeanOptions = oldValue;
                        }

                        if( this.mbeanOptions != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_OPTIONS );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_QUERY )
            {
                if( this.mbeanQuery != null || broadcast )
                {
                    // Notification depends only on content or enabled status, never on the fact
                    // that a new Value object was created.
                    final Value<String> oldValue = this.mbeanQuery;
                    final String val = readMbeanQuery();
                    this.mbeanQuery = new Value<String>( this, PROP_MBEAN_QUERY, PROP_MBEAN_QUERY.encodeKeywords( val ) );
                    this.mbeanQuery.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_QUERY );

                    if( oldValue != null )
                    {
                        if( this.mbeanQuery.equals( oldValue ) )
                        {
                            this.mbeanQuery = oldValue;
                        }

                        if( this.mbeanQuery != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_QUERY );
                        }
                    }
                }
            }
            else if( property == PROP_MBEAN_SERVER_DOMAIN )
            {
                if( this.mbeanServerDomain != null || broadcast )
                {
                    // Last branch. Any refined property not matched above leaves every cache
                    // unchanged.
                    final Value<String> oldValue = this.mbeanServerDomain;
                    final String val = readMbeanServerDomain();
                    this.mbeanServerDomain = new Value<String>( this, PROP_MBEAN_SERVER_DOMAIN, PROP_MBEAN_SERVER_DOMAIN.encodeKeywords( val ) );
                    this.mbeanServerDomain.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_SERVER_DOMAIN );

                    if( oldValue != null )
                    {
                        if( this.mbeanServerDomain.equals( oldValue ) )
                        {
                            this.mbeanServerDomain = oldValue;
                        }

                        if( this.mbeanServerDomain != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MBEAN_SERVER_DOMAIN );
                        }
                    }
                }
            }
        }
    }

    ///////////////////
    // Other Methods //
    ///////////////////

    public void remove()
    {
        // Validation and the subclass removal run under the model lock. If validateEdit throws,
        // doRemove is never reached and the parent is not told anything.
        synchronized( this.model )
        {
            validateEdit();

            doRemove();
        }

        // Parent notification happens after the lock is released, and only when a parent exists.
        final IModelParticle parent = getParent();

        if( parent != null )
        {
            // A list parent is told that an element left it. Any other parent is cast to
            // IModelElement and asked to refresh the property that held this element, so its
            // cached child reflects the removal.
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

    /**
     * Hook that detaches this element from the underlying storage. It is called only from remove,
     * inside the model lock and after validateEdit.
     */
    protected abstract void doRemove();

}
