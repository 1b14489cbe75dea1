/*
 * Declares the Sapphire model for a Coherence node launch configuration. It covers the cache
 * descriptor path, local storage, logging settings, cluster communication through multicast or
 * well-known address settings, a nested JMX element and a read-only list of system properties. As
 * in IJmxConfig, each setting is a static ValueProperty on TYPE whose annotations attach a label,
 * documentation, listener and services, and Sapphire implements the accessors. Most value
 * properties share LaunchConfigListener and the LaunchConfig validator, enabler and default
 * provider. The log destination and file name use LogDefaultValueProvider with a flag parameter,
 * while Communication has its own listener and a fixed default.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import oracle.eclipse.tools.coherence.descriptors.internal.IPAddressValidationService;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigEnabler;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigListener;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigValidator;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LogDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.NetworkCommunicationListener;
import oracle.eclipse.tools.coherence.descriptors.override.LoggingDestination;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Combines flat value properties with one implied child element, IJmxConfig, and one list of
 * ISystemProperty elements.
 */
public interface ILaunchConfig extends Element {
	/**
	 * Declared first because every property field below is constructed from it, and Java rejects a
	 * forward reference by simple name in a static initializer.
	 */
	ElementType TYPE = new ElementType(ILaunchConfig.class);
	
	/**
	 * Typed as a Sapphire Path, so the stored text is parsed into a path value. The documentation
	 * notes that a bare name is resolved against the classpath.
	 */
	@Type(base = Path.class)
	@Label(standard = "cache configuration &descriptor")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specify the location of the cache configuration deployment descriptor. Unless an absolute or relative path is specified, "
							+ "such as with ./path/to/config.xml, the application's classpath will be used to find the specified descriptor.")
	ValueProperty PROP_CACHE_CONFIG = new ValueProperty(TYPE, "CacheConfig");
	
	// getter and setter methods
	Value<Path> getCacheConfig();
	void setCacheConfig(String value);
	/**
	 * The Path overload sets an already-parsed path; the String overload takes its text form.
	 */
	void setCacheConfig(Path value);

	public static final String CACHE_CONFIG_NAME = "CacheConfig";
	
	/**
	 * Holds a LocalStorage enum value, configured with the same listener and services as
	 * CacheConfig.
	 */
	@Type(base = LocalStorage.class)
	@Label(standard = "&local storage")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies whether or not this member of the DistributedCache service enables the local storage.")
	ValueProperty PROP_LOCAL_STORAGE = new ValueProperty(TYPE, "LocalStorage");
	
	// getter and setter methods
	Value<LocalStorage> getLocalStorage();
	void setLocalStorage(String value);
	void setLocalStorage(LocalStorage value);

	/**
	 * Must equal the name passed to PROP_LOCAL_STORAGE.
	 */
	public static final String LOCAL_STORAGE_NAME = "LocalStorage";
	
	/**
	 * The value is a LoggingDestination enum, although the documentation also lists a file name as
	 * legal; the file itself is held in the separate LogFileName property.
	 */
	@Type(base = LoggingDestination.class)
	@Label(standard = "destination")
	@Listeners(LaunchConfigListener.class)
	@Services({
		// LogDefaultValueProvider serves both Log and LogFileName, and the isLoggingDestination
		// parameter, "true" here and "false" on LogFileName, is the only difference between the
		// two registrations.
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LogDefaultValueProvider.class, params={@org.eclipse.sapphire.modeling.annotations.Service.Param(name="isLoggingDestination", value="true")})
	})
	@Documentation(
			content = 
					"Specifies the output device used by the logging system. "
							+ "[pbr/]"
							+ "Legal values are:"
							+ "[ul]"
							+ "[li]stdout[/li]"
							+ "[li]stderr[/li]"
							+ "[li]jdk[/li]"
							+ "[li]log4j[/li]"
							+ "[li]a file name[/li]"
							+ "[/ul]")
	ValueProperty PROP_LOG = new ValueProperty(TYPE, "Log");
	
	// getter and setter methods
	Value<LoggingDestination> getLog();
	void setLog(String value);
	/**
	 * The enum overload; the String overload takes the destination's text form.
	 */
	void setLog(LoggingDestination value);

	public static final String LOG_NAME = "Log";
	
	@Label(standard = "file")
	@Services({
		// The provider is registered with isLoggingDestination set to "false", which separates
		// this registration from the one on Log.
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LogDefaultValueProvider.class, params={@org.eclipse.sapphire.modeling.annotations.Service.Param(name="isLoggingDestination", value="false")})
	})
	@Required
	ValueProperty PROP_LOG_FILE_NAME = new ValueProperty(TYPE, "LogFileName");
	
	// getter and setter methods
	Value<String> getLogFileName();
	void setLogFileName(String value);

	public static final String LOG_FILE_NAME_NAME = "LogFileName";
	
	/**
	 * No listener is attached to this property, so edits to it do not pass through
	 * LaunchConfigListener the way most properties' edits do.
	 */
	@Label(standard = "logger name")
	@Services({
		// The default provider is given a "default" parameter of "Coherence". This is the only
		// place in these two types where LaunchConfigDefaultValueProvider receives a parameter.
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class, params={@org.eclipse.sapphire.modeling.annotations.Service.Param(name="default", value="Coherence")})
	})
	ValueProperty PROP_LOGGER_NAME = new ValueProperty(TYPE, "LoggerName");
	
	// getter and setter methods
	Value<String> getLoggerName();
	void setLoggerName(String value);

	/**
	 * Holds "LoggerName", the name passed to PROP_LOGGER_NAME; this constant's name drops the NAME
	 * suffix that the other constants add to their property names.
	 */
	public static final String LOGGER_NAME = "LoggerName";
	
	@Type(base = Integer.class)
	@Label(standard = "le&vel")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "-1", max = "9")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies which logged messages will be output to the log destination."
							+ "[pbr/]"
							+ "Legal values are:"
							+ "[ul]"
							+ "[li]0: only output without a logging severity level specified will be logged[/li]"
							+ "[li]1: all the above plus errors[/li]"
							+ "[li]2: all the above plus warnings[/li]"
							+ "[li]3: all the above plus informational messages[/li]"
							+ "[li]4-9: all the above plus internal debugging messages (the higher the number, the more the messages)[/li]"
							+ "[li]-1: no messages[/li]"
							+ "[/ul]")
	ValueProperty PROP_LOG_LEVEL = new ValueProperty(TYPE, "LogLevel");
	
	// getter and setter methods
	Value<Integer> getLogLevel();
	/**
	 * Integer text outside -1 through 9 is still settable here and is reported by validation.
	 */
	void setLogLevel(String value);
	void setLogLevel(Integer value);

	public static final String LOG_LEVEL_NAME = "LogLevel";
	
	@Type(base = Integer.class)
	@NamedValues(
			arbitraryValueLabel = "c&haracter limit",
			defaultArbitraryValue = "1048576",
			namedValues = 
			{
					@NamedValues.NamedValue(value = "0", label = "no limi&t")
			})
	@Label(standard = "character limit")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "0")
	@Services({
		// Validation also applies @NumericRange, which sets a minimum of 0 and no maximum, so any
		// non-negative int is accepted and -1 is flagged.
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies the maximum number of characters that the logger daemon will process from the message queue "
							+ "before discarding all remaining messages in the queue. Note that the message "
							+ "that caused the total number of characters to exceed the maximum will NOT be truncated, "
							+ "and all messages that are discarded will be summarized by the logging system "
							+ "with a single log entry detailing the number of messages that were discarded and their total size. "
							+ "The truncation of the logging is only temporary, since once the queue "
							+ "is processed (emptied), the logger is reset so that subsequent messages will be logged."
							+ "[pbr/]"
							+ "The purpose of this setting is to avoid a situation where logging can itself prevent recovery "
							+ "from a failing condition. For example, with tight timings, logging can actually change the timings, "
							+ "causing more failures and probably more logging, which becomes a vicious cycle. A limit on the logging "
							+ "being done at any one point in time is a \"pressure valve\" that prevents such a vicious cycle from occurring. "
							+ "Note that logging occurs on a dedicated low-priority thread to even further reduce its impact on the "
							+ "critical portions of the system.")
	ValueProperty PROP_LOG_LIMIT = new ValueProperty(TYPE, "LogLimit");
	
	// getter and setter methods
	Value<Integer> getLogLimit();
	void setLogLimit(String value);
	/**
	 * Passing 0 selects the "no limit" named value declared above.
	 */
	void setLogLimit(Integer value);

	public static final String LOG_LIMIT_NAME = "LogLimit";

	@Type(base = NetworkCommunication.class)
	@Label(standard = "communication")
	@Listeners(NetworkCommunicationListener.class)
	@DefaultValue(text = "multicast")
	@Service(impl = LaunchConfigValidator.class)
	ValueProperty PROP_COMMUNICATION = new ValueProperty(TYPE, "Communication");
	
	// getter and setter methods
	Value<NetworkCommunication> getCommunication();
	void setCommunication(String value);
	/**
	 * The enum overload; the String overload takes text such as "multicast".
	 */
	void setCommunication(NetworkCommunication value);

	public static final String COMMUNICATION_NAME = "Communication";
	
	/**
	 * A plain String checked by two validators: the shared LaunchConfigValidator and
	 * IPAddressValidationService, which validates the text as an IP address.
	 */
	@Label(standard = "cluster &address")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = IPAddressValidationService.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class),
		@Service(impl = LaunchConfigEnabler.class)
	})
	@Documentation(
			content = 
					"Specifies the multicast IP address that a Socket will listen or publish on."
					+ "[pbr/]"
					+ "Legal values are from 224.0.0.0 to 239.255.255.255.")
	ValueProperty PROP_CLUSTER_ADDRESS = new ValueProperty(TYPE, "ClusterAddress");
	
	// getter and setter methods
	Value<String> getClusterAddress();
	void setClusterAddress(String value);

	/**
	 * Must equal the name passed to PROP_CLUSTER_ADDRESS.
	 */
	public static final String CLUSTER_ADDRESS_NAME = "ClusterAddress";
	
	/**
	 * Bounded to 1 through 65535 like the JMX ports, so 0 is rejected.
	 */
	@Type(base = Integer.class)
	@Label(standard = "cluster &port")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "1", max = "65535")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "Specifies the port that the Socket will listen or publish on.")
	ValueProperty PROP_CLUSTER_PORT = new ValueProperty(TYPE, "ClusterPort");
	
	// getter and setter methods
	Value<Integer> getClusterPort();
	void setClusterPort(String value);
	void setClusterPort(Integer value);

	public static final String CLUSTER_PORT_NAME = "ClusterPort";

	/**
	 * The 0 through 255 bound matches the eight-bit IP time-to-live field, so 256 is flagged; 0 is
	 * allowed, and per the documentation it keeps packets on the originating machine.
	 */
	@Type(base = Integer.class)
	@Label(standard = "t&ime to live")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "0", max = "255")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies the time-to-live setting for the multicast. This determines the maximum number of \"hops\" a packet may traverse, "
							+ "where a hop is measured as a traversal from one network segment to another via a router. "
							+ "[pbr/]"
							+ "For production use, this value should be set to the lowest integer value that works. On a single server cluster, "
							+ "it should work at 0; on a simple switched backbone, it should work at 1; on an advanced backbone with intelligent "
							+ "switching, it may require a value of 2 or more. Setting the value too high can use unnecessary bandwidth on "
							+ "other LAN segments and can even cause the OS or network devices to disable multicast traffic. While a value of "
							+ "0 is meant to keep packets from leaving the originating machine, some OSs do not implement this correctly, "
							+ "and the packets may in fact be transmitted on the network.")
	ValueProperty PROP_TTL = new ValueProperty(TYPE, "Ttl");
	
	// getter and setter methods
	Value<Integer> getTtl();
	/**
	 * Takes the hop count as text; the Integer overload below takes it as a number.
	 */
	void setTtl(String value);
	void setTtl(Integer value);

	public static final String TTL_NAME = "Ttl";

	/**
	 * Stored as one String even though the documentation speaks of a list of addresses. Unlike
	 * ClusterAddress, it has no IPAddressValidationService.
	 */
	@Label(standard = "well known IP &address")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "Specifies a list of \"well known\" addresses (WKA) that are used by the cluster discovery protocol "
		            + "in place of multicast broadcast. If one or more WKA is specified, for a member to join the cluster "
		            + "it will either have to be a WKA or there will have to be at least one WKA member running. Additionally, "
		            + "all cluster communication will be performed using unicast. If empty or unspecified multicast communications "
		            + "will be used.")
	ValueProperty PROP_WKA = new ValueProperty(TYPE, "Wka");
	
	// getter and setter methods
	Value<String> getWka();
	/**
	 * A single String setter, matching the String value type.
	 */
	void setWka(String value);

	public static final String WKA_NAME = "Wka";

	/**
	 * Repeats the WKA documentation text, and its port is bounded to 1 through 65535.
	 */
	@Type(base = Integer.class)
	@Label(standard = "well known IP &port")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "1", max = "65535")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "Specifies a list of \"well known\" addresses (WKA) that are used by the cluster discovery protocol "
		            + "in place of multicast broadcast. If one or more WKA is specified, for a member to join the cluster "
		            + "it will either have to be a WKA or there will have to be at least one WKA member running. Additionally, "
		            + "all cluster communication will be performed using unicast. If empty or unspecified multicast communications "
		            + "will be used.")
	ValueProperty PROP_WKA_PORT = new ValueProperty(TYPE, "WkaPort");
	
	// getter and setter methods
	Value<Integer> getWkaPort();
	void setWkaPort(String value);
	void setWkaPort(Integer value);

	/**
	 * Must equal the name passed to PROP_WKA_PORT.
	 */
	public static final String WKA_PORT_NAME = "WkaPort";
	
	/**
	 * An ImpliedElementProperty, so the IJmxConfig child is created with this element and
	 * getJmxConfig returns it directly; that is why no setter is declared.
	 */
	@Type(base = IJmxConfig.class)
	@Label(standard = "JMX")
	ImpliedElementProperty PROP_JMX_CONFIG = new ImpliedElementProperty(TYPE, "JmxConfig");
	
	// getter methods
	IJmxConfig getJmxConfig();
	
	@Label(standard = "system properties")
	@Type(base = ISystemProperty.class)
	@XmlListBinding(mappings = {
		@XmlListBinding.Mapping(element = "system-properties", type = ISystemProperty.class)
	})
	@ReadOnly
	@Documentation(
		    content = 
		            "The table details all the preconfigured overrides.")
	ListProperty PROP_SYSTEM_PROPERTIES = new ListProperty(TYPE, "SystemProperties");
	
	// getter methods
	ElementList<ISystemProperty> getSystemProperties();
}
