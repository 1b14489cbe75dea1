/*
 * Builds a view of Coherence operational-configuration properties. parse reads the base
 * configuration file, then each override named by the previous root's xml-override attribute,
 * found on disk or through the given classpath. It flattens every element into a
 * SystemPropertyModel keyed by xpath, then appends four remote-management properties and marks
 * defaults that -D VM arguments supply. Lookups take either a tooled key, mapped to an xpath or a
 * fixed property name, or a raw property name. The values map is a separate key/value store that
 * parse does not touch.
 */
package oracle.eclipse.tools.coherence.descriptors;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.DomUtil;
import oracle.eclipse.tools.common.util.ObjectUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CoherenceModel {

    private IJavaProject javaProject = null;

    private File workingDir = null;

    /**
     * Entries in the order they were read, file by file, followed by the required properties;
     * lookups return the first match, so this order decides which entry wins.
     */
    private List<SystemPropertyModel> list;

    private Map<String, String> values;

    /**
     * Trimmed -D name to value pairs from the last parse; calculateAttribute reads it, so it stays
     * null until parse has built it.
     */
    private Map<String, String> vmArgumentMap;

    private static final String SYSTEM_PROPERTY = "system-property";

    private static final String ID = "id";

    private static final String ATTR_OVERRIDE = "xml-override";

    private static final String FILE_CFG_COHERENCE = "tangosol-coherence.xml";

    private static final String FILE_CFG_COHERENCE_OVERRIDE = "tangosol-coherence-override.xml";

    /**
     * Keys with dedicated lookup rules in getSystemPropertyModel; getSystemProperties leaves out
     * the property names these resolve to.
     */
    private static final String[] TOOLED_SYSTEM_PROPERTIES = { "CacheConfig",
            "LocalStorage", "Log", "LoggerName", "LogLevel", "LogLimit",
            "ClusterAddress", "ClusterPort", "Ttl", "Wka", "WkaPort",
            "Management", "RemoteManagement", "ReadonlyManagement", "Host",
            "RegistryConnection", "RegistryPort", "HttpPort", "RefreshExpiry",
            "RefreshOption" };

    public CoherenceModel() {
        list = new ArrayList<SystemPropertyModel>();
        values = new HashMap<String, String>();
    }

    public void propertyChanged() {
    }

    /**
     * Drops the parsed entries, project and directory; values and vmArgumentMap are left as they
     * are.
     */
    public void clear() {
        list.clear();
        javaProject = null;
        workingDir = null;
    }

    public void setJavaProject(IJavaProject p) {
        javaProject = p;
    }

    public IJavaProject getJavaProject() {
        return javaProject;
    }

    public void setWorkingDir(File f) {
        workingDir = f;
    }

    public File getWorkingDir() {
        return workingDir;
    }

    /**
     * Covers only the values map, not the parsed entries, and is a live view of that map.
     */
    public Set<String> getKeySet() {
        return values.keySet();
    }

    public String getValue(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return null;
    }

    /**
     * A null value removes the key, so no key in getKeySet maps to null.
     */
    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /**
     * Returns the non-empty property names that no tooled key resolves to, sorted and without
     * duplicates. Elements without a system-property attribute have an empty name and are dropped
     * here.
     */
    public List<String> getSystemProperties() {
        List<String> properties = new ArrayList<String>();
        List<String> tooled = new ArrayList<String>();
        // Resolves each tooled key to its current property name; a key with no entry adds null,
        // which no non-null name matches.
        for (String propName : TOOLED_SYSTEM_PROPERTIES) {
            tooled.add(getSystemProperty(propName));
        }
        for (SystemPropertyModel prop : list) {
            String name = prop.getSystemProperty();
            if (name != null && name.length() > 0 && !tooled.contains(name)
                    && !properties.contains(name)) {
                properties.add(name);
            }
        }
        Collections.sort(properties);
        return properties;
    }

    /**
     * After parse this is the -D value where one was given for the entry's property name.
     */
    public String getDefaultValue(String key) {
        SystemPropertyModel prop = getSystemPropertyModel(key);
        if (prop != null) {
            return prop.getDefaultValue();
        }
        return null;
    }

    /**
     * True only when parse found a -D argument whose name maps to this key's entry.
     */
    public boolean isDefaultFromVmArgs(String key) {
        SystemPropertyModel prop = getSystemPropertyModel(key);
        if (prop != null) {
            return prop.isDefaultFromVmArguments();
        }
        return false;
    }

    public String getSystemProperty(String key) {

        // LogFileName is an alias that reads the same logging destination entry as Log.
        if ("LogFileName".equals(key)) {
            key = "Log";
        }

        SystemPropertyModel prop = getSystemPropertyModel(key);
        if (prop != null) {
            return prop.getSystemProperty();
        }
        return null;
    }

    /**
     * Tooled keys with an XML location are found by xpath, where "(n)" selects the element whose
     * id attribute is n. The four remote-management keys become fixed property names, and any
     * other key is used as a property name itself. For example, Wka finds the entry parsed from
     * unicast-listener/well-known-addresses/socket-address with id 1, then its address child.
     */
    private SystemPropertyModel getSystemPropertyModel(String key) {
        String xpath = null;
        if ("CacheConfig".equals(key)) {
            xpath = "configurable-cache-factory-config/init-params/init-param/param-value";
        } else if ("LocalStorage".equals(key)) {
            xpath = "cluster-config/services/service(3)/init-params/init-param(4)/param-value";
        } else if ("Log".equals(key)) {
            xpath = "logging-config/destination";
        } else if ("LoggerName".equals(key)) {
            xpath = "logging-config/logger-name";
        } else if ("LogLevel".equals(key)) {
            xpath = "logging-config/severity-level";
        } else if ("LogLimit".equals(key)) {
            xpath = "logging-config/character-limit";
        } else if ("ClusterAddress".equals(key)) {
            xpath = "cluster-config/multicast-listener/address";
        } else if ("ClusterPort".equals(key)) {
            xpath = "cluster-config/multicast-listener/port";
        } else if ("Ttl".equals(key)) {
            xpath = "cluster-config/multicast-listener/time-to-live";
        } else if ("Wka".equals(key)) {
            xpath = "cluster-config/unicast-listener/well-known-addresses/socket-address(1)/address";
        } else if ("WkaPort".equals(key)) {
            xpath = "cluster-config/unicast-listener/well-known-addresses/socket-address(1)/port";
        } else if ("Management".equals(key)) {
            xpath = "management-config/managed-nodes";
        } else if ("RemoteManagement".equals(key)) {
            xpath = "management-config/allow-remote-management";
        } else if ("ReadonlyManagement".equals(key)) {
            xpath = "management-config/read-only";
        } else if ("RefreshExpiry".equals(key)) {
            xpath = "management-config/refresh-expiry";
        } else if ("RefreshOption".equals(key)) {
            xpath = "management-config/refresh-policy";
        }

        else if ("Host".equals(key)) {
            key = "tangosol.coherence.management.remote.host";
        } else if ("RegistryPort".equals(key)) {
            key = "tangosol.coherence.management.remote.registryport";
        } else if ("RegistryConnection".equals(key)) {
            key = "tangosol.coherence.management.remote.connectionport";
        } else if ("HttpPort".equals(key)) {
            key = "tangosol.coherence.management.remote.httpport";
        }

        // The asserts fire only with assertions enabled; otherwise a missing entry comes back as
        // null, which the public getters turn into null or false.
        if (xpath != null) {
            SystemPropertyModel prop = getSystemPropertyModelFromXpath(xpath);
            assert prop != null;
            return prop;
        } else {
            SystemPropertyModel prop = getSystemPropertyModelFromSystemProperty(key);
            assert prop != null;
            return prop;
        }

    }

    /**
     * Maps a property name back to the tooled key that resolves to it. Otherwise it returns the
     * name itself if some entry declares it, or null. parse updates defaults only for names this
     * returns.
     */
    private String getKey(String systemProperty) {
        for (String key : TOOLED_SYSTEM_PROPERTIES) {
            if (systemProperty.equals(getSystemProperty(key))) {
                return key;
            }
        }
        for (SystemPropertyModel prop : list) {
            if (systemProperty.equals(prop.getSystemProperty())) {
                return systemProperty;
            }
        }
        return null;
    }

    /**
     * Turns an xml-override attribute into the next path. For example "{a.b /x-{mode}.xml}"
     * becomes "{a.b /x-dev.xml}", giving name a.b and default /x-dev.xml. With -Da.b=/y.xml the
     * result is /y.xml, otherwise /x-dev.xml.
     */
    private String calculateAttribute(String sAttr) {

        // Replace the {mode} placeholder with "dev"
        if (sAttr.indexOf("{mode}") >= 0) {
            sAttr = StringUtil.replaceAll(sAttr, "{mode}", "dev");
        }

        // Resolve "{property default}" references from the VM arguments
        while (sAttr.startsWith("{") && sAttr.endsWith("}")) {
            String sPropName;
            String sDefault;

            // A space separates name from default; without one the name doubles as its own
            // default, so "{p}" with no -Dp yields the literal p.
            int ofDefault = sAttr.indexOf(' ');
            int cchLength = sAttr.length();
            if (ofDefault < 0) {
                sPropName = sAttr.substring(1, cchLength - 1);
                sDefault = sPropName;
            } else {
                sPropName = sAttr.substring(1, ofDefault);
                sDefault = sAttr.substring(ofDefault + 1, cchLength - 1);
            }

            // The loop repeats while the result is still wrapped in braces, so a -D value of the
            // form {name default} is resolved again. {mode} is replaced only once, before the
            // loop.
            if (vmArgumentMap.containsKey(sPropName)) {
                sAttr = vmArgumentMap.get(sPropName);
            } else {
                sAttr = sDefault;
            }

        }

        return sAttr;
    }

    /**
     * Must run before the lookups return data. Classpath entries that do not exist are skipped,
     * and an entry whose URL cannot be formed is logged and skipped.
     */
    public void parse(String[] classpaths, String vmArguments)
            throws CoherenceException {

        List<URL> urls = new ArrayList<URL>();
        for (String classpath : classpaths) {
            File file = new File(classpath);
            if (file.exists()) {
                try {
                    urls.add(file.toURI().toURL());
                } catch (MalformedURLException e) {
                    LoggingService.logException("oracle.eclipse.tools.coherence", e);
                }
            }
        }
        URLClassLoader loader = URLClassLoader.newInstance(urls
                .toArray(new URL[urls.size()]));

        // Keeps only -Dname=value arguments with a non-blank name, trimming both sides; a later
        // duplicate replaces an earlier one. For example -Dfoo=bar maps foo to bar, while -D=bar
        // and -Dfoo are dropped.
        String[] arguments = DebugPlugin.parseArguments(vmArguments);
        vmArgumentMap = new HashMap<String, String>();
        for (String argument : arguments) {
            if (argument.startsWith("-D")) {
                int equalIndex = argument.indexOf("=");
                if (equalIndex > 0
                        && argument.substring(2, equalIndex).trim().length() > 0) {
                    String key = argument.substring(2, equalIndex);
                    String value = argument.substring(equalIndex + 1, argument
                            .length());
                    vmArgumentMap.put(key.trim(), value.trim());
                }
            }
        }

        try {
            // Follows the override chain; it ends when an attribute resolves to empty, for example
            // when the root has none, or when the target is neither on disk nor a classpath
            // resource. A path on disk takes precedence over a resource, and an existing directory
            // is searched for the override file.
            String override = FILE_CFG_COHERENCE;
            while (override != null && override.length() > 0) {
                File file = new File(override);
                if (file.exists() && file.isDirectory()) {
                    file = new File(file, FILE_CFG_COHERENCE_OVERRIDE);
                }

                if (file.exists()) {
                    String attr = parse(file);
                    override = calculateAttribute(attr);
                } else {
                    InputStream stream = loader.getResourceAsStream(override);
                    // Class loader resource names take no leading slash, so "/x.xml" is retried as
                    // "x.xml".
                    if (stream == null && override.startsWith("/")) {
                        override = override.substring(1);
                        stream = loader.getResourceAsStream(override);
                    }
                    if (stream != null) {
                        String attr = parse(stream);
                        override = calculateAttribute(attr);
                    } else {
                        override = null;
                    }
                }
            }
        } finally {
            // Closes the loader even when a parse throws, since resources are read only inside the
            // loop.
            try {
                loader.close();
            } catch (IOException e) {
                LoggingService.logException("oracle.eclipse.tools.coherence", e);
            }
        }

        // Required system properties
        addSystemProperty(null,
                "tangosol.coherence.management.remote.host", "localhost");
        // These entries have no xpath, so each call appends a new entry. If the XML already
        // declared the same name, that earlier entry is the one that name lookups find.
        addSystemProperty(null,
                "tangosol.coherence.management.remote.registryport", "9000");
        addSystemProperty(null,
                "tangosol.coherence.management.remote.connectionport", "3000");
        addSystemProperty(null,
                "tangosol.coherence.management.remote.httpport", "8888");

        // Override the system-property default value with ones from the VM
        // Arguments
        for (String systemProperty : vmArgumentMap.keySet()) {
            // getKey turns the -D name into a lookup key, and names that no entry declares are
            // skipped. The true flag is what isDefaultFromVmArgs later reports.
            String key = getKey(systemProperty);
            if (key != null) {
                String defaultValue = vmArgumentMap.get(systemProperty);
                SystemPropertyModel model = getSystemPropertyModel(key);
                model.setDefaultValue(defaultValue, true);
            }
        }

    }

    /**
     * Each overload flattens the whole document into entries and returns the root's xml-override
     * attribute, or an empty result when the attribute is absent.
     */
    private String parse(InputStream stream) throws CoherenceException {
        assert stream != null;
        Document doc = DomUtil.doc(stream);
        Element root = doc.getDocumentElement();
        if (root == null) {
            throw new CoherenceException(
                    "Invalid coherence operational configuration: ");
        }
        String override = root.getAttribute(ATTR_OVERRIDE);
        // The root gets no xpath segment, so paths start at its children's names.
        parse(root, null);
        return override;
    }

    private String parse(File file) throws CoherenceException {
        assert file != null && file.exists();
        Element root = DomUtil.root(file);
        if (root == null) {
            throw new CoherenceException(
                    "Invalid coherence operational configuration: " + file);
        }
        String override = root.getAttribute(ATTR_OVERRIDE);
        parse(root, null);
        return override;
    }

    /**
     * Walks the tree depth first; each element's path is its parent's path plus "/name", with
     * "(id)" added when it has an id. For example a service with id 3 under
     * cluster-config/services yields cluster-config/services/service(3). Every element becomes an
     * entry, and siblings with the same name and no id share one xpath, so the last one's value
     * wins.
     */
    private void parse(Element parent, String parentName) {
        for (Element element : DomUtil.elements(parent)) {
            String xpath = DomUtil.basename(element.getNodeName());
            if (parentName != null) {
                StringBuffer buf = new StringBuffer(parentName);
                buf.append("/");
                buf.append(xpath);
                String id = element.getAttribute(ID);
                if (id != null && id.length() > 0) {
                    buf.append("(");
                    buf.append(id);
                    buf.append(")");
                }
                xpath = buf.toString();
            }
            String systemProperty = element.getAttribute(SYSTEM_PROPERTY);
            String value = DomUtil.text(element);
            addSystemProperty(xpath, systemProperty, value);
            parse(element, xpath);
        }
    }

    /**
     * Merges by xpath. A later file replaces the default, and the property name when its element
     * has a property attribute. The VM-argument flag is left as it is.
     */
    private void addSystemProperty(String xpath, String systemProperty,
            String value) {
        // A null xpath matches no entry, so xpath-less calls always append.
        SystemPropertyModel prop = getSystemPropertyModelFromXpath(xpath);
        if (prop != null) {
            if (systemProperty != null && systemProperty.length() > 0) {
                prop.setSystemProperty(systemProperty);
            }
            prop.setDefaultValue(value);
        } else {
            SystemPropertyModel model = new SystemPropertyModel(xpath,
                    systemProperty, value);
            list.add(model);
        }
    }

    /**
     * Linear scan returning the first match in list order; a null xpath returns null.
     */
    private SystemPropertyModel getSystemPropertyModelFromXpath(String xpath) {
        if (xpath != null) {
            for (SystemPropertyModel prop : list) {
                if (ObjectUtil.equal(xpath, prop.getXpath())) {
                    return prop;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry in list order with this name, so XML entries are found before the
     * appended required ones.
     */
    private SystemPropertyModel getSystemPropertyModelFromSystemProperty(
            String systemProperty) {
        if (systemProperty != null) {
            for (SystemPropertyModel prop : list) {
                if (ObjectUtil.equal(systemProperty, prop.getSystemProperty())) {
                    return prop;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Writes one line per entry with name, default and xpath, and prints null fields as
        // "null".
        StringBuffer buf = new StringBuffer();
        for (SystemPropertyModel prop : list) {
            buf.append(prop.getSystemProperty());
            buf.append(", ");
            buf.append(prop.getDefaultValue());
            buf.append(", ");
            buf.append(prop.getXpath());
            buf.append("\n");
        }
        return buf.toString();
    }

}
