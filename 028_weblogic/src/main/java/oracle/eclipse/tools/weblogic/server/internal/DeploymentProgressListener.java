/*
 * Follows a JSR-88 deployment ProgressObject and lets a caller block until the deployment ends.
 * The constructor registers the listener. handleProgressEvent, called on the provider's thread,
 * records the status, the running, completed and failed flags and any messages under lock, then
 * wakes any waiter. watch waits on that same lock in one-second steps while also polling the
 * status. It stops on completion, cancellation or the server's deployment timeout, then returns on
 * success or throws a CoreException carrying the gathered message and the root exception.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * ProgressObject listener and completion event handler.
 */
public class DeploymentProgressListener implements ProgressListener {

	private final ProgressObject progress;
	/**
	 * Guards status, the three flags and message, which are shared between the provider's event
	 * thread and watch.
	 */
	private final Object lock = new Object();
	private final StringBuilder message = new StringBuilder();
	private DeploymentStatus status;
	private WeblogicServer weblogicServer;
	/**
	 * Stays true until a COMPLETED, FAILED or RELEASED event arrives.
	 */
	private boolean running = true;
	private boolean completed;
	private boolean failed;
	private static CorePlugin.LevelLog LOG = CorePlugin.getLevelLog();

	/**
	 * A null ProgressObject is kept as is and not registered; watch then throws at once.
	 */
	public DeploymentProgressListener(ProgressObject po, WeblogicServer weblogic) {
		this.progress = po;
		if (progress != null) {
			progress.addProgressListener(this);
		}
		this.weblogicServer = weblogic;
	}

	public void handleProgressEvent(ProgressEvent event) {
		synchronized (lock) {
			try {
				status = event.getDeploymentStatus();
				StateType state = status.getState();
				if (StateType.COMPLETED.equals(state)) {
					running = false;
					completed = true;
				} else if (StateType.FAILED.equals(state)) {
					running = false;
					failed = true;
					String msg = event.getDeploymentStatus().getMessage();
					if (msg != null) {
						appendMessage(msg);
					} else {
						appendMessage(CorePlugin.getString("errorPublishGeneral", new Object[0])); //$NON-NLS-1$
					}
				} else if (StateType.RELEASED.equals(state)) {
					running = false;
					String msg = event.getDeploymentStatus().getMessage();
					if (msg != null) {
						appendMessage(msg);
					} else {
						appendMessage(CorePlugin.getString("errorPublishProgressObjectReleased", new Object[0])); //$NON-NLS-1$
					}
				} else if (!StateType.RUNNING.equals(state)) {
					appendMessage(CorePlugin.getString("errorPublishResultSate", new Object[] { state })); //$NON-NLS-1$
				}
			} finally {
				// notifyAll wakes watch before its one-second wait ends, so a state change is seen
				// at once.
				lock.notifyAll();
			}
		}
	}

	private void appendMessage(String msg) {
		if (message.length() != 0) {
			message.append('\n');
		}
		message.append(msg);
	}

	/**
	 * Prepends rather than appends; for example, message "x" followed by insertMessage("y") gives
	 * "y\nx".
	 */
	private void insertMessage(String msg) {
		if (message.length() != 0) {
			message.insert(0, '\n');
		}
		message.insert(0, msg);
	}

	/**
	 * Uses reflection to get the first root exception from the deployment
	 * status, if the status provides one.
	 */
	private Throwable getWeblogicDeployemntException() {
		Throwable t = null;
		if (status != null) {
			Class cls = status.getClass();
			Class[] parameterTypes = {};
			Object[] arguments = {};
			try {
				// getRootException is looked up on the status's runtime class; a reflection
				// failure is itself returned, so it becomes the cause of the final exception, and
				// an empty iterator returns null.
				Method method = cls.getMethod("getRootException", parameterTypes);
				Iterator itor = (Iterator) method.invoke(status, arguments);
				if (itor.hasNext()) {
					t = (Throwable) itor.next();
				}
			} catch (NoSuchMethodException e) {
				t = e;
			} catch (IllegalAccessException e) {
				t = e;
			} catch (InvocationTargetException e) {
				t = e;
			}
		}
		return t;
	}

	public void watch(IProgressMonitor monitor) throws CoreException {
		try {

			LOG.logDebug(CorePlugin
					.createInfoStatus("Waiting on ProgressObject:@" + System.identityHashCode(progress))); //$NON-NLS-1$

			if (progress == null || progress.getDeploymentStatus() == null) {
				insertMessage(CorePlugin.getString("errorPublishGeneral", new Object[0])); //$NON-NLS-1$
				throw new CoreException(CorePlugin.createErrorStatus(message.toString()));
			}
			// The timeout is given in minutes and converted to milliseconds; for example, 5
			// minutes gives 300000.
			int timeout = this.weblogicServer.getDeploymentTimeout().intValue() * 60 * 1000;

			synchronized (lock) {
				long t1 = System.currentTimeMillis();

				while (running && !monitor.isCanceled()) {
					long now = System.currentTimeMillis();
					if (now - t1 > timeout) {
						// time out
						break;
					}
					DeploymentStatus newStatus = progress.getDeploymentStatus();
					// validate status
					if (newStatus == null || !newStatus.isRunning() || newStatus.isCompleted() || newStatus.isFailed()) {
						break;
					}
					lock.wait(1000);
				}

				// This status is read again and may be null after the loop; a null status has no
				// state.
				DeploymentStatus newStatus = progress.getDeploymentStatus();
				StateType state = newStatus == null ? null : newStatus.getState();
				// Still running after the loop means the wait ended by timeout or cancellation,
				// and the message says which.
				if (running && newStatus != null && newStatus.isRunning()) {
					String msg = CorePlugin.getString("errorPublishTimeout", new Object[0]); //$NON-NLS-1$
					if (monitor.isCanceled()) {
						msg = CorePlugin.getString("errorPublishCancelled", new Object[0]); //$NON-NLS-1$
					}
					throw new CoreException(CorePlugin.createErrorStatus(msg + " " + newStatus.toString())); //$NON-NLS-1$
				} else if (completed || StateType.COMPLETED.equals(state)) {
					return;
				} else if (failed || StateType.FAILED.equals(state)) {
					if (message.length() == 0) {
						insertMessage(CorePlugin.getString("errorPublishGeneral", new Object[0])); //$NON-NLS-1$
					}
				} else {
					// Reached when neither flag nor state shows completion or failure, as after
					// RELEASED or with a null status.
					insertMessage(CorePlugin.getString("errorPublishConnectionReleased", new Object[0])); //$NON-NLS-1$
				}
				Throwable t = getWeblogicDeployemntException();
				String exceptMsg = CorePlugin.getString("errorPublishDriverException", new Object[0]);
				// Every end path other than success throws here, with the root exception, if any,
				// wrapped as the cause.
				throw new CoreException(CorePlugin.createErrorStatus(message.toString(), new Exception(exceptMsg, t)));
			}
		} catch (InterruptedException ie) {
			// Thrown when lock.wait is interrupted.
			String msg = CorePlugin.getString("errorPublishThreadInterrupted", new Object[0]); //$NON-NLS-1$
			throw new CoreException(CorePlugin.createErrorStatus(msg, ie));
		} finally {
			LOG.logDebug(CorePlugin
					.createInfoStatus("ProgressObject completed :@" + System.identityHashCode(progress))); //$NON-NLS-1$
		}
	}
}
