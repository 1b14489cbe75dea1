package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context of a task flow: the page definitions of its activities.
 */
public interface ITaskFlowContext extends IOEPEExecutableContext, IDataControlProvider {

	/**
	 * A task flow (the task flow model lives outside of the core).
	 */
	interface ITaskFlowProxy {

		String getTaskFlowId();

		IFile getTaskFlowFile();

		List<?> getActivities();

		String getActivityId(Object activity) throws IllegalArgumentException;

		String getActivityType(Object activity);

		boolean usesPageFragments();
	}

	ITaskFlowContext initialize(IProject assemblyProject, ITaskFlowProxy taskFlow, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IProject getAssemblyProject();

	ITaskFlowProxy getTaskFlow();

	/**
	 * @return <code>true</code> if the activity can have a page definition.
	 */
	boolean isValidBoundSourceActivity(Object activity);

	IPageDefinition getPageDefinition(Object activity) throws IllegalStateException;

	List<? extends IPageDefinition> getPageDefinitions() throws IllegalStateException;
}
