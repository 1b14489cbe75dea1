/*
 * Exposes ten JMX launch settings as lazily cached Value objects over a subclass's storage, which
 * it reaches only through abstract read and write methods that exchange raw text. A getter builds
 * its field on first use by forcing a refresh, and refreshProperty rebuilds that field from the
 * matching read method. A string setter normalizes its input, refreshes, compares, and only on a
 * real change validates, writes and refreshes again so listeners hear of it. Each typed setter
 * encodes through ValueSerializationService and hands off to the string setter. Every cache read,
 * write and swap happens while holding the monitor of this.model, so the ten fields are shared
 * state guarded by that one lock.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.IJmxConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ManagementOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Subclasses supply storage only, through one read and one write method per property; the caching,
 * change detection and notification here stay the same for every property.
 */
public abstract class JmxConfigStub

	extends ModelElement
	
	implements IJmxConfig
	
{
    /**
     * Registers the element under TYPE and attaches it to parent through parentProperty; no
     * property is read here, so each cache field starts null until its first access.
     */
    public JmxConfigStub( final IModelParticle parent, final ModelProperty parentProperty )
    {
    	super( TYPE, parent, parentProperty );
    }
    
	// *** Host ***
	
	private Value<String> host = null;
	
	/**
	 * Returns the raw stored text, which refreshProperty passes through encodeKeywords before
	 * wrapping; a null result still yields a Value object, so the cache becomes non-null.
	 */
	protected abstract String readHost();

    public Value<String> getHost()
    {
    	// Locks on the shared model rather than on this element, so refreshes and edits elsewhere
    	// in the same model cannot interleave with this check-then-build.
    	synchronized( this.model )
    	{
    		if( this.host == null )
    		{
    			// A forced refresh makes refreshProperty build the field even though it is null;
    			// oldValue is null on that first pass, so no listener is notified just for
    			// reading.
    			refresh( PROP_HOST, true );
    		}
    		
	   		return this.host;    	
    	}
    }
    
    public void setHost( String value )
    {
    	synchronized( this.model )
    	{
	    	// An empty string is folded into null, so clearing a field in an editor reaches
	    	// writeHost as null rather than "", and "" versus null never counts as a change.
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	// The decoded text is what gets compared with the cached text and what writeHost
	    	// receives, so storage never sees the keyword-encoded form built in refreshProperty.
	    	value = PROP_HOST.decodeKeywords( value );
	    	
	    	// Forcing a refresh first means the comparison uses current storage rather than a
	    	// stale cache, and it guarantees this.host is non-null before getText is called on it.
	    	refresh( PROP_HOST, true );
	    	
	    	// If the stored text already matches, nothing is validated, written or announced; for
	    	// example, setting "" on a host that reads null decodes to null and returns here.
	    	if( ! equal( this.host.getText( false ), value ) )
	    	{
	    		// Runs before the write, so if it throws, writeHost is never reached and storage
	    		// is untouched.
	    		validateEdit();
	    		
	    		writeHost( value );
	    		
	    		// Force false still rebuilds, because the field is non-null by now; the new text
	    		// then differs from the old Value, so listeners are notified.
	    		refresh( PROP_HOST, false );
	    	}
    	}
    }
    
    protected abstract void writeHost( String value );
    
    // *** HttpPort ***
	
	private Value<Integer> httpPort = null;
	
	protected abstract String readHttpPort();

    /**
     * Same lazy build as getHost: the first call forces refreshProperty, later calls return the
     * cached object until a refresh replaces it.
     */
    public Value<Integer> getHttpPort()
    {
    	synchronized( this.model )
    	{
    		if( this.httpPort == null )
    		{
    			refresh( PROP_HTTP_PORT, true );
    		}
    		
	   		return this.httpPort;    	
    	}
    }
    
    public void setHttpPort( String value )
    {
    	synchronized( this.model )
    	{
	    	// As for host, "" becomes null, so clearing the port removes the stored text instead
	    	// of writing an empty one.
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_HTTP_PORT.decodeKeywords( value );
	    	
	    	// Refresh before comparing so an edit made to storage elsewhere is not mistaken for a
	    	// no-op.
	    	refresh( PROP_HTTP_PORT, true );
	    	
	    	if( ! equal( this.httpPort.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeHttpPort( value );
	    		
	    		refresh( PROP_HTTP_PORT, false );
	    	}
    	}
    }
    
    protected abstract void writeHttpPort( String value );
    
    /**
     * A null Integer skips encoding and clears the value; otherwise the number is turned into text
     * by the serialization service, and the string setter decides whether anything changed, so
     * equal numbers cause no write.
     */
    public void setHttpPort( final Integer value )
    {
    	setHttpPort( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_HTTP_PORT, value ) ) );
    }
    
    // *** Management ***
	
	private Value<ManagementOption> management = null;
	
	protected abstract String readManagement();

    public Value<ManagementOption> getManagement()
    {
    	synchronized( this.model )
    	{
    		if( this.management == null )
    		{
    			refresh( PROP_MANAGEMENT, true );
    		}
    		
	   		return this.management;    	
    	}
    }
    
    public void setManagement( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	// The decoded text is compared exactly as stored; the enum conversion happens only
	    	// inside the Value, not here.
	    	value = PROP_MANAGEMENT.decodeKeywords( value );
	    	
	    	refresh( PROP_MANAGEMENT, true );
	    	
	    	if( ! equal( this.management.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeManagement( value );
	    		
	    		refresh( PROP_MANAGEMENT, false );
	    	}
    	}
    }
    
    protected abstract void writeManagement( String value );
    
    /**
     * The enum is encoded to its serialized text before the comparison, so passing the option
     * already stored writes nothing.
     */
    public void setManagement( final ManagementOption value )
    {
    	setManagement( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_MANAGEMENT, value ) ) );
    }
    
    // *** ReadonlyManagement ***
	
	private Value<Boolean> readonlyManagement = null;
	
	protected abstract String readReadonlyManagement();

    public Value<Boolean> getReadonlyManagement()
    {
    	synchronized( this.model )
    	{
    		if( this.readonlyManagement == null )
    		{
    			refresh( PROP_READONLY_MANAGEMENT, true );
    		}
    		
	   		return this.readonlyManagement;    	
    	}
    }
    
    public void setReadonlyManagement( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_READONLY_MANAGEMENT.decodeKeywords( value );
	    	
	    	refresh( PROP_READONLY_MANAGEMENT, true );
	    	
	    	// Compared as text, so any difference in spelling between the stored text and the
	    	// incoming text counts as a change and is written.
	    	if( ! equal( this.readonlyManagement.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeReadonlyManagement( value );
	    		
	    		refresh( PROP_READONLY_MANAGEMENT, false );
	    	}
    	}
    }
    
    protected abstract void writeReadonlyManagement( String value );

    /**
     * The typed setter adds no lock of its own; the string setter it calls takes the model lock.
     */
    public void setReadonlyManagement( final Boolean value )
    {
    	setReadonlyManagement( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_READONLY_MANAGEMENT, value ) ) );
    }
	
	// *** RefreshExpiry ***
	
	private Value<BigDecimal> refreshExpiry = null;
	
	protected abstract String readRefreshExpiry();

    public Value<BigDecimal> getRefreshExpiry()
    {
    	synchronized( this.model )
    	{
    		if( this.refreshExpiry == null )
    		{
    			refresh( PROP_REFRESH_EXPIRY, true );
    		}
    		
	   		return this.refreshExpiry;    	
    	}
    }
    
    public void setRefreshExpiry( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REFRESH_EXPIRY.decodeKeywords( value );
	    	
	    	refresh( PROP_REFRESH_EXPIRY, true );
	    	
	    	// Compared as text, so "1.0" and "1" differ and the new text is written even if both
	    	// parse to the same number.
	    	if( ! equal( this.refreshExpiry.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRefreshExpiry( value );
	    		
	    		refresh( PROP_REFRESH_EXPIRY, false );
	    	}
    	}
    }
    
    protected abstract void writeRefreshExpiry( String value );

    public void setRefreshExpiry( final BigDecimal value )
    {
    	// Encoding goes through the serialization service for PROP_REFRESH_EXPIRY, so the text
    	// written is whatever that service produces for the BigDecimal, not necessarily the
    	// caller's own spelling.
    	setRefreshExpiry( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_EXPIRY, value ) ) );
    }
	
    // *** RefreshExpiryUnits ***
	
	private Value<RefreshUnit> refreshExpiryUnits = null;
	
	protected abstract String readRefreshExpiryUnits();

    public Value<RefreshUnit> getRefreshExpiryUnits()
    {
    	synchronized( this.model )
    	{
    		if( this.refreshExpiryUnits == null )
    		{
    			refresh( PROP_REFRESH_EXPIRY_UNITS, true );
    		}
    		
	   		return this.refreshExpiryUnits;    	
    	}
    }
    
    public void setRefreshExpiryUnits( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REFRESH_EXPIRY_UNITS.decodeKeywords( value );
	    	
	    	refresh( PROP_REFRESH_EXPIRY_UNITS, true );
	    	
	    	// If the units text is unchanged, validateEdit and writeRefreshExpiryUnits are skipped
	    	// entirely.
	    	if( ! equal( this.refreshExpiryUnits.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRefreshExpiryUnits( value );
	    		
	    		refresh( PROP_REFRESH_EXPIRY_UNITS, false );
	    	}
    	}
    }
    
    protected abstract void writeRefreshExpiryUnits( String value );
    
    public void setRefreshExpiryUnits( final RefreshUnit value )
    {
    	setRefreshExpiryUnits( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_EXPIRY_UNITS, value ) ) );
    }
	
    // *** RefreshOption ***
	
	private Value<RefreshOption> refreshOption = null;
	
	protected abstract String readRefreshOption();

    public Value<RefreshOption> getRefreshOption()
    {
    	synchronized( this.model )
    	{
    		if( this.refreshOption == null )
    		{
    			refresh( PROP_REFRESH_OPTION, true );
    		}
    		
	   		return this.refreshOption;    	
    	}
    }
    
    public void setRefreshOption( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REFRESH_OPTION.decodeKeywords( value );
	    	
	    	refresh( PROP_REFRESH_OPTION, true );
	    	
	    	if( ! equal( this.refreshOption.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRefreshOption( value );
	    		
	    		refresh( PROP_REFRESH_OPTION, false );
	    	}
    	}
    }
    
    protected abstract void writeRefreshOption( String value );
    
    /**
     * A null option clears the stored text; any other option is encoded to text first.
     */
    public void setRefreshOption( final RefreshOption value )
    {
    	setRefreshOption( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_OPTION, value ) ) );
    }
	
    // *** RegistryConnection ***
	
	private Value<Integer> registryConnection = null;
	
	protected abstract String readRegistryConnection();

    public Value<Integer> getRegistryConnection()
    {
    	synchronized( this.model )
    	{
    		if( this.registryConnection == null )
    		{
    			refresh( PROP_REGISTRY_CONNECTION, true );
    		}
    		
	   		return this.registryConnection;    	
    	}
    }
    
    public void setRegistryConnection( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REGISTRY_CONNECTION.decodeKeywords( value );
	    	
	    	refresh( PROP_REGISTRY_CONNECTION, true );
	    	
	    	// The same compare-then-write guard as the other properties; a repeated identical set
	    	// costs two reads and no write.
	    	if( ! equal( this.registryConnection.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRegistryConnection( value );
	    		
	    		refresh( PROP_REGISTRY_CONNECTION, false );
	    	}
    	}
    }
    
    protected abstract void writeRegistryConnection( String value );
    
    public void setRegistryConnection( final Integer value )
    {
    	setRegistryConnection( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REGISTRY_CONNECTION, value ) ) );
    }
	
    // *** RegistryPort ***
	
	private Value<Integer> registryPort = null;
	
	protected abstract String readRegistryPort();

    public Value<Integer> getRegistryPort()
    {
    	synchronized( this.model )
    	{
    		if( this.registryPort == null )
    		{
    			refresh( PROP_REGISTRY_PORT, true );
    		}
    		
	   		return this.registryPort;    	
    	}
    }
    
    public void setRegistryPort( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REGISTRY_PORT.decodeKeywords( value );
	    	
	    	refresh( PROP_REGISTRY_PORT, true );
	    	
	    	if( ! equal( this.registryPort.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRegistryPort( value );
	    		
	    		refresh( PROP_REGISTRY_PORT, false );
	    	}
    	}
    }
    
    protected abstract void writeRegistryPort( String value );
    
    public void setRegistryPort( final Integer value )
    {
    	setRegistryPort( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REGISTRY_PORT, value ) ) );
    }
	
    // *** RemoteManagement ***
	
	private Value<Boolean> remoteManagement = null;
	
	protected abstract String readRemoteManagement();

    public Value<Boolean> getRemoteManagement()
    {
    	synchronized( this.model )
    	{
    		if( this.remoteManagement == null )
    		{
    			refresh( PROP_REMOTE_MANAGEMENT, true );
    		}
    		
	   		return this.remoteManagement;    	
    	}
    }
    
    public void setRemoteManagement( String value )
    {
    	synchronized( this.model )
    	{
	    	if( value != null && value.equals( "" ) )
	    	{
	    		value = null;
	    	}
	    	
	    	value = PROP_REMOTE_MANAGEMENT.decodeKeywords( value );
	    	
	    	refresh( PROP_REMOTE_MANAGEMENT, true );
	    	
	    	if( ! equal( this.remoteManagement.getText( false ), value ) )
	    	{
	    		validateEdit();
	    		
	    		writeRemoteManagement( value );
	    		
	    		// Non-forced refresh after the write rebuilds the cache from storage, so the Value
	    		// reflects what writeRemoteManagement actually stored.
	    		refresh( PROP_REMOTE_MANAGEMENT, false );
	    	}
    	}
    }
    
    protected abstract void writeRemoteManagement( String value );

    public void setRemoteManagement( final Boolean value )
    {
    	setRemoteManagement( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REMOTE_MANAGEMENT, value ) ) );
    }
    
    // *** Refresh Support ***
    
    protected void refreshProperty( ModelProperty property, final boolean force )
    {
    	// Every refresh runs under the same model lock as the getters and setters, so a reader
    	// never sees a half-replaced field.
    	synchronized( this.model )
    	{
    		// The incoming property is refined against this element before the identity checks, so
    		// each == test below compares against the refined instance.
    		property = property.refine( this );
    	
    		if( property == PROP_HOST )
    		{
    			// A property that has never been read and is not forced is skipped, so refreshing
    			// the whole element does not build caches nobody asked for.
    			if( this.host != null || force )
    			{
	    			final Value<String> oldValue = this.host;
	    			// Storage is read fresh on every rebuild; the cache is never updated in place.
	    			final String val = readHost();
	    			this.host = new Value<String>( this, PROP_HOST, PROP_HOST.encodeKeywords( val ) );
	    			// The new Value is initialized before the equality test and before any
	    			// listener can see it.
	    			this.host.init();
	    			
	    			// Enabled status is recomputed on every rebuild, and its result can trigger a
	    			// notification even when the text is unchanged.
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_HOST );
	    			
	    			// A null old value means this is the first build, triggered by a getter or a
	    			// setter's forced refresh, so listeners are not told about it.
	    			if( oldValue != null )
	    			{
	    		    	// An equal replacement is thrown away so the cached object keeps its
	    		    	// identity; for example, storage reading "localhost" before and after
	    		    	// leaves this.host as the same instance.
	    		    	if( this.host.equals( oldValue ) )
	    		    	{
	    		    		this.host = oldValue;
	    		    	}
	    		    	
	    		    	// A new instance survives only when the value really changed, so this
	    		    	// identity test plus the enabled flag decides whether listeners fire.
	    		    	if( this.host != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_HOST );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_HTTP_PORT )
    		{
    			// Same skip rule as host: an unbuilt HTTP port cache stays unbuilt unless forced.
    			if( this.httpPort != null || force )
    			{
	    			final Value<Integer> oldValue = this.httpPort;
	    			final String val = readHttpPort();
	    			this.httpPort = new Value<Integer>( this, PROP_HTTP_PORT, PROP_HTTP_PORT.encodeKeywords( val ) );
	    			this.httpPort.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_HTTP_PORT );
	    			
	    			if( oldValue != null )
	    			{
	    		    	// Equal Values keep the old instance, so a refresh with unchanged storage
	    		    	// causes no notification unless the enabled status moved.
	    		    	if( this.httpPort.equals( oldValue ) )
	    		    	{
	    		    		this.httpPort = oldValue;
	    		    	}
	    		    	
	    		    	if( this.httpPort != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_HTTP_PORT );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_MANAGEMENT )
    		{
    			// The management branch follows the same read, wrap, compare and notify order;
    			// only the value type differs.
    			if( this.management != null || force )
    			{
	    			final Value<ManagementOption> oldValue = this.management;
	    			final String val = readManagement();
	    			this.management = new Value<ManagementOption>( this, PROP_MANAGEMENT, PROP_MANAGEMENT.encodeKeywords( val ) );
	    			this.management.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MANAGEMENT );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.management.equals( oldValue ) )
	    		    	{
	    		    		this.management = oldValue;
	    		    	}
	    		    	
	    		    	if( this.management != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_MANAGEMENT );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_READONLY_MANAGEMENT )
    		{
    			// An unbuilt read-only flag is not read on a non-forced refresh.
    			if( this.readonlyManagement != null || force )
    			{
	    			final Value<Boolean> oldValue = this.readonlyManagement;
	    			final String val = readReadonlyManagement();
	    			this.readonlyManagement = new Value<Boolean>( this, PROP_READONLY_MANAGEMENT, PROP_READONLY_MANAGEMENT.encodeKeywords( val ) );
	    			this.readonlyManagement.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_READONLY_MANAGEMENT );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.readonlyManagement.equals( oldValue ) )
	    		    	{
	    		    		this.readonlyManagement = oldValue;
	    		    	}
	    		    	
	    		    	if( this.readonlyManagement != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_READONLY_MANAGEMENT );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REFRESH_EXPIRY )
    		{
    			// Refreshing the expiry never touches the units field; each has its own branch and
    			// its own notification.
    			if( this.refreshExpiry != null || force )
    			{
	    			final Value<BigDecimal> oldValue = this.refreshExpiry;
	    			final String val = readRefreshExpiry();
	    			this.refreshExpiry = new Value<BigDecimal>( this, PROP_REFRESH_EXPIRY, PROP_REFRESH_EXPIRY.encodeKeywords( val ) );
	    			this.refreshExpiry.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_EXPIRY );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.refreshExpiry.equals( oldValue ) )
	    		    	{
	    		    		this.refreshExpiry = oldValue;
	    		    	}
	    		    	
	    		    	if( this.refreshExpiry != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_REFRESH_EXPIRY );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REFRESH_EXPIRY_UNITS )
    		{
    			// The units branch is reached only for PROP_REFRESH_EXPIRY_UNITS after refinement;
    			// other properties fall through the chain.
    			if( this.refreshExpiryUnits != null || force )
    			{
	    			final Value<RefreshUnit> oldValue = this.refreshExpiryUnits;
	    			final String val = readRefreshExpiryUnits();
	    			this.refreshExpiryUnits = new Value<RefreshUnit>( this, PROP_REFRESH_EXPIRY_UNITS, PROP_REFRESH_EXPIRY_UNITS.encodeKeywords( val ) );
	    			this.refreshExpiryUnits.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_EXPIRY_UNITS );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.refreshExpiryUnits.equals( oldValue ) )
	    		    	{
	    		    		this.refreshExpiryUnits = oldValue;
	    		    	}
	    		    	
	    		    	if( this.refreshExpiryUnits != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_REFRESH_EXPIRY_UNITS );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REFRESH_OPTION )
    		{
    			// The refresh option is rebuilt only if already cached or forced, like every
    			// branch in this chain.
    			if( this.refreshOption != null || force )
    			{
	    			final Value<RefreshOption> oldValue = this.refreshOption;
	    			final String val = readRefreshOption();
	    			this.refreshOption = new Value<RefreshOption>( this, PROP_REFRESH_OPTION, PROP_REFRESH_OPTION.encodeKeywords( val ) );
	    			this.refreshOption.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_OPTION );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.refreshOption.equals( oldValue ) )
	    		    	{
	    		    		this.refreshOption = oldValue;
	    		    	}
	    		    	
	    		    	if( this.refreshOption != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_REFRESH_OPTION );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REGISTRY_CONNECTION )
    		{
    			// The registry connection uses the same equality check, so a read returning the
    			// same text keeps the existing Value.
    			if( this.registryConnection != null || force )
    			{
	    			final Value<Integer> oldValue = this.registryConnection;
	    			final String val = readRegistryConnection();
	    			this.registryConnection = new Value<Integer>( this, PROP_REGISTRY_CONNECTION, PROP_REGISTRY_CONNECTION.encodeKeywords( val ) );
	    			this.registryConnection.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REGISTRY_CONNECTION );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.registryConnection.equals( oldValue ) )
	    		    	{
	    		    		this.registryConnection = oldValue;
	    		    	}
	    		    	
	    		    	if( this.registryConnection != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_REGISTRY_CONNECTION );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REGISTRY_PORT )
    		{
    			// The registry port branch is independent of the HTTP port branch even though both
    			// hold Value<Integer>.
    			if( this.registryPort != null || force )
    			{
	    			final Value<Integer> oldValue = this.registryPort;
	    			final String val = readRegistryPort();
	    			this.registryPort = new Value<Integer>( this, PROP_REGISTRY_PORT, PROP_REGISTRY_PORT.encodeKeywords( val ) );
	    			this.registryPort.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REGISTRY_PORT );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.registryPort.equals( oldValue ) )
	    		    	{
	    		    		this.registryPort = oldValue;
	    		    	}
	    		    	
	    		    	if( this.registryPort != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		notifyPropertyChangeListeners( PROP_REGISTRY_PORT );
	    		    	}
	    			}
    			}
    		}
    		else if( property == PROP_REMOTE_MANAGEMENT )
    		{
    			// The last branch; a property matching none of the ten refined constants falls
    			// through the chain and nothing is rebuilt or notified.
    			if( this.remoteManagement != null || force )
    			{
	    			final Value<Boolean> oldValue = this.remoteManagement;
	    			final String val = readRemoteManagement();
	    			this.remoteManagement = new Value<Boolean>( this, PROP_REMOTE_MANAGEMENT, PROP_REMOTE_MANAGEMENT.encodeKeywords( val ) );
	    			this.remoteManagement.init();
	    			
	    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REMOTE_MANAGEMENT );
	    			
	    			if( oldValue != null )
	    			{
	    		    	if( this.remoteManagement.equals( oldValue ) )
	    		    	{
	    		    		this.remoteManagement = oldValue;
	    		    	}
	    		    	
	    		    	if( this.remoteManagement != oldValue || propertyEnabledStatusChanged )
	    		    	{
	    		    		// Fires only when the flag's text changed or its enabled status did,
	    		    		// never on the first build.
	    		    		notifyPropertyChangeListeners( PROP_REMOTE_MANAGEMENT );
	    		    	}
	    			}
    			}
    		}
    	}
    }
    
}
