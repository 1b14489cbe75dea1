/*
 * Validates shared library references when the validation framework passes it either a .classpath
 * file or the project's WebLogic descriptor. For a descriptor, each library-ref is resolved
 * against the registry. It is flagged when it cannot be resolved or, in a web project, is not a
 * web library. The class paths of the project and of the projects its component references are
 * then rechecked, since their result depends on this descriptor. For a class path, each shared
 * library container entry is resolved and compared by name and equality with the descriptor of the
 * project that deploys it. Each finding becomes an error marker through ProblemFactory.
 */
package oracle.eclipse.tools.weblogic.j2eelib.internal.validation;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.ApplicationModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.j2eelib.internal.DescriptorLibraryRefs;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ClasspathAndDescriptorRefsDoNotMatchProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.IProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.MustBePartOfEarToUseLibProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.MustBePartOfWebAppToUseLibProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.NonWebLibRefInWebDescriptorProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ProblemFactory;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.RefOnClasspathButNotInDescriptorProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.UnableToResolveLibraryProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.WebLibRefInNonWebProjectProblem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;

/**
 * Checks a project's shared library references: those of its WebLogic descriptor (weblogic.xml or
 * weblogic-application.xml), marked on the descriptor, and the shared library containers of its
 * class path (.classpath), marked there, against the registry and the descriptor that deploys the
 * project. Its problem markers carry what the quick fixes need.
 */
public final class LibraryRefsValidator extends AbstractValidator
{
    @Override
    public ValidationResult validate( final IResource resource, final int kind, final ValidationState state, final IProgressMonitor monitor )
    {
        try
        {
            // Only this resource's own markers of this type are cleared (DEPTH_ZERO), so each run
            // replaces its earlier findings.
            resource.deleteMarkers( ProblemFactory.MARKER_TYPE, false, IResource.DEPTH_ZERO );
            final IProject project = resource.getProject();
            // Matched by file name alone; any file named .classpath is cast to IFile and read
            // through the project's raw class path.
            if( resource.getName().equals( ".classpath" ) ) //$NON-NLS-1$
            {
                checkClasspath( (IFile) resource, project );
            }
            else if( resource.equals( DescriptorLibraryRefs.findDescriptor( project ) ) )
            {
                // No lookup happens when no descriptor exists: findDescriptor then returns null,
                // which no resource equals.
                for( LibraryModuleRef ref : LibraryModulesSvc.getDescriptorReferences( project ) )
                {
                    final LibraryModule lib = resolve( ref );
                    if( lib == null )
                    {
                        mark( resource, new UnableToResolveLibraryProblem( project, ref, false ), Resources.unableToResolve, ref );
                    }
                    else if( JavaEEProjectUtilities.isDynamicWebProject( project ) && lib.getLocation() != null && lib.getType() != ApplicationModule.Type.WAR )
                    {
                        // Raised only in a dynamic web project for a resolved library that has a
                        // location and is not a WAR.
                        mark( resource, new NonWebLibRefInWebDescriptorProblem( project, ref ), Resources.nonWebLibRefInWebDescriptor, ref );
                    }
                }
                // the class paths compared with this descriptor, the project's own and its modules', follow it
                final IVirtualComponent c = ComponentCore.createComponent( project );
                // Copied into an ArrayList because List.of is immutable and referenced projects
                // are added below.
                final List<IProject> projects = new ArrayList<IProject>( List.of( project ) );
                for( IVirtualReference r : c == null ? new IVirtualReference[ 0 ] : c.getReferences() )
                {
                    projects.add( r.getReferencedComponent().getProject() );
                }
                for( IProject p : projects )
                {
                    // Referenced components without a project give null and are skipped.
                    final IFile classpath = p == null ? null : p.getFile( ".classpath" ); //$NON-NLS-1$
                    if( classpath != null && classpath.exists() )
                    {
                        // Cleared here because the deletion at the top of validate covered only
                        // the descriptor.
                        classpath.deleteMarkers( ProblemFactory.MARKER_TYPE, false, IResource.DEPTH_ZERO );
                        checkClasspath( classpath, p );
                    }
                }
            }
        }
        catch( CoreException e )
        {
            // Logged, not rethrown; markers created before the failure stay in place.
            WlsCorePlugin.logException( e );
        }
        // An empty result; findings are reported only as markers.
        return new ValidationResult();
    }

