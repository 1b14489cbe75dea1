/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IActionConfigFactory;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/** One action element of the facets extension: its type, its delegate and its config factory. */
public final class ActionDefinition implements IActionDefinition {
	private final IConfigurationElement element;
	private final ProjectFacetVersion fv;

	ActionDefinition(IConfigurationElement element, ProjectFacetVersion fv) {
		this.element = element;
		this.fv = fv;
	}

	public String getId() {
		String id = element.getAttribute("id");
		return id != null ? id : fv.getProjectFacet().getId() + "#" + fv.getVersionString() + "#" + getActionType();
	}

	public IFacetedProject.Action.Type getActionType() {
		return IFacetedProject.Action.Type.valueOf(element.getAttribute("type").toUpperCase());
	}

	private Object create(String child) throws CoreException {
		String cls = element.getAttribute(child);
		if (cls != null) {
			return element.createExecutableExtension(child);
		}
		IConfigurationElement[] c = element.getChildren(child);
		return c.length == 0 ? null : c[0].createExecutableExtension("class");
	}

	public Object createConfigObject() throws CoreException {
		Object f = create("config-factory");
		Object config = f == null ? null : ((IActionConfigFactory) f).create();
		if (config instanceof ActionConfig) {
			((ActionConfig) config).setProjectFacetVersion(fv);
		}
		return config;
	}

	public IDelegate createDelegate() throws CoreException {
		return (IDelegate) create("delegate");
	}
}
