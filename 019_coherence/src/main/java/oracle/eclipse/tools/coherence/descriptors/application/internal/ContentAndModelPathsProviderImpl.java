/*
 * Resolves paths for a Sapphire model element against the folders behind the project's virtual
 * component root. roots collects the non-derived folders. convertToAbsolute tries each root, plus
 * the model file's own directory for paths not starting with a slash, and stops at the first
 * candidate that exists. convertToRelative puts a leading slash on its result, so converting that
 * back takes the roots-only branch.
 */
package oracle.eclipse.tools.coherence.descriptors.application.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.services.RelativePathService;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class ContentAndModelPathsProviderImpl extends RelativePathService
{
	@Override
	public List<Path> roots() 
	{
		List<Path> paths = new ArrayList<Path>();
		// Null when the element can't adapt to a project, and then the list stays empty.
		IProject project = context(Element.class).adapt(IProject.class);

		if (project != null) 
		{
			IVirtualComponent vc = ComponentCore.createComponent(project);
		
			if ( vc != null) 
			{
				IVirtualFolder root = vc.getRootFolder();
			
				for (IContainer folder : root.getUnderlyingFolders()) 
				{
					if (!folder.isDerived()) 
					{
						// Uses each folder's file-system location, so roots are file-system paths
						// rather than workspace paths.
						paths.add(new Path(folder.getLocation().toString()));
					}
				}
				
				return paths;
			}
		}

		return paths;
	}
	
	
	private List<Path> rootsAndModel()
	{
		List<Path> roots = roots();
		File file = context(Element.class).adapt(File.class);

		if (file != null) 
		{
			// roots() builds a new list on each call, so adding here changes no other caller's
			// list.
			roots.add(new Path(file.getParent()));
		}
		
		return roots;
	}
	
	
	@Override
	public Path convertToRelative(Path path) 
	{
		Path relativePath =  super.convertToRelative(path);
		Path slash = new Path("/");
		return slash.append(relativePath);
	}
	
	
	@Override
	public Path convertToAbsolute(Path path)
	{
		if (path != null)
		{
			if (enclosed()) 
			{
				// disallow paths that reach outside the boundary
				if( path.segmentCount() > 0 && path.segment(0).equals("..")) 
				{
					return null;
				}
			}
			
			Path absolute = null;
			// For example, "/a.xml" is searched only under the roots, while "a.xml" is also tried
			// under the model file's directory, which is checked last.
			List<Path> paths = path.toString().startsWith("/") ? roots() : rootsAndModel();
			File file = null;
	
			for (Path root : paths) 
			{
				try 
				{
					// If no candidate exists, the last root's candidate is still returned. The
					// result is null only when the list is empty or every try throws.
					file = root.append(path).toFile().getCanonicalFile();
					absolute = new Path(file.getPath());
	
					if (file.exists()) 
					{
						break;
					}
				}
				catch (IOException e) 
				{
					continue;
				}
			}
			
			return absolute;
		}
		
		return null;
	}	
}
