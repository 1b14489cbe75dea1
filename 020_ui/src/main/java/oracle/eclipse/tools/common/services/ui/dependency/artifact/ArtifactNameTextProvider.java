/*
 * Formats an artifact's full name into the given format string, and returns null instead of
 * failing when either the format or the artifact is null.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;

public class ArtifactNameTextProvider implements ArtifactTextProvider 
{
	@Override
	public String getText(IArtifact artifact, String formatString) 
	{
		return formatString != null && artifact != null ? String.format(formatString, artifact.getName()) : null;
	}

}
