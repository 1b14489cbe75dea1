/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.internal.ReporterImpl;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;

/** What a validator found in a resource: the messages of its reporter. */
public final class ValidationResult {
	private ReporterImpl reporter;

	public IReporter getReporter(IProgressMonitor monitor) {
		if (reporter == null) {
			reporter = new ReporterImpl(monitor);
		}
		return reporter;
	}

	public ReporterImpl getReporter() { return reporter; }
}
