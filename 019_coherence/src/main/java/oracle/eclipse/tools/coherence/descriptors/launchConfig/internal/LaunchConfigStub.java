/*
 * An abstract element of a Sapphire Model that holds launch settings and caches each one as a
 * lazily loaded Value, or as a child element or list. Subclasses supply the storage through
 * read/write hooks that exchange plain text per property. Each getter loads its field on first use
 * through refresh. Each String setter normalizes its input, compares it with the freshly read
 * stored text, and writes and refreshes only on a real change. refreshProperty rebuilds the cached
 * Value from the read hook and tells listeners when the instance or the enabled status changed.
 * Every accessor locks on the shared model object.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.IJmxConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.LocalStorage;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.NetworkCommunication;
import oracle.eclipse.tools.coherence.override.LoggingDestination;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.Model;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Each public getter and setter here is built on the pattern of the abstract readX/writeX hooks
 * plus refreshProperty; TYPE and the PROP_ constants are used unqualified.
 */
public abstract class LaunchConfigStub extends Model implements
		ILaunchConfig
{
	/**
	 * Cached Values, one per property: null means not loaded yet, and refreshProperty is the only
	 * code here that assigns them.
	 */
	private Value<IPath> cacheConfig;
	private Value<String> clusterAddress;
	private Value<Integer> clusterPort;
	private Value<NetworkCommunication> communication;
	/**
	 * Child element built once in refreshProperty and never replaced afterwards.
	 */
	private IJmxConfig jmxConfig;
	private Value<LocalStorage> localStorage;
	private Value<LoggingDestination> log;
	private Value<String> logFileName;
	private Value<Integer> logLevel;
	private Value<Integer> logLimit;
	private Value<String> loggerName;
	/**
	 * List created once through initSystemProperties and then kept, with refresh() on the list
	 * itself doing later updates.
	 */
	private ModelElementList<ISystemProperty> systemProperties;
	private Value<Integer> ttl;
	private Value<String> wka;
	private Value<Integer> wkaPort;

	/**
	 * The element type passed up is always TYPE, so each subclass shares one model type and
	 * differs only in how it stores values.
	 */
	public LaunchConfigStub(final ModelStore modelStore)
	{
		super(TYPE, modelStore);
	}

	/**
	 * Returns the raw stored text, or null when unset; refreshProperty wraps it in a Value after
	 * encodeKeywords.
	 */
	protected abstract String readCacheConfig();

	/**
	 * The first call forces a refresh, which fills the field; later calls return the cached
	 * instance without reading storage again.
	 */
	public Value<IPath> getCacheConfig()
	{
		synchronized (model)
		{
			if (this.cacheConfig == null)
			{
				refresh(PROP_CACHE_CONFIG, true);
			}
			return this.cacheConfig;
		}
	}

	/**
	 * Change-detecting write: nothing is written and listeners hear nothing when the normalized
	 * text matches what storage already holds.
	 */
	public void setCacheConfig(String value)
	{
		synchronized (model)
		{
			// An empty string and null both end up as null, so clearing a field from a text box
			// and passing null behave the same.
			if (value != null && value.equals(""))
			{
				value = null;
			}
			// Undoes the encodeKeywords step that refreshProperty applies on reads, so the
			// comparison below sees text in the stored form.
			value = PROP_CACHE_CONFIG.decodeKeywords(value);
			// The forced refresh runs before the comparison so the field is non-null and reflects
			// the current stored text, not a stale cache. Without it, the getText call below would
			// fail on a never-loaded field.
			refresh(PROP_CACHE_CONFIG, true);
			// Example: if storage holds nothing and "" is passed, both sides are null and the
			// method returns without writing. If storage holds "a.xml" and "b.xml" is passed, the
			// texts differ and the write happens.
			if (!equal(this.cacheConfig.getText(false), value))
			{
				// Runs before the write, so if it throws, storage is left untouched.
				validateEdit();
				writeCacheConfig(value);
				// This refresh is unforced because the field is known to be non-null by now. It
				// re-reads the new text, swaps in a new Value and notifies listeners.
				refresh(PROP_CACHE_CONFIG, false);
			}
		}
	}

	/**
	 * Receives text already in stored form, or null when the value should be cleared.
	 */
	protected abstract void writeCacheConfig(String value);

	/**
	 * Typed variant: the path is turned into text by the element's ValueSerializationService and
	 * then goes through the String setter, so the same change check applies. A null path clears
	 * the value.
	 */
	public void setCacheConfig(IPath value)
	{
		setCacheConfig((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_CACHE_CONFIG,
				value) : null);
	}

	protected abstract String readClusterAddress();

	public Value<String> getClusterAddress()
	{
		synchronized (model)
		{
			if (this.clusterAddress == null)
			{
				refresh(PROP_CLUSTER_ADDRESS, true);
			}
			return this.clusterAddress;
		}
	}

	/**
	 * Same read-compare-write sequence as setCacheConfig; only the property and hooks differ.
	 */
	public void setClusterAddress(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_CLUSTER_ADDRESS.decodeKeywords(value);
			refresh(PROP_CLUSTER_ADDRESS, true);
			if (!equal(this.clusterAddress.getText(false), value))
			{
				validateEdit();
				writeClusterAddress(value);
				refresh(PROP_CLUSTER_ADDRESS, false);
			}
		}
	}

	protected abstract void writeClusterAddress(String value);

	protected abstract String readClusterPort();

	public Value<Integer> getClusterPort()
	{
		synchronized (model)
		{
			if (this.clusterPort == null)
			{
				refresh(PROP_CLUSTER_PORT, true);
			}
			return this.clusterPort;
		}
	}

	/**
	 * The text is not checked as an integer here, so any string can reach writeClusterPort; the
	 * Integer overload below encodes a number first.
	 */
	public void setClusterPort(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_CLUSTER_PORT.decodeKeywords(value);
			refresh(PROP_CLUSTER_PORT, true);
			if (!equal(this.clusterPort.getText(false), value))
			{
				validateEdit();
				writeClusterPort(value);
				refresh(PROP_CLUSTER_PORT, false);
			}
		}
	}

	protected abstract void writeClusterPort(String value);

	/**
	 * An Integer such as 8088 is encoded to text, then compared and written like any typed input.
	 */
	public void setClusterPort(Integer value)
	{
		setClusterPort((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_CLUSTER_PORT,
				value) : null);
	}

	protected abstract String readCommunication();

	public Value<NetworkCommunication> getCommunication()
	{
		synchronized (model)
		{
			if (this.communication == null)
			{
				refresh(PROP_COMMUNICATION, true);
			}
			return this.communication;
		}
	}

	public void setCommunication(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_COMMUNICATION.decodeKeywords(value);
			refresh(PROP_COMMUNICATION, true);
			if (!equal(this.communication.getText(false), value))
			{
				validateEdit();
				writeCommunication(value);
				refresh(PROP_COMMUNICATION, false);
			}
		}
	}

	protected abstract void writeCommunication(String value);

	public void setCommunication(NetworkCommunication value)
	{
		setCommunication((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_COMMUNICATION,
				value) : null);
	}

	/**
	 * No setter exists for this property, since it is a child element rather than a Value; callers
	 * edit the returned object directly.
	 */
	public IJmxConfig getJmxConfig()
	{
		synchronized (model)
		{
			if (this.jmxConfig == null)
			{
				refresh(PROP_JMX_CONFIG, true);
			}
			return this.jmxConfig;
		}
	}

	/**
	 * The text read here becomes a Value typed as LocalStorage; converting it to the enum is left
	 * to the Value.
	 */
	protected abstract String readLocalStorage();

	public Value<LocalStorage> getLocalStorage()
	{
		synchronized (model)
		{
			if (this.localStorage == null)
			{
				refresh(PROP_LOCAL_STORAGE, true);
			}
			return this.localStorage;
		}
	}

	public void setLocalStorage(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOCAL_STORAGE.decodeKeywords(value);
			refresh(PROP_LOCAL_STORAGE, true);
			if (!equal(this.localStorage.getText(false), value))
			{
				validateEdit();
				writeLocalStorage(value);
				refresh(PROP_LOCAL_STORAGE, false);
			}
		}
	}

	protected abstract void writeLocalStorage(String value);

	public void setLocalStorage(LocalStorage value)
	{
		setLocalStorage((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_LOCAL_STORAGE,
				value) : null);
	}

	protected abstract String readLog();

	public Value<LoggingDestination> getLog()
	{
		synchronized (model)
		{
			if (this.log == null)
			{
				refresh(PROP_LOG, true);
			}
			return this.log;
		}
	}

	public void setLog(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOG.decodeKeywords(value);
			refresh(PROP_LOG, true);
			if (!equal(this.log.getText(false), value))
			{
				validateEdit();
				writeLog(value);
				refresh(PROP_LOG, false);
			}
		}
	}

	protected abstract void writeLog(String value);

	public void setLog(LoggingDestination value)
	{
		setLog((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_LOG,
				value) : null);
	}

	/**
	 * Only a String setter exists for this property; there is no typed overload as there is for
	 * the numeric and enum properties.
	 */
	protected abstract String readLoggerName();

	public Value<String> getLoggerName()
	{
		synchronized (model)
		{
			if (this.loggerName == null)
			{
				refresh(PROP_LOGGER_NAME, true);
			}
			return this.loggerName;
		}
	}

	public void setLoggerName(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOGGER_NAME.decodeKeywords(value);
			refresh(PROP_LOGGER_NAME, true);
			if (!equal(this.loggerName.getText(false), value))
			{
				validateEdit();
				writeLoggerName(value);
				refresh(PROP_LOGGER_NAME, false);
			}
		}
	}

	protected abstract void writeLoggerName(String value);

	/**
	 * Like loggerName, this property has only the String setter.
	 */
	protected abstract String readLogFileName();

	public Value<String> getLogFileName()
	{
		synchronized (model)
		{
			if (this.logFileName == null)
			{
				refresh(PROP_LOG_FILE_NAME, true);
			}
			return this.logFileName;
		}
	}

	public void setLogFileName(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOG_FILE_NAME.decodeKeywords(value);
			refresh(PROP_LOG_FILE_NAME, true);
			if (!equal(this.logFileName.getText(false), value))
			{
				validateEdit();
				writeLogFileName(value);
				refresh(PROP_LOG_FILE_NAME, false);
			}
		}
	}

	protected abstract void writeLogFileName(String value);

	protected abstract String readLogLevel();

	public Value<Integer> getLogLevel()
	{
		synchronized (model)
		{
			if (this.logLevel == null)
			{
				refresh(PROP_LOG_LEVEL, true);
			}
			return this.logLevel;
		}
	}

	public void setLogLevel(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOG_LEVEL.decodeKeywords(value);
			refresh(PROP_LOG_LEVEL, true);
			if (!equal(this.logLevel.getText(false), value))
			{
				validateEdit();
				writeLogLevel(value);
				refresh(PROP_LOG_LEVEL, false);
			}
		}
	}

	protected abstract void writeLogLevel(String value);

	/**
	 * A null Integer clears the level, passing null straight to the String setter.
	 */
	public void setLogLevel(Integer value)
	{
		setLogLevel((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_LOG_LEVEL,
				value) : null);
	}

	protected abstract String readLogLimit();

	public Value<Integer> getLogLimit()
	{
		synchronized (model)
		{
			if (this.logLimit == null)
			{
				refresh(PROP_LOG_LIMIT, true);
			}
			return this.logLimit;
		}
	}

	public void setLogLimit(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_LOG_LIMIT.decodeKeywords(value);
			refresh(PROP_LOG_LIMIT, true);
			if (!equal(this.logLimit.getText(false), value))
			{
				validateEdit();
				writeLogLimit(value);
				refresh(PROP_LOG_LIMIT, false);
			}
		}
	}

	protected abstract void writeLogLimit(String value);

	public void setLogLimit(Integer value)
	{
		setLogLimit((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_LOG_LIMIT,
				value) : null);
	}

	/**
	 * Returns the same list instance on every call once created; its contents are refreshed
	 * through the list rather than by replacing the field.
	 */
	public ModelElementList<ISystemProperty> getSystemProperties()
	{
		synchronized (model)
		{
			if (this.systemProperties == null)
			{
				refresh(PROP_SYSTEM_PROPERTIES, true);
			}
			return this.systemProperties;
		}
	}

	/**
	 * Called at most once, when the field is null and a forced refresh reaches the
	 * system-properties branch.
	 */
	protected abstract ModelElementList<ISystemProperty> initSystemProperties();

	protected abstract String readTtl();

	public Value<Integer> getTtl()
	{
		synchronized (model)
		{
			if (this.ttl == null)
			{
				refresh(PROP_TTL, true);
			}
			return this.ttl;
		}
	}

	public void setTtl(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_TTL.decodeKeywords(value);
			refresh(PROP_TTL, true);
			if (!equal(this.ttl.getText(false), value))
			{
				validateEdit();
				writeTtl(value);
				refresh(PROP_TTL, false);
			}
		}
	}

	protected abstract void writeTtl(String value);

	public void setTtl(Integer value)
	{
		setTtl((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_TTL,
				value) : null);
	}

	/**
	 * A String-only property like loggerName.
	 */
	protected abstract String readWka();

	public Value<String> getWka()
	{
		synchronized (model)
		{
			if (this.wka == null)
			{
				refresh(PROP_WKA, true);
			}
			return this.wka;
		}
	}

	public void setWka(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_WKA.decodeKeywords(value);
			refresh(PROP_WKA, true);
			if (!equal(this.wka.getText(false), value))
			{
				validateEdit();
				writeWka(value);
				refresh(PROP_WKA, false);
			}
		}
	}

	protected abstract void writeWka(String value);

	protected abstract String readWkaPort();

	public Value<Integer> getWkaPort()
	{
		synchronized (model)
		{
			if (this.wkaPort == null)
			{
				refresh(PROP_WKA_PORT, true);
			}
			return this.wkaPort;
		}
	}

	public void setWkaPort(String value)
	{
		synchronized (model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}
			value = PROP_WKA_PORT.decodeKeywords(value);
			refresh(PROP_WKA_PORT, true);
			if (!equal(this.wkaPort.getText(false), value))
			{
				validateEdit();
				writeWkaPort(value);
				refresh(PROP_WKA_PORT, false);
			}
		}
	}

	protected abstract void writeWkaPort(String value);

	/**
	 * As with the other numeric properties, this encodes the Integer and then delegates to the
	 * String setter.
	 */
	public void setWkaPort(Integer value)
	{
		setWkaPort((value != null) ? ((ValueSerializationService) service(ValueSerializationService.class)).encode(
				PROP_WKA_PORT,
				value) : null);
	}

	/**
	 * Rebuilds the cached state for one property. When force is false, a property never loaded is
	 * skipped, so refreshes cost nothing for values nobody has read. Most branches re-read the
	 * text, wrap it in a new Value, and then keep the old instance if it is equal.
	 */
	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized (this.model)
		{
			// The refined property is matched by identity (==) against the PROP_ constants below;
			// a property matching none of them falls through and nothing happens.
			property = property.refine(this);
			if (property == PROP_CACHE_CONFIG)
			{
				// Either an already-loaded value is being kept current, or a getter or setter
				// demanded a first load with force.
				if ((this.cacheConfig != null) || force)
				{
					Value<IPath> oldValue = this.cacheConfig;
					String val = readCacheConfig();
					// encodeKeywords is applied to the raw text before wrapping, mirroring
					// decodeKeywords in the setters.
					this.cacheConfig = new Value(this, PROP_CACHE_CONFIG, PROP_CACHE_CONFIG.encodeKeywords(val));
					this.cacheConfig.init();
					// The enabled status is recomputed every time a value is re-read, because a
					// change can matter to listeners even when the text stays the same.
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CACHE_CONFIG);
					// On the first load there is no old value, and no notification is sent; only
					// changes to an already-loaded value are announced.
					if (oldValue != null)
					{
						// Reusing the old instance when the contents are equal keeps identity
						// stable for holders of the old Value. It also lets the identity check
						// below mean "text actually changed".
						if (this.cacheConfig.equals(oldValue))
						{
							this.cacheConfig = oldValue;
						}
						// Example: the old Value holds "x" and storage still says "x", so the old
						// instance is kept. Listeners are told only if the enabled status flipped;
						// if storage says "y", they are told either way.
						if ((this.cacheConfig != oldValue) || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_CACHE_CONFIG);
						}
					}
				}
			}
			else if (property == PROP_CLUSTER_ADDRESS)
			{
				if ((this.clusterAddress != null)
						|| force)
				{
					Value<String> oldValue = this.clusterAddress;
					String val = readClusterAddress();
					this.clusterAddress = new Value(this, PROP_CLUSTER_ADDRESS, PROP_CLUSTER_ADDRESS.encodeKeywords(val));
					this.clusterAddress.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLUSTER_ADDRESS);
					if (oldValue != null)
					{
						if (this.clusterAddress.equals(oldValue))
						{
							this.clusterAddress = oldValue;
						}
						if ((this.clusterAddress != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_CLUSTER_ADDRESS);
						}
					}
				}
			}
			else if (property == PROP_CLUSTER_PORT)
			{
				if ((this.clusterPort != null) || force)
				{
					Value<Integer> oldValue = this.clusterPort;
					String val = readClusterPort();
					this.clusterPort = new Value(this, PROP_CLUSTER_PORT, PROP_CLUSTER_PORT.encodeKeywords(val));
					this.clusterPort.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLUSTER_PORT);
					if (oldValue != null)
					{
						if (this.clusterPort.equals(oldValue))
						{
							this.clusterPort = oldValue;
						}
						if ((this.clusterPort != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_CLUSTER_PORT);
						}
					}
				}
			}
			else if (property == PROP_COMMUNICATION)
			{
				if ((this.communication != null) || force)
				{
					Value<NetworkCommunication> oldValue = this.communication;
					String val = readCommunication();
					this.communication = new Value(this, PROP_COMMUNICATION, PROP_COMMUNICATION.encodeKeywords(val));
					this.communication.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_COMMUNICATION);
					if (oldValue != null)
					{
						if (this.communication.equals(oldValue))
						{
							this.communication = oldValue;
						}
						if ((this.communication != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_COMMUNICATION);
						}
					}
				}
			}
			else if (property == PROP_JMX_CONFIG)
			{
				// Created only on a forced refresh of a null field; an existing child is never
				// rebuilt, whatever force is.
				if ((this.jmxConfig == null) && force)
				{
					this.jmxConfig = new JmxConfig(this, PROP_JMX_CONFIG);
				}
				// Unlike the Value branches, the enabled status is refreshed even when the child
				// was not created, and a change in it is the only thing that triggers a
				// notification here.
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_JMX_CONFIG);
				if (propertyEnabledStatusChanged)
				{
					notifyPropertyChangeListeners(PROP_JMX_CONFIG);
				}
			}
			else if (property == PROP_LOCAL_STORAGE)
			{
				if ((this.localStorage != null) || force)
				{
					Value<LocalStorage> oldValue = this.localStorage;
					String val = readLocalStorage();
					this.localStorage = new Value(this, PROP_LOCAL_STORAGE, PROP_LOCAL_STORAGE.encodeKeywords(val));
					this.localStorage.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOCAL_STORAGE);
					if (oldValue != null)
					{
						if (this.localStorage.equals(oldValue))
						{
							this.localStorage = oldValue;
						}
						if ((this.localStorage != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOCAL_STORAGE);
						}
					}
				}
			}
			else if (property == PROP_LOG)
			{
				if ((this.log != null) || force)
				{
					Value<LoggingDestination> oldValue = this.log;
					String val = readLog();
					this.log = new Value(this, PROP_LOG, PROP_LOG.encodeKeywords(val));
					this.log.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOG);
					if (oldValue != null)
					{
						if (this.log.equals(oldValue))
						{
							this.log = oldValue;
						}
						if ((this.log != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOG);
						}
					}
				}
			}
			else if (property == PROP_LOGGER_NAME)
			{
				if ((this.loggerName != null) || force)
				{
					Value<String> oldValue = this.loggerName;
					String val = readLoggerName();
					this.loggerName = new Value(this, PROP_LOGGER_NAME, PROP_LOGGER_NAME.encodeKeywords(val));
					this.loggerName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOGGER_NAME);
					if (oldValue != null)
					{
						if (this.loggerName.equals(oldValue))
						{
							this.loggerName = oldValue;
						}
						if ((this.loggerName != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOGGER_NAME);
						}
					}
				}
			}
			else if (property == PROP_LOG_FILE_NAME)
			{
				if ((this.logFileName != null) || force)
				{
					Value<String> oldValue = this.logFileName;
					String val = readLogFileName();
					this.logFileName = new Value(this, PROP_LOG_FILE_NAME, PROP_LOG_FILE_NAME.encodeKeywords(val));
					this.logFileName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOG_FILE_NAME);
					if (oldValue != null)
					{
						if (this.logFileName.equals(oldValue))
						{
							this.logFileName = oldValue;
						}
						if ((this.logFileName != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOG_FILE_NAME);
						}
					}
				}
			}
			else if (property == PROP_LOG_LEVEL)
			{
				if ((this.logLevel != null) || force)
				{
					Value<Integer> oldValue = this.logLevel;
					String val = readLogLevel();
					this.logLevel = new Value(this, PROP_LOG_LEVEL, PROP_LOG_LEVEL.encodeKeywords(val));
					this.logLevel.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOG_LEVEL);
					if (oldValue != null)
					{
						if (this.logLevel.equals(oldValue))
						{
							this.logLevel = oldValue;
						}
						if ((this.logLevel != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOG_LEVEL);
						}
					}
				}
			}
			else if (property == PROP_LOG_LIMIT)
			{
				if ((this.logLimit != null) || force)
				{
					Value<Integer> oldValue = this.logLimit;
					String val = readLogLimit();
					this.logLimit = new Value(this, PROP_LOG_LIMIT, PROP_LOG_LIMIT.encodeKeywords(val));
					this.logLimit.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LOG_LIMIT);
					if (oldValue != null)
					{
						if (this.logLimit.equals(oldValue))
						{
							this.logLimit = oldValue;
						}
						if ((this.logLimit != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_LOG_LIMIT);
						}
					}
				}
			}
			else if (property == PROP_SYSTEM_PROPERTIES)
			{
				// The status is computed before the list may be created, so the first creation of
				// the list can also report a status change.
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SYSTEM_PROPERTIES);
				if ((this.systemProperties == null)
						&& force)
				{
					this.systemProperties = initSystemProperties();
				}
				if (this.systemProperties != null)
				{
					// The list re-reads its own contents; its boolean result is used below to
					// decide whether this element must also notify.
					boolean notified = this.systemProperties.refresh();
					// A separate notification goes out only when the list reported false and the
					// enabled status changed, so a list change that already reported true is not
					// announced twice.
					if ((!notified)
							&& propertyEnabledStatusChanged)
					{
						notifyPropertyChangeListeners(PROP_SYSTEM_PROPERTIES);
					}
				}
			}
			else if (property == PROP_TTL)
			{
				// The ttl, wka and wkaPort branches follow the same load-compare-reuse-notify
				// sequence as cacheConfig.
				if ((this.ttl != null) || force)
				{
					Value<Integer> oldValue = this.ttl;
					String val = readTtl();
					this.ttl = new Value(this, PROP_TTL, PROP_TTL.encodeKeywords(val));
					this.ttl.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TTL);
					if (oldValue != null)
					{
						if (this.ttl.equals(oldValue))
						{
							this.ttl = oldValue;
						}
						if ((this.ttl != oldValue)
								|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_TTL);
						}
					}
				}
			}
			else if (property == PROP_WKA)
			{
				if ((this.wka != null) || force)
				{
					Value<String> oldValue = this.wka;
					String val = readWka();
					this.wka = new Value(this, PROP_WKA, PROP_WKA.encodeKeywords(val));
					this.wka.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_WKA);
					if (oldValue != null)
					{
						if (this.wka.equals(oldValue))
						{
							this.wka = oldValue;
						}
						if ((this.wka != oldValue) || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_WKA);
						}
					}
				}
			}
			else if ((property == PROP_WKA_PORT) && ((this.wkaPort != null) || force))
			{
				// Here the null/force test is folded into the else-if condition. A wkaPort refresh
				// that is unforced while the field is still null therefore matches no branch and
				// does nothing, the same outcome as in the other branches.
				Value<Integer> oldValue = this.wkaPort;
				String val = readWkaPort();
				this.wkaPort = new Value(this, PROP_WKA_PORT, PROP_WKA_PORT.encodeKeywords(val));
				this.wkaPort.init();
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_WKA_PORT);
				if (oldValue != null)
				{
					if (this.wkaPort.equals(oldValue))
					{
						this.wkaPort = oldValue;
					}
					// Same rule as the other Value branches: a new instance, meaning new text, or
					// a changed enabled status triggers the notification.
					if ((this.wkaPort != oldValue)
							|| propertyEnabledStatusChanged)
					{
						notifyPropertyChangeListeners(PROP_WKA_PORT);
					}
				}
			}
		}
	}
}
