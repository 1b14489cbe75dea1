/*
 * Declares the Sapphire model for a launch's JMX management settings: the management mode, remote
 * and read-only flags, bind host, three ports, and a refresh expiry with its unit and refresh
 * policy. Each setting is a static ValueProperty built on TYPE and annotated with a label,
 * documentation, a listener and services, and Sapphire reads those annotations and supplies the
 * getter and setter implementations. Most properties share LaunchConfigListener,
 * LaunchConfigValidator and LaunchConfigDefaultValueProvider. The refresh-expiry number and its
 * unit instead use RefreshUnitValidator and RefreshUnitDefaultValueProvider. Each NAME constant
 * repeats the name string of the property declared just above it.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigEnabler;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigListener;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.LaunchConfigValidator;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.RefreshUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.internal.RefreshUnitValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/**
 * ILaunchConfig reaches this type only through its implied JmxConfig property, which has a getter
 * and no setter.
 */
public interface IJmxConfig extends Element {
	
	/**
	 * Must stay the first declaration, because every ValueProperty below is built from TYPE, and
	 * Java rejects reading a static field by simple name in an initializer placed before its
	 * declaration.
	 */
	ElementType TYPE = new ElementType(IJmxConfig.class);
	
	/**
	 * The value is kept as text and parsed into a ManagementOption, and getManagement exposes both
	 * forms through Value. In "&management" the ampersand marks the mnemonic character of the UI
	 * label.
	 */
	@Type(base = ManagementOption.class)
	@Label(standard = "&management")
	@Listeners(LaunchConfigListener.class)
	@Services({
		// LaunchConfigValidator, LaunchConfigEnabler and LaunchConfigDefaultValueProvider are
		// shared by most properties in both launch-config types, so changing one of those classes
		// changes behaviour for every property that lists it.
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies whether or not a cluster node's JVM has an [in-process] MBeanServer " +
							"and if so, whether or not this node allows management of other nodes' managed objects." +
							"[pbr/]" +
							"Legal values are:" +
							"[ul]" +
							"[li]none: No MBeanServer is instantiated.[/li]" +
							"[li]local-only: Manage only MBeans which are local to the cluster node (i.e. within the same JVM).[/li]" +
							"[li]remote-only: Manage MBeans on other remotely manageable cluster nodes. Requires Coherence Enterprise Edition or " +
								"higher.[/li]" +
							"[li]all: Manage both local and remotely manageable cluster nodes. Requires Coherence Enterprise Edition " +
								"or higher.[/li]" +
							"[/ul]")
	ValueProperty PROP_MANAGEMENT = new ValueProperty(TYPE, "Management");
	
	// getter and setter methods
	Value<ManagementOption> getManagement();
	/**
	 * Accepts the text form of the option, such as a value typed into a field; the overload below
	 * takes the enum constant itself.
	 */
	void setManagement(String value);
	void setManagement(ManagementOption value);

	/**
	 * Holds the same text as the name passed to PROP_MANAGEMENT; if either is renamed, the other
	 * must change with it so the two stay equal.
	 */
	public static final String MANAGEMENT_NAME = "Management";
	
	/**
	 * A Boolean value with the same listener and service set as Management, so it is validated,
	 * enabled and defaulted by the same shared classes.
	 */
	@Type(base = Boolean.class)
	@Label(standard = "&enable remote management")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies whether or not this cluster node exposes its managed objects to remote MBeanServer(s).")
	ValueProperty PROP_REMOTE_MANAGEMENT = new ValueProperty(TYPE, "RemoteManagement");
	
	// getter and setter methods
	Value<Boolean> getRemoteManagement();
	/**
	 * The String overload takes "true" or "false" as text; the Boolean overload sets the parsed
	 * value directly.
	 */
	void setRemoteManagement(String value);
	void setRemoteManagement(Boolean value);

	public static final String REMOTE_MANAGEMENT_NAME = "RemoteManagement";
	
	/**
	 * Also Boolean and configured like RemoteManagement; only the label, documentation and
	 * property name differ.
	 */
	@Type(base = Boolean.class)
	@Label(standard = "manage &read-only")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Specifies whether or not the managed objects exposed by this cluster node allow operations that modify run-time " +
							"attributes.")
	ValueProperty PROP_READONLY_MANAGEMENT = new ValueProperty(TYPE, "ReadonlyManagement");
	
