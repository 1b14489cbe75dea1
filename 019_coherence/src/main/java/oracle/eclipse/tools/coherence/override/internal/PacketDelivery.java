/*
 * Maps packet-delivery settings onto nine value properties of a Sapphire model element whose XML
 * lives in a "packet-delivery" child of the parent's element. Each property has a cached Value
 * field and a custom binding object that is created on first need and then reused. Getters fill
 * the cache on their first call. Setters normalize the text, write through the binding only when
 * it differs, then refresh the cache. refreshProperty rebuilds a cached Value from its binding and
 * notifies listeners only when an already-loaded value or its enabled status changes. Every public
 * entry point locks on the shared model object, so reads, writes and refreshes of this element run
 * one at a time.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.AllRefreshUnit;
import oracle.eclipse.tools.coherence.override.IPacketDelivery;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

/**
 * Packet delivery configuration.
 */
public final class PacketDelivery extends ModelElementForXml
	implements IPacketDelivery
{
	/**
	 * Cached Value for its property. It stays null until the getter or a forced refresh loads it,
	 * and refreshProperty skips unforced refreshes while it is still null. Every Value field below
	 * follows the same rule.
	 */
	private Value<Boolean> flowControlEnabled;
	/**
	 * Binding that reads and writes this property's XML text. Whichever of the setter,
	 * refreshProperty or getXmlNode runs first creates it, and later calls reuse it. Every binding
	 * field below is handled the same way.
	 */
	private OverrideValuePropertyCustomBinding flowControlEnabledBinding;
	private Value<Integer> flowControlMaximumPackets;
	private OverrideValuePropertyCustomBinding flowControlMaximumPacketsBinding;
	private Value<Integer> flowControlOutstandingMaximumPackets;
	private OverrideValuePropertyCustomBinding flowControlOutstandingMaximumPacketsBinding;
	private Value<Integer> flowControlOutstandingMinimumPackets;
	private OverrideValuePropertyCustomBinding flowControlOutstandingMinimumPacketsBinding;
	private Value<Integer> heartbeat;
	private OverrideValuePropertyCustomBinding heartbeatBinding;
	private Value<Double> packetBundlingAggressionFactor;
	private OverrideValuePropertyCustomBinding packetBundlingAggressionFactorBinding;
	/**
	 * The deferral time number and its unit use NumberWithUnitPropertyCustomBinding instead of the
	 * override binding. Each of the two properties has its own binding instance.
	 */
	private Value<BigDecimal> packetBundlingMaximumDeferralTime;
	private NumberWithUnitPropertyCustomBinding packetBundlingMaximumDeferralTimeBinding;
	/**
	 * Unit half of the deferral time, typed as AllRefreshUnit. It is cached and refreshed
	 * independently of the number above.
	 */
	private Value<AllRefreshUnit> packetBundlingMaximumDeferralTimeUnit;
	private NumberWithUnitPropertyCustomBinding packetBundlingMaximumDeferralTimeUnitBinding;
	private Value<Integer> resend;
	private OverrideValuePropertyCustomBinding resendBinding;
	private Value<Integer> timeout;
	private OverrideValuePropertyCustomBinding timeoutBinding;
	
	/**
	 * Creates the element under the given parent and parent property. No XML is read here, because
	 * every value and binding is loaded lazily.
	 */
	public PacketDelivery(IModelParticle parent, ModelProperty parentProperty)
	{
		super(TYPE, parent, parentProperty, null);
	}
	
	/**
	 * Returns the cached flow-control-enabled Value and loads it from XML on the first call.
	 */
	@Override
	public Value<Boolean> getFlowControlEnabled()
	{
		// Locking on model makes the null check and the load that follows atomic with respect to
		// setters and refreshes running on other threads.
		synchronized(model)
		{
			// Once loaded, the cached Value is returned without rereading XML. Later changes in
			// the XML reach it only through refreshProperty.
			if(flowControlEnabled == null)
			  refresh(PROP_FLOW_CONTROL_ENABLED, true);
			return flowControlEnabled;
		}
	}
	
	/**
	 * Text setter that the typed overload delegates to. Null or empty text clears the value.
	 */
	@Override
	public void setFlowControlEnabled(String value)
	{
		synchronized(model)
		{
			// Empty text is folded into null, so clearing a field and passing null behave the
			// same. For example, "" becomes null, and null is then handed to decodeKeywords and
			// the binding's write.
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_FLOW_CONTROL_ENABLED.decodeKeywords(value);
			// A forced refresh first makes sure the cached Value is non-null and matches the XML.
			// This keeps the comparison below from touching a null field, even on the very first
			// call.
			refresh(PROP_FLOW_CONTROL_ENABLED, true);
			// Compares the decoded text against the text currently held. Writing text identical to
			// what is stored therefore does nothing: no validation, no write and no listener
			// notification.
			if(! equal(flowControlEnabled.getText(false), value))
			{
				// validateEdit runs only when a real change is pending, and before the binding
				// creates or alters any XML.
				validateEdit();
				if(flowControlEnabledBinding == null)
				{
					flowControlEnabledBinding = new OverrideValuePropertyCustomBinding();
			        // The binding is configured from the params of the property's
			        // ValuePropertyCustomBinding annotation, so the property definition must carry
			        // that annotation.
			        flowControlEnabledBinding.init(this, PROP_FLOW_CONTROL_ENABLED, PROP_FLOW_CONTROL_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				flowControlEnabledBinding.write(value);
				// This unforced refresh now finds a non-null field. It rebuilds the field from the
				// freshly written XML and lets refreshProperty decide whether listeners are told.
				refresh(PROP_FLOW_CONTROL_ENABLED, false);
			}
		}
	}
	
	/**
	 * Typed overload. ValueSerializationService turns the value into text, and the text setter
	 * does the rest, so both overloads share one write path.
	 */
	@Override
	public void setFlowControlEnabled(Boolean value)
	{
		// A null argument skips encoding and clears the property; for example, passing a null
		// Boolean calls the text setter with null.
		setFlowControlEnabled(value != null ? service(ValueSerializationService.class).encode(PROP_FLOW_CONTROL_ENABLED, value) : null);
	}
	
	/**
	 * Same lazy load as getFlowControlEnabled, here for the maximum packet count.
	 */
	@Override
	public Value<Integer> getFlowControlMaximumPackets()
	{
		synchronized(model)
		{
			if(flowControlMaximumPackets == null)
			  refresh(PROP_FLOW_CONTROL_MAXIMUM_PACKETS, true);
			return flowControlMaximumPackets;
		}
	}
	
	/**
	 * Same sequence as the flow-control-enabled text setter: normalize, decode, compare, validate,
	 * write, refresh.
	 */
	@Override
	public void setFlowControlMaximumPackets(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_FLOW_CONTROL_MAXIMUM_PACKETS.decodeKeywords(value);
			// Loads flowControlMaximumPackets before its text is compared below. Without this, the
			// first call would dereference a null field.
			refresh(PROP_FLOW_CONTROL_MAXIMUM_PACKETS, true);
			if(! equal(flowControlMaximumPackets.getText(false), value))
			{
				validateEdit();
				if(flowControlMaximumPacketsBinding == null)
				{
					flowControlMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				flowControlMaximumPacketsBinding.write(value);
				refresh(PROP_FLOW_CONTROL_MAXIMUM_PACKETS, false);
			}
		}
	}
	
	/**
	 * Integer overload. Null clears the property; any other number is encoded by the serialization
	 * service and then passed to the text setter.
	 */
	@Override
	public void setFlowControlMaximumPackets(Integer value)
	{
		setFlowControlMaximumPackets(value != null ? service(ValueSerializationService.class).encode(PROP_FLOW_CONTROL_MAXIMUM_PACKETS, value) : null);
	}
	
	/**
	 * Loads the outstanding maximum lazily, like the other getters.
	 */
	@Override
	public Value<Integer> getFlowControlOutstandingMaximumPackets()
	{
		synchronized(model)
		{
			if(flowControlOutstandingMaximumPackets == null)
			  refresh(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, true);
			return flowControlOutstandingMaximumPackets;
		}
	}
	
	/**
	 * Text setter for the outstanding maximum. A write happens only when the decoded text differs
	 * from what the preceding refresh loaded.
	 */
	@Override
	public void setFlowControlOutstandingMaximumPackets(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS.decodeKeywords(value);
			// Forced refresh so that the field is present before the comparison.
			refresh(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, true);
			if(! equal(flowControlOutstandingMaximumPackets.getText(false), value))
			{
				validateEdit();
				if(flowControlOutstandingMaximumPacketsBinding == null)
				{
					flowControlOutstandingMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlOutstandingMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				flowControlOutstandingMaximumPacketsBinding.write(value);
				refresh(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, false);
			}
		}
	}
	
	/**
	 * Integer overload, routed through the text setter above.
	 */
	@Override
	public void setFlowControlOutstandingMaximumPackets(Integer value)
	{
		setFlowControlOutstandingMaximumPackets(value != null ? service(ValueSerializationService.class).encode(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, value) : null);
	}
	
	/**
	 * Loads the outstanding minimum lazily, like the other getters.
	 */
	@Override
	public Value<Integer> getFlowControlOutstandingMinimumPackets()
	{
		synchronized(model)
		{
			if(flowControlOutstandingMinimumPackets == null)
			  refresh(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, true);
			return flowControlOutstandingMinimumPackets;
		}
	}
	
	/**
	 * Text setter for the outstanding minimum. It writes only this property, so nothing here
	 * relates the outstanding minimum to the outstanding maximum.
	 */
	@Override
	public void setFlowControlOutstandingMinimumPackets(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS.decodeKeywords(value);
			refresh(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, true);
			if(! equal(flowControlOutstandingMinimumPackets.getText(false), value))
			{
				validateEdit();
				if(flowControlOutstandingMinimumPacketsBinding == null)
				{
					flowControlOutstandingMinimumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlOutstandingMinimumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				flowControlOutstandingMinimumPacketsBinding.write(value);
				refresh(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, false);
			}
		}
	}
	
	/**
	 * Integer overload. Null clears, and other values are encoded to text first.
	 */
	@Override
	public void setFlowControlOutstandingMinimumPackets(Integer value)
	{
		setFlowControlOutstandingMinimumPackets(value != null ? service(ValueSerializationService.class).encode(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, value) : null);
	}
	
	/**
	 * Heartbeat Value, loaded on the first call and cached afterwards.
	 */
	@Override
	public Value<Integer> getHeartbeat()
	{
		synchronized(model)
		{
			if(heartbeat == null)
			  refresh(PROP_HEARTBEAT, true);
			return heartbeat;
		}
	}
	
	/**
	 * Heartbeat text setter. Blank input reaches the binding as null.
	 */
	@Override
	public void setHeartbeat(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_HEARTBEAT.decodeKeywords(value);
			refresh(PROP_HEARTBEAT, true);
			if(! equal(heartbeat.getText(false), value))
			{
				validateEdit();
				if(heartbeatBinding == null)
				{
					heartbeatBinding = new OverrideValuePropertyCustomBinding();
			        heartbeatBinding.init(this, PROP_HEARTBEAT, PROP_HEARTBEAT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				heartbeatBinding.write(value);
				refresh(PROP_HEARTBEAT, false);
			}
		}
	}
	
	/**
	 * For example, setHeartbeat(null) passes null straight to the text setter, without consulting
	 * the serialization service.
	 */
	@Override
	public void setHeartbeat(Integer value)
	{
		setHeartbeat(value != null ? service(ValueSerializationService.class).encode(PROP_HEARTBEAT, value) : null);
	}
	
	/**
	 * Aggression factor as a Double Value, loaded lazily.
	 */
	@Override
	public Value<Double> getPacketBundlingAggressionFactor()
	{
		synchronized(model)
		{
			if(packetBundlingAggressionFactor == null)
			  refresh(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, true);
			return packetBundlingAggressionFactor;
		}
	}
	
	/**
	 * Aggression factor text setter. The text is compared before parsing, so the check is textual,
	 * not numeric.
	 */
	@Override
	public void setPacketBundlingAggressionFactor(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_PACKET_BUNDLING_AGGRESSION_FACTOR.decodeKeywords(value);
			refresh(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, true);
			if(! equal(packetBundlingAggressionFactor.getText(false), value))
			{
				validateEdit();
				if(packetBundlingAggressionFactorBinding == null)
				{
					packetBundlingAggressionFactorBinding = new OverrideValuePropertyCustomBinding();
			        packetBundlingAggressionFactorBinding.init(this, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				packetBundlingAggressionFactorBinding.write(value);
				refresh(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, false);
			}
		}
	}
	
	/**
	 * Double overload, encoded to text by the serialization service.
	 */
	@Override
	public void setPacketBundlingAggressionFactor(Double value)
	{
		setPacketBundlingAggressionFactor(value != null ? service(ValueSerializationService.class).encode(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, value) : null);
	}
	
	/**
	 * Deferral time number as a BigDecimal Value, loaded lazily.
	 */
	@Override
	public Value<BigDecimal> getPacketBundlingMaximumDeferralTime()
	{
		synchronized(model)
		{
			if(packetBundlingMaximumDeferralTime == null)
			  refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, true);
			return packetBundlingMaximumDeferralTime;
		}
	}
	
	/**
	 * Deferral time text setter. It writes only the number through its own binding; the unit is
	 * set separately through setPacketBundlingMaximumDeferralTimeUnit.
	 */
	@Override
	public void setPacketBundlingMaximumDeferralTime(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME.decodeKeywords(value);
			refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, true);
			if(! equal(packetBundlingMaximumDeferralTime.getText(false), value))
			{
				validateEdit();
				if(packetBundlingMaximumDeferralTimeBinding == null)
				{
					// Number-with-unit binding, unlike the override binding used by the other
					// seven properties.
					packetBundlingMaximumDeferralTimeBinding = new NumberWithUnitPropertyCustomBinding();
			        packetBundlingMaximumDeferralTimeBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				packetBundlingMaximumDeferralTimeBinding.write(value);
				refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, false);
			}
		}
	}
	
	/**
	 * BigDecimal overload, encoded to text before delegating.
	 */
	@Override
	public void setPacketBundlingMaximumDeferralTime(BigDecimal value)
	{
		setPacketBundlingMaximumDeferralTime(value != null ? service(ValueSerializationService.class).encode(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, value) : null);
	}
	
	/**
	 * Unit Value, loaded lazily like the number it accompanies.
	 */
	@Override
	public Value<AllRefreshUnit> getPacketBundlingMaximumDeferralTimeUnit()
	{
		synchronized(model)
		{
			if(packetBundlingMaximumDeferralTimeUnit == null)
			  refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, true);
			return packetBundlingMaximumDeferralTimeUnit;
		}
	}
	
	/**
	 * Unit text setter. Keyword decoding and the text comparison work exactly as for the number.
	 */
	@Override
	public void setPacketBundlingMaximumDeferralTimeUnit(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT.decodeKeywords(value);
			refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, true);
			if(! equal(packetBundlingMaximumDeferralTimeUnit.getText(false), value))
			{
				validateEdit();
				if(packetBundlingMaximumDeferralTimeUnitBinding == null)
				{
					// Separate binding instance for the unit, of the same number-with-unit class
					// as the number's binding.
					packetBundlingMaximumDeferralTimeUnitBinding = new NumberWithUnitPropertyCustomBinding();
			        packetBundlingMaximumDeferralTimeUnitBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				packetBundlingMaximumDeferralTimeUnitBinding.write(value);
				refresh(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, false);
			}
		}
	}
	
	/**
	 * AllRefreshUnit overload. A null unit clears it; otherwise the serialization service encodes
	 * the value to text.
	 */
	@Override
	public void setPacketBundlingMaximumDeferralTimeUnit(AllRefreshUnit value)
	{
		setPacketBundlingMaximumDeferralTimeUnit(value != null ? service(ValueSerializationService.class).encode(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, value) : null);
	}
	
	/**
	 * Resend Value, loaded lazily.
	 */
	@Override
	public Value<Integer> getResend()
	{
		synchronized(model)
		{
			if(resend == null)
			  refresh(PROP_RESEND, true);
			return resend;
		}
	}
	
	/**
	 * Resend text setter, following the shared write sequence.
	 */
	@Override
	public void setResend(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_RESEND.decodeKeywords(value);
			refresh(PROP_RESEND, true);
			if(! equal(resend.getText(false), value))
			{
				validateEdit();
				if(resendBinding == null)
				{
					resendBinding = new OverrideValuePropertyCustomBinding();
			        resendBinding.init(this, PROP_RESEND, PROP_RESEND.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				resendBinding.write(value);
				refresh(PROP_RESEND, false);
			}
		}
	}
	
	/**
	 * Integer overload for resend.
	 */
	@Override
	public void setResend(Integer value)
	{
		setResend(value != null ? service(ValueSerializationService.class).encode(PROP_RESEND, value) : null);
	}
	
	/**
	 * Timeout Value, loaded lazily.
	 */
	@Override
	public Value<Integer> getTimeout()
	{
		synchronized(model)
		{
			if(timeout == null)
			  refresh(PROP_TIMEOUT, true);
			return timeout;
		}
	}
	
	/**
	 * Timeout text setter, following the shared write sequence.
	 */
	@Override
	public void setTimeout(String value)
	{
		synchronized(model)
		{
			if(value != null && value.equals(""))
			  value = null;
			// Decode keywords
			value = PROP_TIMEOUT.decodeKeywords(value);
			refresh(PROP_TIMEOUT, true);
			// Skips validation and writing when the timeout text is unchanged.
			if(! equal(timeout.getText(false), value))
			{
				validateEdit();
				if(timeoutBinding == null)
				{
					timeoutBinding = new OverrideValuePropertyCustomBinding();
			        timeoutBinding.init(this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				timeoutBinding.write(value);
				refresh(PROP_TIMEOUT, false);
			}
		}
	}
	
	/**
	 * Integer overload for timeout. Null clears it.
	 */
	@Override
	public void setTimeout(Integer value)
	{
		setTimeout(value != null ? service(ValueSerializationService.class).encode(PROP_TIMEOUT, value) : null);
	}
	
	/**
	 * Rebuilds one property's cached Value from its binding and decides whether listeners hear
	 * about it. With force true, it loads even a property that was never read; with force false,
	 * it refreshes only properties already cached. A property matching none of the branches is
	 * ignored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized(model)
		{
			// refine returns the form of the property that applies to this element, and the
			// identity comparisons with the PROP_ constants below depend on it.
			property = property.refine(this);
			if(property == PROP_FLOW_CONTROL_ENABLED)
			{
				// Without force, a property nobody has read yet stays unloaded, so refreshing an
				// untouched element reads no XML for it.
				if(this.flowControlEnabled != null || force)
				{
					// The previous Value is kept so that an equal result can reuse it and so that
					// listeners can be skipped.
					Value<Boolean> oldValue = this.flowControlEnabled;
					if(flowControlEnabledBinding == null)
					{
						flowControlEnabledBinding = new OverrideValuePropertyCustomBinding();
			            flowControlEnabledBinding.init(this, PROP_FLOW_CONTROL_ENABLED, PROP_FLOW_CONTROL_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					// Reads the text currently stored in XML through the binding.
					String val = flowControlEnabledBinding.read();
					// encodeKeywords turns the stored text back into keyword form, mirroring the
					// decodeKeywords call in the setter.
					flowControlEnabled = new Value<Boolean>(this, PROP_FLOW_CONTROL_ENABLED, PROP_FLOW_CONTROL_ENABLED.encodeKeywords(val));
					flowControlEnabled.init();
					// The enabled status is re-evaluated on every load, and a change in it alone
					// is enough to notify listeners.
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FLOW_CONTROL_ENABLED);
					// The first load, when there is no previous Value, never notifies listeners.
					if(oldValue != null)
					{
					  // Reusing the old instance when the new Value equals it keeps the object
					  // identity stable, so the identity test below means "content changed". For
					  // example, if the old text was "3" and "3" is read again, the old object
					  // stays and listeners are called only if the enabled status changed.
					  if(flowControlEnabled.equals(oldValue))
					    flowControlEnabled = oldValue;
					  if(flowControlEnabled != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_FLOW_CONTROL_ENABLED);
					}
				}
			}
			else if(property == PROP_FLOW_CONTROL_MAXIMUM_PACKETS)
			{
				if(this.flowControlMaximumPackets != null || force)
				{
					Value<Integer> oldValue = this.flowControlMaximumPackets;
					if(flowControlMaximumPacketsBinding == null)
					{
						flowControlMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			            flowControlMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = flowControlMaximumPacketsBinding.read();
					flowControlMaximumPackets = new Value<Integer>(this, PROP_FLOW_CONTROL_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_MAXIMUM_PACKETS.encodeKeywords(val));
					flowControlMaximumPackets.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FLOW_CONTROL_MAXIMUM_PACKETS);
					if(oldValue != null)
					{
					  if(flowControlMaximumPackets.equals(oldValue))
					    flowControlMaximumPackets = oldValue;
					  if(flowControlMaximumPackets != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_FLOW_CONTROL_MAXIMUM_PACKETS);
					}
				}
			}
			else if(property == PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS)
			{
				if(this.flowControlOutstandingMaximumPackets != null || force)
				{
					Value<Integer> oldValue = this.flowControlOutstandingMaximumPackets;
					if(flowControlOutstandingMaximumPacketsBinding == null)
					{
						flowControlOutstandingMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			            flowControlOutstandingMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = flowControlOutstandingMaximumPacketsBinding.read();
					flowControlOutstandingMaximumPackets = new Value<Integer>(this, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS.encodeKeywords(val));
					flowControlOutstandingMaximumPackets.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS);
					if(oldValue != null)
					{
					  if(flowControlOutstandingMaximumPackets.equals(oldValue))
					    flowControlOutstandingMaximumPackets = oldValue;
					  if(flowControlOutstandingMaximumPackets != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS);
					}
				}
			}
			else if(property == PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS)
			{
				if(this.flowControlOutstandingMinimumPackets != null || force)
				{
					Value<Integer> oldValue = this.flowControlOutstandingMinimumPackets;
					if(flowControlOutstandingMinimumPacketsBinding == null)
					{
						flowControlOutstandingMinimumPacketsBinding = new OverrideValuePropertyCustomBinding();
			            flowControlOutstandingMinimumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = flowControlOutstandingMinimumPacketsBinding.read();
					flowControlOutstandingMinimumPackets = new Value<Integer>(this, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS.encodeKeywords(val));
					flowControlOutstandingMinimumPackets.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS);
					if(oldValue != null)
					{
					  if(flowControlOutstandingMinimumPackets.equals(oldValue))
					    flowControlOutstandingMinimumPackets = oldValue;
					  if(flowControlOutstandingMinimumPackets != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS);
					}
				}
			}
			else if(property == PROP_HEARTBEAT)
			{
				if(this.heartbeat != null || force)
				{
					Value<Integer> oldValue = this.heartbeat;
					if(heartbeatBinding == null)
					{
						heartbeatBinding = new OverrideValuePropertyCustomBinding();
			            heartbeatBinding.init(this, PROP_HEARTBEAT, PROP_HEARTBEAT.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = heartbeatBinding.read();
					heartbeat = new Value<Integer>(this, PROP_HEARTBEAT, PROP_HEARTBEAT.encodeKeywords(val));
					heartbeat.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_HEARTBEAT);
					if(oldValue != null)
					{
					  if(heartbeat.equals(oldValue))
					    heartbeat = oldValue;
					  if(heartbeat != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_HEARTBEAT);
					}
				}
			}
			else if(property == PROP_PACKET_BUNDLING_AGGRESSION_FACTOR)
			{
				if(this.packetBundlingAggressionFactor != null || force)
				{
					Value<Double> oldValue = this.packetBundlingAggressionFactor;
					if(packetBundlingAggressionFactorBinding == null)
					{
						packetBundlingAggressionFactorBinding = new OverrideValuePropertyCustomBinding();
			            packetBundlingAggressionFactorBinding.init(this, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = packetBundlingAggressionFactorBinding.read();
					packetBundlingAggressionFactor = new Value<Double>(this, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR.encodeKeywords(val));
					packetBundlingAggressionFactor.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR);
					if(oldValue != null)
					{
					  if(packetBundlingAggressionFactor.equals(oldValue))
					    packetBundlingAggressionFactor = oldValue;
					  if(packetBundlingAggressionFactor != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_PACKET_BUNDLING_AGGRESSION_FACTOR);
					}
				}
			}
			else if(property == PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME)
			{
				// Deferral time branch. It uses the number-with-unit binding but otherwise follows
				// the same load, compare and notify steps.
				if(this.packetBundlingMaximumDeferralTime != null || force)
				{
					Value<BigDecimal> oldValue = this.packetBundlingMaximumDeferralTime;
					if(packetBundlingMaximumDeferralTimeBinding == null)
					{
						packetBundlingMaximumDeferralTimeBinding = new NumberWithUnitPropertyCustomBinding();
			            packetBundlingMaximumDeferralTimeBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = packetBundlingMaximumDeferralTimeBinding.read();
					packetBundlingMaximumDeferralTime = new Value<BigDecimal>(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME.encodeKeywords(val));
					packetBundlingMaximumDeferralTime.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME);
					if(oldValue != null)
					{
					  if(packetBundlingMaximumDeferralTime.equals(oldValue))
					    packetBundlingMaximumDeferralTime = oldValue;
					  if(packetBundlingMaximumDeferralTime != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME);
					}
				}
			}
			else if(property == PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT)
			{
				// Unit branch. It is refreshed independently, so a change to the number alone does
				// not notify the unit's listeners.
				if(this.packetBundlingMaximumDeferralTimeUnit != null || force)
				{
					Value<AllRefreshUnit> oldValue = this.packetBundlingMaximumDeferralTimeUnit;
					if(packetBundlingMaximumDeferralTimeUnitBinding == null)
					{
						packetBundlingMaximumDeferralTimeUnitBinding = new NumberWithUnitPropertyCustomBinding();
			            packetBundlingMaximumDeferralTimeUnitBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = packetBundlingMaximumDeferralTimeUnitBinding.read();
					packetBundlingMaximumDeferralTimeUnit = new Value<AllRefreshUnit>(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT.encodeKeywords(val));
					packetBundlingMaximumDeferralTimeUnit.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT);
					if(oldValue != null)
					{
					  if(packetBundlingMaximumDeferralTimeUnit.equals(oldValue))
					    packetBundlingMaximumDeferralTimeUnit = oldValue;
					  if(packetBundlingMaximumDeferralTimeUnit != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT);
					}
				}
			}
			else if(property == PROP_RESEND)
			{
				if(this.resend != null || force)
				{
					Value<Integer> oldValue = this.resend;
					if(resendBinding == null)
					{
						resendBinding = new OverrideValuePropertyCustomBinding();
			            resendBinding.init(this, PROP_RESEND, PROP_RESEND.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = resendBinding.read();
					resend = new Value<Integer>(this, PROP_RESEND, PROP_RESEND.encodeKeywords(val));
					resend.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_RESEND);
					if(oldValue != null)
					{
					  if(resend.equals(oldValue))
					    resend = oldValue;
					  if(resend != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_RESEND);
					}
				}
			}
			else if(property == PROP_TIMEOUT)
			{
				// Last handled property. Any property that matched no branch leaves every field
				// untouched.
				if(this.timeout != null || force)
				{
					Value<Integer> oldValue = this.timeout;
					if(timeoutBinding == null)
					{
						timeoutBinding = new OverrideValuePropertyCustomBinding();
			            timeoutBinding.init(this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					String val = timeoutBinding.read();
					timeout = new Value<Integer>(this, PROP_TIMEOUT, PROP_TIMEOUT.encodeKeywords(val));
					timeout.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TIMEOUT);
					if(oldValue != null)
					{
					  if(timeout.equals(oldValue))
					    timeout = oldValue;
					  if(timeout != oldValue || propertyEnabledStatusChanged)
					    notifyPropertyChangeListeners(PROP_TIMEOUT);
					}
				}
			}
		}
	}
	
	/**
	 * Finds this element's XML by asking the parent for its element and then for that element's
	 * "packet-delivery" child.
	 */
	@Override
	public XmlElement getXmlElement(boolean createIfNecessary)
	{
		synchronized(model)
		{
			// The parent must implement IModelElementForXml, or this cast throws.
			// createIfNecessary is passed through, so a lookup without creation does not create
			// the parent's element either.
			XmlElement root = ((IModelElementForXml)getParent()).getXmlElement(createIfNecessary);
			// If the parent has no element and creation was not requested, null is returned
			// without looking for a child. For example, getXmlElement(false) on a document lacking
			// the parent's element yields null.
			if(root != null)
			  root = root.getChildElement("packet-delivery", createIfNecessary);
			return root;
		}
	}
	
	/**
	 * Exposes the XML node behind one property by delegating to that property's binding, which is
	 * created first if needed.
	 */
	@Override
	public XmlNode getXmlNode(ModelProperty property)
	{
		synchronized(model)
		{
			// Refines the property the same way refreshProperty does, so the identity checks
			// match.
			property = property.refine(this);
			if(property == PROP_FLOW_CONTROL_ENABLED)
			{
				if(flowControlEnabledBinding == null)
				{
					flowControlEnabledBinding = new OverrideValuePropertyCustomBinding();
			        flowControlEnabledBinding.init(this, PROP_FLOW_CONTROL_ENABLED, PROP_FLOW_CONTROL_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				// The binding alone determines which node is returned.
				return flowControlEnabledBinding.getXmlNode();
			}
			else if(property == PROP_FLOW_CONTROL_MAXIMUM_PACKETS)
			{
				if(flowControlMaximumPacketsBinding == null)
				{
					flowControlMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return flowControlMaximumPacketsBinding.getXmlNode();
			}
			else if(property == PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS)
			{
				if(flowControlOutstandingMaximumPacketsBinding == null)
				{
					flowControlOutstandingMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlOutstandingMaximumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return flowControlOutstandingMaximumPacketsBinding.getXmlNode();
			}
			else if(property == PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS)
			{
				if(flowControlOutstandingMinimumPacketsBinding == null)
				{
					flowControlOutstandingMinimumPacketsBinding = new OverrideValuePropertyCustomBinding();
			        flowControlOutstandingMinimumPacketsBinding.init(this, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS, PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return flowControlOutstandingMinimumPacketsBinding.getXmlNode();
			}
			else if(property == PROP_HEARTBEAT)
			{
				if(heartbeatBinding == null)
				{
					heartbeatBinding = new OverrideValuePropertyCustomBinding();
			        heartbeatBinding.init(this, PROP_HEARTBEAT, PROP_HEARTBEAT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return heartbeatBinding.getXmlNode();
			}
			else if(property == PROP_PACKET_BUNDLING_AGGRESSION_FACTOR)
			{
				if(packetBundlingAggressionFactorBinding == null)
				{
					packetBundlingAggressionFactorBinding = new OverrideValuePropertyCustomBinding();
			        packetBundlingAggressionFactorBinding.init(this, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR, PROP_PACKET_BUNDLING_AGGRESSION_FACTOR.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return packetBundlingAggressionFactorBinding.getXmlNode();
			}
			else if(property == PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME)
			{
				if(packetBundlingMaximumDeferralTimeBinding == null)
				{
					packetBundlingMaximumDeferralTimeBinding = new NumberWithUnitPropertyCustomBinding();
			        packetBundlingMaximumDeferralTimeBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				// The deferral time node comes from its number-with-unit binding.
				return packetBundlingMaximumDeferralTimeBinding.getXmlNode();
			}
			else if(property == PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT)
			{
				if(packetBundlingMaximumDeferralTimeUnitBinding == null)
				{
					packetBundlingMaximumDeferralTimeUnitBinding = new NumberWithUnitPropertyCustomBinding();
			        packetBundlingMaximumDeferralTimeUnitBinding.init(this, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT, PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return packetBundlingMaximumDeferralTimeUnitBinding.getXmlNode();
			}
			else if(property == PROP_RESEND)
			{
				if(resendBinding == null)
				{
					resendBinding = new OverrideValuePropertyCustomBinding();
			        resendBinding.init(this, PROP_RESEND, PROP_RESEND.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return resendBinding.getXmlNode();
			}
			else if(property == PROP_TIMEOUT)
			{
				// Timeout is the last bound property. Any other property falls to the final else,
				// which returns null.
				if(timeoutBinding == null)
				{
					timeoutBinding = new OverrideValuePropertyCustomBinding();
			        timeoutBinding.init(this, PROP_TIMEOUT, PROP_TIMEOUT.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return timeoutBinding.getXmlNode();
			}
			else
			  return null;
		}
	}
}
