/*
 * Describes the POF configuration document form for each supported product version and builds
 * starter XML text for a new file. Each instance records a namespace, schema location, root
 * element name and DTD system id. The static entries hold one instance per known version plus a
 * DTD-based fallback. getCacheConfigInfo picks the matching instance, while getHeader and
 * getContent build the matching XML text; all three fall back to the DTD form for any version not
 * listed.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.CoherenceVersion;

import org.eclipse.sapphire.Version;

public class PofConfigInfo
{
	public static final String ELEMENT_NAME = "pof-config";
	
	/**
	 * This namespace is shared by every schema-based entry, and each schema location below appends
	 * a versioned path to it.
	 */
	public static final String NAME_SPACE = 
		"http://xmlns.oracle.com/coherence/coherence-pof-config";
	
	private static final String SCHEMA_LOCATION_3_7 =
		NAME_SPACE + "/1.0/coherence-pof-config.xsd";	
	
	private static final String SCHEMA_LOCATION_3_7_1 =
		NAME_SPACE + "/1.1/coherence-pof-config.xsd";
	
	private static final String SCHEMA_LOCATION_12_1_2 =
			NAME_SPACE + "/1.2/coherence-pof-config.xsd";
	
	/**
	 * This uses the same 1.2 schema path as 12.1.2, so both versions yield identical headers.
	 */
	private static final String SCHEMA_LOCATION_12_1_3 =
		NAME_SPACE + "/1.2/coherence-pof-config.xsd";

	private static final String SCHEMA_LOCATION_12_2_1 =
		NAME_SPACE + "/1.3/coherence-pof-config.xsd";
	
	/**
	 * Only the fallback entry uses this system id; the namespaced entries pass null in its place
	 * and set a namespace and schema location instead.
	 */
	private static final String SYSTEM_ID = "pof-config.dtd";
	
	/**
	 * This is the fallback for unrecognized versions: it is DTD based, with a null namespace and
	 * schema location.
	 */
	private static final PofConfigInfo INFO = 
		new PofConfigInfo( null, null, ELEMENT_NAME, SYSTEM_ID);
	
	private static final PofConfigInfo INFO_3_7 = 
		new PofConfigInfo( NAME_SPACE, SCHEMA_LOCATION_3_7, ELEMENT_NAME, null);
	
	private static final PofConfigInfo INFO_3_7_1 = 
		new PofConfigInfo(NAME_SPACE, SCHEMA_LOCATION_3_7_1, ELEMENT_NAME, null);
	
	private static final PofConfigInfo INFO_12_1_2 = 
		new PofConfigInfo(NAME_SPACE, SCHEMA_LOCATION_12_1_2, ELEMENT_NAME, null);
	
	private static final PofConfigInfo INFO_12_1_3 = 
		new PofConfigInfo(NAME_SPACE, SCHEMA_LOCATION_12_1_3, ELEMENT_NAME, null);
	
	private static final PofConfigInfo INFO_12_2_1 = 
		new PofConfigInfo(NAME_SPACE, SCHEMA_LOCATION_12_2_1, ELEMENT_NAME, null);
	
	private final String namespace;
	
	private final String schemaLocation;
	
	private final String rootElementName;
	
	private final String systemId;
	
	/**
	 * The value is read from the running JVM, so the generated text uses the platform line ending,
	 * for example CRLF on Windows.
	 */
	private static final String NEW_LINE = System.getProperty( "line.separator" );
	
	/**
	 * This is the complete DTD prologue, including the opening root tag; it is returned unchanged
	 * for the fallback case.
	 */
	private static final String POF_CONFIG_HEADER_XML = 
		"<?xml version=\"1.0\"?>" + NEW_LINE + 
		"<!DOCTYPE pof-config SYSTEM \"pof-config.dtd\">" + NEW_LINE +
		"<pof-config>";
	
	/**
	 * The string ends inside the open xsi:schemaLocation attribute, right after the namespace and
	 * a space. A schema URL must follow it, and then POF_CONFIG_HEADER_XML_END closes the quote
	 * and the tag. For 3.7 the attribute reads the namespace, a space, then NAME_SPACE plus
	 * /1.0/coherence-pof-config.xsd.
	 */
	private static final String POF_CONFIG_HEADER_XML_BEGIN = 
		"<?xml version=\"1.0\"?>" + NEW_LINE + 
		"<pof-config xmlns:xsi=" + 
			"\"http://www.w3.org/2001/XMLSchema-instance\"" + NEW_LINE +
			"    xmlns=\"http://xmlns.oracle.com/coherence/coherence-pof-config\"" + 
			NEW_LINE + "    xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/" + 
			"coherence-pof-config ";
	
	private static final String POF_CONFIG_HEADER_XML_END = "\">";
	
	/**
	 * This body is appended after either kind of header. It holds a user-type-list that includes
	 * coherence-pof-config.xml, then the closing root tag, which completes the document.
	 */
	private static final String POF_CONFIG_CONTENT_XML = 		
  		NEW_LINE + "\t<user-type-list>" + NEW_LINE + 
  		"\t<!-- include all \"standard\" Coherence POF user types -->" + NEW_LINE +
  		"\t<include>coherence-pof-config.xml</include>" + NEW_LINE + NEW_LINE +
  		"\t</user-type-list>" + NEW_LINE + "</pof-config>";;

	/**
	 * The four values are stored as given, and null stands for any field that a document form does
	 * not use.
	 */
	public PofConfigInfo( String namespace, String schemaLocation, String rootElementName, String systemId )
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
    
    /**
     * The version is compared with equals against each known constant in turn, so it must be
     * non-null or a NullPointerException is thrown. For example, 12.2.1 yields the begin text,
     * then NAME_SPACE plus /1.3/coherence-pof-config.xsd, then a closing quote and bracket.
     */
    public static String getHeader(Version version)
    {
    	if (version.equals(CoherenceVersion.VERSION_3_7))
    	{
    		return 
    			POF_CONFIG_HEADER_XML_BEGIN + 
    			SCHEMA_LOCATION_3_7 +
    			POF_CONFIG_HEADER_XML_END;
    	} 
    	else if (version.equals(CoherenceVersion.VERSION_3_7_1))
    	{
    		return 
    			POF_CONFIG_HEADER_XML_BEGIN + 
    			SCHEMA_LOCATION_3_7_1 +
    			POF_CONFIG_HEADER_XML_END;  		
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_1_2)) 
    	{
    		return 
    			POF_CONFIG_HEADER_XML_BEGIN + 
    			SCHEMA_LOCATION_12_1_2 +
    			POF_CONFIG_HEADER_XML_END;   		
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_1_3)) 
    	{
    		return 
    			POF_CONFIG_HEADER_XML_BEGIN + 
    			SCHEMA_LOCATION_12_1_3 +
    			POF_CONFIG_HEADER_XML_END;   		
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_2_1))
    	{
    		return 
    			POF_CONFIG_HEADER_XML_BEGIN + 
    			SCHEMA_LOCATION_12_2_1 +
    			POF_CONFIG_HEADER_XML_END;    		
    	} else
    	{
    		return POF_CONFIG_HEADER_XML;
    	}
    }
    
    /**
     * The result is the header followed by the fixed body, so an unknown version gets the DTD
     * header with the same user type list.
     */
    public static String getContent(Version version)
    {
    	return getHeader(version) + POF_CONFIG_CONTENT_XML;
    }
    
    /**
     * Returns one of the shared static instances rather than a new object, chosen by the same
     * equals chain as getHeader. When a version is added, both chains must be kept in step.
     */
    public static PofConfigInfo getCacheConfigInfo(Version version)
    {
    	if (version.equals(CoherenceVersion.VERSION_3_7))
    	{
    		return INFO_3_7;
    	} 
    	else if (version.equals(CoherenceVersion.VERSION_3_7_1))
    	{
    		return INFO_3_7_1;
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_1_2))
    	{
    		return INFO_12_1_2;
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_1_3))
    	{
    		return INFO_12_1_3;
    	}
    	else if (version.equals(CoherenceVersion.VERSION_12_2_1))
    	{
    		return INFO_12_2_1;
    	} else
    	{
    		return INFO;
    	}
    }

}
