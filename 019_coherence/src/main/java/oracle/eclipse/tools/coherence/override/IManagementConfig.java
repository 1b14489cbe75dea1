/*
 * Declares the Sapphire model for the management-config element of a Coherence override document.
 * Each property is a constant, and Sapphire pairs it with its accessors by name. Most simple
 * settings are bound through OverrideValuePropertyCustomBinding. That binding gets the child
 * element path relative to management-config. OverrideDefaultValueProvider gets the same path
 * prefixed with management-config, so both strings must change together when an element is
 * renamed. Refresh expiry and refresh timeout are each split into a number property and a unit
 * property that share one XML element. A list of MBeans and the nested MBean filter and server
 * factory elements sit below this element.
 */
package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.ManagementOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.internal.MBeansListController;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Model for the management-config element of a Coherence override document.
 */
@GenerateXmlBinding(elementPath = "management-config")
public interface IManagementConfig extends IModelElementForXml {

	/**
	 * Every property constant below passes this type to its constructor. Interface fields are
	 * initialized in textual order, so it must stay first or those constructors would receive
	 * null.
	 */
	ModelElementType TYPE = new ModelElementType(IManagementConfig.class);
	
	/**
	 * The property is named Management, but the binding parameter names the managed-nodes child.
	 * Renaming either side alone would break the mapping.
	 */
	@Type(base = ManagementOption.class)
	@Label(standard = "management")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "managed-nodes")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/managed-nodes")
	ValueProperty PROP_MANAGEMENT = new ValueProperty(
		TYPE, "Management");

	Value<ManagementOption> getManagement();
	
	/**
	 * The String overload takes raw text that Sapphire converts to the ManagementOption enum. The
	 * typed overload below sets the enum directly.
	 */
	void setManagement(String value);
	
	void setManagement(ManagementOption value);

	@Type(base = Boolean.class)
	@Label(standard = "remote management")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "allow-remote-management")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/allow-remote-management")
	ValueProperty PROP_REMOTE_MANAGEMENT = new ValueProperty(
		TYPE, "RemoteManagement");

	Value<Boolean> getRemoteManagement();
	
	void setRemoteManagement(String value);
	
	void setRemoteManagement(Boolean value);

	/**
	 * Typed as the RefreshOption enum and mapped to the refresh-policy child, following the same
	 * binding and default pattern as management.
	 */
	@Type(base = RefreshOption.class)
	@Label(standard = "refresh policy")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "refresh-policy")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/refresh-policy")
	ValueProperty PROP_REFRESH_POLICY = new ValueProperty (
		TYPE, "RefreshPolicy");

	Value<RefreshOption> getRefreshPolicy();
	
	void setRefreshPolicy(String value);
	
	void setRefreshPolicy(RefreshOption value);

	/**
	 * Numeric part of refresh-expiry.
	 */
	@Type(base = BigDecimal.class)
	@Label(standard = "refresh expiry")
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-expiry", "true"})
	@DefaultValueProvider(impl=NumberWithUnitDefaultValueProvider.class,
		params={"management-config/refresh-expiry", "true"})
	ValueProperty PROP_REFRESH_EXPIRY = new ValueProperty (
		TYPE, "RefreshExpiry");

	/**
	 * This is the numeric half of refresh-expiry. Its binding and default provider get "true" as a
	 * second parameter. The unit property below gets "false" for the same element, so that flag is
	 * the only thing that tells the two halves apart.
	 */
	Value<BigDecimal> getRefreshExpiry();
	
	void setRefreshExpiry(String value);
	
	void setRefreshExpiry(BigDecimal value);

	/**
	 * Unit part of refresh-expiry.
	 */
	@Type(base = RefreshUnit.class)
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-expiry", "false"})
	@DefaultValueProvider(impl=NumberWithUnitDefaultValueProvider.class,
		params={"management-config/refresh-expiry", "false"})
	ValueProperty PROP_REFRESH_EXPIRY_UNIT = new ValueProperty (
		TYPE, "RefreshExpiryUnit");

	Value<RefreshUnit> getRefreshExpiryUnit();
	
	void setRefreshExpiryUnit(String value);
	
	void setRefreshExpiryUnit(RefreshUnit value);

	/**
	 * Numeric part of refresh-timeout.
	 */
	@Type(base = BigDecimal.class)
	@Label(standard = "refresh timeout")
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-timeout", "true"})
	@DefaultValueProvider(impl=NumberWithUnitDefaultValueProvider.class,
		params={"management-config/refresh-timeout", "true"})
	ValueProperty PROP_REFRESH_TIMEOUT = new ValueProperty (
		TYPE, "RefreshTimeout");

	/**
	 * Uses the same number and unit split as refresh-expiry, applied to the refresh-timeout
	 * element, with "true" marking the numeric half.
	 */
	Value<BigDecimal> getRefreshTimeout();
	
	void setRefreshTimeout(String value);
	
	void setRefreshTimeout(BigDecimal value);

	/**
	 * Unit part of refresh-timeout.
	 */
	@Type(base = RefreshUnit.class)
	@ValuePropertyCustomBinding(
		impl = NumberWithUnitPropertyCustomBinding.class,
		params = { "refresh-timeout", "false"})
	@DefaultValueProvider(impl=NumberWithUnitDefaultValueProvider.class,
		params={"management-config/refresh-timeout", "false"})
	ValueProperty PROP_REFRESH_TIMEOUT_UNIT = new ValueProperty (
		TYPE, "RefreshTimeoutUnit");

	Value<RefreshUnit> getRefreshTimeoutUnit();
	
	void setRefreshTimeoutUnit(String value);
	
	void setRefreshTimeoutUnit(RefreshUnit value);

	/**
	 * A Boolean mapped to the read-only child. Like every typed property here, it declares both a
	 * String setter and a typed setter.
	 */
	@Type(base = Boolean.class)
	@Label(standard = "read-only")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "read-only")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/read-only")
	ValueProperty PROP_READ_ONLY = new ValueProperty(
		TYPE, "ReadOnly");

	Value<Boolean> getReadOnly();
	
	void setReadOnly(String value);
	
	void setReadOnly(Boolean value);

	@Label(standard = "default-domain-name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "default-domain-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/default-domain-name")
	ValueProperty PROP_DEFAULT_DOMAIN_NAME = new ValueProperty(
		TYPE, "DefaultDomainName");

	Value<String> getDefaultDomainName();
	
	void setDefaultDomainName(String value);
	

	/**
	 * Editing is enabled only while RemoteManagement holds true. The link is made by that
	 * property's name string.
	 */
	@Label(standard = "service-name")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "service-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/service-name")
	@EnabledByBooleanProperty("RemoteManagement")
	ValueProperty PROP_SERVICE_NAME = new ValueProperty(
		TYPE, "ServiceName");

	Value<String> getServiceName();
	
	void setServiceName(String value);

	@Label(standard = "Means")
	@Type(base = IMBean.class,
		possible = {IMBeanJmx.class,
			IMBeanGeneric.class})
	@ListPropertyCustomBinding(impl = 
		MBeansListController.class)
	ListProperty PROP_MBEANS = new ListProperty (
		TYPE, "Mbeans");

	/**
	 * Items come back as the base type IMBean, so code that needs JMX-specific or generic-specific
	 * members must check the concrete subtype.
	 */
	ModelElementList<IMBean> getMbeans();

	/**
	 * Reporter settings sit one level deeper. The binding path reporter/configuration is relative
	 * to management-config, while the default path spells out the full chain from
	 * management-config.
	 */
	@Label(standard = "configuration")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "reporter/configuration")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/reporter/configuration")
	ValueProperty PROP_REPORTER_CONFIGURATION = new ValueProperty(
		TYPE, "ReporterConfiguration");

	Value<String> getReporterConfiguration();

	void setReporterConfiguration(String value);

	/**
	 * Mapped to the reporter/autostart path, nested under reporter like the configuration
	 * property.
	 */
	@Type(base = Boolean.class)
	@Label(standard = "autostart")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "reporter/autostart")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/reporter/autostart")
	ValueProperty PROP_REPORTER_AUTOSTART = new ValueProperty (
		TYPE, "ReporterAutostart");

	Value<Boolean> getReporterAutostart();

	void setReporterAutostart(String value);
	
	void setReporterAutostart(Boolean value);

	/**
	 * Mapped to the reporter/distributed path. It declares both String and Boolean setters.
	 */
	@Type(base = Boolean.class)
	@Label(standard = "distributed")
	@ValuePropertyCustomBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "reporter/distributed")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class,
		params="management-config/reporter/distributed")
	ValueProperty PROP_REPORTER_DISTRIBUTED = new ValueProperty (
		TYPE, "ReporterDistributed");

	Value<Boolean> getReporterDistributed();

	void setReporterDistributed(String value);

	void setReporterDistributed(Boolean value);

	
	@Type(base = IMbeanFilter.class)
	ElementProperty PROP_MBEAN_FILTER = new ElementProperty(
		TYPE, "MbeanFilter");
	
	IMbeanFilter getMbeanFilter();

	
	/**
	 * Bound by explicit path to the server-factory child element.
	 */
	@XmlBinding(path="server-factory")
	@Type(base = IServerFactory.class)
	ElementProperty PROP_SERVER_FACTORY = new ElementProperty(
		TYPE, "ServerFactory");

	IServerFactory getServerFactory();
	
	/**
	 * This overload takes a create flag. Sapphire uses this form to let a caller ask for the child
	 * element to be created when it is absent.
	 */
	IServerFactory getServerFactory(boolean create);
	
	
}
