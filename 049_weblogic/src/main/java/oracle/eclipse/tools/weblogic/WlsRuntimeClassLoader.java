package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads classes of a WebLogic installation: weblogic.jar and the jars beside it in server/lib,
 * with the WebLogic core bundle as parent. Facet runtimes and projects adapt to it.
 */
public final class WlsRuntimeClassLoader extends URLClassLoader
{
    private final File wlHome;

    public WlsRuntimeClassLoader( final File wlHome )
    {
        super( urls( wlHome ), WlsRuntimeClassLoader.class.getClassLoader() );
        this.wlHome = wlHome;
    }

    public File getWlHome()
    {
        return this.wlHome;
    }

    private static URL[] urls( final File wlHome )
    {
        final List<URL> list = new ArrayList<URL>();
        final File lib = new File( wlHome, "server/lib" ); //$NON-NLS-1$
        add( list, new File( lib, "weblogic.jar" ) ); //$NON-NLS-1$
        final File[] files = lib.listFiles();
        if( files != null )
        {
            for( File f : files )
            {
                if( f.getName().endsWith( ".jar" ) && !f.getName().equals( "weblogic.jar" ) ) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    add( list, f );
                }
            }
        }
        return list.toArray( new URL[ list.size() ] );
    }

    private static void add( final List<URL> list, final File f )
    {
        if( f.isFile() )
        {
            try
            {
                list.add( f.toURI().toURL() );
            }
            catch( MalformedURLException e )
            {
                // a file URI is always a valid URL
            }
        }
    }
}
