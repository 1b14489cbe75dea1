package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.wst.server.core.IRuntime;

/**
 * Facts about the JRF (ADF runtime) installed in the middleware home of a WebLogic installation:
 * it lives in oracle_common, its version is the suffix of the oracle.adf.model module folder and
 * its implementation version is in that module's adfm.jar manifest.
 */
public final class JRFRuntimeUtil
{
    private static final String ADF_MODEL_MODULE = "oracle.adf.model_"; //$NON-NLS-1$

    private JRFRuntimeUtil()
    {
    }

    private static File getOracleCommonModules( final File wlHome )
    {
        return wlHome == null ? null : new File( WlsRuntimeUtil.getMwHome( wlHome ), "oracle_common/modules" ); //$NON-NLS-1$
    }

    private static File findAdfModelModule( final File modules )
    {
        final File[] files = modules == null ? null : modules.listFiles();
        if( files != null )
        {
            for( File f : files )
            {
                if( f.isDirectory() && f.getName().startsWith( ADF_MODEL_MODULE ) )
                {
                    return f;
                }
            }
        }
        return null;
    }

    public static boolean isJRFRuntimeInstalled( final File wlHome )
    {
        return findAdfModelModule( getOracleCommonModules( wlHome ) ) != null;
    }

    /**
     * The JRF release ("11.1.1"), or null when JRF is not installed.
     */
    public static String getJRFRuntimeVersion( final File wlHome )
    {
        final File module = findAdfModelModule( getOracleCommonModules( wlHome ) );
        return module == null ? null : module.getName().substring( ADF_MODEL_MODULE.length() );
    }

    public static String getJRFRuntimeImplVersion( final File wlHome )
    {
        return getJRFRuntimeImplVersionFrom( getOracleCommonModules( wlHome ) );
    }

    /**
     * The implementation version ("11.1.1.7.0") from the adfm.jar of the given oracle_common
     * modules folder; falls back to the JRF release, then to the empty string.
     */
    public static String getJRFRuntimeImplVersionFrom( final File oracleCommonModules )
    {
        final File module = findAdfModelModule( oracleCommonModules );
        if( module == null )
        {
            return ""; //$NON-NLS-1$
        }
        final File jar = new File( module, "adfm.jar" ); //$NON-NLS-1$
        if( jar.isFile() )
        {
            try( JarFile jf = new JarFile( jar ) )
            {
                final Manifest mf = jf.getManifest();
                final String v = mf == null ? null : mf.getMainAttributes().getValue( "Implementation-Version" ); //$NON-NLS-1$
                if( v != null )
                {
                    return v.trim();
                }
            }
            catch( IOException e )
            {
                // use the module folder's release
            }
        }
        return module.getName().substring( ADF_MODEL_MODULE.length() );
    }

    /**
     * The JRF release that can be added to the installation, or null when none fits or JRF is
     * already there.
     */
    public static String getInstallableJRFVersion( final WebLogicServerInstall install )
    {
        if( install == null || isJRFRuntimeInstalled( install.getLocation() ) )
        {
            return null;
        }
        return getAdfVersionForWls( install.getVersion() == null ? null : install.getVersion().getVersionString() );
    }

    /**
     * The ADF release (the version of the ADF web facet) that pairs with a WebLogic release: 11.1.1
     * for 10.3.x, 12.1.2 and later carry their own number.
     */
    public static String getAdfVersionForWls( final String wlsVersion )
    {
        final WebLogicServerVersion v = WebLogicServerVersion.convert( wlsVersion );
        if( v == null || v.compareTo( WebLogicServerVersion.VERSION_10_3_0 ) < 0 )
        {
            return null;
        }
        if( v.compareTo( WebLogicServerVersion.VERSION_12_1_2 ) >= 0 )
        {
            return v.getVersionString();
        }
        return "11.1.1"; //$NON-NLS-1$
    }

    /**
     * No download location is configured for JRF installers; callers treat null as
     * "not downloadable".
     */
    public static String getDownloadURL( final String jrfVersion )
    {
        return null;
    }

    /**
     * The JDK bundled next to the installation (jdk* or jrockit* folders of the middleware home),
     * else the running JVM.
     */
    public static File getJDKHome( final File wlHome )
    {
        final File[] files = wlHome == null ? null : WlsRuntimeUtil.getMwHome( wlHome ).listFiles();
        if( files != null )
        {
            for( File f : files )
            {
                final String n = f.getName().toLowerCase();
                if( f.isDirectory() && ( n.startsWith( "jdk" ) || n.startsWith( "jrockit" ) ) && new File( f, "bin" ).isDirectory() ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    return f;
                }
            }
        }
        return new File( System.getProperty( "java.home" ) ); //$NON-NLS-1$
    }

    /**
     * The domain template that adds JRF to a new domain of the runtime, or null without JRF.
     */
    public static String getJRFTemplateName( final IRuntime runtime )
    {
        final File wlHome = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( !isJRFRuntimeInstalled( wlHome ) )
        {
            return null;
        }
        // 11g keeps the JRF template among the applications templates, 12c among the wls ones
        for( String dir : new String[] { "applications", "wls" } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            final File templates = new File( WlsRuntimeUtil.getMwHome( wlHome ), "oracle_common/common/templates/" + dir ); //$NON-NLS-1$
            for( String name : new String[] { "jrf_template_11.1.1.jar", "oracle.jrf_template_12.1.3.jar", "oracle.jrf_template_12.1.2.jar" } ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            {
                if( new File( templates, name ).isFile() )
                {
                    return name;
                }
            }
        }
        return "Oracle JRF"; //$NON-NLS-1$
    }
}
