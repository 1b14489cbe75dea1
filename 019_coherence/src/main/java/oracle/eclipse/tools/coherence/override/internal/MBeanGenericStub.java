/*
 * Abstract Sapphire model element holding ten IMBeanGeneric property values; subclasses do the
 * storage work through paired read and write hooks and doRemove. Each getter loads its cached
 * Value on first use by forcing a refresh, and refreshProperty is the only method that assigns a
 * non-null Value to a field: it reads the raw text, wraps it, and notifies listeners when the
 * value or its enabled status changes. Each string setter normalises its input, re-reads storage,
 * writes only when the text differs, then refreshes again so the cache and listeners follow the
 * write. All cache reads and writes synchronise on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMBeanGeneric;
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
 * Subclasses implement readX to return the stored text of a property, writeX to store a decoded
 * string or null, and doRemove to delete the element's data; this class decides when each hook
 * runs and keeps the cached Values in step.
 */
public abstract class MBeanGenericStub extends ModelElement implements IMBeanGeneric
{
    /**
     * Cached Values, one per property; null means not loaded yet. A non-forced refresh skips a
     * null field, so a property that was never read is not read from storage by such a refresh.
     */
    private Value<Boolean> enabled;
    private Value<Boolean> extendLifecycle;
    private Value<Boolean> localOnly;
    private Value<String> mbeanAccessor;
    private Value<JavaTypeName> mbeanClass;
    private Value<JavaTypeName> mbeanFactory;
    private Value<String> mbeanName;
    private Value<MBeanOptions> mbeanOptions;
    private Value<String> mbeanQuery;
    private Value<String> mbeanServerDomain;
    
    /**
     * The parent and property place this element in the model tree; remove later reads the parent
     * back through getParent to tell it about the removal.
     */
    public MBeanGenericStub( final IModelParticle parent,
                             final ModelProperty property )
    {
        super( TYPE, parent, property );
        
        // Every cache starts empty, so nothing is read from storage while constructing; the first
        // getter call for each property triggers its load.
        this.enabled = null;
        this.extendLifecycle = null;
        this.localOnly = null;
        this.mbeanAccessor = null;
        this.mbeanClass = null;
        this.mbeanFactory = null;
        this.mbeanName = null;
        this.mbeanOptions = null;
        this.mbeanQuery = null;
        this.mbeanServerDomain = null;
    }

    /**
     * Returns the stored text for the enabled property; refreshProperty runs it through
     * encodeKeywords before wrapping it in a Value.
     */
    protected abstract String readEnabled();
    
    @Override
    public Value<Boolean> getEnabled()
    {        
        // Locking on the model keeps a concurrent setter or refresh from replacing the field
        // between the null check and the return.
        synchronized( this.model )
        {
            // Null means first access, so a forced refresh loads it; later calls return the same
            // cached instance until a refresh replaces it with an unequal value.
            if( this.enabled == null )
            {
                refresh( PROP_ENABLED, true );
            }
            
            return this.enabled;
        }
    }
    
