package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.CoherenceException;
import oracle.eclipse.tools.coherence.descriptors.SystemPropertyModel;
import oracle.eclipse.tools.common.util.ObjectUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.ListenerContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model for an instance of Coherence.
 */
@SuppressWarnings("nls")
public class CoherenceModel
{

	private IJavaProject javaProject = null;
	private File workingDir = null;
	private List<SystemPropertyModel> overrideList = new ArrayList<SystemPropertyModel>();
	private Map<String, String> values = new HashMap<String, String>();
	private List<SystemPropertyModel> cacheConfigList = new ArrayList<SystemPropertyModel>();
	private String cacheConfigName = null;
	private Map<String, String> vmArgumentMap;
	private final ListenerContext listeners = new ListenerContext();

	public CoherenceModel()
	{
		super();
	}

	/**
	 * Values and the cached cache configuration are kept; only the project, the directory and the
	 * parsed operational entries are reset.
	 */
	public void clear()
	{
		this.overrideList.clear();
		this.javaProject = null;
		this.workingDir = null;
	}

	public void setJavaProject( IJavaProject prj )
	{
		this.javaProject = prj;
	}

	public IJavaProject getJavaProject()
	{
		return this.javaProject;
	}

	public void setWorkingDir( File folder )
	{
		this.workingDir = folder;
	}

	public File getWorkingDir()
	{
		return this.workingDir;
	}

	public Set<String> getKeySet()
	{
		return this.values.keySet();
	}

	/**
	 * Returns null for keys never set.
	 */
	public String getValue( String key )
	{
		if ( this.values.containsKey( key ) )
		{
			return this.values.get( key );
		}
		return null;
	}

	public void setValue( String key, String value )
	{
		// A null value removes the key, so getValue then reports it as unset.
		if ( value == null )
		{
			this.values.remove( key );
		}
		else
		{
			this.values.put( key, value );
		}
	}

	public void clearValues()
	{
		this.values.clear();
	}

	private static final String SYSTEM_PROPERTY = "system-property";
	private static final String ID = "id";
	private static final String ATTR_OVERRIDE = "xml-override";
	private static final String FILE_CFG_COHERENCE = "tangosol-coherence.xml";
	private static final String FILE_CFG_COHERENCE_OVERRIDE = "tangosol-coherence-override.xml";

	private static final String[] TOOLED_SYSTEM_PROPERTIES =
	{
		"CacheConfig",
		"LocalStorage",
		"Log",
		"LoggerName",
		"LogLevel",
		"LogLimit",
		"ClusterAddress",
		"ClusterPort",
		"Ttl",
		"Wka",
		"WkaPort",
		"Management",
		"RemoteManagement",
		"ReadonlyManagement",
		"Host",
		"RegistryConnection",
		"RegistryPort",
		"HttpPort",
		"RefreshExpiry",
		"RefreshOption"
	};

	/**
	 * List the override system properties
	 * 
	 * @return list of names
	 */
	public List<String> getSystemProperties()
	{
		// Builds a sorted list without duplicates. Tooled properties are left out when they come
		// from the operational files, but not when they come from the cache configuration.
		final List<String> properties = new ArrayList<String>();

		// build a list of retrieved properties to check against
		final List<String> tooled = new ArrayList<String>();
		for ( final String systemProperty : TOOLED_SYSTEM_PROPERTIES )
		{
			tooled.add( getSystemProperty( systemProperty ) );
		}

		// list properties from normal xml
		for ( final SystemPropertyModel prop : this.overrideList )
		{
			final String name = prop.getSystemProperty();
			if ( name != null && name.length() > 0 )
			{
				if ( tooled.contains( name ) == false && properties.contains( name ) == false )
				{
					properties.add( name );
				}
			}
		}

		// list properties from the cache config
		getCacheConfigList();
		for ( final SystemPropertyModel prop : this.cacheConfigList )
		{
			final String name = prop.getSystemProperty();
			if ( name != null && name.length() > 0 )
			{
				if ( properties.contains( name ) == false )
				{
					properties.add( name );
				}
			}
		}

		Collections.sort( properties );
		return properties;
	}

	/**
	 * Get the default value from the operation configuration for the key,
	 * (if available)
	 * 
	 * @param key key identifier
	 * @return default value or null, if none (or for invalid key)
	 */
	public String getDefaultValue( String key )
	{
		final SystemPropertyModel prop = getSystemPropertyModel( key );
		if ( prop != null )
		{
			return prop.getDefaultValue();
		}
		return null;
	}

