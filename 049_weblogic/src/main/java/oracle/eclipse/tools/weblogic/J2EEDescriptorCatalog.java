package oracle.eclipse.tools.weblogic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The standard Java EE deployment descriptors: their paths in each module type and the schema of
 * each root element by platform version ("1.4" or "5.0").
 */
public class J2EEDescriptorCatalog
{
    private static final J2EEDescriptorCatalog INSTANCE = new J2EEDescriptorCatalog();

    /** module type, descriptor path, root element, schema file (1.4), schema file (5.0) */
    private static final String[][] DESCRIPTORS =
    {
        { "war", "WEB-INF/web.xml", "web-app", "j2ee/web-app_2_4.xsd", "javaee/web-app_2_5.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        { "ejb", "META-INF/ejb-jar.xml", "ejb-jar", "j2ee/ejb-jar_2_1.xsd", "javaee/ejb-jar_3_0.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        { "ear", "META-INF/application.xml", "application", "j2ee/application_1_4.xsd", "javaee/application_5.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        { "rar", "META-INF/ra.xml", "connector", "j2ee/connector_1_5.xsd", "j2ee/connector_1_5.xsd" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        { "car", "META-INF/application-client.xml", "application-client", "j2ee/application-client_1_4.xsd", "javaee/application-client_5.xsd" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    };

    protected J2EEDescriptorCatalog()
    {
    }

    public static J2EEDescriptorCatalog getInstance()
    {
        return INSTANCE;
    }

    /**
     * The schema URI of the root element for the platform version; null for other root elements.
     */
    public String findDescriptorUri( final String j2eeVersion, final String rootElement )
    {
        for( String[] d : DESCRIPTORS )
        {
            if( d[ 2 ].equals( rootElement ) )
            {
                final String schema = "1.4".equals( j2eeVersion ) ? d[ 3 ] : d[ 4 ]; //$NON-NLS-1$
                return ( schema.startsWith( "j2ee/" ) ? "http://java.sun.com/xml/ns/" : "http://java.sun.com/xml/ns/" ) + schema; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        return null;
    }

    public Collection<String> getDescriptorFileNames( final String moduleType )
    {
        final List<String> list = new ArrayList<String>();
        for( String[] d : DESCRIPTORS )
        {
            if( d[ 0 ].equals( moduleType ) )
            {
                list.add( d[ 1 ] );
            }
        }
        return list;
    }
}
