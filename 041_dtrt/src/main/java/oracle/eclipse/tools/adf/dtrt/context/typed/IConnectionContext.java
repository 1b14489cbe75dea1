package oracle.eclipse.tools.adf.dtrt.context.typed;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The context of the connections of a mobile application.
 */
public interface IConnectionContext extends IOEPEExecutableContext {

	/**
	 * @return the file declaring the connections.
	 */
	IFile getConnectionsFile();

	IConnectionContext initialize(IProject assemblyProject, IProgressMonitor monitor)
			throws InterruptedException, CoreException;

	List<? extends IMobileConnection> getMobileConnections();
}
