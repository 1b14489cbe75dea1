package oracle.eclipse.tools.adf.debugger.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class AdfDebuggerUiPlugin extends AbstractUIPlugin {
	
  // The plug-in ID
 	public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.debugger.ui";
 	
	/** The shared instance */
	private static AdfDebuggerUiPlugin plugin;

  /**
	 * The constructor
	 */
	public AdfDebuggerUiPlugin() {
		super();
	}

	@Override
  public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is set only after the superclass has started and is cleared before
		// it stops.
		plugin = this;
	}

	@Override
  public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** Returns the shared instance */
	public static AdfDebuggerUiPlugin getDefault() {
		return plugin;
	}
	
	  public static void logError(String msg, Throwable e) {
	    // Callable only while the plug-in is started; getDefault() is null before start and after
	    // stop.
	    getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, msg, e));
	  }

	  public static void logInfo(String msg, Throwable e) {
	    getDefault().getLog().log(new Status(IStatus.INFO, PLUGIN_ID, msg, e));
	  }
	  
	  public static void logWarning(String msg, Throwable e) {
	    getDefault().getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, msg, e));
	  }
	  
	 /**
     * Returns an image descriptor for the image file at the given
     * plug-in relative path.
     *
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        // The path is relative to this plug-in's bundle root; a file that cannot be found yields
        // null.
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
    
    public static void log(Throwable e) {
      logError("Error", e);
    }
}
