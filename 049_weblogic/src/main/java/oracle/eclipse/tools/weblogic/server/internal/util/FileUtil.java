package oracle.eclipse.tools.weblogic.server.internal.util;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * File helpers of the server adapter.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    /**
     * Deletes the folder and everything in it; stops early when the monitor is cancelled.
     *
     * @return whether the folder is gone
     */
    public static boolean deleteDirectory( final File dir, final IProgressMonitor monitor )
    {
        if( dir == null || !dir.exists() )
        {
            return true;
        }
        final File[] files = dir.listFiles();
        if( files != null )
        {
            for( File f : files )
            {
                if( monitor != null && monitor.isCanceled() )
                {
                    return false;
                }
                if( f.isDirectory() && !java.nio.file.Files.isSymbolicLink( f.toPath() ) )
                {
                    deleteDirectory( f, monitor );
                }
                else
                {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
}
