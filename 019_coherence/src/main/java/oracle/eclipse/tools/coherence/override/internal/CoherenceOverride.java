/*
 * Root model element of a "coherence" XML document, with one lazily built object per configuration
 * section and a version value. Each getter locks the shared model object; if its field is still
 * null, it calls refresh with force true, which reaches refreshProperty. There the section object
 * is constructed once, its enabled status is recomputed, and listeners are notified only when that
 * status changed. The version is read from the PATH_VERSION node and wrapped in a Value.
 * setVersion writes new text into the XML and then refreshes again, which re-reads the node and
 * notifies listeners.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.CoherenceVersionEx;
import oracle.eclipse.tools.coherence.override.ICacheFactoryBuilderConfig;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IConfigurableCacheFactoryConfig;
import oracle.eclipse.tools.coherence.override.ILicenseConfig;
import oracle.eclipse.tools.coherence.override.ILoggingConfig;
import oracle.eclipse.tools.coherence.override.IManagementConfig;
import oracle.eclipse.tools.coherence.override.ISecurityConfig;

import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.RootElementController;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class CoherenceOverride extends ModelForXml implements ICoherenceOverride
{
	/**
	 * Used only by getXmlNode; only the version property has a path, so every other property
	 * yields null there.
	 */
	private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;

	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = 
			new StandardXmlNamespaceResolver( TYPE );
	
	private static final XmlPath PATH_VERSION = new XmlPath( 
			"%coherence-version", NAMESPACE_RESOLVER ); 
	
	static
	{
		MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();
		MAP_PROP_TO_XML_PATH.put( PROP_VERSION, PATH_VERSION );
	}
	
	/**
	 * Each field stays null until its getter or a forced refresh builds it, so null also marks
	 * "not loaded yet".
	 */
	private ICacheFactoryBuilderConfig cacheFactoryBuilderConfig = null;
	private IClusterConfig clusterConfig = null;
	private IConfigurableCacheFactoryConfig configurableCacheFactoryConfig = null;
	private ILicenseConfig licenseConfig = null;
	private ILoggingConfig loggingConfig = null;
	private IManagementConfig managementConfig = null;
	private ISecurityConfig securityConfig = null;
	private Value<CoherenceVersionEx> version = null;
	
	public CoherenceOverride( final ModelStoreForXml modelStore )
	{
		// Registering with the store makes this instance the store's root model element.
		super( TYPE, modelStore );
		
		( (ModelStoreForXml) getModel().getModelStore() ).registerRootModelElement( this );
	}
	
	/**
	 * The root element is named "coherence"; the other constructor arguments are left null.
	 */
	@Override
	protected RootElementController createRootElementController()
	{
		return new StandardRootElementController( null, null, null, "coherence" );
	}

	public ICacheFactoryBuilderConfig getCacheFactoryBuilderConfig()
	{
		// Locking on the model keeps the null check and the creation inside refresh atomic, so two
		// threads cannot build two section objects. The other getters follow the same pattern.
		synchronized( this.model )
		{
			if( this.cacheFactoryBuilderConfig == null )
			{
				refresh( PROP_CACHE_FACTORY_BUILDER_CONFIG, true );
			}
			
			return this.cacheFactoryBuilderConfig;
		}
	}
	
	public IClusterConfig getClusterConfig()
	{
		synchronized( this.model )
		{
			if( this.clusterConfig == null )
			{
				refresh( PROP_CLUSTER_CONFIG, true );
			}
			
			return this.clusterConfig;
		}
	}

	public IConfigurableCacheFactoryConfig getConfigurableCacheFactoryConfig()
	{
		synchronized( this.model )
		{
			if( this.configurableCacheFactoryConfig == null )
			{
				refresh( PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG, true );
			}
			
			return this.configurableCacheFactoryConfig;
		}
	}
	
	public ILicenseConfig getLicenseConfig()
	{
		synchronized( this.model )
		{
			if( this.licenseConfig == null )
			{
				refresh( PROP_LICENSE_CONFIG, true );
			}
			
			return this.licenseConfig;
		}
	}
	
	public ILoggingConfig getLoggingConfig()
	{
		synchronized( this.model )
		{
			if( this.loggingConfig == null )
			{
				refresh( PROP_LOGGING_CONFIG, true );
			}
			
			return this.loggingConfig;
		}
	}
	
	public IManagementConfig getManagementConfig()
	{
		synchronized( this.model )
		{
			if( this.managementConfig == null )
			{
				refresh( PROP_MANAGEMENT_CONFIG, true );
			}
			
			return this.managementConfig;
		}
	}
	
	public ISecurityConfig getSecurityConfig()
	{
		synchronized( this.model )
		{
			if( this.securityConfig == null )
			{
				refresh( PROP_SECURITY_CONFIG, true );
			}
			
			return this.securityConfig;
		}
	}
	
	public Value<CoherenceVersionEx> getVersion()
	{
		synchronized( this.model )
		{
			if( this.version == null )
			{
				refresh( PROP_VERSION, true );
			}
			
			return this.version;
		}
	}
	
	public void setVersion(String value)
	{
		synchronized( this.model )
		{
			// Empty text is turned into null, so an empty field and a cleared field take the same
			// path.
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}
			
			// Keyword decoding is the reverse of the encodeKeywords call made when refreshProperty
			// reads the node.
			value = PROP_VERSION.decodeKeywords( value );
			
			// A forced refresh guarantees this.version is non-null before getText is called on it.
			refresh( PROP_VERSION, true );
			
			// The XML is touched only when the text actually differs, so setting the same value
			// causes no edit and no change event.
			if( ! equal( this.version.getText( false ), value ) )
			{
				// validateEdit runs before any XML change; getXmlElement(true) creates the root
				// element if it is missing.
				validateEdit();
				getXmlElement( true ).setChildNodeText( PATH_VERSION, value, true );
				// The non-forced refresh re-reads the node just written and fires the change
				// notification.
				refresh( PROP_VERSION, false );
			}
		}
	}
	
	public void setVersion( final CoherenceVersionEx value )
	{
		// A null version becomes null text, which clears the value; otherwise it is encoded
		// through the serialization service and passed to the String overload.
		final String valueText = ( value != null ? service( ValueSerializationService.class ).encode( PROP_VERSION, value ) : null );
		setVersion( valueText );
	}
	
	@Override
	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized( this.model )
		{
			// The property is refined against this element before the identity comparisons below,
			// so they match the PROP_ constants.
			property = property.refine( this );
			
			if( property == PROP_CACHE_FACTORY_BUILDER_CONFIG )
			{
				// The section object is constructed only on a forced refresh while it is missing;
				// a non-forced refresh only re-evaluates its enabled status.
				if( this.cacheFactoryBuilderConfig == null && force )
				{
					this.cacheFactoryBuilderConfig = new CacheFactoryBuilderConfig(this, PROP_CACHE_FACTORY_BUILDER_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CACHE_FACTORY_BUILDER_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_CACHE_FACTORY_BUILDER_CONFIG);
				}
			}
			else if( property == PROP_CLUSTER_CONFIG )
			{
				if( this.clusterConfig == null && force )
				{
					this.clusterConfig = new ClusterConfig(this, PROP_CLUSTER_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLUSTER_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_CLUSTER_CONFIG);
				}
			}
			else if( property == PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG )
			{
				if( this.configurableCacheFactoryConfig == null && force )
				{
					this.configurableCacheFactoryConfig = new ConfigurableCacheFactoryConfig(this, PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG);
				}
			}
			else if( property == PROP_LICENSE_CONFIG )
			{
				if( this.licenseConfig == null && force )
				{
					this.licenseConfig = new LicenseConfig(this, PROP_LICENSE_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LICENSE_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_LICENSE_CONFIG);
				}
			}
			else if( property == PROP_LOGGING_CONFIG )
			{
				if( this.loggingConfig == null && force )
				{
					this.loggingConfig = new LoggingConfig(this, PROP_LOGGING_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOGGING_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_LOGGING_CONFIG);
				}
			}
			else if( property == PROP_MANAGEMENT_CONFIG )
			{
				if( this.managementConfig == null && force )
				{
					this.managementConfig = new ManagementConfig(this, PROP_MANAGEMENT_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_MANAGEMENT_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_MANAGEMENT_CONFIG);
				}
			}
			else if( property == PROP_SECURITY_CONFIG )
			{
				if( this.securityConfig == null && force )
				{
					this.securityConfig = new SecurityConfig(this, PROP_SECURITY_CONFIG);
				}
				
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SECURITY_CONFIG);
				
				if(propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_SECURITY_CONFIG);
				}
			}
			else if( property == PROP_VERSION )
			{
				// A non-forced refresh of a version that was never loaded does nothing, which
				// keeps loading lazy.
				if( this.version != null || force )
				{
					final Value<CoherenceVersionEx> oldValue = this.version;
					final XmlElement element = getXmlElement( false );
					// A missing root element reads as null text.
					final String val = ( element == null ? null : element.getChildNodeText( PATH_VERSION, false ) );
					this.version = new Value<CoherenceVersionEx>( this, PROP_VERSION, PROP_VERSION.encodeKeywords( val ) );
					this.version.init();
					
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_VERSION);
					
					// On the first load oldValue is null, so no listener is notified.
					if( oldValue != null )
					{
						// If the re-read value equals the old one, the old instance is kept. For
						// example, when the text is unchanged and the enabled status is unchanged,
						// no event fires.
						if( this.version.equals( oldValue ) )
						{
							this.version = oldValue;
						}
						
						if( this.version != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_VERSION );
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the XML node behind a property. It returns null when the root element is absent or
	 * the property has no entry in MAP_PROP_TO_XML_PATH.
	 */
	public XmlNode getXmlNode( ModelProperty property )
	{
		synchronized( this.model )
		{
			property = property.refine( this );
			
			final XmlElement el = getXmlElement( false );
			
			if( el != null )
			{
				final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
				
				if( path != null )
				{
					return el.getChildNode( path, false );
				}
			}
			
			return null;
		}
	}
}
