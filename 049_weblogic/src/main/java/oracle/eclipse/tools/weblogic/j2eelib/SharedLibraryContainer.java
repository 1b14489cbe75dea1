/*
 * Maps library references to class path container paths and back, and fills such a container with
 * the jars of the library the registry resolves for it. The static helpers edit a project's raw
 * class path, finding containers by library name alone, while initialize runs when JDT needs a
 * container's contents and hands them to setContainer. An unresolvable reference still yields a
 * container, only an empty one.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The "WebLogic shared library" class path container. Its path names a library reference:
 * oracle.eclipse.tools.weblogic.lib.shared/name/spec/impl/exact|newer ("-" for no version); it
 * resolves to the class path of the registered library the reference names.
 */
public final class SharedLibraryContainer extends ClasspathContainerInitializer
{
    public static final String CONTAINER_ID = "oracle.eclipse.tools.weblogic.lib.shared"; //$NON-NLS-1$

    /**
     * Marks an absent version in a path segment.
     */
    private static final String NONE = "-"; //$NON-NLS-1$
    private static final String NEWER = "newer"; //$NON-NLS-1$

    public static IPath convertLibraryRefToPath( final LibraryModuleRef ref )
    {
        // Example: name jsf, a specification version whose string form is 2.0, no implementation
        // version and newer allowed give oracle.eclipse.tools.weblogic.lib.shared/jsf/2.0/-/newer.
        return new Path( CONTAINER_ID ).append( ref.getName() )
            .append( ref.getSpecificationVersion() == null ? NONE : ref.getSpecificationVersion().toString() )
            .append( ref.getImplementationVersion() == null ? NONE : ref.getImplementationVersion().toString() )
            .append( ref.getAllowNewerVersions() ? NEWER : "exact" ); //$NON-NLS-1$
    }

    public static LibraryModuleRef convertPathToLibraryRef( final IPath path )
    {
        // A path holding only the container id names no library and yields null.
        if( path.segmentCount() < 2 )
        {
            return null;
        }
        // Missing segments read as if written out: absent versions become null, and without a
        // fifth segment, or with anything but newer there, the reference is exact.
        final String spec = path.segmentCount() > 2 ? path.segment( 2 ) : NONE;
        final String impl = path.segmentCount() > 3 ? path.segment( 3 ) : NONE;
        return new LibraryModuleRef( path.segment( 1 ), NONE.equals( spec ) ? null : new Version( spec ),
                                     NONE.equals( impl ) ? null : new Version( impl ),
                                     path.segmentCount() > 4 && NEWER.equals( path.segment( 4 ) ) );
    }

    static boolean isContainerFor( final IClasspathEntry entry, final String name )
    {
        // Only the first two segments are checked, so containers for the same library with
        // different versions all match.
        return entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER && entry.getPath().segmentCount() > 1
            && CONTAINER_ID.equals( entry.getPath().segment( 0 ) ) && entry.getPath().segment( 1 ).equals( name );
    }

    /**
     * Adds the reference's container to the project's class path unless one for the library is
     * there.
     */
    public static void addToClasspath( final IProject project, final LibraryModuleRef ref ) throws CoreException
    {
        final IJavaProject jp = JavaCore.create( project );
        // Any container for the name stops the add, even one with other versions;
        // replaceInClasspath is what changes versions.
        for( IClasspathEntry e : jp.getRawClasspath() )
        {
            if( isContainerFor( e, ref.getName() ) )
            {
                return;
            }
        }
        // The new container goes at the end of the raw class path.
        final List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>( Arrays.asList( jp.getRawClasspath() ) );
        cp.add( JavaCore.newContainerEntry( convertLibraryRefToPath( ref ) ) );
        jp.setRawClasspath( cp.toArray( new IClasspathEntry[ cp.size() ] ), null );
    }

    /**
     * Replaces (or with a null reference removes) the container of the named library.
     */
    static void replaceInClasspath( final IProject project, final String name, final LibraryModuleRef ref ) throws CoreException
    {
        final IJavaProject jp = JavaCore.create( project );
        final List<IClasspathEntry> cp = new ArrayList<IClasspathEntry>();
        boolean changed = false;
        for( IClasspathEntry e : jp.getRawClasspath() )
        {
            if( isContainerFor( e, name ) )
            {
                changed = true;
                if( ref != null )
                {
                    // The replacement keeps the old entry's access rules, extra attributes and
                    // exported flag, so only the path changes.
                    cp.add( JavaCore.newContainerEntry( convertLibraryRefToPath( ref ), e.getAccessRules(), e.getExtraAttributes(), e.isExported() ) );
                }
            }
            else
            {
                cp.add( e );
            }
        }
        // The class path is written only when a matching container was found, so an absent library
        // causes no rewrite.
        if( changed )
        {
            jp.setRawClasspath( cp.toArray( new IClasspathEntry[ cp.size() ] ), null );
        }
    }

    @Override
    public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
    {
        final LibraryModuleRef ref = convertPathToLibraryRef( containerPath );
        final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
        // The label starts from the reference, or the raw path when it cannot be parsed, and
        // becomes the library's own string once resolved.
        String description = ref == null ? containerPath.toString() : ref.toString();
        if( ref != null )
        {
            try
            {
                final LibraryModule lib = LibraryModulesSvc.getRegistry().resolve( ref );
                description = lib.toString();
                addEntries( lib, entries );
            }
            catch( Exception e )
            {
                // unresolved: the container stays empty and the validator reports the reference
            }
        }
        // setContainer is called on every outcome, so JDT receives a container for the path even
        // when resolution failed.
        setContainer( containerPath, project, entries, "WebLogic Shared Library [" + description + "]" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Adds the library's class path, with its source and javadoc locations, to the entries.
     */
    static void addEntries( final LibraryModule lib, final List<IClasspathEntry> entries ) throws Exception
    {
        for( ClasspathEntry cpe : lib.getClasspathEntries() )
        {
            // A javadoc location becomes the standard JDT javadoc attribute; without one the entry
            // gets no attributes.
            final IClasspathAttribute[] attrs = cpe.getJavadocLocation() == null ? new IClasspathAttribute[ 0 ]
                : new IClasspathAttribute[] { JavaCore.newClasspathAttribute( IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME, cpe.getJavadocLocation().toExternalForm() ) };
            // Entries are absolute file paths with an optional source attachment, no source root
            // and no access rules, and are not exported.
            entries.add( JavaCore.newLibraryEntry( new Path( cpe.getLocation().getAbsolutePath() ),
                                                   cpe.getSourceLocaton() == null ? null : new Path( cpe.getSourceLocaton().getAbsolutePath() ),
                                                   null, null, attrs, false ) );
        }
    }

    static void setContainer( final IPath containerPath, final IJavaProject project, final List<IClasspathEntry> entries, final String desc ) throws CoreException
    {
        // The entries are copied into an array once, and the container returns that same array on
        // each call.
        final IClasspathEntry[] cp = entries.toArray( new IClasspathEntry[ entries.size() ] );
        JavaCore.setClasspathContainer( containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { new IClasspathContainer()
        {
            public IClasspathEntry[] getClasspathEntries()
            {
                return cp;
            }

            public String getDescription()
            {
                return desc;
            }

            public int getKind()
            {
                // K_APPLICATION marks the entries as application libraries rather than system or
                // default ones.
                return K_APPLICATION;
            }

            public IPath getPath()
            {
                return containerPath;
            }
        } }, null );
    }
}
