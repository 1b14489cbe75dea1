package oracle.eclipse.tools.weblogic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The WebLogic deployment descriptors: their paths in each module type, the release that
 * introduced them and the schema of each root element (9.2 and 10.0 used the 9.0 namespaces,
 * 10.3 and later the 1.x ones).
 */
public final class WlsDescriptorCatalog
{
    private static final WlsDescriptorCatalog INSTANCE = new WlsDescriptorCatalog();

    /** module type, descriptor path, root element, first release */
    private static final String[][] DESCRIPTORS =
    {
        { "war", "WEB-INF/weblogic.xml", "weblogic-web-app", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "war", "WEB-INF/weblogic-webservices.xml", "weblogic-webservices", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "ejb", "META-INF/weblogic-ejb-jar.xml", "weblogic-ejb-jar", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "ejb", "META-INF/weblogic-cmp-rdbms-jar.xml", "weblogic-rdbms-jar", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "ejb", "META-INF/weblogic-webservices.xml", "weblogic-webservices", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "ear", "META-INF/weblogic-application.xml", "weblogic-application", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "rar", "META-INF/weblogic-ra.xml", "weblogic-connector", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "car", "META-INF/weblogic-application-client.xml", "weblogic-application-client", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "jms", "jms/*-jms.xml", "weblogic-jms", "9.2" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        { "jdbc", "jdbc/*-jdbc.xml", "jdbc-data-source", "9.2" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    };

    private WlsDescriptorCatalog()
    {
    }

    public static WlsDescriptorCatalog getInstance()
    {
        return INSTANCE;
    }

    /**
     * The schema URI of a WebLogic root element for the release; null for other root elements.
     */
    public String findDescriptorUri( final WebLogicServerVersion version, final String rootElement )
    {
        for( String[] d : DESCRIPTORS )
        {
            if( d[ 2 ].equals( rootElement ) )
            {
                final boolean old = version != null && version.compareTo( WebLogicServerVersion.VERSION_10_3_0 ) < 0;
                return old ? "http://www.bea.com/ns/weblogic/90/" + rootElement + ".xsd" //$NON-NLS-1$ //$NON-NLS-2$
                    : "http://xmlns.oracle.com/weblogic/" + rootElement + "/1.0/" + rootElement + ".xsd"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        return null;
    }

    public Collection<String> getDescriptorFileNames( final WebLogicServerVersion version, final String moduleType )
    {
        final List<String> list = new ArrayList<String>();
        for( String[] d : DESCRIPTORS )
        {
            if( d[ 0 ].equals( moduleType ) && !d[ 1 ].contains( "*" ) //$NON-NLS-1$
                && ( version == null || version.compareTo( WebLogicServerVersion.convert( d[ 3 ] ) ) >= 0 ) )
            {
                list.add( d[ 1 ] );
            }
        }
        return list;
    }

    /**
     * Adds to ret the descriptor paths (WEB-INF/..., META-INF/...) that exist in the module of
     * the application: the project named moduleName (without extension), else the plan's project
     * or the project named after the application.
     */
    public static void findDescriptorsInModule( final IProject planProject, final String projectName, final String moduleName,
                                                final Collection<String> ret )
    {
        final String name = moduleName == null ? projectName : moduleName.indexOf( '.' ) > 0 ? moduleName.substring( 0, moduleName.lastIndexOf( '.' ) ) : moduleName;
        IProject project = name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        if( project == null || !project.isAccessible() )
        {
            project = projectName == null ? planProject : ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
        }
        if( project == null || !project.isAccessible() )
        {
            return;
        }
        try
        {
            project.accept( resource ->
            {
                if( resource.getType() == IResource.FILE && ( (IFile) resource ).getName().endsWith( ".xml" ) ) //$NON-NLS-1$
                {
                    final String p = resource.getProjectRelativePath().toPortableString();
                    for( String dir : new String[] { "WEB-INF/", "META-INF/" } ) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        final int i = p.indexOf( dir );
                        if( i >= 0 && !p.startsWith( "bin/" ) && !p.startsWith( "build/" ) && !ret.contains( p.substring( i ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
                        {
                            ret.add( p.substring( i ) );
                        }
                    }
                }
                return !resource.isDerived();
            } );
        }
        catch( CoreException e )
        {
            oracle.eclipse.tools.weblogic.internal.WlsCorePlugin.logException( e );
        }
    }
}
