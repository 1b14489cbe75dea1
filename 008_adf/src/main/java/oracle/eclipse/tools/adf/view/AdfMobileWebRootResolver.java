/*
 * Resolves web-root-relative paths against a container fixed at construction. A static helper
 * separately walks a project for a folder named ViewContent, and its result can serve as that
 * container.
 */
package oracle.eclipse.tools.adf.view;

import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

class AdfMobileWebRootResolver implements IWebRootResolver
{  
  private static final String VIEW_CONTENT = "ViewContent";
 
  AdfMobileWebRootResolver(final IContainer webRoot)
  {
    _webRoot = webRoot;
  }
  
  @Override
  public IResource getResourceForPath(final String webRootRelativePath)
  {
    // Without a root, no path can be resolved.
    if (_webRoot == null)
    {
      return null;
    }
    final IResource findMember = _webRoot.findMember(webRootRelativePath);
    if (findMember != null)
    {
      return findMember;
    }
    // For a path that does not exist, such as a missing "pages/a.amx", this returns a file handle
    // rather than null, so callers may receive a resource that does not exist yet.
    return _webRoot.getFile(new Path(webRootRelativePath));
  }
  
  static IFolder findViewContentFolder(final IProject project)
  {
    // A one-element array lets the anonymous visitor record its match, because it cannot assign to
    // a local variable.
    final IFolder[] webInf = new IFolder[1];
    try
    {
      project.accept(new IResourceVisitor()
      {
        @Override
        public boolean visit(IResource resource) throws CoreException
        {
          if (resource.getType() == IResource.FOLDER && 
              VIEW_CONTENT.equals(resource.getName()))
          {
            webInf[0] = (IFolder)resource;
            // Returning false stops the visitor from descending into the matched folder, and once
            // a match is recorded the other resources return false as well, so the walk goes no
            // deeper.
            return false;
          }
          if (webInf[0] == null)
            return true;
          else
            return false;
        }
      });
      return webInf[0];
    }
    catch (final CoreException ce)
    {
      // A failed traversal is logged and reported as null, the same result as finding no folder.
      ADFPlugin.log(ce);
      return null;
    }
  }
  
  private final IContainer _webRoot;
}
