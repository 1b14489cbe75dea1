/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;

public class RuntimeWorkingCopy extends Runtime implements IRuntimeWorkingCopy {
	private final Runtime original;
	private boolean dirty;

	public RuntimeWorkingCopy(Runtime original) {
		this.original = original;
		if (original != null) {
			map = new HashMap<>(original.map);
		}
	}

	protected void set(String name, Object value) {
		super.set(name, value);
		dirty = true;
	}

	public boolean isWorkingCopy() { return true; }
	public org.eclipse.wst.server.core.IRuntimeWorkingCopy createWorkingCopy() { return this; }
	public boolean isDirty() { return dirty; }
	public IRuntime getOriginal() { return original; }
	public void setName(String name) { set("name", name); }
	public void setLocation(IPath location) { set("location", location == null ? null : location.toPortableString()); }
	public void setStub(boolean stub) { set("stub", stub); }

	public IRuntime save(boolean force, IProgressMonitor monitor) throws CoreException {
		if (delegate != null) {
			delegate.doSave();
		}
		Runtime target = original != null ? original : new Runtime();
		String oldName = original != null ? original.getName() : null;
		target.map = new HashMap<>(map);
		target.delegate = null;
		dirty = false;
		// the facet framework knows a runtime by its name: the projects that target it keep it under a new one,
		// unless another runtime keeps the old name (the projects may be that one's)
		boolean kept = false;
		for (IRuntime r : ResourceManager.getInstance().getRuntimes()) {
			kept |= r != target && oldName != null && oldName.equals(r.getName());
		}
		if (oldName != null && !oldName.equals(target.getName()) && !kept) {
			org.eclipse.wst.common.project.facet.core.internal.FacetedProject.renameRuntime(oldName, target.getName());
		}
		ResourceManager.getInstance().add(target);
		return target;
	}
}
