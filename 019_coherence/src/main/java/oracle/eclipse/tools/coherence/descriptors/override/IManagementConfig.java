/*
 * Declares the Sapphire model for the management-config section of a Coherence override
 * descriptor. Each property pairs a typed getter and setters with an XML binding and a
 * default-value service. Simple values use OverrideValuePropertyCustomBinding with an element name
 * relative to this element, while OverrideDefaultValueProvider gets the full path starting at
 * management-config. A duration is split into a BigDecimal number property and a TimeUnit property
 * that share one XML element, and the unit property's enablement is tied to its number. The MBeans
 * list has its own list controller, and the MBean filter and server factory are implied child
 * elements under fixed XML paths.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ManagementOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshOption;
import oracle.eclipse.tools.coherence.descriptors.override.internal.MBeansListController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IManagementConfig extends Element {
	/**
	 * TYPE is declared before every property constant because each ValueProperty, ListProperty and
	 * ImpliedElementProperty below takes it as its owner, and interface constants are initialized
	 * in textual order.
	 */
	ElementType TYPE = new ElementType(IManagementConfig.class);
	
	// *** Management ***

    @Type(base = ManagementOption.class)
    @Label(standard = "management")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "managed-nodes"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/managed-nodes")
        }
    )
    @Documentation(
    	content = "Specifies whether or not a cluster node's JVM has an [in-process] MBeanServer and if so, whether or not this node allows management of other nodes' managed objects."		+
    			"[pbr/]" +
    			"Legal values are:" +
    			"[ul]" +
    			    "[li]none: No MBeanServer is instantiated.[/li]" +
    			    "[li]local-only: Manage only MBeans which are local to the cluster node (i.e. within the same JVM).[/li]" +
    			    "[li]remote-only: Manage MBeans on other remotely manageable cluster nodes. Requires Coherence Enterprise Edition or higher.[/li]" +
    			    "[li]all: Manage both local and remotely manageable cluster nodes. Requires Coherence Enterprise Edition or higher.[/li]" +
    			"[/ul]"
	)
    ValueProperty PROP_MANAGEMENT = new ValueProperty(TYPE, "Management");

    /**
     * Reads the managed-nodes element as a ManagementOption. The binding names the element
     * relatively as managed-nodes, while the default service gets management-config/managed-nodes,
     * so a rename has to touch both params.
     */
    Value<ManagementOption> getManagement();

    /**
     * The String overload writes the text form, which Sapphire converts to ManagementOption when
     * read; the typed overload below writes an enum value into the same element.
     */
    void setManagement(String value);

    void setManagement(ManagementOption value);

    // *** RemoteManagement ***

    @Type(base = Boolean.class)
    @Label(standard = "remote management")
    @CustomXmlValueBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "allow-remote-management"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/allow-remote-management")
        }
    )
    @Documentation(
        content = "Specifies whether or not this cluster node exposes its managed objects to remote MBeanServer(s)."
    )
    ValueProperty PROP_REMOTE_MANAGEMENT = new ValueProperty(TYPE, "RemoteManagement");

    /**
     * Boolean bound to allow-remote-management. ServiceName's Enablement expression reads this
     * property, so its value also decides whether the service name can be edited.
     */
    Value<Boolean> getRemoteManagement();

    /**
     * Accepts the text form of the flag for the same allow-remote-management element.
     */
    void setRemoteManagement(String value);

    void setRemoteManagement(Boolean value);

    // *** RefreshPolicy ***

    @Type(base = RefreshOption.class)
    @Label(standard = "refresh policy")
    @CustomXmlValueBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "refresh-policy"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/refresh-policy")
        }
    )
    @Documentation(
        content = "Specifies the refresh policy for the MBean."		+
                "[pbr/]" +
                "Legal values are: refresh-ahead, refresh-behind or refresh-expired."
    )
    ValueProperty PROP_REFRESH_POLICY = new ValueProperty(TYPE, "RefreshPolicy");

    /**
     * Enum-valued like Management, using the same pairing of a relative binding name
     * (refresh-policy) and a full default path.
     */
    Value<RefreshOption> getRefreshPolicy();

    void setRefreshPolicy(String value);

    /**
     * Typed overload writing a RefreshOption into the refresh-policy element.
     */
    void setRefreshPolicy(RefreshOption value);

    // *** RefreshExpiry ***

    @Type(base = java.math.BigDecimal.class)
    @Label(standard = "refresh expiry")
    @CustomXmlValueBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-expiry", "true", "1s" }
	)
    @Service(
        impl = NumberWithUnitDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/refresh-expiry"),
            @Service.Param(name = "isNumber", value = "true"),
            @Service.Param(name = "default", value = "1s")
        }
    )
    @NumericRange( min = "0" )
    @Documentation(
        content = "Specifies the minimum time interval between the remote retrieval of management information from remote nodes."
    )
    ValueProperty PROP_REFRESH_EXPIRY = new ValueProperty(TYPE, "RefreshExpiry");

    /**
     * Numeric half of the refresh-expiry duration. The binding params are the element name, the
     * flag true selecting the number half, and the fallback 1s, which the default service repeats
     * as named params. NumericRange min 0 accepts 0 and flags negative numbers.
     */
    Value<BigDecimal> getRefreshExpiry();

    void setRefreshExpiry(String value);

    /**
     * Writes only the number half; the unit half is held by RefreshExpiryUnit in the same element.
     */
    void setRefreshExpiry(BigDecimal value);

    // *** RefreshExpiryUnit ***

    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-expiry", "false", "1s" }
	)
    @Services({
    	// The first service gives the unit half its default from the same 1s fallback with
    	// isNumber false. The second service, NumberUnitEnabler, computes this unit's enablement
    	// from the RefreshExpiry property named in its param.
    	@Service(
    		impl = NumberWithUnitDefaultValueProvider.class,
            params = {
                @Service.Param(name = "path", value = "management-config/refresh-expiry"),
                @Service.Param(name = "isNumber", value = "false"),
                @Service.Param(name = "default", value = "1s")
            }
    	),
    	@Service(
    		impl = NumberUnitEnabler.class,
    		params = {
    	        @Service.Param(name = "property", value = "RefreshExpiry"),
    	    }
    	)
    })
    ValueProperty PROP_REFRESH_EXPIRY_UNIT = new ValueProperty(TYPE, "RefreshExpiryUnit");

    /**
     * Unit half of refresh-expiry, bound to the same refresh-expiry element with the flag false.
     * Writing either the unit or the number therefore changes that one element. The property has
     * no Label, unlike its number.
     */
    Value<TimeUnit> getRefreshExpiryUnit();

    void setRefreshExpiryUnit(String value);

    /**
     * Typed overload taking a TimeUnit for the unit half.
     */
    void setRefreshExpiryUnit(TimeUnit value);

    // *** RefreshTimeout ***

    @Type(base = java.math.BigDecimal.class)
    @Label(standard = "refresh timeout")
    @CustomXmlValueBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-timeout", "true", "250ms" }
	)
    @Service(
        impl = NumberWithUnitDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/refresh-timeout"),
            @Service.Param(name = "isNumber", value = "true"),
            @Service.Param(name = "default", value = "250ms")
        }
    )
    @NumericRange( min = "0" )
    @Documentation(
        content = "Specifies the duration which the management node will wait for a response from a remote node when refreshing MBean information. This value must be less than the refresh-expiry interval."
    )
    ValueProperty PROP_REFRESH_TIMEOUT = new ValueProperty(TYPE, "RefreshTimeout");

    /**
     * Numeric half of refresh-timeout, built on the same pattern as RefreshExpiry but with a 250ms
     * fallback in both the binding params and the default service. The only declared bound is
     * NumericRange min 0.
     */
    Value<BigDecimal> getRefreshTimeout();

    void setRefreshTimeout(String value);

    /**
     * Writes only the number half of the refresh-timeout element.
     */
    void setRefreshTimeout(BigDecimal value);

    // *** RefreshTimeoutUnit ***

    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-timeout", "false", "250ms" }
	)
    @Services({
    	// Same two-service arrangement as the expiry unit: the default comes from the 250ms
    	// fallback, and NumberUnitEnabler is pointed at RefreshTimeout.
    	@Service(
			impl = NumberWithUnitDefaultValueProvider.class,
	        params = {
	            @Service.Param(name = "path", value = "management-config/refresh-timeout"),
	            @Service.Param(name = "isNumber", value = "false"),
	            @Service.Param(name = "default", value = "250ms")
	        }
		),
    	@Service(
    		impl = NumberUnitEnabler.class,
    		params = {
    	        @Service.Param(name = "property", value = "RefreshTimeout")
    	    }
    	)
    })
    ValueProperty PROP_REFRESH_TIMEOUT_UNIT = new ValueProperty(TYPE, "RefreshTimeoutUnit");

    /**
     * Unit half of refresh-timeout, sharing that element with RefreshTimeout through the false
     * flag.
     */
    Value<TimeUnit> getRefreshTimeoutUnit();

    void setRefreshTimeoutUnit(String value);

    void setRefreshTimeoutUnit(TimeUnit value);

    // *** ReadOnly ***

    @Type(base = Boolean.class)
    @Label(standard = "read only")
    @CustomXmlValueBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "read-only"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/read-only")
        }
    )
    @Documentation(
        content = "Specifies whether or not the managed objects exposed by this cluster node allow operations that modify run-time attributes."
    )
    ValueProperty PROP_READ_ONLY = new ValueProperty(TYPE, "ReadOnly");

    /**
     * Boolean bound to read-only, with its default looked up at management-config/read-only.
     */
    Value<Boolean> getReadOnly();

    void setReadOnly(String value);

    void setReadOnly(Boolean value);
    
    // *** DefaultDomainName ***

    @Label(standard = "default domain")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "default-domain-name"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/default-domain-name")
        }
    )
    @Documentation(
        content = "Specifies the name of the JMX domain used to register MBeans exposed by the Coherence Management Framework."
    )
    ValueProperty PROP_DEFAULT_DOMAIN_NAME = new ValueProperty(TYPE, "DefaultDomainName");

    /**
     * Has no Type annotation, so it is a plain String property and only a String setter exists.
     */
    Value<String> getDefaultDomainName();

    void setDefaultDomainName(String value);

    // *** ServiceName ***

    @Label(standard = "service")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "service-name"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/service-name")
        }
    )
    @Enablement(expr = "${ RemoteManagement }")
    @Documentation(
        content = "Specifies the name of the Invocation Service used for remote management."
    )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty(TYPE, "ServiceName");

    /**
     * Enablement expression ${ RemoteManagement } makes this field enabled only while
     * RemoteManagement evaluates to true.
     */
    Value<String> getServiceName();

    void setServiceName(String value);
    
    // *** Mbeans ***
    
    @Label( standard = "MBeans" )
	@Type( base = IMBean.class )
	@Service( impl = MBeanPossibleTypesService.class )
    @CustomXmlListBinding(
		impl = MBeansListController.class
    )
    ListProperty PROP_MBEANS = new ListProperty(TYPE, "Mbeans");	    

    /**
     * List of IMBean children that MBeansListController reads and writes instead of a plain XML
     * path. MBeanPossibleTypesService supplies the IMBean types that can be added. Being a list,
     * it has only a getter, and all changes go through the returned ElementList.
     */
    ElementList<IMBean> getMbeans();
    
    // *** ReporterConfiguration ***
    
    @Label(standard = "configuration")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "reporter/configuration"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/reporter/configuration")
        }
    )
    @Documentation(
    	content = "The XML file containing the Reporter configuration settings. (list of reports, the report frequency, etc)."
	)
    ValueProperty PROP_REPORTER_CONFIGURATION = new ValueProperty(TYPE, "ReporterConfiguration");

    /**
     * The reporter properties bind nested paths such as reporter/configuration relative to this
     * element. Their default services get the same path with management-config prefixed.
     */
    Value<String> getReporterConfiguration();

    /**
     * Writes the reporter configuration file name as text into reporter/configuration.
     */
    void setReporterConfiguration(String value);
    
    // *** ReporterAutostart ***
    
    @Type(base = Boolean.class)
    @Label(standard = "autostart")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "reporter/autostart"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/reporter/autostart")
        }
    )
    @Documentation(
    	content = "Flag to automatically start the reporter when the node is started."
	)
	ValueProperty PROP_REPORTER_AUTOSTART = new ValueProperty(TYPE, "ReporterAutostart");

    /**
     * Boolean bound to reporter/autostart, with its default looked up at
     * management-config/reporter/autostart.
     */
    Value<Boolean> getReporterAutostart();

    void setReporterAutostart(String value);

    void setReporterAutostart(Boolean value);
    
   // *** ReporterDistributed ***
    
    @Type(base = Boolean.class)
    @Label(standard = "distributed")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "reporter/distributed"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/reporter/distributed")
        }
    )
    @Documentation(
    	content = "Determines if the reporter is running in a central model (false) or on every node in the cluster (true)."
	)
	ValueProperty PROP_REPORTER_DISTRIBUTED = new ValueProperty(TYPE, "ReporterDistributed");

    /**
     * Boolean bound to reporter/distributed. Per its documentation, false means a central reporter
     * and true means one reporter on every node.
     */
    Value<Boolean> getReporterDistributed();

    void setReporterDistributed(String value);

    /**
     * Typed overload writing a Boolean into reporter/distributed.
     */
    void setReporterDistributed(Boolean value);
	
	// *** ReporterTimezone ***
	
	@Label(standard = "time zone")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "reporter/timezone"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/reporter/timezone")
        }
    )
    @Since("3.7.1")
	@Documentation(
		content = "Specifies the time zone that should be used for date display."
	)
    ValueProperty PROP_REPORTER_TIMEZONE = new ValueProperty( TYPE, "ReporterTimezone" );

    /**
     * Plain String bound to reporter/timezone. It is marked with Since 3.7.1, as is the time
     * format property below.
     */
    Value<String> getReporterTimezone();

    void setReporterTimezone(String value);
	
	// *** ReporterTimeformat ***
	
	@Label(standard = "time format")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "reporter/timeformat"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/reporter/timeformat")
        }
    )
    @Since("3.7.1")
	@Documentation(
		content = "Specifies the format used for date display. This should be a string that can be parsed by java.text.SimpleDateFormat. Default value is \"EEE MMM dd HH:mm:ss zzz yyyy\"."
	)
	ValueProperty PROP_REPORTER_TIMEFORMAT = new ValueProperty( TYPE, "ReporterTimeformat" );

    /**
     * Plain String bound to reporter/timeformat. The model does not check it against
     * SimpleDateFormat syntax; it only carries the text.
     */
    Value<String> getReporterTimeformat();

    void setReporterTimeformat(String value);
    
	// *** MbeanFilter ***
	
	@Type(base = IMbeanFilter.class)
    @XmlBinding(path = "mbean-filter")	
	ImpliedElementProperty PROP_MBEAN_FILTER = new ImpliedElementProperty(TYPE, "MbeanFilter");

    /**
     * Implied element: the mbean-filter child is always present in the model, so this getter
     * returns an IMbeanFilter rather than null, and XML for it is created when a child property is
     * written.
     */
    IMbeanFilter getMbeanFilter();
    
 // *** ServerFactory ***
	
	@Type(base = IServerFactory.class)
    @XmlBinding(path = "server-factory")	
	ImpliedElementProperty PROP_SERVER_FACTORY = new ImpliedElementProperty(TYPE, "ServerFactory");

    /**
     * Implied element for server-factory on the same terms as the MBean filter, bound by a plain
     * XmlBinding path rather than a custom binding.
     */
    IServerFactory getServerFactory();    
   
    // *** ExtendedMbeanName ***
    
    @Type(base = Boolean.class)
    @Label(standard = "MBean name extended")
    @CustomXmlValueBinding(
    	impl = OverrideValuePropertyCustomBinding.class,
    	params = "extended-mbean-name"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/extended-mbean-name")
        }
    )
    @Since("12.1.2")
    @Documentation(
        content =
            "Specifies whether or not global MBean names that are identified with a \"nodeId\" attribute are"	+
            " additionally extended to also identify the corresponding member name (if specified)."			+
            "[pbr/]"																							+
            "For example:"																						+
            " Coherence:type=Service,name=DistributedCache,member=Client1,nodeId=7"             
    )
    ValueProperty PROP_EXTENDED_MBEAN_NAME = new ValueProperty(TYPE, "ExtendedMbeanName");

    /**
     * Boolean bound to extended-mbean-name, with its default looked up at
     * management-config/extended-mbean-name.
     */
    Value<Boolean> getExtendedMbeanName();

    void setExtendedMbeanName(String value);

    /**
     * Typed overload writing a Boolean into extended-mbean-name.
     */
    void setExtendedMbeanName(Boolean value);
}
