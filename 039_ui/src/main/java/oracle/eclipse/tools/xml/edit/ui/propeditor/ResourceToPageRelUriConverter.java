/*
 * Converts an IFile to a path relative to the folder holding the base file. For example, with base
 * /proj/web/pages/a.jsp and resource /proj/web/img/x.png, makeRelativeTo gives ../img/x.png.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class ResourceToPageRelUriConverter extends Converter
{
  private final IFile _baseFile;

  public ResourceToPageRelUriConverter(IFile baseFile)
  {
    super(IResource.class, String.class);
    _baseFile = baseFile;
  }

  public Object convert(Object fromObject)
  {
    // Any input that is not an IFile, including null and folders, converts to null.
    if (!(fromObject instanceof IFile))
    {
      return null;
    }
    
    IFile resource = (IFile) fromObject;
    
    IPath pageRelativeUri = resource.getFullPath().makeRelativeTo(_baseFile.getFullPath().removeLastSegments(1));
    return (pageRelativeUri == null) ? null : pageRelativeUri.toString();
  }

}
