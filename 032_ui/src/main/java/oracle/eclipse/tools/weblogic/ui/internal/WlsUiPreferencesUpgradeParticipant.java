/*
 * Removes leftover preference data of the com.bea.wlw.libmodules.ui plugin from the workspace
 * metadata. check reports whether that directory exists, and execute deletes it. Both resolve the
 * same relative path against the workspace root location. Any failure during deletion is wrapped
 * in a CoreException whose status is built by WlsUiPlugin.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.common.upgrade.IWorkspaceUpgradeParticipant;
import oracle.eclipse.tools.common.util.fileio.FileUtil;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Upgrades preferences related to plugin: com.bea.wlw.libmodules.ui
 * 
 * Removes the preferences folder of that plugin from the workspace metadata.
 */
public final class WlsUiPreferencesUpgradeParticipant implements IWorkspaceUpgradeParticipant
{
    /**
     * Relative path resolved against the workspace root directory, so it points inside that
     * workspace's .metadata.
     */
    private static final String OLD_LIBMODULES_PLUGIN_UI_PREFS_DIR = ".metadata/.plugins/com.bea.wlw.libmodules.ui";
    
    public boolean check()
    {
        final File wsdir = getWorkspaceLocation();
        
        final File prefsdir = new File( wsdir, OLD_LIBMODULES_PLUGIN_UI_PREFS_DIR );
        
        return prefsdir.exists();
    }
    
    public boolean execute( final IProgressMonitor monitor ) throws CoreException
    {
        final File wsdir = getWorkspaceLocation();
        
        final File prefsdir = new File( wsdir, OLD_LIBMODULES_PLUGIN_UI_PREFS_DIR );
        
        try
        {
            // Any exception from the delete is wrapped in a CoreException carrying an ERROR
            // status; the monitor is not used.
            FileUtil.delete( prefsdir );
            return true;
        }
        catch( final Exception e )
        {
            throw new CoreException( WlsUiPlugin.createErrorStatus( e ) );
        }
    }
    
    private static File getWorkspaceLocation()
    {
        final IWorkspace ws = ResourcesPlugin.getWorkspace();
        // Converts the workspace root location to a java.io.File so it can be used with plain file
        // operations.
        return ws.getRoot().getLocation().toFile();
    }
    
}
