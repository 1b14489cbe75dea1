package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

/**
 * The context of a view page whose components can be bound to data controls through its page
 * definition.
 */
public interface IBindableViewPageContext extends IViewPageContext, IPageDefinitionContext {

	@Override
	IBindableViewPageContext initialize(IProject assemblyProject, IFile viewPageFile, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	/**
	 * @return the widgets that can be created at the position for the data control object.
	 */
	List<? extends IWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPosition,
			IDataControlObject dataControlObject);

	boolean canBeBound(Element nodeToBind);

	boolean canEditBinding(Element nodeToBind);

	IWidget getBindWidget(Element nodeToBind);

	/**
	 * @return the widget that binds the element again to the data control object, or
	 *         <code>null</code> when the element cannot be bound to it.
	 */
	IWidget getBindWidget(Element nodeToBind, IDataControlObject dataControlObject);

	/**
	 * @return the element whose binding is edited for the element.
	 */
	Element getEditBindingActualBindElement(Element element);

	/**
	 * @return <code>true</code> while the registration of the page definition is created or
	 *         deleted.
	 */
	boolean isCreatingOrDeletingADFmRegister();
}
