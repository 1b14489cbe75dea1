/*
 * Resolves artifact paths in the task flow model against the project's web content folder. roots
 * supplies that folder's file-system location as the one root. The two conversion overrides add or
 * strip a leading slash around the base RelativePathService conversion, so stored paths read as
 * web-root-relative, such as "/pages/home.jsf".
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.util.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.services.RelativePathService;

public class ADFArtifactsPathService extends RelativePathService {
  @Override
  public List<Path> roots() {
    Element element = context( Element.class );
    IProject project = element.adapt(IProject.class );
    if (project != null) {
      // Get the web content folder for the task flow project
      IContainer webContentFolder = ProjectUtil.getWebContentFolderIResource(project);
      if (webContentFolder != null) {
        // Resolve the project relative path of the web content folder to an IFolder
        IPath relativeWcPath = webContentFolder.getProjectRelativePath();
        // Resolving the project-relative path through the project gives an IFolder whose
        // getLocation is the absolute file-system location used as the single root.
        IFolder ifolder = project.getFolder( relativeWcPath );
        IPath location = ifolder.getLocation();
        return Collections.singletonList(new Path(location.toPortableString()));
      }
    }
    // With no adapted project or no web content folder there is nothing to resolve against, so no
    // roots are offered.
    return Collections.emptyList();
  }

  @Override
  public Path convertToRelative(Path path) {
    Path retPath = super.convertToRelative(path);
    if (retPath != null) {
      // prepend the retPath string with "/"
      String newPath = "/" + retPath.toPortableString();
      // For example, a base result of "pages/a.jsf" is returned as "/pages/a.jsf"; a null base
      // result stays null.
      return new Path(newPath);
    }
    return null;
  }

  @Override
  public Path convertToAbsolute(Path path) {
    String pathStr = path.toPortableString();
    if (pathStr != null && pathStr.startsWith("/")) {
      // Only one leading slash is removed, so "/pages/a.jsf" becomes "pages/a.jsf", the
      // root-relative form the base conversion expects.
      pathStr = pathStr.substring(1);
    }
    return super.convertToAbsolute(new Path(pathStr));
  }
}
