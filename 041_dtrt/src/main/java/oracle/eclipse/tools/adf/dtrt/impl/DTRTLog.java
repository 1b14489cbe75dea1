/*
 * Sends error statuses to the platform log of the named bundle. When the platform is not running,
 * or the bundle is not found, it prints them to standard error instead.
 */
package oracle.eclipse.tools.adf.dtrt.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Writes to the log of a bundle, or to the standard error when the bundle is not running.
 */
public final class DTRTLog {

	private final String bundleId;

	public DTRTLog(String bundleId) {
		this.bundleId = bundleId;
	}

	public void log(String message, Throwable throwable) {
		log(new Status(IStatus.ERROR, this.bundleId, message, throwable));
	}

	public void log(Throwable throwable) {
		// A CoreException already carries a status, so that status is logged as it is rather than
		// being wrapped.
		if (throwable instanceof CoreException) {
			log(((CoreException) throwable).getStatus());
		} else {
			// String.valueOf turns a null message into the text "null". A null throwable gives an
			// error status with a null message.
			log(throwable != null ? String.valueOf(throwable.getMessage()) : null, throwable);
		}
	}

	public void log(IStatus status) {
		Bundle bundle = Platform.isRunning() ? Platform.getBundle(this.bundleId) : null;
		if (bundle != null) {
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} else if (status != null) {
			System.err.println(status);
			if (status.getException() != null) {
				status.getException().printStackTrace();
			}
		}
	}
}
