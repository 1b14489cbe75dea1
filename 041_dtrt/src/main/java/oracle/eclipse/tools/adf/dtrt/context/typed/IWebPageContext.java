package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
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
	}

	/**
	 * The managed beans of the page, used by the task flow bindings.
	 */
	interface IManagedBeanManager {

		boolean isValidTaskFlowBindName(IManagedBean managedBean, String name) throws Exception;

		boolean isValidLinkName(IManagedBean managedBean, String linkName, String taskFlowName) throws Exception;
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
