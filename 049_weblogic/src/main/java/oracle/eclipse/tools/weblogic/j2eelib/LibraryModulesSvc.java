/*
 * Static entry points around one workspace-wide registry, created on first use with its store file
 * next to the plugin's temp folder. Registration wraps a folder or archive in a LibraryModule and
 * adds it with REPLACE; resolve delegates to the registry and turns its two failures into a
 * CoreException. The descriptor and class path methods pass a library name and a new reference, or
 * null for removal, on to DescriptorLibraryRefs and SharedLibraryContainer.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.io.File;
import java.io.IOException;
import java.util.List;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.internal.DescriptorLibraryRefs;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The workspace's shared library services: the registry of known libraries, resolving references
 * and keeping the references in descriptors and on class paths in step.
 */
public final class LibraryModulesSvc
{
    /**
     * Created lazily under the class lock by getRegistry and then shared by every caller.
     */
    private static LibraryModuleRegistry registry;

    private LibraryModulesSvc()
    {
    }

    public static synchronized LibraryModuleRegistry getRegistry()
    {
        if( registry == null )
        {
            // The state file lives in the parent of the plugin temp folder, while libraries get
            // the j2eelib subfolder from getTempDir.
            registry = new LibraryModuleRegistry( new File( stateDir(), "shared-libraries.xml" ), getTempDir() ); //$NON-NLS-1$
        }
        return registry;
    }

    private static File stateDir()
    {
        return WlsCorePlugin.getTempDir().toFile().getParentFile();
    }

    /**
     * Where libraries are exploded and scratch files go.
     */
    public static File getTempDir()
    {
        // The folder is created on every call, so callers can write into it right away.
        final File dir = new File( WlsCorePlugin.getTempDir().toFile(), "j2eelib" ); //$NON-NLS-1$
        dir.mkdirs();
        return dir;
    }

    /**
     * Registers the library archive or folder, replacing a registered one with its name and
     * versions.
     */
    public static LibraryModule registerLibraryModule( final File location ) throws CoreException
    {
        return registerLibraryModule( null, location );
    }

    /**
     * Registers the library at the location; the reference supplies name and versions its
     * manifest lacks.
     */
    public static LibraryModule registerLibraryModule( final LibraryModuleRef ref, final File location ) throws CoreException
    {
        try
        {
            // With a reference, its name and versions go to the library constructor; without one
            // all three are null, and no source or javadoc maps are passed either way.
            final LibraryModule lib = new LibraryModule( location, ref == null ? null : ref.getName(),
                                                         ref == null ? null : ref.getSpecificationVersion(),
                                                         ref == null ? null : ref.getImplementationVersion(), null, null, getTempDir() );
            // REPLACE means registering a library again with the same name and versions swaps in
            // the new object instead of throwing.
            getRegistry().add( lib, LibraryModuleRegistry.ConflictResolutionStrategyForAdd.REPLACE );
            return lib;
        }
        catch( IOException e )
        {
            // An IOException from building the library becomes a CoreException naming the
            // location.
            throw new CoreException( WlsCorePlugin.createErrorStatus( "Not a valid shared library: " + location, e ) ); //$NON-NLS-1$
        }
    }

    public static LibraryModule resolve( final LibraryModuleRef ref ) throws CoreException
    {
        try
        {
            return getRegistry().resolve( ref );
        }
        catch( UnresolvableReferenceException | AmbiguousReferenceException e )
        {
            // Both failures keep their message and cause in the error status.
            throw new CoreException( WlsCorePlugin.createErrorStatus( e.getMessage(), e ) );
        }
    }

    /**
     * The library references in the project's WebLogic descriptor (weblogic.xml or
     * weblogic-application.xml).
     */
    public static List<LibraryModuleRef> getDescriptorReferences( final IProject project ) throws CoreException
    {
        return DescriptorLibraryRefs.read( project );
    }

    public static void addToDescriptor( final IProject project, final LibraryModuleRef ref, final String[] moduleUris ) throws CoreException
    {
        // The reference's own name selects the descriptor entry to write.
        DescriptorLibraryRefs.write( project, ref.getName(), ref );
    }

    public static void updateInDescriptor( final IProject project, final String name, final LibraryModuleRef ref ) throws CoreException
    {
        DescriptorLibraryRefs.write( project, name, ref );
    }

    public static void removeFromDescriptor( final IProject project, final String name ) throws CoreException
    {
        // A null reference is passed, as removeFromClasspath does for the class path.
        DescriptorLibraryRefs.write( project, name, null );
    }

    public static void updateInClasspath( final IProject project, final String name, final LibraryModuleRef ref ) throws CoreException
    {
        SharedLibraryContainer.replaceInClasspath( project, name, ref );
    }

    public static void removeFromClasspath( final IProject project, final String name ) throws CoreException
    {
        SharedLibraryContainer.replaceInClasspath( project, name, null );
    }
}
