package oracle.eclipse.tools.weblogic.jpa;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * The JPA level a WebLogic installation gives its applications: 2.1 natively from 12.2.1 (and
 * on 12.1.3 with the JPA 2.1 jar on the system class path or in the PRE_CLASSPATH of its
 * common/bin/commEnv script), 2.0 from 10.3.4 with the JPA 2 support jars on the system class
 * path; none otherwise.
 */
public final class WebLogicServerJpaComponent
{
    public static final String TYPE_ID = "oracle.weblogic.jpa"; //$NON-NLS-1$

    private static final IRuntimeComponentType TYPE = RuntimeManager.isRuntimeComponentTypeDefined( TYPE_ID ) ? RuntimeManager.getRuntimeComponentType( TYPE_ID ) : null;

    public static final IRuntimeComponentVersion VERSION_2_0 = version( "2.0" ); //$NON-NLS-1$
    public static final IRuntimeComponentVersion VERSION_2_1 = version( "2.1" ); //$NON-NLS-1$

    private static final Map<File, IRuntimeComponentVersion> CACHE = new HashMap<File, IRuntimeComponentVersion>();

    private WebLogicServerJpaComponent()
    {
    }

    private static IRuntimeComponentVersion version( final String v )
    {
        return TYPE != null && TYPE.hasVersion( v ) ? TYPE.getVersion( v ) : null;
    }

    public static IRuntimeComponentVersion detect( final WebLogicServerInstall install )
    {
        return detect( install, false );
    }

    /**
     * @param refresh look at the installation again instead of using the last answer
     */
    public static synchronized IRuntimeComponentVersion detect( final WebLogicServerInstall install, final boolean refresh )
    {
        if( !refresh && CACHE.containsKey( install.getLocation() ) )
        {
            return CACHE.get( install.getLocation() );
        }
        final WebLogicServerVersion v = install.getVersion();
        IRuntimeComponentVersion result = null;
        if( v != null )
        {
            if( v.compareTo( WebLogicServerVersion.VERSION_12_2_1 ) >= 0 || v.compareTo( WebLogicServerVersion.VERSION_12_1_3 ) >= 0 && ( contributes( install, "javax.persistence_2.1" ) || inCommEnv( install, "javax.persistence_2.1.jar" ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                result = VERSION_2_1;
            }
            else if( v.compareTo( WebLogicServerVersion.VERSION_12_1_1 ) >= 0
                || v.compareTo( WebLogicServerVersion.VERSION_10_3_4 ) >= 0 && contributes( install, "com.oracle.jpa2support_" ) ) //$NON-NLS-1$
            {
                result = VERSION_2_0;
            }
        }
        CACHE.put( install.getLocation(), result );
        return result;
    }

    /** Whether the installation's common environment script (commEnv.sh or commEnv.cmd) names the jar. */
    private static boolean inCommEnv( final WebLogicServerInstall install, final String jar )
    {
        for( String ext : new String[] { "sh", "cmd" } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            final File f = new File( install.getLocation(), "common/bin/commEnv." + ext ); //$NON-NLS-1$
            try
            {
                if( f.isFile() && new String( java.nio.file.Files.readAllBytes( f.toPath() ), java.nio.charset.StandardCharsets.UTF_8 ).contains( jar ) )
                {
                    return true;
                }
            }
            catch( java.io.IOException e )
            {
                oracle.eclipse.tools.weblogic.internal.WlsCorePlugin.logException( e );
            }
        }
        return false;
    }

    private static boolean contributes( final WebLogicServerInstall install, final String prefix )
    {
        for( File f : install.getSystemClasspathContributions() )
        {
            if( f.getName().startsWith( prefix ) )
            {
                return true;
            }
        }
        return false;
    }
}
