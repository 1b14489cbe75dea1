/*
 * Bundle activator that holds the running instance while the bundle is started and writes messages
 * or exceptions, wrapped in Status objects, to the bundle's platform log through static helpers.
 * It also keeps the minimum Java version and the wizard banner image used by the startup check and
 * the VM wizard.
 */
package oracle.eclipse.tools.envcheck;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class LauncherPlugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "oracle.eclipse.tools.envcheck";

	// Log for this plug-in
	private static final ILog platformLog = Platform.getLog(Platform.getBundle(PLUGIN_ID));

	// The shared instance
	private static LauncherPlugin plugin;
	
	/**
	 * Running VM versions are compared against this with >=, so 1.8 itself passes.
	 */
	public static final float MIN_JVM_VERSION = (float) 1.8;
	
	public static final ImageDescriptor DESC_OEPE_WIZARD_BANNER = imageDescriptorFromPlugin(PLUGIN_ID, "images/oepe-wizard-banner.png"); //$NON-NLS-1$

	/**
	 * The constructor
	 */
	public LauncherPlugin() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null before start and after stop.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static LauncherPlugin getDefault() {
		return plugin;
	}
	
	public static void log(Exception e) {
		// String.valueOf turns a null exception message into the text "null", so the status gets a
		// non-null message.
		String msg = String.valueOf(e.getMessage());
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0,	msg, e));		
	}
	
	public static void log(IStatus status){
		platformLog.log(status);
	}

	/**
	 * Behaves the same as logError: both log at ERROR severity with no exception.
	 */
	public static void log(String msg) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0,	msg, null));
	}

	public static void logError(String msg) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0,	msg, null));		
	}

	public static void logWarning(String msg) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, 0,	msg, null));	
	}

    /**
     * Create an error status
     */
    public static IStatus createErrorStatus(String msg) {
        return createErrorStatus(msg, null);        
    }
    
	/**
	 * Create an error status
	 */
	public static IStatus createErrorStatus(String msg, Exception e) {
		// Uses IStatus.OK, which is 0, as the status code, the same code the log helpers pass.
		return new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, e);
	}

}
