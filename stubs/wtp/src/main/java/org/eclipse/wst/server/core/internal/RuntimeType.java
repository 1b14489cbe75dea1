/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;

/** A runtime type registered with org.eclipse.wst.server.core.runtimeTypes. */
public class RuntimeType implements IRuntimeType {
	final IConfigurationElement element;

	public RuntimeType(IConfigurationElement element) {
		this.element = element;
	}

	public String getId() { return element.getAttribute("id"); }
	public String getName() { return element.getAttribute("name"); }
	public String getDescription() { return element.getAttribute("description"); }
	public String getVendor() { return element.getAttribute("vendor"); }
	public String getVersion() { return element.getAttribute("version"); }

	public IRuntimeWorkingCopy createRuntime(String id, IProgressMonitor monitor) {
		RuntimeWorkingCopy wc = new RuntimeWorkingCopy(null);
		// Only a null id is replaced (the type id, a dot, the current milliseconds); an empty id
		// is kept, while WTP replaces an empty id too.
		wc.map.put("id", id == null ? getId() + "." + System.currentTimeMillis() : id);
		wc.map.put("runtime-type-id", getId());
		wc.map.put("name", getName());
		org.eclipse.wst.server.core.model.RuntimeDelegate d = wc.getDelegate(monitor);
		if (d != null) {
			d.setDefaults(monitor);
		}
		return wc;
	}

	public String toString() { return getId(); }
}
