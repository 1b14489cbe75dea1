/*
 * Immutable value for one class path element, with optional source and javadoc attachments.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.io.File;
import java.net.URL;

/**
 * One class path element of an exploded shared library: its file, its path inside the archive
 * and the attached source and javadoc.
 */
public final class ClasspathEntry
{
    private final File location;
    private final String relativePath;
    private final File sourceLocation;
    private final URL javadocLocation;

    public ClasspathEntry( final File location, final String relativePath, final File sourceLocation, final URL javadocLocation )
    {
        this.location = location;
        this.relativePath = relativePath;
        this.sourceLocation = sourceLocation;
        this.javadocLocation = javadocLocation;
    }

    public File getLocation()
    {
        return this.location;
    }

    public String getRelativePath()
    {
        return this.relativePath;
    }

    /**
     * May be null, as LibraryModule passes null when neither the library nor an attachment
     * provider gives a source.
     */
    public File getSourceLocaton()
    {
        return this.sourceLocation;
    }

    public URL getJavadocLocation()
    {
        return this.javadocLocation;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Equality and hash use the file location alone. A set therefore keeps only the first
        // entry for a file, whatever its relative path or attachments; LibraryModule's
        // LinkedHashSet drops a later duplicate this way.
        return obj instanceof ClasspathEntry && ( (ClasspathEntry) obj ).location.equals( this.location );
    }

    @Override
    public int hashCode()
    {
        return this.location.hashCode();
    }
}
