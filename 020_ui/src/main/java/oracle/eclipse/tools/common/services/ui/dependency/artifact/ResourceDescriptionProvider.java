package oracle.eclipse.tools.common.services.ui.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactTextProvider;
import oracle.eclipse.tools.common.util.ResourceLoader;

import org.eclipse.core.resources.IResource;

public class ResourceDescriptionProvider implements ArtifactTextProvider 
{
	private static final ResourceLoader _resourceLoader = new ResourceLoader(ResourceDescriptionProvider.class);
	
	@Override
	public String getText(IArtifact artifact, String formatString) 
	{
		StringBuilder buf = new StringBuilder();
		
		// The artifact must have a location with a non-null resource, because both are
		// dereferenced without checks.
		IResource res = artifact.getLocation().getResource();
		
		int type = res.getType();
		
		if (type == IResource.FILE)
		{
			buf.append(_resourceLoader.resource("file"));
		}
		else if (type == IResource.PROJECT)
		{
			buf.append(_resourceLoader.resource("project"));
		}
		else 
		{
			buf.append(_resourceLoader.resource("folder"));
		}
		
		buf.append(": ");
		
		buf.append(artifact.getName());
		
		return buf.toString();
	}

}
