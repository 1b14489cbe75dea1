/* Stand-in for the Web Tools Platform project facet UI: a runtime component version's icon, from the images extension point. */
package org.eclipse.wst.common.project.facet.ui.internal;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.ui.IDecorationsProvider;

/** Adapts a runtime component version to the icon registered for its type, else a plain element icon. */
public final class RuntimeComponentDecorations implements IAdapterFactory {
	public <T> T getAdapter(Object o, Class<T> type) {
		if (!(o instanceof IRuntimeComponentVersion) || type != IDecorationsProvider.class) {
			return null;
		}
		String id = ((IRuntimeComponentVersion) o).getRuntimeComponentType().getId();
		IDecorationsProvider p = () -> {
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.wst.common.project.facet.ui.images")) {
				if ("runtime-component-type".equals(e.getName()) && id.equals(e.getAttribute("id"))) {
					return AbstractUIPlugin.imageDescriptorFromPlugin(e.getContributor().getName(), e.getAttribute("path"));
				}
			}
			return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT);
		};
		return type.cast(p);
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IDecorationsProvider.class };
	}
}
