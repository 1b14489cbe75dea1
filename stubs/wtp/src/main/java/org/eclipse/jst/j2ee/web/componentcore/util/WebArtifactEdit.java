/* Stand-in for the Web Tools Platform Java EE models: only what the callers use. */
package org.eclipse.jst.j2ee.web.componentcore.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.model.DescriptorReader;
import org.eclipse.jst.j2ee.internal.model.Descriptors;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.w3c.dom.Element;

/** Access to a web project's descriptor. */
public class WebArtifactEdit {
	private final IProject project;

	protected WebArtifactEdit(IProject project) {
		this.project = project;
	}

	public static WebArtifactEdit getWebArtifactEditForRead(IProject project) {
		return project != null && JavaEEProjectUtilities.isDynamicWebProject(project) ? new WebArtifactEdit(project) : null;
	}

	public WebApp getWebApp() {
		Element root = DescriptorReader.read(project, "WEB-INF/web.xml");
		return root == null ? null : new Descriptors.Web(root);
	}

	public void dispose() {
	}
}
