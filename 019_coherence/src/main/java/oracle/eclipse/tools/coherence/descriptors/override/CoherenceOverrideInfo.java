/*
 * Maps a Coherence version to the root-element details needed for an operational override
 * document. Schema-based formats use a namespace and a schema location, while the older format
 * uses only a DTD system id. Shared instances are built once, and getCoherenceOverrideInfo picks
 * one by version, falling back to the 12.1.2 instance.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.CoherenceVersion;

import org.eclipse.sapphire.Version;

public class CoherenceOverrideInfo 
{
	public static final String ELEMENT_NAME = "coherence";
	
	private static final String NAME_SPACE = "http://xmlns.oracle.com/coherence/coherence-operational-config"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION_3_7 = "http://xmlns.oracle.com/coherence/coherence-operational-config/1.0/coherence-operational-config.xsd"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION_3_7_1 = "http://xmlns.oracle.com/coherence/coherence-operational-config/1.1/coherence-operational-config.xsd"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION_12_1_2 = "http://xmlns.oracle.com/coherence/coherence-operational-config/1.2/coherence-operational-config.xsd"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION_12_2_1 = "http://xmlns.oracle.com/coherence/coherence-operational-config/1.3/coherence-operational-config.xsd"; //$NON-NLS-1$
	private static final String SYSTEM_ID = "coherence-override.dtd"; //$NON-NLS-1$
	
	/**
	 * Form with no namespace or schema location, identified only by the DTD system id; returned
	 * for VERSION_3_5 and VERSION_3_6.
	 */
	private static final CoherenceOverrideInfo INFO = new CoherenceOverrideInfo( null, null, ELEMENT_NAME, SYSTEM_ID );

	/**
	 * Schema-based forms share the namespace and root element and carry no system id; they differ
	 * only in schema location.
	 */
	private static final CoherenceOverrideInfo INFO_3_7 = new CoherenceOverrideInfo( NAME_SPACE, SCHEMA_LOCATION_3_7, ELEMENT_NAME, null );
	private static final CoherenceOverrideInfo INFO_3_7_1 = new CoherenceOverrideInfo( NAME_SPACE, SCHEMA_LOCATION_3_7_1, ELEMENT_NAME, null );
	private static final CoherenceOverrideInfo INFO_12_1_2 = new CoherenceOverrideInfo( NAME_SPACE, SCHEMA_LOCATION_12_1_2, ELEMENT_NAME, null );
	private static final CoherenceOverrideInfo INFO_12_2_1 = new CoherenceOverrideInfo( NAME_SPACE, SCHEMA_LOCATION_12_2_1, ELEMENT_NAME, null );
	
	
	private final String namespace;
	private final String schemaLocation;
	private final String rootElementName;
	private final String systemId;
	
	/**
	 * Stores the four values as given; the shared instances show that namespace, schema location
	 * or system id may each be null.
	 */
	public CoherenceOverrideInfo( String namespace, String schemaLocation, String rootElementName, String systemId )
	{
		this.namespace = namespace;
		this.schemaLocation = schemaLocation;
		this.rootElementName = rootElementName;
		this.systemId = systemId;
	}
	
	public String getNamespace() 
	{
		return this.namespace;
	}

	public String getSchemaLocation() 
	{
		return this.schemaLocation;
	}

	public String getRootElementName() 
	{
		return this.rootElementName;
	}
	
	public String getSystemId() 
	{
		return this.systemId;
	}
	
	public static CoherenceOverrideInfo getCoherenceOverrideInfo( Version version )
	{
		// A null version skips every check and falls through to the 12.1.2 instance.
		if ( version != null )
		{
			// Versions are compared with equals, so an exact match is needed. VERSION_12_2_1 gets
			// INFO_12_2_1, but a version absent from this chain also ends with INFO_12_1_2.
			if ( version.equals( CoherenceVersion.VERSION_3_7 ) )
			{
				return INFO_3_7;
			}
			else if ( version.equals( CoherenceVersion.VERSION_3_7_1 ) )
			{
				return INFO_3_7_1;
			}
			else if ( version.equals( CoherenceVersion.VERSION_12_1_2 ) )
			{
				return INFO_12_1_2;
			}
			else if ( version.equals( CoherenceVersion.VERSION_12_2_1 ) )
			{
				return INFO_12_2_1;
			}
			else if ( version.equals( CoherenceVersion.VERSION_3_5 ) ||
					  version.equals( CoherenceVersion.VERSION_3_6 ) )
			{
				return INFO;
			}
		}	
		
		return INFO_12_1_2;
	}	
}
