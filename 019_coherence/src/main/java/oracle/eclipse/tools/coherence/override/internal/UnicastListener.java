/*
 * Maps the unicast-listener section of an XML configuration document onto typed model properties,
 * so editors read and write values through this object instead of through the XML. Every accessor
 * locks the shared model object and loads its property lazily by calling refresh with force on
 * first use. It then returns the cached Value, list or child element. Setters normalise their
 * text, compare it with the cached value, and only on a difference validate, write through a
 * property binding or an XML path, and refresh again. refreshProperty rebuilds cached values from
 * storage and notifies listeners only when a value or its enabled state has changed, and
 * getXmlNode reports which XML node backs a property.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISocketAddress;
import oracle.eclipse.tools.coherence.override.IUnicastListener;
import oracle.eclipse.tools.coherence.override.IUnicastSocketProvider;
import oracle.eclipse.tools.coherence.override.WellKnownAddressOption;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class UnicastListener extends ModelElementForXml implements IUnicastListener 
{
	/**
	 * Lookup used by getXmlNode for the properties stored at a fixed child path instead of through
	 * a binding; it holds three entries and is written only in the static block.
	 */
	private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;
	
	/**
	 * Resolves namespace prefixes in the paths below against this model type, so the paths are
	 * read in the same namespace as the element they are applied to.
	 */
	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
	private static final XmlPath PATH_IGNORE_SOCKET_CLOSED;
	/**
	 * Nested path under the listener element; both the init-params list controller and getXmlNode
	 * use it, so changing it moves where parameters are read, created and removed.
	 */
	private static final XmlPath PATH_INIT_PARAMS;
	private static final XmlPath PATH_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS;
	
	/**
	 * Cached values stay null until first requested; refreshProperty reloads a field only if it is
	 * already set or the refresh is forced, so an unread property is never loaded by a general
	 * refresh.
	 */
	private Value<String> address;
	/**
	 * Bindings are created on first need by whichever of the setter, refreshProperty or getXmlNode
	 * runs first, and that instance is then reused by all three.
	 */
	private OverrideValuePropertyCustomBinding addressBinding;
	private Value<JavaTypeName> className;
	private OverrideValuePropertyCustomBinding classNameBinding;
	private Value<Boolean> ignoreSocketClosed;
	private ModelElementList<IInitParam> initParams;
	private Value<String> machineId;
	private OverrideValuePropertyCustomBinding machineIdBinding;
	private Value<Integer> maximumPackets;
	private OverrideValuePropertyCustomBinding maximumPacketsBinding;
	private Value<Integer> maximumSocketClosedExceptions;
	private Value<Integer> port;
	private Value<Boolean> portAutoAdjust;
	private OverrideValuePropertyCustomBinding portAutoAdjustBinding;
	private OverrideValuePropertyCustomBinding portBinding;
	private Value<Integer> priority;
	private OverrideValuePropertyCustomBinding priorityBinding;
	private ModelElementList<ISocketAddress> socketAddresses;
	private IUnicastSocketProvider socketProvider;
	private Value<WellKnownAddressOption> wellKnownAddress;
	/**
	 * The well-known address uses its own choice binding type instead of the override binding used
	 * by the other bound values.
	 */
	private WellKnownAddressChoiceBinding wellKnownAddressBinding;
	
	static
	{
		// The map is created before the paths and filled after them, so it is complete once class
		// initialisation ends.
		MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();
		
		// TYPE comes from the implemented interface, so the resolver is bound to this model type
		// before any instance exists.
		NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
		PATH_IGNORE_SOCKET_CLOSED = new XmlPath( "ignore-socket-closed", NAMESPACE_RESOLVER );
		PATH_INIT_PARAMS = new XmlPath( "well-known-addresses/address-provider/init-params", NAMESPACE_RESOLVER );
		PATH_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS = new XmlPath( "maximum-socket-closed-exceptions", NAMESPACE_RESOLVER );
		
		// These three are the properties getXmlNode resolves by path; bound properties are
		// answered by their bindings, and any property in neither group yields null there.
		MAP_PROP_TO_XML_PATH.put( PROP_IGNORE_SOCKET_CLOSED, PATH_IGNORE_SOCKET_CLOSED );
		MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
		MAP_PROP_TO_XML_PATH.put( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, PATH_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS );
	}
	
	/**
	 * No XML is created here; getXmlElement finds or creates the listener element under the
	 * parent's element when a caller asks for it.
	 */
	public UnicastListener( final IModelParticle parent, final ModelProperty parentProperty ) 
	{
		super( TYPE, parent, parentProperty, null );
	}

	/**
	 * On the first call the forced refresh builds the Value from the address binding; later calls
	 * return the cached instance until a refresh replaces it.
	 */
	public Value<String> getAddress()
	{
		synchronized( this.model )
		{
			if( this.address == null )
			{
				refresh( PROP_ADDRESS, true );
			}
			
			return this.address;
		}
	}

	/**
	 * Writes only when the normalised text differs from what is stored, so repeated identical
	 * calls make no edit and send no notification. An empty string is treated like null, which
	 * clears the value; for example setAddress("") when nothing is stored compares null with null
	 * and returns without writing.
	 */
	public void setAddress( final String address )
	{
		synchronized( this.model ) 
		{
			String tempAddress = address;
			
			if( tempAddress != null && tempAddress.equals( "" ) )
			{
				tempAddress = null;
			}
			
			// Decoded before the comparison and the write, the inverse of the encodeKeywords call
			// that refreshProperty applies when it reads the value back.
			tempAddress = PROP_ADDRESS.decodeKeywords(tempAddress);

			// The forced refresh guarantees this.address is loaded, since the comparison below
			// dereferences it.
			refresh( PROP_ADDRESS, true );

			if( ! equal( this.address.getText( false ), tempAddress ) ) 
			{
				// validateEdit runs only once a real change has been found and before the document
				// is touched.
				validateEdit();

				// Same lazy creation as in refreshProperty and getXmlNode; whichever runs first
				// creates the shared instance.
				if( this.addressBinding == null ) 
				{
					this.addressBinding = new OverrideValuePropertyCustomBinding();
					this.addressBinding.init( this, PROP_ADDRESS, PROP_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.addressBinding.write( tempAddress );
				// The unforced refresh rereads the now cached value from the binding and lets
				// refreshProperty decide whether listeners hear of the change.
				refresh( PROP_ADDRESS, false );
			}
		}
	}
	
	/**
	 * Same lazy pattern as getAddress, holding the class name as a JavaTypeName value.
	 */
	public Value<JavaTypeName> getClassName() 
	{
		synchronized (this.model) 
		{
			if( this.className == null )
			{
				refresh( PROP_CLASS_NAME, true );
			}
			
			return this.className;
		}
	}

	/**
	 * Same normalise, compare, validate and write sequence as setAddress, through the class name
	 * binding.
	 */
	public void setClassName( final String className )
	{
		synchronized( this.model )
		{	
			String tempClassName = className;
			
			if( tempClassName != null && tempClassName.equals( "" ) ) 
			{
				tempClassName = null;
			}

			tempClassName = PROP_CLASS_NAME.decodeKeywords( tempClassName );
			
			refresh( PROP_CLASS_NAME, true );

			if( ! equal( this.className.getText( false ), tempClassName ) )
			{
				validateEdit();

				if( this.classNameBinding == null ) 
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.classNameBinding.write( tempClassName );
				refresh( PROP_CLASS_NAME, false );
			}
		}
	}

	/**
	 * Typed overload: the JavaTypeName is turned into text by the model's
	 * ValueSerializationService and then passes through the string setter, so both overloads share
	 * one write path; null clears the value.
	 */
	public void setClassName( final JavaTypeName className )
	{
		setClassName( ( className == null ? null : service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, className ) ) );
	}
	
	/**
	 * Unlike the bound properties, this value is read straight from the ignore-socket-closed child
	 * of the listener element.
	 */
	public Value<Boolean> getIgnoreSocketClosed() 
	{
		synchronized( this.model )
		{
			if( this.ignoreSocketClosed == null )
			{
				refresh( PROP_IGNORE_SOCKET_CLOSED, true );
			}
			
			return this.ignoreSocketClosed;
		}
	}

	/**
	 * Writes through the listener element itself rather than a binding: getXmlElement(true)
	 * creates the unicast-listener element under the parent if it is missing, and setChildNodeText
	 * then stores the text at the child path.
	 */
	public void setIgnoreSocketClosed( final String ignoreSocketClosed )
	{
		synchronized( this.model ) 
		{
			String tempIgnoreSocketClosed = ignoreSocketClosed;
			
			if( tempIgnoreSocketClosed != null && tempIgnoreSocketClosed.equals( "" ) )
			{
				tempIgnoreSocketClosed = null;
			}
			
			tempIgnoreSocketClosed = PROP_IGNORE_SOCKET_CLOSED.decodeKeywords( tempIgnoreSocketClosed );
			
			refresh( PROP_IGNORE_SOCKET_CLOSED, true );

			if( ! equal( this.ignoreSocketClosed.getText( false ), tempIgnoreSocketClosed ) )
			{
				validateEdit();

				getXmlElement( true ).setChildNodeText( PATH_IGNORE_SOCKET_CLOSED, tempIgnoreSocketClosed, true );

				refresh( PROP_IGNORE_SOCKET_CLOSED, false );
			}
		}
	}

	/**
	 * For example setIgnoreSocketClosed(Boolean.TRUE) is encoded to its text form by the
	 * serialization service and then follows the string path, including the no-change check.
	 */
	public void setIgnoreSocketClosed( final Boolean ignoreSocketClosed )
	{
		setIgnoreSocketClosed( ignoreSocketClosed == null ? null : service( ValueSerializationService.class ).encode( PROP_IGNORE_SOCKET_CLOSED, ignoreSocketClosed ) );
	}
	
	/**
	 * The list object is created once by the forced refresh and kept; later refreshes update its
	 * contents in place rather than replacing the object callers hold.
	 */
	public ModelElementList<IInitParam> getInitParams() 
	{
		synchronized (this.model) 
		{	
			if( this.initParams == null )
			{
				refresh( PROP_INIT_PARAMS, true );
			}
			
			return this.initParams;
		}
	}
	
	/**
	 * Same lazy load as the other bound values, through the machine id binding.
	 */
	public Value<String> getMachineId()
	{
		synchronized( this.model )
		{
			if( this.machineId == null )
			{
				refresh( PROP_MACHINE_ID, true );
			}
			
			return this.machineId;
		}
	}

	/**
	 * Follows setAddress step by step, writing through the machine id binding.
	 */
	public void setMachineId( final String machineId )
	{
		synchronized( this.model )
		{	
			String tempMachineId = machineId;
			
			if( tempMachineId != null && tempMachineId.equals( "" ) )
			{
				tempMachineId = null;
			}
			
			tempMachineId = PROP_MACHINE_ID.decodeKeywords(tempMachineId);
			
			refresh( PROP_MACHINE_ID, true );

			if( ! equal( this.machineId.getText( false ), tempMachineId ) ) 
			{
				validateEdit();

				if( this.machineIdBinding == null ) 
				{
					this.machineIdBinding = new OverrideValuePropertyCustomBinding();
					this.machineIdBinding.init( this, PROP_MACHINE_ID, PROP_MACHINE_ID.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.machineIdBinding.write( tempMachineId );
				refresh( PROP_MACHINE_ID, false );
			}
		}
	}
	
	/**
	 * Integer value loaded lazily through the maximum packets binding.
	 */
	public Value<Integer> getMaximumPackets()
	{
		synchronized( this.model )
		{
			if( this.maximumPackets == null )
			{
				refresh( PROP_MAXIMUM_PACKETS, true );
			}
			
			return this.maximumPackets;
		}
	}

	/**
	 * Same normalise, compare, validate and write sequence, through the maximum packets binding.
	 */
	public void setMaximumPackets( final String maximumPackets )
	{
		synchronized( this.model ) 
		{
			String tempMaximumPackets = maximumPackets;
			
			if( tempMaximumPackets != null && tempMaximumPackets.equals("") )
			{
				tempMaximumPackets = null;
			}

			
			tempMaximumPackets = PROP_MAXIMUM_PACKETS.decodeKeywords( tempMaximumPackets );
			
			refresh( PROP_MAXIMUM_PACKETS, true );

			if( ! equal( this.maximumPackets.getText( false ), tempMaximumPackets ) ) 
			{
				validateEdit();

				if( this.maximumPacketsBinding == null ) 
				{
					this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
					this.maximumPacketsBinding.init( this, PROP_MAXIMUM_PACKETS, PROP_MAXIMUM_PACKETS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.maximumPacketsBinding.write( tempMaximumPackets );
				refresh( PROP_MAXIMUM_PACKETS, false );
			}
		}
	}
	
	/**
	 * Encodes the Integer to text first, so comparison and writing happen once, in the string
	 * setter; null clears the value.
	 */
	public void setMaximumPackets( final Integer maximumPackets ) 
	{
		setMaximumPackets( maximumPackets == null ? null : service( ValueSerializationService.class ).encode( PROP_MAXIMUM_PACKETS, maximumPackets ) );
	}
	
	/**
	 * Path based like ignore-socket-closed, read from the maximum-socket-closed-exceptions child
	 * of the listener element.
	 */
	public Value<Integer> getMaximumSocketClosedExceptions() 
	{
		synchronized( this.model ) 
		{
			if( this.maximumSocketClosedExceptions == null ) 
			{
				refresh( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, true );
			}
			
			return this.maximumSocketClosedExceptions;
		}
	}

	/**
	 * Creates the listener element if needed and writes the text at the child path; no binding is
	 * involved.
	 */
	public void setMaximumSocketClosedExceptions( final String maximumSocketClosedExceptions )
	{
		synchronized ( this.model )
		{
			String tempMaximumSocketClosedExceptions = maximumSocketClosedExceptions;
			
			if( tempMaximumSocketClosedExceptions != null && tempMaximumSocketClosedExceptions.equals( "" ) )
			{
				tempMaximumSocketClosedExceptions = null;
			}
			
			tempMaximumSocketClosedExceptions = PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS.decodeKeywords( tempMaximumSocketClosedExceptions );
			
			refresh( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, true );

			if( ! equal( this.maximumSocketClosedExceptions.getText( false ), tempMaximumSocketClosedExceptions ) ) 
			{
				validateEdit();

				getXmlElement( true ).setChildNodeText(PATH_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS , tempMaximumSocketClosedExceptions, true);
				refresh(PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, false);
			}
		}
	}

	/**
	 * Typed overload that funnels through the string setter after serialization.
	 */
	public void setMaximumSocketClosedExceptions( final Integer maximumSocketClosedExceptions ) 
	{
		setMaximumSocketClosedExceptions( maximumSocketClosedExceptions == null ? null : service( ValueSerializationService.class ).encode( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, maximumSocketClosedExceptions ) );
	}
	
	/**
	 * Integer value loaded lazily through the port binding.
	 */
	public Value<Integer> getPort() 
	{
		synchronized( this.model ) 
		{
			if( this.port == null ) 
			{
				refresh( PROP_PORT, true );
			}
			
			return this.port;
		}
	}

	/**
	 * Same sequence as setAddress, through the port binding.
	 */
	public void setPort( final String port ) 
	{
		synchronized( this.model )
		{
			String tempPort = port;
			
			if( tempPort != null && tempPort.equals( "" ) ) 
			{
				tempPort = null;
			}
			
			tempPort = PROP_PORT.decodeKeywords( tempPort );
			
			refresh( PROP_PORT, true );

			if( ! equal( this.port.getText( false ), tempPort ) ) 
			{
				validateEdit();

				if( this.portBinding == null ) 
				{
					this.portBinding = new OverrideValuePropertyCustomBinding();
					this.portBinding.init( this, PROP_PORT, PROP_PORT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.portBinding.write( tempPort );
				refresh( PROP_PORT, false );
			}
		}
	}

	/**
	 * For example setPort(8088) becomes the text form the serialization service produces for
	 * PROP_PORT, which setPort(String) then compares with the stored text and writes only if it
	 * differs.
	 */
	public void setPort( final Integer port ) 
	{
		setPort( port == null ? null : service( ValueSerializationService.class ).encode( PROP_PORT, port ) );
	}
	
	/**
	 * Boolean value loaded lazily through the port auto adjust binding.
	 */
	public Value<Boolean> getPortAutoAdjust() 
	{
		synchronized( this.model ) 
		{
			if( this.portAutoAdjust == null )
			{
				refresh( PROP_PORT_AUTO_ADJUST, true );
			}
			
			return this.portAutoAdjust;
		}
	}

	/**
	 * Same sequence as setAddress, through the port auto adjust binding.
	 */
	public void setPortAutoAdjust( final String portAutoAdjust ) 
	{
		synchronized( this.model ) 
		{
			String tempPortAutoAdjust = portAutoAdjust;
			
			if( tempPortAutoAdjust != null && tempPortAutoAdjust.equals( "" ) )
			{
				tempPortAutoAdjust = null;
			}
			
			tempPortAutoAdjust = PROP_PORT_AUTO_ADJUST.decodeKeywords( tempPortAutoAdjust );
			
			refresh( PROP_PORT_AUTO_ADJUST, true );

			if( ! equal( this.portAutoAdjust.getText( false ), tempPortAutoAdjust ) )
			{
				validateEdit();

				if( this.portAutoAdjustBinding == null )
				{
					this.portAutoAdjustBinding = new OverrideValuePropertyCustomBinding();
					this.portAutoAdjustBinding.init( this, PROP_PORT_AUTO_ADJUST, PROP_PORT_AUTO_ADJUST.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.portAutoAdjustBinding.write( tempPortAutoAdjust );
				refresh( PROP_PORT_AUTO_ADJUST, false );
			}
		}
	}

	/**
	 * Typed overload; a null Boolean clears the value rather than writing a false.
	 */
	public void setPortAutoAdjust( final Boolean portAutoAdjust ) 
	{
		setPortAutoAdjust( portAutoAdjust == null ? null : service( ValueSerializationService.class ).encode( PROP_PORT_AUTO_ADJUST, portAutoAdjust ) );
	}

	/**
	 * Integer value loaded lazily through the priority binding.
	 */
	public Value<Integer> getPriority()
	{
		synchronized (this.model)
		{
			if (this.priority == null)
			{
				refresh( PROP_PRIORITY, true );
			}

			return this.priority;
		}
	}

	/**
	 * Same sequence as setAddress, through the priority binding.
	 */
	public void setPriority( final String priority )
	{
		synchronized( this.model ) 
		{
			String tempPriority = priority;
			
			if( tempPriority != null && tempPriority.equals( "" ) ) 
			{
				tempPriority = null;
			}
			
			tempPriority = PROP_PRIORITY.decodeKeywords( tempPriority );
			
			refresh( PROP_PRIORITY, true );

			if( ! equal( this.priority.getText( false ), tempPriority ) ) 
			{
				validateEdit();

				if( this.priorityBinding == null ) 
				{
					this.priorityBinding = new OverrideValuePropertyCustomBinding();
					this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.priorityBinding.write( tempPriority );
				refresh( PROP_PRIORITY, false );
			}
		}
	}

	/**
	 * Typed overload that encodes the Integer and delegates to the string setter.
	 */
	public void setPriority( final Integer priority )
	{
		setPriority( priority == null ? null : service( ValueSerializationService.class ).encode( PROP_PRIORITY, priority ) );
	}
	
	/**
	 * The list is created on the first forced refresh with a SocketAddressesListController
	 * configured from the property's ListPropertyCustomBinding parameters.
	 */
	public ModelElementList<ISocketAddress> getSocketAddresses() 
	{
		synchronized( this.model ) 
		{
			if( this.socketAddresses == null )
			{
				refresh( PROP_SOCKET_ADDRESSES, true );
			}
			
			return this.socketAddresses;
		}
	}

	/**
	 * Returns a child element object, not a Value; it is created once and refreshProperty never
	 * replaces it afterwards.
	 */
	public IUnicastSocketProvider getSocketProvider() 
	{
		synchronized( this.model ) 
		{
			if( this.socketProvider == null )
			{
				refresh( PROP_SOCKET_PROVIDER, true );
			}
			
			return this.socketProvider;
		}
	}
	
	/**
	 * Returns the choice as a WellKnownAddressOption value read through the choice binding.
	 */
	public Value<WellKnownAddressOption> getWellKnownAddress()
	{
		synchronized( this.model )
		{
			if( this.wellKnownAddress == null )
			{
				refresh( PROP_WELL_KNOWN_ADDRESS, true );
			}
			
			return this.wellKnownAddress;
		}
	}
	
	/**
	 * Same write sequence as setAddress, but through the choice binding; the parameter carries the
	 * option's serialised text.
	 */
	public void setWellKnownAddress( final String address )
	{
		synchronized( this.model ) 
		{
			String tempAddress = address;
			
			if( tempAddress != null && tempAddress.equals( "" ) )
			{
				tempAddress = null;
			}
			
			tempAddress = PROP_WELL_KNOWN_ADDRESS.decodeKeywords(tempAddress);

			refresh( PROP_WELL_KNOWN_ADDRESS, true );

			if( ! equal( this.wellKnownAddress.getText( false ), tempAddress ) ) 
			{
				validateEdit();

				if( this.wellKnownAddressBinding == null ) 
				{
					this.wellKnownAddressBinding = new WellKnownAddressChoiceBinding();
					this.wellKnownAddressBinding.init( this, PROP_WELL_KNOWN_ADDRESS, PROP_WELL_KNOWN_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				this.wellKnownAddressBinding.write( tempAddress );
				refresh( PROP_WELL_KNOWN_ADDRESS, false );
			}
		}
	}
	
	/**
	 * The option is serialised to text and handed to the string setter; null clears the choice.
	 */
	public void setWellKnownAddress( final WellKnownAddressOption address )
	{
		setWellKnownAddress( address == null ? null : service( ValueSerializationService.class ).encode( PROP_WELL_KNOWN_ADDRESS, address ) );
	}
	
	/**
	 * Rebuilds the cached state of one property and decides whether to notify listeners.
	 * refine(this) is applied first so the identity comparisons against the PROP_ constants match
	 * the property as seen by this element. A value branch runs only when its property is already
	 * cached or force is true, so a property never read stays null.
	 */
	protected void refreshProperty( ModelProperty property, final boolean force ) 
	{
		synchronized( this.model )
		{
			property = property.refine( this );

			if( property == PROP_ADDRESS )
			{
				if( this.address != null || force )
				{
					// The previous instance is kept so equality can be checked after the value is
					// reread.
					final Value<String> oldValue = this.address;

					if( this.addressBinding == null ) 
					{
						this.addressBinding = new OverrideValuePropertyCustomBinding();
						this.addressBinding.init( this, PROP_ADDRESS, PROP_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					// The binding's text is re-encoded for keywords and wrapped in a fresh Value,
					// on which init is called before it is compared or returned.
					final String val = this.addressBinding.read();
					this.address = new Value<String>( this, PROP_ADDRESS, PROP_ADDRESS.encodeKeywords( val ) );
					this.address.init();

					// Checked on every refresh, so a change in enablement alone is enough to
					// trigger a notification.
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ADDRESS );

					// No notification on the first load, when there was no previous value to
					// differ from.
					if(oldValue != null) 
					{
						// An equal new value puts the old instance back, so callers holding it
						// keep the same object and the identity check below sees no change. For
						// example, if the binding still reads the same text, the new Value is
						// dropped and listeners hear only of an enablement change.
						if(this.address.equals(oldValue))
						{
							this.address = oldValue;
						}

						if((this.address != oldValue) || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_ADDRESS );
						}
					}
				}
			}
			else if( property == PROP_CLASS_NAME )
			{
				// Same reread, compare and notify steps as the address branch, through the class
				// name binding.
				if( this.className != null || force ) 
				{
					final Value<JavaTypeName> oldValue = this.className;

					if( this.classNameBinding == null )
					{
						this.classNameBinding = new OverrideValuePropertyCustomBinding();
						this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.classNameBinding.read();
					this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
					this.className.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME );

					if( oldValue != null )
					{
						if( this.className.equals( oldValue ) ) 
						{
							this.className = oldValue;
						}

						if( this.className != oldValue || propertyEnabledStatusChanged ) 
						{
							notifyPropertyChangeListeners( PROP_CLASS_NAME );
						}
					}
				}
			}
			else if( property == PROP_IGNORE_SOCKET_CLOSED )
			{
				// Path based read: with no listener element yet, val is null and the property
				// holds an empty value without any XML being created.
				if( this.ignoreSocketClosed != null || force ) 
				{
					final Value<Boolean> oldValue = this.ignoreSocketClosed;
					final XmlElement element = getXmlElement( false );
					final String val = ( element == null ? null : element.getChildNodeText( PATH_IGNORE_SOCKET_CLOSED, false ) );
					this.ignoreSocketClosed = new Value<Boolean>( this, PROP_IGNORE_SOCKET_CLOSED, PROP_IGNORE_SOCKET_CLOSED.encodeKeywords( val ) );
					this.ignoreSocketClosed.init();

					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_IGNORE_SOCKET_CLOSED );

					if( oldValue != null )
					{
						if( this.ignoreSocketClosed.equals( oldValue ) ) 
						{
							this.ignoreSocketClosed = oldValue;
						}

						if( this.ignoreSocketClosed != oldValue || propertyEnabledStatusChanged ) 
						{
							notifyPropertyChangeListeners( PROP_IGNORE_SOCKET_CLOSED );
						}
					}
				}
			}
			else if( property == PROP_INIT_PARAMS ) 
			{
				// List branch: enablement is checked first, and the list is built only when forced
				// and not yet present.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS );

				if( this.initParams == null && force ) 
				{
					this.initParams = new ModelElementList<IInitParam>( this, PROP_INIT_PARAMS );
					// Only IInitParam has an element name, so the controller looks for init-param
					// children under the container.
					final Map<ModelElementType, String> typeToElementName = Collections.singletonMap( IInitParam.TYPE, "init-param" );

					final ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() ) 
					{

						// Each init-param element is wrapped in an InitParam tied to the owning
						// list.
						protected IInitParam wrap( final XmlElement element )
						{
							return new InitParam( getList(), PROP_INIT_PARAMS, element );
						}

						// validateEdit runs before any XML is added; getParentXmlElement(true)
						// then creates the listener element and the whole init-params path as
						// needed before the new child is appended.
						public IInitParam createNewElement( final ModelElementType type ) 
						{
							validateEdit();

							final String elementName = typeToElementName.get( type );
							return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
						}

						// Resolves the container two steps down: the listener element, then the
						// nested init-params path. With createIfNecessary false, a missing step
						// yields null and nothing is created.
						protected XmlElement getParentXmlElement( final boolean createIfNecessary )
						{
							XmlElement parent = UnicastListener.this.getXmlElement( createIfNecessary );

							if( parent != null ) 
							{
								parent = (XmlElement)parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
							}

							return parent;
						}

						// After a removal, an empty init-params container is deleted so no empty
						// element is left; if any parameter remains, the container stays.
						public void handleElementRemovedEvent()
						{
							final XmlElement base = UnicastListener.this.getXmlElement( false );

							if( base != null )
							{
								final XmlElement parent = (XmlElement)base.getChildNode( PATH_INIT_PARAMS, false );

								if( parent != null && parent.isEmpty() ) 
								{
									base.removeChildNode( PATH_INIT_PARAMS );
								}
							}
						}
					};

					// No custom binding parameters apply to this controller, so an empty array is
					// passed.
					controller.init( this, PROP_INIT_PARAMS, this.initParams, new String[0] );
					this.initParams.init( controller );
				}

				if( this.initParams != null ) 
				{
					// The list reports whether its own refresh already notified; a separate
					// notification is sent only for an enablement change the list refresh did not
					// report.
					final boolean notified = this.initParams.refresh();

					if( ! notified && propertyEnabledStatusChanged ) 
					{
						notifyPropertyChangeListeners( PROP_INIT_PARAMS );
					}
				}
			}
			else if( property == PROP_MACHINE_ID ) 
			{
				// Same reread, compare and notify steps as the address branch, through the machine
				// id binding.
				if( this.machineId != null || force )
				{
					final Value<String> oldValue = this.machineId;

					if( this.machineIdBinding == null ) 
					{
						this.machineIdBinding = new OverrideValuePropertyCustomBinding();
						this.machineIdBinding.init( this, PROP_MACHINE_ID, PROP_MACHINE_ID.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.machineIdBinding.read();
					this.machineId = new Value<String>( this, PROP_MACHINE_ID, PROP_MACHINE_ID.encodeKeywords( val ) );
					this.machineId.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MACHINE_ID );

					if( oldValue != null ) 
					{
						if( this.machineId.equals( oldValue ) )
						{
							this.machineId = oldValue;
						}

						if( this.machineId != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_MACHINE_ID );
						}
					}
				}
			}
			else if( property == PROP_MAXIMUM_PACKETS ) 
			{
				// Same steps through the maximum packets binding; equal values keep the old
				// instance.
				if( this.maximumPackets != null || force ) 
				{
					final Value<Integer> oldValue = this.maximumPackets;

					if( this.maximumPacketsBinding == null ) 
					{
						this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
						this.maximumPacketsBinding.init( this, PROP_MAXIMUM_PACKETS, PROP_MAXIMUM_PACKETS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.maximumPacketsBinding.read();
					this.maximumPackets = new Value<Integer>( this, PROP_MAXIMUM_PACKETS, PROP_MAXIMUM_PACKETS.encodeKeywords( val ) );
					this.maximumPackets.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MAXIMUM_PACKETS );

					if( oldValue != null ) 
					{
						if( this.maximumPackets.equals( oldValue ) )
						{
							this.maximumPackets = oldValue;
						}

						if( this.maximumPackets != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_MAXIMUM_PACKETS );
						}
					}
				}
			}
			else if( property == PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS )
			{
				// Path based like ignore-socket-closed: reads the child text under an existing
				// listener element and never creates one.
				if( this.maximumSocketClosedExceptions != null || force ) 
				{
					final Value<Integer> oldValue = this.maximumSocketClosedExceptions;
					final XmlElement element = getXmlElement( false );
					final String val = ( element == null ? null : element.getChildNodeText( PATH_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, false ) );
					this.maximumSocketClosedExceptions = new Value<Integer>( this, PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS.encodeKeywords( val ) );
					this.maximumSocketClosedExceptions.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS );

					if( oldValue != null ) 
					{
						if( this.maximumSocketClosedExceptions.equals( oldValue ) ) 
						{
							this.maximumSocketClosedExceptions = oldValue;
						}

						if( this.maximumSocketClosedExceptions != oldValue || propertyEnabledStatusChanged ) 
						{
							notifyPropertyChangeListeners( PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS );
						}
					}
				}
			}
			else if( property == PROP_PORT ) 
			{
				// Same steps through the port binding.
				if( this.port != null || force ) 
				{
					final Value<Integer> oldValue = this.port;

					if( this.portBinding == null ) 
					{
						this.portBinding = new OverrideValuePropertyCustomBinding();
						this.portBinding.init( this, PROP_PORT, PROP_PORT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.portBinding.read();
					this.port = new Value<Integer>( this, PROP_PORT, PROP_PORT.encodeKeywords( val ) );
					this.port.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PORT );

					if( oldValue != null ) 
					{
						if( this.port.equals( oldValue ) )
						{
							this.port = oldValue;
						}

						if( this.port != oldValue || propertyEnabledStatusChanged ) 
						{
							notifyPropertyChangeListeners( PROP_PORT );
						}
					}
				}
			}
			else if( property == PROP_PORT_AUTO_ADJUST ) 
			{
				// Same steps through the port auto adjust binding.
				if( this.portAutoAdjust != null || force )
				{
					final Value<Boolean> oldValue = this.portAutoAdjust;

					if( this.portAutoAdjustBinding == null )
					{
						this.portAutoAdjustBinding = new OverrideValuePropertyCustomBinding();
						this.portAutoAdjustBinding.init( this, PROP_PORT_AUTO_ADJUST, PROP_PORT_AUTO_ADJUST.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.portAutoAdjustBinding.read();
					this.portAutoAdjust = new Value<Boolean>( this, PROP_PORT_AUTO_ADJUST, PROP_PORT_AUTO_ADJUST.encodeKeywords( val ) );
					this.portAutoAdjust.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PORT_AUTO_ADJUST );

					if( oldValue != null )
					{
						if( this.portAutoAdjust.equals( oldValue ) ) 
						{
							this.portAutoAdjust = oldValue;
						} 

						if( this.portAutoAdjust != oldValue || propertyEnabledStatusChanged ) 
						{
							notifyPropertyChangeListeners( PROP_PORT_AUTO_ADJUST );
						}
					}
				}
			}
			else if( property == PROP_PRIORITY ) 
			{
				// Same steps through the priority binding.
				if( this.priority != null || force ) 
				{
					final Value<Integer> oldValue = this.priority;

					if( this.priorityBinding == null ) 
					{
						this.priorityBinding = new OverrideValuePropertyCustomBinding();
						this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.priorityBinding.read();
					this.priority = new Value<Integer>( this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords( val ) );
					this.priority.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PRIORITY );

					if( oldValue != null ) 
					{
						if( this.priority.equals( oldValue ) )
						{
							this.priority = oldValue;
						}

						if( this.priority != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_PRIORITY );
						}
					}
				}
			}
			else if( property == PROP_SOCKET_ADDRESSES )
			{
				// Same shape as the init-params branch, but the controller comes from a separate
				// class and takes its settings from the property annotation.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_ADDRESSES );

				if( this.socketAddresses == null && force ) 
				{
					this.socketAddresses = new ModelElementList<ISocketAddress>( this, PROP_SOCKET_ADDRESSES );

					final ModelElementListController<ISocketAddress> controller = new SocketAddressesListController();

					controller.init( this, PROP_SOCKET_ADDRESSES, this.socketAddresses, PROP_SOCKET_ADDRESSES.getAnnotation( ListPropertyCustomBinding.class ).params() );
					this.socketAddresses.init( controller );
				}

				if( this.socketAddresses != null )
				{
					final boolean notified = this.socketAddresses.refresh();

					if( ! notified && propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_SOCKET_ADDRESSES );
					}
				}
			}
			else if( property == PROP_SOCKET_PROVIDER )
			{
				// The provider object is created once when forced; nothing is reread here, so only
				// an enablement change is reported.
				if( this.socketProvider == null && force ) 
				{
					this.socketProvider = new UnicastSocketProvider( this, PROP_SOCKET_PROVIDER );
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SOCKET_PROVIDER );

				if( propertyEnabledStatusChanged )
				{
					notifyPropertyChangeListeners( PROP_SOCKET_PROVIDER );
				}
			}
			else if (property == PROP_WELL_KNOWN_ADDRESS)
			{
				// Same reread and compare steps as the address branch, through the choice binding.
				if( this.wellKnownAddress != null || force )
				{
					final Value<WellKnownAddressOption> oldValue = this.wellKnownAddress;

					if( this.wellKnownAddressBinding == null ) 
					{
						this.wellKnownAddressBinding = new WellKnownAddressChoiceBinding();
						this.wellKnownAddressBinding.init( this, PROP_WELL_KNOWN_ADDRESS, PROP_WELL_KNOWN_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}

					final String val = this.wellKnownAddressBinding.read();
					this.wellKnownAddress = new Value<WellKnownAddressOption>( this, PROP_WELL_KNOWN_ADDRESS, PROP_WELL_KNOWN_ADDRESS.encodeKeywords( val ) );
					this.wellKnownAddress.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_WELL_KNOWN_ADDRESS );

					if( oldValue != null ) 
					{
						if(this.wellKnownAddress.equals(oldValue))
						{
							this.wellKnownAddress = oldValue;
						}

						if((this.wellKnownAddress != oldValue) || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_WELL_KNOWN_ADDRESS );
						}
					}
				}
			}
		}
	}

	/**
	 * Locates this element's XML: the parent must be an IModelElementForXml, whose element is
	 * found or created first, then its unicast-listener child. With createIfNecessary false, a
	 * missing parent element or child yields null and nothing is created.
	 */
	public XmlElement getXmlElement( final boolean createIfNecessary )
	{
		synchronized( this.model )
		{
			XmlElement element = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary ); 		
			
			if( element != null )
			{
				element = element.getChildElement( "unicast-listener", createIfNecessary );
			}
			
			return element;
		}
	}

	/**
	 * Answers which XML node backs a property. Bound properties create their binding if needed and
	 * ask it; properties in MAP_PROP_TO_XML_PATH are looked up under the existing listener
	 * element; any other property, such as the socket addresses or socket provider, yields null.
	 */
	public XmlNode getXmlNode( ModelProperty property )
	{
		synchronized( this.model ) 
		{
			property = property.refine( this );
			
			if( property == PROP_ADDRESS ) 
			{
				if( this.addressBinding == null ) 
				{
					this.addressBinding = new OverrideValuePropertyCustomBinding();
					this.addressBinding.init( this, PROP_ADDRESS, PROP_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}

				return this.addressBinding.getXmlNode();
			}
			else if( property == PROP_CLASS_NAME )
			{
				if( this.classNameBinding == null )
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.classNameBinding.getXmlNode();
			}
			else if( property == PROP_MACHINE_ID )
			{
				if( this.machineIdBinding == null ) 
				{
					this.machineIdBinding = new OverrideValuePropertyCustomBinding();
					this.machineIdBinding.init( this, PROP_MACHINE_ID, PROP_MACHINE_ID.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.machineIdBinding.getXmlNode();
			}
			else if( property == PROP_MAXIMUM_PACKETS ) 
			{
				if( this.maximumPacketsBinding == null ) 
				{
					this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
					this.maximumPacketsBinding.init( this, PROP_MAXIMUM_PACKETS, PROP_MAXIMUM_PACKETS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.maximumPacketsBinding.getXmlNode();
			}
			else if( property == PROP_PORT ) 
			{
				if( this.portBinding == null ) 
				{
					this.portBinding = new OverrideValuePropertyCustomBinding();
					this.portBinding.init( this, PROP_PORT, PROP_PORT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.portBinding.getXmlNode();
			}
			else if( property == PROP_PORT_AUTO_ADJUST ) 
			{
				if( this.portAutoAdjustBinding == null ) 
				{
					this.portAutoAdjustBinding = new OverrideValuePropertyCustomBinding();
					this.portAutoAdjustBinding.init( this, PROP_PORT_AUTO_ADJUST, PROP_PORT_AUTO_ADJUST.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.portAutoAdjustBinding.getXmlNode();
			}
			else if( property == PROP_PRIORITY )
			{
				if( this.priorityBinding == null )
				{
					this.priorityBinding = new OverrideValuePropertyCustomBinding();
					this.priorityBinding.init( this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.priorityBinding.getXmlNode();
			}
			else if ( property == PROP_WELL_KNOWN_ADDRESS)
			{
				if( this.wellKnownAddressBinding == null ) 
				{
					this.wellKnownAddressBinding = new WellKnownAddressChoiceBinding();
					this.wellKnownAddressBinding.init( this, PROP_WELL_KNOWN_ADDRESS, PROP_WELL_KNOWN_ADDRESS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.wellKnownAddressBinding.getXmlNode();
			}
			else
			{
				// Uses getXmlElement(false), so asking for a node never creates the listener
				// element; without it the result is null.
				final XmlElement element = getXmlElement( false );
				
				if( element != null )
				{
					final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
					
					if( path != null )
					{
						return element.getChildNode( path, false );
					}
				}

				return null;
			}
		}
	}
}
