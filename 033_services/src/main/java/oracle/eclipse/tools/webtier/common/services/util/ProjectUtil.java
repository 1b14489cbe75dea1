package oracle.eclipse.tools.webtier.common.services.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Project helpers for web projects.
 */
public final class ProjectUtil
{
    /**
     * @param project  a web project
     * @param path  a path relative to the web content root, such as "/WEB-INF/faces-config.xml"
     * @return true when the path names an existing file of the deployed web content
     */
    public static boolean existsInProjectContext(final IProject project, final String path)
    {
        if (project == null || path == null || !project.isAccessible())
        {
            return false;
        }
        final IVirtualComponent component = ComponentCore.createComponent(project);
        if (component == null)
        {
            return false;
        }
        return component.getRootFolder().getFile(path).exists();
    }

    private ProjectUtil()
    {
    }
}
