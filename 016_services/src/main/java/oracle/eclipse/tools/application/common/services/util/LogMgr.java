/*
 * Hands out one shared Log, whatever the category or purpose asked for. Its methods write Status
 * entries to the plug-in Activator's log under a single fixed plug-in id. Every getter returns the
 * same instance, so the category string has no effect on where or how entries are recorded.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.net.MalformedURLException;

import oracle.eclipse.tools.application.common.services.Activator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class LogMgr {

  public static Log getLog(String category) {
    return logger;
  }

  /**
   * Uses the plug-in Activator's log to record unhandled exceptions.
   */
  public static Log getUnhandledExceptionLogger() {
    return logger;
  }

  /**
   * For now just log infos to the unhandled exception logger.
   */
  public static Log getInfoLogger() {
    return logger;
  }

  private static final Log logger = new Log();

  public static final class Log {

    private Log() {
    }

    /**
     * Logs the exception with info severity.
     *
     * @param msg
     * @param e
     */
    public void debug(final String msg, final Exception e) {
      // Debug entries are recorded at INFO severity, so they look the same as info entries in the
      // log.
      Activator.getDefault().getLog().log(
          new Status(IStatus.INFO, "oracle.eclipse.tools.application.common.services", msg, e));
    }

    public void info(final String msg, final Exception e) {
      Activator.getDefault().getLog().log(
          new Status(IStatus.INFO, "oracle.eclipse.tools.application.common.services", msg, e));
    }

    public void error(final String msg, final Exception e) {
      Activator.getDefault().getLog().log(
          new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", msg, e));
    }

    /**
     * This overload for MalformedURLException logs at ERROR severity, just like the general
     * Exception overload.
     */
    public void error(String string, MalformedURLException e) {
      Activator.getDefault().getLog().log(
          new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", string, e));
    }

  }
}
