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
	 * Accepts a selection of exactly one element, a type root, or anything adaptable to a type
	 * root; an empty or multiple selection gives null.
	 */
	public static IStructure.IStructureSource getSource(Object variable) {
		if (variable instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection) variable;
			if (selection.size() == 1) {
				// Recurses on the single element, so it is handled like a bare object.
				return getSource(selection.getFirstElement());
			}
		} else if (variable instanceof ITypeRoot) {
			return StructureSourceFactory.createTypeSource((ITypeRoot) variable);
		} else if (variable instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) variable;
			ITypeRoot typeRoot = (ITypeRoot) adaptable.getAdapter(ITypeRoot.class);
			if (typeRoot != null) {
				return StructureSourceFactory.createTypeSource(typeRoot);
			}
		}
		return null;
	}

	/**
	 * Returns null when the source has no resource or the context cannot be initialized.
	 */
	public static IDataControlContext createInitializedContext(IStructure.IStructureSource source) throws CoreException {
		IResource resource = DTRTObjectUtil.getResource(source);
		if (resource != null) {
			IProject project = resource.getProject();
			assert project != null : resource;
			return createInitializedContext(project);
		}
		return null;
	}

	public static IDataControlContext createInitializedContext(IProject project) throws CoreException {
		if (project != null) {
			IDataControlContext context = (IDataControlContext) DTRTUtil.createContext(project, IDataControlContext.class);
			if (context != null) {
				try {
					// A web project needs its EAR project; without one the context stays
					// uninitialized and null is returned.
					if (DTRTUtil.isWebProject(project)) {
						IProject earProject = DTRTUtil.getEARProject(project);
						if (earProject != null) {
							context.initialize(earProject, project, null);
						}
					} else if (DTRTUtil.isModelProject(project)) {
						context.initialize(project, null);
					}
					// Projects that are neither web nor model projects end here and give null.
					if (!context.isInitialized()) {
						return null;
					}
					return context;
				} catch (InterruptedException e) {
					// Allowed because return value will be "null", too.
				}
			}
		}
		return null;
	}

	public static ExecutionException toCommandExecutionException(Exception cause) {
		// Existing ExecutionExceptions pass through unwrapped so they are not nested twice.
		return (cause instanceof ExecutionException) ? (ExecutionException) cause : new ExecutionException(Messages.errorOnCommand, cause);
	}
}
