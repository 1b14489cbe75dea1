package oracle.eclipse.tools.webtier.javawebapp.app;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider.IClassLoader;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider.IUpdateEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Keeps the class loader of a web application project: a loader over the project's runtime class
 * path (its output folders and libraries), made on first use and thrown away when invalidated,
 * as it is when the project's class path or a class changes.
 */
public class WebAppClassLoaderManager {
    private final IProject project;

    private WebAppClassLoader loader;

    private int generation;

    /** Drops the loader when the project's class path (its output folder too) or its classes change. */
    private final IElementChangedListener listener = new IElementChangedListener() {
        public void elementChanged(final ElementChangedEvent event) {
            for (IJavaElementDelta delta : event.getDelta().getAffectedChildren()) {
                if (project.equals(delta.getElement().getResource()) && (delta.getFlags() & (IJavaElementDelta.F_CHILDREN
                    | IJavaElementDelta.F_CLASSPATH_CHANGED | IJavaElementDelta.F_RESOLVED_CLASSPATH_CHANGED)) != 0) {
                    invalidate();
                }
            }
        }
    };

    public WebAppClassLoaderManager(final IProject project) {
        this.project = project;
        JavaCore.addElementChangedListener(this.listener, ElementChangedEvent.POST_CHANGE);
    }

    /**
     * The current class loader, made on first use; fails when the project's class path cannot be
     * computed. The class path is computed outside the lock, which waits for the workspace, so
     * that a dispose in a resource change does not wait for it.
     */
    public IClassLoader get() throws CoreException {
        while (true) {
            final int seen;
            synchronized (this) {
                if (this.loader != null) {
                    return this.loader;
                }
                seen = this.generation;
            }
            final URL[] classPath = computeClassPath();
            synchronized (this) {
                if (this.loader == null && this.generation == seen) {
                    this.loader = new WebAppClassLoader(classPath, Integer.valueOf(++this.generation));
                }
                if (this.loader != null) {
                    return this.loader;
                }
            }
        }
    }

    /**
     * Drops the current class loader; the next {@link #get()} makes a new one. The returned event
     * is signalled at once.
     */
    public synchronized IUpdateEvent invalidate() {
        this.generation++;
        closeLoader();
        return new IUpdateEvent() {
            public boolean waitForSignal(final int timeOut) {
                return true;
            }

            public boolean isSignalled() {
                return true;
            }
        };
    }

    public synchronized void dispose() {
        JavaCore.removeElementChangedListener(this.listener);
        closeLoader();
    }

    private void closeLoader() {
        if (this.loader != null) {
            this.loader.dispose();
            this.loader = null;
        }
    }

    private URL[] computeClassPath() throws CoreException {
        final List<URL> urls = new ArrayList<URL>();
        final IJavaProject javaProject = JavaCore.create(this.project);
        if (javaProject != null && javaProject.exists()) {
            for (String entry : JavaRuntime.computeDefaultRuntimeClassPath(javaProject)) {
                try {
                    // an output folder not built yet is still a folder, given by its workspace path
                    // (a URL without the trailing slash would be read as a jar, and its classes never found)
                    final IPath path = new Path(entry);
                    final IPath location = path.toFile().exists() || path.segmentCount() < 2 ? null
                        : this.project.getWorkspace().getRoot().getFolder(path).getLocation();
                    final java.io.File file = (location != null ? location : path).toFile();
                    final String url = file.toURI().toString();
                    final boolean folder = !file.isFile() && !url.endsWith("/") && !url.endsWith(".jar") && !url.endsWith(".zip");
                    urls.add(new URL(folder ? url + "/" : url));
                } catch (MalformedURLException e) {
                    // entry left out
                }
            }
        }
        return urls.toArray(new URL[urls.size()]);
    }

    private static final class WebAppClassLoader implements IClassLoader {
        private final URLClassLoader classLoader;

        private final Integer stamp;

        WebAppClassLoader(final URL[] urls, final Integer stamp) {
            this.classLoader = new URLClassLoader(urls, WebAppClassLoaderManager.class.getClassLoader());
            this.stamp = stamp;
        }

        public ClassLoader getParent() {
            return this.classLoader.getParent();
        }

        /** A caller is done with the loader; it stays open for the next caller until invalidated. */
        public void close() {
        }

        void dispose() {
            try {
                this.classLoader.close();
            } catch (IOException e) {
                // already closed
            }
        }

        public InputStream getResourceAsStream(final String resourceName) {
            return this.classLoader.getResourceAsStream(resourceName);
        }

        public Enumeration<URL> getResources(final String resourceName) throws IOException {
            return this.classLoader.getResources(resourceName);
        }

        public URL getResource(final String resourceName) {
            return this.classLoader.getResource(resourceName);
        }

        public ClassLoader getClassLoader() {
            return this.classLoader;
        }

        public Class<?> loadClass(final String className) throws ClassNotFoundException {
            return this.classLoader.loadClass(className);
        }

        @SuppressWarnings("rawtypes")
        public Comparable getVersionStamp() {
            return this.stamp;
        }
    }
}
