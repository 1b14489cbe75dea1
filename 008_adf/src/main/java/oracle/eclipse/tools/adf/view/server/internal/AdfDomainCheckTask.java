package oracle.eclipse.tools.adf.view.server.internal;

import java.util.List;

import oracle.eclipse.tools.adf.view.internal.Messages;
import oracle.eclipse.tools.adf.view.internal.ServerModuleHelper;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.DeletedModule;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;

/**
 * A publish task delegate that performs a specific check: that WebLogic
 * domains have the ADF Extension installed if there are ADF projects
 * associated with the domain.
 * 
 */
public class AdfDomainCheckTask extends PublishTaskDelegate {

	/**
	 * If the server has a WebLogic adapter, then create an
	 * {@link AdfDomainCheckOperation} but only if there are modules to
	 * publish
	 * 
	 * @param server
	 * @param kind
	 * @param modules
	 * @param kindList
	 * 
	 * @return array of the controller publish operation
	 *         {@link AdfDomainCheckOperation}.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public PublishOperation[] getTasks(IServer server, int kind, List modules, List kindList) {
		// Servers without a WebLogic adapter get no check at all.
		IWeblogicServer ws = (IWeblogicServer) server.loadAdapter(IWeblogicServer.class, null);
		if (ws == null)
			return new PublishOperation[0];

		PublishOperation breakPointPublishOp = null;
		// A null or empty module list adds no operation; otherwise exactly one check operation is
		// added per publish.
		if (modules != null && !modules.isEmpty()) {
			breakPointPublishOp = new AdfDomainCheckOperation(server);
			return new PublishOperation[] { breakPointPublishOp };
		}

		return new PublishOperation[0];
	}

	/** Operation to implement check */
	static class AdfDomainCheckOperation extends PublishOperation {

		IServer server = null;

		public AdfDomainCheckOperation(IServer server) {
			this.server = server;
		}

		@Override
		public void execute(IProgressMonitor monitor, IAdaptable info) throws CoreException {
			// first check if there are any ADF facets
			// if no facets, return
			boolean hasAdfModule = false;
			// The check walks every module on the server, not only the modules passed to getTasks.
			for (IModule m : server.getModules()) {
				// Deleted modules are skipped because they are about to be removed and should not
				// trigger the check.
				if (!(m instanceof DeletedModule) && ServerModuleHelper.hasAdfFacets(m)) {
					hasAdfModule = true;
					break;
				}
			}
			if (!hasAdfModule)
				return;
			// there are ADF facets; if the ADF Domain Extension is installed then return
			if (ServerModuleHelper.isAdfDomainExtensionInstalled(server))
				return;
			// report the missing ADF Domain Extension
			String msg = Messages.ErrorADFWebProjectRequiresADFDomainExtension;
 			// Throwing a CoreException here fails the publish with the message shown to the user.
 			throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", msg, new UnsupportedOperationException())); //$NON-NLS-1$
		}

		@Override
		public int getOrder() {
			// Order value the publish framework uses to place this operation among the other
			// publish operations.
			return 50;
		}

		@Override
		public String getDescription() {
			return "ADF Domain Extension Check"; //$NON-NLS-1$
		}

		@Override
		public int getKind() {
			// Kind value reported to the publish framework for this operation.
			return 2;
		}
	}
}
