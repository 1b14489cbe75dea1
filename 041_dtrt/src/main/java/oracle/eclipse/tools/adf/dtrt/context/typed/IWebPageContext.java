package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

/**
 * The context of a web page (JSF).
 */
public interface IWebPageContext extends IBindableViewPageContext {

	/**
	 * A parameter of a task flow.
	 */
	interface IParameterProxy {

		String getName();

		String getDefaultValue();

		boolean isRequired();
	}

	/**
	 * A task flow that can be put in the page (region, link ...).
	 */
	interface ITaskFlowProxy {

		String getTaskFlowId();

		IFile getTaskFlowFile();

		List<? extends IParameterProxy> getParameters();

		boolean usesPageFragments();
	}

	/**
	 * The managed beans of the page, used by the task flow bindings.
	 */
	interface IManagedBeanManager {

		void setContext(IWebPageContext context);

		/**
		 * @return the managed beans of the page, loaded on the first call.
		 */
		List<? extends IManagedBean> collectManagedBeans(Map<String, String> taskFlowBindNameByManagedBeanName,
				IProgressMonitor monitor) throws Exception;

		/**
		 * @return <code>true</code> if the bean has a task flow binding.
		 */
		boolean isBoundToTaskFlow(IManagedBean managedBean);

		void bindToTaskFlow(IManagedBean managedBean, String bindName, String taskFlowName, IProgressMonitor monitor)
				throws Exception;

		/**
		 * @return the bind name and the task flow name of the binding removed, or <code>null</code>.
		 */
		Pair<String, String> unbindFromTaskFlow(IManagedBean managedBean, IProgressMonitor monitor) throws Exception;

		void addLink(IManagedBean managedBean, String linkName, String taskFlowName);

		/**
		 * @return the link name and the task flow name of the last link added, or <code>null</code>.
		 */
		Pair<String, String> removeLink(IManagedBean managedBean);

		/**
		 * Adds a managed bean, registered in the unbounded task flow when the context is saved.
		 */
		IManagedBean addTaskFlowManagedBean(Variable.SCOPE scope, String name, String className, IPath javaFilePath,
				IProgressMonitor monitor) throws Exception;

		void removeManagedBean(IManagedBean managedBean, IProgressMonitor monitor) throws Exception;

		boolean isValidTaskFlowBindName(IManagedBean managedBean, String name) throws Exception;

		boolean isValidLinkName(IManagedBean managedBean, String linkName, String taskFlowName) throws Exception;

		/**
		 * Forgets the beans and the changes not saved; they are loaded again when needed.
		 */
		void reset();
	}

	IWebPageContext initialize(IProject assemblyProject, IFile viewPageFile, IManagedBeanManager managedBeanManager,
			IProgressMonitor monitor) throws InterruptedException, CoreException;

	IManagedBeanManager getManagedBeanManager();

	List<? extends IWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPosition, ITaskFlowProxy taskFlow)
			throws IllegalStateException;

	/**
	 * @return <code>true</code> if a component of the tag can be bound when it is created.
	 */
	boolean canBindOnCreation(String tagNSURI, String tagLocalName);

	IWidget getCreateWidget(IViewPageContext.IBindPosition bindPosition, String tagNSURI, String tagLocalName,
			IDataControlObject dataControlObject);

	IWidget getBindWidget(Element nodeToBind, IDataControlObject dataControlObject);
}
