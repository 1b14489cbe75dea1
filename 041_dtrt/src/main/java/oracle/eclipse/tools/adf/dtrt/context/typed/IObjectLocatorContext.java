package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A context locating the ADF objects of the whole workspace.
 */
public interface IObjectLocatorContext extends IOEPEContext, IObjectLocator {

	IObjectLocatorContext initialize(IProgressMonitor monitor) throws InterruptedException, CoreException;
}