    private static void checkClasspath( final IFile file, final IProject project ) throws CoreException
    {
        final boolean web = JavaEEProjectUtilities.isDynamicWebProject( project );
        for( IClasspathEntry e : JavaCore.create( project ).getRawClasspath() )
        {
            // Only container entries whose first path segment is the shared library container id
            // are converted; all other entries are skipped.
            final LibraryModuleRef ref = e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && SharedLibraryContainer.CONTAINER_ID.equals( e.getPath().segment( 0 ) )
                ? SharedLibraryContainer.convertPathToLibraryRef( e.getPath() ) : null;
            if( ref == null )
            {
                continue;
            }
            final LibraryModule lib = resolve( ref );
            final boolean webLib = lib != null && lib.getType() == ApplicationModule.Type.WAR;
            // Web and EAR projects are checked against their own descriptor. Other projects use
            // the referencing web project for a WAR library, or else the first referencing EAR.
            final IProject descProject = web || JavaEEProjectUtilities.isEARProject( project ) ? project : referencing( project, webLib );
            // The order of the checks matters. In a utility project that no web project
            // references, a WAR library gives MustBePartOfWebApp, while another non-web project
            // gets WebLibRefInNonWebProject. A non-WAR library with no referencing EAR gives
            // MustBePartOfEar.
            if( lib == null )
            {
                mark( file, new UnableToResolveLibraryProblem( project, ref, true ), Resources.unableToResolve, ref );
            }
            else if( webLib && !web && descProject == null && JavaEEProjectUtilities.isUtilityProject( project ) )
            {
                mark( file, new MustBePartOfWebAppToUseLibProblem( project, ref ), Resources.mustBePartOfWebAppToUseLib, ref );
            }
            else if( webLib && !web && descProject == null )
            {
                mark( file, new WebLibRefInNonWebProjectProblem( project, ref ), Resources.webLibRefInNonWebProject, ref );
            }
            else if( descProject == null )
            {
                mark( file, new MustBePartOfEarToUseLibProblem( project, ref ), Resources.mustBePartOfEarToUseLib, ref );
            }
            else
            {
                // the references of the enterprise applications that hold the module apply to it too; its own come last and win
                final List<LibraryModuleRef> refs = new ArrayList<LibraryModuleRef>();
                // EAR references are gathered only for web projects; for other projects
                // descProject may itself be the EAR.
                for( IProject ear : web ? EarUtilities.getReferencingEARProjects( project ) : new IProject[ 0 ] )
                {
                    refs.addAll( LibraryModulesSvc.getDescriptorReferences( ear ) );
                }
                refs.addAll( LibraryModulesSvc.getDescriptorReferences( descProject ) );
                LibraryModuleRef inDescriptor = null;
                for( LibraryModuleRef r : refs )
                {
                    // Matched by name only; the versions and exact-match setting are compared
                    // afterwards through equals.
                    inDescriptor = r.getName().equals( ref.getName() ) ? r : inDescriptor;
                }
                if( inDescriptor == null )
                {
                    // The message names the project whose descriptor lacks the entry, so the user
                    // knows which file to edit.
                    mark( file, new RefOnClasspathButNotInDescriptorProblem( project, ref, descProject ), Resources.refOnClasspathButNotInDescriptor, ref, descProject.getName() );
                }
                else if( !inDescriptor.equals( ref ) )
                {
                    // The message shows both references and whether each allows newer versions or
                    // requires an exact match.
                    mark( file, new ClasspathAndDescriptorRefsDoNotMatchProblem( project, descProject, ref, inDescriptor ),
                          Resources.classpathAndDescriptorRefsDoNotMatch, ref, descProject.getName(), inDescriptor,
                          ref.getAllowNewerVersions() ? Resources.newerVersionsAllowed : Resources.exactMatchRequired,
                          inDescriptor.getAllowNewerVersions() ? Resources.newerVersionsAllowed : Resources.exactMatchRequired );
                }
            }
        }
    }

    /**
     * The web project (web) or else the enterprise application that holds the project as a
     * module, or null.
     */
    private static IProject referencing( final IProject project, final boolean web )
    {
        if( !web )
        {
            // With several referencing EARs, only the first in the returned order is used.
            final IProject[] ears = EarUtilities.getReferencingEARProjects( project );
            return ears.length == 0 ? null : ears[ 0 ];
        }
        final IVirtualComponent c = ComponentCore.createComponent( project );
        // A null component gives an empty loop, so the result is null; otherwise the first
        // referencing dynamic web project wins.
        for( IVirtualComponent r : c == null ? new IVirtualComponent[ 0 ] : c.getReferencingComponents() )
        {
            if( JavaEEProjectUtilities.isDynamicWebProject( r.getProject() ) )
            {
                return r.getProject();
            }
        }
        return null;
    }

    private static LibraryModule resolve( final LibraryModuleRef ref )
    {
        try
        {
            // A CoreException is treated as no match, so the reference is reported as unresolvable
            // instead of stopping validation.
            return LibraryModulesSvc.resolve( ref );
        }
        catch( CoreException e )
        {
            return null;
        }
    }

    private static void mark( final IResource resource, final IProblem problem, final String message, final Object... args ) throws CoreException
    {
        // NLS.bind fills {0}, {1} and so on in the message from args in order.
        ProblemFactory.createMarker( resource, problem, NLS.bind( message, args ) );
    }

    private static final class Resources extends NLS
    {
        public static String unableToResolve;
        public static String nonWebLibRefInWebDescriptor;
        public static String webLibRefInNonWebProject;
        public static String mustBePartOfEarToUseLib;
        public static String mustBePartOfWebAppToUseLib;
        public static String refOnClasspathButNotInDescriptor;
        public static String classpathAndDescriptorRefsDoNotMatch;
        public static String exactMatchRequired;
        public static String newerVersionsAllowed;

        static
        {
            // NLS loads the properties bundle named after LibraryRefsValidator and assigns each
            // value to the static field of the same key.
            initializeMessages( LibraryRefsValidator.class.getName(), Resources.class );
        }
    }
}