	// getter and setter methods
	Value<Boolean> getReadonlyManagement();
	void setReadonlyManagement(String value);
	void setReadonlyManagement(Boolean value);

	/**
	 * Must equal the name passed to PROP_READONLY_MANAGEMENT.
	 */
	public static final String READONLY_MANAGEMENT_NAME = "ReadonlyManagement";
	
	@Label(standard = "&host")
	@Listeners(LaunchConfigListener.class)
	@Services({
		// Only validation and a computed default are attached here, with no enabler.
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"The host that the JMX server will bind to. Default is localhost. (NOTE: on Redhat Linux this may have to be changed to the" +
							" host name or IP address)")
	ValueProperty PROP_HOST = new ValueProperty(TYPE, "Host");
	
	// getter and setter methods
	Value<String> getHost();
	/**
	 * A single String setter is enough because the value type is already String.
	 */
	void setHost(String value);

	public static final String HOST_NAME = "Host";
	
	@Type(base = Integer.class)
	@Label(standard = "registry &port")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "1", max = "65535")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "The port used for the JMX RMI registry.")
	ValueProperty PROP_REGISTRY_PORT = new ValueProperty(TYPE, "RegistryPort");
	
	// getter and setter methods
	Value<Integer> getRegistryPort();
	/**
	 * Text that does not parse as an integer, or that falls outside the numeric range, is left for
	 * the validator to report.
	 */
	void setRegistryPort(String value);
	void setRegistryPort(Integer value);

	public static final String REGISTRY_PORT_NAME = "RegistryPort";
	
	/**
	 * Same 1 through 65535 bound and services as RegistryPort, but stored under its own name,
	 * RegistryConnection.
	 */
	@Type(base = Integer.class)
	@Label(standard = "re&gistry connection")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "1", max = "65535")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "The port used for the JMX RMI connection.")
	ValueProperty PROP_REGISTRY_CONNECTION = new ValueProperty(TYPE, "RegistryConnection");
	
	// getter and setter methods
	Value<Integer> getRegistryConnection();
	void setRegistryConnection(String value);
	void setRegistryConnection(Integer value);

	/**
	 * Must equal the name passed to PROP_REGISTRY_CONNECTION.
	 */
	public static final String REGISTRY_CONNECTION_NAME = "RegistryConnection";
	
	/**
	 * The third port property, with the same range, listener and services as the two registry
	 * ports.
	 */
	@Type(base = Integer.class)
	@Label(standard = "H&TTP port")
	@Listeners(LaunchConfigListener.class)
	@NumericRange(min = "1", max = "65535")
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "The port used for the HTTP connection.")
	ValueProperty PROP_HTTP_PORT = new ValueProperty(TYPE, "HttpPort");
	
	// getter and setter methods
	Value<Integer> getHttpPort();
	void setHttpPort(String value);
	void setHttpPort(Integer value);

	public static final String HTTP_PORT_NAME = "HttpPort";
	
	/**
	 * BigDecimal allows a fractional interval such as 0.5, whose length depends on the unit chosen
	 * in RefreshExpiryUnits; no numeric range is declared here.
	 */
	@Type(base = BigDecimal.class)
	@Label(standard = "re&fresh expiry")
	@Listeners(LaunchConfigListener.class)
	@Services({
		// RefreshUnitValidator and RefreshUnitDefaultValueProvider replace the LaunchConfig
		// validator and default provider for this property and for RefreshExpiryUnits, so the
		// number and its unit are checked and defaulted by the same classes.
		@Service(impl = RefreshUnitValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = RefreshUnitDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "Specifies the minimum time interval between the remote retrieval of management "
		            + "information from remote nodes.")
	ValueProperty PROP_REFRESH_EXPIRY = new ValueProperty(TYPE, "RefreshExpiry");
	
	// getter and setter methods
	Value<BigDecimal> getRefreshExpiry();
	void setRefreshExpiry(String value);
	void setRefreshExpiry(BigDecimal value);

	/**
	 * Must equal the name passed to PROP_REFRESH_EXPIRY and the "property" parameter given to the
	 * enabler on RefreshExpiryUnits.
	 */
	public static final String REFRESH_EXPIRY_NAME = "RefreshExpiry";
	
	/**
	 * Holds the TimeUnit for RefreshExpiry and repeats that property's documentation text, because
	 * the two together form one interval.
	 */
	@Type(base = TimeUnit.class)
	@Label(standard = "refresh expiry units")
	@Listeners(LaunchConfigListener.class)
	@Services({
		// The enabler here receives "RefreshExpiry" as its property parameter. It is the only
		// service in this type given a parameter, and the string must track the name of
		// PROP_REFRESH_EXPIRY if that is renamed.
		@Service(impl = RefreshUnitValidator.class),
		@Service(impl = LaunchConfigEnabler.class, params = {
			@Service.Param(name = "property", value = "RefreshExpiry")
		}),
		@Service(impl = RefreshUnitDefaultValueProvider.class)
	})
	@Documentation(
		    content = 
		            "Specifies the minimum time interval between the remote retrieval of management "
		            + "information from remote nodes.")
	ValueProperty PROP_REFRESH_EXPIRY_UNITS = new ValueProperty(TYPE, "RefreshExpiryUnits");
	
	// getter and setter methods
	Value<TimeUnit> getRefreshExpiryUnits();
	void setRefreshExpiryUnits(String value);
	void setRefreshExpiryUnits(TimeUnit value);

	public static final String REFRESH_EXPIRY_UNITS_NAME = "RefreshExpiryUnits";
	
	/**
	 * An enum value using the shared LaunchConfig listener and services, like Management.
	 */
	@Type(base = RefreshOption.class)
	@Label(standard = "refresh &option")
	@Listeners(LaunchConfigListener.class)
	@Services({
		@Service(impl = LaunchConfigValidator.class),
		@Service(impl = LaunchConfigEnabler.class),
		@Service(impl = LaunchConfigDefaultValueProvider.class)
	})
	@Documentation(
			content = 
					"Defines the refresh policy for the MBean." +
							"[pbr/]" +
							"Valid values for this property are:" +
							"[ul]" +
							"[li]refresh-expired: This setting has the same functionality as in pre-3.4 Coherence releases. Each MBean " +
							"will be refreshed from the remote node when it is accessed and the expiry delay has passed from the " +
							"last refresh. This setting is best used when MBeans are accessed in a random pattern.[br/]" +
							"[/li]" +
							"[li]refresh-ahead: MBeans are refreshed before they are requested based on prior usage patterns after the " +
							"expiry delay has passed. This setting can reduce latency of the management information with a minor " +
							"increase in network consumption. This setting is best when MBeans are accessed in a repetitive/" +
							"programmatic pattern.[br/]" +
							"[/li]" +
							"[li]refresh-behind: Each MBean will be refreshed after the data is accessed. This method ensures optimal " +
							"response time. However, the information returned will be offset by the last refresh time.[br/]" +
							"[/li]" +
							"[/ul]")
	ValueProperty PROP_REFRESH_OPTION = new ValueProperty(TYPE, "RefreshOption");
	
	// getter and setter methods
	Value<RefreshOption> getRefreshOption();
	void setRefreshOption(String value);
	/**
	 * The enum overload; the String overload above takes the text form of a RefreshOption.
	 */
	void setRefreshOption(RefreshOption value);

	/**
	 * Must equal the name passed to PROP_REFRESH_OPTION.
	 */
	public static final String REFRESH_OPTION_NAME = "RefreshOption";
}
