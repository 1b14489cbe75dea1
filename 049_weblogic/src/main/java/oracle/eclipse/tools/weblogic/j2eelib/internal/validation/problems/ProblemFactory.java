/*
 * Translates between problem objects and workspace markers. createMarker writes an error marker of
 * MARKER_TYPE, records the problem's simple class name as its kind, and stores its references as
 * portable shared library container paths. convertMarker reads these attributes back and chooses
 * the class by comparing kind with each class's simple name. The two methods must stay in step:
 * renaming a problem class or an attribute key leaves existing markers mapping to the generic
 * problem.
 */
package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Turns problems into markers and back. A marker carries the problem's kind, its library
 * references (as shared library container paths) and the project of the descriptor involved.
 */
public final class ProblemFactory
{
    /**
     * LibraryRefsValidator deletes markers of this type before each run, so it also marks what it
     * owns.
     */
    public static final String MARKER_TYPE = WlsCorePlugin.PLUGIN_ID + ".j2eelibProblem"; //$NON-NLS-1$

    /**
     * Holds the problem class's simple name, which convertMarker matches on.
     */
    private static final String ATTR_KIND = "kind"; //$NON-NLS-1$
    private static final String ATTR_REF = "libraryRef"; //$NON-NLS-1$
    /**
     * Used only by the mismatch problem, for the descriptor's reference.
     */
    private static final String ATTR_OTHER_REF = "otherLibraryRef"; //$NON-NLS-1$
    private static final String ATTR_DESCRIPTOR_PROJECT = "descriptorProject"; //$NON-NLS-1$
    /**
     * Distinguishes an unresolvable class-path entry from an unresolvable descriptor entry.
     */
    private static final String ATTR_CLASSPATH = "classpath"; //$NON-NLS-1$

    private ProblemFactory()
    {
    }

    public static IProblem convertMarker( final IMarker marker )
    {
        final IProject project = marker.getResource().getProject();
        // A missing kind becomes "", which matches no class and falls through to the generic
        // problem.
        final String kind = marker.getAttribute( ATTR_KIND, "" ); //$NON-NLS-1$
        final LibraryModuleRef ref = ref( marker.getAttribute( ATTR_REF, null ) );
        final String dp = marker.getAttribute( ATTR_DESCRIPTOR_PROJECT, null );
        // With no attribute the marker's own project is used; otherwise the named project handle
        // is looked up in the workspace root.
        final IProject descProject = dp == null ? project : ResourcesPlugin.getWorkspace().getRoot().getProject( dp );
        if( kind.equals( UnableToResolveLibraryProblem.class.getSimpleName() ) )
        {
            // A marker without the attribute counts as a descriptor problem.
            return new UnableToResolveLibraryProblem( project, ref, marker.getAttribute( ATTR_CLASSPATH, false ) );
        }
        if( kind.equals( RefOnClasspathButNotInDescriptorProblem.class.getSimpleName() ) )
        {
            return new RefOnClasspathButNotInDescriptorProblem( project, ref, descProject );
        }
        if( kind.equals( ClasspathAndDescriptorRefsDoNotMatchProblem.class.getSimpleName() ) )
        {
            // The main reference comes from the class path and the other from the descriptor,
            // mirroring createMarker.
            return new ClasspathAndDescriptorRefsDoNotMatchProblem( project, descProject, ref, ref( marker.getAttribute( ATTR_OTHER_REF, null ) ) );
        }
        if( kind.equals( WebLibRefInNonWebProjectProblem.class.getSimpleName() ) )
        {
            return new WebLibRefInNonWebProjectProblem( project, ref );
        }
        if( kind.equals( NonWebLibRefInWebDescriptorProblem.class.getSimpleName() ) )
        {
            return new NonWebLibRefInWebDescriptorProblem( project, ref );
        }
        if( kind.equals( MustBePartOfEarToUseLibProblem.class.getSimpleName() ) )
        {
            return new MustBePartOfEarToUseLibProblem( project, ref );
        }
        if( kind.equals( MustBePartOfWebAppToUseLibProblem.class.getSimpleName() ) )
        {
            return new MustBePartOfWebAppToUseLibProblem( project, ref );
        }
        // An unknown kind yields a problem that reports only the marker's project.
        return () -> project;
    }

    /**
     * Puts a marker for the problem on the resource.
     */
    public static IMarker createMarker( final IResource resource, final IProblem problem, final String message ) throws CoreException
    {
        final IMarker m = resource.createMarker( MARKER_TYPE );
        m.setAttribute( IMarker.MESSAGE, message );
        m.setAttribute( IMarker.SEVERITY, IMarker.SEVERITY_ERROR );
        m.setAttribute( ATTR_KIND, problem.getClass().getSimpleName() );
        if( problem instanceof LibraryRefProblem )
        {
            // This covers every LibraryRefProblem subclass; the mismatch problem sets the same
            // attribute itself below.
            m.setAttribute( ATTR_REF, path( ( (LibraryRefProblem) problem ).getLibraryModuleRef() ) );
        }
        if( problem instanceof UnableToResolveLibraryProblem )
        {
            m.setAttribute( ATTR_CLASSPATH, ( (UnableToResolveLibraryProblem) problem ).isClasspathProblem() );
        }
        if( problem instanceof RefOnClasspathButNotInDescriptorProblem )
        {
            m.setAttribute( ATTR_DESCRIPTOR_PROJECT, ( (RefOnClasspathButNotInDescriptorProblem) problem ).getDescriptorProject().getName() );
        }
        if( problem instanceof ClasspathAndDescriptorRefsDoNotMatchProblem )
        {
            final ClasspathAndDescriptorRefsDoNotMatchProblem p = (ClasspathAndDescriptorRefsDoNotMatchProblem) problem;
            // The class-path reference is stored under the main key so convertMarker passes it
            // first.
            m.setAttribute( ATTR_REF, path( p.getLibraryModuleRefFromClasspath() ) );
            m.setAttribute( ATTR_OTHER_REF, path( p.getLibraryModuleRefFromDescriptor() ) );
            m.setAttribute( ATTR_DESCRIPTOR_PROJECT, p.getDescriptorProject().getName() );
        }
        return m;
    }

    private static String path( final LibraryModuleRef ref )
    {
        // A null reference gives a null value, which leaves the marker attribute unset and reads
        // back as null.
        return ref == null ? null : SharedLibraryContainer.convertLibraryRefToPath( ref ).toPortableString();
    }

    private static LibraryModuleRef ref( final String path )
    {
        // Parses the portable path string that path() wrote and converts it back through the
        // container's path format.
        return path == null ? null : SharedLibraryContainer.convertPathToLibraryRef( new Path( path ) );
    }
}
