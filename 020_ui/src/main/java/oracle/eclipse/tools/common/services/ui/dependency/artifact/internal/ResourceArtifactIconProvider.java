/*
 * Produces an artifact's icon. It takes the image descriptor from the workbench adapter of the
 * artifact's resource, creates the image, and then passes it through the workbench label
 * decorator. It returns null when the resource has no workbench adapter or the adapter gives no
 * descriptor.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactIconProvider;
import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class ResourceArtifactIconProvider implements ArtifactIconProvider 
{
	@Override
	public Image getImage(IArtifact artifact) 
	{		
		// The artifact must have a location with a non-null resource.
		IResource resource = artifact.getLocation().getResource();	
		
		IWorkbenchAdapter wbAdapter = resource.getAdapter(IWorkbenchAdapter.class);
		if (wbAdapter == null) 
		{
			return null;
		}
			
		ImageDescriptor descriptor = wbAdapter.getImageDescriptor(resource);
		if (descriptor == null) 
		{
			return null;
		}
		
		Image image = CommonImages.createImage(descriptor);
		if (image != null) 
		{
			ILabelDecorator dec = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
			if (dec != null) 
			{
				// If the decorator returns null, the undecorated image is kept rather than losing
				// the icon.
				Image decorated = dec.decorateImage(image, resource);
				if (decorated != null) 
				{
					image = decorated;
				}
			}
		}
		
		return image;
	}

}