	/**
	 * Answer whether the default value is set from the VM arguments,
	 * or is just the original value
	 * 
	 * @param key key identifier
	 * @return <code>true</code> if the default value is set from the VM
	 * 		arguments.
	 */
	public boolean isDefaultFromVmArgs( String key )
	{
		final SystemPropertyModel prop = getSystemPropertyModel( key );
		if ( prop != null )
		{
			return prop.isDefaultFromVmArguments();
		}
		return false;
	}

	/**
	 * Map from internal names to system properties.
	 * 
	 * @param key internal string
	 * @return system property name
	 */
	public String getSystemProperty( String key )
	{
		// "LogFileName" is an alias for the "Log" entry.
		if ( "LogFileName".equals( key ) )
		{
			key = "Log";
		}

		final SystemPropertyModel prop = getSystemPropertyModel( key );
		if ( prop != null )
		{
			return prop.getSystemProperty();
		}

		return null;
	}

	private SystemPropertyModel getSystemPropertyModel( String key )
	{
		SystemPropertyModel prop;

		// Tooled keys that map to an xpath are looked up only in the operational entries, by that
		// path. The remote management keys are turned into their property names. Any other key is
		// used as a property name as it stands: first in the override list, then in the cache
		// configuration.
		String xpath = null;
		if ( "CacheConfig".equals( key ) )
		{
			xpath = "configurable-cache-factory-config/init-params/init-param/param-value";
		}
		else if ( "LocalStorage".equals( key ) )
		{
			// The "(n)" parts match the "(id)" suffixes that parse builds from an element's id
			// attribute.
			xpath = "cluster-config/services/service(3)/init-params/init-param(4)/param-value";
		}
		else if ( "Log".equals( key ) )
		{
			xpath = "logging-config/destination";
		}
		else if ( "LoggerName".equals( key ) )
		{
			xpath = "logging-config/logger-name";
		}
		else if ( "LogLevel".equals( key ) )
		{
			xpath = "logging-config/severity-level";
		}
		else if ( "LogLimit".equals( key ) )
		{
			xpath = "logging-config/character-limit";
		}
		else if ( "ClusterAddress".equals( key ) )
		{
			xpath = "cluster-config/multicast-listener/address";
		}
		else if ( "ClusterPort".equals( key ) )
		{
			xpath = "cluster-config/multicast-listener/port";
		}
		else if ( "Ttl".equals( key ) )
		{
			xpath = "cluster-config/multicast-listener/time-to-live";
		}
		else if ( "Wka".equals( key ) )
		{
			xpath = "cluster-config/unicast-listener/well-known-addresses/socket-address(1)/address";
		}
		else if ( "WkaPort".equals( key ) )
		{
			xpath = "cluster-config/unicast-listener/well-known-addresses/socket-address(1)/port";
		}
		else if ( "Management".equals( key ) )
		{
			xpath = "management-config/managed-nodes";
		}
		else if ( "RemoteManagement".equals( key ) )
		{
			xpath = "management-config/allow-remote-management";
		}
		else if ( "ReadonlyManagement".equals( key ) )
		{
			xpath = "management-config/read-only";
		}
		else if ( "RefreshExpiry".equals( key ) )
		{
			xpath = "management-config/refresh-expiry";
		}
		else if ( "RefreshOption".equals( key ) )
		{
			xpath = "management-config/refresh-policy";
		}
		else if ( "Host".equals( key ) )
		{
			key = "tangosol.coherence.management.remote.host";
		}
		else if ( "RegistryPort".equals( key ) )
		{
			key = "tangosol.coherence.management.remote.registryport";
		}
		else if ( "RegistryConnection".equals( key ) )
		{
			key = "tangosol.coherence.management.remote.connectionport";
		}
		else if ( "HttpPort".equals( key ) )
		{
			key = "tangosol.coherence.management.remote.httpport";
		}

		if ( xpath != null )
		{
			// check local stack
			prop = getSystemPropertyModelFromXpath( xpath );
			if ( prop != null )
			{
				return prop;
			}
		}
		else
		{
			// check local stack
			prop = getSystemPropertyModelFromSystemProperty( key );
			if ( prop != null )
			{
				return prop;
			}

			// check cache scheme config
			prop = getCacheConfigSystemProperty( key );
			if ( prop != null )
			{
				return prop;
			}
		}

		return null;
	}

