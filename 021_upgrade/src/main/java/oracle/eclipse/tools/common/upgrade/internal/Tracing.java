/*
 * Maps named trace flags to Eclipse debug option ids and writes trace messages to standard output.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import org.eclipse.core.runtime.Platform;

public final class Tracing 
{
    public static enum Flag
    {
        INITIALIZATION ( "oracle.eclipse.tools.common.upgrade/initialization" ),
        WORKSPACE_UPGRADE ( "oracle.eclipse.tools.common.upgrade/workspace-upgrade" );
        
        private final String debugOptionId;
        
        private Flag( final String debugOptionId )
        {
            this.debugOptionId = debugOptionId;
        }
        
        public String getDebugOptionId()
        {
            return this.debugOptionId;
        }
    }
    
    public static boolean isTracingEnabled( final Flag flag )
    {
        final String setting = Platform.getDebugOption( flag.getDebugOptionId() );
        
        // Only the exact string "true" enables tracing; an unset option comes back null and, like
        // any other value such as "TRUE", leaves tracing off.
        if( setting != null && setting.equals( Boolean.TRUE.toString() ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public static void output( final String message )
    {
        // Messages go to the process console rather than the Eclipse log.
        System.out.println( message );
    }
}
