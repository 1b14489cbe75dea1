/*
 * Models one cluster configuration section as a Sapphire element that keeps its data in XML but
 * has no element of its own: getXmlElement hands back the parent's element. Child elements
 * (authorized hosts, quorum policy, message handlers, packet publisher, service guardian) are
 * created lazily when their getter forces a refresh. Value properties are read and written through
 * per-property custom binding objects, created on first need by the setter, by refreshProperty or
 * by getXmlNode, and then shared through one field. Setters normalise the text, skip writes that
 * change nothing, write through the binding, then run a non-forced refresh so the cached Value is
 * rebuilt and listeners are told. All cached state is read and changed while holding the lock on
 * this.model.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.IAuthorizedHosts;
import oracle.eclipse.tools.coherence.override.IClusterConfigAdvanced;
import oracle.eclipse.tools.coherence.override.IClusterQuorumPolicy;
import oracle.eclipse.tools.coherence.override.IIncomingMessageHandler;
import oracle.eclipse.tools.coherence.override.IOutgoingMessageHandler;
import oracle.eclipse.tools.coherence.override.IPacketPublisher;
import oracle.eclipse.tools.coherence.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.override.ShutdownEnabled;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public final class ClusterConfigAdvanced extends ModelElementForXml implements IClusterConfigAdvanced {

	/**
	 * Child-element fields stay null until a getter forces a refresh; refreshProperty then fills
	 * them once and never replaces them.
	 */
	private IAuthorizedHosts authorizedHosts = null;
	private IClusterQuorumPolicy clusterQuorumPolicy = null;
	/**
	 * Cached Value for the enabled property; null means it has never been loaded, and
	 * refreshProperty skips this property until a forced refresh loads it.
	 */
	private Value<Boolean> enabled = null;
	/**
	 * Binding shared by setEnabled, refreshProperty and getXmlNode; whichever runs first creates
	 * and inits it, so all three read and write through one instance.
	 */
	private OverrideValuePropertyCustomBinding enabledBinding = null;
	private IIncomingMessageHandler incomingMessageHandler = null;
	private Value<BigDecimal> ipTimeout = null;
	/**
	 * The timeout number and its unit use two separate NumberWithUnitPropertyCustomBinding
	 * instances, each initialised with the params from its own property's annotation.
	 */
	private NumberWithUnitPropertyCustomBinding ipTimeoutBinding = null;
	private Value<RefreshUnit> ipTimeoutUnit = null;
	private NumberWithUnitPropertyCustomBinding ipTimeoutUnitBinding = null;
	private Value<Integer> listenBacklog = null;
	private OverrideValuePropertyCustomBinding listenBacklogBinding = null;
	private Value<Integer> maximumSocketClosedExceptions = null;
	private OverrideValuePropertyCustomBinding maximumSocketClosedExceptionsBinding = null;
	private IOutgoingMessageHandler outgoingMessageHandler = null;
	private IPacketPublisher packetPublisher = null;
	private Value<Integer> packetSpeakerPriority = null;
	private OverrideValuePropertyCustomBinding packetSpeakerPriorityBinding = null;
	private Value<Integer> priority = null;
	private OverrideValuePropertyCustomBinding priorityBinding = null;
	private IServiceGuardian serviceGuardian = null;
	/**
	 * Holds the enum-typed shutdown value; unlike the integer and boolean properties it is bound
	 * through ShutdownEnabledCustomBinding.
	 */
	private Value<ShutdownEnabled> shutdownEnabled = null;
	private ShutdownEnabledCustomBinding shutdownEnabledBinding = null;
	private Value<Integer> volumeThresholdMinimumPockets = null;
	private OverrideValuePropertyCustomBinding volumeThresholdMinimumPocketsBinding = null;

	/**
	 * Takes the parent particle and the property under which this element hangs; nothing is loaded
	 * here, since every property is filled on first access.
	 */
	public ClusterConfigAdvanced(final IModelParticle parent,
			final ModelProperty parentProperty) {
		// Passes this type's TYPE to the superclass; the XML element comes from the parent through
		// getXmlElement below.
		super(TYPE, parent, parentProperty, null);
	}

	/**
	 * Returns the child element, forcing one refresh on first call so refreshProperty creates it;
	 * later calls return the same instance without refreshing.
	 */
	@Override
	public IAuthorizedHosts getAuthorizedHosts() {
		synchronized (this.model) {
			if (this.authorizedHosts == null) {
				refresh(PROP_AUTHORIZED_HOSTS, true);
			}
			return this.authorizedHosts;
		}
	}

	/**
	 * Same lazy pattern as getAuthorizedHosts: the first call forces creation, later calls reuse
	 * the instance.
	 */
	@Override
	public IClusterQuorumPolicy getClusterQuorumPolicy() {
		synchronized (this.model) {
			if (this.clusterQuorumPolicy == null) {
				refresh(PROP_CLUSTER_QUORUM_POLICY, true);
			}
			return this.clusterQuorumPolicy;
		}
	}

	/**
	 * Loads the Value on first call only; afterwards the cached Value is returned and is kept
	 * current by the non-forced refresh each setter runs after writing.
	 */
	@Override
	public Value<Boolean> getEnabled() {
		synchronized (this.model) {
			if (this.enabled == null) {
				refresh(PROP_ENABLED, true);
			}
			return this.enabled;
		}
	}

	/**
	 * Writes new text for the enabled property; null clears it, and the Boolean overload below
	 * funnels into this method.
	 */
	@Override
	public void setEnabled(String value) {
		synchronized (this.model) {
			// An empty string is turned into null, so clearing a field and passing "" behave the
			// same and compare equal to an unset value.
			if (value != null && value.equals("")) {
				value = null;
			}

			// Decodes keywords so the text compared and written is in the same form that
			// refreshProperty later re-encodes with encodeKeywords.
			value = PROP_ENABLED.decodeKeywords(value);

			// A forced refresh guarantees this.enabled is non-null before getText is called on it;
			// without it a set before any get would dereference null.
			refresh(PROP_ENABLED, true);

			// Compares against the current text; if they match, nothing is written and no listener
			// fires. Example: stored "true", value "true" means the method ends here.
			if (!equal(this.enabled.getText(false), value)) {
				// Runs before the binding writes, so the XML is left untouched if the edit check
				// throws.
				validateEdit();

				// The binding may not exist yet if neither a refresh nor getXmlNode has run for
				// this property.
				if (this.enabledBinding == null) {
					this.enabledBinding = new OverrideValuePropertyCustomBinding();
					this.enabledBinding
							.init(this, PROP_ENABLED,
									PROP_ENABLED
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.enabledBinding.write(value);

				// Non-forced refresh: this.enabled is already loaded, so refreshProperty re-reads
				// the binding, replaces the Value and notifies listeners of the change.
				refresh(PROP_ENABLED, false);
			}
		}
	}

	/**
	 * Serialises the Boolean through the element's ValueSerializationService and delegates to the
	 * String setter; a null Boolean is passed on as null, which clears the property.
	 */
	@Override
	public void setEnabled(Boolean value) {
		setEnabled(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_ENABLED, value) : null);
	}

	@Override
	public IIncomingMessageHandler getIncomingMessageHandler() {
		synchronized (this.model) {
			if (this.incomingMessageHandler == null) {
				refresh(PROP_INCOMING_MESSAGE_HANDLER, true);
			}
			return this.incomingMessageHandler;
		}
	}

	/**
	 * Returns the numeric part of the IP timeout; the unit is held and written as a separate
	 * property through its own binding.
	 */
	@Override
	public Value<BigDecimal> getIpTimeout() {
		synchronized (this.model) {
			if (this.ipTimeout == null) {
				refresh(PROP_IP_TIMEOUT, true);
			}
			return this.ipTimeout;
		}
	}

	/**
	 * Same steps as setEnabled, but writes through NumberWithUnitPropertyCustomBinding; only the
	 * number part goes through this path, the unit is set separately by setIpTimeoutUnit.
	 */
	@Override
	public void setIpTimeout(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_IP_TIMEOUT.decodeKeywords(value);

			// Forced refresh makes this.ipTimeout non-null before its text is compared below.
			refresh(PROP_IP_TIMEOUT, true);

			if (!equal(this.ipTimeout.getText(false), value)) {
				validateEdit();

				// Created here only if neither refreshProperty nor getXmlNode has created it
				// first; it is inited with PROP_IP_TIMEOUT's own annotation params, not the
				// unit's.
				if (this.ipTimeoutBinding == null) {
					this.ipTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
					this.ipTimeoutBinding
							.init(this, PROP_IP_TIMEOUT,
									PROP_IP_TIMEOUT
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.ipTimeoutBinding.write(value);

				refresh(PROP_IP_TIMEOUT, false);
			}
		}
	}

	/**
	 * Encodes the BigDecimal to text before delegating; null clears the timeout.
	 */
	@Override
	public void setIpTimeout(BigDecimal value) {
		setIpTimeout(
				value != null
						? service(ValueSerializationService.class)
								.encode(PROP_IP_TIMEOUT, value)
								: null);
	}

	@Override
	public Value<RefreshUnit> getIpTimeoutUnit() {
		synchronized (this.model) {
			if (this.ipTimeoutUnit == null) {
				refresh(PROP_IP_TIMEOUT_UNIT, true);
			}
			return this.ipTimeoutUnit;
		}
	}

	/**
	 * Writes the unit text; the compare, validate, write and refresh steps match setIpTimeout,
	 * using the unit's own cached Value and binding.
	 */
	@Override
	public void setIpTimeoutUnit(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			// Keyword decoding uses the unit property, so unit keywords are handled independently
			// of the number.
			value = PROP_IP_TIMEOUT_UNIT.decodeKeywords(value);

			refresh(PROP_IP_TIMEOUT_UNIT, true);

			if (!equal(this.ipTimeoutUnit.getText(false), value)) {
				validateEdit();

				// A second NumberWithUnitPropertyCustomBinding, separate from ipTimeoutBinding, so
				// the two parts are read and written through different instances.
				if (this.ipTimeoutUnitBinding == null) {
					this.ipTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.ipTimeoutUnitBinding
							.init(this, PROP_IP_TIMEOUT_UNIT,
									PROP_IP_TIMEOUT_UNIT
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.ipTimeoutUnitBinding.write(value);

				refresh(PROP_IP_TIMEOUT_UNIT, false);
			}
		}
	}

	/**
	 * Encodes the RefreshUnit enum to text through the serialization service; null clears the
	 * unit.
	 */
	@Override
	public void setIpTimeoutUnit(RefreshUnit value) {
		setIpTimeoutUnit(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_IP_TIMEOUT_UNIT, value) : null);
	}

	@Override
	public Value<Integer> getListenBacklog() {
		synchronized (this.model) {
			if (this.listenBacklog == null) {
				refresh(PROP_LISTEN_BACKLOG, true);
			}
			return this.listenBacklog;
		}
	}

	/**
	 * Same flow as setEnabled for the listen backlog; the compare against getText(false) makes
	 * repeated sets of the same number free of writes and events.
	 */
	@Override
	public void setListenBacklog(String value) {
		synchronized (this.model) {
			// "" becomes null here, so an emptied field clears the backlog instead of writing an
			// empty string.
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_LISTEN_BACKLOG.decodeKeywords(value);

			refresh(PROP_LISTEN_BACKLOG, true);

			if (!equal(this.listenBacklog.getText(false), value)) {
				validateEdit();

				if (this.listenBacklogBinding == null) {
					this.listenBacklogBinding = new OverrideValuePropertyCustomBinding();
					this.listenBacklogBinding
							.init(this, PROP_LISTEN_BACKLOG,
									PROP_LISTEN_BACKLOG
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.listenBacklogBinding.write(value);

				refresh(PROP_LISTEN_BACKLOG, false);
			}
		}
	}

	/**
	 * Integer overload: encodes the number to text, or passes null through to clear.
	 */
	@Override
	public void setListenBacklog(Integer value) {
		setListenBacklog(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_LISTEN_BACKLOG, value) : null);
	}

	@Override
	public Value<Integer> getMaximumSocketClosedExceptions() {
		synchronized (this.model) {
			if (this.maximumSocketClosedExceptions == null) {
				refresh(PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, true);
			}
			return this.maximumSocketClosedExceptions;
		}
	}

	/**
	 * Same flow as setEnabled; the Integer overload below funnels into it.
	 */
	@Override
	public void setMaximumSocketClosedExceptions(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS
					.decodeKeywords(value);

			// Forced refresh so the cached Value exists before the comparison.
			refresh(PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, true);

			if (!equal(this.maximumSocketClosedExceptions.getText(false),
					value)) {
				validateEdit();

				if (this.maximumSocketClosedExceptionsBinding == null) {
					this.maximumSocketClosedExceptionsBinding = new OverrideValuePropertyCustomBinding();
					this.maximumSocketClosedExceptionsBinding
							.init(this, PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS,
									PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.maximumSocketClosedExceptionsBinding.write(value);

				refresh(PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS, false);
			}
		}
	}

	/**
	 * Encodes the Integer to text; null passes through and clears the value.
	 */
	@Override
	public void setMaximumSocketClosedExceptions(Integer value) {
		setMaximumSocketClosedExceptions(
				value != null
						? service(ValueSerializationService.class)
								.encode(PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS,
										value)
										: null);
	}

	/**
	 * Lazy child element, created by the first forced refresh and reused afterwards.
	 */
	@Override
	public IOutgoingMessageHandler getOutgoingMessageHandler() {
		synchronized (this.model) {
			if (this.outgoingMessageHandler == null) {
				refresh(PROP_OUTGOING_MESSAGE_HANDLER, true);
			}
			return this.outgoingMessageHandler;
		}
	}

	@Override
	public IPacketPublisher getPacketPublisher() {
		synchronized (this.model) {
			if (this.packetPublisher == null) {
				refresh(PROP_PACKET_PUBLISHER, true);
			}
			return this.packetPublisher;
		}
	}

	@Override
	public Value<Integer> getPacketSpeakerPriority() {
		synchronized (this.model) {
			if (this.packetSpeakerPriority == null) {
				refresh(PROP_PACKET_SPEAKER_PRIORITY, true);
			}
			return this.packetSpeakerPriority;
		}
	}

	/**
	 * Same normalise, compare, validate, write and refresh sequence as the other value setters.
	 */
	@Override
	public void setPacketSpeakerPriority(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_PACKET_SPEAKER_PRIORITY.decodeKeywords(value);

			refresh(PROP_PACKET_SPEAKER_PRIORITY, true);

			// Equal text ends the call with no write and no listener notification.
			if (!equal(this.packetSpeakerPriority.getText(false), value)) {
				validateEdit();

				if (this.packetSpeakerPriorityBinding == null) {
					this.packetSpeakerPriorityBinding = new OverrideValuePropertyCustomBinding();
					this.packetSpeakerPriorityBinding
							.init(this, PROP_PACKET_SPEAKER_PRIORITY,
									PROP_PACKET_SPEAKER_PRIORITY
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.packetSpeakerPriorityBinding.write(value);

				refresh(PROP_PACKET_SPEAKER_PRIORITY, false);
			}
		}
	}

	@Override
	public void setPacketSpeakerPriority(Integer value) {
		setPacketSpeakerPriority(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_PACKET_SPEAKER_PRIORITY, value) : null);
	}

	/**
	 * Loads the priority Value on first call; later calls return the cached instance.
	 */
	@Override
	public Value<Integer> getPriority() {
		synchronized (this.model) {
			if (this.priority == null) {
				refresh(PROP_PRIORITY, true);
			}
			return this.priority;
		}
	}

	/**
	 * Same flow as setEnabled; the binding is created lazily if no other path has made it.
	 */
	@Override
	public void setPriority(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_PRIORITY.decodeKeywords(value);

			refresh(PROP_PRIORITY, true);

			if (!equal(this.priority.getText(false), value)) {
				validateEdit();

				if (this.priorityBinding == null) {
					this.priorityBinding = new OverrideValuePropertyCustomBinding();
					this.priorityBinding
							.init(this, PROP_PRIORITY,
									PROP_PRIORITY
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.priorityBinding.write(value);

				refresh(PROP_PRIORITY, false);
			}
		}
	}

	@Override
	public void setPriority(Integer value) {
		setPriority(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_PRIORITY, value) : null);
	}

	/**
	 * Lazy child element, created once on the first forced refresh.
	 */
	@Override
	public IServiceGuardian getServiceGuardian() {
		synchronized (this.model) {
			if (this.serviceGuardian == null) {
				refresh(PROP_SERVICE_GUARDIAN, true);
			}
			return this.serviceGuardian;
		}
	}

	@Override
	public Value<ShutdownEnabled> getShutdownEnabled() {
		synchronized (this.model) {
			if (this.shutdownEnabled == null) {
				refresh(PROP_SHUTDOWN_ENABLED, true);
			}
			return this.shutdownEnabled;
		}
	}

	/**
	 * Same flow as the other setters, but writes through ShutdownEnabledCustomBinding instead of
	 * the override binding.
	 */
	@Override
	public void setShutdownEnabled(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			value = PROP_SHUTDOWN_ENABLED.decodeKeywords(value);

			refresh(PROP_SHUTDOWN_ENABLED, true);

			if (!equal(this.shutdownEnabled.getText(false), value)) {
				validateEdit();

				// The shutdown property always uses its own binding type; all three creation sites
				// (setter, refreshProperty, getXmlNode) build ShutdownEnabledCustomBinding, so
				// they agree on one instance type.
				if (this.shutdownEnabledBinding == null) {
					this.shutdownEnabledBinding = new ShutdownEnabledCustomBinding();
					this.shutdownEnabledBinding
							.init(this, PROP_SHUTDOWN_ENABLED,
									PROP_SHUTDOWN_ENABLED
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.shutdownEnabledBinding.write(value);

				refresh(PROP_SHUTDOWN_ENABLED, false);
			}
		}
	}

	/**
	 * Encodes the ShutdownEnabled enum to text; null clears the value.
	 */
	@Override
	public void setShutdownEnabled(ShutdownEnabled value) {
		setShutdownEnabled(value != null
				? service(ValueSerializationService.class)
						.encode(PROP_SHUTDOWN_ENABLED, value) : null);
	}

	@Override
	public Value<Integer> getVolumeThresholdMinimumPockets() {
		synchronized (this.model) {
			if (this.volumeThresholdMinimumPockets == null) {
				refresh(PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS, true);
			}
			return this.volumeThresholdMinimumPockets;
		}
	}

	/**
	 * Same flow as setEnabled for the minimum-pockets value.
	 */
	@Override
	public void setVolumeThresholdMinimumPockets(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}

			// Keywords are decoded before the compare so it matches the form that refreshProperty
			// stores via encodeKeywords.
			value = PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS.decodeKeywords(value);

			refresh(PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS, true);

			if (!equal(this.volumeThresholdMinimumPockets.getText(false),
					value)) {
				validateEdit();

				if (this.volumeThresholdMinimumPocketsBinding == null) {
					this.volumeThresholdMinimumPocketsBinding = new OverrideValuePropertyCustomBinding();
					this.volumeThresholdMinimumPocketsBinding
							.init(this, PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS,
									PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				this.volumeThresholdMinimumPocketsBinding.write(value);

				refresh(PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS, false);
			}
		}
	}

	/**
	 * Encodes the Integer before delegating; null clears the value.
	 */
	@Override
	public void setVolumeThresholdMinimumPockets(Integer value) {
		setVolumeThresholdMinimumPockets(
				value != null
						? service(ValueSerializationService.class)
								.encode(PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS,
										value)
										: null);
	}

	/**
	 * Reloads one property; force decides whether a not-yet-loaded property is loaded now. Getters
	 * pass true so their field is filled, while setters pass false after writing so only a loaded
	 * Value is rebuilt and listeners are told of the change.
	 */
	protected void refreshProperty(ModelProperty property, final boolean force) {
		synchronized (this.model) {
			// Refines the property against this element before the identity checks; every branch
			// below compares with ==, so a property that matches no branch is silently ignored.
			property = property.refine(this);

			if (property == PROP_AUTHORIZED_HOSTS) {
				// Child elements are created only when forced and only once; a non-forced refresh
				// leaves a missing child missing and never replaces an existing one.
				if (this.authorizedHosts == null && force) {
					this.authorizedHosts = new AuthorizedHosts(this,
							PROP_AUTHORIZED_HOSTS);
				}

				// The enabled status is recomputed on every refresh of a child property, and
				// listeners are notified only if that status changed.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_AUTHORIZED_HOSTS);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_AUTHORIZED_HOSTS);
				}
			} else if (property == PROP_CLUSTER_QUORUM_POLICY) {
				if (this.clusterQuorumPolicy == null && force) {
					this.clusterQuorumPolicy = new ClusterQuorumPolicy(this,
							PROP_CLUSTER_QUORUM_POLICY);
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_CLUSTER_QUORUM_POLICY);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_CLUSTER_QUORUM_POLICY);
				}
			} else if (property == PROP_ENABLED) {
				// Skips a value that was never loaded unless forced, so refreshes of untouched
				// properties stay cheap and create no binding.
				if (this.enabled != null || force) {
					// Keeps the previous Value so the reload can be compared with it and, if
					// equal, replaced by it.
					final Value<Boolean> oldValue = this.enabled;

					if (this.enabledBinding == null) {
						this.enabledBinding = new OverrideValuePropertyCustomBinding();
						this.enabledBinding
								.init(this, PROP_ENABLED,
										PROP_ENABLED
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					// Reads the current raw text from XML through the binding, then re-encodes
					// keywords so the Value holds the same form the setter compares against.
					final String val = this.enabledBinding.read();
					this.enabled = new Value<>(this, PROP_ENABLED,
							PROP_ENABLED.encodeKeywords(val));
					// The new Value is initialised before any comparison or notification uses it.
					this.enabled.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_ENABLED);

					// A null oldValue means this is the first load, which fires no notification;
					// only later reloads can notify.
					if (oldValue != null) {
						// If the reread text equals the old Value, the old instance is put back,
						// so callers holding it keep a current object and the identity check below
						// sees no change. Example: old "true", reread "true" restores the old
						// instance; reread "false" keeps the new one.
						if (this.enabled.equals(oldValue)) {
							this.enabled = oldValue;
						}

						// Notifies when the Value instance was replaced or the enabled status
						// flipped; equal text with an unchanged status stays silent.
						if (this.enabled != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_ENABLED);
						}
					}
				}
			} else if (property == PROP_INCOMING_MESSAGE_HANDLER) {
				if (this.incomingMessageHandler == null && force) {
					this.incomingMessageHandler = new IncomingMessageHandler(
							this, PROP_INCOMING_MESSAGE_HANDLER);
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_INCOMING_MESSAGE_HANDLER);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_INCOMING_MESSAGE_HANDLER);
				}
			} else if (property == PROP_IP_TIMEOUT) {
				// Same reload and compare as the enabled branch, reading the number part through
				// ipTimeoutBinding.
				if (this.ipTimeout != null || force) {
					final Value<BigDecimal> oldValue = this.ipTimeout;

					if (this.ipTimeoutBinding == null) {
						// Created here if a refresh reaches this property before any setter or
						// getXmlNode call.
						this.ipTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
						this.ipTimeoutBinding
								.init(this, PROP_IP_TIMEOUT,
										PROP_IP_TIMEOUT
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.ipTimeoutBinding.read();
					this.ipTimeout = new Value<>(this, PROP_IP_TIMEOUT,
							PROP_IP_TIMEOUT.encodeKeywords(val));
					this.ipTimeout.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_IP_TIMEOUT);

					if (oldValue != null) {
						if (this.ipTimeout.equals(oldValue)) {
							this.ipTimeout = oldValue;
						}

						if (this.ipTimeout != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_IP_TIMEOUT);
						}
					}
				}
			} else if (property == PROP_IP_TIMEOUT_UNIT) {
				// Reloads the unit through its own binding; it can notify even when the number
				// part is unchanged.
				if (this.ipTimeoutUnit != null || force) {
					final Value<RefreshUnit> oldValue = this.ipTimeoutUnit;

					if (this.ipTimeoutUnitBinding == null) {
						this.ipTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
						this.ipTimeoutUnitBinding
								.init(this, PROP_IP_TIMEOUT_UNIT,
										PROP_IP_TIMEOUT_UNIT
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.ipTimeoutUnitBinding.read();
					this.ipTimeoutUnit = new Value<>(this, PROP_IP_TIMEOUT_UNIT,
							PROP_IP_TIMEOUT_UNIT.encodeKeywords(val));
					this.ipTimeoutUnit.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_IP_TIMEOUT_UNIT);

					if (oldValue != null) {
						if (this.ipTimeoutUnit.equals(oldValue)) {
							this.ipTimeoutUnit = oldValue;
						}

						if (this.ipTimeoutUnit != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_IP_TIMEOUT_UNIT);
						}
					}
				}
			} else if (property == PROP_LISTEN_BACKLOG) {
				// Reload for the listen backlog; skipped unless already loaded or forced.
				if (this.listenBacklog != null || force) {
					final Value<Integer> oldValue = this.listenBacklog;

					if (this.listenBacklogBinding == null) {
						this.listenBacklogBinding = new OverrideValuePropertyCustomBinding();
						this.listenBacklogBinding
								.init(this, PROP_LISTEN_BACKLOG,
										PROP_LISTEN_BACKLOG
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.listenBacklogBinding.read();
					this.listenBacklog = new Value<>(this, PROP_LISTEN_BACKLOG,
							PROP_LISTEN_BACKLOG.encodeKeywords(val));
					this.listenBacklog.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_LISTEN_BACKLOG);

					if (oldValue != null) {
						// Restoring the old instance on equal text prevents a spurious change
						// event after a setter writes the same value back.
						if (this.listenBacklog.equals(oldValue)) {
							this.listenBacklog = oldValue;
						}

						if (this.listenBacklog != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_LISTEN_BACKLOG);
						}
					}
				}
			} else if (property == PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS) {
				// Reload for the socket-closed-exceptions value; same old-versus-new comparison as
				// the enabled branch.
				if (this.maximumSocketClosedExceptions != null || force) {
					final Value<Integer> oldValue = this.maximumSocketClosedExceptions;

					if (this.maximumSocketClosedExceptionsBinding == null) {
						this.maximumSocketClosedExceptionsBinding = new OverrideValuePropertyCustomBinding();
						this.maximumSocketClosedExceptionsBinding
								.init(this, PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS,
										PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.maximumSocketClosedExceptionsBinding
							.read();
					this.maximumSocketClosedExceptions = new Value<>(this,
							PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS,
							PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS
									.encodeKeywords(val));
					this.maximumSocketClosedExceptions.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS);

					if (oldValue != null) {
						if (this.maximumSocketClosedExceptions.equals(oldValue)) {
							this.maximumSocketClosedExceptions = oldValue;
						}

						if (this.maximumSocketClosedExceptions != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(
									PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS);
						}
					}
				}
			} else if (property == PROP_OUTGOING_MESSAGE_HANDLER) {
				// Child element is created once when forced; later refreshes only recompute its
				// enabled status.
				if (this.outgoingMessageHandler == null && force) {
					this.outgoingMessageHandler = new OutgoingMessageHandler(
							this, PROP_OUTGOING_MESSAGE_HANDLER);
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_OUTGOING_MESSAGE_HANDLER);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_OUTGOING_MESSAGE_HANDLER);
				}
			} else if (property == PROP_PACKET_PUBLISHER) {
				// Same lazy creation for the packet publisher child.
				if (this.packetPublisher == null && force) {
					this.packetPublisher = new PacketPublisher(this,
							PROP_PACKET_PUBLISHER);
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_PACKET_PUBLISHER);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_PACKET_PUBLISHER);
				}
			} else if (property == PROP_PACKET_SPEAKER_PRIORITY) {
				// Reload for the packet-speaker priority; a first load never notifies.
				if (this.packetSpeakerPriority != null || force) {
					final Value<Integer> oldValue = this.packetSpeakerPriority;

					if (this.packetSpeakerPriorityBinding == null) {
						this.packetSpeakerPriorityBinding = new OverrideValuePropertyCustomBinding();
						this.packetSpeakerPriorityBinding
								.init(this, PROP_PACKET_SPEAKER_PRIORITY,
										PROP_PACKET_SPEAKER_PRIORITY
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.packetSpeakerPriorityBinding.read();
					this.packetSpeakerPriority = new Value<>(this,
							PROP_PACKET_SPEAKER_PRIORITY,
							PROP_PACKET_SPEAKER_PRIORITY.encodeKeywords(val));
					this.packetSpeakerPriority.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_PACKET_SPEAKER_PRIORITY);

					if (oldValue != null) {
						if (this.packetSpeakerPriority.equals(oldValue)) {
							this.packetSpeakerPriority = oldValue;
						}

						if (this.packetSpeakerPriority != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_PACKET_SPEAKER_PRIORITY);
						}
					}
				}
			} else if (property == PROP_PRIORITY) {
				// Reload for priority; listeners fire on a real text change or an enabled-status
				// change.
				if (this.priority != null || force) {
					final Value<Integer> oldValue = this.priority;

					if (this.priorityBinding == null) {
						this.priorityBinding = new OverrideValuePropertyCustomBinding();
						this.priorityBinding
								.init(this, PROP_PRIORITY,
										PROP_PRIORITY
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.priorityBinding.read();
					this.priority = new Value<>(this, PROP_PRIORITY,
							PROP_PRIORITY.encodeKeywords(val));
					this.priority.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_PRIORITY);

					if (oldValue != null) {
						if (this.priority.equals(oldValue)) {
							this.priority = oldValue;
						}

						if (this.priority != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_PRIORITY);
						}
					}
				}
			} else if (property == PROP_SERVICE_GUARDIAN) {
				// Service guardian child is created once when forced; a non-forced refresh only
				// rechecks its enabled status.
				if (this.serviceGuardian == null && force) {
					this.serviceGuardian = new ServiceGuardian(this,
							PROP_SERVICE_GUARDIAN);
				}

				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
						PROP_SERVICE_GUARDIAN);

				if (propertyEnabledStatusChanged) {
					notifyPropertyChangeListeners(PROP_SERVICE_GUARDIAN);
				}
			} else if (property == PROP_SHUTDOWN_ENABLED) {
				// Reload for the shutdown value, read through ShutdownEnabledCustomBinding; equal
				// text restores the old instance.
				if (this.shutdownEnabled != null || force) {
					final Value<ShutdownEnabled> oldValue = this.shutdownEnabled;

					if (this.shutdownEnabledBinding == null) {
						this.shutdownEnabledBinding = new ShutdownEnabledCustomBinding();
						this.shutdownEnabledBinding
								.init(this, PROP_SHUTDOWN_ENABLED,
										PROP_SHUTDOWN_ENABLED
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.shutdownEnabledBinding.read();
					this.shutdownEnabled = new Value<>(this,
							PROP_SHUTDOWN_ENABLED,
							PROP_SHUTDOWN_ENABLED.encodeKeywords(val));
					this.shutdownEnabled.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_SHUTDOWN_ENABLED);

					if (oldValue != null) {
						if (this.shutdownEnabled.equals(oldValue)) {
							this.shutdownEnabled = oldValue;
						}

						if (this.shutdownEnabled != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_SHUTDOWN_ENABLED);
						}
					}
				}
			} else if (property == PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS) {
				// Reload for the minimum-pockets value; same pattern as the other value branches.
				if (this.volumeThresholdMinimumPockets != null || force) {
					final Value<Integer> oldValue = this.volumeThresholdMinimumPockets;

					if (this.volumeThresholdMinimumPocketsBinding == null) {
						this.volumeThresholdMinimumPocketsBinding = new OverrideValuePropertyCustomBinding();
						this.volumeThresholdMinimumPocketsBinding
								.init(this, PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS,
										PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS
												.getAnnotation(ValuePropertyCustomBinding.class)
												.params());
					}

					final String val = this.volumeThresholdMinimumPocketsBinding
							.read();
					this.volumeThresholdMinimumPockets = new Value<>(this,
							PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS,
							PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS
									.encodeKeywords(val));
					this.volumeThresholdMinimumPockets.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(
							PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS);

					if (oldValue != null) {
						if (this.volumeThresholdMinimumPockets
								.equals(oldValue)) {
							this.volumeThresholdMinimumPockets = oldValue;
						}

						if (this.volumeThresholdMinimumPockets != oldValue
								|| propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the parent's XML element, so this element's bindings operate on the parent's XML;
	 * createIfNecessary is passed straight through.
	 */
	@Override
	public XmlElement getXmlElement(final boolean createIfNecessary) {
		final XmlElement root;

		synchronized (this.model) {
			// The cast requires the parent to be an IModelElementForXml; any other parent throws
			// ClassCastException here.
			root = ((IModelElementForXml) getParent())
					.getXmlElement(createIfNecessary);
		}

		return root;
	}

	/**
	 * Gives the XML node behind a value property by asking its binding; the binding is created
	 * here if neither a setter nor a refresh has made it yet.
	 */
	public XmlNode getXmlNode(ModelProperty property) {
		synchronized (this.model) {
			// Refines before the identity checks, as refreshProperty does, so both map a property
			// to the same binding field.
			property = property.refine(this);

			if (property == PROP_ENABLED) {
				if (this.enabledBinding == null) {
					this.enabledBinding = new OverrideValuePropertyCustomBinding();
					this.enabledBinding
							.init(this, PROP_ENABLED,
									PROP_ENABLED
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.enabledBinding.getXmlNode();
			} else if (property == PROP_IP_TIMEOUT) {
				if (this.ipTimeoutBinding == null) {
					this.ipTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
					this.ipTimeoutBinding
							.init(this, PROP_IP_TIMEOUT,
									PROP_IP_TIMEOUT
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.ipTimeoutBinding.getXmlNode();
			} else if (property == PROP_IP_TIMEOUT_UNIT) {
				if (this.ipTimeoutUnitBinding == null) {
					this.ipTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.ipTimeoutUnitBinding
							.init(this, PROP_IP_TIMEOUT_UNIT,
									PROP_IP_TIMEOUT_UNIT
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.ipTimeoutUnitBinding.getXmlNode();
			} else if (property == PROP_LISTEN_BACKLOG) {
				if (this.listenBacklogBinding == null) {
					this.listenBacklogBinding = new OverrideValuePropertyCustomBinding();
					this.listenBacklogBinding
							.init(this, PROP_LISTEN_BACKLOG,
									PROP_LISTEN_BACKLOG
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.listenBacklogBinding.getXmlNode();
			} else if (property == PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS) {
				if (this.maximumSocketClosedExceptionsBinding == null) {
					this.maximumSocketClosedExceptionsBinding = new OverrideValuePropertyCustomBinding();
					this.maximumSocketClosedExceptionsBinding
							.init(this, PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS,
									PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.maximumSocketClosedExceptionsBinding.getXmlNode();
			} else if (property == PROP_PACKET_SPEAKER_PRIORITY) {
				if (this.packetSpeakerPriorityBinding == null) {
					this.packetSpeakerPriorityBinding = new OverrideValuePropertyCustomBinding();
					this.packetSpeakerPriorityBinding
							.init(this, PROP_PACKET_SPEAKER_PRIORITY,
									PROP_PACKET_SPEAKER_PRIORITY
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.packetSpeakerPriorityBinding.getXmlNode();
			} else if (property == PROP_PRIORITY) {
				if (this.priorityBinding == null) {
					this.priorityBinding = new OverrideValuePropertyCustomBinding();
					this.priorityBinding
							.init(this, PROP_PRIORITY,
									PROP_PRIORITY
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.priorityBinding.getXmlNode();
			} else if (property == PROP_SHUTDOWN_ENABLED) {
				if (this.shutdownEnabledBinding == null) {
					this.shutdownEnabledBinding = new ShutdownEnabledCustomBinding();
					this.shutdownEnabledBinding
							.init(this, PROP_SHUTDOWN_ENABLED,
									PROP_SHUTDOWN_ENABLED
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.shutdownEnabledBinding.getXmlNode();
			} else if (property == PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS) {
				if (this.volumeThresholdMinimumPocketsBinding == null) {
					this.volumeThresholdMinimumPocketsBinding = new OverrideValuePropertyCustomBinding();
					this.volumeThresholdMinimumPocketsBinding
							.init(this, PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS,
									PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS
											.getAnnotation(ValuePropertyCustomBinding.class)
											.params());
				}

				return this.volumeThresholdMinimumPocketsBinding.getXmlNode();
			}

			// Child-element properties and any unmatched property have no binding here and yield
			// null.
			return null;
		}
	}

}
