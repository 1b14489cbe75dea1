/*
 * Maps a product version to the values that identify the root of a cache-config descriptor:
 * namespace, schema location, root element name and DTD system id. Five prebuilt instances are
 * shared, and getCacheConfigInfo hands out one of them for a given version.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.CoherenceVersion;

import org.eclipse.sapphire.Version;

public class CacheConfigInfo {

	public static final String ELEMENT_NAME = "cache-config"; //$NON-NLS-1$

	private static final String NAME_SPACE = "http://xmlns.oracle.com/coherence/coherence-cache-config"; //$NON-NLS-1$

	private static final String SCHEMA_LOCATION_3_7 = "http://xmlns.oracle.com/coherence/coherence-cache-config/1.0/coherence-cache-config.xsd"; //$NON-NLS-1$

	private static final String SCHEMA_LOCATION_3_7_1 = "http://xmlns.oracle.com/coherence/coherence-cache-config/1.1/coherence-cache-config.xsd"; //$NON-NLS-1$

	private static final String SCHEMA_LOCATION_12_1_2 = "http://xmlns.oracle.com/coherence/coherence-cache-config/1.2/coherence-cache-config.xsd"; //$NON-NLS-1$

	private static final String SCHEMA_LOCATION_12_2_1 = "http://xmlns.oracle.com/coherence/coherence-cache-config/1.3/coherence-cache-config.xsd"; //$NON-NLS-1$

	private static final String SYSTEM_ID = "cache-config.dtd"; //$NON-NLS-1$

	/**
	 * DTD-style entry with no namespace or schema location, only the system id; getCacheConfigInfo
	 * returns it for 3.5 and 3.6.
	 */
	private static final CacheConfigInfo INFO = new CacheConfigInfo(null, null, ELEMENT_NAME,
			SYSTEM_ID);

	/**
	 * The schema-based entries share one namespace and leave the system id null. Only the schema
	 * location differs between versions.
	 */
	private static final CacheConfigInfo INFO_3_7 = new CacheConfigInfo(NAME_SPACE, SCHEMA_LOCATION_3_7, ELEMENT_NAME,
			null);

	private static final CacheConfigInfo INFO_3_7_1 = new CacheConfigInfo(NAME_SPACE, SCHEMA_LOCATION_3_7_1,
			ELEMENT_NAME, null);

	private static final CacheConfigInfo INFO_12_1_2 = new CacheConfigInfo(NAME_SPACE, SCHEMA_LOCATION_12_1_2,
			ELEMENT_NAME, null);

	private static final CacheConfigInfo INFO_12_2_1 = new CacheConfigInfo(NAME_SPACE, SCHEMA_LOCATION_12_2_1,
			ELEMENT_NAME, null);

	private final String namespace;

	private final String schemaLocation;

	private final String rootElementName;

	private final String systemId;

	public CacheConfigInfo(String namespace, String schemaLocation, String rootElementName, String systemId) {
		super();
		this.namespace = namespace;
		this.schemaLocation = schemaLocation;
		this.rootElementName = rootElementName;
		this.systemId = systemId;
	}

	/**
	 * @return the namespace
	 */
	public String getNamespace() {
		return this.namespace;
	}

	/**
	 * @return the schemaLocation
	 */
	public String getSchemaLocation() {
		return this.schemaLocation;
	}

	/**
	 * @return the rootElementName
	 */
	public String getRootElementName() {
		return this.rootElementName;
	}

	/**
	 * @return the systemId
	 */
	public String getSystemId() {
		return this.systemId;
	}

	/**
	 * Selects an entry by an exact equals match against the known versions. A null or unlisted
	 * version, such as 12.1.3, falls back to the 12.1.2 entry. For example, a 3.5 version gets the
	 * DTD entry, whose namespace is null, so callers must handle a null namespace.
	 */
	public static CacheConfigInfo getCacheConfigInfo(Version version) {
		if (version != null) {
			if (version.equals(CoherenceVersion.VERSION_3_7)) {
				return INFO_3_7;
			} else if (version.equals(CoherenceVersion.VERSION_3_7_1)) {
				return INFO_3_7_1;
			} else if (version.equals(CoherenceVersion.VERSION_12_1_2)) {
				return INFO_12_1_2;
			} else if (version.equals(CoherenceVersion.VERSION_12_2_1)) {
				return INFO_12_2_1;
			} else if (version.equals(CoherenceVersion.VERSION_3_5) || version.equals(CoherenceVersion.VERSION_3_6)) {
				return INFO;
			}
		}
		return INFO_12_1_2;
	}

}
