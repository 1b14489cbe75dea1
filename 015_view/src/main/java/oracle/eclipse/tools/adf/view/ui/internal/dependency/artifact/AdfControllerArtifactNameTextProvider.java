package oracle.eclipse.tools.adf.view.ui.internal.dependency.artifact;

import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.ArtifactNameTextProvider;

/**
 * Name provider that replaces the artifact's own name with a fixed kind label for ADF Controller
 * artifacts, and defers to the default provider for everything else.
 */
public class AdfControllerArtifactNameTextProvider extends ArtifactNameTextProvider {
	/**
	 * Returns the name to be used in UI for the given artifact.
	 * 
	 * @param artifact
	 *            The artifact.
	 * 
	 * @param formatString
	 *            String denoting the format of name to be constructed; it is
	 *            only used for artifacts that are not ADF Controller
	 *            artifacts.
	 * 
	 * @return A fixed Task Flow or Task Flow Template text for ADF Controller
	 *         artifacts, otherwise the name according to the format string.
	 */
	@Override
	public String getText(final IArtifact artifact, final String formatString) {
		if (artifact instanceof AdfControllerArtifact) {
			final AdfControllerArtifact adfcArtifact = ((AdfControllerArtifact) artifact);
			// Templates are checked first; every controller artifact that is not a template is
			// labelled as a plain task flow.
			if (adfcArtifact.isTemplate()) {
				return Messages.AdfControllerArtifactNameTextProvider_taskFlowTemplateStr;
			} else {
				return Messages.AdfControllerArtifactNameTextProvider_taskFlowStr;
			}
		}
		return super.getText(artifact, formatString);
	}
}
