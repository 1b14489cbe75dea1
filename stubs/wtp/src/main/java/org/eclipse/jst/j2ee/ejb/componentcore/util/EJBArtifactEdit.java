/* Stand-in for the Web Tools Platform Java EE models: only what the callers use. */
package org.eclipse.jst.j2ee.ejb.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jst.j2ee.internal.model.DescriptorReader;
import org.eclipse.jst.j2ee.internal.model.Descriptors;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** Access to an EJB project's descriptor, as a resource holding the EJB jar model. */
public class EJBArtifactEdit {
	private final IProject project;
	private Resource resource;

	public EJBArtifactEdit(IProject project, boolean toAccessAsReadOnly, boolean forCreate) {
		this.project = project;
	}

	public Resource getDeploymentDescriptorResource() {
		if (resource == null) {
			resource = new ResourceImpl(URI.createPlatformResourceURI(project.getFullPath().append("META-INF/ejb-jar.xml").toString(), true));
			resource.getContents().add(new Descriptors.Ejb(DescriptorReader.read(project, "META-INF/ejb-jar.xml")));
		}
		return resource;
	}

	/** The component of the EJB client jar the descriptor names, or null. */
	public IVirtualComponent getEJBClientJarModule() {
		Descriptors.Ejb ejb = (Descriptors.Ejb) getDeploymentDescriptorResource().getContents().get(0);
		String jar = ejb.getEjbClientJar();
		if (jar == null || jar.isEmpty()) {
			return null;
		}
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(jar.replaceAll("\\.jar$", ""));
		return ComponentCore.createComponent(p);
	}

	public Object getAdapter(Class<?> type) {
		return type == ArtifactEditModel.class ? new ArtifactEditModel() : null;
	}

	public void save(IProgressMonitor monitor) {
	}

	public void dispose() {
	}
}
