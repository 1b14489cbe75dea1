/*
 * Formats the last dot-separated segment of an artifact's name into the given format. It returns
 * null when the format or the artifact is null.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;

public class ArtifactSimpleNameTextProvider implements ArtifactTextProvider 
{
	@Override
	public String getText(IArtifact artifact, String formatString) 
	{
		return formatString != null && artifact != null ? String.format(formatString, getSimpleName(artifact)) : null;
	}
	
	private String getSimpleName(IArtifact artifact)
	{
		String name = artifact.getName();
		int lastSeg = name.lastIndexOf('.');
		if (lastSeg == -1)
		{
			return name;
		}
		// A name such as "a.b.Foo" yields "Foo", a name with no dot comes back whole, and a
		// trailing dot yields an empty string.
		return name.substring(lastSeg + 1);
	}

}
