package oracle.adf.share.common;

import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Utitility class to access the JVM. 
 */
public final class ClassUtils {

    private static Logger logger = Logger.getLogger(ClassUtils.class.getName());


    public static final boolean OSGI_BUDDY_MODE = false;
    
    /**
     * Returns the Class associated with the given name using the same classloader as this
     * ClassUtils.class.  If you are trying to load a class name into its binding container we
     * recommend that you use the variation of this method that takes a reference class rather than
     * simply relying on the ClassUtils' classloader.
     *
     * @param className The fully qualified name of the class
     */
    public static Class forName(String className) throws ClassNotFoundException {
        // A null name yields null rather than throwing, so callers must check the result.
        Class cls = null;
        if (className != null) {
            // Passing true initializes the class, so its static initializers run during this
            // lookup.
            cls = Class.forName(className,true, getClassLoader());
        }
        return  cls;
    }


    /**
     * Returns the Class associated with the given name using the classloader chosen by
     * {@link #getClassLoader(Class)} for the class passed in.
     *
     * @param className - The fully qualified name of the class
     * @param referenceClass - The class that will be used to find a classloader.
     */
    public static Class forName(String className, Class referenceClass) throws ClassNotFoundException {
        Class cls = null;
        if (className != null) {
            // The loader comes from getClassLoader(referenceClass), which prefers ClassUtils' own
            // loader whenever that is non-null, so the reference class only matters when
            // ClassUtils was loaded by the bootstrap loader.
            cls = Class.forName(className,true, getClassLoader(referenceClass));
        }
        return cls;
    }


    /**
     * Returns the ClassLoader to use, with ClassUtils as the reference class.
     *
     * @return the ClassLoader to use
     * @deprecated Use {@link #getClassLoader(Class)} instead.
     */
    @Deprecated
    public static ClassLoader getClassLoader() {
        // Call the new getClassLoader implementation using ClassUtils as a reference
        return getClassLoader(ClassUtils.class);
    }


    /**
     * Returns the ClassLoader of ClassUtils.class if it is non null, otherwise the
     * ClassLoader of the given reference class.
     *
     * @param referenceClass - The refenceClass to use for lookup
     *
     * @return the ClassLoader to use
     * @throws java.lang.IllegalArgumentException If the reference class is null
     */
    public static ClassLoader getClassLoader(Class referenceClass) {
        // The null check runs first so that a null reference class is rejected even when
        // ClassUtils' loader would have been used.
        if (referenceClass == null) {
            throw new IllegalArgumentException("referenceClass must not be null");
        }
        
        Thread.currentThread().getName();
        ClassLoader loader = ClassUtils.class.getClassLoader();
        // A null loader means ClassUtils came from the bootstrap loader; only then does the
        // reference class decide.
        if (loader == null) {
            loader = referenceClass.getClassLoader();
        }
        return loader;
    }


    public static URL getResource(ClassLoader loader, String resourceName) {
        return loader.getResource(resourceName);
    }


    public static InputStream getResourceAsStream(ClassLoader loader, String resourceName) {
        return loader.getResourceAsStream(resourceName);
    }


    public static ClassLoader getParentClassLoader(ClassLoader cl) {
        ClassLoader parentCl = cl.getParent();
        return parentCl;
    }


    /**
     * Return true if the second ClassLoader is an ancestor of the first ClassLoader
     *
     * @param clsLoader - the ClassLoader used to look for our parent ClassLoader
     * @param parentClsLoader - the parent ClassLoader
     * @return true if the second ClassLoader is an ancestor of the first ClassLoader
     */
    public static boolean isAncestor(ClassLoader clsLoader, ClassLoader parentClsLoader) {
        // The walk starts from the parent, so a loader is never its own ancestor; a null clsLoader
        // throws NullPointerException.
        ClassLoader childClsLoader = clsLoader;
        do {
            childClsLoader = childClsLoader.getParent();
            // Comparison is by identity. A null parentClsLoader matches once the chain reaches the
            // bootstrap end, so it returns true for any non-null clsLoader.
            if (parentClsLoader == childClsLoader) {
                return true;
            }
        } while (childClsLoader != null);
        
        return false;
    }

    /**
     * Returns true if the system property is set and is not empty.
     */
    private static final boolean hasProperty(final String propName) {
      try {
        // The read runs privileged so a restrictive security manager on the caller's stack does
        // not block it; any exception is treated as the property being absent.
        String propValue =
            AccessController.doPrivileged(new PrivilegedAction<String>() {
                public String run() {
                    return System.getProperty(propName);
                }
            });
          return (propValue == null || propValue.length() <= 0) ? false : true;
      } catch (Exception x) {
          // The guard checks FINE but the record is written at INFO, so it appears only when FINE
          // is enabled.
          if (logger.isLoggable(Level.FINE)) {
              logger.log(Level.INFO, propName, x);
          }
        return false;
      }
    }
}