	/**
	 * Maps a property name back to its tooled key, or to itself if only the override list has it.
	 * Returns null when neither has it.
	 */
	private String getKey( String systemProperty )
	{
		for ( final String key : TOOLED_SYSTEM_PROPERTIES )
		{
			if ( systemProperty.equals( getSystemProperty( key ) ) )
			{
				return key;
			}
		}

		for ( final SystemPropertyModel prop : this.overrideList )
		{
			if ( systemProperty.equals( prop.getSystemProperty() ) )
			{
				// this system property is in the override
				return systemProperty;
			}
		}

		return null;
	}

	private String calculateAttribute( String sAttr )
	{
		// substitute "{mode}" with "dev"
		if ( sAttr.indexOf( "{mode}" ) >= 0 )
		{
			sAttr = StringUtil.replaceAll( sAttr, "{mode}", "dev" );
		}
		// resolve "{property default}" references from the VM arguments
		while ( sAttr.startsWith( "{" ) && sAttr.endsWith( "}" ) )
		{
			final int spaceIndex = sAttr.indexOf( ' ' );
			final int length = sAttr.length();
			final String propName;
			final String defaultValue;
			// With no space the name doubles as the default, so an unset "{name}" resolves to the
			// bare name and the loop stops.
			if ( spaceIndex < 0 )
			{
				propName = sAttr.substring( 1, length - 1 );
				defaultValue = propName;
			}
			else
			{
				propName = sAttr.substring( 1, spaceIndex );
				defaultValue = sAttr.substring( spaceIndex + 1, length - 1 );
			}
			if ( this.vmArgumentMap.containsKey( propName ) )
			{
				sAttr = this.vmArgumentMap.get( propName );
			}
			else
			{
				sAttr = defaultValue;
			}
		}
		return sAttr;
	}

	/**
	 * Reads the operational configuration chain and the -D arguments, then tells listeners the
	 * model changed. Must run before getSystemProperties or calculateAttribute, since those rely
	 * on the VM argument map built here.
	 */
	public void parse( String[] classpaths, String vmArguments ) throws CoherenceException
	{
		// create a classloader to load override file
		final List<URL> urls = new ArrayList<URL>();
		for ( final String classpath : classpaths )
		{
			final File file = new File( classpath );
			if ( file.exists() )
			{
				try
				{
					urls.add( file.toURI().toURL() );
				}
				catch ( final MalformedURLException e )
				{
					LoggingService.logException( "oracle.eclipse.tools.coherence", e );
				}
			}
		}
		final URLClassLoader loader = URLClassLoader.newInstance( urls.toArray( new URL [urls.size()] ) );

		// parse VM arguments
		final String[] arguments = DebugPlugin.parseArguments( vmArguments );
		this.vmArgumentMap = new HashMap<String, String>();
		for ( final String argument : arguments )
		{
			// Only "-Dname=value" arguments are kept, with both sides trimmed. A bare "-Dname" has
			// no "=" and is skipped, as is an empty name. A repeated name keeps the last value.
			if ( argument.startsWith( "-D" ) )
			{
				final int equalIndex = argument.indexOf( "=" );
				if ( equalIndex > 0 && argument.substring( 2, equalIndex ).trim().length() > 0 )
				{
					final String key = argument.substring( 2, equalIndex );
					final String value = argument.substring( equalIndex + 1, argument.length() );
					this.vmArgumentMap.put( key.trim(), value.trim() );
				}
			}
		}

		try
		{
			String override = FILE_CFG_COHERENCE;
			// Follows the xml-override chain, starting from the base file. Each parsed file updates
			// existing entries that share an xpath, so values from later files replace earlier
			// defaults. The chain ends when an attribute is empty or nothing can be found for it.
			while ( override != null && override.length() > 0 )
			{
				File file = new File( override );
				// A directory name means the override file sits inside it under the standard override
				// name.
				if ( file.exists() && file.isDirectory() )
				{
					// the "override" was actually a directory
					file = new File( file, FILE_CFG_COHERENCE_OVERRIDE );
				}

				String attr;
				if ( file.exists() )
				{
					// override is a file
					attr = parse( file );
					override = calculateAttribute( attr );
					continue;
				}

				// incoming override didn't exist, check against the classloader
				InputStream stream = loader.getResourceAsStream( override );
				// Classloader resource names carry no leading "/", so "/x.xml" is retried as "x.xml".
				if ( stream == null && override.startsWith( "/" ) )
				{
					// try removing the leading "/", if there is one
					override = override.substring( 1 );
					stream = loader.getResourceAsStream( override );
				}
				if ( stream != null )
				{
					attr = parse( stream );
					override = calculateAttribute( attr );
					continue;
				}

				// no override was found
				override = null;
			}
		}
		finally
		{
			try
			{
				loader.close();
			}
			catch ( final IOException e )
			{
				LoggingService.logException( "oracle.eclipse.tools.coherence", e );
			}
		}

		// add some default system properties (so the editing will be easier - merge later)
		addSystemProperty( null, "tangosol.coherence.management.remote.host", "localhost" );
		addSystemProperty( null, "tangosol.coherence.management.remote.registryport", "9000" );
		addSystemProperty( null, "tangosol.coherence.management.remote.connectionport", "3000" );
		addSystemProperty( null, "tangosol.coherence.management.remote.httpport", "8888" );

		// apply any default overrides from the VM arguments
		for ( final String systemProperty : this.vmArgumentMap.keySet() )
		{
			final String key = getKey( systemProperty );
			if ( key != null )
			{
				final String defaultValue = this.vmArgumentMap.get( systemProperty );

				final SystemPropertyModel model = getSystemPropertyModel( key );
				model.setDefaultValue( defaultValue, true );
			}
		}

		// notify listeners
		this.listeners.broadcast( new ModelChangedEvent() );
	}

