/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;

/** A server type registered with org.eclipse.wst.server.core.serverTypes. */
public class ServerType implements IServerType {
	final IConfigurationElement element;

	public ServerType(IConfigurationElement element) {
		this.element = element;
	}

	public String getId() { return element.getAttribute("id"); }
	public String getName() { return element.getAttribute("name"); }
	public String getDescription() { return element.getAttribute("description"); }
	public IRuntimeType getRuntimeType() { return ServerCore.findRuntimeType(element.getAttribute("runtimeTypeId")); }
	public boolean hasRuntime() { return !"false".equals(element.getAttribute("runtime")); }
	public String getLaunchConfigId() { return element.getAttribute("launchConfigId"); }

	/**
	 * The file argument is ignored here, whereas WTP keeps a server created with a workspace file
	 * in that file.
	 */
	public IServerWorkingCopy createServer(String id, IFile file, IRuntime runtime, IProgressMonitor monitor) {
		ServerWorkingCopy wc = new ServerWorkingCopy(null);
		wc.map.put("id", id == null ? getId() + "." + System.currentTimeMillis() : id);
		wc.map.put("server-type", getId());
		wc.map.put("name", getName());
		wc.map.put("hostname", "localhost");
		wc.setRuntime(runtime);
		wc.getWorkingCopyDelegate(monitor);
		return wc;
	}

	public String toString() { return getId(); }
}
