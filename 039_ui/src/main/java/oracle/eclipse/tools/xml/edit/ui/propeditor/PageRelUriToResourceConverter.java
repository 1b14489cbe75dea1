package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class PageRelUriToResourceConverter extends Converter 
{
    private final IFile _baseFile;
    
    public PageRelUriToResourceConverter(IFile baseFile) 
    {
        super(String.class, IResource.class);
        _baseFile = baseFile;
    }
    
    public Object convert(Object fromObject) 
    {
        // Non-string input, including null, yields null rather than a resource.
        if (! (fromObject instanceof String))
            return null;
        
        final String uriString = (String) fromObject;
        // The URI is resolved relative to the folder holding the base file: base
        // /proj/web/page.jsp with "img/a.png" gives /proj/web/img/a.png.
        final IPath basePath = _baseFile.getFullPath().removeLastSegments(1);
        final IPath path = new Path(basePath.toOSString() + '/' + uriString);
        // A path of fewer than two segments names the root or a project, not a
        // file, so the existing resource there (or null) is returned instead.
        if (path.segmentCount() < 2)
            return ResourcesPlugin.getWorkspace().getRoot().findMember(path);
        // getFile returns a handle whether or not the file exists.
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        return file;
    }
}
