package oracle.eclipse.tools.glassfish;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.sapphire.Version;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

/**
 * A GlassFish server runtime; its location is the installation's glassfish folder (the one that
 * holds domains).
 */
public class GlassFishRuntime extends RuntimeDelegate
{
    private static final String BRANDING = "config/branding/glassfish-version.properties"; //$NON-NLS-1$

    /**
     * The version of the installation, read from its branding file (major, minor and update
     * version), else the version of the runtime type; null when neither is known.
     */
    public Version getVersion()
    {
        final IRuntime runtime = getRuntime();
        if( runtime == null )
        {
            return null;
        }
        if( runtime.getLocation() != null )
        {
            final File file = new File( runtime.getLocation().toFile(), BRANDING );
            if( file.isFile() )
            {
                final Properties props = new Properties();
                try( InputStream in = new FileInputStream( file ) )
                {
                    props.load( in );
                    final String major = props.getProperty( "major_version" ); //$NON-NLS-1$
                    if( major != null )
                    {
                        final StringBuilder v = new StringBuilder( major.trim() );
                        for( String key : new String[] { "minor_version", "update_version" } ) //$NON-NLS-1$ //$NON-NLS-2$
                        {
                            final String part = props.getProperty( key );
                            if( part == null || !part.trim().matches( "\\d+" ) ) //$NON-NLS-1$
                            {
                                break;
                            }
                            v.append( '.' ).append( part.trim() );
                        }
                        return new Version( v.toString() );
                    }
                }
                catch( IOException | IllegalArgumentException e )
                {
                    // fall back to the runtime type
                }
            }
        }
        final String version = runtime.getRuntimeType() == null ? null : runtime.getRuntimeType().getVersion();
        try
        {
            return version == null ? null : new Version( version );
        }
        catch( IllegalArgumentException e )
        {
            return null;
        }
    }
}
