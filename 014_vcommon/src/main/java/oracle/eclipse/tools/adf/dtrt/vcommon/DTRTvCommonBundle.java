/*
 * Gives the bundle's code one shared log and a way to find resources packaged in the bundle, both
 * keyed by the bundle ID.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon;

import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.impl.DTRTLog;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class DTRTvCommonBundle {

  public static final String ID = "oracle.eclipse.tools.adf.dtrt.vcommon";
  
  //Can't instantiate
  private DTRTvCommonBundle() {
    super();
  }
  
  /**
   * Single logger shared by every static log overload, tagged with ID.
   */
  private static final DTRTLog LOG =
    new DTRTLog(ID);
  
  public static void log(String message, Exception throwable) {
    DTRTvCommonBundle.LOG.log(message, throwable);
  }
  
  public static void log(Throwable throwable) {
    DTRTvCommonBundle.LOG.log(throwable);
  }
  
  public static void log(IStatus status) {
    DTRTvCommonBundle.LOG.log(status);
  }
  
  /**
   * This method locates a resource i.e. image, file etc
   */
  public static URL getResourceURL(final String bundlePath) {
    // Platform.getBundle returns null when no bundle with this ID is installed, and
    // FileLocator.find returns null when the path is absent, so callers must handle a null URL.
    Bundle bundle = Platform.getBundle(ID);
    return (bundle != null? FileLocator.find(bundle, new Path(bundlePath), null): null);    
  }
}
