package oracle.eclipse.tools.adf.dtrt.ui.internal;

import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.impl.DTRTLog;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Bundle Activator class. Activator instance can be obtained via a call of
 * {@link #getActivatorInstance()}
 */
public final class DTRTUIBundle extends AbstractUIPlugin {

  public static final String ID = "oracle.eclipse.tools.adf.dtrt.ui";

  private static final DTRTLog LOG = new DTRTLog(ID);

  private static DTRTUIBundle activatorInstance;

  /**
   * Log entry for this bundle, to be used when creating an IStatus, including an exception object
   * 
   * @param message
   * @param throwable
   */
  public static void log(String message, Exception throwable) {
    LOG.log(message, throwable);
  }

  /**
   * Log entry for this bundle
   * 
   * @param throwable
   */
  public static void log(Throwable throwable) {
    LOG.log(throwable);
  }
  
  /**
   * Log an {@link IStatus} which is created by a third-party, or to be used when the {@link IStatus} does not need a {@link Throwable} exception object
   * 
   * @param status
   */
  public static void log(IStatus status) {
    LOG.log(status);
  }
  
  /**
   * Returns an URL resource which is located with the provided relative path within the
   * {@code "oracle.eclipse.tools.adf.dtrt.ui"} bundle
   * <p>
   * This method is static, thus simplifes accessing bundle resources.
   * 
   * @param bundlePath relative path to the resource. It is relative to the bundle 'oracle.eclipse.tools.adf.dtrt.ui' root
   * @return an URL resource which is located with the provided relative path, null if the URL resource could not be found
   */
  public static URL getResourceURL(String bundlePath) {
    // Platform.getBundle returns null when the bundle is not installed or resolved, in which case
    // no URL is returned.
    Bundle bundle = Platform.getBundle(ID);
    if (bundle != null) {
      return FileLocator.find(bundle, new Path(bundlePath), null);
    }
    return null;
  }
  
  public DTRTUIBundle() {
    super();
  }

  public void start(BundleContext context) throws Exception {
    // Set before super.start so code run during startup can already reach the instance through
    // getActivatorInstance.
    activatorInstance = this;
    super.start(context);
  }

  public void stop(BundleContext context) throws Exception {
    // Cleared before super.stop, so callers get null from then on and must handle it.
    activatorInstance = null;
    super.stop(context);
  }

  /**
   * Returns the bundle activator static instance initialized at the bundle start
   * 
   * @return the bundle activator static instance initialized at the bundle start
   */
  public static DTRTUIBundle getActivatorInstance() {
    // Null before start and after stop.
    return activatorInstance;
  }

}
