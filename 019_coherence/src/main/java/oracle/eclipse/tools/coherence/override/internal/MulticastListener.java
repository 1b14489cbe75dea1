/*
 * Maps a multicast-listener XML element to eight typed model properties. One string and seven
 * integers are each read and written through a custom binding object. Each getter lazily builds a
 * cached Value by requesting a synchronous refresh. Each String setter normalizes its input,
 * compares it with the freshly refreshed text, and writes through the binding only when the text
 * differs. Each Integer setter encodes its number to text and hands off to the String setter.
 * refreshProperty rebuilds a cached Value from the binding and notifies listeners when an existing
 * Value changed. Nearly all of this runs under a lock on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMulticastListener;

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
 * Per property, the class holds a cached Value and a binding that is created on first use. The
 * getter, setter, refreshProperty and getXmlNode all share that pair, and any of the last three
 * may be the one to create the binding.
 */
public final class MulticastListener extends ModelElementForXml
implements IMulticastListener {
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getAddress()
   */
  public Value<String> getAddress() {
    // Locks the shared model rather than this element, so cache reads and refreshes are serialized
    // with every other holder of that same model lock.
    synchronized(this.model) {
      // A null cache means nothing has been built yet. A synchronous refresh is requested here,
      // and refreshProperty with sync true builds the Value without firing a change event, because
      // there is no previous Value to compare against.
      if(this.address == null) {
        this.refresh(PROP_ADDRESS, true);
      }
      return this.address;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setAddress(java.lang.String)
   */
  public void setAddress(final String value) {
    synchronized(this.model) {
      String v;
      // Only the exact empty string becomes null, so "" clears the property. A string of spaces
      // such as " " is kept as is, because nothing is trimmed.
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      // Keywords are decoded here and encoded again in refreshProperty when the stored text is
      // wrapped back into a Value.
      v = PROP_ADDRESS.decodeKeywords(v);
      // Refreshing first guarantees that address is non-null before getText is called on it. It
      // also makes the comparison use what the binding currently holds rather than a stale cache.
      this.refresh(PROP_ADDRESS, true);
      // When the new text equals the current text, nothing is validated, written or notified, so
      // repeating a set is a no-op.
      if(!equal(this.address.getText(false), v)) {
        // Runs before the binding is built or written. If it throws, neither the XML nor the cache
        // is touched.
        this.validateEdit();
        // The property must carry a ValuePropertyCustomBinding annotation, because its params are
        // passed to init. If the annotation is missing, getAnnotation returns null and this line
        // fails.
        if(this.addressBinding == null) {
          this.addressBinding = new OverrideValuePropertyCustomBinding();
          this.addressBinding.init(this, 
            PROP_ADDRESS, 
            PROP_ADDRESS.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.addressBinding.write(v);
        // The refresh is non-synchronous, but address is already non-null, so refreshProperty
        // still rereads the binding. It replaces the Value when the text changed and notifies
        // listeners.
        this.refresh(PROP_ADDRESS, false);
      }
    }
  }
  
  /**
   * Null until the first get, set or synchronous refresh. After that it always holds the last
   * Value built from the binding.
   */
  private Value<String> address;
  /**
   * Built on first use by whichever of the setter, refreshProperty or getXmlNode reaches it first.
   * All of them initialize it the same way.
   */
  private OverrideValuePropertyCustomBinding addressBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getInterfaceValue()
   */
  public Value<String> getInterfaceValue() {
    // Same lazy build as getAddress, guarded by the same model lock.
    synchronized(this.model) {
      if(this.interfaceValue == null) {
        this.refresh(PROP_INTERFACE_VALUE, true);
      }
      return this.interfaceValue;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setInterfaceValue(java.lang.String)
   */
  public void setInterfaceValue(final String value) {
    synchronized(this.model) {
      String v;
      // Same normalization as setAddress: only "" turns into null, which clears the value.
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_INTERFACE_VALUE.decodeKeywords(v);
      // This refresh must come before the comparison below, since interfaceValue may still be null
      // until it runs.
      this.refresh(PROP_INTERFACE_VALUE, true);
      // An unchanged value skips validation and writing entirely.
      if(!equal(this.interfaceValue.getText(false), v)) {
        this.validateEdit();
        if(this.interfaceValueBinding == null) {
          this.interfaceValueBinding = new OverrideValuePropertyCustomBinding();
          this.interfaceValueBinding.init(this, 
            PROP_INTERFACE_VALUE, 
            PROP_INTERFACE_VALUE.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.interfaceValueBinding.write(v);
        // Rereads the value just written so that listeners see the change.
        this.refresh(PROP_INTERFACE_VALUE, false);
      }
    }
  }
  
  private Value<String> interfaceValue;
  private OverrideValuePropertyCustomBinding interfaceValueBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getJoinTimeoutMilliseconds()
   */
  public Value<Integer> getJoinTimeoutMilliseconds() {
    // Lazily builds the integer-typed Value on first access.
    synchronized(this.model) {
      if(this.joinTimeoutMilliseconds == null) {
        this.refresh(PROP_JOIN_TIMEOUT_MILLISECONDS, true);
      }
      return this.joinTimeoutMilliseconds;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setJoinTimeoutMilliseconds(java.lang.String)
   */
  public void setJoinTimeoutMilliseconds(final String value) {
    synchronized(this.model) {
      String v;
      // Textual input is kept as given, even if it does not parse as an integer. Its parsed form
      // lives in the Value built by refreshProperty.
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_JOIN_TIMEOUT_MILLISECONDS.decodeKeywords(v);
      this.refresh(PROP_JOIN_TIMEOUT_MILLISECONDS, true);
      // Both sides are compared as text, so "30" and "030" count as different and the second one
      // is written.
      if(!equal(this.joinTimeoutMilliseconds.getText(false), v)) {
        this.validateEdit();
        if(this.joinTimeoutMillisecondsBinding == null) {
          this.joinTimeoutMillisecondsBinding = new OverrideValuePropertyCustomBinding();
          this.joinTimeoutMillisecondsBinding.init(this, 
            PROP_JOIN_TIMEOUT_MILLISECONDS, 
            PROP_JOIN_TIMEOUT_MILLISECONDS.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.joinTimeoutMillisecondsBinding.write(v);
        this.refresh(PROP_JOIN_TIMEOUT_MILLISECONDS, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setJoinTimeoutMilliseconds(java.lang.Integer)
	 */
	public void setJoinTimeoutMilliseconds(final Integer value) {
		// Takes no lock itself, because the String overload it calls locks the model. A null
		// Integer becomes null text and so clears the property, exactly as passing "" to the
		// String overload would.
		String v;
		if (value != null) {
			// The text for the number comes from the element's ValueSerializationService for this
			// property, so it matches how the property's values are serialized elsewhere.
			v = this.service(ValueSerializationService.class).encode(PROP_JOIN_TIMEOUT_MILLISECONDS, value);
		} else {
			v = null;
		}
		// All validation, comparison and writing happen in the String overload.
		setJoinTimeoutMilliseconds(v);
	}
  
  private Value<Integer> joinTimeoutMilliseconds;
  private OverrideValuePropertyCustomBinding joinTimeoutMillisecondsBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getMaximumPackets()
   */
  public Value<Integer> getMaximumPackets() {
    // On first access, builds the cached Value through a synchronous refresh.
    synchronized(this.model) {
      if(this.maximumPackets == null) {
        this.refresh(PROP_MAXIMUM_PACKETS, true);
      }
      return this.maximumPackets;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setMaximumPackets(java.lang.String)
   */
  public void setMaximumPackets(final String value) {
    synchronized(this.model) {
      String v;
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_MAXIMUM_PACKETS.decodeKeywords(v);
      this.refresh(PROP_MAXIMUM_PACKETS, true);
      // Compares the refreshed text with the decoded input. Writing happens only when they differ.
      if(!equal(this.maximumPackets.getText(false), v)) {
        this.validateEdit();
        if(this.maximumPacketsBinding == null) {
          this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
          this.maximumPacketsBinding.init(this, 
            PROP_MAXIMUM_PACKETS, 
            PROP_MAXIMUM_PACKETS.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.maximumPacketsBinding.write(v);
        this.refresh(PROP_MAXIMUM_PACKETS, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setMaximumPackets(java.lang.Integer)
	 */
	public void setMaximumPackets(final Integer value) {
		// A null Integer is passed through as null text, which clears the property.
		String v;
		if (value != null) {
			v = this.service(ValueSerializationService.class).encode(PROP_MAXIMUM_PACKETS, value);
		} else {
			v = null;
		}
		setMaximumPackets(v);
	}
  
  private Value<Integer> maximumPackets;
  private OverrideValuePropertyCustomBinding maximumPacketsBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getMulticastThresholdPercent()
   */
  public Value<Integer> getMulticastThresholdPercent() {
    // The getter returns the same cached instance until refreshProperty replaces it.
    synchronized(this.model) {
      if(this.multicastThresholdPercent == null) {
        this.refresh(PROP_MULTICAST_THRESHOLD_PERCENT, true);
      }
      return this.multicastThresholdPercent;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setMulticastThresholdPercent(java.lang.String)
   */
  public void setMulticastThresholdPercent(final String value) {
    synchronized(this.model) {
      String v;
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_MULTICAST_THRESHOLD_PERCENT.decodeKeywords(v);
      this.refresh(PROP_MULTICAST_THRESHOLD_PERCENT, true);
      // Skips the edit when the percentage text is unchanged.
      if(!equal(this.multicastThresholdPercent.getText(false), v)) {
        this.validateEdit();
        if(this.multicastThresholdPercentBinding == null) {
          this.multicastThresholdPercentBinding = new OverrideValuePropertyCustomBinding();
          this.multicastThresholdPercentBinding.init(this, 
            PROP_MULTICAST_THRESHOLD_PERCENT, 
            PROP_MULTICAST_THRESHOLD_PERCENT.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.multicastThresholdPercentBinding.write(v);
        this.refresh(PROP_MULTICAST_THRESHOLD_PERCENT, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setMulticastThresholdPercent(java.lang.Integer)
	 */
	public void setMulticastThresholdPercent(final Integer value) {
		// Not synchronized itself. The String overload it calls takes the model lock.
		String v;
		if (value != null) {
			v = this.service(ValueSerializationService.class).encode(PROP_MULTICAST_THRESHOLD_PERCENT, value);
		} else {
			v = null;
		}
		setMulticastThresholdPercent(v);
	}
  
  private Value<Integer> multicastThresholdPercent;
  private OverrideValuePropertyCustomBinding multicastThresholdPercentBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getPort()
   */
  public Value<Integer> getPort() {
    // Lazily builds the port Value on first access.
    synchronized(this.model) {
      if(this.port == null) {
        this.refresh(PROP_PORT, true);
      }
      return this.port;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setPort(java.lang.String)
   */
  public void setPort(final String value) {
    synchronized(this.model) {
      String v;
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_PORT.decodeKeywords(v);
      this.refresh(PROP_PORT, true);
      // For example, if the stored text is "8088" and the input is "8088", nothing is written. If
      // the input is "8089", validateEdit runs and then the binding writes it.
      if(!equal(this.port.getText(false), v)) {
        this.validateEdit();
        if(this.portBinding == null) {
          this.portBinding = new OverrideValuePropertyCustomBinding();
          this.portBinding.init(this, 
            PROP_PORT, 
            PROP_PORT.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.portBinding.write(v);
        this.refresh(PROP_PORT, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setPort(java.lang.Integer)
	 */
	public void setPort(final Integer value) {
		// Encodes the port number through the serialization service, then reuses the String path.
		String v;
		if (value != null) {
			v = this.service(ValueSerializationService.class).encode(PROP_PORT, value);
		} else {
			v = null;
		}
		setPort(v);
	}
  
  private Value<Integer> port;
  private OverrideValuePropertyCustomBinding portBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getPriority()
   */
  public Value<Integer> getPriority() {
    // Lazily builds the priority Value on first access.
    synchronized(this.model) {
      if(this.priority == null) {
        this.refresh(PROP_PRIORITY, true);
      }
      return this.priority;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setPriority(java.lang.String)
   */
  public void setPriority(final String value) {
    synchronized(this.model) {
      String v;
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_PRIORITY.decodeKeywords(v);
      this.refresh(PROP_PRIORITY, true);
      // Writes only when the decoded text differs from the current binding text.
      if(!equal(this.priority.getText(false), v)) {
        this.validateEdit();
        if(this.priorityBinding == null) {
          this.priorityBinding = new OverrideValuePropertyCustomBinding();
          this.priorityBinding.init(this, 
            PROP_PRIORITY, 
            PROP_PRIORITY.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.priorityBinding.write(v);
        this.refresh(PROP_PRIORITY, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setPriority(java.lang.Integer)
	 */
	public void setPriority(final Integer value) {
		// A null Integer clears the property, just as "" does in the String overload.
		String v;
		if (value != null) {
			v = this.service(ValueSerializationService.class).encode(PROP_PRIORITY, value);
		} else {
			v = null;
		}
		setPriority(v);
	}
  
  private Value<Integer> priority;
  private OverrideValuePropertyCustomBinding priorityBinding;

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#getTimeToLive()
   */
  public Value<Integer> getTimeToLive() {
    // Lazily builds the time-to-live Value on first access.
    synchronized(this.model) {
      if(this.timeToLive == null) {
        this.refresh(PROP_TIME_TO_LIVE, true);
      }
      return this.timeToLive;
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setTimeToLive(java.lang.String)
   */
  public void setTimeToLive(final String value) {
    synchronized(this.model) {
      String v;
      if(value == null || ! value.equals("")) {
        v = value;
      } else {
        v = null;
      }
      v = PROP_TIME_TO_LIVE.decodeKeywords(v);
      this.refresh(PROP_TIME_TO_LIVE, true);
      // Unchanged text means no validation, no write and no event.
      if(!equal(this.timeToLive.getText(false), v)) {
        this.validateEdit();
        if(this.timeToLiveBinding == null) {
          this.timeToLiveBinding = new OverrideValuePropertyCustomBinding();
          this.timeToLiveBinding.init(this, 
            PROP_TIME_TO_LIVE, 
            PROP_TIME_TO_LIVE.getAnnotation(
            ValuePropertyCustomBinding.class).params());
        }
        this.timeToLiveBinding.write(v);
        this.refresh(PROP_TIME_TO_LIVE, false);
      }
    }
  }
  
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.coherence.override.IMulticastListener#setTimeToLive(java.lang.Integer)
	 */
	public void setTimeToLive(final Integer value) {
		// Serializes the number, then uses the String overload for the actual edit.
		String v;
		if (value != null) {
			v = this.service(ValueSerializationService.class).encode(PROP_TIME_TO_LIVE, value);
		} else {
			v = null;
		}
		setTimeToLive(v);
	}
  
  private Value<Integer> timeToLive;
  private OverrideValuePropertyCustomBinding timeToLiveBinding;

  /**
   * Passes null as the last argument to the superclass. XML is located through the parent instead,
   * via getXmlElement.
   */
  public MulticastListener(final IModelParticle parent, final ModelProperty property) {
    super(TYPE, parent, property, null);
  }

  /**
   * Called with sync true by getters and setters before a comparison, and with sync false after a
   * write. The branches compare properties by identity (==), so p is refined against this element
   * first.
   */
  protected void refreshProperty(ModelProperty p, final boolean sync) {
    synchronized(this.model) {
      p = p.refine(this);
      if(p == PROP_ADDRESS) {
        // When nothing is cached and the refresh is not synchronous, there is no Value to update
        // or listener to inform. The Value will be built on the next get instead.
        if(this.address != null || sync) {
          boolean fireEvent = false;
          final Value<String> oldValue = this.address;
          if(this.addressBinding == null) {
            this.addressBinding = new OverrideValuePropertyCustomBinding();
            this.addressBinding.init(this, PROP_ADDRESS, (
                PROP_ADDRESS.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          // The binding's raw text is the source of truth. It is keyword-encoded and wrapped in a
          // fresh Value, and init is called before the Value is compared.
          final String val = this.addressBinding.read();
          this.address = new Value(this, PROP_ADDRESS, PROP_ADDRESS.encodeKeywords(val));
          this.address.init();
          // The result of this call decides whether to notify when the value itself turns out to
          // be unchanged.
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_ADDRESS);
          
          // A null oldValue means this is the first build, so no event is fired.
          if(oldValue != null) {
            // An equal new Value is dropped in favour of the old instance, which keeps identity
            // stable for anyone holding it. The identity test below then only detects a real
            // change.
            if(this.address.equals(oldValue)) {
              this.address = oldValue;
            }
            if(this.address != oldValue) {
              fireEvent = true;
            } else {
              // The value is unchanged, so an event fires only if the enablement refresh reported
              // one.
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_ADDRESS);
            }
          }
        }
      } else if(p == PROP_INTERFACE_VALUE) {
        // Skipped unless a Value already exists or a synchronous refresh was requested.
        if(this.interfaceValue != null || sync) {
          boolean fireEvent = false;
          final Value<String> oldValue = this.interfaceValue;
          if(this.interfaceValueBinding == null) {
            this.interfaceValueBinding = new OverrideValuePropertyCustomBinding();
            this.interfaceValueBinding.init(this, PROP_INTERFACE_VALUE, (
                PROP_INTERFACE_VALUE.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          final String val = this.interfaceValueBinding.read();
          this.interfaceValue = new Value(this, PROP_INTERFACE_VALUE, PROP_INTERFACE_VALUE.encodeKeywords(val));
          this.interfaceValue.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_INTERFACE_VALUE);
          
          if(oldValue != null) {
            // Keeps the old instance when the reread value is equal to it.
            if(this.interfaceValue.equals(oldValue)) {
              this.interfaceValue = oldValue;
            }
            if(this.interfaceValue != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_INTERFACE_VALUE);
            }
          }
        }
      } else if(p == PROP_JOIN_TIMEOUT_MILLISECONDS) {
        // Same lazy condition as the other branches. A non-synchronous refresh of an unbuilt value
        // does nothing.
        if(this.joinTimeoutMilliseconds != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.joinTimeoutMilliseconds;
          if(this.joinTimeoutMillisecondsBinding == null) {
            this.joinTimeoutMillisecondsBinding = new OverrideValuePropertyCustomBinding();
            this.joinTimeoutMillisecondsBinding.init(this, PROP_JOIN_TIMEOUT_MILLISECONDS,
                PROP_JOIN_TIMEOUT_MILLISECONDS.getAnnotation(
                ValuePropertyCustomBinding.class).params());
          }
          // Reads the raw text. An integer Value is built from it whether or not the text parses
          // as an integer.
          final String val = this.joinTimeoutMillisecondsBinding.read();
          this.joinTimeoutMilliseconds = new Value(this, PROP_JOIN_TIMEOUT_MILLISECONDS
              , PROP_JOIN_TIMEOUT_MILLISECONDS.encodeKeywords(val));
          this.joinTimeoutMilliseconds.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_JOIN_TIMEOUT_MILLISECONDS);
          
          if(oldValue != null) {
            // Keeps the old instance when the new Value is equal, so the identity check below sees
            // no change.
            if(this.joinTimeoutMilliseconds.equals(oldValue)) {
              this.joinTimeoutMilliseconds = oldValue;
            }
            if(this.joinTimeoutMilliseconds != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_JOIN_TIMEOUT_MILLISECONDS);
            }
          }
        }
      } else if(p == PROP_MAXIMUM_PACKETS) {
        if(this.maximumPackets != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.maximumPackets;
          if(this.maximumPacketsBinding == null) {
            this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
            this.maximumPacketsBinding.init(this, PROP_MAXIMUM_PACKETS, (
                PROP_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          // Rereads the binding text and wraps it in a fresh Value.
          final String val = this.maximumPacketsBinding.read();
          this.maximumPackets = new Value(this, PROP_MAXIMUM_PACKETS, PROP_MAXIMUM_PACKETS.encodeKeywords(val));
          this.maximumPackets.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_MAXIMUM_PACKETS);
          
          if(oldValue != null) {
            // Keeps the old instance when the reread value is equal to it.
            if(this.maximumPackets.equals(oldValue)) {
              this.maximumPackets = oldValue;
            }
            if(this.maximumPackets != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_MAXIMUM_PACKETS);
            }
          }
        }
      } else if(p == PROP_MULTICAST_THRESHOLD_PERCENT) {
        if(this.multicastThresholdPercent != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.multicastThresholdPercent;
          if(this.multicastThresholdPercentBinding == null) {
            this.multicastThresholdPercentBinding = new OverrideValuePropertyCustomBinding();
            this.multicastThresholdPercentBinding.init(this, PROP_MULTICAST_THRESHOLD_PERCENT,
                PROP_MULTICAST_THRESHOLD_PERCENT.getAnnotation(
                ValuePropertyCustomBinding.class).params());
          }
          final String val = this.multicastThresholdPercentBinding.read();
          this.multicastThresholdPercent = new Value(this, PROP_MULTICAST_THRESHOLD_PERCENT
              , PROP_MULTICAST_THRESHOLD_PERCENT.encodeKeywords(val));
          this.multicastThresholdPercent.init();
          // Its result only matters when the value itself is unchanged.
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_MULTICAST_THRESHOLD_PERCENT);
          
          if(oldValue != null) {
            if(this.multicastThresholdPercent.equals(oldValue)) {
              this.multicastThresholdPercent = oldValue;
            }
            if(this.multicastThresholdPercent != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_MULTICAST_THRESHOLD_PERCENT);
            }
          }
        }
      } else if(p == PROP_PORT) {
        // Skipped when the port was never built and the caller did not force a synchronous
        // refresh.
        if(this.port != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.port;
          if(this.portBinding == null) {
            this.portBinding = new OverrideValuePropertyCustomBinding();
            this.portBinding.init(this, PROP_PORT, (
                PROP_PORT.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          final String val = this.portBinding.read();
          this.port = new Value(this, PROP_PORT, PROP_PORT.encodeKeywords(val));
          this.port.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_PORT);
          
          if(oldValue != null) {
            // Worked case: if the old Value holds 8088 and the binding now reads 8088, the old
            // instance is kept and fireEvent takes the enablement result. If it reads 8089, the
            // new Value stays and listeners are notified.
            if(this.port.equals(oldValue)) {
              this.port = oldValue;
            }
            if(this.port != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_PORT);
            }
          }
        }
      } else if(p == PROP_PRIORITY) {
        // Runs only for a built priority Value or a synchronous refresh.
        if(this.priority != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.priority;
          if(this.priorityBinding == null) {
            this.priorityBinding = new OverrideValuePropertyCustomBinding();
            this.priorityBinding.init(this, PROP_PRIORITY, (
                PROP_PRIORITY.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          final String val = this.priorityBinding.read();
          this.priority = new Value(this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords(val));
          this.priority.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_PRIORITY);
          
          if(oldValue != null) {
            // Keeps the old instance when the new Value is equal to it.
            if(this.priority.equals(oldValue)) {
              this.priority = oldValue;
            }
            if(this.priority != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              this.notifyPropertyChangeListeners(PROP_PRIORITY);
            }
          }
        }
      } else if(p == PROP_TIME_TO_LIVE) {
        // Runs only for a built time-to-live Value or a synchronous refresh.
        if(this.timeToLive != null || sync) {
          boolean fireEvent = false;
          final Value<Integer> oldValue = this.timeToLive;
          if(this.timeToLiveBinding == null) {
            this.timeToLiveBinding = new OverrideValuePropertyCustomBinding();
            this.timeToLiveBinding.init(this, PROP_TIME_TO_LIVE, (
                PROP_TIME_TO_LIVE.getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          final String val = this.timeToLiveBinding.read();
          this.timeToLive = new Value(this, PROP_TIME_TO_LIVE, PROP_TIME_TO_LIVE.encodeKeywords(val));
          this.timeToLive.init();
          boolean enablement = this.refreshPropertyEnabledStatus(PROP_TIME_TO_LIVE);
          
          // The first build stays silent because there is no earlier Value to differ from.
          if(oldValue != null) {
            if(this.timeToLive.equals(oldValue)) {
              this.timeToLive = oldValue;
            }
            if(this.timeToLive != oldValue) {
              fireEvent = true;
            } else {
              fireEvent = enablement;
            }
            if(fireEvent) {
              // Notifies only for time to live. The other properties are refreshed through their
              // own calls.
              this.notifyPropertyChangeListeners(PROP_TIME_TO_LIVE);
            }
          }
        }
      }
    }
  }
  
  /**
   * The parent must implement IModelElementForXml. The create flag is passed up so that creating
   * this element also creates the parent's element.
   */
  @Override
  public XmlElement getXmlElement(final boolean create) {
    synchronized(this.model) {
      XmlElement xml = ((IModelElementForXml)this.getParent()).getXmlElement(create);
      // If the parent has no element, for example when create is false and it is absent, null is
      // returned without looking up the child.
      if(null != xml) {
        // The child is looked up by the element name "multicast-listener". With create false it
        // may be absent, in which case the result is presumably null.
        xml = xml.getChildElement("multicast-listener", create);
      }
      return xml;
    }
  }
  
  public XmlNode getXmlNode(ModelProperty property) {
    /* Returns the XML node backing the given property, obtained through the property's binding
     * (created on first use). Returns null for properties this element does not bind.
     */
    synchronized(this.model) {
      // Refined first so that the identity comparisons below match the constants.
      property = property.refine(this);
      
      // Each branch builds the binding the same way as the setters and refreshProperty do, so the
      // node comes from a binding initialized with the same annotation params.
      if(property == PROP_ADDRESS) {
        if(this.addressBinding == null) {
          this.addressBinding = new OverrideValuePropertyCustomBinding();
          this.addressBinding.init(this, PROP_ADDRESS, (
              PROP_ADDRESS.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.addressBinding.getXmlNode();
      } else if(property == PROP_INTERFACE_VALUE) {
        if(this.interfaceValueBinding == null) {
          this.interfaceValueBinding = new OverrideValuePropertyCustomBinding();
          this.interfaceValueBinding.init(this, PROP_INTERFACE_VALUE, (
              PROP_INTERFACE_VALUE.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.interfaceValueBinding.getXmlNode();
      } else if(property == PROP_JOIN_TIMEOUT_MILLISECONDS) {
        if(this.joinTimeoutMillisecondsBinding == null) {
          this.joinTimeoutMillisecondsBinding = new OverrideValuePropertyCustomBinding();
          this.joinTimeoutMillisecondsBinding.init(this, PROP_JOIN_TIMEOUT_MILLISECONDS, (
              PROP_JOIN_TIMEOUT_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.joinTimeoutMillisecondsBinding.getXmlNode();
      } else if(property == PROP_MAXIMUM_PACKETS) {
        if(this.maximumPacketsBinding == null) {
          this.maximumPacketsBinding = new OverrideValuePropertyCustomBinding();
          this.maximumPacketsBinding.init(this, PROP_MAXIMUM_PACKETS, (
              PROP_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.maximumPacketsBinding.getXmlNode();
      } else if(property == PROP_MULTICAST_THRESHOLD_PERCENT) {
        if(this.multicastThresholdPercentBinding == null) {
          this.multicastThresholdPercentBinding = new OverrideValuePropertyCustomBinding();
          this.multicastThresholdPercentBinding.init(this, PROP_MULTICAST_THRESHOLD_PERCENT, (
              PROP_MULTICAST_THRESHOLD_PERCENT.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.multicastThresholdPercentBinding.getXmlNode();
      } else if(property == PROP_PORT) {
        if(this.portBinding == null) {
          this.portBinding = new OverrideValuePropertyCustomBinding();
          this.portBinding.init(this, PROP_PORT, (
              PROP_PORT.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.portBinding.getXmlNode();
      } else if(property == PROP_PRIORITY) {
        if(this.priorityBinding == null) {
          this.priorityBinding = new OverrideValuePropertyCustomBinding();
          this.priorityBinding.init(this, PROP_PRIORITY, (
              PROP_PRIORITY.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.priorityBinding.getXmlNode();
      } else if(property == PROP_TIME_TO_LIVE) {
        if(this.timeToLiveBinding == null) {
          this.timeToLiveBinding = new OverrideValuePropertyCustomBinding();
          this.timeToLiveBinding.init(this, PROP_TIME_TO_LIVE, (
              PROP_TIME_TO_LIVE.getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        return this.timeToLiveBinding.getXmlNode();
      } else {
        // Any property outside these eight gets no node.
        return null;
      }
    }
  }
}
