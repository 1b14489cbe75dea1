/* Stand-in for the Web Tools Platform Java EE deployment descriptor models: only what the callers use. */
package org.eclipse.jst.j2ee.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.model.DescriptorReader;
import org.eclipse.jst.j2ee.internal.model.Descriptors;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.w3c.dom.Element;

public final class ModelProviderManager {
	private ModelProviderManager() {
	}

	/** The model of the project's deployment descriptor, read when asked. */
	public static IModelProvider getModelProvider(final IProject project) {
		return () -> {
			if (JavaEEProjectUtilities.isDynamicWebProject(project)) {
				Element root = DescriptorReader.read(project, "WEB-INF/web.xml");
				return root == null ? null : new Descriptors.Web(root);
			}
			if (JavaEEProjectUtilities.isEJBProject(project)) {
				return new Descriptors.Ejb(DescriptorReader.read(project, "META-INF/ejb-jar.xml"), JavaCore.create(project));
			}
			return null;
		};
	}
}
