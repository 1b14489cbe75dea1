package oracle.eclipse.tools.webtier.javawebapp.resource;

import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Paths of web application files as the running application sees them: relative to the web root
 * (the web content folder of the project) and starting with "/".
 */
public final class WebRootUtil {
    private WebRootUtil() {
    }

    /**
     * The web root of the project: the root the project's web root resolver answers, else the
     * underlying folder of the web component's root, else null.
     */
    public static IContainer getWebRoot(final IProject project) {
        IContainer root = IWebRootResolver.Util.getRoot(project);
        if (root == null) {
            final IVirtualComponent component = ComponentCore.createComponent(project);
            if (component != null) {
                final IVirtualFolder folder = component.getRootFolder();
                root = folder == null ? null : folder.getUnderlyingFolder();
            }
        }
        return root;
    }

    /**
     * The runtime path of the file, e.g. "/pages/home.jspx" for WebContent/pages/home.jspx. A
     * file outside the web root keeps its project relative path, with a leading "/".
     */
    public static String getRuntimePath(final IFile file) {
        final IContainer root = getWebRoot(file.getProject());
        IPath path = file.getFullPath();
        if (root != null && root.getFullPath().isPrefixOf(path)) {
            path = path.removeFirstSegments(root.getFullPath().segmentCount());
        } else {
            path = file.getProjectRelativePath();
        }
        return path.makeAbsolute().toString();
    }
}