	private SystemPropertyModel getCacheConfigSystemProperty( final String key )
	{
		for ( final SystemPropertyModel model : this.cacheConfigList )
		{
			if ( key.equals( model.getSystemProperty() ) )
			{
				return model;
			}
		}
		return null;
	}

	private void getCacheConfigList()
	{
		final String value = getValue( "CacheConfig" );
		// An explicit "CacheConfig" value takes precedence over the default from the operational
		// configuration.
		final String cacheConfigFile = value != null ? value : getDefaultValue( "CacheConfig" );

		if ( ObjectUtil.equal( this.cacheConfigName, cacheConfigFile ) )
		{
			// unchanged
			return;
		}

		// The list is reset before the search, so a missing or unreadable file leaves it empty
		// rather than stale.
		this.cacheConfigList = new ArrayList<SystemPropertyModel>();
		this.cacheConfigName = cacheConfigFile;

		final IJavaProject javaProject = getJavaProject();
		if ( javaProject != null && cacheConfigFile != null )
		{
			try
			{
				// The first source folder holding the file wins; later folders are not searched.
				for ( final IClasspathEntry entry : javaProject.getRawClasspath() )
				{
					if ( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE )
					{
						final IPath srcPath = entry.getPath();
						final IPath filePath = srcPath.append( cacheConfigFile );
						final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile( filePath );
						if ( file.exists() )
						{
							final Document doc = DomUtil.doc( file.getContents() );
							parseCacheConfig( doc.getDocumentElement(), null );
							return;
						}
					}
				}
			}
			catch ( final JavaModelException e )
			{
				LoggingService.logException( "oracle.eclipse.tools.coherence", e );
			}
			catch ( final CoreException e )
			{
				LoggingService.logException( "oracle.eclipse.tools.coherence", e );
			}
		}
	}

	/**
	 * Parse the cache configure for system properties
	 *
	 * @param parent  parent element
	 * @param parentName xpath
	 */
	private void parseCacheConfig( Element parent, String parentName )
	{
		for ( final Element element : DomUtil.elements( parent ) )
		{
			// Top-level children get a bare name as their path, and deeper ones build paths like
			// "a/b(id)". This matches the xpaths used in getSystemPropertyModel.
			String xpath = DomUtil.basename( element.getNodeName() );
			if ( parentName != null )
			{
				final StringBuilder buf = new StringBuilder( parentName );
				buf.append( "/" );
				buf.append( xpath );

				// check for an "id" (for an xpath #)
				final String id = element.getAttribute( ID );
				if ( id != null && id.length() > 0 )
				{
					buf.append( "(" );
					buf.append( id );
					buf.append( ")" );
				}
				xpath = buf.toString();
			}

			String systemProperty = element.getAttribute( SYSTEM_PROPERTY );
			String value = DomUtil.text( element );
			value = value == null ? null : value.trim();

			// create entry for system property
			if ( systemProperty != null && systemProperty.length() > 0 )
			{
				final SystemPropertyModel model = new SystemPropertyModel( xpath, systemProperty, value );
				this.cacheConfigList.add( model );
			}
			parseCacheConfig( element, xpath );
		}
	}

	private String parse( final InputStream stream ) throws CoherenceException
	{
		assert stream != null;

		final Document doc = DomUtil.doc( stream );
		final Element root = doc.getDocumentElement();
		if ( root == null )
		{
			throw new CoherenceException( "Invalid coherence operational configuration: " ); //$NON-NLS-1$
		}

		final String override = root.getAttribute( ATTR_OVERRIDE );
		parse( root, null );
		return override;
	}

