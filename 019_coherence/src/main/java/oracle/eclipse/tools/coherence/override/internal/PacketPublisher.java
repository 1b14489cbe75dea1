/*
 * Exposes the packet-publisher element under the parent's XML element as fourteen value properties
 * and one nested packet-delivery child, each reached through a lazily filled cache. Each value
 * property pairs a cached Value with a custom binding that is created on first use and then
 * reused: twelve bindings are OverrideValuePropertyCustomBinding, and the two pool-size properties
 * each get their own NumberWithUnitPropertyCustomBinding. Getters fill an empty cache through
 * refresh. String setters compare, write through the binding and refresh again. refreshProperty
 * rereads a binding, keeps an equal old Value and notifies listeners only on a real change. All
 * getters, string setters, refreshProperty and both XML lookups lock the shared model object, so
 * their nested calls run under one reentrant monitor.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.IPacketDelivery;
import oracle.eclipse.tools.coherence.override.IPacketPublisher;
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
 * Model element whose properties live inside the packet-publisher child element: getXmlElement
 * places that element under the parent, and getXmlNode maps each value property to the node its
 * binding manages.
 */
public final class PacketPublisher extends ModelElementForXml implements IPacketPublisher {

	/**
	 * Cached ack delay value. Null means it has not been read yet. Only refreshProperty assigns
	 * it, and getAckDelay triggers the first read.
	 */
	private Value<Integer> ackDelay = null;
	/**
	 * Moves ack delay text between the model and the XML. Whichever of the setter, refreshProperty
	 * or getXmlNode needs it first creates it, and every later call reuses that one instance.
	 */
	private OverrideValuePropertyCustomBinding ackDelayBinding = null;
	/**
	 * Cached burst-mode packet limit, null until its getter or a refresh with notification loads
	 * it.
	 */
	private Value<Integer> burstModeMaximumPackets = null;
	private OverrideValuePropertyCustomBinding burstModeMaximumPacketsBinding = null;
	/**
	 * Cached burst-mode pause, loaded and replaced only through refreshProperty like the other
	 * caches.
	 */
	private Value<Integer> burstModePauseMilliseconds = null;
	private OverrideValuePropertyCustomBinding burstModePauseMillisecondsBinding = null;
	/**
	 * Boolean-typed cache, so its typed setter takes a Boolean rather than an Integer; otherwise
	 * it follows the same lazy pattern.
	 */
	private Value<Boolean> enabled = null;
	private OverrideValuePropertyCustomBinding enabledBinding = null;
	/**
	 * Cached nack delay; same lifecycle as the ack delay pair above.
	 */
	private Value<Integer> nackDelay = null;
	private OverrideValuePropertyCustomBinding nackDelayBinding = null;
	/**
	 * Cached packet buffer limit, paired with the binding on the next line.
	 */
	private Value<Integer> packetBufferMaximumPackets = null;
	private OverrideValuePropertyCustomBinding packetBufferMaximumPacketsBinding = null;
	/**
	 * Nested child element, not a Value: it has no binding and no setter, and refreshProperty
	 * creates it once and then keeps the same instance.
	 */
	private IPacketDelivery packetDelivery;
	/**
	 * Cached packet pool limit, paired with its override binding below.
	 */
	private Value<Integer> packetPoolMaximumPackets = null;
	private OverrideValuePropertyCustomBinding packetPoolMaximumPacketsBinding = null;
	/**
	 * Pool size held as a BigDecimal rather than an Integer, so fractional sizes can be
	 * represented.
	 */
	private Value<BigDecimal> packetPoolSize = null;
	/**
	 * Uses NumberWithUnitPropertyCustomBinding instead of the override binding, as does the unit's
	 * binding below; the two are separate instances, each initialised with its own property.
	 */
	private NumberWithUnitPropertyCustomBinding packetPoolSizeBinding = null;
	/**
	 * Size unit as the SizeUnit type, read and written through its own number-with-unit binding.
	 */
	private Value<SizeUnit> packetPoolSizeUnit = null;
	private NumberWithUnitPropertyCustomBinding packetPoolSizeUnitBinding = null;
	/**
	 * Cached maximum packet length, paired with the override binding on the next line.
	 */
	private Value<Integer> packetSizeMaximumLength = null;
	private OverrideValuePropertyCustomBinding packetSizeMaximumLengthBinding = null;
	/**
	 * Cached preferred packet length; same lifecycle as the maximum length pair.
	 */
	private Value<Integer> packetSizePreferredLength = null;
	private OverrideValuePropertyCustomBinding packetSizePreferredLengthBinding = null;
	/**
	 * Cached priority, null until first loaded.
	 */
	private Value<Integer> priority = null;
	private OverrideValuePropertyCustomBinding priorityBinding = null;
	/**
	 * Cached traffic-jam packet limit, paired with its binding below.
	 */
	private Value<Integer> trafficJamMaximumPackets = null;
	private OverrideValuePropertyCustomBinding trafficJamMaximumPacketsBinding = null;
	/**
	 * Cached traffic-jam pause, the last of the fourteen value caches.
	 */
	private Value<Integer> trafficJamPauseMilliseconds = null;
	private OverrideValuePropertyCustomBinding trafficJamPauseMillisecondsBinding = null;

	/**
	 * Passes the interface's TYPE, the parent and the owning property to the base class. Every
	 * cache and binding starts null and is filled in lazily by the methods below.
	 */
	public PacketPublisher(final IModelParticle parent, final ModelProperty property){
		super(TYPE, parent, property, null);
	}

	/**
	 * Returns the cached ack delay, loading it on first call. This relies on refresh with true
	 * reaching refreshProperty, the only code here that assigns the field. The true flag is what
	 * lets that branch run while the cache is still null.
	 */
	@Override
    public Value<Integer> getAckDelay()
    {
        // The null check and the load happen under the model lock, so another thread's refresh or
        // set cannot interleave between them.
        synchronized( this.model ){
            if( this.ackDelay == null ) {
                refresh( PROP_ACK_DELAY, true );
            }

            return this.ackDelay;
        }
    }

