package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.wst.server.core.IRuntime;

/**
 * The command that starts the WLST shell of a WebLogic runtime.
 */
public final class WLSTRunnerUtil
{
    private WLSTRunnerUtil()
    {
    }

    /**
     * The shell and script (common/bin/wlst) to run, ready for the script's own arguments; empty
     * for a runtime without a location.
     */
    public static List<String> getWlstScriptCmd( final IRuntime runtime )
    {
        final List<String> cmd = new ArrayList<String>();
        final File home = WlsRuntimeUtil.getWlsRuntimePath( runtime );
        if( home != null )
        {
            final File script = new File( home, "common/bin/wlst." + CorePlugin.getScriptExtension() ); //$NON-NLS-1$
            if( CorePlugin.IS_WINDOWS )
            {
                cmd.add( "cmd.exe" ); //$NON-NLS-1$
                cmd.add( "/c" ); //$NON-NLS-1$
            }
            else
            {
                cmd.add( "/bin/sh" ); //$NON-NLS-1$
            }
            cmd.add( script.getAbsolutePath() );
        }
        return cmd;
    }
}
