package oracle.eclipse.tools.adf.view.ui.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jface.viewers.IStructuredSelection;

public final class DataControlUtil {
	private DataControlUtil() {
		super();
	}

	/**
	 * Resolves a receiver to a structure source: a one-element selection is unwrapped recursively,
	 * a type root is used directly, and an adaptable is asked for a type root. Anything else,
	 * including null or a multi-element selection, gives null.
	 */
	public static IStructure.IStructureSource getSource(Object receiver) {
		if (receiver instanceof IStructuredSelection) {
			final IStructuredSelection selection = (IStructuredSelection)receiver;

			// Empty or multi-element selections fall through to null rather than picking one
			// element.
			if (selection.size() == 1) {
				return getSource(selection.getFirstElement());
			}
		} else if (receiver instanceof ITypeRoot) {
			return StructureSourceFactory.createTypeSource((ITypeRoot)receiver);
		} else if (receiver instanceof IAdaptable) {
			final ITypeRoot typeRoot =
				((IAdaptable)receiver).getAdapter(ITypeRoot.class);

			if (typeRoot != null) {
				return StructureSourceFactory.createTypeSource(typeRoot);
			}
		}

		return null;
	} // getSource(Object)

	/**
	 * Creates a context for the project of the given source.
	 * 
	 * @param source
	 * @return the initialized context, or null
	 * @throws CoreException
	 */
	public static IDataControlContext createInitializedContext(
		IStructure.IStructureSource source) throws CoreException {
		// A source with no workspace resource has no project, so no context can be built and null
		// is returned.
		final IResource resource = DTRTObjectUtil.getResource(source);

		if (resource != null) {
			final IProject project = resource.getProject();

			assert project != null : resource;

			return createInitializedContext(project);
		}

		return null;
	} // createInitializedContext(IStructureSource)

	/**
	 * Creates and initializes a context for a web or model project.
	 * 
	 * @param modelProject
	 * @return the initialized context, or null
	 * @throws CoreException
	 */
	public static IDataControlContext createInitializedContext(
		IProject modelProject) throws CoreException {
		if (modelProject != null) {
			final IDataControlContext context =
				DTRTUtil.createContext(modelProject,
					IDataControlContext.class);

			if (context != null) {
				try {
					// Web projects are initialized through their EAR project; with no EAR project
					// the context stays uninitialized and null is returned.
					if (DTRTUtil.isWebProject(modelProject)) {
						final IProject earProject =
							DTRTUtil.getEARProject(modelProject);

						if (earProject != null) {
							context.initialize(earProject, modelProject, null);
						}
					} else if (DTRTUtil.isModelProject(modelProject)) {
						context.initialize(modelProject, null);
					}

					// Covers projects that are neither web nor model, or whose initialization did
					// not complete: the created context is disposed and null is returned.
					if (context.isInitialized()) {
						return context;
					}
					context.dispose();
				} catch (InterruptedException e) {
					context.dispose();
					// falls through to return null
				}
			}
		}

		return null;
	} // createInitializedContext(IProject)

	/**
	 * Leaves an ExecutionException as it is, so it is never wrapped twice; any other exception
	 * becomes the cause of a new one.
	 */
	public static ExecutionException toCommandExecutionException(Exception e) {
		return e instanceof ExecutionException ? (ExecutionException)e
				: new ExecutionException(Messages.errorOnCommand, e);
	} // toCommandExecutionException(Exception)
}
