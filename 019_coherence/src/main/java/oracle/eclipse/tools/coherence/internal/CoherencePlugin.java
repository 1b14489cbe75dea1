/*
 * Plugin class for the Coherence tools. It keeps the last-constructed instance in a static field
 * and sends error statuses to the platform log of this bundle.
 */
package oracle.eclipse.tools.coherence.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class CoherencePlugin extends Plugin
{
	public static final String PLUGIN_ID = "oracle.eclipse.tools.coherence";  	//$NON-NLS-1$
	
	/**
	 * Stays null until the constructor runs.
	 */
	private static CoherencePlugin instance = null;
	
	/**
	 * Resolved from the bundle once, when the class loads.
	 */
	private static final ILog platformLog = Platform.getLog( Platform.getBundle( PLUGIN_ID ) );
	
	public static void log( Exception e )
	{
		final StringBuilder msg = new StringBuilder();
		msg.append( e.getMessage() );
		// The exception message becomes the status text, so a message-less exception logs "null".
		log( new Status( IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg.toString(), e ) );
	}
	
	public static void log( IStatus status )
	{
		platformLog.log( status );
	}
	
    public CoherencePlugin()
    {
      super();
      instance = this;
    }

    public static final Bundle getPluginBundle()
    {
    	return Platform.getBundle(PLUGIN_ID);
    }
    
    public static CoherencePlugin getInstance()
    {
      return instance;
    }
    
    public static void logError( Throwable e )
    {
      // Unlike log(Exception), this uses the fixed text "Error" as the status message.
      log( new Status( IStatus.ERROR, PLUGIN_ID, "Error", e ) );
    }
 

}
