/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Declares only part of the Web Tools Platform's IServer. Members such as getServerRestartState
 * are missing, so code that calls them will not compile against this stub.
 */
public interface IServer extends IServerAttributes {
	int STATE_UNKNOWN = 0;
	int STATE_STARTING = 1;
	int STATE_STARTED = 2;
	int STATE_STOPPING = 3;
	int STATE_STOPPED = 4;
	int PUBLISH_STATE_UNKNOWN = 0;
	int PUBLISH_STATE_NONE = 1;
	int PUBLISH_STATE_INCREMENTAL = 2;
	int PUBLISH_STATE_FULL = 3;
	int PUBLISH_INCREMENTAL = 1;
	int PUBLISH_FULL = 2;
	int PUBLISH_AUTO = 3;
	int PUBLISH_CLEAN = 4;

	interface IOperationListener {
		void done(IStatus result);
	}

	int getServerState();
	String getMode();
	int getServerPublishState();
	int getModuleState(IModule[] module);
	int getModulePublishState(IModule[] module);
	void addServerListener(IServerListener listener);
	void addServerListener(IServerListener listener, int eventMask);
	void removeServerListener(IServerListener listener);
	void addPublishListener(IPublishListener listener);
	void removePublishListener(IPublishListener listener);
	IStatus canPublish();
	IStatus publish(int kind, IProgressMonitor monitor);
	void publish(int kind, java.util.List<IModule[]> modules, org.eclipse.core.runtime.IAdaptable info, IOperationListener listener);
	IStatus canStart(String launchMode);
	void start(String launchMode, IProgressMonitor monitor) throws CoreException;
	void start(String launchMode, IOperationListener listener);
	IStatus canRestart(String mode);
	void restart(String launchMode, IOperationListener listener);
	IStatus canStop();
	void stop(boolean force);
	void stop(boolean force, IOperationListener listener);
	org.eclipse.debug.core.ILaunch getLaunch();
	org.eclipse.debug.core.ILaunchConfiguration getLaunchConfiguration(boolean create, IProgressMonitor monitor) throws CoreException;
}
