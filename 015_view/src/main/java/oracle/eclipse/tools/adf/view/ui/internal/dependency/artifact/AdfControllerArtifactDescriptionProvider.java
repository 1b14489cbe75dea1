/*
 * Builds the UI description of ADF controller artifacts by picking the template or task flow text
 * and appending the shared format string, then handing that combined format to the inherited
 * getText. For these artifacts the caller's formatString is ignored. Every other artifact is
 * passed to the superclass unchanged.
 */
package oracle.eclipse.tools.adf.view.ui.internal.dependency.artifact;

import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.ArtifactDescriptionProvider;

public class AdfControllerArtifactDescriptionProvider extends
		ArtifactDescriptionProvider {
	@Override
	public String getText(final IArtifact artifact, String formatString) {
		if (artifact instanceof AdfControllerArtifact) {
			final AdfControllerArtifact adfcArtifact = ((AdfControllerArtifact) artifact);
			String formatStr = "";
			if (adfcArtifact.isTemplate()) {
				formatStr = Messages.AdfControllerArtifactDescriptionProvider_taskFlowTemplateStr;
			} else {
				formatStr = Messages.AdfControllerArtifactDescriptionProvider_taskFlowStr;
			}
			// The concatenated format replaces the caller's one. For a template this is the
			// template text followed by AdfControllerArtifactDescriptionProvider_formatStr.
			return super
					.getText(
							adfcArtifact,
							formatStr
									+ Messages.AdfControllerArtifactDescriptionProvider_formatStr);
		}
		return super.getText(artifact, formatString);
	}
}
