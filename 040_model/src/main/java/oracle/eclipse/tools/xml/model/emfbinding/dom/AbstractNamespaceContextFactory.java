package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

/**
 * An INamespaceContextFactory implementation used for construction of
 * INamespaceContext instances.
 */
public abstract class AbstractNamespaceContextFactory implements INamespaceContextFactory
{
  /**
   * Check whether a given file corresponds to provided content type.
   *
   * @param file file that should be checked for given content type
   * @param contentTypeId given content type
   * @return true if the file corresponds to given content type
   */
  protected boolean isAssociatedWithContentType(IFile file, String contentTypeId)
  {
    IContentTypeManager typeManager = Platform.getContentTypeManager();
    IContentType contentType = typeManager.getContentType(contentTypeId);
    try
    {
      // The check stops early if the content type is unknown or the file is out of sync with the
      // file system, so getContentDescription is only asked about files that are in sync.
      return contentType != null && file.isSynchronized(IFile.DEPTH_ZERO) &&
             file.getContentDescription() != null &&
             file.getContentDescription().getContentType().isKindOf(contentType);
    }
    catch (CoreException e)
    {
      // A failure to read the description is logged at info level and treated as not matching, not
      // passed on to the caller.
      Activator.info("Error while getting file content description", e);
      return false;
    }
  }
}
