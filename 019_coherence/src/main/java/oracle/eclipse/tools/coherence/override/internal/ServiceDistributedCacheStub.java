/*
 * Backs a distributed-cache service element with one lazily cached Sapphire Value per scalar
 * property and a lazily built element list for the filter references, while subclasses supply the
 * storage through paired abstract read and write hooks. Each getter loads its cache on first use
 * by forcing a refresh. Each String setter normalizes its input, forces a refresh to learn the
 * current text, and only writes and refreshes again when the text differs. refreshProperty is the
 * one place that rebuilds a cache: it re-reads storage, keeps the old Value instance when the new
 * one is equal, and tells listeners only about changes to values already loaded or about
 * enabled-status changes. Reads, writes, refreshes and removal all lock the shared model object,
 * so callers holding the same model serialize on one monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.BackupStorageType;
import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceDistributedCache;
import oracle.eclipse.tools.coherence.override.LeaseGranularity;
import oracle.eclipse.tools.coherence.override.SizeUnit;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Abstract base for a service element. The subclass decides where each property is stored; this
 * class handles caching, change detection, edit validation and listener notification around those
 * hooks. Every cached field starts null, which means not yet loaded, and only refreshProperty
 * assigns it.
 */
public abstract class ServiceDistributedCacheStub extends ModelElement implements IServiceDistributedCache
{
    /**
     * Creates the element under a parent particle and the property that holds it. Both values go
     * to the superclass and are read back in remove, which uses getParent and getParentProperty to
     * notify the parent once this element has been deleted.
     */
    public ServiceDistributedCacheStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
        // TYPE is the element-type constant that this class declares nowhere itself, so it
        // resolves through the supertypes. It is handed to the ModelElement constructor together
        // with the parent and the parent property.
        super( TYPE, parent, parentProperty );
    }
    
    /**
     * Cache for the backup count. Null means it has never been loaded. Once loaded, the field is
     * only ever replaced and never set back to null, which is why the non-forced refresh at the
     * end of setBackupCount still re-reads it. Every Value field below follows the same
     * null-means-unloaded rule.
     */
    private Value<Integer> backupCount = null;

    /**
     * Subclass hook that returns the stored text of the backup count. Only refreshProperty calls
     * it, and always under the model lock. Whatever it returns, null included, is passed through
     * encodeKeywords before it is wrapped in a Value.
     */
    protected abstract String readBackupCount();

    /**
     * Returns the cached Value and loads it on the first call. Later calls return the same
     * instance until a refresh finds a value that is not equal, so repeated gets do not touch
     * storage and callers comparing instances see no change while the value is unchanged.
     */
    public Value<Integer> getBackupCount()
    {
        // Every read and write of the cached fields happens while holding the model's monitor.
        // This keeps a getter from seeing a refresh that another thread has only half finished.
        synchronized( this.model )
        {
            if( this.backupCount == null )
            {
                // Forcing is required here. refreshProperty skips an unloaded property unless
                // force is true, so refresh( PROP_BACKUP_COUNT, false ) would leave the field null
                // and this getter would return null.
                refresh( PROP_BACKUP_COUNT, true );
            }
            
            return this.backupCount;
        }
    }

    /**
     * Sets the backup count from text. Empty input is treated exactly like null, and other input
     * is keyword-decoded. When the current text already matches, nothing is validated or written,
     * so two calls with the same text perform at most one write.
     */
    public void setBackupCount( final String value )
    {
        synchronized( this.model )
        {
            // Merges the two spellings of "no value". setBackupCount( "" ) and setBackupCount(
            // (String) null ) both continue with canonical set to null, while "2" continues
            // unchanged as "2".
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            // Converts the property's keyword form into the form that writeBackupCount stores.
            // refreshProperty applies encodeKeywords, the inverse step, when it reads the value
            // back.
            canonical = PROP_BACKUP_COUNT.decodeKeywords( canonical );
            // Forces a load before the comparison, because a setter may be the first access and
            // the field may still be null. This also re-reads storage, so the comparison below is
            // made against the current stored value rather than an old cache.
            refresh( PROP_BACKUP_COUNT, true );
            
            // Skips the write when the cached text, read with getText( false ), already equals the
            // canonical text. The inherited equal helper is used instead of String.equals because
            // canonical may be null at this point.
            if( ! equal( this.backupCount.getText( false ), canonical ) )
            {
                // Edit validation runs only when the value really changes, so a set with the same
                // text never triggers it. It also runs before the write, so writeBackupCount is
                // never reached without it having run first.
                validateEdit();
                // Passes the canonical text, which may be null, to the subclass storage.
                writeBackupCount( canonical );
                // A non-forced refresh is enough here because the forced refresh above already
                // filled the field. It re-reads the text just written, replaces the cached Value,
                // and notifies listeners when the re-read Value is not equal to the old one.
                refresh( PROP_BACKUP_COUNT, false );
            }
        }
    }

    /**
     * Subclass hook that stores the backup count. Its argument is already keyword-decoded and has
     * empty input turned into null. It is called only after validateEdit has run, and always under
     * the model lock.
     */
    protected abstract void writeBackupCount( final String value );
    
    /**
     * Typed convenience overload. A null Integer reaches the String setter as null. Any other
     * number is turned into text by the element's ValueSerializationService for PROP_BACKUP_COUNT,
     * and the String path then does all the comparing, validating and writing.
     */
    public void setBackupCount( final Integer value )
    {
        // For example, setBackupCount( Integer.valueOf( 2 ) ) serializes the number and calls the
        // String setter with that text. If the freshly loaded cache already holds the same text,
        // nothing is written.
        setBackupCount
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_COUNT, value )
        );
    }
    
    /**
     * Cache for the backup count that applies after write-behind, following the same
     * null-means-unloaded rule. It is cached, compared and refreshed separately from backupCount,
     * and each has its own branch in refreshProperty.
     */
    private Value<Integer> backupCountAfterWritebehind = null;

    /**
     * Stored text for the write-behind backup count. It is called only from refreshProperty, and
     * its result is keyword-encoded there.
     */
    protected abstract String readBackupCountAfterWritebehind();

    /**
     * Lazy getter. The first call forces a load through refresh, and later calls return the cached
     * Value until a refresh replaces it with one that is not equal.
     */
    public Value<Integer> getBackupCountAfterWritebehind()
    {
        synchronized( this.model )
        {
            if( this.backupCountAfterWritebehind == null )
            {
                refresh( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND, true );
            }
            
            return this.backupCountAfterWritebehind;
        }
    }

    /**
     * Follows the same steps as setBackupCount: canonicalize the input, force a load, compare, and
     * only on a difference validate, write and re-read.
     */
    public void setBackupCountAfterWritebehind( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_COUNT_AFTER_WRITEBEHIND.decodeKeywords( canonical );
            // This forced refresh is what fills backupCountAfterWritebehind before the comparison
            // below dereferences it, even when this setter is the very first access.
            refresh( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND, true );
            
            // The text is compared rather than the typed value, so the decision is made purely on
            // the canonical string produced a few steps above.
            if( ! equal( this.backupCountAfterWritebehind.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupCountAfterWritebehind( canonical );
                // This re-read sees the text just written and lets refreshProperty decide whether
                // listeners hear about it.
                refresh( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND, false );
            }
        }
    }

    protected abstract void writeBackupCountAfterWritebehind( final String value );
    
    /**
     * Integer overload. A value of 1 is serialized for PROP_BACKUP_COUNT_AFTER_WRITEBEHIND and
     * then compared as text, so an Integer and its text form reach storage by the same path.
     */
    public void setBackupCountAfterWritebehind( final Integer value )
    {
        setBackupCountAfterWritebehind
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND, value )
        );
    }
    
    /**
     * Cache for the backup storage class name, typed as JavaTypeName. This class only ever builds
     * it from stored text and turns a JavaTypeName back into text in the typed setter.
     */
    private Value<JavaTypeName> backupStorageClassName = null;

    /**
     * Returns the stored class-name text, which refreshProperty keyword-encodes before wrapping it
     * in a Value.
     */
    protected abstract String readBackupStorageClassName();

    public Value<JavaTypeName> getBackupStorageClassName()
    {
        synchronized( this.model )
        {
            if( this.backupStorageClassName == null )
            {
                refresh( PROP_BACKUP_STORAGE_CLASS_NAME, true );
            }
            
            return this.backupStorageClassName;
        }
    }

    /**
     * Text setter for the class name. Empty input clears it in the same way null does, and an
     * unchanged name causes no validation and no write.
     */
    public void setBackupStorageClassName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_CLASS_NAME.decodeKeywords( canonical );
            // A forced load is made here because the comparison below needs the current stored
            // name, even if nobody has called the getter yet.
            refresh( PROP_BACKUP_STORAGE_CLASS_NAME, true );
            
            if( ! equal( this.backupStorageClassName.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageClassName( canonical );
                // This re-read replaces the cached Value so that the getter returns the new name
                // from now on.
                refresh( PROP_BACKUP_STORAGE_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writeBackupStorageClassName( final String value );
    
    /**
     * A JavaTypeName argument is converted to text by the serialization service before the
     * comparison, so the stored form is whatever that service produces for
     * PROP_BACKUP_STORAGE_CLASS_NAME.
     */
    public void setBackupStorageClassName( final JavaTypeName value )
    {
        setBackupStorageClassName
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_CLASS_NAME, value )
        );
    }
    
    /**
     * Cache for the directory, typed as IPath. As with every property here, storage holds text,
     * and the path type appears only on the Value and in the typed setter.
     */
    private Value<IPath> backupStorageDirectory = null;

    /**
     * Returns the directory's stored text. Only refreshProperty calls it.
     */
    protected abstract String readBackupStorageDirectory();

    public Value<IPath> getBackupStorageDirectory()
    {
        synchronized( this.model )
        {
            if( this.backupStorageDirectory == null )
            {
                refresh( PROP_BACKUP_STORAGE_DIRECTORY, true );
            }
            
            return this.backupStorageDirectory;
        }
    }

    /**
     * Text setter for the directory. A blank string and null both end up as null before keyword
     * decoding.
     */
    public void setBackupStorageDirectory( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_DIRECTORY.decodeKeywords( canonical );
            refresh( PROP_BACKUP_STORAGE_DIRECTORY, true );
            
            // The comparison uses the cached Value's text, so an unchanged directory string skips
            // validateEdit and writeBackupStorageDirectory entirely.
            if( ! equal( this.backupStorageDirectory.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageDirectory( canonical );
                refresh( PROP_BACKUP_STORAGE_DIRECTORY, false );
            }
        }
    }

    protected abstract void writeBackupStorageDirectory( final String value );
    
    /**
     * A null IPath clears the property through the String setter. Any other path is encoded to
     * text first, so two paths that encode to the same text count as no change.
     */
    public void setBackupStorageDirectory( final IPath value )
    {
        setBackupStorageDirectory
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_DIRECTORY, value )
        );
    }
    
    /**
     * Cache for the initial size number, typed as BigDecimal. The matching unit is a separate
     * property, so the size and its unit are loaded, compared and written independently of each
     * other.
     */
    private Value<BigDecimal> backupStorageInitialSize = null;

    /**
     * Returns the stored text of the initial size, which is keyword-encoded in refreshProperty
     * before it becomes a Value.
     */
    protected abstract String readBackupStorageInitialSize();

    public Value<BigDecimal> getBackupStorageInitialSize()
    {
        synchronized( this.model )
        {
            if( this.backupStorageInitialSize == null )
            {
                refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE, true );
            }
            
            return this.backupStorageInitialSize;
        }
    }

    /**
     * Text setter for the initial size. Setting the number leaves backupStorageInitialSizeUnit
     * untouched; that property has its own setter and its own cache.
     */
    public void setBackupStorageInitialSize( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_INITIAL_SIZE.decodeKeywords( canonical );
            // Forces a load so that the stored size is known before the comparison.
            refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE, true );
            
            if( ! equal( this.backupStorageInitialSize.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageInitialSize( canonical );
                refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE, false );
            }
        }
    }

    protected abstract void writeBackupStorageInitialSize( final String value );
    
    /**
     * BigDecimal overload. A value such as 1.5 is serialized for PROP_BACKUP_STORAGE_INITIAL_SIZE
     * and then follows the String path, where the text comparison decides whether anything is
     * written.
     */
    public void setBackupStorageInitialSize( final BigDecimal value )
    {
        setBackupStorageInitialSize
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_INITIAL_SIZE, value )
        );
    }
    
    /**
     * Cache for the unit that goes with the initial size, typed as the SizeUnit enum and built
     * from stored text like every other Value here.
     */
    private Value<SizeUnit> backupStorageInitialSizeUnit = null;

    /**
     * Returns the stored unit text for the initial size.
     */
    protected abstract String readBackupStorageInitialSizeUnit();

    public Value<SizeUnit> getBackupStorageInitialSizeUnit()
    {
        synchronized( this.model )
        {
            if( this.backupStorageInitialSizeUnit == null )
            {
                refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT, true );
            }
            
            return this.backupStorageInitialSizeUnit;
        }
    }

    /**
     * Text setter for the initial-size unit. It is canonicalized, compared and written just like
     * the numeric properties.
     */
    public void setBackupStorageInitialSizeUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT.decodeKeywords( canonical );
            refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT, true );
            
            if( ! equal( this.backupStorageInitialSizeUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageInitialSizeUnit( canonical );
                refresh( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT, false );
            }
        }
    }

    protected abstract void writeBackupStorageInitialSizeUnit( final String value );
    
    /**
     * Enum overload. The SizeUnit constant is encoded to its text form for this property before
     * the String setter compares it and writes it.
     */
    public void setBackupStorageInitialSizeUnit( final SizeUnit value )
    {
        setBackupStorageInitialSizeUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT, value )
        );
    }
    
    /**
     * Cache for the maximum size, typed as BigDecimal. It is independent of the initial size; this
     * class does not compare the two values against each other.
     */
    private Value<BigDecimal> backupStorageMaximumSize = null;

    /**
     * Returns the stored text of the maximum size.
     */
    protected abstract String readBackupStorageMaximumSize();

    public Value<BigDecimal> getBackupStorageMaximumSize()
    {
        synchronized( this.model )
        {
            if( this.backupStorageMaximumSize == null )
            {
                refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE, true );
            }
            
            return this.backupStorageMaximumSize;
        }
    }

    /**
     * Text setter for the maximum size. Empty input clears it, and an unchanged value causes no
     * write and no edit validation.
     */
    public void setBackupStorageMaximumSize( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_MAXIMUM_SIZE.decodeKeywords( canonical );
            // The forced refresh both loads the cache if it is absent and re-reads storage if it
            // is present, so the comparison below reflects the stored value at this moment.
            refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE, true );
            
            if( ! equal( this.backupStorageMaximumSize.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageMaximumSize( canonical );
                refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE, false );
            }
        }
    }

    protected abstract void writeBackupStorageMaximumSize( final String value );
    
    /**
     * BigDecimal overload. The number is serialized for PROP_BACKUP_STORAGE_MAXIMUM_SIZE before
     * the String path handles it, and null goes through as a null String.
     */
    public void setBackupStorageMaximumSize( final BigDecimal value )
    {
        setBackupStorageMaximumSize
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_MAXIMUM_SIZE, value )
        );
    }
    
    /**
     * Cache for the unit that goes with the maximum size, typed as SizeUnit.
     */
    private Value<SizeUnit> backupStorageMaximumSizeUnit = null;

    protected abstract String readBackupStorageMaximumSizeUnit();

    public Value<SizeUnit> getBackupStorageMaximumSizeUnit()
    {
        synchronized( this.model )
        {
            if( this.backupStorageMaximumSizeUnit == null )
            {
                refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT, true );
            }
            
            return this.backupStorageMaximumSizeUnit;
        }
    }

    /**
     * Text setter for the maximum-size unit, following the same canonicalize, load, compare and
     * write sequence.
     */
    public void setBackupStorageMaximumSizeUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT.decodeKeywords( canonical );
            refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT, true );
            
            if( ! equal( this.backupStorageMaximumSizeUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageMaximumSizeUnit( canonical );
                refresh( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT, false );
            }
        }
    }

    protected abstract void writeBackupStorageMaximumSizeUnit( final String value );
    
    /**
     * Enum overload for the maximum-size unit. The SizeUnit constant is serialized for its own
     * property before the comparison.
     */
    public void setBackupStorageMaximumSizeUnit( final SizeUnit value )
    {
        setBackupStorageMaximumSizeUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT, value )
        );
    }
    
    /**
     * String-typed cache for the backup storage scheme name. There is no typed overload for this
     * property, because a second setBackupStorageSchemeName taking a String would repeat the
     * signature of the text setter.
     */
    private Value<String> backupStorageSchemeName = null;

    /**
     * Returns the stored scheme name. The Value wraps the keyword-encoded form of this text.
     */
    protected abstract String readBackupStorageSchemeName();

    public Value<String> getBackupStorageSchemeName()
    {
        synchronized( this.model )
        {
            if( this.backupStorageSchemeName == null )
            {
                refresh( PROP_BACKUP_STORAGE_SCHEME_NAME, true );
            }
            
            return this.backupStorageSchemeName;
        }
    }

    /**
     * Only setter for the scheme name. It does the whole canonicalize, load, compare and write
     * sequence on the string as given.
     */
    public void setBackupStorageSchemeName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_SCHEME_NAME.decodeKeywords( canonical );
            // Loads the current scheme name before the comparison, so a first-time set still
            // compares against storage and not against an empty cache.
            refresh( PROP_BACKUP_STORAGE_SCHEME_NAME, true );
            
            if( ! equal( this.backupStorageSchemeName.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageSchemeName( canonical );
                refresh( PROP_BACKUP_STORAGE_SCHEME_NAME, false );
            }
        }
    }

    /**
     * Subclass hook that stores the scheme name. It receives null for both empty and null input.
     */
    protected abstract void writeBackupStorageSchemeName( final String value );
    
    /**
     * Cache for the backup storage type, typed as the BackupStorageType enum and stored as text.
     */
    private Value<BackupStorageType> backupStorageType = null;

    /**
     * Returns the stored text of the storage type.
     */
    protected abstract String readBackupStorageType();

    public Value<BackupStorageType> getBackupStorageType()
    {
        synchronized( this.model )
        {
            if( this.backupStorageType == null )
            {
                refresh( PROP_BACKUP_STORAGE_TYPE, true );
            }
            
            return this.backupStorageType;
        }
    }

    /**
     * Text setter for the storage type. The decoded text goes to storage as is; this method does
     * not check it against the enum.
     */
    public void setBackupStorageType( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_BACKUP_STORAGE_TYPE.decodeKeywords( canonical );
            refresh( PROP_BACKUP_STORAGE_TYPE, true );
            
            // An unchanged type skips the write, so reselecting the current type does not cause
            // edit validation.
            if( ! equal( this.backupStorageType.getText( false ), canonical ) )
            {
                validateEdit();
                writeBackupStorageType( canonical );
                refresh( PROP_BACKUP_STORAGE_TYPE, false );
            }
        }
    }

    protected abstract void writeBackupStorageType( final String value );
    
    /**
     * Enum overload. The BackupStorageType constant is encoded for PROP_BACKUP_STORAGE_TYPE and
     * then written through the text setter only if its text differs from the cached one.
     */
    public void setBackupStorageType( final BackupStorageType value )
    {
        setBackupStorageType
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_BACKUP_STORAGE_TYPE, value )
        );
    }
    
    /**
     * Cache for the guardian timeout, typed as Long. Its unit lives in guardianTimeoutUnit, a
     * separate RefreshUnit property with its own cache.
     */
    private Value<Long> guardianTimeout = null;

    /**
     * Returns the stored timeout text.
     */
    protected abstract String readGuardianTimeout();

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

    /**
     * Text setter for the guardian timeout. A blank string clears it in the same way null does.
     */
    public void setGuardianTimeout( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_GUARDIAN_TIMEOUT.decodeKeywords( canonical );
            // Forces the load needed by the comparison below. For an unloaded property, a
            // non-forced refresh would leave guardianTimeout null.
            refresh( PROP_GUARDIAN_TIMEOUT, true );
            
            if( ! equal( this.guardianTimeout.getText( false ), canonical ) )
            {
                validateEdit();
                // Only reached when the text differs from the cached one and validateEdit has run.
                writeGuardianTimeout( canonical );
                refresh( PROP_GUARDIAN_TIMEOUT, false );
            }
        }
    }

    protected abstract void writeGuardianTimeout( final String value );
    
    /**
     * Long overload. A value of 30 is serialized to text for PROP_GUARDIAN_TIMEOUT and then
     * compared with the cached text, so storing the same number twice produces one write at most.
     */
    public void setGuardianTimeout( final Long value )
    {
        setGuardianTimeout
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT, value )
        );
    }
    
    /**
     * Cache for the guardian timeout's unit, typed as RefreshUnit.
     */
    private Value<RefreshUnit> guardianTimeoutUnit = null;

    protected abstract String readGuardianTimeoutUnit();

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

    /**
     * Text setter for the guardian timeout unit. It is independent of setGuardianTimeout, so
     * changing the unit leaves the stored number untouched.
     */
    public void setGuardianTimeoutUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_GUARDIAN_TIMEOUT_UNIT.decodeKeywords( canonical );
            refresh( PROP_GUARDIAN_TIMEOUT_UNIT, true );
            
            if( ! equal( this.guardianTimeoutUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeGuardianTimeoutUnit( canonical );
                refresh( PROP_GUARDIAN_TIMEOUT_UNIT, false );
            }
        }
    }

    protected abstract void writeGuardianTimeoutUnit( final String value );
    
    /**
     * Enum overload. The RefreshUnit constant is serialized for PROP_GUARDIAN_TIMEOUT_UNIT before
     * the text comparison.
     */
    public void setGuardianTimeoutUnit( final RefreshUnit value )
    {
        setGuardianTimeoutUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_GUARDIAN_TIMEOUT_UNIT, value )
        );
    }
    
    /**
     * Cache for the key associator class name, typed as JavaTypeName.
     */
    private Value<JavaTypeName> keyAssociatorClassName = null;

    /**
     * Returns the stored class-name text for the key associator.
     */
    protected abstract String readKeyAssociatorClassName();

    public Value<JavaTypeName> getKeyAssociatorClassName()
    {
        synchronized( this.model )
        {
            if( this.keyAssociatorClassName == null )
            {
                refresh( PROP_KEY_ASSOCIATOR_CLASS_NAME, true );
            }
            
            return this.keyAssociatorClassName;
        }
    }

    /**
     * Text setter for the key associator class. It goes through the usual sequence of
     * empty-to-null, keyword decoding, forced load and comparison.
     */
    public void setKeyAssociatorClassName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_KEY_ASSOCIATOR_CLASS_NAME.decodeKeywords( canonical );
            refresh( PROP_KEY_ASSOCIATOR_CLASS_NAME, true );
            
            if( ! equal( this.keyAssociatorClassName.getText( false ), canonical ) )
            {
                validateEdit();
                writeKeyAssociatorClassName( canonical );
                refresh( PROP_KEY_ASSOCIATOR_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writeKeyAssociatorClassName( final String value );
    
    /**
     * JavaTypeName overload. The type name is encoded to text by the serialization service and
     * then handled by the String setter.
     */
    public void setKeyAssociatorClassName( final JavaTypeName value )
    {
        setKeyAssociatorClassName
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_KEY_ASSOCIATOR_CLASS_NAME, value )
        );
    }
    
    /**
     * Cache for the key partitioning class name, typed as JavaTypeName and independent of the key
     * associator property.
     */
    private Value<JavaTypeName> keyPartitioningClassName = null;

    protected abstract String readKeyPartitioningClassName();

    public Value<JavaTypeName> getKeyPartitioningClassName()
    {
        synchronized( this.model )
        {
            if( this.keyPartitioningClassName == null )
            {
                refresh( PROP_KEY_PARTITIONING_CLASS_NAME, true );
            }
            
            return this.keyPartitioningClassName;
        }
    }

    /**
     * Text setter for the key partitioning class. An unchanged name causes neither validateEdit
     * nor a write.
     */
    public void setKeyPartitioningClassName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_KEY_PARTITIONING_CLASS_NAME.decodeKeywords( canonical );
            refresh( PROP_KEY_PARTITIONING_CLASS_NAME, true );
            
            if( ! equal( this.keyPartitioningClassName.getText( false ), canonical ) )
            {
                validateEdit();
                writeKeyPartitioningClassName( canonical );
                refresh( PROP_KEY_PARTITIONING_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writeKeyPartitioningClassName( final String value );
    
    /**
     * JavaTypeName overload for the key partitioning class. Null clears it, and any other name is
     * serialized first.
     */
    public void setKeyPartitioningClassName( final JavaTypeName value )
    {
        setKeyPartitioningClassName
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_KEY_PARTITIONING_CLASS_NAME, value )
        );
    }
    
    /**
     * Cache for the lease granularity, typed as the LeaseGranularity enum.
     */
    private Value<LeaseGranularity> leaseGranularity = null;

    protected abstract String readLeaseGranularity();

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

    /**
     * Text setter for lease granularity. The keyword-decoded text is what reaches
     * writeLeaseGranularity.
     */
    public void setLeaseGranularity( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_LEASE_GRANULARITY.decodeKeywords( canonical );
            refresh( PROP_LEASE_GRANULARITY, true );
            
            if( ! equal( this.leaseGranularity.getText( false ), canonical ) )
            {
                validateEdit();
                writeLeaseGranularity( canonical );
                refresh( PROP_LEASE_GRANULARITY, false );
            }
        }
    }

    protected abstract void writeLeaseGranularity( final String value );
    
    /**
     * Enum overload. The LeaseGranularity constant is encoded for its property and compared as
     * text against the freshly loaded cache.
     */
    public void setLeaseGranularity( final LeaseGranularity value )
    {
        setLeaseGranularity
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_LEASE_GRANULARITY, value )
        );
    }
    
    /**
     * Cache for the local-storage flag, typed as Boolean and stored as text like every other
     * property.
     */
    private Value<Boolean> localStorage = null;

    /**
     * Returns the stored flag text. refreshProperty keyword-encodes it before it becomes a
     * Value<Boolean>.
     */
    protected abstract String readLocalStorage();

    public Value<Boolean> getLocalStorage()
    {
        synchronized( this.model )
        {
            if( this.localStorage == null )
            {
                refresh( PROP_LOCAL_STORAGE, true );
            }
            
            return this.localStorage;
        }
    }

    /**
     * Text setter for the flag. Empty input becomes null before decoding, so clearing the flag and
     * setting it to blank behave the same.
     */
    public void setLocalStorage( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_LOCAL_STORAGE.decodeKeywords( canonical );
            refresh( PROP_LOCAL_STORAGE, true );
            
            if( ! equal( this.localStorage.getText( false ), canonical ) )
            {
                validateEdit();
                writeLocalStorage( canonical );
                refresh( PROP_LOCAL_STORAGE, false );
            }
        }
    }

    protected abstract void writeLocalStorage( final String value );
    
    /**
     * Boolean overload. Boolean.TRUE is serialized for PROP_LOCAL_STORAGE rather than passed on as
     * a literal, and a null Boolean clears the property.
     */
    public void setLocalStorage( final Boolean value )
    {
        setLocalStorage
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_LOCAL_STORAGE, value )
        );
    }
    
    /**
     * Cache for the member listener class name, typed as JavaTypeName.
     */
    private Value<JavaTypeName> memberListenerClassName = null;

    protected abstract String readMemberListenerClassName();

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

    /**
     * Text setter for the member listener class, following the same compare-before-write sequence.
     */
    public void setMemberListenerClassName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_MEMBER_LISTENER_CLASS_NAME.decodeKeywords( canonical );
            refresh( PROP_MEMBER_LISTENER_CLASS_NAME, true );
            
            if( ! equal( this.memberListenerClassName.getText( false ), canonical ) )
            {
                validateEdit();
                writeMemberListenerClassName( canonical );
                refresh( PROP_MEMBER_LISTENER_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writeMemberListenerClassName( final String value );
    
    /**
     * JavaTypeName overload. The name is serialized for PROP_MEMBER_LISTENER_CLASS_NAME before the
     * comparison.
     */
    public void setMemberListenerClassName( final JavaTypeName value )
    {
        setMemberListenerClassName
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_MEMBER_LISTENER_CLASS_NAME, value )
        );
    }
    
    /**
     * String-typed cache for the partitioned quorum policy scheme. Like the other plain-text
     * properties, it has only the String setter, because a typed overload would have the same
     * signature.
     */
    private Value<String> partitionedQuorumPolicyScheme = null;

    protected abstract String readPartitionedQuorumPolicyScheme();

    public Value<String> getPartitionedQuorumPolicyScheme()
    {
        synchronized( this.model )
        {
            if( this.partitionedQuorumPolicyScheme == null )
            {
                refresh( PROP_PARTITIONED_QUORUM_POLICY_SCHEME, true );
            }
            
            return this.partitionedQuorumPolicyScheme;
        }
    }

    /**
     * Text setter for the quorum policy scheme. The value goes through keyword decoding before it
     * is compared and written.
     */
    public void setPartitionedQuorumPolicyScheme( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_PARTITIONED_QUORUM_POLICY_SCHEME.decodeKeywords( canonical );
            // The forced load makes sure the cache exists before the comparison, even on a first
            // access.
            refresh( PROP_PARTITIONED_QUORUM_POLICY_SCHEME, true );
            
            if( ! equal( this.partitionedQuorumPolicyScheme.getText( false ), canonical ) )
            {
                validateEdit();
                writePartitionedQuorumPolicyScheme( canonical );
                refresh( PROP_PARTITIONED_QUORUM_POLICY_SCHEME, false );
            }
        }
    }

    protected abstract void writePartitionedQuorumPolicyScheme( final String value );
    
    /**
     * Cache for the partition count, typed as Integer.
     */
    private Value<Integer> partitionCount = null;

    /**
     * Returns the stored partition count text.
     */
    protected abstract String readPartitionCount();

    public Value<Integer> getPartitionCount()
    {
        synchronized( this.model )
        {
            if( this.partitionCount == null )
            {
                refresh( PROP_PARTITION_COUNT, true );
            }
            
            return this.partitionCount;
        }
    }

    /**
     * Text setter for the partition count. Blank input clears it, and "257" is decoded and
     * compared as text against the loaded cache.
     */
    public void setPartitionCount( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_PARTITION_COUNT.decodeKeywords( canonical );
            refresh( PROP_PARTITION_COUNT, true );
            
            // The comparison is textual, so a count stored as the same text is not written again.
            if( ! equal( this.partitionCount.getText( false ), canonical ) )
            {
                validateEdit();
                writePartitionCount( canonical );
                refresh( PROP_PARTITION_COUNT, false );
            }
        }
    }

    protected abstract void writePartitionCount( final String value );
    
    /**
     * Integer overload. The count is serialized for PROP_PARTITION_COUNT and then follows the text
     * path.
     */
    public void setPartitionCount( final Integer value )
    {
        setPartitionCount
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_PARTITION_COUNT, value )
        );
    }
    
    /**
     * Cache for the partition listener class name, typed as JavaTypeName.
     */
    private Value<JavaTypeName> partitionListenerClassName = null;

    protected abstract String readPartitionListenerClassName();

    public Value<JavaTypeName> getPartitionListenerClassName()
    {
        synchronized( this.model )
        {
            if( this.partitionListenerClassName == null )
            {
                refresh( PROP_PARTITION_LISTENER_CLASS_NAME, true );
            }
            
            return this.partitionListenerClassName;
        }
    }

    /**
     * Text setter for the partition listener class, with the same normalize, load, compare and
     * write order.
     */
    public void setPartitionListenerClassName( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_PARTITION_LISTENER_CLASS_NAME.decodeKeywords( canonical );
            refresh( PROP_PARTITION_LISTENER_CLASS_NAME, true );
            
            if( ! equal( this.partitionListenerClassName.getText( false ), canonical ) )
            {
                validateEdit();
                writePartitionListenerClassName( canonical );
                refresh( PROP_PARTITION_LISTENER_CLASS_NAME, false );
            }
        }
    }

    protected abstract void writePartitionListenerClassName( final String value );
    
    /**
     * JavaTypeName overload. Null passes through as null text, and any other name is encoded
     * before it is compared.
     */
    public void setPartitionListenerClassName( final JavaTypeName value )
    {
        setPartitionListenerClassName
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_PARTITION_LISTENER_CLASS_NAME, value )
        );
    }
    
    /**
     * Cache for the request timeout, typed as Long. Its unit is the separate requestTimeoutUnit
     * property.
     */
    private Value<Long> requestTimeout = null;

    protected abstract String readRequestTimeout();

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

    /**
     * Text setter for the request timeout. It changes only this property's storage and cache.
     */
    public void setRequestTimeout( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_REQUEST_TIMEOUT.decodeKeywords( canonical );
            // Loads the stored timeout so the comparison below is made against the current text.
            refresh( PROP_REQUEST_TIMEOUT, true );
            
            if( ! equal( this.requestTimeout.getText( false ), canonical ) )
            {
                validateEdit();
                writeRequestTimeout( canonical );
                refresh( PROP_REQUEST_TIMEOUT, false );
            }
        }
    }

    protected abstract void writeRequestTimeout( final String value );
    
    /**
     * Long overload. The number is serialized for PROP_REQUEST_TIMEOUT, and an unchanged value
     * then skips validation and writing.
     */
    public void setRequestTimeout( final Long value )
    {
        setRequestTimeout
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT, value )
        );
    }
    
    /**
     * Cache for the request timeout unit, typed as RefreshUnit.
     */
    private Value<RefreshUnit> requestTimeoutUnit = null;

    protected abstract String readRequestTimeoutUnit();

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

    /**
     * Text setter for the request timeout unit, independent of the timeout number.
     */
    public void setRequestTimeoutUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_REQUEST_TIMEOUT_UNIT.decodeKeywords( canonical );
            refresh( PROP_REQUEST_TIMEOUT_UNIT, true );
            
            if( ! equal( this.requestTimeoutUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeRequestTimeoutUnit( canonical );
                refresh( PROP_REQUEST_TIMEOUT_UNIT, false );
            }
        }
    }

    protected abstract void writeRequestTimeoutUnit( final String value );
    
    /**
     * Enum overload for the request timeout unit, serialized before the text comparison.
     */
    public void setRequestTimeoutUnit( final RefreshUnit value )
    {
        setRequestTimeoutUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_REQUEST_TIMEOUT_UNIT, value )
        );
    }
    
    /**
     * String-typed cache for the serializer setting. The text setter is its only setter.
     */
    private Value<String> serializer = null;

    protected abstract String readSerializer();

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

    /**
     * Text setter for the serializer. Empty text is turned into null, then keyword-decoded,
     * compared and written only on a difference.
     */
    public void setSerializer( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_SERIALIZER.decodeKeywords( canonical );
            refresh( PROP_SERIALIZER, true );
            
            if( ! equal( this.serializer.getText( false ), canonical ) )
            {
                validateEdit();
                writeSerializer( canonical );
                refresh( PROP_SERIALIZER, false );
            }
        }
    }

    protected abstract void writeSerializer( final String value );
    
    /**
     * String-typed cache for the service component.
     */
    private Value<String> serviceComponent = null;

    protected abstract String readServiceComponent();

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

    /**
     * Text setter for the service component, following the same compare-before-write sequence as
     * every other text property.
     */
    public void setServiceComponent( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_SERVICE_COMPONENT.decodeKeywords( canonical );
            refresh( PROP_SERVICE_COMPONENT, true );
            
            if( ! equal( this.serviceComponent.getText( false ), canonical ) )
            {
                validateEdit();
                writeServiceComponent( canonical );
                refresh( PROP_SERVICE_COMPONENT, false );
            }
        }
    }

    protected abstract void writeServiceComponent( final String value );
    
    /**
     * String-typed cache for the service failure policy.
     */
    private Value<String> serviceFailurePolicy = null;

    protected abstract String readServiceFailurePolicy();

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

    /**
     * Text setter for the failure policy. An unchanged policy causes no write and no validateEdit
     * call.
     */
    public void setServiceFailurePolicy( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_SERVICE_FAILURE_POLICY.decodeKeywords( canonical );
            refresh( PROP_SERVICE_FAILURE_POLICY, true );
            
            if( ! equal( this.serviceFailurePolicy.getText( false ), canonical ) )
            {
                validateEdit();
                writeServiceFailurePolicy( canonical );
                refresh( PROP_SERVICE_FAILURE_POLICY, false );
            }
        }
    }

    protected abstract void writeServiceFailurePolicy( final String value );
    
    /**
     * String-typed cache for the service type.
     */
    private Value<String> serviceType = null;

    protected abstract String readServiceType();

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

    /**
     * Text setter for the service type. It stores keyword-decoded text and re-reads it through a
     * non-forced refresh afterwards.
     */
    public void setServiceType( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_SERVICE_TYPE.decodeKeywords( canonical );
            refresh( PROP_SERVICE_TYPE, true );
            
            if( ! equal( this.serviceType.getText( false ), canonical ) )
            {
                validateEdit();
                writeServiceType( canonical );
                refresh( PROP_SERVICE_TYPE, false );
            }
        }
    }

    protected abstract void writeServiceType( final String value );
    
    /**
     * Cache for the standard lease, typed as Long.
     */
    private Value<Long> standardLease = null;

    protected abstract String readStandardLease();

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

    /**
     * Text setter for the standard lease. Blank and null both clear it.
     */
    public void setStandardLease( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_STANDARD_LEASE.decodeKeywords( canonical );
            // The forced refresh fills standardLease if it is absent, so the getText call below
            // has a Value to read from.
            refresh( PROP_STANDARD_LEASE, true );
            
            if( ! equal( this.standardLease.getText( false ), canonical ) )
            {
                validateEdit();
                writeStandardLease( canonical );
                // Re-reads the lease just written; listeners hear about it only if the new Value
                // is not equal to the previous one.
                refresh( PROP_STANDARD_LEASE, false );
            }
        }
    }

    protected abstract void writeStandardLease( final String value );
    
    /**
     * Long overload. A lease of 0 is serialized to text for PROP_STANDARD_LEASE like any other
     * number; only a null Long clears the property.
     */
    public void setStandardLease( final Long value )
    {
        setStandardLease
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_STANDARD_LEASE, value )
        );
    }
    
    /**
     * Cache for the task hung threshold, typed as Integer. Its unit is the separate
     * taskHungThresholdUnit property.
     */
    private Value<Integer> taskHungThreshold = null;

    protected abstract String readTaskHungThreshold();

    public Value<Integer> getTaskHungThreshold()
    {
        synchronized( this.model )
        {
            if( this.taskHungThreshold == null )
            {
                refresh( PROP_TASK_HUNG_THRESHOLD, true );
            }
            
            return this.taskHungThreshold;
        }
    }

    /**
     * Text setter for the hung threshold, following the usual compare-before-write sequence.
     */
    public void setTaskHungThreshold( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_TASK_HUNG_THRESHOLD.decodeKeywords( canonical );
            refresh( PROP_TASK_HUNG_THRESHOLD, true );
            
            // The write goes ahead only when the loaded text differs from the canonical text.
            if( ! equal( this.taskHungThreshold.getText( false ), canonical ) )
            {
                validateEdit();
                writeTaskHungThreshold( canonical );
                refresh( PROP_TASK_HUNG_THRESHOLD, false );
            }
        }
    }

    protected abstract void writeTaskHungThreshold( final String value );
    
    /**
     * Integer overload. The threshold is serialized for PROP_TASK_HUNG_THRESHOLD before the text
     * comparison.
     */
    public void setTaskHungThreshold( final Integer value )
    {
        setTaskHungThreshold
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_TASK_HUNG_THRESHOLD, value )
        );
    }
    
    /**
     * Cache for the hung threshold unit, typed as RefreshUnit.
     */
    private Value<RefreshUnit> taskHungThresholdUnit = null;

    protected abstract String readTaskHungThresholdUnit();

    public Value<RefreshUnit> getTaskHungThresholdUnit()
    {
        synchronized( this.model )
        {
            if( this.taskHungThresholdUnit == null )
            {
                refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, true );
            }
            
            return this.taskHungThresholdUnit;
        }
    }

    /**
     * Text setter for the hung threshold unit. It is independent of the threshold number.
     */
    public void setTaskHungThresholdUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_TASK_HUNG_THRESHOLD_UNIT.decodeKeywords( canonical );
            refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, true );
            
            if( ! equal( this.taskHungThresholdUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeTaskHungThresholdUnit( canonical );
                refresh( PROP_TASK_HUNG_THRESHOLD_UNIT, false );
            }
        }
    }

    protected abstract void writeTaskHungThresholdUnit( final String value );
    
    /**
     * Enum overload. The RefreshUnit constant is encoded for PROP_TASK_HUNG_THRESHOLD_UNIT.
     */
    public void setTaskHungThresholdUnit( final RefreshUnit value )
    {
        setTaskHungThresholdUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_TASK_HUNG_THRESHOLD_UNIT, value )
        );
    }
    
    /**
     * Cache for the task timeout, typed as Integer, unlike the Long-typed guardian and request
     * timeouts.
     */
    private Value<Integer> taskTimeout = null;

    protected abstract String readTaskTimeout();

    public Value<Integer> getTaskTimeout()
    {
        synchronized( this.model )
        {
            if( this.taskTimeout == null )
            {
                refresh( PROP_TASK_TIMEOUT, true );
            }
            
            return this.taskTimeout;
        }
    }

    /**
     * Text setter for the task timeout. Empty input clears it, and changed text is validated,
     * written and re-read.
     */
    public void setTaskTimeout( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_TASK_TIMEOUT.decodeKeywords( canonical );
            // The forced load here lets the setter work before the getter has ever been called.
            refresh( PROP_TASK_TIMEOUT, true );
            
            if( ! equal( this.taskTimeout.getText( false ), canonical ) )
            {
                validateEdit();
                writeTaskTimeout( canonical );
                refresh( PROP_TASK_TIMEOUT, false );
            }
        }
    }

    protected abstract void writeTaskTimeout( final String value );
    
    /**
     * Integer overload. The timeout is serialized for PROP_TASK_TIMEOUT and passed to the text
     * setter.
     */
    public void setTaskTimeout( final Integer value )
    {
        setTaskTimeout
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_TASK_TIMEOUT, value )
        );
    }
    
    /**
     * Cache for the task timeout unit, typed as RefreshUnit.
     */
    private Value<RefreshUnit> taskTimeoutUnit = null;

    protected abstract String readTaskTimeoutUnit();

    public Value<RefreshUnit> getTaskTimeoutUnit()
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

    /**
     * Text setter for the task timeout unit, stored separately from the timeout number.
     */
    public void setTaskTimeoutUnit( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_TASK_TIMEOUT_UNIT.decodeKeywords( canonical );
            refresh( PROP_TASK_TIMEOUT_UNIT, true );
            
            if( ! equal( this.taskTimeoutUnit.getText( false ), canonical ) )
            {
                validateEdit();
                writeTaskTimeoutUnit( canonical );
                refresh( PROP_TASK_TIMEOUT_UNIT, false );
            }
        }
    }

    protected abstract void writeTaskTimeoutUnit( final String value );
    
    /**
     * Enum overload for the task timeout unit, encoded before the comparison.
     */
    public void setTaskTimeoutUnit( final RefreshUnit value )
    {
        setTaskTimeoutUnit
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_TASK_TIMEOUT_UNIT, value )
        );
    }
    
    /**
     * Cache for the thread count, typed as Integer.
     */
    private Value<Integer> threadCount = null;

    protected abstract String readThreadCount();

    public Value<Integer> getThreadCount()
    {
        synchronized( this.model )
        {
            if( this.threadCount == null )
            {
                refresh( PROP_THREAD_COUNT, true );
            }
            
            return this.threadCount;
        }
    }

    /**
     * Text setter for the thread count. The sequence is canonicalize, force a load, compare, then
     * validate, write and re-read.
     */
    public void setThreadCount( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_THREAD_COUNT.decodeKeywords( canonical );
            refresh( PROP_THREAD_COUNT, true );
            
            if( ! equal( this.threadCount.getText( false ), canonical ) )
            {
                validateEdit();
                writeThreadCount( canonical );
                refresh( PROP_THREAD_COUNT, false );
            }
        }
    }

    protected abstract void writeThreadCount( final String value );
    
    /**
     * Integer overload. For example, 4 is serialized for PROP_THREAD_COUNT and written only if the
     * cached text is different.
     */
    public void setThreadCount( final Integer value )
    {
        setThreadCount
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_THREAD_COUNT, value )
        );
    }
    
    /**
     * Cache for the transfer threshold, typed as Integer.
     */
    private Value<Integer> transferThreshold = null;

    protected abstract String readTransferThreshold();

    public Value<Integer> getTransferThreshold()
    {
        synchronized( this.model )
        {
            if( this.transferThreshold == null )
            {
                refresh( PROP_TRANSFER_THRESHOLD, true );
            }
            
            return this.transferThreshold;
        }
    }

    /**
     * Text setter for the transfer threshold, the last value property handled by refreshProperty.
     */
    public void setTransferThreshold( final String value )
    {
        synchronized( this.model )
        {
            String canonical = ( value == null || value.equals( "" ) ? null : value );
            canonical = PROP_TRANSFER_THRESHOLD.decodeKeywords( canonical );
            refresh( PROP_TRANSFER_THRESHOLD, true );
            
            if( ! equal( this.transferThreshold.getText( false ), canonical ) )
            {
                validateEdit();
                writeTransferThreshold( canonical );
                refresh( PROP_TRANSFER_THRESHOLD, false );
            }
        }
    }

    protected abstract void writeTransferThreshold( final String value );
    
    /**
     * Integer overload. Null clears the threshold, and any other number is serialized first.
     */
    public void setTransferThreshold( final Integer value )
    {
        setTransferThreshold
        (
            value == null ? (String) null :
            service( ValueSerializationService.class ).encode( PROP_TRANSFER_THRESHOLD, value )
        );
    }
    
    /**
     * Cache for the list of filter-name elements. Unlike the Value fields, it is created once by
     * initUseFilters and afterwards refreshed in place rather than replaced.
     */
    private ModelElementList<IFilterName> useFilters = null;

    /**
     * Subclass factory for the filter list. It is called only from refreshProperty, on a forced
     * refresh while the field is still null, so it runs once per element unless it returns null.
     */
    protected abstract ModelElementList<IFilterName> initUseFilters();

    /**
     * Returns the filter list and creates it on the first call. No setter is declared for this
     * property; callers receive the list object itself.
     */
    public ModelElementList<IFilterName> getUseFilters()
    {
        synchronized( this.model )
        {
            if( this.useFilters == null )
            {
                // The forced refresh reaches the PROP_USE_FILTERS branch, which builds the list
                // through initUseFilters and then refreshes it.
                refresh( PROP_USE_FILTERS, true );
            }
            
            return this.useFilters;
        }
    }

    /**
     * Rebuilds one cached property from storage. An unloaded property is read only when force is
     * true; a loaded one is always re-read. For value properties it builds a fresh Value, keeps
     * the old instance when the two are equal, and notifies listeners only when the instance
     * changed or the enabled status flipped, never on a first load. A property that matches none
     * of the branches is left alone.
     */
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
        synchronized( this.model )
        {
            // Replaces the argument with its form refined for this element before the comparisons
            // below. Every branch uses ==, so a property that refines to an object other than the
            // PROP_ constant matches no branch and nothing is refreshed.
            property = property.refine( this );
            
            if( property == PROP_BACKUP_COUNT )
            {
                // A property is refreshed only if it is loaded or forced; an unloaded property
                // with force false is skipped, which lets the getters put off reading storage
                // until first use. For example, refresh( PROP_BACKUP_COUNT, false ) on a new
                // element does nothing, while the same call after getBackupCount re-reads storage.
                if( this.backupCount != null || force )
                {
                    // Kept so the new Value can be compared with it and, if the two are equal, put
                    // back in its place.
                    final Value<Integer> oldValue = this.backupCount;
                    final String val = readBackupCount();
                    // The stored text is keyword-encoded before it is wrapped, the inverse of the
                    // decodeKeywords step in setBackupCount. The Value is created for this element
                    // and this property from that text.
                    this.backupCount = new Value( this, PROP_BACKUP_COUNT, PROP_BACKUP_COUNT.encodeKeywords( val ) );
                    // init runs before the enabled-status refresh and before the equality check
                    // below.
                    this.backupCount.init();
                    // Re-evaluates whether the property is enabled and reports whether that
                    // changed. The result is computed even on a first load but is only used when
                    // an old Value existed.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_COUNT );
                    
                    // No old Value means this is the first load, started by a getter or setter,
                    // and nothing is announced; listeners only hear about changes to values that
                    // were already loaded.
                    if( oldValue != null )
                    {
                        // Puts the old instance back when the new one is equal, so holders of the
                        // old Value keep an object that is still current and the identity test
                        // below sees no change. Example: cached text 3 and stored text still 3, so
                        // the old Value stays and no event fires unless the enabled status
                        // changed.
                        if( this.backupCount.equals( oldValue ) ) this.backupCount = oldValue;
                        
                        // Tests identity, not equality: after the swap above, a different instance
                        // here means the value really changed. Cached 3 and stored 4 give a new
                        // instance and one notification; an unchanged 3 whose property has just
                        // been disabled also notifies.
                        if( this.backupCount != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_COUNT );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_COUNT_AFTER_WRITEBEHIND )
            {
                // Same rebuild as the backup count branch. If storage now returns new text for the
                // write-behind count, the new Value replaces the cache and listeners get one
                // event.
                if( this.backupCountAfterWritebehind != null || force )
                {
                    final Value<Integer> oldValue = this.backupCountAfterWritebehind;
                    final String val = readBackupCountAfterWritebehind();
                    this.backupCountAfterWritebehind = new Value( this, PROP_BACKUP_COUNT_AFTER_WRITEBEHIND, PROP_BACKUP_COUNT_AFTER_WRITEBEHIND.encodeKeywords( val ) );
                    this.backupCountAfterWritebehind.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND );
                    
                    if( oldValue != null )
                    {
                        // When the stored text has not changed since the last load, this swap
                        // keeps the existing Value, so the setter's comparison text and any
                        // outside references stay on one object.
                        if( this.backupCountAfterWritebehind.equals( oldValue ) ) this.backupCountAfterWritebehind = oldValue;
                        
                        if( this.backupCountAfterWritebehind != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_COUNT_AFTER_WRITEBEHIND );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_CLASS_NAME )
            {
                // Refreshes the storage class name only if it is cached or forced, which keeps an
                // unread class name unread.
                if( this.backupStorageClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.backupStorageClassName;
                    final String val = readBackupStorageClassName();
                    // Class-name text is encoded the same way as numeric text; the JavaTypeName
                    // type comes only from the Value's generic parameter and the property.
                    this.backupStorageClassName = new Value( this, PROP_BACKUP_STORAGE_CLASS_NAME, PROP_BACKUP_STORAGE_CLASS_NAME.encodeKeywords( val ) );
                    this.backupStorageClassName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageClassName.equals( oldValue ) ) this.backupStorageClassName = oldValue;
                        
                        if( this.backupStorageClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_DIRECTORY )
            {
                // Directory refresh follows the same pattern. A directory changed by another
                // writer is picked up here on the next refresh of a loaded value.
                if( this.backupStorageDirectory != null || force )
                {
                    final Value<IPath> oldValue = this.backupStorageDirectory;
                    final String val = readBackupStorageDirectory();
                    this.backupStorageDirectory = new Value( this, PROP_BACKUP_STORAGE_DIRECTORY, PROP_BACKUP_STORAGE_DIRECTORY.encodeKeywords( val ) );
                    this.backupStorageDirectory.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_DIRECTORY );
                    
                    if( oldValue != null )
                    {
                        // Equal directory Values keep the old instance, so a refresh that finds
                        // the same path causes no event.
                        if( this.backupStorageDirectory.equals( oldValue ) ) this.backupStorageDirectory = oldValue;
                        
                        if( this.backupStorageDirectory != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_DIRECTORY );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_INITIAL_SIZE )
            {
                // Initial size is refreshed on its own; its unit has a separate branch and
                // refreshing one does not refresh the other here.
                if( this.backupStorageInitialSize != null || force )
                {
                    final Value<BigDecimal> oldValue = this.backupStorageInitialSize;
                    final String val = readBackupStorageInitialSize();
                    this.backupStorageInitialSize = new Value( this, PROP_BACKUP_STORAGE_INITIAL_SIZE, PROP_BACKUP_STORAGE_INITIAL_SIZE.encodeKeywords( val ) );
                    this.backupStorageInitialSize.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_INITIAL_SIZE );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageInitialSize.equals( oldValue ) ) this.backupStorageInitialSize = oldValue;
                        
                        // For example, a stored size changing from 1 to 2 gives a new instance
                        // here and one notification for PROP_BACKUP_STORAGE_INITIAL_SIZE.
                        if( this.backupStorageInitialSize != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_INITIAL_SIZE );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT )
            {
                // Unit refresh for the initial size, handled like every other enum-typed Value,
                // built from encoded text.
                if( this.backupStorageInitialSizeUnit != null || force )
                {
                    final Value<SizeUnit> oldValue = this.backupStorageInitialSizeUnit;
                    final String val = readBackupStorageInitialSizeUnit();
                    this.backupStorageInitialSizeUnit = new Value( this, PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT, PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT.encodeKeywords( val ) );
                    this.backupStorageInitialSizeUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageInitialSizeUnit.equals( oldValue ) ) this.backupStorageInitialSizeUnit = oldValue;
                        
                        if( this.backupStorageInitialSizeUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_MAXIMUM_SIZE )
            {
                // Maximum-size refresh. On first load, oldValue is null and no listener is told,
                // even though the cache goes from null to a Value.
                if( this.backupStorageMaximumSize != null || force )
                {
                    final Value<BigDecimal> oldValue = this.backupStorageMaximumSize;
                    final String val = readBackupStorageMaximumSize();
                    this.backupStorageMaximumSize = new Value( this, PROP_BACKUP_STORAGE_MAXIMUM_SIZE, PROP_BACKUP_STORAGE_MAXIMUM_SIZE.encodeKeywords( val ) );
                    this.backupStorageMaximumSize.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_MAXIMUM_SIZE );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageMaximumSize.equals( oldValue ) ) this.backupStorageMaximumSize = oldValue;
                        
                        if( this.backupStorageMaximumSize != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_MAXIMUM_SIZE );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT )
            {
                // Maximum-size unit refresh, with the same loaded-or-forced guard.
                if( this.backupStorageMaximumSizeUnit != null || force )
                {
                    final Value<SizeUnit> oldValue = this.backupStorageMaximumSizeUnit;
                    final String val = readBackupStorageMaximumSizeUnit();
                    this.backupStorageMaximumSizeUnit = new Value( this, PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT, PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT.encodeKeywords( val ) );
                    this.backupStorageMaximumSizeUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageMaximumSizeUnit.equals( oldValue ) ) this.backupStorageMaximumSizeUnit = oldValue;
                        
                        if( this.backupStorageMaximumSizeUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_SCHEME_NAME )
            {
                // Scheme name refresh. Plain-text properties still pass through encodeKeywords, so
                // any keywords of this property are shown in encoded form.
                if( this.backupStorageSchemeName != null || force )
                {
                    final Value<String> oldValue = this.backupStorageSchemeName;
                    final String val = readBackupStorageSchemeName();
                    this.backupStorageSchemeName = new Value( this, PROP_BACKUP_STORAGE_SCHEME_NAME, PROP_BACKUP_STORAGE_SCHEME_NAME.encodeKeywords( val ) );
                    this.backupStorageSchemeName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_SCHEME_NAME );
                    
                    if( oldValue != null )
                    {
                        // Keeps the old scheme-name Value when equal, which makes repeated
                        // refreshes of an unchanged name silent.
                        if( this.backupStorageSchemeName.equals( oldValue ) ) this.backupStorageSchemeName = oldValue;
                        
                        if( this.backupStorageSchemeName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_SCHEME_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_BACKUP_STORAGE_TYPE )
            {
                // Storage type refresh. Stored text that is not a BackupStorageType constant is
                // still wrapped here; this branch does no checking of its own.
                if( this.backupStorageType != null || force )
                {
                    final Value<BackupStorageType> oldValue = this.backupStorageType;
                    final String val = readBackupStorageType();
                    this.backupStorageType = new Value( this, PROP_BACKUP_STORAGE_TYPE, PROP_BACKUP_STORAGE_TYPE.encodeKeywords( val ) );
                    this.backupStorageType.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BACKUP_STORAGE_TYPE );
                    
                    if( oldValue != null )
                    {
                        if( this.backupStorageType.equals( oldValue ) ) this.backupStorageType = oldValue;
                        
                        if( this.backupStorageType != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BACKUP_STORAGE_TYPE );
                        }
                    }
                }
            }
            else if( property == PROP_GUARDIAN_TIMEOUT )
            {
                // Guardian timeout refresh, independent of its unit branch below.
                if( this.guardianTimeout != null || force )
                {
                    final Value<Long> oldValue = this.guardianTimeout;
                    final String val = readGuardianTimeout();
                    // For example, if storage holds 60 and the cache held 30, a new Value is
                    // built, it is not equal to the old one, and listeners for
                    // PROP_GUARDIAN_TIMEOUT are notified once.
                    this.guardianTimeout = new Value( this, PROP_GUARDIAN_TIMEOUT, PROP_GUARDIAN_TIMEOUT.encodeKeywords( val ) );
                    this.guardianTimeout.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT );
                    
                    if( oldValue != null )
                    {
                        if( this.guardianTimeout.equals( oldValue ) ) this.guardianTimeout = oldValue;
                        
                        if( this.guardianTimeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT );
                        }
                    }
                }
            }
            else if( property == PROP_GUARDIAN_TIMEOUT_UNIT )
            {
                // Guardian timeout unit refresh with the usual guard: loaded, or forced by a
                // getter or setter.
                if( this.guardianTimeoutUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.guardianTimeoutUnit;
                    final String val = readGuardianTimeoutUnit();
                    this.guardianTimeoutUnit = new Value( this, PROP_GUARDIAN_TIMEOUT_UNIT, PROP_GUARDIAN_TIMEOUT_UNIT.encodeKeywords( val ) );
                    this.guardianTimeoutUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_GUARDIAN_TIMEOUT_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.guardianTimeoutUnit.equals( oldValue ) ) this.guardianTimeoutUnit = oldValue;
                        
                        if( this.guardianTimeoutUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_GUARDIAN_TIMEOUT_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_KEY_ASSOCIATOR_CLASS_NAME )
            {
                // Key associator class name refresh, following the same compare-and-keep pattern.
                if( this.keyAssociatorClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.keyAssociatorClassName;
                    final String val = readKeyAssociatorClassName();
                    this.keyAssociatorClassName = new Value( this, PROP_KEY_ASSOCIATOR_CLASS_NAME, PROP_KEY_ASSOCIATOR_CLASS_NAME.encodeKeywords( val ) );
                    this.keyAssociatorClassName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_KEY_ASSOCIATOR_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.keyAssociatorClassName.equals( oldValue ) ) this.keyAssociatorClassName = oldValue;
                        
                        if( this.keyAssociatorClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_KEY_ASSOCIATOR_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_KEY_PARTITIONING_CLASS_NAME )
            {
                // Key partitioning class name refresh.
                if( this.keyPartitioningClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.keyPartitioningClassName;
                    final String val = readKeyPartitioningClassName();
                    this.keyPartitioningClassName = new Value( this, PROP_KEY_PARTITIONING_CLASS_NAME, PROP_KEY_PARTITIONING_CLASS_NAME.encodeKeywords( val ) );
                    this.keyPartitioningClassName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_KEY_PARTITIONING_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.keyPartitioningClassName.equals( oldValue ) ) this.keyPartitioningClassName = oldValue;
                        
                        // An enabled-status change alone is enough to notify, even when the class
                        // name text is unchanged.
                        if( this.keyPartitioningClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_KEY_PARTITIONING_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_LEASE_GRANULARITY )
            {
                // Lease granularity refresh for the enum-typed Value.
                if( this.leaseGranularity != null || force )
                {
                    final Value<LeaseGranularity> oldValue = this.leaseGranularity;
                    final String val = readLeaseGranularity();
                    this.leaseGranularity = new Value( this, PROP_LEASE_GRANULARITY, PROP_LEASE_GRANULARITY.encodeKeywords( val ) );
                    this.leaseGranularity.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LEASE_GRANULARITY );
                    
                    if( oldValue != null )
                    {
                        if( this.leaseGranularity.equals( oldValue ) ) this.leaseGranularity = oldValue;
                        
                        if( this.leaseGranularity != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LEASE_GRANULARITY );
                        }
                    }
                }
            }
            else if( property == PROP_LOCAL_STORAGE )
            {
                // Local-storage flag refresh. Switching the stored flag text from one value to
                // another gives a new instance and a notification.
                if( this.localStorage != null || force )
                {
                    final Value<Boolean> oldValue = this.localStorage;
                    final String val = readLocalStorage();
                    this.localStorage = new Value( this, PROP_LOCAL_STORAGE, PROP_LOCAL_STORAGE.encodeKeywords( val ) );
                    this.localStorage.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_LOCAL_STORAGE );
                    
                    if( oldValue != null )
                    {
                        if( this.localStorage.equals( oldValue ) ) this.localStorage = oldValue;
                        
                        if( this.localStorage != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_LOCAL_STORAGE );
                        }
                    }
                }
            }
            else if( property == PROP_MEMBER_LISTENER_CLASS_NAME )
            {
                // Member listener class name refresh.
                if( this.memberListenerClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.memberListenerClassName;
                    final String val = readMemberListenerClassName();
                    this.memberListenerClassName = new Value( this, PROP_MEMBER_LISTENER_CLASS_NAME, PROP_MEMBER_LISTENER_CLASS_NAME.encodeKeywords( val ) );
                    this.memberListenerClassName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MEMBER_LISTENER_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.memberListenerClassName.equals( oldValue ) ) this.memberListenerClassName = oldValue;
                        
                        if( this.memberListenerClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_MEMBER_LISTENER_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_PARTITIONED_QUORUM_POLICY_SCHEME )
            {
                // Quorum policy scheme refresh, with the same first-load silence as the other
                // branches.
                if( this.partitionedQuorumPolicyScheme != null || force )
                {
                    final Value<String> oldValue = this.partitionedQuorumPolicyScheme;
                    final String val = readPartitionedQuorumPolicyScheme();
                    this.partitionedQuorumPolicyScheme = new Value( this, PROP_PARTITIONED_QUORUM_POLICY_SCHEME, PROP_PARTITIONED_QUORUM_POLICY_SCHEME.encodeKeywords( val ) );
                    this.partitionedQuorumPolicyScheme.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARTITIONED_QUORUM_POLICY_SCHEME );
                    
                    if( oldValue != null )
                    {
                        if( this.partitionedQuorumPolicyScheme.equals( oldValue ) ) this.partitionedQuorumPolicyScheme = oldValue;
                        
                        if( this.partitionedQuorumPolicyScheme != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARTITIONED_QUORUM_POLICY_SCHEME );
                        }
                    }
                }
            }
            else if( property == PROP_PARTITION_COUNT )
            {
                // Partition count refresh. The forced refresh in setPartitionCount reaches this
                // branch before the comparison there.
                if( this.partitionCount != null || force )
                {
                    final Value<Integer> oldValue = this.partitionCount;
                    final String val = readPartitionCount();
                    // The count is stored as text and encoded here; the Integer typing applies
                    // only through the Value.
                    this.partitionCount = new Value( this, PROP_PARTITION_COUNT, PROP_PARTITION_COUNT.encodeKeywords( val ) );
                    this.partitionCount.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARTITION_COUNT );
                    
                    if( oldValue != null )
                    {
                        if( this.partitionCount.equals( oldValue ) ) this.partitionCount = oldValue;
                        
                        if( this.partitionCount != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARTITION_COUNT );
                        }
                    }
                }
            }
            else if( property == PROP_PARTITION_LISTENER_CLASS_NAME )
            {
                // Partition listener class name refresh.
                if( this.partitionListenerClassName != null || force )
                {
                    final Value<JavaTypeName> oldValue = this.partitionListenerClassName;
                    final String val = readPartitionListenerClassName();
                    this.partitionListenerClassName = new Value( this, PROP_PARTITION_LISTENER_CLASS_NAME, PROP_PARTITION_LISTENER_CLASS_NAME.encodeKeywords( val ) );
                    this.partitionListenerClassName.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PARTITION_LISTENER_CLASS_NAME );
                    
                    if( oldValue != null )
                    {
                        if( this.partitionListenerClassName.equals( oldValue ) ) this.partitionListenerClassName = oldValue;
                        
                        if( this.partitionListenerClassName != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PARTITION_LISTENER_CLASS_NAME );
                        }
                    }
                }
            }
            else if( property == PROP_REQUEST_TIMEOUT )
            {
                // Request timeout refresh.
                if( this.requestTimeout != null || force )
                {
                    final Value<Long> oldValue = this.requestTimeout;
                    final String val = readRequestTimeout();
                    this.requestTimeout = new Value( this, PROP_REQUEST_TIMEOUT, PROP_REQUEST_TIMEOUT.encodeKeywords( val ) );
                    this.requestTimeout.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REQUEST_TIMEOUT );
                    
                    if( oldValue != null )
                    {
                        // An equal re-read keeps the previous request-timeout Value, so the getter
                        // keeps returning the same instance.
                        if( this.requestTimeout.equals( oldValue ) ) this.requestTimeout = oldValue;
                        
                        if( this.requestTimeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_REQUEST_TIMEOUT );
                        }
                    }
                }
            }
            else if( property == PROP_REQUEST_TIMEOUT_UNIT )
            {
                // Request timeout unit refresh.
                if( this.requestTimeoutUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.requestTimeoutUnit;
                    final String val = readRequestTimeoutUnit();
                    this.requestTimeoutUnit = new Value( this, PROP_REQUEST_TIMEOUT_UNIT, PROP_REQUEST_TIMEOUT_UNIT.encodeKeywords( val ) );
                    this.requestTimeoutUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REQUEST_TIMEOUT_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.requestTimeoutUnit.equals( oldValue ) ) this.requestTimeoutUnit = oldValue;
                        
                        if( this.requestTimeoutUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_REQUEST_TIMEOUT_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_SERIALIZER )
            {
                // Serializer refresh for the plain-text Value.
                if( this.serializer != null || force )
                {
                    final Value<String> oldValue = this.serializer;
                    final String val = readSerializer();
                    this.serializer = new Value( this, PROP_SERIALIZER, PROP_SERIALIZER.encodeKeywords( val ) );
                    this.serializer.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERIALIZER );
                    
                    if( oldValue != null )
                    {
                        if( this.serializer.equals( oldValue ) ) this.serializer = oldValue;
                        
                        if( this.serializer != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERIALIZER );
                        }
                    }
                }
            }
            else if( property == PROP_SERVICE_COMPONENT )
            {
                // Service component refresh.
                if( this.serviceComponent != null || force )
                {
                    final Value<String> oldValue = this.serviceComponent;
                    final String val = readServiceComponent();
                    this.serviceComponent = new Value( this, PROP_SERVICE_COMPONENT, PROP_SERVICE_COMPONENT.encodeKeywords( val ) );
                    this.serviceComponent.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_COMPONENT );
                    
                    if( oldValue != null )
                    {
                        if( this.serviceComponent.equals( oldValue ) ) this.serviceComponent = oldValue;
                        
                        if( this.serviceComponent != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERVICE_COMPONENT );
                        }
                    }
                }
            }
            else if( property == PROP_SERVICE_FAILURE_POLICY )
            {
                // Service failure policy refresh.
                if( this.serviceFailurePolicy != null || force )
                {
                    final Value<String> oldValue = this.serviceFailurePolicy;
                    final String val = readServiceFailurePolicy();
                    this.serviceFailurePolicy = new Value( this, PROP_SERVICE_FAILURE_POLICY, PROP_SERVICE_FAILURE_POLICY.encodeKeywords( val ) );
                    this.serviceFailurePolicy.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_FAILURE_POLICY );
                    
                    if( oldValue != null )
                    {
                        if( this.serviceFailurePolicy.equals( oldValue ) ) this.serviceFailurePolicy = oldValue;
                        
                        if( this.serviceFailurePolicy != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERVICE_FAILURE_POLICY );
                        }
                    }
                }
            }
            else if( property == PROP_SERVICE_TYPE )
            {
                // Service type refresh. A change to the stored type text notifies only listeners
                // of PROP_SERVICE_TYPE from this branch.
                if( this.serviceType != null || force )
                {
                    final Value<String> oldValue = this.serviceType;
                    final String val = readServiceType();
                    this.serviceType = new Value( this, PROP_SERVICE_TYPE, PROP_SERVICE_TYPE.encodeKeywords( val ) );
                    this.serviceType.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_TYPE );
                    
                    if( oldValue != null )
                    {
                        if( this.serviceType.equals( oldValue ) ) this.serviceType = oldValue;
                        
                        if( this.serviceType != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_SERVICE_TYPE );
                        }
                    }
                }
            }
            else if( property == PROP_STANDARD_LEASE )
            {
                // Standard lease refresh, reached both from its getter's first load and from the
                // re-read after each write in setStandardLease.
                if( this.standardLease != null || force )
                {
                    final Value<Long> oldValue = this.standardLease;
                    final String val = readStandardLease();
                    this.standardLease = new Value( this, PROP_STANDARD_LEASE, PROP_STANDARD_LEASE.encodeKeywords( val ) );
                    this.standardLease.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_STANDARD_LEASE );
                    
                    if( oldValue != null )
                    {
                        if( this.standardLease.equals( oldValue ) ) this.standardLease = oldValue;
                        
                        if( this.standardLease != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_STANDARD_LEASE );
                        }
                    }
                }
            }
            else if( property == PROP_TASK_HUNG_THRESHOLD )
            {
                // Task hung threshold refresh.
                if( this.taskHungThreshold != null || force )
                {
                    final Value<Integer> oldValue = this.taskHungThreshold;
                    final String val = readTaskHungThreshold();
                    this.taskHungThreshold = new Value( this, PROP_TASK_HUNG_THRESHOLD, PROP_TASK_HUNG_THRESHOLD.encodeKeywords( val ) );
                    this.taskHungThreshold.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_HUNG_THRESHOLD );
                    
                    if( oldValue != null )
                    {
                        if( this.taskHungThreshold.equals( oldValue ) ) this.taskHungThreshold = oldValue;
                        
                        if( this.taskHungThreshold != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TASK_HUNG_THRESHOLD );
                        }
                    }
                }
            }
            else if( property == PROP_TASK_HUNG_THRESHOLD_UNIT )
            {
                // Task hung threshold unit refresh.
                if( this.taskHungThresholdUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.taskHungThresholdUnit;
                    final String val = readTaskHungThresholdUnit();
                    this.taskHungThresholdUnit = new Value( this, PROP_TASK_HUNG_THRESHOLD_UNIT, PROP_TASK_HUNG_THRESHOLD_UNIT.encodeKeywords( val ) );
                    this.taskHungThresholdUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_HUNG_THRESHOLD_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.taskHungThresholdUnit.equals( oldValue ) ) this.taskHungThresholdUnit = oldValue;
                        
                        if( this.taskHungThresholdUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TASK_HUNG_THRESHOLD_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_TASK_TIMEOUT )
            {
                // Task timeout refresh.
                if( this.taskTimeout != null || force )
                {
                    final Value<Integer> oldValue = this.taskTimeout;
                    final String val = readTaskTimeout();
                    // For example, writing 120 through setTaskTimeout leads to this read returning
                    // the new text, and the new Value is not equal to the one built from the
                    // earlier text.
                    this.taskTimeout = new Value( this, PROP_TASK_TIMEOUT, PROP_TASK_TIMEOUT.encodeKeywords( val ) );
                    this.taskTimeout.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_TIMEOUT );
                    
                    if( oldValue != null )
                    {
                        if( this.taskTimeout.equals( oldValue ) ) this.taskTimeout = oldValue;
                        
                        if( this.taskTimeout != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TASK_TIMEOUT );
                        }
                    }
                }
            }
            else if( property == PROP_TASK_TIMEOUT_UNIT )
            {
                // Task timeout unit refresh.
                if( this.taskTimeoutUnit != null || force )
                {
                    final Value<RefreshUnit> oldValue = this.taskTimeoutUnit;
                    final String val = readTaskTimeoutUnit();
                    this.taskTimeoutUnit = new Value( this, PROP_TASK_TIMEOUT_UNIT, PROP_TASK_TIMEOUT_UNIT.encodeKeywords( val ) );
                    this.taskTimeoutUnit.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TASK_TIMEOUT_UNIT );
                    
                    if( oldValue != null )
                    {
                        if( this.taskTimeoutUnit.equals( oldValue ) ) this.taskTimeoutUnit = oldValue;
                        
                        if( this.taskTimeoutUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TASK_TIMEOUT_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_THREAD_COUNT )
            {
                // Thread count refresh.
                if( this.threadCount != null || force )
                {
                    final Value<Integer> oldValue = this.threadCount;
                    final String val = readThreadCount();
                    this.threadCount = new Value( this, PROP_THREAD_COUNT, PROP_THREAD_COUNT.encodeKeywords( val ) );
                    this.threadCount.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_THREAD_COUNT );
                    
                    if( oldValue != null )
                    {
                        // Keeps the old thread-count Value when nothing changed, so the identity
                        // test below stays false.
                        if( this.threadCount.equals( oldValue ) ) this.threadCount = oldValue;
                        
                        if( this.threadCount != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_THREAD_COUNT );
                        }
                    }
                }
            }
            else if( property == PROP_TRANSFER_THRESHOLD )
            {
                // Transfer threshold refresh, the last of the value branches.
                if( this.transferThreshold != null || force )
                {
                    final Value<Integer> oldValue = this.transferThreshold;
                    final String val = readTransferThreshold();
                    this.transferThreshold = new Value( this, PROP_TRANSFER_THRESHOLD, PROP_TRANSFER_THRESHOLD.encodeKeywords( val ) );
                    this.transferThreshold.init();
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TRANSFER_THRESHOLD );
                    
                    if( oldValue != null )
                    {
                        if( this.transferThreshold.equals( oldValue ) ) this.transferThreshold = oldValue;
                        
                        if( this.transferThreshold != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TRANSFER_THRESHOLD );
                        }
                    }
                }
            }
            else if( property == PROP_USE_FILTERS )
            {
                // Unlike the value branches, the filter list's enabled status is recomputed on
                // every call, even when the list has never been loaded and force is false.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_USE_FILTERS );
                
                // The list is created only on a forced refresh while it is still absent, which is
                // how getUseFilters does its first load; a non-forced refresh never creates it.
                if( this.useFilters == null && force )
                {
                    this.useFilters = initUseFilters();
                }
                
                // Once the list exists, it is refreshed in place and never replaced, so references
                // handed out by getUseFilters stay valid. A list that was just created is
                // refreshed at once in the same call.
                if( this.useFilters != null )
                {
                    // The list's own refresh returns a boolean that this branch treats as
                    // "listeners were already notified".
                    final boolean notified = this.useFilters.refresh();
                    
                    // Notifies here only for an enabled-status change that the list did not
                    // already announce, so this branch sends at most one event for
                    // PROP_USE_FILTERS per call.
                    if( ! notified && propertyEnabledStatusChanged )
                    {
                        notifyPropertyChangeListeners( PROP_USE_FILTERS );
                    }
                }
            }
        }
    }
    
    /**
     * Deletes this element and then lets its parent catch up. Validation and deletion run under
     * the model lock; the parent is notified after that lock is released.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            // validateEdit runs before doRemove, so deletion only happens after edit validation
            // has run.
            validateEdit();
            
            // The subclass carries out the actual deletion while the model lock is still held.
            doRemove();
        }
        
        // The parent is read after the synchronized block. A null parent means there is nothing to
        // notify.
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            // A list parent gets a removal event. Any other parent is cast to IModelElement and
            // refreshes the property that held this element, so a parent of another IModelParticle
            // type would fail that cast with ClassCastException.
            if( parent instanceof ModelElementList )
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
     * Subclass hook that performs the removal. remove calls it once per call, after validateEdit
     * and under the model lock.
     */
    protected abstract void doRemove();
}
