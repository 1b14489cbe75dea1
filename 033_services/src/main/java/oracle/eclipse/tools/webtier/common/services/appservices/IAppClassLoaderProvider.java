package oracle.eclipse.tools.webtier.common.services.appservices;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * The app class loader service. Callers learn that a loader was replaced through the IUpdateEvent
 * returned by reset.
 */
public interface IAppClassLoaderProvider
  extends IAppService
{
  interface IUpdateEvent
  {
    /**
     * Waits for up to timeout, millis, until the event is signalled.
     * 
     * @param timeout: timeout in millis. must be larger than 0
     * @return true if wait was ended by a signal, false if it is due to timeout
     * @throws OperationCanceledException Thrown if the waiting thread is cancelled.
     */
    boolean waitForSignal(int timeout)
      throws OperationCanceledException;
    /**
     * Returns the signal state without blocking, unlike waitForSignal.
     */
    boolean isSignalled();
  }

  interface IClassLoader
  {
    ClassLoader getParent();
    URL getResource(String name);
    /**
     * Releases the wrapped loader; calling methods on it afterwards is not covered by this
     * contract.
     */
    void close();
    InputStream getResourceAsStream(String name);
    Enumeration<URL> getResources(String name) throws IOException;
    Class<?> loadClass(String name) throws ClassNotFoundException;
    
    /**
     * Gets the actual classloader that this is facading
     * @return
     */
    ClassLoader getClassLoader();

    /**
     * Version stamps can be compared to tell whether a loader was replaced since it was last seen.
     */
    Comparable getVersionStamp();
  }

  /**
   * Gets the application classloader for this technology.  Null if the app does not utilize a classloader.
   * 
   * To signal an update of the classloader, the IUpdateEvent object is signaled
   * 
   * @return ClassLoader or null
   */
  IClassLoader getAppClassLoader();

  /**
   * Resets all classloaders for this app.
   */
  IUpdateEvent reset();
  
  /**
   * Returns whether the specified class is available (without throwing a CNFE).
   * Very quick check, caches results to avoid expensive loadClass on the classloader.
   * 
   * @param name Class Name
   * @return true if exists (or if not sure)
   */
  boolean hasClass(String name);
}
