/*
 * Builds an artifact's description text. It always starts with the artifact's name. When the
 * artifact has a location whose resource has a project-relative path, it adds a new line with a
 * localized label and then that path.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;
import oracle.eclipse.tools.common.util.ResourceLoader;

public class ArtifactDescriptionProvider implements ArtifactTextProvider 
{
	private static final ResourceLoader _resourceLoader = new ResourceLoader(ArtifactDescriptionProvider.class);
	
	@Override
	public String getText(IArtifact artifact, String formatString) 
	{
		StringBuilder buf = new StringBuilder();
		
		buf.append(artifact.getName());
		if (artifact.getLocation() != null)
		{
			if (artifact.getLocation().getResource() != null && artifact.getLocation().getResource().getProjectRelativePath() != null)
			{
				buf.append("\n");
				buf.append(_resourceLoader.resource("defined-in"));
				buf.append(artifact.getLocation().getResource().getProjectRelativePath().toString());
			}
		}		
		
		// A null format returns the raw text unchanged. Otherwise the text becomes the single
		// argument of the format, so "<b>%s</b>" wraps the whole description, including its second
		// line.
		return formatString == null ? buf.toString() : String.format(formatString,buf.toString());
	}

}
