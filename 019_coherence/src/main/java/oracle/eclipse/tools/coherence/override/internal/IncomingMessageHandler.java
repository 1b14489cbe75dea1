/*
 * Backs an incoming-message-handler XML element with six typed value properties, each held as a
 * cached Value plus a binding object that reads and writes the underlying XML text. Getters fill
 * their cache on first use through a forced refresh. String setters normalise the text, compare it
 * with the stored text, and only on a real change call validateEdit, write through the binding and
 * refresh again. Typed setters serialise their argument and hand it to the string setters, and
 * refreshProperty rebuilds a cached Value from its binding and notifies listeners only when the
 * value or the enabled status changed. The getters, string setters, refreshProperty and both XML
 * lookups lock on the shared model object, and bindings are created by whichever of them first
 * needs one and then kept.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.IIncomingMessageHandler;
import oracle.eclipse.tools.coherence.override.SizeUnit;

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
 * Each property follows one pattern: a nullable cached Value field meaning not yet loaded, and a
 * nullable binding field meaning not yet created; any code added here must treat both nulls that
 * way and create or load on demand.
 */
public final class IncomingMessageHandler extends ModelElementForXml implements IIncomingMessageHandler {
    /**
     * Cached Value for the maximum time variance; null until the first forced refresh, after which
     * refreshProperty either replaces it or restores the same instance.
     */
    private Value<Integer> maximumTimeVariance = null;
    /**
     * Reads and writes the maximum time variance text; built on first use with the params of the
     * property's ValuePropertyCustomBinding annotation.
     */
    private OverrideValuePropertyCustomBinding maximumTimeVarianceBinding = null;
    private Value<Integer> packetPoolMaximumPackets = null;
    private OverrideValuePropertyCustomBinding packetPoolMaximumPacketsBinding = null;
    /**
     * Packet pool size and its unit are separate properties, each with its own
     * NumberWithUnitPropertyCustomBinding instance rather than one shared instance.
     */
    private Value<BigDecimal> packetPoolSize = null;
    private NumberWithUnitPropertyCustomBinding packetPoolSizeBinding = null;
    private Value<SizeUnit> packetPoolSizeUnit = null;
    private NumberWithUnitPropertyCustomBinding packetPoolSizeUnitBinding = null;
    private Value<Integer> priority = null;
    private OverrideValuePropertyCustomBinding priorityBinding = null;
    private Value<Boolean> useNackPackets = null;
    private OverrideValuePropertyCustomBinding useNackPacketsBinding = null;

    /**
     * Passes TYPE and a null last argument to the superclass; getXmlElement later asks the parent
     * for its XML element, so the parent given here decides where this element lives.
     */
    public IncomingMessageHandler(final IModelParticle parent, final ModelProperty parentProperty) {
        super(TYPE, parent, parentProperty, null);
    }

    @Override
    public Value<Integer> getMaximumTimeVariance() {
        // A null cache means nothing has been read yet, so a forced refresh loads it; later calls
        // return the cached Value without touching the XML and rely on refreshProperty to keep it
        // current.
        synchronized (this.model) {
            if (this.maximumTimeVariance == null) {
                this.refresh(PROP_MAXIMUM_TIME_VARIANCE, true);
            }
            return this.maximumTimeVariance;
        }
    }

