/*
 * Finds the local directory of the OSGi bundle named after this package and caches it as a File.
 * The lookup runs once, on the first call, under the class lock.
 */
package oracle.eclipse.tools.cloud.java.sdk;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class JavaCloudServiceSdk
{

    private static File location = null;

    public synchronized static File location()
    {
        // If resolution failed before, location is still null, so a later call tries again.
        if( location == null )
        {
            try
            {
                final Bundle bundle = Platform.getBundle( JavaCloudServiceSdk.class.getPackage().getName() );
                final URL bundleUrl = FileLocator.find( bundle, new Path( "/" ), null );
                // A bundle URL may not be a plain file path, so this converts it to a file: URL
                // before making a File.
                final URL fileBundleUrl = FileLocator.toFileURL( bundleUrl );
                location = new File( fileBundleUrl.getPath() );
            }
            catch( IOException e )
            {
                // Wrapped unchecked, so callers of location() need no IOException handling.
                throw new RuntimeException( e );
            }
        }

        return location;
    }

}
