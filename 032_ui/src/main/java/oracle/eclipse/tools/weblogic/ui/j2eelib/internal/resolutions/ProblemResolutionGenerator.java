/*
 * Turns a workspace problem marker into a validation problem object and, depending on its concrete
 * problem type, offers a fixed list of quick-fix actions for the library reference behind it. Each
 * branch builds a fresh array of resolutions that share the active workbench shell and the
 * marker's project; several branches also read a library reference or a second descriptor project
 * from the problem. When no workbench window is active, or the problem type matches no branch, the
 * shared empty array is returned instead.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ClasspathAndDescriptorRefsDoNotMatchProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.IProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.MustBePartOfEarToUseLibProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.MustBePartOfWebAppToUseLibProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.NonWebLibRefInWebDescriptorProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ProblemFactory;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.RefOnClasspathButNotInDescriptorProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.UnableToResolveLibraryProblem;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.WebLibRefInNonWebProjectProblem;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public final class ProblemResolutionGenerator

	implements IMarkerResolutionGenerator
	
{
	/**
	 * Shared zero-length result for the no-fix cases, so callers always get an array they can
	 * iterate rather than null.
	 */
	private static final IMarkerResolution[] NO_RESOLUTION = new IMarkerResolution[ 0 ];
	
	/**
	 * The marker is converted and its project and shell looked up before any branch runs; the
	 * instanceof chain then picks exactly one resolution list, checked in the order written.
	 */
	public IMarkerResolution[] getResolutions( final IMarker marker )
	{
		final IProblem problem = ProblemFactory.convertMarker( marker );
		final IProject project = problem.getProject();
		final Shell shell = findShell();
		final IMarkerResolution[] resolutions;
		
		// Without a shell the resolutions could not show their dialogs, so no fixes are offered at
		// all, whatever the problem type.
		if( shell == null )
		{
			resolutions = NO_RESOLUTION;
		}
		else if( problem instanceof UnableToResolveLibraryProblem )
		{
			final UnableToResolveLibraryProblem p = (UnableToResolveLibraryProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			// An unresolvable reference may sit on the classpath or in the deployment descriptor;
			// both cases offer the same three kinds of fix (register, modify, remove), each aimed
			// at the side where the bad reference lives.
			if( p.isClasspathProblem() )
			{
				resolutions 
					= new IMarkerResolution[] 
						{
							new AddLibraryToRegistryResolution( shell, libref ),
							new ModifyLibraryRefOnClasspathResolution( shell, project, libref ),
							new RemoveLibraryFromClasspathResolution( shell, project, libref.getName() )
						};
			}
			else
			{
				resolutions 
					= new IMarkerResolution[] 
						{
							new AddLibraryToRegistryResolution( shell, libref ),
							new ModifyLibraryRefInDescriptorResolution( shell, project, libref ),
							new RemoveLibraryFromDescriptorResolution( shell, project, libref.getName() )
						};
			}
		}
		else if( problem instanceof RefOnClasspathButNotInDescriptorProblem )
		{
			final RefOnClasspathButNotInDescriptorProblem p = (RefOnClasspathButNotInDescriptorProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			// Adding to the descriptor targets the problem's descriptor project, which can differ
			// from the marker's project, while removal always acts on the marker's own classpath.
			resolutions 
				= new IMarkerResolution[] 
					{
						new AddLibraryToDescriptorResolution( shell, p.getDescriptorProject(), libref ),
						new RemoveLibraryFromClasspathResolution( shell, project, libref.getName() )
					};
		}
		else if( problem instanceof WebLibRefInNonWebProjectProblem )
		{
			final WebLibRefInNonWebProjectProblem p = (WebLibRefInNonWebProjectProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			// Only removal is offered here, since no alternative fix is built for this case.
			resolutions 
				= new IMarkerResolution[] 
					{ 
						new RemoveLibraryFromClasspathResolution( shell, project, libref.getName() ) 
					};
		}
		else if( problem instanceof NonWebLibRefInWebDescriptorProblem )
		{
			final NonWebLibRefInWebDescriptorProblem p = (NonWebLibRefInWebDescriptorProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			resolutions 
				= new IMarkerResolution[] 
					{ 
						new RemoveLibraryFromDescriptorResolution( shell, project, libref.getName() ) 
					};
		}
		else if( problem instanceof MustBePartOfEarToUseLibProblem )
		{
			final MustBePartOfEarToUseLibProblem p = (MustBePartOfEarToUseLibProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			// Either the project joins an enterprise application so the library can be used, or
			// the reference is dropped from the classpath.
			resolutions 
				= new IMarkerResolution[] 
					{
						new AddProjectToEarResolution( shell, project ),
						new RemoveLibraryFromClasspathResolution( shell, project, libref.getName() )
					};
		}
		else if( problem instanceof MustBePartOfWebAppToUseLibProblem )
		{
			final MustBePartOfWebAppToUseLibProblem p = (MustBePartOfWebAppToUseLibProblem) problem;
			final LibraryModuleRef libref = p.getLibraryModuleRef();
			
			resolutions 
				= new IMarkerResolution[] 
					{
						new AddProjectToWebAppResolution( shell, project ),
						new RemoveLibraryFromClasspathResolution( shell, project, libref.getName() )
					};
		}
		else if( problem instanceof ClasspathAndDescriptorRefsDoNotMatchProblem )
		{
			final ClasspathAndDescriptorRefsDoNotMatchProblem p 
				= (ClasspathAndDescriptorRefsDoNotMatchProblem) problem;
			
			final IProject descProject = p.getDescriptorProject();
			final LibraryModuleRef librefFromCp = p.getLibraryModuleRefFromClasspath();
			final LibraryModuleRef librefFromDesc = p.getLibraryModuleRefFromDescriptor();
			
			// The fixes cross over: the classpath is rewritten using the descriptor's reference,
			// and the descriptor is rewritten using the classpath's reference, so either side can
			// be made to agree with the other.
			resolutions 
				= new IMarkerResolution[] 
					{
						new ModifyClasspathToMatchResolution( shell, project, descProject, librefFromDesc ),
						new ModifyDescriptorToMatchResolution( shell, project, descProject, librefFromCp )
					};
		}
		else
		{
			// Problem types without a branch here get no quick fixes.
			resolutions = NO_RESOLUTION;
		}
		
		return resolutions;
	}
	
	/**
	 * Returns null when the workbench has no active window, which makes getResolutions offer
	 * nothing.
	 */
	private static Shell findShell()
	{
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		
		return ( window == null ? null : window.getShell() );
	}

}
