/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.internal.Runtime;

/** Base of the runtime delegates a runtime type registers. */
public abstract class RuntimeDelegate {
	private Runtime runtime;

	public final void initialize(Runtime r) {
		runtime = r;
		initialize();
	}

	protected void initialize() {
	}

	public IRuntime getRuntime() { return runtime; }
	/**
	 * This stub always answers OK, while WTP's validate gives an error when the runtime's name or
	 * location is empty.
	 */
	public IStatus validate() { return Status.OK_STATUS; }
	public void setDefaults(org.eclipse.core.runtime.IProgressMonitor monitor) {
	}
	public void doSave() {
	}

	protected final int getAttribute(String id, int def) { return runtime.getAttribute(id, def); }
	protected final boolean getAttribute(String id, boolean def) { return runtime.getAttribute(id, def); }
	protected final String getAttribute(String id, String def) { return runtime.getAttribute(id, def); }
	@SuppressWarnings("rawtypes")
	protected final java.util.List getAttribute(String id, java.util.List def) { return runtime.getAttribute(id, def); }
	@SuppressWarnings("rawtypes")
	protected final java.util.Map getAttribute(String id, java.util.Map def) { return runtime.getAttribute(id, def); }
	protected final void setAttribute(String id, int value) { runtime.setAttribute(id, value); }
	protected final void setAttribute(String id, boolean value) { runtime.setAttribute(id, value); }
	protected final void setAttribute(String id, String value) { runtime.setAttribute(id, value); }
	protected final void setAttribute(String id, java.util.List<String> value) { runtime.setAttribute(id, value); }
	protected final void setAttribute(String id, java.util.Map<?, ?> value) { runtime.setAttribute(id, value); }
}