    /**
     * Every write to this property, including the typed overload, ends up here, and the binding is
     * only written when the normalised text differs from what is stored.
     */
    @Override
    public void setMaximumTimeVariance(String value) {
        synchronized (this.model) {
            // Empty text is treated as absent, so an empty string and null are compared and
            // written identically.
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            // Keywords are decoded before the comparison so that the text checked against the
            // stored value is the same form that the binding writes.
            value = PROP_MAXIMUM_TIME_VARIANCE.decodeKeywords(value);
            // Forced refresh before comparing, so the cache exists for the dereference on the next
            // line and holds what the XML contains now rather than an earlier read.
            this.refresh(PROP_MAXIMUM_TIME_VARIANCE, true);
            // When the stored text and the new text match, for example both are 12, nothing below
            // runs: no validation, no write and no second refresh.
            if (!equal(this.maximumTimeVariance.getText(false), value)) {
                // Called once per real change and before the binding is touched, so the edit check
                // happens ahead of any XML modification.
                this.validateEdit();
                // Same lazy creation as in refreshProperty and getXmlNode; whichever runs first
                // builds the binding and the others reuse it.
                if (this.maximumTimeVarianceBinding == null) {
                    this.maximumTimeVarianceBinding = new OverrideValuePropertyCustomBinding();
                    this.maximumTimeVarianceBinding.init(this,
                            PROP_MAXIMUM_TIME_VARIANCE,
                            (PROP_MAXIMUM_TIME_VARIANCE
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                // The binding receives the decoded text, or null when the value is being cleared.
                this.maximumTimeVarianceBinding.write(value);
                // A non-forced refresh suffices because the cache was filled above; it re-reads
                // the written XML and notifies listeners if the resulting Value differs.
                this.refresh(PROP_MAXIMUM_TIME_VARIANCE, false);
            }
        }
    }

    @Override
    public void setMaximumTimeVariance(final Integer value) {
        // A null argument passes straight through as null; otherwise the ValueSerializationService
        // turns the Integer into text and the string setter does the comparison, validation and
        // write.
        this.setMaximumTimeVariance(value != null ? this.service(ValueSerializationService.class).encode(
                PROP_MAXIMUM_TIME_VARIANCE, value) : null);
    }

    @Override
    public Value<Integer> getPacketPoolMaximumPackets() {
        // Same lazy-load pattern as getMaximumTimeVariance, applied to the packet pool maximum
        // packets.
        synchronized (this.model) {
            if (this.packetPoolMaximumPackets == null) {
                this.refresh(PROP_PACKET_POOL_MAXIMUM_PACKETS, true);
            }
            return this.packetPoolMaximumPackets;
        }
    }

    @Override
    public void setPacketPoolMaximumPackets(String value) {
        // Mirrors the maximum time variance setter step by step: empty to null, decode keywords,
        // forced refresh, compare, then validate, write and refresh.
        synchronized (this.model) {
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PACKET_POOL_MAXIMUM_PACKETS.decodeKeywords(value);
            this.refresh(PROP_PACKET_POOL_MAXIMUM_PACKETS, true);
            if (!equal(this.packetPoolMaximumPackets.getText(false), value)) {
                this.validateEdit();
                if (this.packetPoolMaximumPacketsBinding == null) {
                    this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    this.packetPoolMaximumPacketsBinding.init(this,
                            PROP_PACKET_POOL_MAXIMUM_PACKETS,
                            (PROP_PACKET_POOL_MAXIMUM_PACKETS
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                this.packetPoolMaximumPacketsBinding.write(value);
                this.refresh(PROP_PACKET_POOL_MAXIMUM_PACKETS, false);
            }
        }
    }

    @Override
    public void setPacketPoolMaximumPackets(final Integer value) {
        // Serialises the Integer before delegating; null clears through the same string path.
        this.setPacketPoolMaximumPackets(value != null ? this.service(ValueSerializationService.class).encode(
                PROP_PACKET_POOL_MAXIMUM_PACKETS, value) : null);
    }

    @Override
    public Value<BigDecimal> getPacketPoolSize() {
        // Lazily loads the packet pool size number on first access.
        synchronized (this.model) {
            if (this.packetPoolSize == null) {
                this.refresh(PROP_PACKET_POOL_SIZE, true);
            }
            return this.packetPoolSize;
        }
    }

    @Override
    public void setPacketPoolSize(String value) {
        // Same setter logic as the others, but the write goes through a number-with-unit binding
        // instead of an override binding.
        synchronized (this.model) {
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PACKET_POOL_SIZE.decodeKeywords(value);
            this.refresh(PROP_PACKET_POOL_SIZE, true);
            if (!equal(this.packetPoolSize.getText(false), value)) {
                this.validateEdit();
                if (this.packetPoolSizeBinding == null) {
                    // This instance serves only the size number; the unit gets its own instance in
                    // packetPoolSizeUnitBinding although both are of the same class.
                    this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                    this.packetPoolSizeBinding.init(this,
                            PROP_PACKET_POOL_SIZE,
                            (PROP_PACKET_POOL_SIZE
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                this.packetPoolSizeBinding.write(value);
                this.refresh(PROP_PACKET_POOL_SIZE, false);
            }
        }
    }

    @Override
    public void setPacketPoolSize(final BigDecimal value) {
        // Whatever text the serialization service produces for the BigDecimal is what gets
        // compared and written; no scale or rounding is applied in this class.
        this.setPacketPoolSize(value != null ? this.service(ValueSerializationService.class).encode(PROP_PACKET_POOL_SIZE,
                value) : null);
    }

    @Override
    public Value<SizeUnit> getPacketPoolSizeUnit() {
        // Lazily loads the size unit on first access, independently of the size number.
        synchronized (this.model) {
            if (this.packetPoolSizeUnit == null) {
                this.refresh(PROP_PACKET_POOL_SIZE_UNIT, true);
            }
            return this.packetPoolSizeUnit;
        }
    }

    @Override
    public void setPacketPoolSizeUnit(String value) {
        // Refreshes only PROP_PACKET_POOL_SIZE_UNIT, so a unit change does not refresh or notify
        // the size number property from here.
        synchronized (this.model) {
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PACKET_POOL_SIZE_UNIT.decodeKeywords(value);
            this.refresh(PROP_PACKET_POOL_SIZE_UNIT, true);
            if (!equal(this.packetPoolSizeUnit.getText(false), value)) {
                this.validateEdit();
                if (this.packetPoolSizeUnitBinding == null) {
                    this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                    this.packetPoolSizeUnitBinding.init(this,
                            PROP_PACKET_POOL_SIZE_UNIT,
                            (PROP_PACKET_POOL_SIZE_UNIT
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                this.packetPoolSizeUnitBinding.write(value);
                this.refresh(PROP_PACKET_POOL_SIZE_UNIT, false);
            }
        }
    }

    @Override
    public void setPacketPoolSizeUnit(final SizeUnit value) {
        // The SizeUnit is turned into text by the serialization service; the string setter then
        // decodes keywords and compares as for the other properties.
        this.setPacketPoolSizeUnit(value != null ? this.service(ValueSerializationService.class).encode(
                PROP_PACKET_POOL_SIZE_UNIT, value) : null);
    }

    @Override
    public Value<Integer> getPriority() {
        // Lazily loads the priority on first access.
        synchronized (this.model) {
            if (this.priority == null) {
                this.refresh(PROP_PRIORITY, true);
            }
            return this.priority;
        }
    }

    @Override
    public void setPriority(String value) {
        // Same normalise, compare, validate, write and refresh sequence, applied to the priority.
        synchronized (this.model) {
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_PRIORITY.decodeKeywords(value);
            this.refresh(PROP_PRIORITY, true);
            if (!equal(this.priority.getText(false), value)) {
                this.validateEdit();
                if (this.priorityBinding == null) {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();
                    this.priorityBinding.init(this, PROP_PRIORITY,
                            (PROP_PRIORITY
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                this.priorityBinding.write(value);
                this.refresh(PROP_PRIORITY, false);
            }
        }
    }

    @Override
    public void setPriority(final Integer value) {
        // Serialises the Integer priority, or passes null to clear it.
        this.setPriority(value != null ? this.service(ValueSerializationService.class).encode(PROP_PRIORITY, value)
                : null);
    }

    @Override
    public Value<Boolean> getUseNackPackets() {
        // Lazily loads the use-NACK flag; the result is a Value wrapping the stored text, which
        // stays null-free only after the forced refresh.
        synchronized (this.model) {
            if (this.useNackPackets == null) {
                this.refresh(PROP_USE_NACK_PACKETS, true);
            }
            return this.useNackPackets;
        }
    }

    @Override
    public void setUseNackPackets(String value) {
        // An empty string is treated as unset, not as false, because it becomes null before
        // decoding.
        synchronized (this.model) {
            if (value != null && value.equals("")) { //$NON-NLS-1$
                value = null;
            }
            value = PROP_USE_NACK_PACKETS.decodeKeywords(value);
            this.refresh(PROP_USE_NACK_PACKETS, true);
            if (!equal(this.useNackPackets.getText(false), value)) {
                this.validateEdit();
                if (this.useNackPacketsBinding == null) {
                    this.useNackPacketsBinding = new OverrideValuePropertyCustomBinding();
                    this.useNackPacketsBinding.init(this,
                            PROP_USE_NACK_PACKETS,
                            (PROP_USE_NACK_PACKETS
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                this.useNackPacketsBinding.write(value);
                this.refresh(PROP_USE_NACK_PACKETS, false);
            }
        }
    }

    @Override
    public void setUseNackPackets(final Boolean value) {
        // Both true and false are serialised to text, while a null argument clears the flag.
        this.setUseNackPackets(value != null ? this.service(ValueSerializationService.class).encode(
                PROP_USE_NACK_PACKETS, value) : null);
    }

    /**
     * Rebuilds the cached Value of one property from its binding. With force false a property that
     * was never loaded is skipped, so unread properties stay unread; with force true it is loaded
     * regardless. Listeners are only notified when an earlier Value existed and either the new one
     * differs from it or the enabled status changed, so the first load is silent.
     */
    protected void refreshProperty(ModelProperty property, final boolean force) {
        synchronized (this.model) {
            // refine maps the incoming property to this element's variant so the identity
            // comparisons below match the PROP_ constants; a property this class does not own
            // falls through every branch and nothing happens.
            property = property.refine(this);
            if (property == PROP_MAXIMUM_TIME_VARIANCE) {
                // A null cache with force false means nobody has asked for the value yet, so there
                // is nothing to keep current.
                if ((this.maximumTimeVariance != null) || force) {
                    // The previous instance is kept both to decide whether to notify and to be
                    // restored if the value is unchanged.
                    final Value<Integer> oldValue = this.maximumTimeVariance;
                    if (this.maximumTimeVarianceBinding == null) {
                        this.maximumTimeVarianceBinding = new OverrideValuePropertyCustomBinding();
                        this.maximumTimeVarianceBinding.init(this,
                                PROP_MAXIMUM_TIME_VARIANCE,
                                (PROP_MAXIMUM_TIME_VARIANCE
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    // Reads the raw XML text through the binding; keyword encoding is then applied
                    // so the Value holds the form that the setter later decodes.
                    final String val = this.maximumTimeVarianceBinding.read();
                    // A fresh Value is built and initialised on every refresh, even for unchanged
                    // text; the comparison below decides which instance survives.
                    this.maximumTimeVariance = new Value<Integer>(this, PROP_MAXIMUM_TIME_VARIANCE,
                            PROP_MAXIMUM_TIME_VARIANCE.encodeKeywords(val));
                    this.maximumTimeVariance.init();
                    // Enabled status is recomputed on every refresh, and a change there alone is
                    // enough to notify listeners even when the text is the same.
                    final boolean propertyEnabledStatusChanged = this
                            .refreshPropertyEnabledStatus(PROP_MAXIMUM_TIME_VARIANCE);
                    // No earlier Value means this is the first load, and no event is sent.
                    if (oldValue != null) {
                        // When the new Value equals the old, the old instance is put back, so
                        // holders of it keep a current reference and the identity check below sees
                        // no change.
                        if (this.maximumTimeVariance.equals(oldValue)) {
                            this.maximumTimeVariance = oldValue;
                        }
                        // Worked case: old text 10 and re-read 10 restores the old instance and
                        // sends no event unless the enabled status flipped; re-read 20 keeps the
                        // new instance and fires one event.
                        if ((this.maximumTimeVariance != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_MAXIMUM_TIME_VARIANCE);
                        }
                    }
                }
            } else if (property == PROP_PACKET_POOL_MAXIMUM_PACKETS) {
                // Same load, compare and notify sequence for the packet pool maximum packets.
                if ((this.packetPoolMaximumPackets != null) || force) {
                    final Value<Integer> oldValue = this.packetPoolMaximumPackets;
                    if (this.packetPoolMaximumPacketsBinding == null) {
                        this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                        this.packetPoolMaximumPacketsBinding.init(this,
                                PROP_PACKET_POOL_MAXIMUM_PACKETS,
                                (PROP_PACKET_POOL_MAXIMUM_PACKETS
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    final String val = this.packetPoolMaximumPacketsBinding.read();
                    this.packetPoolMaximumPackets = new Value<Integer>(this, PROP_PACKET_POOL_MAXIMUM_PACKETS,
                            PROP_PACKET_POOL_MAXIMUM_PACKETS.encodeKeywords(val));
                    this.packetPoolMaximumPackets.init();
                    final boolean propertyEnabledStatusChanged = this
                            .refreshPropertyEnabledStatus(PROP_PACKET_POOL_MAXIMUM_PACKETS);
                    if (oldValue != null) {
                        if (this.packetPoolMaximumPackets.equals(oldValue)) {
                            this.packetPoolMaximumPackets = oldValue;
                        }
                        if ((this.packetPoolMaximumPackets != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_PACKET_POOL_MAXIMUM_PACKETS);
                        }
                    }
                }
            } else if (property == PROP_PACKET_POOL_SIZE) {
                // Packet pool size branch; its binding is the number-with-unit kind, but the
                // refresh steps match the other branches.
                if ((this.packetPoolSize != null) || force) {
                    final Value<BigDecimal> oldValue = this.packetPoolSize;
                    if (this.packetPoolSizeBinding == null) {
                        this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                        this.packetPoolSizeBinding.init(this, PROP_PACKET_POOL_SIZE,
                                (PROP_PACKET_POOL_SIZE
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    final String val = this.packetPoolSizeBinding.read();
                    this.packetPoolSize = new Value<BigDecimal>(this, PROP_PACKET_POOL_SIZE,
                            PROP_PACKET_POOL_SIZE.encodeKeywords(val));
                    this.packetPoolSize.init();
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_PACKET_POOL_SIZE);
                    if (oldValue != null) {
                        if (this.packetPoolSize.equals(oldValue)) {
                            this.packetPoolSize = oldValue;
                        }
                        if ((this.packetPoolSize != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_PACKET_POOL_SIZE);
                        }
                    }
                }
            } else if (property == PROP_PACKET_POOL_SIZE_UNIT) {
                // Unit branch, refreshed on its own; a refresh of the size number does not run
                // this branch, and this branch does not run the size branch.
                if ((this.packetPoolSizeUnit != null) || force) {
                    final Value<SizeUnit> oldValue = this.packetPoolSizeUnit;
                    if (this.packetPoolSizeUnitBinding == null) {
                        this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                        this.packetPoolSizeUnitBinding.init(this, PROP_PACKET_POOL_SIZE_UNIT,
                                (PROP_PACKET_POOL_SIZE_UNIT
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    final String val = this.packetPoolSizeUnitBinding.read();
                    this.packetPoolSizeUnit = new Value<SizeUnit>(this, PROP_PACKET_POOL_SIZE_UNIT,
                            PROP_PACKET_POOL_SIZE_UNIT.encodeKeywords(val));
                    this.packetPoolSizeUnit.init();
                    final boolean propertyEnabledStatusChanged = this
                            .refreshPropertyEnabledStatus(PROP_PACKET_POOL_SIZE_UNIT);
                    if (oldValue != null) {
                        if (this.packetPoolSizeUnit.equals(oldValue)) {
                            this.packetPoolSizeUnit = oldValue;
                        }
                        if ((this.packetPoolSizeUnit != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_PACKET_POOL_SIZE_UNIT);
                        }
                    }
                }
            } else if (property == PROP_PRIORITY) {
                // Priority branch, identical in structure to the integer branch above it.
                if ((this.priority != null) || force) {
                    final Value<Integer> oldValue = this.priority;
                    if (this.priorityBinding == null) {
                        this.priorityBinding = new OverrideValuePropertyCustomBinding();
                        this.priorityBinding.init(this, PROP_PRIORITY,
                                (PROP_PRIORITY
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    final String val = this.priorityBinding.read();
                    this.priority = new Value<Integer>(this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords(val));
                    this.priority.init();
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_PRIORITY);
                    if (oldValue != null) {
                        if (this.priority.equals(oldValue)) {
                            this.priority = oldValue;
                        }
                        if ((this.priority != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_PRIORITY);
                        }
                    }
                }
            } else if (property == PROP_USE_NACK_PACKETS) {
                // Use-NACK branch; after it, a property matching none of the six leaves the method
                // with no effect.
                if ((this.useNackPackets != null) || force) {
                    final Value<Boolean> oldValue = this.useNackPackets;
                    if (this.useNackPacketsBinding == null) {
                        this.useNackPacketsBinding = new OverrideValuePropertyCustomBinding();
                        this.useNackPacketsBinding.init(this,
                                PROP_USE_NACK_PACKETS,
                                (PROP_USE_NACK_PACKETS
                                        .getAnnotation(ValuePropertyCustomBinding.class)).params());
                    }
                    final String val = this.useNackPacketsBinding.read();
                    this.useNackPackets = new Value<Boolean>(this, PROP_USE_NACK_PACKETS,
                            PROP_USE_NACK_PACKETS.encodeKeywords(val));
                    this.useNackPackets.init();
                    final boolean propertyEnabledStatusChanged = this.refreshPropertyEnabledStatus(PROP_USE_NACK_PACKETS);
                    if (oldValue != null) {
                        if (this.useNackPackets.equals(oldValue)) {
                            this.useNackPackets = oldValue;
                        }
                        if ((this.useNackPackets != oldValue) || propertyEnabledStatusChanged) {
                            this.notifyPropertyChangeListeners(PROP_USE_NACK_PACKETS);
                        }
                    }
                }
            }
        }
    }

    @Override
    public XmlElement getXmlElement(final boolean createIfNecessary) {
        // createIfNecessary is handed to both the parent lookup and the child lookup, so the same
        // flag governs whether either level may be created.
        synchronized (this.model) {
            // The parent must be an IModelElementForXml; any other parent type fails this cast
            // with a ClassCastException.
            XmlElement el = ((IModelElementForXml) this.getParent()).getXmlElement(createIfNecessary);
            // When the parent has no XML element the child lookup is skipped and null is returned.
            if (el != null) {
                // The child is found by the fixed element name, so the whole handler maps to one
                // child element under its parent.
                el = el.getChildElement("incoming-message-handler", createIfNecessary); //$NON-NLS-1$
            }
            return el;
        }
    }

    /**
     * Returns the XML node behind one property by asking its binding, creating the binding first
     * if needed, so it works even before any read or write of that property.
     */
    public XmlNode getXmlNode(ModelProperty property) {
        synchronized (this.model) {
            // After refine, only the six PROP_ constants of this class are matched, and by
            // identity.
            property = property.refine(this);
            if (property == PROP_MAXIMUM_TIME_VARIANCE) {
                if (this.maximumTimeVarianceBinding == null) {
                    this.maximumTimeVarianceBinding = new OverrideValuePropertyCustomBinding();
                    this.maximumTimeVarianceBinding.init(this, PROP_MAXIMUM_TIME_VARIANCE,
                            (PROP_MAXIMUM_TIME_VARIANCE
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                // The node comes from the binding's own view of the XML, not from the cached
                // Value.
                return this.maximumTimeVarianceBinding.getXmlNode();
            } else if (property == PROP_PACKET_POOL_MAXIMUM_PACKETS) {
                if (this.packetPoolMaximumPacketsBinding == null) {
                    this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    this.packetPoolMaximumPacketsBinding.init(this,
                            PROP_PACKET_POOL_MAXIMUM_PACKETS,
                            (PROP_PACKET_POOL_MAXIMUM_PACKETS
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                return this.packetPoolMaximumPacketsBinding.getXmlNode();
            } else if (property == PROP_PACKET_POOL_SIZE) {
                // Size number and unit are asked through separate binding instances, so each
                // returns its own node.
                if (this.packetPoolSizeBinding == null) {
                    this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                    this.packetPoolSizeBinding.init(this, PROP_PACKET_POOL_SIZE,
                            (PROP_PACKET_POOL_SIZE
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                return this.packetPoolSizeBinding.getXmlNode();
            } else if (property == PROP_PACKET_POOL_SIZE_UNIT) {
                if (this.packetPoolSizeUnitBinding == null) {
                    this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                    this.packetPoolSizeUnitBinding.init(this, PROP_PACKET_POOL_SIZE_UNIT,
                            (PROP_PACKET_POOL_SIZE_UNIT
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                return this.packetPoolSizeUnitBinding.getXmlNode();
            } else if (property == PROP_PRIORITY) {
                if (this.priorityBinding == null) {
                    this.priorityBinding = new OverrideValuePropertyCustomBinding();
                    this.priorityBinding.init(this, PROP_PRIORITY,
                            (PROP_PRIORITY
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                return this.priorityBinding.getXmlNode();
            } else if (property == PROP_USE_NACK_PACKETS) {
                if (this.useNackPacketsBinding == null) {
                    this.useNackPacketsBinding = new OverrideValuePropertyCustomBinding();
                    this.useNackPacketsBinding.init(this,
                            PROP_USE_NACK_PACKETS,
                            (PROP_USE_NACK_PACKETS
                                    .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                return this.useNackPacketsBinding.getXmlNode();
            }
            // Any property not owned by this class has no node here and yields null.
            return null;
        }
    }
}