    @Override
    public void setEnabled( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            // An empty string is treated like null, so setEnabled("") and setEnabled((String)
            // null) both clear the property.
            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            // Decoding happens before the comparison, so the equality check and the write both use
            // the decoded form of the input.
            newValue = PROP_ENABLED.decodeKeywords( newValue );

            // Forced re-read so the comparison below sees what storage holds now rather than a
            // stale cache, even if this property was never read before.
            refresh( PROP_ENABLED, true );

            // An unchanged value skips validateEdit, the write and any notification. Example:
            // stored text null and input "" give null against null, so nothing is written.
            if( ! equal( this.enabled.getText( false ), newValue ) )
            {
                // If validateEdit throws, the write below is never reached and storage stays as it
                // was.
                validateEdit();
                
                this.writeEnabled( newValue );
                
                // Non-forced refresh: the field is loaded by now, so it is re-read, and listeners
                // hear of it only if the new text yields an unequal Value or the enabled status
                // changed.
                refresh( PROP_ENABLED, false );
            }
        }
    }

    /**
     * Receives the decoded text, or null to clear; called only after validateEdit returns and only
     * when the text differs from the cached one.
     */
    protected abstract void writeEnabled( final String value );

    @Override
    public void setEnabled( final Boolean value )
    {
        // Typed overload: null stays null and clears the property; any other Boolean is turned
        // into text by the ValueSerializationService for this property, then takes the string path
        // with its empty-string and equality checks.
        setEnabled( value == null ? null : service( ValueSerializationService.class ).encode( PROP_ENABLED, value ) );
    }

    /**
     * Same contract as readEnabled, for the extend-lifecycle property; only refreshProperty calls
     * it.
     */
    protected abstract String readExtendLifecycle();
    
    @Override
    public Value<Boolean> getExtendLifecycle()
    {        
        // Lazy load under the model lock, as in getEnabled.
        synchronized( this.model )
        {
            if( this.extendLifecycle == null )
            {
                refresh( PROP_EXTEND_LIFECYCLE, true );
            }
            
            return this.extendLifecycle;
        }
    }
    
    @Override
    public void setExtendLifecycle( final String value )
    {
        synchronized( this.model )
        {
            // Works on a local copy so the parameter stays final; "" becomes null before keyword
            // decoding.
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_EXTEND_LIFECYCLE.decodeKeywords( newValue );

            // Forced so the cached text compared below is current, even if this property was never
            // read.
            refresh( PROP_EXTEND_LIFECYCLE, true );

            // Equal text means no validation, no write and no event for this property.
            if( ! equal( this.extendLifecycle.getText( false ), newValue ) )
            {
                validateEdit();
                
                // The write goes through the subclass hook; the following refresh picks it up and
                // notifies listeners.
                this.writeExtendLifecycle( newValue );
                
                refresh( PROP_EXTEND_LIFECYCLE, false );
            }
        }
    }

    protected abstract void writeExtendLifecycle( final String value );

    @Override
    public void setExtendLifecycle( final Boolean value )
    {
        // A null Boolean clears the property; a non-null one is encoded for PROP_EXTEND_LIFECYCLE
        // and handed to the string setter.
        setExtendLifecycle( value == null ? null : service( ValueSerializationService.class ).encode( PROP_EXTEND_LIFECYCLE, value ) );
    }

    /**
     * Raw stored text for the local-only flag, later encoded and wrapped as a Value<Boolean> by
     * refreshProperty.
     */
    protected abstract String readLocalOnly();
    
    @Override
    public Value<Boolean> getLocalOnly()
    {        
        synchronized( this.model )
        {
            // A null field means first access; the forced refresh fills it before it is returned.
            if( this.localOnly == null )
            {
                refresh( PROP_LOCAL_ONLY, true );
            }
            
            return this.localOnly;
        }
    }
    
    @Override
    public void setLocalOnly( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            // Decoding is done with this property's own keyword rules, matching the encodeKeywords
            // call used when the value is read back.
            newValue = PROP_LOCAL_ONLY.decodeKeywords( newValue );

            refresh( PROP_LOCAL_ONLY, true );

            // Example: cached text "x" and input "x" leave storage alone; input "" with cached "x"
            // writes null, clearing the flag.
            if( ! equal( this.localOnly.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeLocalOnly( newValue );
                
                refresh( PROP_LOCAL_ONLY, false );
            }
        }
    }

    protected abstract void writeLocalOnly( final String value );

    @Override
    public void setLocalOnly( final Boolean value )
    {
        // Typed overload; it delegates, so locking and validation happen only inside the string
        // setter.
        setLocalOnly( value == null ? null : service( ValueSerializationService.class ).encode( PROP_LOCAL_ONLY, value ) );
    }

    /**
     * The accessor is a plain string property, so unlike the Boolean ones it has no typed overload
     * and callers pass text directly.
     */
    protected abstract String readMbeanAccessor();
    
    @Override
    public Value<String> getMbeanAccessor()
    {        
        synchronized( this.model )
        {
            // First call loads the value by forced refresh; later calls reuse the cached instance.
            if( this.mbeanAccessor == null )
            {
                refresh( PROP_MBEAN_ACCESSOR, true );
            }
            
            return this.mbeanAccessor;
        }
    }
    
    @Override
    public void setMbeanAccessor( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_ACCESSOR.decodeKeywords( newValue );

            // Forced re-read before comparing, so an external change to storage is not mistaken
            // for the caller's new value.
            refresh( PROP_MBEAN_ACCESSOR, true );

            // Skips validateEdit and the write when the decoded input matches the stored text.
            if( ! equal( this.mbeanAccessor.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanAccessor( newValue );
                
                refresh( PROP_MBEAN_ACCESSOR, false );
            }
        }
    }

    /**
     * Receives the decoded accessor text, or null when the caller passed null or "".
     */
    protected abstract void writeMbeanAccessor( final String value );

    /**
     * Raw stored text; refreshProperty wraps it as Value<JavaTypeName>, so the getter returns a
     * typed value from plain text.
     */
    protected abstract String readMbeanClass();
    
    @Override
    public Value<JavaTypeName> getMbeanClass()
    {        
        synchronized( this.model )
        {
            if( this.mbeanClass == null )
            {
                // Forced refresh fills the cache on first access.
                refresh( PROP_MBEAN_CLASS, true );
            }
            
            return this.mbeanClass;
        }
    }
    
    @Override
    public void setMbeanClass( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_CLASS.decodeKeywords( newValue );

            refresh( PROP_MBEAN_CLASS, true );

            // Text comparison, not JavaTypeName comparison: only a textual difference leads to a
            // write.
            if( ! equal( this.mbeanClass.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanClass( newValue );
                
                refresh( PROP_MBEAN_CLASS, false );
            }
        }
    }

    /**
     * Called only with text that differs from the cached value, after validateEdit returns.
     */
    protected abstract void writeMbeanClass( final String value );

    public void setMbeanClass( final JavaTypeName value )
    {
        // The type name is encoded through the serialization service for PROP_MBEAN_CLASS before
        // the string path; null clears.
        setMbeanClass( value == null ? null : service( ValueSerializationService.class ).encode( PROP_MBEAN_CLASS, value ) );
    }

    /**
     * Stored text of the factory type name, wrapped as Value<JavaTypeName> on refresh.
     */
    protected abstract String readMbeanFactory();
    
    @Override
    public Value<JavaTypeName> getMbeanFactory()
    {        
        synchronized( this.model )
        {
            if( this.mbeanFactory == null )
            {
                // Lazy load, same as the other getters.
                refresh( PROP_MBEAN_FACTORY, true );
            }
            
            return this.mbeanFactory;
        }
    }
    
    @Override
    public void setMbeanFactory( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_FACTORY.decodeKeywords( newValue );

            refresh( PROP_MBEAN_FACTORY, true );

            // No write and no notification when the decoded text is already stored.
            if( ! equal( this.mbeanFactory.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanFactory( newValue );
                
                refresh( PROP_MBEAN_FACTORY, false );
            }
        }
    }

    protected abstract void writeMbeanFactory( final String value );

    public void setMbeanFactory( final JavaTypeName value )
    {
        // A null JavaTypeName clears the factory; otherwise the name is encoded and passed to the
        // string setter.
        setMbeanFactory( value == null ? null : service( ValueSerializationService.class ).encode( PROP_MBEAN_FACTORY, value ) );
    }

    /**
     * Raw stored text of the name, wrapped as Value<String>.
     */
    protected abstract String readMbeanName();
    
    @Override
    public Value<String> getMbeanName()
    {        
        synchronized( this.model )
        {
            if( this.mbeanName == null )
            {
                refresh( PROP_MBEAN_NAME, true );
            }
            
            return this.mbeanName;
        }
    }
    
    @Override
    public void setMbeanName( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_NAME.decodeKeywords( newValue );

            // Forced re-read before comparing, as the other setters do.
            refresh( PROP_MBEAN_NAME, true );

            if( ! equal( this.mbeanName.getText( false ), newValue ) )
            {
                validateEdit();
                
                // Only reached when the text changed and validateEdit returned.
                this.writeMbeanName( newValue );
                
                refresh( PROP_MBEAN_NAME, false );
            }
        }
    }

    protected abstract void writeMbeanName( final String value );

    /**
     * Stored text for the options property; refreshProperty turns it into a Value<MBeanOptions>.
     */
    protected abstract String readMbeanOptions();
    
    @Override
    public Value<MBeanOptions> getMbeanOptions()
    {
        synchronized( this.model )
        {
            if( this.mbeanOptions == null )
            {
                // First access loads the options through a forced refresh.
                refresh( PROP_MBEAN_OPTIONS, true );
            }
            
            return this.mbeanOptions;
        }
    }

    @Override
    public void setMbeanOptions( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_OPTIONS.decodeKeywords( newValue );

            refresh( PROP_MBEAN_OPTIONS, true );

            // Compares text, so two inputs that encode to the same text count as no change.
            if( ! equal( this.mbeanOptions.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanOptions( newValue );
                
                refresh( PROP_MBEAN_OPTIONS, false );
            }
        }
    }

    protected abstract void writeMbeanOptions( final String value );

    @Override
    public void setMbeanOptions( final MBeanOptions value )
    {
        // The MBeanOptions value is encoded for PROP_MBEAN_OPTIONS and then follows the string
        // path; null clears.
        setMbeanOptions( value == null ? null : service( ValueSerializationService.class ).encode( PROP_MBEAN_OPTIONS, value ) );
    }

    /**
     * Raw stored query text, wrapped as Value<String> on refresh.
     */
    protected abstract String readMbeanQuery();
    
    @Override
    public Value<String> getMbeanQuery()
    {        
        synchronized( this.model )
        {
            if( this.mbeanQuery == null )
            {
                refresh( PROP_MBEAN_QUERY, true );
            }
            
            return this.mbeanQuery;
        }
    }
    
    @Override
    public void setMbeanQuery( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            newValue = PROP_MBEAN_QUERY.decodeKeywords( newValue );

            refresh( PROP_MBEAN_QUERY, true );

            // An unchanged query causes no write and no event.
            if( ! equal( this.mbeanQuery.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanQuery( newValue );
                
                refresh( PROP_MBEAN_QUERY, false );
            }
        }
    }

    protected abstract void writeMbeanQuery( final String value );

    /**
     * Raw stored text of the server domain, wrapped as Value<String> on refresh.
     */
    protected abstract String readMbeanServerDomain();
    
    @Override
    public Value<String> getMbeanServerDomain()
    {        
        synchronized( this.model )
        {
            if( this.mbeanServerDomain == null )
            {
                refresh( PROP_MBEAN_SERVER_DOMAIN, true );
            }
            
            return this.mbeanServerDomain;
        }
    }
    
    @Override
    public void setMbeanServerDomain( final String value )
    {
        synchronized( this.model )
        {
            String newValue = value;

            if( newValue != null && newValue.equals( "" ) )
            {
                newValue = null;
            }

            // "" has already become null here, so decoding gets either null or a non-empty string.
            newValue = PROP_MBEAN_SERVER_DOMAIN.decodeKeywords( newValue );

            refresh( PROP_MBEAN_SERVER_DOMAIN, true );

            // Write only when the decoded input differs from the freshly read text.
            if( ! equal( this.mbeanServerDomain.getText( false ), newValue ) )
            {
                validateEdit();
                
                this.writeMbeanServerDomain( newValue );
                
                refresh( PROP_MBEAN_SERVER_DOMAIN, false );
            }
        }
    }

    /**
     * Receives decoded text or null; called only under the model lock after validateEdit.
     */
    protected abstract void writeMbeanServerDomain( final String value );

    /**
     *  Re-reads the given property; an equal new value is replaced by the old instance so that
     *  listeners are only notified on a real change or a change of the enabled status.
     **/

    protected void refreshProperty( ModelProperty property,
                                    boolean force )
    {
        // The same model lock as the getters and setters, so a refresh never interleaves with a
        // setter's compare-and-write.
        synchronized( this.model )
        {
            // The == checks below compare the refined property against the PROP_ constants; a
            // property matching none of them leaves every cache untouched.
            property = property.refine( this );
            
            if( property == PROP_ENABLED )
            {
                // Without force a property that was never loaded stays unloaded; getters and
                // setters pass force so it is read even while the cache is null.
                if( this.enabled != null || force )
                {
                    final Value<Boolean> oldValue = this.enabled;
                    // A new Value is built on every refresh, even when the text is unchanged; the
                    // equality check below decides whether it is kept.
                    final String val = readEnabled();
                    
                    this.enabled 
                        = new Value<Boolean>( this, PROP_ENABLED, PROP_ENABLED.encodeKeywords( val ) );
                    // init runs before the new Value is compared with the old one or reaches
                    // listeners.
                    this.enabled.init();
                    
                    // Computed before the comparison so a change in enabled status alone still
                    // notifies, even when the value is equal.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ENABLED );
                    
                    // On the first load oldValue is null and no listener is notified, so a
                    // getter's lazy load never fires a change event.
                    if( oldValue != null )
                    {
                        if( this.enabled.equals( oldValue ) )
                        {
                            this.enabled = oldValue;
                        }
                        
                        // Example: text "a" re-read as "a" keeps the old instance and stays quiet
                        // unless the enabled status changed; "a" re-read as "b" keeps the new
                        // instance and notifies.
                        if( this.enabled != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ENABLED );
                        }
                    }
                }
            }
            else if( property == PROP_EXTEND_LIFECYCLE )
            {
                // Same sequence as the enabled branch: read, encode, wrap, init, enabled-status
                // check, keep the old instance if equal, notify on change.
                if( this.extendLifecycle != null || force )
                {
                    final Value<Boolean> oldValue = this.extendLifecycle;
                    final String val = readExtendLifecycle();
                    
                    this.extendLifecycle 
                        = new Value<Boolean>( this, PROP_EXTEND_LIFECYCLE, PROP_EXTEND_LIFECYCLE.encodeKeywords( val ) );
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
                // Local-only branch; a non-forced refresh of an unloaded flag does nothing.
                if( this.localOnly != null || force )
                {
                    final Value<Boolean> oldValue = this.localOnly;
                    final String val = readLocalOnly();
                    
                    this.localOnly 
                        = new Value<Boolean>( this, PROP_LOCAL_ONLY, PROP_LOCAL_ONLY.encodeKeywords( val ) );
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
                // Accessor branch; the Value is typed as String, otherwise identical to the
                // Boolean branches.
                if( this.mbeanAccessor != null || force )
                {
                    final Value<String> oldValue = this.mbeanAccessor;
                    final String val = readMbeanAccessor();
                    
                    this.mbeanAccessor 
                        = new Value<String>( this, PROP_MBEAN_ACCESSOR, PROP_MBEAN_ACCESSOR.encodeKeywords( val ) );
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
                // Class branch; the stored text is wrapped as Value<JavaTypeName>, and equality is
                // decided by that Value's equals.
                if( this.mbeanClass != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.mbeanClass;
                    final String val = readMbeanClass();
                    
                    this.mbeanClass 
                        = new Value<JavaTypeName>( this, PROP_MBEAN_CLASS, PROP_MBEAN_CLASS.encodeKeywords( val ) );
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
                // Factory branch, with the same rules as the class branch.
                if( this.mbeanFactory != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.mbeanFactory;
                    final String val = readMbeanFactory();
                    
                    this.mbeanFactory 
                        = new Value<JavaTypeName>( this, PROP_MBEAN_FACTORY, PROP_MBEAN_FACTORY.encodeKeywords( val ) );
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
                // Name branch; the first load sets the field without notifying anyone.
                if( this.mbeanName != null || force )
                {
                    final Value<String> oldValue = this.mbeanName;
                    final String val = readMbeanName();
                    
                    this.mbeanName 
                        = new Value<String>( this, PROP_MBEAN_NAME, PROP_MBEAN_NAME.encodeKeywords( val ) );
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
                // Options branch; the text is wrapped as Value<MBeanOptions>, with the same
                // keep-old-if-equal rule.
                if( this.mbeanOptions != null || force )
                {
                    final Value<MBeanOptions> oldValue = this.mbeanOptions;
                    final String val = readMbeanOptions();
                    
                    this.mbeanOptions 
                        = new Value<MBeanOptions>( this, PROP_MBEAN_OPTIONS, PROP_MBEAN_OPTIONS.encodeKeywords( val ) );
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
                // Query branch; listeners hear of it only on an unequal value or an enabled-status
                // change.
                if( this.mbeanQuery != null || force )
                {
                    final Value<String> oldValue = this.mbeanQuery;
                    final String val = readMbeanQuery();
                    
                    this.mbeanQuery 
                        = new Value<String>( this, PROP_MBEAN_QUERY, PROP_MBEAN_QUERY.encodeKeywords( val ) );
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
                // Server-domain branch, the last one; a property matching none of the constants
                // reaches no branch.
                if( this.mbeanServerDomain != null || force )
                {
                    final Value<String> oldValue = this.mbeanServerDomain;
                    final String val = readMbeanServerDomain();
                    
                    this.mbeanServerDomain 
                        = new Value<String>( this, PROP_MBEAN_SERVER_DOMAIN, PROP_MBEAN_SERVER_DOMAIN.encodeKeywords( val ) );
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

    /**
     * Deletes this element's data, then tells the parent so its list or property can update.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            // If validateEdit throws, doRemove is skipped and the parent is not notified.
            validateEdit();
            
            doRemove();
        }
        
        // The parent is notified after the model lock is released.
        final IModelParticle parent = getParent();

        // With no parent there is nothing to notify.
        if( parent != null )
        {
            // Inside a list the list handles the removal event; any other parent must be an
            // IModelElement, or the cast throws ClassCastException, and it re-reads the property
            // that held this element.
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
     * Deletes the element's stored data; called under the model lock after validateEdit returns.
     */
    protected abstract void doRemove();
    
}
