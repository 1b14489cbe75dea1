/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.model.RuntimeDelegate;

public class Runtime extends Base implements IRuntime {
	protected RuntimeDelegate delegate;

	public IPath getLocation() {
		String s = getAttribute("location", (String) null);
		return s == null ? null : new Path(s);
	}

	public IRuntimeType getRuntimeType() { return ServerCore.findRuntimeType(getAttribute("runtime-type-id", (String) null)); }
	public boolean isWorkingCopy() { return false; }
	public boolean isStub() { return getAttribute("stub", false); }

	public IRuntimeWorkingCopy createWorkingCopy() { return new RuntimeWorkingCopy(this); }

	/** The delegate class registered for the runtime type, if any. */
	public RuntimeDelegate getDelegate(IProgressMonitor monitor) {
		if (delegate == null) {
			RuntimeType t = (RuntimeType) getRuntimeType();
			if (t != null && t.element.getAttribute("class") != null) {
				try {
					delegate = (RuntimeDelegate) t.element.createExecutableExtension("class");
					delegate.initialize(this);
				} catch (CoreException e) {
					Platform.getLog(Runtime.class).log(e.getStatus());
				}
			}
		}
		return delegate;
	}

	public IStatus validate(IProgressMonitor monitor) {
		RuntimeDelegate d = getDelegate(monitor);
		return d == null ? Status.OK_STATUS : d.validate();
	}

	public Object loadAdapter(Class<?> adapter, IProgressMonitor monitor) {
		RuntimeDelegate d = getDelegate(monitor);
		if (adapter.isInstance(d)) {
			return d;
		}
		return getAdapter(adapter);
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(getDelegate(null))) {
			return adapter.cast(delegate);
		}
		if (adapter.isInstance(this)) {
			return adapter.cast(this);
		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * For a working copy this removes nothing, since a working copy equals no stored runtime; WTP
	 * throws a CoreException instead.
	 */
	public void delete() throws CoreException { ResourceManager.getInstance().remove(this); }

	public int hashCode() { return getId() == null ? 0 : getId().hashCode(); }

	public boolean equals(Object o) {
		return o instanceof Runtime && !(o instanceof RuntimeWorkingCopy) && !isWorkingCopy() && getId() != null
				&& getId().equals(((Runtime) o).getId());
	}
}
