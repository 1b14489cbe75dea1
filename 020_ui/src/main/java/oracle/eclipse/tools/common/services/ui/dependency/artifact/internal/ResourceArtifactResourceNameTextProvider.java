/*
 * Formats a resource artifact's resource name into the given format, or returns null when the
 * format is null. Any other artifact gets the format string back without substitution.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;

public class ResourceArtifactResourceNameTextProvider implements ArtifactTextProvider 
{

	@Override
	public String getText(IArtifact artifact, String formatString) 
	{
		if (artifact instanceof ResourceArtifact)
		{
			ResourceArtifact ra = (ResourceArtifact)artifact;
			String resourceName = ra.getLocation().getResource().getName();
			
			return formatString == null ? null : String.format(formatString, resourceName);
		}
		
		// For a non-resource artifact, a format such as "%s" comes back literally.
		return formatString;
	}

}
