/*
 * Declares, as a Sapphire element, the settings of an outgoing message handler: heartbeat
 * interval, heartbeat timeout, maximum message size and request timeout. Each setting is split
 * into three value properties: a BigDecimal number, a unit, and a raw param string. All three bind
 * to the same XML element through NumberWithUnitPropertyCustomBinding and differ only in the flag
 * arguments passed to it. Each unit property carries a NumberUnitEnabler that names its number
 * property by string, so the two must be renamed together.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Extends Element so Sapphire can build instances from the TYPE metadata; the interface itself
 * contributes only static property descriptors and accessor signatures.
 */
public interface IOutgoingMessageHandler extends Element {

	/**
	 * Must stay above every PROP_ constant. Interface fields initialise in textual order, and each
	 * ValueProperty is built against TYPE, which would still be null if it were declared later.
	 */
	ElementType TYPE = new ElementType(IOutgoingMessageHandler.class);
	// *** HeartbeatInterval ***
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-interval", "true" })
	@Label(standard = "heartbeat interval")
	@DefaultValue(text = "0")
	@NumericRange(min = "0")
	@Documentation(content = "Specifies the interval between ping requests. A ping request is used to ensure the integrity of a connection."
			+ "[pbr/]A value of zero disables ping requests.")
	ValueProperty PROP_HEARTBEAT_INTERVAL = new ValueProperty(TYPE, "HeartbeatInterval");

	/**
	 * Number half of heartbeat-interval, bound with the "true" flag. The default 0 is also the
	 * minimum NumericRange allows, and the documentation says 0 disables ping requests, so an
	 * untouched handler sends no pings.
	 */
	Value<BigDecimal> getHeartbeatInterval();

	/**
	 * String overload stores the text form; the BigDecimal overload below sets the same property
	 * from an already parsed number.
	 */
	void setHeartbeatInterval(String value);

	void setHeartbeatInterval(BigDecimal value);

	/**
	 * Unit half of the same heartbeat-interval element; the "false" flag is the only binding
	 * argument that separates it from the number property. With no unit written, the getter
	 * reports the default ms.
	 */
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-interval", "false" })
	@DefaultValue(text = "ms")
	@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "HeartbeatInterval"))
	ValueProperty PROP_HEARTBEAT_INTERVAL_UNIT = new ValueProperty(TYPE, "HeartbeatIntervalUnit");

	Value<TimeUnit> getHeartbeatIntervalUnit();

	void setHeartbeatIntervalUnit(String value);

	void setHeartbeatIntervalUnit(TimeUnit value);

	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-interval", "true",
			"true" })
	ValueProperty PROP_HEARTBEAT_INTERVAL_PARAM = new ValueProperty(TYPE, "HeartbeatIntervalParam");

	Value<String> getHeartbeatIntervalParam();

	void setHeartbeatIntervalParam(String value);

	// *** HeartbeatTimeout ***
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-timeout", "true" })
	@Label(standard = "heartbeat timeout")
	@DefaultValue(text = "0")
	@NumericRange(min = "0")
	@Documentation(content = "Specifies the maximum amount of time to wait for a response to a ping request before declaring the underlying connection unusable.")
	ValueProperty PROP_HEARTBEAT_TIMEOUT = new ValueProperty(TYPE, "HeartbeatTimeout");

	/**
	 * Heartbeat timeout repeats the number, unit and param layout on heartbeat-timeout, again with
	 * default 0 and minimum 0.
	 */
	Value<BigDecimal> getHeartbeatTimeout();

	void setHeartbeatTimeout(String value);

	void setHeartbeatTimeout(BigDecimal value);

	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-timeout", "false" })
	@DefaultValue(text = "ms")
	@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "HeartbeatTimeout"))
	ValueProperty PROP_HEARTBEAT_TIMEOUT_UNIT = new ValueProperty(TYPE, "HeartbeatTimeoutUnit");

	/**
	 * Defaults to ms; its NumberUnitEnabler names HeartbeatTimeout, which must match the number
	 * property's name.
	 */
	Value<TimeUnit> getHeartbeatTimeoutUnit();

	void setHeartbeatTimeoutUnit(String value);

	void setHeartbeatTimeoutUnit(TimeUnit value);

	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "heartbeat-timeout", "true",
			"true" })
	ValueProperty PROP_HEARTBEAT_TIMEOUT_PARAM = new ValueProperty(TYPE, "HeartbeatTimeoutParam");

	Value<String> getHeartbeatTimeoutParam();

	void setHeartbeatTimeoutParam(String value);

	// *** MaxMessageSize ***
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "true" })
	@Label(standard = "max message size")
	@DefaultValue(text = "0")
	@NumericRange(min = "0")
	@Since("12.1.2")
	@Documentation(content = "The value of the max-message-size element is used to limit the size of messages being sent over Coherence*Extend connections."
			+ "[pbr/]Default value of 0 means no limit.")
	ValueProperty PROP_MAX_MESSAGE_SIZE = new ValueProperty(TYPE, "MaxMessageSize");

	Value<BigDecimal> getMaxMessageSize();

	void setMaxMessageSize(String value);

	void setMaxMessageSize(BigDecimal value);

	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "false" })
	@Since("12.1.2")
	@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "MaxMessageSize"))
	ValueProperty PROP_MAX_MESSAGE_SIZE_UNIT = new ValueProperty(TYPE, "MaxMessageSizeUnit");

	Value<SizeUnit> getMaxMessageSizeUnit();

	void setMaxMessageSizeUnit(String value);

	void setMaxMessageSizeUnit(SizeUnit value);

	/**
	 * Param variant of max-message-size; as a plain String it is free of the numeric range.
	 */
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "max-message-size", "true",
			"true" })
	ValueProperty PROP_MAX_MESSAGE_SIZE_PARAM = new ValueProperty(TYPE, "MaxMessageSizeParam");

	Value<String> getMaxMessageSizeParam();

	void setMaxMessageSizeParam(String value);

	// *** RequestTimeout ***
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "true" })
	@Label(standard = "request timeout")
	@DefaultValue(text = "0")
	@NumericRange(min = "0")
	@Documentation(content = "Specifies the maximum amount of time a client will wait for a response before abandoning the original request.")
	ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, "RequestTimeout");

	/**
	 * Request timeout follows the same triple on request-timeout, default 0 and minimum 0.
	 */
	Value<BigDecimal> getRequestTimeout();

	void setRequestTimeout(String value);

	void setRequestTimeout(BigDecimal value);

	/**
	 * The "RequestTimeout" string given to NumberUnitEnabler must equal the name used for
	 * PROP_REQUEST_TIMEOUT. Renaming one without the other breaks the link between the pair.
	 */
	@Type(base = TimeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "false" })
	@DefaultValue(text = "ms")
	@Service(impl = NumberUnitEnabler.class, params = @Service.Param(name = "property", value = "RequestTimeout"))
	ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, "RequestTimeoutUnit");

	Value<TimeUnit> getRequestTimeoutUnit();

	void setRequestTimeoutUnit(String value);

	void setRequestTimeoutUnit(TimeUnit value);

	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "true",
			"true" })
	ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty(TYPE, "RequestTimeoutParam");

	Value<String> getRequestTimeoutParam();

	void setRequestTimeoutParam(String value);

}