	/**
	 * Writes new ack delay text through the binding, but only when it differs from what is
	 * currently stored.
	 */
	@Override
    public void setAckDelay( String value )
    {
        synchronized( this.model )
        {
            // An empty string is treated as no value, so "" and null take the same path through
            // the rest of the method.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            // Keywords are decoded before the comparison, so both the compare and the write see
            // the decoded form.
            value = PROP_ACK_DELAY.decodeKeywords( value );

            // Refreshes with true first so the cache exists and reflects the current XML. Without
            // this step, the getText call below would dereference a null cache on a first write.
            refresh( PROP_ACK_DELAY, true );

            // Only a change is written. For example, stored text 200 and input 200 leave the XML
            // untouched, while input 250 goes on to the write.
            if( ! equal( this.ackDelay.getText( false ), value ) )
            {
                // validateEdit is called only when a change is pending, and always ahead of the
                // binding write.
                validateEdit();

                // The binding is created lazily here as well. init receives this element, the
                // property and the params declared on the property's ValuePropertyCustomBinding
                // annotation.
                if(this.ackDelayBinding == null) {
                	this.ackDelayBinding = new OverrideValuePropertyCustomBinding();
                	this.ackDelayBinding.init(this, PROP_ACK_DELAY, PROP_ACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                // A null value reaches the binding unchanged when the input was null or empty.
                this.ackDelayBinding.write(value);

                // Refreshes with false after the write. The cache is non-null by now, so
                // refreshProperty rereads the binding and notifies listeners if the reread Value
                // differs from the old one.
                refresh( PROP_ACK_DELAY, false );
            }
        }
    }

	/**
	 * Encodes the Integer to text with the element's ValueSerializationService and reuses the
	 * String path. A null Integer skips encoding and follows the same path as an empty string.
	 */
	@Override
    public void setAckDelay( Integer value )
    {
        setAckDelay( value != null ? service( ValueSerializationService.class ).encode( PROP_ACK_DELAY, value ) : null );
    }

	/**
	 * Same lazy load as getAckDelay. The Value returned may be the very instance returned earlier,
	 * because refreshProperty puts the old Value back when an equal one is reread.
	 */
	@Override
    public Value<Integer> getBurstModeMaximumPackets()
    {
        synchronized( this.model ){
            if( this.burstModeMaximumPackets == null ) {
                refresh( PROP_BURST_MODE_MAXIMUM_PACKETS, true );
            }

            return this.burstModeMaximumPackets;
        }
    }

	/**
	 * Same change-only write as setAckDelay(String), applied to the burst-mode packet limit.
	 */
	@Override
    public void setBurstModeMaximumPackets( String value )
    {
        synchronized( this.model )
        {
            // Whitespace is not trimmed, so only the exact empty string becomes null; a single
            // space goes on as text.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            // decodeKeywords is called with null whenever the input was null or empty, so it must
            // accept null.
            value = PROP_BURST_MODE_MAXIMUM_PACKETS.decodeKeywords( value );

            // This refresh can itself notify listeners if the XML changed since the last read,
            // before this set writes anything.
            refresh( PROP_BURST_MODE_MAXIMUM_PACKETS, true );

            // The comparison uses the text of the Value just refreshed, not a stale copy from
            // before the lock was taken.
            if( ! equal( this.burstModeMaximumPackets.getText( false ), value ) )
            {
                validateEdit();

                // The binding is built here if neither an earlier set, a refresh nor getXmlNode
                // has built it.
                if(this.burstModeMaximumPacketsBinding == null) {
                	this.burstModeMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.burstModeMaximumPacketsBinding.init(this, PROP_BURST_MODE_MAXIMUM_PACKETS, PROP_BURST_MODE_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.burstModeMaximumPacketsBinding.write(value);

                // Rereads after the write, so listeners see the stored result rather than the raw
                // input.
                refresh( PROP_BURST_MODE_MAXIMUM_PACKETS, false );
            }
        }
    }

	/**
	 * Typed entry point: the Integer becomes text through the serialization service, then takes
	 * the String path above.
	 */
	@Override
    public void setBurstModeMaximumPackets( Integer value )
    {
        setBurstModeMaximumPackets( value != null ? service( ValueSerializationService.class ).encode( PROP_BURST_MODE_MAXIMUM_PACKETS, value ) : null );
    }

	/**
	 * Loads the burst-mode pause on first use and afterwards returns the cache as is, without
	 * rereading the XML.
	 */
	@Override
    public Value<Integer> getBurstModePauseMilliseconds()
    {
        synchronized( this.model )
        {
            if( this.burstModePauseMilliseconds == null ) {
                refresh( PROP_BURST_MODE_PAUSE_MILLISECONDS, true );
            }

            return this.burstModePauseMilliseconds;
        }
    }

	/**
	 * Writes the burst-mode pause as text. When nothing changed, it neither calls validateEdit nor
	 * touches the binding.
	 */
	@Override
    public void setBurstModePauseMilliseconds( String value )
    {
        synchronized( this.model )
        {
            // Empty input is mapped to null ahead of keyword decoding.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_BURST_MODE_PAUSE_MILLISECONDS.decodeKeywords( value );

            // The refresh must come before the comparison below, which reads the field without a
            // null check.
            refresh( PROP_BURST_MODE_PAUSE_MILLISECONDS, true );

            // Input equal to the stored text ends the method with no write and no second refresh.
            if( ! equal( this.burstModePauseMilliseconds.getText( false ), value ) )
            {
                validateEdit();

                // The binding is initialised once; the setter, refreshProperty and getXmlNode
                // share the same instance.
                if(this.burstModePauseMillisecondsBinding == null) {
                	this.burstModePauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                	this.burstModePauseMillisecondsBinding.init(this, PROP_BURST_MODE_PAUSE_MILLISECONDS, PROP_BURST_MODE_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.burstModePauseMillisecondsBinding.write(value);

                // The false flag is enough here, because the earlier refresh already filled the
                // cache.
                refresh( PROP_BURST_MODE_PAUSE_MILLISECONDS, false );
            }
        }
    }

	@Override
    public void setBurstModePauseMilliseconds( Integer value )
    {
        // null skips the serialization service entirely and is passed through as null.
        setBurstModePauseMilliseconds( value != null ? service( ValueSerializationService.class ).encode( PROP_BURST_MODE_PAUSE_MILLISECONDS, value ) : null );
    }

	/**
	 * Returns the cached enabled flag as a Value of Boolean, loading it through refresh on first
	 * call.
	 */
	@Override
    public Value<Boolean> getEnabled()
    {
        synchronized( this.model )
        {
            if( this.enabled == null ) {
                refresh( PROP_ENABLED, true );
            }

            return this.enabled;
        }
    }

	/**
	 * Writes the enabled flag as text; it follows the same steps as the integer setters.
	 */
	@Override
    public void setEnabled( String value )
    {
        synchronized( this.model )
        {
            // Same empty-to-null rule; this if has no braces and guards only the next statement.
            if( value != null && value.equals("") )
            	value = null;

            // Decoded input is what gets compared and written below.
            value = PROP_ENABLED.decodeKeywords( value );

            // Ensures the enabled cache holds the current XML text before it is compared.
            refresh( PROP_ENABLED, true );

            // Only a differing text proceeds to validation and the write.
            if( ! equal( this.enabled.getText( false ), value ) )
            {
                validateEdit();

                // Creates the enabled binding on first write if no other method has created it
                // yet.
                if(this.enabledBinding == null) {
                	this.enabledBinding = new OverrideValuePropertyCustomBinding();
                	this.enabledBinding.init(this, PROP_ENABLED, PROP_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                // Writes the decoded text, or null for empty input, through the binding.
                this.enabledBinding.write(value);

                // The reread that follows the write is what notifies listeners of the new enabled
                // value.
                refresh( PROP_ENABLED, false );
            }
        }
    }

	/**
	 * Boolean overload: encodes true or false with the serialization service, then delegates to
	 * the String setter.
	 */
	@Override
    public void setEnabled( Boolean value )
    {
        setEnabled( value != null ? service( ValueSerializationService.class ).encode( PROP_ENABLED, value ) : null );
    }

	/**
	 * Returns the nack delay, loading it on first access under the model lock.
	 */
	@Override
    public Value<Integer> getNackDelay()
    {
        synchronized( this.model ){
            if( this.nackDelay == null ) {
                refresh( PROP_NACK_DELAY, true );
            }

            return this.nackDelay;
        }
    }

	/**
	 * Same change-only write as setAckDelay(String), applied to the nack delay.
	 */
	@Override
    public void setNackDelay( String value )
    {
        synchronized( this.model )
        {
            if( value != null && value.equals("") ) {
            	value = null;
            }

            // Keyword decoding happens after the empty check, so "" never reaches it.
            value = PROP_NACK_DELAY.decodeKeywords( value );

            // The refresh here guarantees a non-null cache for the comparison that follows.
            refresh( PROP_NACK_DELAY, true );

            // Skips everything when the decoded input already matches the stored text.
            if( ! equal( this.nackDelay.getText( false ), value ) )
            {
                validateEdit();

                // The lazily created binding is kept in the field, so later reads and writes reuse
                // it.
                if(this.nackDelayBinding == null) {
                	this.nackDelayBinding = new OverrideValuePropertyCustomBinding();
                	this.nackDelayBinding.init(this, PROP_NACK_DELAY, PROP_NACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.nackDelayBinding.write(value);

                // The second refresh publishes the written value to the cache and to listeners.
                refresh( PROP_NACK_DELAY, false );
            }
        }
    }

	/**
	 * Integer overload for the nack delay; it encodes the value, then reuses the text path.
	 */
	@Override
    public void setNackDelay( Integer value )
    {
        setNackDelay( value != null ? service( ValueSerializationService.class ).encode( PROP_NACK_DELAY, value ) : null );
    }

	/**
	 * Loads and returns the packet buffer limit; the refresh runs only while the cache is empty.
	 */
	@Override
    public Value<Integer> getPacketBufferMaximumPackets()
    {
        synchronized( this.model ){
            if( this.packetBufferMaximumPackets == null ) {
                refresh( PROP_PACKET_BUFFER_MAXIMUM_PACKETS, true );
            }

            return this.packetBufferMaximumPackets;
        }
    }

	/**
	 * Writes the packet buffer limit as text, only when it differs from the stored text.
	 */
	@Override
    public void setPacketBufferMaximumPackets( String value )
    {
        synchronized( this.model )
        {
            // Empty string and null are made equivalent here.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_BUFFER_MAXIMUM_PACKETS.decodeKeywords( value );

            // Loads or refreshes the cache, and may notify listeners of an outside change first.
            refresh( PROP_PACKET_BUFFER_MAXIMUM_PACKETS, true );

            // A matching value returns without calling validateEdit.
            if( ! equal( this.packetBufferMaximumPackets.getText( false ), value ) )
            {
                validateEdit();

                // Binding creation is idempotent in effect: it is guarded by the null check and
                // then kept in the field.
                if(this.packetBufferMaximumPacketsBinding == null) {
                	this.packetBufferMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.packetBufferMaximumPacketsBinding.init(this, PROP_PACKET_BUFFER_MAXIMUM_PACKETS, PROP_PACKET_BUFFER_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.packetBufferMaximumPacketsBinding.write(value);

                // Rereads so the cached Value matches what the binding now reads back.
                refresh( PROP_PACKET_BUFFER_MAXIMUM_PACKETS, false );
            }
        }
    }

	@Override
    public void setPacketBufferMaximumPackets( Integer value )
    {
        // Encodes the Integer, or passes null, and then follows the String path.
        setPacketBufferMaximumPackets( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_BUFFER_MAXIMUM_PACKETS, value ) : null );
    }

	/**
	 * Returns the nested packet-delivery element. The first call uses refresh with true, the only
	 * flag value under which refreshProperty creates the child.
	 */
	@Override
    public IPacketDelivery getPacketDelivery()
    {
        synchronized(this.model)
        {
            // Once created, the child is never replaced, so later calls return the same object
            // without a refresh.
            if(this.packetDelivery == null) {
                refresh(PROP_PACKET_DELIVERY, true);
            }

            return this.packetDelivery;
        }
    }
	
	/**
	 * Same lazy load as the other integer getters, for the packet pool limit.
	 */
	@Override
    public Value<Integer> getPacketPoolMaximumPackets()
    {
        synchronized( this.model ){
            if( this.packetPoolMaximumPackets == null ) {
                refresh( PROP_PACKET_POOL_MAXIMUM_PACKETS, true );
            }

            return this.packetPoolMaximumPackets;
        }
    }

	/**
	 * Writes the packet pool limit, returning early in effect when the text is unchanged.
	 */
	@Override
    public void setPacketPoolMaximumPackets( String value )
    {
        synchronized( this.model )
        {
            // Only the exact empty string is cleared to null.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_POOL_MAXIMUM_PACKETS.decodeKeywords( value );

            // Ensures the pool-limit cache is present and up to date before comparing.
            refresh( PROP_PACKET_POOL_MAXIMUM_PACKETS, true );

            // For example, stored text 64 and input 64 stop here; input 128 continues to the
            // write.
            if( ! equal( this.packetPoolMaximumPackets.getText( false ), value ) )
            {
                validateEdit();

                // Builds and initialises the pool-limit binding if this is its first use.
                if(this.packetPoolMaximumPacketsBinding == null) {
                	this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.packetPoolMaximumPacketsBinding.init(this, PROP_PACKET_POOL_MAXIMUM_PACKETS, PROP_PACKET_POOL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.packetPoolMaximumPacketsBinding.write(value);

                // Reread after the write, with notification decided in refreshProperty.
                refresh( PROP_PACKET_POOL_MAXIMUM_PACKETS, false );
            }
        }
    }

	@Override
    public void setPacketPoolMaximumPackets( Integer value )
    {
        // Integer overload for the pool limit; encodes, then delegates.
        setPacketPoolMaximumPackets( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_POOL_MAXIMUM_PACKETS, value ) : null );
    }

	/**
	 * Returns the pool size as a BigDecimal Value, loaded through the number-with-unit binding on
	 * first call.
	 */
	@Override
    public Value<BigDecimal> getPacketPoolSize()
    {
        synchronized( this.model ){
            if( this.packetPoolSize == null ) {
                refresh( PROP_PACKET_POOL_SIZE, true );
            }

            return this.packetPoolSize;
        }
    }

	/**
	 * Writes pool-size text through its number-with-unit binding. The unit is a separate property
	 * with its own setter and binding.
	 */
	@Override
    public void setPacketPoolSize( String value )
    {
        synchronized( this.model )
        {
            // Empty input clears the size to null, the same as for the integer properties.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_POOL_SIZE.decodeKeywords( value );

            // Reads the current size through its binding before comparing.
            refresh( PROP_PACKET_POOL_SIZE, true );

            // The comparison is textual, so for example 1.0 and 1.00 count as different and both
            // cause a write.
            if( ! equal( this.packetPoolSize.getText( false ), value ) )
            {
                validateEdit();

                // This property is the one that creates a NumberWithUnitPropertyCustomBinding
                // instead of the override binding.
                if(this.packetPoolSizeBinding == null) {
                	this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                	this.packetPoolSizeBinding.init(this, PROP_PACKET_POOL_SIZE, PROP_PACKET_POOL_SIZE.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                // Writes only the numeric text; the unit is not passed here.
                this.packetPoolSizeBinding.write(value);

                // Reread through the same number-with-unit binding.
                refresh( PROP_PACKET_POOL_SIZE, false );
            }
        }
    }

	@Override
    public void setPacketPoolSize( BigDecimal value )
    {
        // BigDecimal overload; the serialization service turns the number into text before the
        // String path runs.
        setPacketPoolSize( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_POOL_SIZE, value ) : null );
    }

	/**
	 * Returns the pool-size unit, loaded lazily like the size itself.
	 */
	@Override
    public Value<SizeUnit> getPacketPoolSizeUnit()
    {
        synchronized( this.model ){
            if( this.packetPoolSizeUnit == null ) {
                refresh( PROP_PACKET_POOL_SIZE_UNIT, true );
            }

            return this.packetPoolSizeUnit;
        }
    }

	/**
	 * Writes the unit text through its own number-with-unit binding.
	 */
	@Override
    public void setPacketPoolSizeUnit( String value )
    {
        synchronized( this.model )
        {
            // Empty unit text becomes null ahead of keyword decoding.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_POOL_SIZE_UNIT.decodeKeywords( value );

            // Refreshes the unit cache so the comparison below has a current value.
            refresh( PROP_PACKET_POOL_SIZE_UNIT, true );

            // An unchanged unit performs no validation and no write.
            if( ! equal( this.packetPoolSizeUnit.getText( false ), value ) )
            {
                validateEdit();

                // The unit gets a separate NumberWithUnitPropertyCustomBinding instance,
                // initialised with PROP_PACKET_POOL_SIZE_UNIT.
                if(this.packetPoolSizeUnitBinding == null) {
                	this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                	this.packetPoolSizeUnitBinding.init(this, PROP_PACKET_POOL_SIZE_UNIT, PROP_PACKET_POOL_SIZE_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.packetPoolSizeUnitBinding.write(value);

                // The reread picks up whatever unit text the binding now reads back.
                refresh( PROP_PACKET_POOL_SIZE_UNIT, false );
            }
        }
    }

	@Override
    public void setPacketPoolSizeUnit( SizeUnit value )
    {
        // SizeUnit overload; encodes the enum value to text, or passes null, then delegates.
        setPacketPoolSizeUnit( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_POOL_SIZE_UNIT, value ) : null );
    }

	/**
	 * Loads the maximum packet length lazily and then returns the cache.
	 */
	@Override
    public Value<Integer> getPacketSizeMaximumLength()
    {
        synchronized( this.model ){
            if( this.packetSizeMaximumLength == null ) {
                refresh( PROP_PACKET_SIZE_MAXIMUM_LENGTH, true );
            }

            return this.packetSizeMaximumLength;
        }
    }
	
	/**
	 * Writes the maximum packet length as text when it differs from the stored value.
	 */
	@Override
    public void setPacketSizeMaximumLength( String value )
    {
        synchronized( this.model )
        {
            // Empty input is cleared to null.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_SIZE_MAXIMUM_LENGTH.decodeKeywords( value );

            // Fills or refreshes the cache before it is dereferenced below.
            refresh( PROP_PACKET_SIZE_MAXIMUM_LENGTH, true );

            // Unchanged text skips the rest of the method.
            if( ! equal( this.packetSizeMaximumLength.getText( false ), value ) )
            {
                validateEdit();

                // Creates the maximum-length binding if no earlier call has.
                if(this.packetSizeMaximumLengthBinding == null) {
                	this.packetSizeMaximumLengthBinding = new OverrideValuePropertyCustomBinding();
                	this.packetSizeMaximumLengthBinding.init(this, PROP_PACKET_SIZE_MAXIMUM_LENGTH, PROP_PACKET_SIZE_MAXIMUM_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.packetSizeMaximumLengthBinding.write(value);

                // Rereads the written value so listeners and the cache agree with the XML.
                refresh( PROP_PACKET_SIZE_MAXIMUM_LENGTH, false );
            }
        }
    }

	@Override
    public void setPacketSizeMaximumLength( Integer value )
    {
        // Integer overload; encodes, then reuses the String setter.
        setPacketSizeMaximumLength( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_SIZE_MAXIMUM_LENGTH, value ) : null );
    }
	
    /**
     * Returns the preferred packet length, loading it through refresh when the cache is empty.
     */
    public Value<Integer> getPacketSizePreferredLength()
    {
        synchronized( this.model ){
            if( this.packetSizePreferredLength == null ) {
                refresh( PROP_PACKET_SIZE_PREFERRED_LENGTH, true );
            }

            return this.packetSizePreferredLength;
        }
    }

    /**
     * Writes the preferred packet length as text, only when it differs.
     */
    public void setPacketSizePreferredLength( String value )
    {
        synchronized( this.model )
        {
            // Empty input is treated as no value.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PACKET_SIZE_PREFERRED_LENGTH.decodeKeywords( value );

            // Refreshes the cache before the comparison, which needs it non-null.
            refresh( PROP_PACKET_SIZE_PREFERRED_LENGTH, true );

            // Equal text means there is nothing to write.
            if( ! equal( this.packetSizePreferredLength.getText( false ), value ) )
            {
                validateEdit();

                // The preferred-length binding is initialised on first need and then kept.
                if(this.packetSizePreferredLengthBinding == null) {
                	this.packetSizePreferredLengthBinding = new OverrideValuePropertyCustomBinding();
                	this.packetSizePreferredLengthBinding.init(this, PROP_PACKET_SIZE_PREFERRED_LENGTH, PROP_PACKET_SIZE_PREFERRED_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.packetSizePreferredLengthBinding.write(value);

                // The post-write refresh with false notifies listeners of the change.
                refresh( PROP_PACKET_SIZE_PREFERRED_LENGTH, false );
            }
        }
    }

    public void setPacketSizePreferredLength( Integer value )
    {
        // Integer overload for the preferred length; encodes, then delegates.
        setPacketSizePreferredLength( value != null ? service( ValueSerializationService.class ).encode( PROP_PACKET_SIZE_PREFERRED_LENGTH, value ) : null );
    }
	
	/**
	 * Returns the priority, loading it on first call under the model lock.
	 */
	@Override
    public Value<Integer> getPriority()
    {
        synchronized( this.model ){
            if( this.priority == null ) {
                refresh( PROP_PRIORITY, true );
            }

            return this.priority;
    	}
    }

	/**
	 * Writes the priority as text through its binding, only on a real change.
	 */
	@Override
    public void setPriority( String value )
    {
        synchronized( this.model )
        {
            // Empty string and null are unified here.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_PRIORITY.decodeKeywords( value );

            // Refreshes the priority cache before the comparison.
            refresh( PROP_PRIORITY, true );

            // Matching text ends the call without validation.
            if( ! equal( this.priority.getText( false ), value ) )
            {
                validateEdit();

                // Builds the priority binding if no other method has built it.
                if(this.priorityBinding == null) {
                	this.priorityBinding = new OverrideValuePropertyCustomBinding();
                	this.priorityBinding.init(this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.priorityBinding.write(value);

                // The reread after the write drives the change notification for priority.
                refresh( PROP_PRIORITY, false );
            }
    	}
    }

	@Override
    public void setPriority( Integer value )
    {
        // Integer overload for priority; encodes, then takes the String path.
        setPriority( value != null ? service( ValueSerializationService.class ).encode( PROP_PRIORITY, value ) : null );
    }
	
	/**
	 * Lazy load of the traffic-jam packet limit, matching the other getters.
	 */
	@Override
    public Value<Integer> getTrafficJamMaximumPackets()
    {
        synchronized(this.model)
    	{
            if(this.trafficJamMaximumPackets == null){
                refresh(PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, true);
    		}

            return this.trafficJamMaximumPackets;
    	}
    }
	
	/**
	 * Writes the traffic-jam packet limit when it differs from the stored text.
	 */
	@Override
    public void setTrafficJamMaximumPackets( String value )
    {
        synchronized( this.model )
        {
            // Empty input is cleared to null.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_TRAFFIC_JAM_MAXIMUM_PACKETS.decodeKeywords( value );

            // Ensures the traffic-jam cache exists before it is compared below.
            refresh( PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, true );

            // Unchanged text leaves the XML as it is.
            if( ! equal( this.trafficJamMaximumPackets.getText( false ), value ) )
            {
                validateEdit();

                // Creates the traffic-jam limit binding on first use.
                if(this.trafficJamMaximumPacketsBinding == null) {
                	this.trafficJamMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.trafficJamMaximumPacketsBinding.init(this, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.trafficJamMaximumPacketsBinding.write(value);

                // Rereads after the write so the new Value replaces the old one.
                refresh( PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, false );
            }
        }
    }

	@Override
    public void setTrafficJamMaximumPackets( Integer value )
    {
        // Integer overload; encodes or passes null, then delegates.
        setTrafficJamMaximumPackets( value != null ? service( ValueSerializationService.class ).encode( PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, value ) : null );
    }
	
	/**
	 * Lazy load of the traffic-jam pause, the last value getter.
	 */
	@Override
    public Value<Integer> getTrafficJamPauseMilliseconds()
    {
        synchronized( this.model ){
            if( this.trafficJamPauseMilliseconds == null ) {
                refresh( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, true );
            }

            return this.trafficJamPauseMilliseconds;
        }
    }

	/**
	 * Writes the traffic-jam pause as text, following the same sequence as every other String
	 * setter.
	 */
	@Override
    public void setTrafficJamPauseMilliseconds( String value )
    {
        synchronized( this.model )
        {
            // Empty input becomes null.
            if( value != null && value.equals("") ) {
            	value = null;
            }

            value = PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS.decodeKeywords( value );

            // Refreshes with true so the cache is filled even on a first write.
            refresh( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, true );

            // Skips the write when the stored text already matches.
            if( ! equal( this.trafficJamPauseMilliseconds.getText( false ), value ) )
            {
                validateEdit();

                // Creates the traffic-jam pause binding on first use.
                if(this.trafficJamPauseMillisecondsBinding == null) {
                	this.trafficJamPauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                	this.trafficJamPauseMillisecondsBinding.init(this, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }

                this.trafficJamPauseMillisecondsBinding.write(value);

                // Rereads after the write and lets refreshProperty decide whether to notify.
                refresh( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, false );
            }
        }
    }

	@Override
    public void setTrafficJamPauseMilliseconds( Integer value )
    {
        // Integer overload for the traffic-jam pause; encodes, then delegates.
        setTrafficJamPauseMilliseconds( value != null ? service( ValueSerializationService.class ).encode( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, value ) : null );
    }
	
	/**
	 * Rereads one property from its binding and notifies listeners if its value or enabled status
	 * changed. The flag decides whether an unread property is loaded: with false and a null cache,
	 * the branch is skipped, so a property nobody has read stays unloaded. Properties that no
	 * branch matches fall through with no action.
	 */
	@Override
    protected void refreshProperty( ModelProperty property, final boolean notifyParticipantsIfChanged )
    {
        synchronized( this.model )
        {
            // The branches compare the refined property by identity, so refining has to happen
            // before any of them.
            property = property.refine( this );

            if( property == PROP_ACK_DELAY )
            {
                // A null cache with a false flag means nothing has been loaded yet, so nothing is
                // read and nothing is announced.
                if( this.ackDelay != null || notifyParticipantsIfChanged )
                {
                    // Kept both for the comparison and to be put back if the reread value is
                    // equal.
                    final Value<Integer> oldValue = this.ackDelay;
                    
                    if(this.ackDelayBinding == null) {
                    	this.ackDelayBinding = new OverrideValuePropertyCustomBinding();
                    	this.ackDelayBinding.init(this, PROP_ACK_DELAY, PROP_ACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Text as the binding reads it from the XML; it may be null when nothing is
                    // stored.
                    String val = this.ackDelayBinding.read();

                    // The read text passes through encodeKeywords before it is wrapped, the
                    // counterpart of the decodeKeywords step the setter applies to input.
                    this.ackDelay = new Value<Integer>( this, PROP_ACK_DELAY, PROP_ACK_DELAY.encodeKeywords( val ) );
                    // Initialised right after construction, before equals compares it with the old
                    // value.
                    this.ackDelay.init();

                    // Enabled status is refreshed on every reread, including the first load, but
                    // its result only matters when an old value existed.
                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ACK_DELAY );

                    // A first load, with no old value, returns quietly, so no listener hears about
                    // a value nobody had seen yet.
                    if( oldValue != null  )
                    {
                        // An equal reread puts back the old instance. Holders of the Value keep
                        // the same object, and the identity test below detects only real changes.
                        if( this.ackDelay.equals( oldValue ) )
                        {
                            this.ackDelay = oldValue;
                        }

                        // Example: old text 200 reread as 200 restores the old instance and
                        // notifies only if the enabled status flipped; reread as 250, the new
                        // instance stays and listeners are notified.
                        if( this.ackDelay != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ACK_DELAY );
                        }
                    }
                }
            }
    		else if( property == PROP_BURST_MODE_MAXIMUM_PACKETS ) {
                // Same reread as the ack delay branch, here for the burst-mode packet limit.
                if( this.burstModeMaximumPackets != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.burstModeMaximumPackets;
                    
                    if(this.burstModeMaximumPacketsBinding == null) {
                    	this.burstModeMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    	this.burstModeMaximumPacketsBinding.init(this, PROP_BURST_MODE_MAXIMUM_PACKETS, PROP_BURST_MODE_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads through the burst-mode limit binding, creating it above if needed.
                    String val = this.burstModeMaximumPacketsBinding.read();

                    this.burstModeMaximumPackets = new Value<Integer>( this, PROP_BURST_MODE_MAXIMUM_PACKETS, PROP_BURST_MODE_MAXIMUM_PACKETS.encodeKeywords( val ) );

                    this.burstModeMaximumPackets.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BURST_MODE_MAXIMUM_PACKETS );

                    if( oldValue != null  )
                    {
                        // Equal values keep the previous object, so no notification is sent for
                        // them.
                        if( this.burstModeMaximumPackets.equals( oldValue ) )
                        {
                            this.burstModeMaximumPackets = oldValue;
                        }

                        // Notifies on a replaced Value or on a change in enabled status, whichever
                        // applies.
                        if( this.burstModeMaximumPackets != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BURST_MODE_MAXIMUM_PACKETS );
                        }
    				}
    			}
    		}
    		else if( property == PROP_BURST_MODE_PAUSE_MILLISECONDS ) {
                // Skipped while the pause was never loaded and no notification was requested.
                if( this.burstModePauseMilliseconds != null || notifyParticipantsIfChanged )
                {
                    final Value<Integer> oldValue = this.burstModePauseMilliseconds;
                    
                    if(this.burstModePauseMillisecondsBinding == null) {
                    	this.burstModePauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                    	this.burstModePauseMillisecondsBinding.init(this, PROP_BURST_MODE_PAUSE_MILLISECONDS, PROP_BURST_MODE_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the pause text fresh from the XML each time this branch runs.
                    String val = this.burstModePauseMillisecondsBinding.read();

                    this.burstModePauseMilliseconds = new Value<Integer>( this, PROP_BURST_MODE_PAUSE_MILLISECONDS, PROP_BURST_MODE_PAUSE_MILLISECONDS.encodeKeywords( val ) );

                    this.burstModePauseMilliseconds.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_BURST_MODE_PAUSE_MILLISECONDS );

                    // The first load leaves listeners untouched.
                    if( oldValue != null  )
                    {
                        if( this.burstModePauseMilliseconds.equals( oldValue ) )
                        {
                            this.burstModePauseMilliseconds = oldValue;
                        }

                        // The identity check works because an equal reread has already put back
                        // the old instance.
                        if( this.burstModePauseMilliseconds != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_BURST_MODE_PAUSE_MILLISECONDS );
                        }
                    }
                }
    		}
    		else if( property == PROP_ENABLED ) {
                // The enabled branch follows the same steps, with a Value of Boolean.
                if( this.enabled != null || notifyParticipantsIfChanged ) {
                    final Value<Boolean> oldValue = this.enabled;
                    
                    if(this.enabledBinding == null) {
                    	this.enabledBinding = new OverrideValuePropertyCustomBinding();
                    	this.enabledBinding.init(this, PROP_ENABLED, PROP_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Text read through the enabled binding, wrapped below as a Boolean Value.
                    String val = this.enabledBinding.read();

                    this.enabled = new Value<Boolean>( this, PROP_ENABLED, PROP_ENABLED.encodeKeywords( val ) );

                    this.enabled.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ENABLED );

                    if( oldValue != null  )
                    {
                        // An equal reread restores the prior Boolean Value.
                        if( this.enabled.equals( oldValue ) )
                        {
                            this.enabled = oldValue;
                        }

                        // Listeners hear about the enabled property only when its value or enabled
                        // status changed.
                        if( this.enabled != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_ENABLED );
                        }
                    }
                }
            }
    		else if( property == PROP_NACK_DELAY ) {
                // Nack delay reread, with the same guard on cache and flag.
                if( this.nackDelay != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.nackDelay;
                    
                    if(this.nackDelayBinding == null) {
                    	this.nackDelayBinding = new OverrideValuePropertyCustomBinding();
                    	this.nackDelayBinding.init(this, PROP_NACK_DELAY, PROP_NACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads nack delay text through its binding.
                    String val = this.nackDelayBinding.read();

                    this.nackDelay = new Value<Integer>( this, PROP_NACK_DELAY, PROP_NACK_DELAY.encodeKeywords( val ) );

                    this.nackDelay.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_NACK_DELAY );

                    if( oldValue != null  )
                    {
                        // Keeps the old instance when the reread value is equal.
                        if( this.nackDelay.equals( oldValue ) )
                        {
                            this.nackDelay = oldValue;
                        }

                        // Notifies when the value was replaced or its enabled status changed.
                        if( this.nackDelay != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_NACK_DELAY );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_BUFFER_MAXIMUM_PACKETS ) {
                // Packet buffer limit reread, skipped while the property is unloaded and
                // notification is off.
                if( this.packetBufferMaximumPackets != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.packetBufferMaximumPackets;
                    
                    if(this.packetBufferMaximumPacketsBinding == null) {
                    	this.packetBufferMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    	this.packetBufferMaximumPacketsBinding.init(this, PROP_PACKET_BUFFER_MAXIMUM_PACKETS, PROP_PACKET_BUFFER_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads through the buffer-limit binding, created above if missing.
                    String val = this.packetBufferMaximumPacketsBinding.read();

                    this.packetBufferMaximumPackets = new Value<Integer>( this, PROP_PACKET_BUFFER_MAXIMUM_PACKETS, PROP_PACKET_BUFFER_MAXIMUM_PACKETS.encodeKeywords( val ) );

                    this.packetBufferMaximumPackets.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_BUFFER_MAXIMUM_PACKETS );

                    if( oldValue != null  )
                    {
                        // An equal reread keeps the previous Value.
                        if( this.packetBufferMaximumPackets.equals( oldValue ) )
                        {
                            this.packetBufferMaximumPackets = oldValue;
                        }

                        // Change or enabled-status flip triggers the notification.
                        if( this.packetBufferMaximumPackets != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_BUFFER_MAXIMUM_PACKETS );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_DELIVERY ) {
                // Created only when missing and the flag is true, which is what
                // getPacketDelivery's first call supplies. Once built, the same child is kept and
                // is not rebuilt from the XML here.
                if( this.packetDelivery == null && notifyParticipantsIfChanged )
                {
                    this.packetDelivery = new PacketDelivery( this, PROP_PACKET_DELIVERY );
                }

                // Unlike the value branches, enabled status is refreshed even when the flag is
                // false and the child does not exist yet.
                final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_DELIVERY );

                // Listeners hear about this property only when its enabled status changes, since
                // the child object itself is never replaced.
                if( propertyEnabledStatusChanged )
                {
                    notifyPropertyChangeListeners( PROP_PACKET_DELIVERY );
                }
            }
            else if( property == PROP_PACKET_POOL_MAXIMUM_PACKETS ) {
                // Packet pool limit reread under the usual cache-or-flag guard.
                if( this.packetPoolMaximumPackets != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.packetPoolMaximumPackets;
                    
                    if(this.packetPoolMaximumPacketsBinding == null) {
                    	this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    	this.packetPoolMaximumPacketsBinding.init(this, PROP_PACKET_POOL_MAXIMUM_PACKETS, PROP_PACKET_POOL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the pool-limit text through its binding.
                    String val = this.packetPoolMaximumPacketsBinding.read();

                    this.packetPoolMaximumPackets = new Value<Integer>( this, PROP_PACKET_POOL_MAXIMUM_PACKETS, PROP_PACKET_POOL_MAXIMUM_PACKETS.encodeKeywords( val ) );

                    this.packetPoolMaximumPackets.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_POOL_MAXIMUM_PACKETS );

                    if( oldValue != null  )
                    {
                        // Keeps the earlier Value if the new one is equal.
                        if( this.packetPoolMaximumPackets.equals( oldValue ) )
                        {
                            this.packetPoolMaximumPackets = oldValue;
                        }

                        // Notifies on a real change or an enabled-status flip.
                        if( this.packetPoolMaximumPackets != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_POOL_MAXIMUM_PACKETS );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_POOL_SIZE ) {
                // Pool size reread, using the number-with-unit binding created above if missing.
                if( this.packetPoolSize != null || notifyParticipantsIfChanged ) {
                    final Value<BigDecimal> oldValue = this.packetPoolSize;
                    
                    if(this.packetPoolSizeBinding == null) {
                    	this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                    	this.packetPoolSizeBinding.init(this, PROP_PACKET_POOL_SIZE, PROP_PACKET_POOL_SIZE.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the size text through the NumberWithUnitPropertyCustomBinding.
                    String val = this.packetPoolSizeBinding.read();

                    // Wrapped as a BigDecimal Value after keyword encoding.
                    this.packetPoolSize = new Value<BigDecimal>( this, PROP_PACKET_POOL_SIZE, PROP_PACKET_POOL_SIZE.encodeKeywords( val ) );

                    this.packetPoolSize.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_POOL_SIZE );

                    if( oldValue != null  )
                    {
                        // An equal size keeps the old Value instance.
                        if( this.packetPoolSize.equals( oldValue ) )
                        {
                            this.packetPoolSize = oldValue;
                        }

                        // A size change or enabled-status flip notifies listeners.
                        if( this.packetPoolSize != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_POOL_SIZE );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_POOL_SIZE_UNIT ) {
                // Unit reread, independent of the size branch; a change to one property does not
                // refresh the other here.
                if( this.packetPoolSizeUnit != null || notifyParticipantsIfChanged ) {
                    final Value<SizeUnit> oldValue = this.packetPoolSizeUnit;
                    
                    if(this.packetPoolSizeUnitBinding == null) {
                    	this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                    	this.packetPoolSizeUnitBinding.init(this, PROP_PACKET_POOL_SIZE_UNIT, PROP_PACKET_POOL_SIZE_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the unit text through its own number-with-unit binding.
                    String val = this.packetPoolSizeUnitBinding.read();

                    this.packetPoolSizeUnit = new Value<SizeUnit>( this, PROP_PACKET_POOL_SIZE_UNIT, PROP_PACKET_POOL_SIZE_UNIT.encodeKeywords( val ) );

                    this.packetPoolSizeUnit.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_POOL_SIZE_UNIT );

                    if( oldValue != null  )
                    {
                        // An equal unit keeps the old Value instance.
                        if( this.packetPoolSizeUnit.equals( oldValue ) )
                        {
                            this.packetPoolSizeUnit = oldValue;
                        }

                        // A unit change or enabled-status flip notifies listeners.
                        if( this.packetPoolSizeUnit != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_POOL_SIZE_UNIT );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_SIZE_MAXIMUM_LENGTH ) {
                // Maximum packet length reread under the same guard.
                if( this.packetSizeMaximumLength != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.packetSizeMaximumLength;
                    
                    if(this.packetSizeMaximumLengthBinding == null) {
                    	this.packetSizeMaximumLengthBinding = new OverrideValuePropertyCustomBinding();
                    	this.packetSizeMaximumLengthBinding.init(this, PROP_PACKET_SIZE_MAXIMUM_LENGTH, PROP_PACKET_SIZE_MAXIMUM_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the maximum-length text through its binding.
                    String val = this.packetSizeMaximumLengthBinding.read();

                    this.packetSizeMaximumLength = new Value<Integer>( this, PROP_PACKET_SIZE_MAXIMUM_LENGTH, PROP_PACKET_SIZE_MAXIMUM_LENGTH.encodeKeywords( val ) );

                    this.packetSizeMaximumLength.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_SIZE_MAXIMUM_LENGTH );

                    if( oldValue != null  )
                    {
                        // An equal value restores the old instance.
                        if( this.packetSizeMaximumLength.equals( oldValue ) )
                        {
                            this.packetSizeMaximumLength = oldValue;
                        }

                        // Notifies on a real change only, or when enabled status changed.
                        if( this.packetSizeMaximumLength != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_SIZE_MAXIMUM_LENGTH );
                        }
                    }
                }
            }
            else if( property == PROP_PACKET_SIZE_PREFERRED_LENGTH ) {
                // Preferred packet length reread under the same guard.
                if( this.packetSizePreferredLength != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.packetSizePreferredLength;
                    
                    if(this.packetSizePreferredLengthBinding == null) {
                    	this.packetSizePreferredLengthBinding = new OverrideValuePropertyCustomBinding();
                    	this.packetSizePreferredLengthBinding.init(this, PROP_PACKET_SIZE_PREFERRED_LENGTH, PROP_PACKET_SIZE_PREFERRED_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the preferred-length text through its binding.
                    String val = this.packetSizePreferredLengthBinding.read();

                    this.packetSizePreferredLength = new Value<Integer>( this, PROP_PACKET_SIZE_PREFERRED_LENGTH, PROP_PACKET_SIZE_PREFERRED_LENGTH.encodeKeywords( val ) );

                    this.packetSizePreferredLength.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PACKET_SIZE_PREFERRED_LENGTH );

                    if( oldValue != null  )
                    {
                        // An equal value keeps the old instance.
                        if( this.packetSizePreferredLength.equals( oldValue ) )
                        {
                            this.packetSizePreferredLength = oldValue;
                        }

                        // Notifies when the Value was replaced or enabled status changed.
                        if( this.packetSizePreferredLength != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PACKET_SIZE_PREFERRED_LENGTH );
                        }
                    }
                }
            }
            else if( property == PROP_PRIORITY ) {
                // Priority reread, skipped while it is unloaded with notification off.
                if( this.priority != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.priority;
                    
                    if(this.priorityBinding == null) {
                    	this.priorityBinding = new OverrideValuePropertyCustomBinding();
                    	this.priorityBinding.init(this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads priority text through its binding.
                    String val = this.priorityBinding.read();

                    this.priority = new Value<Integer>( this, PROP_PRIORITY, PROP_PRIORITY.encodeKeywords( val ) );

                    this.priority.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PRIORITY );

                    if( oldValue != null  )
                    {
                        // An equal priority keeps the prior Value.
                        if( this.priority.equals( oldValue ) )
                        {
                            this.priority = oldValue;
                        }

                        // Notifies listeners of a priority change or enabled-status flip.
                        if( this.priority != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_PRIORITY );
                        }
                    }
    			}
    		}
    		else if( property == PROP_TRAFFIC_JAM_MAXIMUM_PACKETS ) {
                // Traffic-jam packet limit reread under the same guard.
                if( this.trafficJamMaximumPackets != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.trafficJamMaximumPackets;
                    
                    if(this.trafficJamMaximumPacketsBinding == null) {
                    	this.trafficJamMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                    	this.trafficJamMaximumPacketsBinding.init(this, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the traffic-jam limit text through its binding.
                    String val = this.trafficJamMaximumPacketsBinding.read();

                    this.trafficJamMaximumPackets = new Value<Integer>( this, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS.encodeKeywords( val ) );

                    this.trafficJamMaximumPackets.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TRAFFIC_JAM_MAXIMUM_PACKETS );

                    if( oldValue != null  )
                    {
                        // An equal value keeps the old instance.
                        if( this.trafficJamMaximumPackets.equals( oldValue ) )
                        {
                            this.trafficJamMaximumPackets = oldValue;
                        }

                        // Notifies on a change or enabled-status flip.
                        if( this.trafficJamMaximumPackets != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TRAFFIC_JAM_MAXIMUM_PACKETS );
                        }
                    }
                }
            }
            else if( property == PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS ) {
                // Traffic-jam pause reread, the last branch; any other property ends the method
                // unchanged.
                if( this.trafficJamPauseMilliseconds != null || notifyParticipantsIfChanged ) {
                    final Value<Integer> oldValue = this.trafficJamPauseMilliseconds;
                    
                    if(this.trafficJamPauseMillisecondsBinding == null) {
                    	this.trafficJamPauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                    	this.trafficJamPauseMillisecondsBinding.init(this, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                    }
                    
                    // Reads the pause text through its binding.
                    String val = this.trafficJamPauseMillisecondsBinding.read();

                    this.trafficJamPauseMilliseconds = new Value<Integer>( this, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS.encodeKeywords( val ) );

                    this.trafficJamPauseMilliseconds.init();

                    final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS );

                    if( oldValue != null  )
                    {
                        // An equal value keeps the previous Value object.
                        if( this.trafficJamPauseMilliseconds.equals( oldValue ) )
                        {
                            this.trafficJamPauseMilliseconds = oldValue;
                        }

                        // Notifies on a change or enabled-status flip.
                        if( this.trafficJamPauseMilliseconds != oldValue || propertyEnabledStatusChanged )
                        {
                            notifyPropertyChangeListeners( PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS );
                        }
                    }
                }
            }
    	}
	}

	/**
	 * Finds this element's XML by asking the parent for its element and then for that element's
	 * packet-publisher child. The create flag is passed to both steps.
	 */
	@Override
	public XmlElement getXmlElement( final boolean create ) {
		synchronized( this.model ){
			// The parent must be an IModelElementForXml; any other parent makes this cast throw
			// ClassCastException.
			XmlElement xml = ( (IModelElementForXml) this.getParent() ).getXmlElement( create );

			// A null parent element is returned as null without looking for the child.
			if( xml != null ) {
				xml = xml.getChildElement( "packet-publisher", create );
			}

			return xml;
		}
	}

	/**
	 * Maps a value property to the XML node its binding reports, creating the binding if no
	 * earlier call has done so. The packet-delivery property and any unlisted property fall
	 * through to the final null.
	 */
	@Override
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model ){
            // Refined before the identity comparisons, as in refreshProperty.
            property = property.refine( this );

            if( property == PROP_ACK_DELAY ) {
            	// Creating the binding here means asking for a node also initialises the binding
            	// that later reads and writes reuse.
            	if(this.ackDelayBinding == null) {
                	this.ackDelayBinding = new OverrideValuePropertyCustomBinding();
                	this.ackDelayBinding.init(this, PROP_ACK_DELAY, PROP_ACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	// Returns whatever node the binding reports, which may be null when nothing is
            	// stored.
            	return this.ackDelayBinding.getXmlNode();
            } else if(property == PROP_BURST_MODE_MAXIMUM_PACKETS) {
            	if(this.burstModeMaximumPacketsBinding == null) {
                	this.burstModeMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.burstModeMaximumPacketsBinding.init(this, PROP_BURST_MODE_MAXIMUM_PACKETS, PROP_BURST_MODE_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.burstModeMaximumPacketsBinding.getXmlNode();
            } else if( property == PROP_BURST_MODE_PAUSE_MILLISECONDS ) {
            	if(this.burstModePauseMillisecondsBinding == null) {
                	this.burstModePauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                	this.burstModePauseMillisecondsBinding.init(this, PROP_BURST_MODE_PAUSE_MILLISECONDS, PROP_BURST_MODE_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.burstModePauseMillisecondsBinding.getXmlNode();
            } else if( property == PROP_ENABLED ) {
            	if(this.enabledBinding == null) {
                	this.enabledBinding = new OverrideValuePropertyCustomBinding();
                	this.enabledBinding.init(this, PROP_ENABLED, PROP_ENABLED.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.enabledBinding.getXmlNode();
            } else if( property == PROP_NACK_DELAY ) {
            	if(this.nackDelayBinding == null) {
                	this.nackDelayBinding = new OverrideValuePropertyCustomBinding();
                	this.nackDelayBinding.init(this, PROP_NACK_DELAY, PROP_NACK_DELAY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.nackDelayBinding.getXmlNode();
            } else if( property == PROP_PACKET_BUFFER_MAXIMUM_PACKETS ) {
            	if(this.packetBufferMaximumPacketsBinding == null) {
                	this.packetBufferMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.packetBufferMaximumPacketsBinding.init(this, PROP_PACKET_BUFFER_MAXIMUM_PACKETS, PROP_PACKET_BUFFER_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetBufferMaximumPacketsBinding.getXmlNode();
            } else if( property == PROP_PACKET_POOL_MAXIMUM_PACKETS ) {
            	if(this.packetPoolMaximumPacketsBinding == null) {
                	this.packetPoolMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.packetPoolMaximumPacketsBinding.init(this, PROP_PACKET_POOL_MAXIMUM_PACKETS, PROP_PACKET_POOL_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetPoolMaximumPacketsBinding.getXmlNode();
            } else if( property == PROP_PACKET_POOL_SIZE ) {
            	// One of only two branches that use a number-with-unit binding; the unit branch
            	// below is the other.
            	if(this.packetPoolSizeBinding == null) {
                	this.packetPoolSizeBinding = new NumberWithUnitPropertyCustomBinding();
                	this.packetPoolSizeBinding.init(this, PROP_PACKET_POOL_SIZE, PROP_PACKET_POOL_SIZE.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetPoolSizeBinding.getXmlNode();
            } else if( property == PROP_PACKET_POOL_SIZE_UNIT ) {
            	if(this.packetPoolSizeUnitBinding == null) {
                	this.packetPoolSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
                	this.packetPoolSizeUnitBinding.init(this, PROP_PACKET_POOL_SIZE_UNIT, PROP_PACKET_POOL_SIZE_UNIT.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetPoolSizeUnitBinding.getXmlNode();
            } else if( property == PROP_PACKET_SIZE_MAXIMUM_LENGTH ) {
            	if(this.packetSizeMaximumLengthBinding == null) {
                	this.packetSizeMaximumLengthBinding = new OverrideValuePropertyCustomBinding();
                	this.packetSizeMaximumLengthBinding.init(this, PROP_PACKET_SIZE_MAXIMUM_LENGTH, PROP_PACKET_SIZE_MAXIMUM_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetSizeMaximumLengthBinding.getXmlNode();
            } else if( property == PROP_PACKET_SIZE_PREFERRED_LENGTH ) {
            	if(this.packetSizePreferredLengthBinding == null) {
                	this.packetSizePreferredLengthBinding = new OverrideValuePropertyCustomBinding();
                	this.packetSizePreferredLengthBinding.init(this, PROP_PACKET_SIZE_PREFERRED_LENGTH, PROP_PACKET_SIZE_PREFERRED_LENGTH.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.packetSizePreferredLengthBinding.getXmlNode();
            } else if(property == PROP_PRIORITY) {
            	if(this.priorityBinding == null) {
                	this.priorityBinding = new OverrideValuePropertyCustomBinding();
                	this.priorityBinding.init(this, PROP_PRIORITY, PROP_PRIORITY.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.priorityBinding.getXmlNode();
            } else if( property == PROP_TRAFFIC_JAM_MAXIMUM_PACKETS ) {
            	if(this.trafficJamMaximumPacketsBinding == null) {
                	this.trafficJamMaximumPacketsBinding = new OverrideValuePropertyCustomBinding();
                	this.trafficJamMaximumPacketsBinding.init(this, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS, PROP_TRAFFIC_JAM_MAXIMUM_PACKETS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.trafficJamMaximumPacketsBinding.getXmlNode();
            } else if( property == PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS ) {
            	if(this.trafficJamPauseMillisecondsBinding == null) {
                	this.trafficJamPauseMillisecondsBinding = new OverrideValuePropertyCustomBinding();
                	this.trafficJamPauseMillisecondsBinding.init(this, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS, PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
            	
            	return this.trafficJamPauseMillisecondsBinding.getXmlNode();
            }         

            // Reached for PROP_PACKET_DELIVERY and every property not listed above, none of which
            // has a binding here.
            return null;
        }
    }
}
