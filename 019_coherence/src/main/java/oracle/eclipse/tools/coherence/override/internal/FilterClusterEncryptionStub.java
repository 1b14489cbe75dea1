/*
 * Caches eleven encryption-filter settings for one model element and moves them between that cache
 * and storage supplied by subclasses through abstract read, write and doRemove methods. Each
 * getter loads its value on first use by forcing a refresh, which ends in refreshProperty reading
 * the raw text, wrapping it in a Value and storing it in the matching field. Each string setter
 * normalises its input, forces the same refresh so it compares against current stored text, and
 * only on a difference checks the edit, writes it and refreshes again so listeners hear of it.
 * Every access to the cached fields happens while holding the shared model lock.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterClusterEncryption;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses supply only persistence through the abstract read, write and doRemove methods;
 * caching, change detection and listener notification all live here.
 */
public abstract class FilterClusterEncryptionStub extends ModelElement implements IFilterClusterEncryption
{
    /**
     * Each of these fields stays null until the property is first loaded, and null means "not
     * loaded" rather than "no value"; refreshProperty re-reads a field only when it is non-null or
     * the refresh is forced.
     */
    private Value<JavaTypeName> asymmetricFilterClassName = null;
    private Value<JavaTypeName> filterClass = null;
    private Value<String> filterName = null;
    private Value<String> keyAlias = null;
    private Value<String> password = null;
    private Value<Integer> sharedKeySize = null;
    private Value<String> sharedKeyType = null;
    private Value<String> store = null;
    private Value<String> storePassword = null;
    private Value<String> storeType = null;
    private Value<String> transformation = null;
    
