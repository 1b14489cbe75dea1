/*
 * Adapts a Sapphire launch-configuration element to a CoherenceModel reached through its
 * LaunchConfigResource store, and every read and write hook inherited from LaunchConfigStub is
 * answered by getting or setting a string under a fixed key. Most hooks pass strings through
 * unchanged. The logging hooks share one "Log" key that holds either a destination keyword or a
 * log file name, and they decode it through the ValueSerializationService to tell the two apart.
 * System properties are exposed as a list whose controller rebuilds SystemProperty wrappers from
 * the names the CoherenceModel reports.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.IJmxConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;
import oracle.eclipse.tools.coherence.override.ILoggingConfig;
import oracle.eclipse.tools.coherence.override.LoggingDestination;

import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public class LaunchConfig extends LaunchConfigStub {

    public LaunchConfig(ModelStore modelStore) {
        super(modelStore);
    }

    /**
     * Returns null unless the store is a LaunchConfigResource; every hook below calls methods on
     * the result directly, so this class only works on such a store.
     */
    public CoherenceModel getCoherenceModel() {
        ModelStore model = getModelStore();
        if (model instanceof LaunchConfigResource) {
            return ((LaunchConfigResource) model).getCoherenceModel();
        }
        return null;
    }

    @Override
    protected String readCacheConfig() {
        return getCoherenceModel().getValue("CacheConfig");
    }

    @Override
    protected String readLocalStorage() {
        return getCoherenceModel().getValue("LocalStorage");
    }

    @Override
    protected void writeCacheConfig(String cacheConfig) {
        getCoherenceModel().setValue("CacheConfig", cacheConfig);
    }

    @Override
    protected void writeLocalStorage(String localStorage) {
        getCoherenceModel().setValue("LocalStorage", localStorage);
    }

    // Override logging
    @Override
    protected String readLog() {
        // The "Log" key holds either a destination keyword or a file name, so the stored string is
        // decoded to tell which; for example a stored file path decodes to none of the four
        // keywords and is reported as the encoded FILE_NAME choice, while the path itself is read
        // by readLogFileName.
        String value = getCoherenceModel().getValue("Log");
        Object decodedValue = ((ValueSerializationService) service(ValueSerializationService.class))
            .decode(ILaunchConfig.PROP_LOG, value);
        if (decodedValue == LoggingDestination.STDERR  ||
            decodedValue == LoggingDestination.STDOUT  ||
            decodedValue == LoggingDestination.JDK     ||
            decodedValue == LoggingDestination.LOG4J) {
            return value;
        } else if (value != null) {
            // a file name
            return ((ValueSerializationService) service(ValueSerializationService.class))
                .encode(ILaunchConfig.PROP_LOG, LoggingDestination.FILE_NAME);
        }
        // Reached only when the stored value is null and does not decode to one of the four named
        // destinations.
        return null;
    }

    @Override
    protected String readLogFileName() {
        String value = getCoherenceModel().getValue("Log");
        Object decodedValue = ((ValueSerializationService) service(ValueSerializationService.class))
            .decode(ILaunchConfig.PROP_LOG, value);
        // Mirror of readLog: a destination keyword means there is no file name, and anything else,
        // including null, is returned as the file name.
        if (decodedValue == LoggingDestination.STDERR  ||
            decodedValue == LoggingDestination.STDOUT  ||
            decodedValue == LoggingDestination.JDK     ||
            decodedValue == LoggingDestination.LOG4J) {
            return null;
        }
        return value;
    }
    
    @Override
    protected String readLoggerName() {
        return getCoherenceModel().getValue("LoggerName");
    }
    
    @Override
    protected String readLogLevel() {
        return getCoherenceModel().getValue("LogLevel");
    }

    @Override
    protected String readLogLimit() {
        return getCoherenceModel().getValue("LogLimit");
    }

    @Override
    protected void writeLog(String log) {
        // When the chosen destination is FILE_NAME the key is set to an empty string, since the
        // actual file name is stored into the same key by writeLogFileName; that write must
        // therefore come after this one or the name is lost.
        Object decodedValue = ((ValueSerializationService) service(ValueSerializationService.class))
            .decode(ILoggingConfig.PROP_DESTINATION, log);
        if (decodedValue == LoggingDestination.STDERR ||
                decodedValue == LoggingDestination.STDOUT ||
                decodedValue == LoggingDestination.JDK ||
                decodedValue == LoggingDestination.LOG4J) {
            // no change
        }
        else if (decodedValue == LoggingDestination.FILE_NAME) {
            // Log file name will be set separately.
            log = "";
        }
        // Only JDK and LOG4J keep an existing logger name; the other three destinations clear it
        // through setLoggerName before the log value is stored.
        if (decodedValue == LoggingDestination.STDERR ||
                decodedValue == LoggingDestination.STDOUT ||
                decodedValue == LoggingDestination.FILE_NAME) {
            // Clear loggerName
            setLoggerName(null);
        }
        getCoherenceModel().setValue("Log", log);
    }

    @Override
    protected void writeLogFileName(String log) {
        // Shares the "Log" key with writeLog, so it overwrites whatever destination keyword or
        // blank value is stored there.
        getCoherenceModel().setValue("Log", log);
    }
    
    @Override
    protected void writeLoggerName(String value) {
        getCoherenceModel().setValue("LoggerName", value);
    }

    @Override
    protected void writeLogLevel(String logLevel) {
        getCoherenceModel().setValue("LogLevel", logLevel);
    }

    @Override
    protected void writeLogLimit(String logLimit) {
        getCoherenceModel().setValue("LogLimit", logLimit);
    }

    // Override operational/override

    @Override
    protected String readCommunication() {
        // Each remaining accessor maps its property to the key of the same name and passes strings
        // through without parsing or validation, so a port or TTL stays plain text here.
        return getCoherenceModel().getValue("Communication");
    }

    @Override
    protected String readClusterAddress() {
        return getCoherenceModel().getValue("ClusterAddress");
    }

    @Override
    protected String readClusterPort() {
        return getCoherenceModel().getValue("ClusterPort");
    }

    @Override
    protected String readTtl() {
        return getCoherenceModel().getValue("Ttl");
    }

    @Override
    protected String readWka() {
        return getCoherenceModel().getValue("Wka");
    }

    @Override
    protected String readWkaPort() {
        return getCoherenceModel().getValue("WkaPort");
    }

    @Override
    protected void writeCommunication(String communication) {
        getCoherenceModel().setValue("Communication", communication);
    }

    @Override
    protected void writeClusterAddress(String clusterAddress) {
        getCoherenceModel().setValue("ClusterAddress", clusterAddress);
    }

    @Override
    protected void writeClusterPort(String clusterPort) {
        getCoherenceModel().setValue("ClusterPort", clusterPort);
    }

    @Override
    protected void writeTtl(String ttl) {
        getCoherenceModel().setValue("Ttl", ttl);
    }

    @Override
    protected void writeWka(String wka) {
        getCoherenceModel().setValue("Wka", wka);
    }

    @Override
    protected void writeWkaPort(String wkaPort) {
        getCoherenceModel().setValue("WkaPort", wkaPort);
    }

    @Override
    public IJmxConfig getJmxConfig(boolean createIfNecessary) {
        // Builds a new JmxConfig bound to this element and PROP_JMX_CONFIG on every call, whatever
        // createIfNecessary is.
        return new JmxConfig(this, PROP_JMX_CONFIG);
    }

    // Override system properties
    @Override
    protected ModelElementList<ISystemProperty> initSystemProperties() {
        // The refresh ignores the current contents and returns a fresh list: one SystemProperty
        // per name from the CoherenceModel, in the order it gives them, so two names yield two new
        // wrappers on each refresh.
        ModelElementListController<ISystemProperty> controller = new ModelElementListController<ISystemProperty>() {
            public List<ISystemProperty> refresh(final List<ISystemProperty> contents) {
                List<ISystemProperty> newContent = new ArrayList<ISystemProperty>();
                for (String name : getCoherenceModel().getSystemProperties()) {
                    // Each wrapper gets the list as parent and only its name; its value is read
                    // from the CoherenceModel on demand.
                    ISystemProperty sp = new SystemProperty(getList(), PROP_SYSTEM_PROPERTIES, name);
                    newContent.add(sp);
                }
                return newContent;
            }
        };
        ModelElementList<ISystemProperty> list = new ModelElementList<ISystemProperty>(this, PROP_SYSTEM_PROPERTIES);
        controller.init(this, PROP_SYSTEM_PROPERTIES, list, new String[0]);
        list.init(controller);
        return list;
    }

}
