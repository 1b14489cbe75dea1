/*
 * Holds one jar of a library, by its path inside the library, with a source location and a javadoc
 * URL that stay null until set.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.io.File;
import java.net.URL;

/**
 * Source and javadoc that a provider attaches to one jar of a shared library.
 */
public final class SharedLibraryAttachment
{
    private final LibraryModule library;
    private final String jarPath;
    /**
     * Both locations are mutable, so a provider may set either, both or neither.
     */
    private File sourceLocation;
    private URL javadocLocation;

    public SharedLibraryAttachment( final LibraryModule library, final String jarPath )
    {
        this.library = library;
        this.jarPath = jarPath;
    }

    public LibraryModule getLibrary()
    {
        return this.library;
    }

    public String getJarPath()
    {
        return this.jarPath;
    }

    public File getSourceLocation()
    {
        return this.sourceLocation;
    }

    public void setSourceLocation( final File sourceLocation )
    {
        this.sourceLocation = sourceLocation;
    }

    public URL getJavadocLocation()
    {
        return this.javadocLocation;
    }

    public void setJavadocLocation( final URL javadocLocation )
    {
        this.javadocLocation = javadocLocation;
    }
}
