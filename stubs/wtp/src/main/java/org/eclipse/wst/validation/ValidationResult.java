/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.internal.ReporterImpl;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;

/** What a validator found in a resource: the messages of its reporter. */
public final class ValidationResult {
	private ReporterImpl reporter;
	private final List<IResource> dependsOn = new ArrayList<>();
	private boolean suspend;

	public IReporter getReporter(IProgressMonitor monitor) {
		if (reporter == null) {
			reporter = new ReporterImpl(monitor);
		}
		return reporter;
	}

	public ReporterImpl getReporter() { return reporter; }
	public void setDependsOn(IResource[] resources) { dependsOn.clear(); dependsOn.addAll(java.util.Arrays.asList(resources)); }
	public IResource[] getDependsOn() { return dependsOn.toArray(new IResource[0]); }
	public void setSuspendValidation(boolean s) { suspend = s; }
	public boolean getSuspendValidation() { return suspend; }
}