    /**
     * Passes the TYPE constant with the parent particle and property, which remove later uses to
     * tell its parent about the removal.
     */
    public FilterClusterEncryptionStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        super( TYPE, parent, parentProperty );
    }

    /**
     * Returns the raw stored text; refreshProperty wraps it in a Value, so the subclass never
     * builds Value objects itself.
     */
    protected abstract String readAsymmetricFilterClassName();
    
    public Value<JavaTypeName> getAsymmetricFilterClassName()
    {
        // The lock is the shared model object, not this element, so a lazy load cannot interleave
        // with a setter or a refresh on any element that shares that model.
        synchronized( this.model )
        {
            if( this.asymmetricFilterClassName == null )
            {
                // Forcing is required here because refreshProperty skips any property whose field
                // is still null unless force is true; the only assignment of this field is in
                // refreshProperty, so the getter depends on this refresh reaching it.
                refresh( PROP_ASYMMETRIC_FILTER_CLASS_NAME, true );
            }
            
            return this.asymmetricFilterClassName;
        }
    }
    
    public void setAsymmetricFilterClassName( String value )
    {
        synchronized( this.model )
        {
            // Empty input is treated the same as null, so clearing a text box stores null rather
            // than an empty string.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            // The incoming text is converted with decodeKeywords, the counterpart of the
            // encodeKeywords step refreshProperty applies to stored text.
            value = PROP_ASYMMETRIC_FILTER_CLASS_NAME.decodeKeywords( value );
            
            // Refreshing before the comparison makes sure the field is loaded, so getText below is
            // never called on null, and compares against what storage holds now rather than a
            // stale cache.
            refresh( PROP_ASYMMETRIC_FILTER_CLASS_NAME, true );
            
            // When the stored text already matches, nothing is validated, written or announced;
            // for example, setting the same class name twice performs only the reads.
            if( ! equal( this.asymmetricFilterClassName.getText( false ), value ) )
            {
                // Validation comes before the write, so an edit it rejects leaves storage
                // untouched.
                validateEdit();
                writeAsymmetricFilterClassName( value );
                // A non-forced refresh is enough because the field was just loaded; it re-reads
                // the written value and, if the text changed, notifies listeners.
                refresh( PROP_ASYMMETRIC_FILTER_CLASS_NAME, false );
            }
        }
    }
    
    /**
     * Receives null when the property is being cleared, because of the empty-string step in the
     * setter.
     */
    protected abstract void writeAsymmetricFilterClassName( String value );
    
    public void setAsymmetricFilterClassName( JavaTypeName value )
    {
        // Turns the typed name into text with the serialization service, then reuses the string
        // setter so normalisation, comparison and notification happen in one place; null bypasses
        // encoding and clears the property.
        setAsymmetricFilterClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_ASYMMETRIC_FILTER_CLASS_NAME, value ) : null );
    }
    
    protected abstract String readFilterClass();
    
    /**
     * Same lazy pattern as the asymmetric class getter: the first call forces a load, later calls
     * return the cached Value until a refresh replaces it.
     */
    public Value<JavaTypeName> getFilterClass()
    {
        synchronized( this.model )
        {
            if( this.filterClass == null )
            {
                refresh( PROP_FILTER_CLASS, true );
            }
            
            return this.filterClass;
        }
    }
    
    public void setFilterClass( String value )
    {
        synchronized( this.model )
        {
            // Turns "" into null before decoding, so an emptied filter class field is written as
            // null.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_FILTER_CLASS.decodeKeywords( value );
            
            // Forced refresh loads the field if needed and picks up any outside change to storage
            // before comparing.
            refresh( PROP_FILTER_CLASS, true );
            
            if( ! equal( this.filterClass.getText( false ), value ) )
            {
                // Validation runs only for a real change and before the subclass write.
                validateEdit();
                writeFilterClass( value );
                // Re-reading after the write keeps the cache in line with storage and fires the
                // change event.
                refresh( PROP_FILTER_CLASS, false );
            }
        }
    }
    
    protected abstract void writeFilterClass( String value );
    
    public void setFilterClass( JavaTypeName value )
    {
        // A null JavaTypeName skips the serialization service and clears the filter class through
        // the string setter.
        setFilterClass( value != null ? service( ValueSerializationService.class ).encode( PROP_FILTER_CLASS, value ) : null );
    }
    
    protected abstract String readFilterName();
    
    /**
     * Unlike the class-name properties, this one holds plain text, so there is no typed setter.
     */
    public Value<String> getFilterName()
    {
        synchronized( this.model )
        {
            if( this.filterName == null )
            {
                refresh( PROP_FILTER_NAME, true );
            }
            
            return this.filterName;
        }
    }
    
    public void setFilterName( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_FILTER_NAME.decodeKeywords( value );
            
            refresh( PROP_FILTER_NAME, true );
            
            // Setting the filter name to its current text does nothing beyond the forced read.
            if( ! equal( this.filterName.getText( false ), value ) )
            {
                validateEdit();
                writeFilterName( value );
                refresh( PROP_FILTER_NAME, false );
            }
        }
    }
    
    protected abstract void writeFilterName( String value );
    
    protected abstract String readKeyAlias();
    
    /**
     * The first call forces a read through readKeyAlias; later calls return the cached Value
     * without touching storage.
     */
    public Value<String> getKeyAlias()
    {
        synchronized( this.model )
        {
            if( this.keyAlias == null )
            {
                refresh( PROP_KEY_ALIAS, true );
            }
            
            return this.keyAlias;
        }
    }
    
    public void setKeyAlias( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_KEY_ALIAS.decodeKeywords( value );
            
            refresh( PROP_KEY_ALIAS, true );
            
            // Comparison is made on the cached text from getText(false) against the decoded input,
            // after the forced refresh above.
            if( ! equal( this.keyAlias.getText( false ), value ) )
            {
                validateEdit();
                writeKeyAlias( value );
                refresh( PROP_KEY_ALIAS, false );
            }
        }
    }
    
    protected abstract void writeKeyAlias( String value );
    
    protected abstract String readPassword();
    
    /**
     * Lazily loads the password text the same way as the other getters; the cached Value is shared
     * with every caller until a refresh replaces it.
     */
    public Value<String> getPassword()
    {
        synchronized( this.model )
        {
            if( this.password == null )
            {
                refresh( PROP_PASSWORD, true );
            }
            
            return this.password;
        }
    }
    
    public void setPassword( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_PASSWORD.decodeKeywords( value );
            
            refresh( PROP_PASSWORD, true );
            
            // An unchanged password is neither validated nor rewritten, so no write call reaches
            // storage.
            if( ! equal( this.password.getText( false ), value ) )
            {
                validateEdit();
                writePassword( value );
                refresh( PROP_PASSWORD, false );
            }
        }
    }
    
    protected abstract void writePassword( String value );
    
    protected abstract String readSharedKeySize();
    
    /**
     * Stored as text but exposed as a Value of Integer; the text read from storage goes into that
     * Value in refreshProperty.
     */
    public Value<Integer> getSharedKeySize()
    {
        synchronized( this.model )
        {
            if( this.sharedKeySize == null )
            {
                refresh( PROP_SHARED_KEY_SIZE, true );
            }
            
            return this.sharedKeySize;
        }
    }
    
    public void setSharedKeySize( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SHARED_KEY_SIZE.decodeKeywords( value );
            
            refresh( PROP_SHARED_KEY_SIZE, true );
            
            // Comparison is textual, so what counts is the encoded string, not the number it
            // stands for.
            if( ! equal( this.sharedKeySize.getText( false ), value ) )
            {
                validateEdit();
                writeSharedKeySize( value );
                refresh( PROP_SHARED_KEY_SIZE, false );
            }
        }
    }
    
    protected abstract void writeSharedKeySize( String value );
    
    public void setSharedKeySize( Integer value )
    {
        // Example: passing the number 128 encodes it to text with the serialization service and
        // continues in the string setter; passing null clears the size.
        setSharedKeySize( value != null ? service( ValueSerializationService.class ).encode( PROP_SHARED_KEY_SIZE, value ) : null );
    }
    
    protected abstract String readSharedKeyType();
    
    /**
     * Lazy getter; a null field triggers a forced read through readSharedKeyType.
     */
    public Value<String> getSharedKeyType()
    {
        synchronized( this.model )
        {
            if( this.sharedKeyType == null )
            {
                refresh( PROP_SHARED_KEY_TYPE, true );
            }
            
            return this.sharedKeyType;
        }
    }
    
    public void setSharedKeyType( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_SHARED_KEY_TYPE.decodeKeywords( value );
            
            refresh( PROP_SHARED_KEY_TYPE, true );
            
            // Only a differing text leads to validateEdit and writeSharedKeyType.
            if( ! equal( this.sharedKeyType.getText( false ), value ) )
            {
                validateEdit();
                writeSharedKeyType( value );
                refresh( PROP_SHARED_KEY_TYPE, false );
            }
        }
    }
    
    protected abstract void writeSharedKeyType( String value );
    
    protected abstract String readStore();
    
    /**
     * First access forces a load of the store setting; later accesses return the cached Value.
     */
    public Value<String> getStore()
    {
        synchronized( this.model )
        {
            if( this.store == null )
            {
                refresh( PROP_STORE, true );
            }
            
            return this.store;
        }
    }
    
    public void setStore( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_STORE.decodeKeywords( value );
            
            // The forced refresh guarantees the store field is non-null before getText is called
            // on it.
            refresh( PROP_STORE, true );
            
            if( ! equal( this.store.getText( false ), value ) )
            {
                validateEdit();
                writeStore( value );
                refresh( PROP_STORE, false );
            }
        }
    }
    
    protected abstract void writeStore( String value );
    
    protected abstract String readStorePassword();
    
    /**
     * Lazily loads the store password on first access under the model lock.
     */
    public Value<String> getStorePassword()
    {
        synchronized( this.model )
        {
            if( this.storePassword == null )
            {
                refresh( PROP_STORE_PASSWORD, true );
            }
            
            return this.storePassword;
        }
    }
    
    public void setStorePassword( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_STORE_PASSWORD.decodeKeywords( value );
            
            refresh( PROP_STORE_PASSWORD, true );
            
            // Unchanged text means no validation and no write for the store password.
            if( ! equal( this.storePassword.getText( false ), value ) )
            {
                validateEdit();
                writeStorePassword( value );
                refresh( PROP_STORE_PASSWORD, false );
            }
        }
    }
    
    protected abstract void writeStorePassword( String value );
    
    protected abstract String readStoreType();
    
    /**
     * Lazy getter for the store type, following the same load-once pattern.
     */
    public Value<String> getStoreType()
    {
        synchronized( this.model )
        {
            if( this.storeType == null )
            {
                refresh( PROP_STORE_TYPE, true );
            }
            
            return this.storeType;
        }
    }
    
    public void setStoreType( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_STORE_TYPE.decodeKeywords( value );
            
            refresh( PROP_STORE_TYPE, true );
            
            // Setting the same store type again ends after the forced read, with no event fired.
            if( ! equal( this.storeType.getText( false ), value ) )
            {
                validateEdit();
                writeStoreType( value );
                refresh( PROP_STORE_TYPE, false );
            }
        }
    }
    
    protected abstract void writeStoreType( String value );
    
    protected abstract String readTransformation();
    
    /**
     * Lazy getter for the transformation text; the cached Value is replaced only through
     * refreshProperty.
     */
    public Value<String> getTransformation()
    {
        synchronized( this.model )
        {
            if( this.transformation == null )
            {
                refresh( PROP_TRANSFORMATION, true );
            }
            
            return this.transformation;
        }
    }
    
    public void setTransformation( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            value = PROP_TRANSFORMATION.decodeKeywords( value );
            
            refresh( PROP_TRANSFORMATION, true );
            
            // For a new transformation string the steps are validate, write, then a non-forced
            // refresh that announces the change.
            if( ! equal( this.transformation.getText( false ), value ) )
            {
                validateEdit();
                writeTransformation( value );
                refresh( PROP_TRANSFORMATION, false );
            }
        }
    }
    
    /**
     * Last of the abstract writers; like the others it gets either null or decoded text.
     */
    protected abstract void writeTransformation( String value );
    
    // Re-reads a property; an equal new value is replaced by the old instance so listeners
    // are only notified when the value or its enabled status actually changed.
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        // Held for the whole method so the field swap and the enabled-status check happen together
        // relative to getters and setters.
        synchronized( this.model )
        {
            // The property is refined for this element before the identity checks below; a
            // property that matches no branch is ignored.
            property = property.refine( this );
            
            if( property == PROP_ASYMMETRIC_FILTER_CLASS_NAME )
            {
                // Without force, a property that was never loaded stays unloaded, so a general
                // refresh does not read every setting from storage.
                if( this.asymmetricFilterClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.asymmetricFilterClassName;
                    // Storage is read every time this branch runs, even when the value turns out
                    // unchanged.
                    final String val = readAsymmetricFilterClassName();
                    // The stored text passes through encodeKeywords before it becomes the Value,
                    // the counterpart of decodeKeywords in the setter.
                    this.asymmetricFilterClassName = new Value<JavaTypeName>( this, PROP_ASYMMETRIC_FILTER_CLASS_NAME, PROP_ASYMMETRIC_FILTER_CLASS_NAME.encodeKeywords( val ) );
                    // The new Value is initialised before any comparison or notification uses it.
                    this.asymmetricFilterClassName.init();
                    
                    // Enabled status is recomputed on every refresh, including the first load, so
                    // it stays current even when no event is sent.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ASYMMETRIC_FILTER_CLASS_NAME );

                    // A first load (old field null) never notifies listeners, since nothing could
                    // have observed a previous value.
                    if (oldValue != null) {
                    	
                    	// Keeping the old instance when the new one is equal lets the identity
                    	// test below decide whether anything changed.
                    	if( this.asymmetricFilterClassName.equals( oldValue ) )
                    	{
                    		this.asymmetricFilterClassName = oldValue;
                    	}

                    	// Example: stored text changes from one class name to another, the
                    	// instances differ and an event fires; same text but enabled status
                    	// flipped still fires.
                    	if( this.asymmetricFilterClassName != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_ASYMMETRIC_FILTER_CLASS_NAME );
                    	}
                    }
                }
            }
            else if( property == PROP_FILTER_CLASS )
            {
                // Same gating as above: the filter class is re-read only when already cached or
                // when forced.
                if( this.filterClass != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.filterClass;
                    final String val = readFilterClass();
                    // Builds a fresh Value from the encoded text returned by readFilterClass.
                    this.filterClass = new Value<JavaTypeName>( this, PROP_FILTER_CLASS, PROP_FILTER_CLASS.encodeKeywords( val ) );
                    this.filterClass.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FILTER_CLASS );

                    if (oldValue != null) {
                    	
                    	// An equal re-read keeps the existing instance so callers holding it see
                    	// no change.
                    	if( this.filterClass.equals( oldValue ) )
                    	{
                    		this.filterClass = oldValue;
                    	}

                    	if( this.filterClass != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_FILTER_CLASS );
                    	}
                    }
                }
            }
            else if( property == PROP_FILTER_NAME )
            {
                // Filter name follows the same load, compare, keep-or-replace and notify sequence.
                if( this.filterName != null || force )
                {
                    final Value<String> oldValue = this.filterName;
                    final String val = readFilterName();
                    this.filterName = new Value<String>( this, PROP_FILTER_NAME, PROP_FILTER_NAME.encodeKeywords( val ) );
                    this.filterName.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_FILTER_NAME );

                    if (oldValue != null) {
                    	
                    	// If the re-read name equals the cached one, the old Value is kept and
                    	// only a changed enabled status can fire an event.
                    	if( this.filterName.equals( oldValue ) )
                    	{
                    		this.filterName = oldValue;
                    	}

                    	if( this.filterName != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_FILTER_NAME );
                    	}
                    }
                }
            }
            else if( property == PROP_KEY_ALIAS )
            {
                // Key alias is refreshed only when already loaded or forced.
                if( this.keyAlias != null || force )
                {
                    final Value<String> oldValue = this.keyAlias;
                    final String val = readKeyAlias();
                    this.keyAlias = new Value<String>( this, PROP_KEY_ALIAS, PROP_KEY_ALIAS.encodeKeywords( val ) );
                    this.keyAlias.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_KEY_ALIAS );

                    if (oldValue != null) {
                    	
                    	if( this.keyAlias.equals( oldValue ) )
                    	{
                    		this.keyAlias = oldValue;
                    	}

                    	if( this.keyAlias != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_KEY_ALIAS );
                    	}
                    }
                }
            }
            else if( property == PROP_PASSWORD )
            {
                // Password branch; a first forced load stores the Value but sends no event.
                if( this.password != null || force )
                {
                    final Value<String> oldValue = this.password;
                    final String val = readPassword();
                    this.password = new Value<String>( this, PROP_PASSWORD, PROP_PASSWORD.encodeKeywords( val ) );
                    this.password.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PASSWORD );

                    if (oldValue != null) {
                    	
                    	if( this.password.equals( oldValue ) )
                    	{
                    		this.password = oldValue;
                    	}

                    	if( this.password != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_PASSWORD );
                    	}
                    }
                }
            }
            else if( property == PROP_SHARED_KEY_SIZE )
            {
                if( this.sharedKeySize != null || force )
                {
                    final Value<Integer> oldValue = this.sharedKeySize;
                    final String val = readSharedKeySize();
                    // The size's stored text goes straight into a Value of Integer here; this
                    // method never converts it to a number.
                    this.sharedKeySize = new Value<Integer>( this, PROP_SHARED_KEY_SIZE, PROP_SHARED_KEY_SIZE.encodeKeywords( val ) );
                    this.sharedKeySize.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SHARED_KEY_SIZE );

                    if (oldValue != null) {
                    	
                    	if( this.sharedKeySize.equals( oldValue ) )
                    	{
                    		this.sharedKeySize = oldValue;
                    	}

                    	// Example: stored size text changes from one number to another, the new
                    	// instance is kept and one event is sent.
                    	if( this.sharedKeySize != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_SHARED_KEY_SIZE );
                    	}
                    }
                }
            }
            else if( property == PROP_SHARED_KEY_TYPE )
            {
                // Shared key type is re-read only when cached or when forced.
                if( this.sharedKeyType != null || force )
                {
                    final Value<String> oldValue = this.sharedKeyType;
                    final String val = readSharedKeyType();
                    this.sharedKeyType = new Value<String>( this, PROP_SHARED_KEY_TYPE, PROP_SHARED_KEY_TYPE.encodeKeywords( val ) );
                    this.sharedKeyType.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SHARED_KEY_TYPE );

                    if (oldValue != null) {
                    	
                    	if( this.sharedKeyType.equals( oldValue ) )
                    	{
                    		this.sharedKeyType = oldValue;
                    	}

                    	if( this.sharedKeyType != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_SHARED_KEY_TYPE );
                    	}
                    }
                }
            }
            else if( property == PROP_STORE )
            {
                // Store branch follows the same sequence; an unloaded store setting is left alone
                // by unforced refreshes.
                if( this.store != null || force )
                {
                    final Value<String> oldValue = this.store;
                    final String val = readStore();
                    this.store = new Value<String>( this, PROP_STORE, PROP_STORE.encodeKeywords( val ) );
                    this.store.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_STORE );

                    if (oldValue != null) {
                    	
                    	if( this.store.equals( oldValue ) )
                    	{
                    		this.store = oldValue;
                    	}

                    	if( this.store != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_STORE );
                    	}
                    }
                }
            }
            else if( property == PROP_STORE_PASSWORD )
            {
                // Store password branch; equal values keep the old instance.
                if( this.storePassword != null || force )
                {
                    final Value<String> oldValue = this.storePassword;
                    final String val = readStorePassword();
                    this.storePassword = new Value<String>( this, PROP_STORE_PASSWORD, PROP_STORE_PASSWORD.encodeKeywords( val ) );
                    this.storePassword.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_STORE_PASSWORD );

                    if (oldValue != null) {
                    	
                    	if( this.storePassword.equals( oldValue ) )
                    	{
                    		this.storePassword = oldValue;
                    	}

                    	if( this.storePassword != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_STORE_PASSWORD );
                    	}
                    }
                }
            }
            else if( property == PROP_STORE_TYPE )
            {
                // Store type branch; same gating and notification rules.
                if( this.storeType != null || force )
                {
                    final Value<String> oldValue = this.storeType;
                    final String val = readStoreType();
                    this.storeType = new Value<String>( this, PROP_STORE_TYPE, PROP_STORE_TYPE.encodeKeywords( val ) );
                    this.storeType.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_STORE_TYPE );

                    if (oldValue != null) {
                    	
                    	if( this.storeType.equals( oldValue ) )
                    	{
                    		this.storeType = oldValue;
                    	}

                    	if( this.storeType != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_STORE_TYPE );
                    	}
                    }
                }
            }
            else if( property == PROP_TRANSFORMATION )
            {
                // Transformation branch, the last property; any other refined property falls
                // through with no effect.
                if( this.transformation != null || force )
                {
                    final Value<String> oldValue = this.transformation;
                    final String val = readTransformation();
                    this.transformation = new Value<String>( this, PROP_TRANSFORMATION, PROP_TRANSFORMATION.encodeKeywords( val ) );
                    this.transformation.init();
                    
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TRANSFORMATION );

                    if (oldValue != null) {
                    	
                    	if( this.transformation.equals( oldValue ) )
                    	{
                    		this.transformation = oldValue;
                    	}

                    	// An event fires only for a new instance or a change in enabled status.
                    	if( this.transformation != oldValue || propertyEnabledStatusChanged )
                    	{
                    		notifyPropertyChangeListeners( PROP_TRANSFORMATION );
                    	}
                    }
                }
            }
        }
    }
    
    public void remove()
    {
        // Validation and removal from storage happen together under the model lock, so a rejected
        // edit removes nothing.
        synchronized( this.model )
        {
            validateEdit();
            doRemove();
        }
        
        // Parent notification runs after the lock is released.
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            // A list parent gets a removal event; any other parent is cast to IModelElement and
            // asked to refresh the property holding this element, so such a parent must be an
            // IModelElement or the cast throws.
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
     * Deletes this element's data from storage; called only from remove, after validateEdit.
     */
    protected abstract void doRemove();
}
