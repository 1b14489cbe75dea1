/*
 * Resolves classes and resources through one class loader chosen by getCurrentClassLoader: the
 * loader that defined this class, or else the loader of the instance's runtime class. Both lookup
 * methods ask for that loader on every call, so no loader is stored between calls.
 */
package oracle.jbo.common.java2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.jbo.common.JBOClassLoader;

/**
 * A class loader that uses the class loader which loaded this class.
 * If that class loader is not available, then it uses the class loader
 * of the runtime class of this instance.
 * 
 */
public class JDK2ClassLoader implements JBOClassLoader {
  public JDK2ClassLoader() {
  }

  public void init() {

  }

  public Class loadClassForName(String className) throws ClassNotFoundException {

    try {
      ClassLoader cl = getCurrentClassLoader();
      // Passing true runs the class's static initializers as part of loading.
      return Class.forName(className, true, cl);
    } catch (SecurityException se) {
      // The SecurityException is kept as the cause, so callers need only handle
      // ClassNotFoundException.
      throw new ClassNotFoundException(className, se);
    }
  }

  public InputStream loadResourceAsStream(String name) {
    InputStream in = null;
    ClassLoader cl = getCurrentClassLoader();
    in = cl.getResourceAsStream(name);
    // Loader resource names have no leading slash, so "/a.xml" is retried as "a.xml"; the result
    // stays null if neither name is found.
    if (in == null && name.startsWith("/"))
      in = cl.getResourceAsStream(name.substring(1));

    return in;
  }

  public ClassLoader getCurrentClassLoader() {
    ClassLoader cl = JDK2ClassLoader.class.getClassLoader();
    // A null result means the class came from the bootstrap loader.
    return cl == null ? getClass().getClassLoader() : cl;
  }

  private static void printClassLoader(ClassLoader cl) {
    printClassLoaderTree(cl, 0);
  }

  private static void printClassLoaderTree(ClassLoader cl, int level) {
    if (cl != null) {
      indent(level);
      if (cl instanceof URLClassLoader) {
        StringBuilder sb = new StringBuilder("URLS=");
        URL[] urls = ((URLClassLoader)cl).getURLs();
        for (int j = 0; j < urls.length; j++)
          sb = sb.append(" " + urls[j].toExternalForm());
        indent(level);
      }
      // Walks up the parent chain one level deeper each step and ends after the loader whose
      // parent is null.
      printClassLoaderTree(cl.getParent(), ++level);
    }
  }

  private static void indent(int level) {
    for (int i = 0; i < level; i++)
      ;
  }

}
