package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Node;

/**
 * The context of a view page (web page, mobile page, fragment).
 */
public interface IViewPageContext extends IOEPEExecutableContext {

	/**
	 * Where a component is created in the page: in a parent node, before a sibling.
	 */
	interface IBindPosition {

		Node getParentNode();

		/**
		 * @return the node before which the component is created, <code>null</code> for the end.
		 */
		Node getNextSibling();
	}

	IViewPageContext initialize(IProject assemblyProject, IFile viewPageFile, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	IFile getViewPageFile();
}
