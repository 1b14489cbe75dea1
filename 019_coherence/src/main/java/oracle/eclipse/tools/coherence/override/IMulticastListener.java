/*
 * Models a multicast listener's settings as a Sapphire model element whose implementation is
 * generated and bound to a multicast-listener XML element. Each property pairs an
 * OverrideValuePropertyCustomBinding, given a path relative to that element, with an
 * OverrideDefaultValueProvider, given the full path under cluster-config, which supplies the
 * field's default. Validation is declared by annotations: IPAddressValidator on the two text
 * fields and @NumericRange on the integer ones. Callers read through the Value getters and write
 * through the setters, and the properties share no state with each other.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.validators.IPAddressValidator;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * The binding paths below omit the multicast-listener prefix, while the default-provider paths
 * spell out cluster-config/multicast-listener/ in full, so a move of this element must update both
 * kinds of path together.
 */
@GenerateXmlBinding(elementPath = "multicast-listener")
public interface IMulticastListener extends IModelElementForXml {

	// *** TYPE ***

	ModelElementType TYPE = new ModelElementType(IMulticastListener.class);

	// *** INTERFACE VALUE ***

	@Label(standard = "interface")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"interface"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/interface"})
	@Validator(impl = IPAddressValidator.class)
	ValueProperty PROP_INTERFACE_VALUE = new ValueProperty(TYPE, "InterfaceValue");
	/**
	 * The interface text comes back wrapped in a Value, through which its default from
	 * OverrideDefaultValueProvider and the IPAddressValidator result are also reached.
	 */
	Value<String> getInterfaceValue();
	void setInterfaceValue(String value);

	// *** ADDRESS ***

	@Label(standard = "address")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"address"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/address"})
	@Validator(impl = IPAddressValidator.class)
	ValueProperty PROP_ADDRESS = new ValueProperty(TYPE, "Address");
	/**
	 * Follows the same binding, default and validator pattern as the interface, but is bound to
	 * the address child.
	 */
	Value<String> getAddress();
	void setAddress(String value);

	// *** PORT ***

	@Type(base = Integer.class)
	@Label(standard = "port")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"port"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/port"})
	@NumericRange(min = "1", max = "65535")
	ValueProperty PROP_PORT = new ValueProperty(TYPE, "Port");
	Value<Integer> getPort();
	/**
	 * The String overload keeps raw text, so entries such as "70000" or "abc" can be held and
	 * flagged by validation; the Integer overload below is the typed path.
	 */
	void setPort(String value);
	void setPort(Integer value);

	// *** TIME TO LIVE ***

	@Type(base = Integer.class)
	@Label(standard = "time to live")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"time-to-live"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/time-to-live"})
	@NumericRange(min = "0", max = "255")
	ValueProperty PROP_TIME_TO_LIVE = new ValueProperty(TYPE, "TimeToLive");
	/**
	 * Time to live accepts 0..255, which matches the range of the IP TTL byte; unlike port, 0
	 * passes here.
	 */
	Value<Integer> getTimeToLive();
	void setTimeToLive(String value);
	void setTimeToLive(Integer value);

	// *** MAXIMUM PACKETS ***

	@Type(base = Integer.class)
	@Label(standard = "maximum packets")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"packet-buffer/maximum-packets"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/packet-buffer/maximum-packets"})
	@NumericRange(min = "0")
	ValueProperty PROP_MAXIMUM_PACKETS = new ValueProperty(TYPE, "MaximumPackets");
	/**
	 * The binding reaches two levels down, to packet-buffer/maximum-packets, and only a lower
	 * bound of 0 is declared, so any nonnegative integer passes the range check.
	 */
	Value<Integer> getMaximumPackets();
	void setMaximumPackets(String value);
	void setMaximumPackets(Integer value);

	// *** PRIORITY ***

	@Type(base = Integer.class)
	@Label(standard = "priority")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"priority"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/priority"})
	@NumericRange(min = "1", max = "10")
	ValueProperty PROP_PRIORITY = new ValueProperty(TYPE, "Priority");
	/**
	 * Priority is limited to 1..10, so both 0 and 11 are reported.
	 */
	Value<Integer> getPriority();
	void setPriority(String value);
	void setPriority(Integer value);

	// *** JOIN TIMEOUT (MSEC) ***

	@Type(base = Integer.class)
	@Label(standard = "join timeout (msec)")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"join-timeout-milliseconds"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/join-timeout-milliseconds"})
	@NumericRange(min = "1", max = "1000000")
	ValueProperty PROP_JOIN_TIMEOUT_MILLISECONDS = new ValueProperty(TYPE, "JoinTimeoutMilliseconds");
	/**
	 * The join timeout in milliseconds is limited to 1..1000000.
	 */
	Value<Integer> getJoinTimeoutMilliseconds();
	void setJoinTimeoutMilliseconds(String value);
	void setJoinTimeoutMilliseconds(Integer value);

	// *** MULTICAST THRESHOLD (PERCENT) ***

	@Type(base = Integer.class)
	@Label(standard = "multicast threshold (percent)")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"multicast-threshold-percent"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/multicast-listener/multicast-threshold-percent"})
	@NumericRange(min = "1", max = "100")
	ValueProperty PROP_MULTICAST_THRESHOLD_PERCENT = new ValueProperty(TYPE, "MulticastThresholdPercent");
	/**
	 * The percentage is limited to 1..100, so 0 percent is reported as out of range.
	 */
	Value<Integer> getMulticastThresholdPercent();
	void setMulticastThresholdPercent(String value);
	void setMulticastThresholdPercent(Integer value);

}
