/*
 * Supplies icons for dependency artifacts and answers null for anything that is not an ADF
 * controller artifact. For controller artifacts it chooses the template or task flow image path
 * from Messages. It then loads that image from the plugin of Activator.getDefault() through
 * ImageUtil.
 */
package oracle.eclipse.tools.adf.view.ui.internal.dependency.artifact;

import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactIconProvider;
import oracle.eclipse.tools.common.ui.util.ImageUtil;

import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;

public class AdfControllerArtifactIconProvider implements ArtifactIconProvider {
	@Override
	public Image getImage(final IArtifact artifact) {
		if (!(artifact instanceof AdfControllerArtifact)) {
			return null;
		}
		String icon = null;
		final AdfControllerArtifact adfcArtifact = ((AdfControllerArtifact) artifact);
		if (adfcArtifact.isTemplate()) {
			icon = Messages.AdfControllerArtifactIconProvider_templateImg;
		} else {
			icon = Messages.AdfControllerArtifactIconProvider_taskFlowImg;
		}
		// The Messages value is a path relative to the plugin root, wrapped in a Path so ImageUtil
		// can resolve it inside the plugin.
		return ImageUtil.getImageFromPlugin(Activator.getDefault(), new Path(
				icon));
	}
}
