/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

/** An EAR or web module seen through its component: the modules it references and their URIs. */
final class J2EEModuleAdapter implements IEnterpriseApplication, IWebModule {
	private final IProject project;

	J2EEModuleAdapter(IProject project) {
		this.project = project;
	}

	private IVirtualReference[] refs() {
		IVirtualComponent c = ComponentCore.createComponent(project);
		return c == null ? new IVirtualReference[0] : c.getReferences();
	}

	public IModule[] getModules() {
		List<IModule> l = new ArrayList<>();
		for (IVirtualReference r : refs()) {
			IProject p = r.getReferencedComponent().getProject();
			IModule m = p == null || r.getReferencedComponent().isBinary() ? null : ServerUtil.getModule(p);
			if (m != null) {
				l.add(m);
			}
		}
		return l.toArray(new IModule[0]);
	}

	public String getURI(IModule module) {
		for (IVirtualReference r : refs()) {
			if (module.getProject() != null && module.getProject().equals(r.getReferencedComponent().getProject())) {
				String name = r.getArchiveName() != null ? r.getArchiveName()
						: org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities.INSTANCE.getDefaultArchiveName(r);
				return r.getRuntimePath().append(name).makeRelative().toString();
			}
		}
		return null;
	}

	public String getContextRoot() {
		IVirtualComponent c = ComponentCore.createComponent(project);
		String root = c == null ? null : c.getMetaProperties().getProperty("context-root");
		return root == null || root.isEmpty() ? project.getName() : root;
	}
}
