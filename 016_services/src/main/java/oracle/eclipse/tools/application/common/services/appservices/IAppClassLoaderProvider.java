package oracle.eclipse.tools.application.common.services.appservices;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * An application service that can provide a class loader
 */
public interface IAppClassLoaderProvider extends IAppService
{
    /**
     * A class loader for this project
     *
     */
    public interface IClassLoader
    {
        /**
         * The wrapper exposes the usual loader operations so callers need not hold the underlying
         * ClassLoader directly.
         */
        public ClassLoader getParent();
        public void close();
        public InputStream getResourceAsStream(final String resourceName);
        public Enumeration<URL> getResources(final String resourceName) throws IOException;
        public URL getResource(final String resourceName);

        // get the underlying classloader
        public ClassLoader getClassLoader();
        public Class<?> loadClass(final String className) throws ClassNotFoundException;

        /**
         * Compare stamps to tell whether a cached loader is older than the current one; a changed
         * stamp means classes loaded earlier may be stale.
         */
        public Comparable getVersionStamp();
    }

    /**
     * An event that may be signalled to indicate when the class loader may need to be reset
     */
    public interface IUpdateEvent
    {
        /**
         * 
         * @param   timeOut how long to wait before giving up in mills
         * @return  true if the updateSignal has been set or false if the wait time has elapsed with no 
         *          update
         * @throw   OperationCanceledException if the process has been cancelled
         */
        boolean waitForSignal(final int timeOut) throws OperationCanceledException;
        
        /**
         * Non-blocking check of the same signal that waitForSignal waits on.
         */
        boolean isSignalled();
    }
    
    /**
     * Returns the loader wrapper for the project; after reset a new wrapper may be handed out, so
     * callers should not keep an old one.
     */
    public IClassLoader getAppClassLoader();
    
    /**
     * Resets the application classloader
     */
    public IUpdateEvent reset();

    /**
     * 
     * @param   fqName fully qualified name
     * @return  true if it exists or false
     */
    boolean hasClass(String fqName);
}