	/**
	 * Parse the file for system properties
	 * 
	 * @param file operational file
	 * 
	 * @throws CoherenceException if the coherence operational configuartion is invalid
	 */
	private String parse( final File file ) throws CoherenceException
	{
		assert file != null && file.exists();

		final Element root = DomUtil.root( file );
		if ( root == null )
		{
			throw new CoherenceException( "Invalid coherence operational configuration: " + file ); //$NON-NLS-1$
		}

		final String override = root.getAttribute( ATTR_OVERRIDE );
		parse( root, null );
		return override;
	}

	/**
	 * Parse the coherence operational configure for system properties
	 *
	 * @param parent  parent element
	 * @param parentName xpath
	 */
	private void parse( Element parent, String parentName )
	{
		for ( final Element element : DomUtil.elements( parent ) )
		{
			String xpath = DomUtil.basename( element.getNodeName() );
			if ( parentName != null )
			{
				final StringBuilder buf = new StringBuilder( parentName );
				buf.append( "/" );
				buf.append( xpath );

				// check for an "id" (for an xpath #)
				final String id = element.getAttribute( ID );
				if ( id != null && id.length() > 0 )
				{
					buf.append( "(" );
					buf.append( id );
					buf.append( ")" );
				}
				xpath = buf.toString();
			}

			String systemProperty = element.getAttribute( SYSTEM_PROPERTY );
			String value = DomUtil.text( element );
			value = value == null ? null : value.trim();

			// Every element is recorded, with or without a system-property attribute, so xpath
			// lookups can find defaults for any path.
			addSystemProperty( xpath, systemProperty, value );
			parse( element, xpath );
		}
	}

	/**
	 * Add the system property from the configuration file
	 * 
	 * @param xpath xpath
	 * @param systemProperty system property
	 * @param value value
	 */
	private void addSystemProperty( String xpath, String systemProperty, String value )
	{
		// create or update entry for system property
		final SystemPropertyModel prop = getSystemPropertyModelFromXpath( xpath );
		if ( prop != null )
		{
			if ( systemProperty != null && systemProperty.length() > 0 )
			{
				prop.setSystemProperty( systemProperty );
			}
			prop.setDefaultValue( value );
		}
		else
		{
			final SystemPropertyModel model = new SystemPropertyModel( xpath, systemProperty, value );
			this.overrideList.add( model );
		}
	}

	/**
	 * Get SystemPropertyModel for a particular xpath
	 * 
	 * @param xpath xpath
	 * @return SystemPropertyModel
	 */
	private SystemPropertyModel getSystemPropertyModelFromXpath( String xpath )
	{
		if ( xpath == null )
		{
			return null;
		}

		for ( final SystemPropertyModel prop : this.overrideList )
		{
			if ( ObjectUtil.equal( xpath, prop.getXpath() ) )
			{
				return prop;
			}
		}
		return null;
	}

	/**
	 * Get SystemPropertyModel for a particular system property
	 * 
	 * @param systemProperty system property
	 * @return SystemPropertyModel
	 */
	private SystemPropertyModel getSystemPropertyModelFromSystemProperty( String systemProperty )
	{
		if ( systemProperty == null )
		{
			return null;
		}

		for ( final SystemPropertyModel prop : this.overrideList )
		{
			if ( ObjectUtil.equal( systemProperty, prop.getSystemProperty() ) )
			{
				return prop;
			}
		}
		return null;
	}

	/**
	 * Attach a listener
	 * 
	 * @param listener listener
	 * @return true if a new listener was successfully attached
	 */
	public synchronized boolean attach( Listener listener )
	{
		return this.listeners.attach( listener );
	}

	/**
	 * Detach a listener
	 * 
	 * @param listener listener
	 * @return true if a listener was removed; false if the listener was not attached.
	 */
	public synchronized boolean detach( Listener listener )
	{
		return this.listeners.detach( listener );
	}

	@Override
	public String toString()
	{
		final StringBuilder buf = new StringBuilder();

		for ( final SystemPropertyModel prop : this.overrideList )
		{
			buf.append( prop.getSystemProperty() );
			buf.append( ", " );
			buf.append( prop.getDefaultValue() );
			buf.append( ", " );
			buf.append( prop.getXpath() );
			buf.append( "\n" );
		}

		return buf.toString();
	}

	public static final class ModelChangedEvent extends Event
	{
		private ModelChangedEvent()
		{
		}
	}

	/**
	 * This model has changed.
	 */
	public void propertyChanged()
	{
	}

}
